/*
 * The home screen shows today's Gregorian and Hijri dates and the user's locality, with a side
 * drawer and a bottom navigation bar, over a list of cards built from JSON assets. In onCreate,
 * each asset is parsed into a list, and getDailyIndex picks one verse, hadith, dua and dhikr for
 * the day from the date. Those picks and the full name lists become Data rows for HomeAdapter. The
 * location permission asked for in onCreate with request code 100 is answered in
 * onRequestPermissionsResult, which either refreshes the location text or shows a dialog that
 * cannot be cancelled.
 */
package com.quarerel.tasbeeh_counter.homeScreen.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.databinding.ActivityHomeBinding
import com.quarerel.tasbeeh_counter.exit.Exit
import com.quarerel.tasbeeh_counter.homeScreen.data.AllNames
import com.quarerel.tasbeeh_counter.homeScreen.data.Data
import com.quarerel.tasbeeh_counter.homeScreen.data.Dhikr
import com.quarerel.tasbeeh_counter.homeScreen.data.VerseHadithDua
import ads.AdsManager
import app.location.LocationUpdater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.homemenu.HomeCallback
import app.homemenu.HomeMenuListener
import app.home.ui.ActionClickListener
import app.home.ui.HomeAdapter
import app.dialogs.DismissDialogListener
import app.util.AppUtils
import hijri.HijriFormat
import flow.AppFlow
import analytics.logEvent
import setup.ActionBarDefaults
import dates.CalendarDay
import dateformat.DatePattern
import java.time.chrono.HijrahDate

class Home : AppCompatActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: ActivityHomeBinding
    lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * This is registered while the activity is being constructed, because an activity result
     * launcher must be registered before the activity reaches the STARTED state.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeMenuListener(this, INITIAL_STATE)
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        // The content view is set first, because the toolbar, drawer and list below are all
        // reached through the inflated binding.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        ActionBarDefaults.apply()

        binding.dateText.text = CalendarDay.today().format(DatePattern.of("EEE, d MMM, yyyy"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // HijrahDate comes from java.time, which needs API 26, so on older devices hijriText
            // keeps whatever text the layout gives it.
            binding.hijriText.text = HijrahDate.now().format(HijriFormat.formatter())
        //location
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // If permission is already granted, the locality is shown right away and
            // LocationUpdater then refreshes it. Otherwise the request is made with code 100,
            // which onRequestPermissionsResult checks.
            binding.location.text = AppUtils.getLocationLocality(this)
            LocationUpdater.update(this, binding.location, false)
        } else ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 100)
        binding.location.setOnClickListener(ActionClickListener(1, this))

        //version
        val headerView = binding.navView.getHeaderView(0)
        val versionText = headerView.findViewById<TextView>(R.id.version)
        versionText.text = getString(R.string.version) + "  3.1.25"

        drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.home_drawer_open, R.string.home_drawer_close)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // syncState runs after the toggle is added as a drawer listener, so the toolbar icon
        // matches whether the drawer is open or closed.
        drawerToggle.syncState()
        drawerToggle.drawerArrowDrawable.color = android.graphics.Color.parseColor("#000000")

        //scroll view
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Each read opens and parses its asset while onCreate runs, and a missing file makes
        // assets.open throw.
        val names = jsonDataAllNames("AllahNames.json").toList()
        val prophets = jsonDataAllNames("ProphetNames.json").toList()
        val surah = jsonDataAllNames("SurahNames.json").toList()
        val verse = jsonDataVerseHadithDua("verse.json")
        val hadith = jsonDataVerseHadithDua("hadith.json")
        val dua = jsonDataVerseHadithDua("dua.json")
        val dhikr = jsonDataDhikr()
        // Verse Index (48)
        val todayVerseIndex = getDailyIndex("todayVerse", 48)
        // Hadith Index (61)
        val todayHadithIndex = getDailyIndex("todayHadith", 61)
        // Dua Index (40)
        val todayDuaIndex = getDailyIndex("todayDua", 40)
        // Dhikr Index (11)
        val todayDhikrIndex = getDailyIndex("todayDhikr", 11)

        //scroll view items
        val dataList = arrayListOf<Data>()
        // The order of adds is the on-screen order. Type 1 carries verseHadithDua, 2 carries
        // dhikr and 3 carries allNames.
        dataList.add(Data(1, getString(R.string.verse_of_the_day), verseHadithDua = verse[todayVerseIndex]))
        // The Asma ul Husna, Asma un Nabi and Surah rows carry the whole list, while the
        // of-the-day rows carry one entry picked by index.
        dataList.add(Data(3, getString(R.string.asma_ul_husna), allNames = names))
        dataList.add(Data(1, getString(R.string.hadith_of_the_day), verseHadithDua = hadith[todayHadithIndex]))
        dataList.add(Data(3, getString(R.string.asma_un_nabi), allNames = prophets))
        dataList.add(Data(1, getString(R.string.dua_of_the_day), verseHadithDua = dua[todayDuaIndex]))
        dataList.add(Data(2, getString(R.string.dhikr_of_the_day), dhikr = dhikr[todayDhikrIndex]))
        dataList.add(Data(3, getString(R.string.surah), allNames = surah))
        // Each daily list must hold at least as many entries as the size passed to getDailyIndex,
        // because the index can reach size minus one.
        binding.recyclerView.adapter = HomeAdapter(this, dataList)

        binding.bottomNav.setOnItemSelectedListener(HomeMenuListener(this, 1))
        binding.navView.setNavigationItemSelectedListener(HomeMenuListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // The home tab is checked again every time the screen returns to the front, so the bottom
        // bar shows it as selected.
        binding.bottomNav.menu.findItem(R.id.home).isChecked = true
    }

    override fun onBackPressed() {
        // An open drawer is only closed, and the screen stays. Otherwise the Exit screen is
        // started, and AdsManager.showInterstitialAdOnExit decides between
        // AppFlow.showWithCallback and AppFlow.close.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawers()
        else {
            logEvent("homeExit")
            startActivity(Intent(this, Exit::class.java))
            if (AdsManager.showInterstitialAdOnExit)
                AppFlow.showWithCallback(this, HomeCallback(this, INITIAL_STATE)) else AppFlow.close(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //Activate drawer menu
        if (item.itemId == android.R.id.home) {
            // android.R.id.home is the toolbar's navigation button, and it opens or closes the
            // drawer. The toggle's result is ignored and super is called either way.
            drawerToggle.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    fun getDailyIndex(key: String, size: Int): Int {
        // The date as a day number (days since 1970-01-01), so each next day gives the next index.
        val today = CalendarDay.today().toEpochDay().toInt()

        val sp = getSharedPreferences("dataPref", MODE_PRIVATE)
        // A missing key reads as 0, which differs from any current day number, so the first call
        // stores today.
        val lastStoredDateOfVerse = sp.getInt(key, 0)
        var todayIndex = lastStoredDateOfVerse

        // Both branches end with todayIndex equal to today. For example, day 20000 with size 48
        // gives 20000 % 48 = 32, and the next day gives 33, so the pick moves one entry a day and
        // wraps around.
        if (lastStoredDateOfVerse != today) {
            sp.edit().putInt(key, today).apply()
            todayIndex = today }
        // A day number is never negative for current dates, so the remainder always lies in 0
        // until size.
        return todayIndex % size
    }

    fun jsonDataAllNames(fileName: String): List<AllNames> {
        val inputStream = assets.open(fileName)
        val json = inputStream.bufferedReader().use { it.readText() }
        // The anonymous TypeToken keeps the generic element type, so Gson builds a list of
        // AllNames objects and not untyped maps. The use block closes the reader after readText.
        return Gson().fromJson(json, object : TypeToken<List<AllNames>>() {}.type)
    }

    fun jsonDataVerseHadithDua(fileName: String): List<VerseHadithDua> {
        val inputStream = assets.open(fileName)
        val json = inputStream.bufferedReader().use { it.readText() }
        // This is the same read and parse as jsonDataAllNames, but the elements are
        // VerseHadithDua. It serves verse.json, hadith.json and dua.json.
        return Gson().fromJson(json, object : TypeToken<List<VerseHadithDua>>() {}.type)
    }

    private fun jsonDataDhikr(): List<Dhikr> {
        val inputStream = assets.open("dhikr.json")
        val json = inputStream.bufferedReader().use { it.readText() }
        // The file name is fixed here, and the elements are Dhikr.
        return Gson().fromJson(json, object : TypeToken<List<Dhikr>>() {}.type)
    }

    //navigate to activity
    fun navigateTo(activity: AppCompatActivity) {
        // Only the runtime class of the given instance is used to build the Intent, and the
        // instance itself is not started. After each navigation, AdsManager.countAction is called.
        startActivity(Intent(this, activity.javaClass))
        AdsManager.countAction(this)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onRequestPermissionsResult(requestCode, permissions, grantResults)", "androidx.appcompat.app.AppCompatActivity"))
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The else branch runs on a denial, and also on any other request code or an empty
        // grantResults array.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //location fetch
            LocationUpdater.update(this, binding.location, false)
        } else {
            val appDialog = Dialog(this, R.style.AlertDialog_AppCompat)
            appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            appDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            appDialog.setContentView(R.layout.permission)
            // The dialog cannot be cancelled, so it closes only through the allow or deny
            // listeners, each of which is given the dialog.
            appDialog.setCancelable(false)

            val title = appDialog.findViewById<TextView>(R.id.title)
            val details = appDialog.findViewById<TextView>(R.id.details)
            val allow = appDialog.findViewById<Button>(R.id.allow)
            val deny = appDialog.findViewById<Button>(R.id.deny)

            title.text = getString(R.string.loc_perm_need_title)
            details.text = getString(R.string.loc_perm_need_detail)
            allow.setOnClickListener(app.dialogs.ActionClickListener(this, 3, appDialog))
            deny.setOnClickListener(DismissDialogListener(appDialog, 1))
            appDialog.show()
        }
    }
}
