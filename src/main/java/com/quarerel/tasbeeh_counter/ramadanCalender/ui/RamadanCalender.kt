/*
 * Shows a 30-day Ramadan timetable for the stored location, along with today's Gregorian and Hijri
 * dates and a native ad. buildCalendar calculates each day's times from the stored latitude,
 * longitude and current time-zone offset using the HANAFI method. It turns them into RamadanDay
 * rows for HomeAdapter and scrolls to the row dated today. onCreate calls buildCalendar only when
 * location permission is held and a locality is already stored; otherwise it starts
 * LocationUpdater.update or asks for the permission. Both the RamadanViewModel live-data observer
 * and permissionLauncher report to RamadanCalenderCallback. Buttons on the denial dialog are
 * handled by LocationPermissionDialogListener.
 */
package com.quarerel.tasbeeh_counter.ramadanCalender.ui

import app.home.ui.HomeAdapter
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdsManager
import app.location.LocationUpdater
import com.quarerel.tasbeeh_counter.R
import databinding.ActivityBinding
import dates.CalendarDay
import hijri.HijriFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.chrono.HijrahDate
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import timetable.RamadanDay
import app.ramadan.LocationPermissionDialogListener
import app.ramadan.RamadanCalenderCallback
import app.ramadan.RamadanCalenderClickListener
import scroll.TodayScroller
import app.util.AppUtils
import viewmodel.RamadanViewModel

class RamadanCalender : AppCompatActivity() {
    /**
     * Row labels for passes 0 to 29; ramadanDays[i] is simply i + 1.
     */
    private val ramadanDays = intArrayOf(
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
        11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
        21, 22, 23, 24, 25, 26, 27, 28, 29, 30
    )

    lateinit var binding: ActivityBinding
    /**
     * Registered at construction with StartActivityForResult. Results go to a
     * RamadanCalenderCallback built with this activity, the same type that observes the view model
     * in onCreate.
     */
    @JvmField val permissionLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RamadanCalenderCallback(this))


    fun buildCalendar() {

        val ramadanDayList = ArrayList<RamadanDay>()

        // GMT's offset is always zero, so the sum equals the default zone's offset at this moment,
        // daylight saving included.
        val tzOffsetMs : Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) +
                TimeZone.getTimeZone("GMT").getOffset(System.currentTimeMillis())
        // A fractional hour is kept. For example, UTC+5:30 gives 19,800,000 / 3,600,000 = 5.5.
        val tzOffsetHours = tzOffsetMs / 3600000.0
        val c = GregorianCalendar()

        val latitude = (AppUtils.getLocationLatitude(this)).toDouble()
        val longitude = (AppUtils.getLocationLongitude(this)).toDouble()

        val coreCalendar = geo.Coordinates(latitude, longitude, tzOffsetHours)
        val calendar = prayertimes.CalendarCalculator(coreCalendar, prayertimes.CalculationMethod.HANAFI)

        // first of the 30 days shown: 11 March 2024
        c.set(2024,2,11)

        for (i in 0..<30) {
            // calculate reads c, which is moved forward one day at the end of each pass, so pass i
            // gets the date i days after the start.
            val times = calendar.calculate(c)

                // On the first pass, with an English default locale, sDate is "Mar 11" and eday is
                // "Mon".
                val dayOfRoza = SimpleDateFormat("MMM dd")
                val day = ramadanDays[i]
                val sDate = dayOfRoza.format(c.time)

                val dayName = SimpleDateFormat("EEE")
                val eday = dayName.format(c.time)

            val displayFormat1 = SimpleDateFormat("hh:mm aaa")
            val timeStr1 = times.fajr().toString()
            // kk is the 1–24 hour field. The time string is parsed as a clock time only, and only
            // the hour and minute are shown afterward.
            val parseFormat1 = SimpleDateFormat("kk:mm:ss")
            var date1: Date? = null
            try {
                date1 = parseFormat1.parse(timeStr1)
                val calendar = Calendar.getInstance()
                calendar.time = date1
                // Shifted two minutes earlier before display. For example, a computed 05:10:00 is
                // shown as 05:08 AM.
                calendar.add(Calendar.MINUTE, -2)
                date1 = calendar.time
            } catch (e : ParseException) {
                e.printStackTrace()
            }
            val returnFormat1 = displayFormat1.format(date1)


            val displayFormat2 = SimpleDateFormat("hh:mm aaa")
            // Index 4 of the same day's result is shifted two minutes later. For example, 18:20:00
            // is shown as 06:22 PM.
            val timeStr2 = times.times[4].toString()
            val parseFormat2 = SimpleDateFormat("kk:mm:ss")
            var date2: Date? = null
            try {
                date2 = parseFormat2.parse(timeStr2)
                val cal = Calendar.getInstance()
                cal.time = date2
                cal.add(Calendar.MINUTE, 2)
                date2 = cal.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val eMaghrib = displayFormat2.format(date2)

            ramadanDayList.add(RamadanDay("$day",
                sDate,
                eday,
                returnFormat1,
                eMaghrib))

            // Debug log of the unshifted fajr time for each day.
            Log.d("dsghf", times.fajr().toString())
            c.add(Calendar.DAY_OF_MONTH, 1)
        }

        val lld = LinearLayoutManager(this)
        (binding.recyclerView as RecyclerView).layoutManager = lld
        (binding.recyclerView as RecyclerView).adapter = HomeAdapter(ramadanDayList)
        // Scrolls the list to the row whose date matches today.
        val smoothScroller: RecyclerView.SmoothScroller = TodayScroller(this)
        var posi = 0
        val sizz = ramadanDayList.size
        // Formats today in the same "MMM dd" form as the rows and compares the strings. For
        // example, on 15 March today reads "Mar 15", which matches index 4. The year is not
        // compared. If no row matches, posi stays 0 and no scroll starts.
        for (i in 0..<sizz){
            val dayOfRoza = SimpleDateFormat("MMM dd")
            val clndr = GregorianCalendar()
            val sDate = dayOfRoza.format(clndr.time)
            if(sDate == ramadanDayList[i].date){
                posi = i
                smoothScroller.targetPosition = posi
                lld.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBinding.inflateRamadanCalender(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.pagerOrToolbar as Toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (binding.pagerOrToolbar as Toolbar).setNavigationOnClickListener(RamadanCalenderClickListener (this, 0))
        (binding.pagerOrToolbar as Toolbar).setNavigationIcon( R.drawable.ic_arrow_forward)

        (binding.todayDate as TextView).text = CalendarDay.today().format(dateformat.DatePattern.of("EEE, d MMM, yyyy"))

        // HijrahDate needs API 26, so older devices skip the Hijri date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (binding.dateLabel as TextView).text = HijrahDate.now().format(HijriFormat.formatter())
        }

        val adRamadan = binding.tabsOrBanner as FrameLayout
        AdsManager.loadNativeAd(this,adRamadan)


        // locality
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // buildCalendar runs here only when a locality is already stored. An empty locality
            // goes to LocationUpdater.update instead.
            if (AppUtils.getLocationLocality(this) == "") {
                val tv = binding.location as TextView
                LocationUpdater.update(this, tv, true)
            } else {
                (binding.location as TextView).text = AppUtils.getLocationLocality(this)

                buildCalendar()
            }
        }else {
            // onRequestPermissionsResult checks for this same value.
            val REQUEST_CODE = 200
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_CODE)
        }

        // Registered on every create, whichever permission branch ran above. With this activity as
        // lifecycle owner, the observer stops receiving updates once the activity is destroyed.
        ViewModelProvider(this)[RamadanViewModel::class.java].getLiveData().observe(this, RamadanCalenderCallback(this))

        (binding.location as TextView).setOnClickListener (RamadanCalenderClickListener(this, 1))
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant here only refreshes the locality text; this method does not call buildCalendar.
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

            // Both buttons use LocationPermissionDialogListener with this dialog; the last
            // argument is 0 for allow and 1 for deny.
            allow.setOnClickListener(LocationPermissionDialogListener(this, alertDialog, 0))

            denyBtn.setOnClickListener (LocationPermissionDialogListener(this, alertDialog, 1))

            alertDialog.show()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs on every system back press, after the activity has begun finishing.
        AdsManager.countAction(this)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
