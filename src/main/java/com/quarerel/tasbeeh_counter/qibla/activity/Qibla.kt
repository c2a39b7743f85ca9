/*
 * Shows the Qibla screen: a toolbar, a banner ad, today's Gregorian date and, on API 26 and later,
 * the Hijri date, the user's locality, and three swipeable direction tabs. Location access is
 * requested two ways. onCreate calls ActivityCompat.requestPermissions with code 200, and the
 * answer arrives in onRequestPermissionsResult. A tap on the locality text goes through
 * permissionLauncher instead. On a grant, both routes refresh the locality through
 * LocationUpdater.update. On a denial, both show the same non-cancelable explanation dialog, and
 * its allow button asks again by the same route that was denied. The banner created in onCreate is
 * paused and resumed along with the activity.
 */
package com.quarerel.tasbeeh_counter.qibla.activity

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import ads.AdsManager
import app.location.LocationUpdater
import com.quarerel.tasbeeh_counter.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityBinding
import dates.CalendarDay
import app.qibla.CompassFragment
import app.qibla.QiblaArrowFragment
import app.qibla.QiblaCameraFragment
import com.google.android.gms.ads.AdView
import hijri.HijriFormat
import java.time.chrono.HijrahDate
import pager.ViewPagerAdapter
import app.util.AppUtils

@Suppress("DEPRECATION")
class Qibla : AppCompatActivity() {
    lateinit var pagerAdapter: ViewPagerAdapter
    lateinit var binding: ActivityBinding
    private var banner: AdView? = null
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The callback receives only the granted flag for the single
     * coarse-location permission.
     */
    private val permissionLauncher: androidx.activity.result.ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultCallback {
            isGranted -> if (isGranted){

            // binding is assigned in onCreate, before any click can launch this launcher, so the
            // lateinit property is initialized by the time this runs.
            val locationTextView = binding.location as TextView
            LocationUpdater.update(this,locationTextView,true)

        }else{

            val alertDialog = Dialog(this, R.style.AlertDialog_AppCompat)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.setContentView(R.layout.permission)
            // Because it is not cancelable, the dialog closes only through one of its two buttons.
            alertDialog.setCancelable(false)

            val title = alertDialog.findViewById<TextView>(R.id.title)
            val details = alertDialog.findViewById<TextView>(R.id.details)
            val allow = alertDialog.findViewById<Button>(R.id.allow)
            val denyBtn = alertDialog.findViewById<Button>(R.id.deny)

            title.text = getString(R.string.loc_perm_need_title)
            details.text = getString(R.string.loc_perm_need_detail)

            allow.setOnClickListener {
                alertDialog.cancel()
                val permission = android.Manifest.permission.ACCESS_COARSE_LOCATION
                // Asks again through this same launcher, so every further denial brings the dialog
                // back until the user presses deny.
                permissionLauncher.launch(permission)
            }

            denyBtn.setOnClickListener {
                alertDialog.cancel()
            }

            alertDialog.show()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBinding.inflateQibla(layoutInflater)
        setContentView(binding.root)


        // qiblaToolbar is cast to Toolbar here and below. The title is hidden, so the bar shows
        // only the navigation icon and the layout's own content.
        setSupportActionBar(binding.qiblaToolbar as Toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        (binding.qiblaToolbar as Toolbar).setNavigationOnClickListener {
            // onBackPressed is overridden below, so the toolbar arrow also reaches
            // AdsManager.countAction.
            onBackPressed()
        }

        (binding.qiblaToolbar as Toolbar).setNavigationIcon(R.drawable.ic_arrow_forward)

        val adQibla = binding.adQibla as FrameLayout
        // Kept in banner so that onPause and onResume can forward to it. It stays null when
        // showBanner returns null.
        banner = AdsManager.showBanner(this,adQibla)

        (binding.dateLabel as TextView).text = CalendarDay.today().format(dateformat.DatePattern.of("EEE, d MMM, yyyy"))


        // HijrahDate and its formatter need API 26, so on older devices this code leaves the Hijri
        // field unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (binding.hijriDate as TextView).text = HijrahDate.now().format(
                HijriFormat.formatter())
        }


        // locality
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // An empty stored locality sends the view to LocationUpdater.update. Otherwise the stored name is shown
            // directly.
            if (AppUtils.getLocationLocality(this) == "") {
                val tv = binding.location as TextView
                LocationUpdater.update(this, tv, true)
            } else {
                (binding.location as TextView).text = AppUtils.getLocationLocality(this)
            }
        }else {
            // onRequestPermissionsResult checks for this same value. Changing one without the
            // other leaves the answer unhandled.
            val REQUEST_CODE = 200
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_CODE)
        }

        (binding.location as TextView).setOnClickListener {
            val permission = android.Manifest.permission.ACCESS_COARSE_LOCATION
            permissionLauncher.launch(permission)
        }


        // The order must match the addFragment calls below, because the tab at position n takes
        // tabTitles[n].
        val tabTitles = arrayOf(
            resources.getString(R.string.camera),
            resources.getString(R.string.compass),
            resources.getString(R.string.arrow)
        )

        // Initialize the PagerAdapter
        pagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle, 1)
        pagerAdapter.addFragment(QiblaCameraFragment())
        pagerAdapter.addFragment(CompassFragment())
        pagerAdapter.addFragment(QiblaArrowFragment())

        val viewPager = binding.pagerOrToolbar as ViewPager2
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With three pages, a limit of 2 keeps every page around whichever tab is selected, so no
        // page is recreated when the user switches tabs.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = pagerAdapter

        val tabLayout = binding.tabsOrBanner as TabLayout
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()


    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, because code 200 is only ever used to request the one
        // coarse-location permission.
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val tv = binding.location as TextView
            LocationUpdater.update(this, tv, true)
        } else if (requestCode == 200) {

            val alertDialog = Dialog(this, R.style.AlertDialog_AppCompat)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.setContentView(R.layout.permission)
            alertDialog.setCancelable(false)

            val title = alertDialog.findViewById<TextView>(R.id.title)
            val details = alertDialog.findViewById<TextView>(R.id.details)
            val allow = alertDialog.findViewById<Button>(R.id.allow)
            val denyBtn = alertDialog.findViewById<Button>(R.id.deny)

            title.text = getString(R.string.loc_perm_need_title)
            details.text = getString(R.string.loc_perm_need_detail)

            allow.setOnClickListener {
                alertDialog.cancel()
                val REQUEST_CODE = 200
                // Asks again under the same code, so the answer comes back to this method and
                // another denial reopens this dialog.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_CODE)
            }

            denyBtn.setOnClickListener {
                alertDialog.cancel()
            }

            alertDialog.show()
        }

    }
    override fun onPause() {
        super.onPause()
        // Paired with the call in onResume. Both are skipped when banner is null.
        banner?.pause()
    }

    override fun onResume() {
        super.onResume()
        banner?.resume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs on every back press, including the toolbar arrow, which calls this method.
        AdsManager.countAction(this)
    }

    companion object {
        const val defaultIndex = 0
    }

}
