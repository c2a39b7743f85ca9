/*
 * Shows one day's prayer times for the stored location and keeps exact alarms for each prayer.
 * onCreate builds the screen and wires numbered click listeners. It then either asks for coarse
 * location or, when a locality is already stored, computes times and schedules alarms. The fields
 * dateFormatter, date and calendar hold the viewed day, and shiftDate moves them together,
 * redrawing that day's times only. togglePrayerAlert flips one prayer's flag in the "pref"
 * preferences and calls scheduleNotifications, which repaints the six alarm icons and sets or
 * cancels ten days of alarms starting today, while denied permissions return through
 * onRequestPermissionsResult as blocking dialogs.
 */
package com.quarerel.tasbeeh_counter.calvirio.activity

import ads.AdsManager
import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.calvirio.notificationreceiver.NotificationReceiver

import app.calvirio.ui.PermissionDialogListener
import app.calvirio.ui.CalviRioClickListener
import app.calvirio.ui.CalviRioLocationCallback
import app.location.LocationUpdater
import hijri.HijriFormat
import app.util.AppUtils

import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import dates.CalendarDay

import prayertimes.CalendarCalculator
import prayertimes.CalculationMethod
import geo.Coordinates

import base.BaseActivity

import dateformat.DatePattern

import viewmodel.PrayerTimesViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.chrono.HijrahDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

import databinding.PrayerTimingBinding

/**
 * binding must be set in onCreate before shiftDate, togglePrayerAlert, scheduleNotifications or
 * updatePrayerTimes runs, because each of them writes to views through it.
 */
class CalviRio : BaseActivity() {

    /**
     * Gregorian day currently viewed, shown in the currentDate label; it starts at today and only
     * shiftDate moves it.
     */
    var dateFormatter = CalendarDay.today()
    /**
     * Viewed day fed to the calculation in updatePrayerTimes; shiftDate keeps it in step with
     * dateFormatter and date.
     */
    val calendar = GregorianCalendar()

    lateinit var binding: PrayerTimingBinding

    /**
     * Hijri counterpart of the viewed day; shiftDate only advances it on API 26 and up, so on
     * older devices it stays at today.
     */
    var date = HijrahDate.now()
    /**
     * Moves the viewed day by days, with negative values going back, and redraws only the
     * displayed times; for example days = -1 from today shows yesterday's dates and times. Alarms
     * are left as they are because updatePrayerTimes is called with false.
     */
    fun shiftDate(days: Int) {
        dateFormatter = dateFormatter.plusDays(days.toLong())
        binding.currentDate.text = dateFormatter.format(DatePattern.of("EEE, d MMM, yyyy"))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date = date.plus(days.toLong(), ChronoUnit.DAYS)
            binding.currentHijriDate.text = date.format(HijriFormat.formatter())
        }

        calendar.add(Calendar.DATE, days)
        updatePrayerTimes(false)
    }

    /**
     * Flips the alert flag for prayer id 1 (fajr) through 6 (isha), then reschedules. Notification
     * permission is required on API 33+ (request code 500) and exact-alarm access on API 31+. If
     * either is missing, it asks and returns without flipping, so the user must tap again once
     * access is given. An id outside 1..6 changes no flag but still recounts and reschedules.
     */
    fun togglePrayerAlert(id: Int) {
        // Fist of all, check notifications permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    500
                )
                return
            }
        }
        // canScheduleExactAlarms exists from API 31; a null AlarmManager skips the check and the
        // toggle goes ahead.
        when (Build.VERSION.SDK_INT) {
            in 31..Int.MAX_VALUE -> {
                val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)
                if (alarmManager != null) {
                    if (!alarmManager.canScheduleExactAlarms()) {
                        // Opens the system page for granting exact alarms to this package;
                        // setExactAndAllowWhileIdle in scheduleAlarm depends on that access.
                        val intent = Intent()
                        intent.data = Uri.parse("package:$packageName")
                        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                        startActivity(intent)
                        return
                    }
                }
            }
        }
        when (id) {
            1 -> {
                // Each branch writes the inverse of what the matching AppUtils getter reports,
                // under the keys fajr, sunrise, dhuhr, asr, maghrib and isha. apply() updates the
                // in-memory preferences at once, so a later read of the same file in
                // scheduleNotifications sees the new value.
                if (AppUtils.isFajrEnabled(this)) this.getSharedPreferences("pref", MODE_PRIVATE)
                    .edit().putBoolean("fajr", false).apply()
                else this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("fajr", true)
                    .apply()
            }
            2 -> {
                if (AppUtils.isSunriseEnabled(this)) this.getSharedPreferences("pref", MODE_PRIVATE)
                    .edit().putBoolean("sunrise", false).apply()
                else this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("sunrise", true)
                    .apply()
            }
            3 -> {
                if (AppUtils.isDhuhrEnabled(this)) this.getSharedPreferences("pref", MODE_PRIVATE)
                    .edit().putBoolean("dhuhr", false).apply()
                else this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("dhuhr", true)
                    .apply()
            }
            4 -> {
                if (AppUtils.getAsrEnabled(this)) this.getSharedPreferences("pref", MODE_PRIVATE)
                    .edit().putBoolean("asr", false).apply()
                else this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("asr", true)
                    .apply()
            }
            5 -> {
                if (AppUtils.isMaghribEnabled(this)) this.getSharedPreferences("pref", MODE_PRIVATE)
                    .edit().putBoolean("maghrib", false).apply()
                else this.getSharedPreferences("pref", MODE_PRIVATE).edit()
                    .putBoolean("maghrib", true).apply()
            }
            6 -> {
                if (AppUtils.isIshaEnabled(this)) this.getSharedPreferences("pref", MODE_PRIVATE).edit()
                    .putBoolean("isha", false).apply()
                else this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("isha", true)
                    .apply()
            }
        }

        AdsManager.countAction(this)
        scheduleNotifications()
    }

    /**
     * Sets one exact wake-up alarm that broadcasts to NotificationReceiver, carrying message as
     * the "message" extra. FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same
     * request code and replaces its extras, so scheduling the same code again replaces the earlier
     * alarm.
     */
    fun scheduleAlarm(requestCode: Int, timeInMillis: Long, message: String?) {
        val calendar: Calendar = Calendar.getInstance()

        // Times already past are dropped, so on the first loop pass today's earlier prayers get no
        // alarm.
        if (calendar.timeInMillis > timeInMillis) {
            return
        }
        // Get the AlarmManager system service
        Log.d("sfdfdfd", "reminder: $timeInMillis")

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        val intent = Intent(this, NotificationReceiver::class.java)
        intent.putExtra("message", message)

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; the allow-while-idle
        // variant also fires while the device is in Doze.
        alarmManager?.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            timeInMillis,
            PendingIntent.getBroadcast(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,

                ))

    }

    /**
     * Cancels whatever alarm scheduleAlarm set under requestCode; when none is pending, no alarm
     * changes.
     */
    fun cancelAlarm(requestCode: Int) {
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // The same intent and request code as in scheduleAlarm match the alarm it set.
        alarmManager.cancel(PendingIntent.getBroadcast(this, requestCode, Intent(this, NotificationReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * Rebuilds alarm state from the stored flags. It recomputes coordinates and method, clears
     * shown notifications and tints each alarm icon (btn_color when on, grey when off), then walks
     * ten days. Unlike updatePrayerTimes, it ignores the viewed day in calendar and always starts
     * from a fresh GregorianCalendar, so alarms follow today even after shiftDate.
     */
    fun scheduleNotifications() {
        // The GMT offset is always 0, so this is the device's current UTC offset in milliseconds.
        // Dividing by a double keeps any fraction of an hour: +05:30 gives 5.5.
        val timezonez =
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) + TimeZone.getTimeZone("GMT")
                .getOffset(
                    System.currentTimeMillis()
                )
        val coordinates = Coordinates(
            AppUtils.getLocationLatitude(this).toDouble(),
            AppUtils.getLocationLongitude(this).toDouble(),
            timezonez / (60 * 60 * 1000.0)
        )


        // Any fiqqa value other than the hanafi string, including an unset one, selects SHAFII.
        val calcz = CalendarCalculator(coordinates, if (AppUtils.getFiqqa(this) == getString(R.string.hanafi)) CalculationMethod.HANAFI else CalculationMethod.SHAFII)


        // Starts at the current moment and advances one day per loop pass. It supplies both the
        // date for calculate and the month, day and year text for the parsed alarm times.
        val tz = GregorianCalendar()

        val notificationManager =
            this.applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This clears notifications already shown. Pending alarms are replaced by rescheduling
        // under the same request code, and cancelled for a prayer that is turned off.
        notificationManager.cancelAll()


        // Icon tint mirrors each flag, so after every toggle the user sees which alarms are on.
        if (AppUtils.isFajrEnabled(this)) {
            binding.fajrAlarm.setColorFilter(getColor(R.color.btn_color))
        } else {
            binding.fajrAlarm.setColorFilter(getColor(R.color.grey))
        }
        if (AppUtils.isSunriseEnabled(this)) {
            binding.sunriseAlarm.setColorFilter(getColor(R.color.btn_color))
        } else {
            binding.sunriseAlarm.setColorFilter(getColor(R.color.grey))
        }
        if (AppUtils.isDhuhrEnabled(this)) {
            binding.dhuhrAlarm.setColorFilter(getColor(R.color.btn_color))
        } else {
            binding.dhuhrAlarm.setColorFilter(getColor(R.color.grey))
        }
        if (AppUtils.getAsrEnabled(this)) {
            binding.asrAlarm.setColorFilter(getColor(R.color.btn_color))
        } else {
            binding.asrAlarm.setColorFilter(getColor(R.color.grey))
        }
        if (AppUtils.isMaghribEnabled(this)) {
            binding.maghribAlarm.setColorFilter(getColor(R.color.btn_color))
        } else {
            binding.maghribAlarm.setColorFilter(getColor(R.color.grey))
        }
        if (AppUtils.isIshaEnabled(this)) {
            binding.ishaAlarm.setColorFilter(getColor(R.color.btn_color))
        } else {
            binding.ishaAlarm.setColorFilter(getColor(R.color.grey))
        }

        // Schedule the enabled prayer alarms for the next ten days, each prayer with its own request code range
        for (i in 1..10) {

            // The code reads times[1] as sunrise, [2] as dhuhr, [3] as asr and [4] as maghrib,
            // with fajr() and isha() for the first and last prayers.
            val timesz = calcz.calculate(tz)


            // Calendar.MONTH is zero-based, hence the +1 below. With a time string shaped
            // HH:mm:ss, month index 2, date 7 and year Y build "3 7 05:12:00 Y", which is parsed
            // in the default zone into the alarm's epoch milliseconds.
            val format = SimpleDateFormat("MM dd HH:mm:ss yyyy")

            try {
                val dateCompareFajar =
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.fajr() + " " + tz.get(
                        Calendar.YEAR
                    ))
                val dateCompareSunrise =
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.times[1] + " " + tz.get(
                        Calendar.YEAR
                    ))
                val dateCompareDhuhr =
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.times[2] + " " + tz.get(
                        Calendar.YEAR
                    ))
                val dateCompareAsr =
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.times[3] + " " + tz.get(
                        Calendar.YEAR
                    ))
                val dateCompareMaghrib =
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.times[4] + " " + tz.get(
                        Calendar.YEAR
                    ))
                val dateCompareEsha =
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.isha() + " " + tz.get(
                        Calendar.YEAR
                    ))

                Log.d(
                    "Fsdfdsfsd",
                    format.parse("" + (tz.get(Calendar.MONTH) + 1) + " " + tz.get(Calendar.DATE) + " " + timesz.isha() + " " + tz.get(Calendar.YEAR))
                        .toString()
                )

                // Request codes for pass i = 3 are fajr 3, sunrise 33, dhuhr 333, asr 3333,
                // maghrib 33333 and isha 333333. Across i = 1..10 the six ranges (1–10, 11–110,
                // 111–1110 and so on) never overlap, so each prayer-day has its own alarm.
                if (AppUtils.isFajrEnabled(this)) {
                    scheduleAlarm(
                        i,
                        dateCompareFajar.time,
                        getString(R.string.fajr_time_begun) + " " + AppUtils.getLocationLocality(
                            this
                        ) + " " + SimpleDateFormat(
                            "hh:mm aaa",
                        ).format(parseTime(timesz.fajr().toString()))
                    )
                } else {
                    // Turning a prayer off cancels all ten of its day slots, because this branch
                    // runs on every pass.
                    cancelAlarm(i)
                }
                if (AppUtils.isSunriseEnabled(this)) {
                    scheduleAlarm(
                        i * 11,
                        dateCompareSunrise.time,
                        getString(R.string.sunrise_time_begun) + " " + AppUtils.getLocationLocality(
                            this
                        ) + " " + SimpleDateFormat("hh:mm aaa").format(parseTime(timesz.times[1].toString()))
                    )
                } else {
                    cancelAlarm(i * 11)
                }
                if (AppUtils.isDhuhrEnabled(this)) {
                    scheduleAlarm(
                        i * 111,
                        dateCompareDhuhr.time,
                        getString(R.string.dhuhr_time_begun) + " " + AppUtils.getLocationLocality(
                            this
                        ) + " " + SimpleDateFormat("hh:mm aaa").format(parseTime(timesz.times[2].toString()))
                    )
                } else {
                    cancelAlarm(i * 111)
                }

                if (AppUtils.getAsrEnabled(this)) {
                    scheduleAlarm(
                        i * 1111,
                        dateCompareAsr.time,
                        getString(R.string.asr_time_begun) + " " + AppUtils.getLocationLocality(
                            this
                        ) + " " + SimpleDateFormat("hh:mm aaa").format(parseTime(timesz.times[3].toString()))
                    )
                } else {
                    cancelAlarm(i * 1111)
                }

                if (AppUtils.isMaghribEnabled(this)) {
                    scheduleAlarm(
                        i * 11111,
                        dateCompareMaghrib.time,
                        getString(R.string.maghrib_time_begun) + " " + AppUtils.getLocationLocality(
                            this
                        ) + " " + SimpleDateFormat("hh:mm aaa").format(parseTime(timesz.times[4].toString()))
                    )
                } else {
                    cancelAlarm(i * 11111)
                }
                if (AppUtils.isIshaEnabled(this)) {
                    scheduleAlarm(
                        i * 111111,
                        dateCompareEsha.time,
                        getString(R.string.isha_time_begun) + " " + AppUtils.getLocationLocality(
                            this
                        ) + " " + SimpleDateFormat("hh:mm aaa").format(parseTime(timesz.isha().toString()))
                    )
                } else {
                    cancelAlarm(i * 111111)
                }

                // Advancing tz sits inside the try, so a pass whose times fail to parse leaves tz
                // on the same day, and the next pass recalculates that day under the next set of
                // request codes.
                tz.add(Calendar.DATE, 1)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Computes times for the viewed day in calendar and writes them to the six labels as 12-hour
     * text; schedule = true also reruns scheduleNotifications. The offset is taken at the current
     * instant, so a viewed day on the far side of a daylight-saving change is computed with
     * today's offset.
     */
    fun updatePrayerTimes(schedule: Boolean) {
        // Same offset-in-hours derivation as scheduleNotifications; for -03:00 the sum is
        // -10,800,000 ms, which gives -3.0.
        val timezonez =
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) + TimeZone.getTimeZone("GMT")
                .getOffset(
                    System.currentTimeMillis()
                )
        val coordinates = Coordinates(
            AppUtils.getLocationLatitude(this).toDouble(),
            AppUtils.getLocationLongitude(this).toDouble(),
            timezonez / (60 * 60 * 1000.0)
        )

        val calc = when (AppUtils.getFiqqa(this)) {
            getString(R.string.hanafi) -> {
                CalendarCalculator(coordinates, CalculationMethod.HANAFI)
            }
            else -> {
                CalendarCalculator(coordinates, CalculationMethod.SHAFII)
            }
        }

        // Label text goes through parseTime and then "hh:mm aaa", so "17:45:00" shows as "05:45
        // PM", with the AM/PM markers taken from the default locale.
        val timesNow = calc.calculate(calendar)
        binding.fajrTime.text =
            SimpleDateFormat("hh:mm aaa").format(parseTime(timesNow.fajr().toString()))
        binding.sunriseTime.text =
            SimpleDateFormat("hh:mm aaa").format(parseTime(timesNow.times[1].toString()))
        binding.dhuhrTime.text =
            SimpleDateFormat("hh:mm aaa").format(parseTime(timesNow.times[2].toString()))
        binding.asrTime.text =
            SimpleDateFormat("hh:mm aaa").format(parseTime(timesNow.times[3].toString()))
        binding.maghribTime.text =
            SimpleDateFormat("hh:mm aaa").format(parseTime(timesNow.times[4].toString()))
        binding.ishaTime.text =
            SimpleDateFormat("hh:mm aaa").format(parseTime(timesNow.isha().toString()))
        if (schedule) scheduleNotifications()
    }

    /**
     * Counts the back press as an ad action after the normal back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdsManager.countAction(this)
    }




    /**
     * Order matters: binding must be inflated and set before any listener or method touches views.
     * The header and current date labels both start at today, and only the current ones follow
     * shiftDate afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PrayerTimingBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        attachToolbar(binding.toolbar);
        if (topBar() != null) {
            topBar()?.enableHomeButton()
        }

        binding.toolbar.setNavigationOnClickListener(
            CalviRioClickListener(
                this,
                0
            )
        )
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_forward)

        binding.headerDate.text =
            CalendarDay.today().format(DatePattern.of("EEE, d MMM, yyyy"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.headerHijriDate.text = HijrahDate.now().format(HijriFormat.formatter())
        }

        binding.currentDate.text =
            CalendarDay.today().format(DatePattern.of("EEE, d MMM, yyyy"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.currentHijriDate.text = HijrahDate.now().format(HijriFormat.formatter())
        }

        // Listener ids: 0 navigation, 1–6 alarm icons, 7 next day, 8 previous day, 9 location, 10
        // fiqqa.
        binding.previousButton.setOnClickListener(
            CalviRioClickListener(
                this,
                8
            )
        )
        binding.nextButton.setOnClickListener(
            CalviRioClickListener(
                this,
                7
            )
        )

        binding.fiqqaText.text = if (AppUtils.getFiqqa(this) == getString(R.string.hanafi)) {
            getString(R.string.hanafi)
        } else {
            getString(R.string.shaafi)
        }


        val mInterstitialAdContainer: FrameLayout = binding.nativeCalviRio
        AdsManager.loadNativeAd(
            this,
            mInterstitialAdContainer
        )



        // With location permission and an empty stored locality, LocationUpdater.update is given
        // the location label. With a stored locality, times show at once and alarms are
        // rescheduled. Without permission, request code 400 leads to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (AppUtils.getLocationLocality(this) == "") {
                LocationUpdater.update(
                    this,
                    binding.location,
                    true
                )
            } else {
                binding.location.text = AppUtils.getLocationLocality(this)
                updatePrayerTimes(true)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                400
            )
        }

        // Updates from PrayerTimesViewModel are observed with this activity as lifecycle owner, so
        // CalviRioLocationCallback stops receiving them once the activity is destroyed.
        val viewModel = ViewModelProvider(this).get(
            PrayerTimesViewModel::class.java
        )
        viewModel.locationUpdates().observe(this, CalviRioLocationCallback(this))
        binding.location.setOnClickListener(
            CalviRioClickListener(
                this,
                9
            )
        )
        binding.fiqqaText.setOnClickListener(
            CalviRioClickListener(
                this,
                10
            )
        )

        binding.fajrAlarm.setOnClickListener(
            CalviRioClickListener(this, 1)
        )
        binding.sunriseAlarm.setOnClickListener(
            CalviRioClickListener(
                this,
                2
            )
        )
        binding.dhuhrAlarm.setOnClickListener(
            CalviRioClickListener(
                this,
                3
            )
        )
        binding.asrAlarm.setOnClickListener(
            CalviRioClickListener(
                this,
                4
            )
        )
        binding.maghribAlarm.setOnClickListener(
            CalviRioClickListener(this, 5)
        )

        binding.ishaAlarm.setOnClickListener(
            CalviRioClickListener(
                this,
                6
            )
        )
    }

    /**
     * Code 400 is the location request from onCreate and 500 the notification request from
     * togglePrayerAlert. Granted location calls LocationUpdater; denied location, or an empty
     * result, shows a non-cancelable dialog, and denied notifications show a similar one. A
     * granted 500 does nothing further, so the pending toggle waits for another tap.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 400 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationUpdater.update(
                this,
                binding.location,
                true
            )
        } else {

            if (requestCode == 400) {
                // Both dialogs reuse R.layout.permission. The transparent window background leaves
                // the layout to draw its own shape, and setCancelable(false) stops back presses
                // from dismissing it, leaving the buttons' PermissionDialogListener to handle it.
                val dialog = Dialog(this, R.style.AlertDialog_AppCompat)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = dialog.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setContentView(R.layout.permission)
                dialog.setCancelable(false)
                val title = dialog.findViewById<View>(R.id.title) as TextView

                val allow = dialog.findViewById<View>(R.id.allow) as Button
                val deny = dialog.findViewById<View>(R.id.deny) as Button
                val details = dialog.findViewById<View>(R.id.details) as TextView
                title.text = getString(R.string.loc_perm_need_title)
                details.text = getString(R.string.loc_perm_need_detail)




                // Listener modes 0 and 1 are the location dialog's allow and deny; modes 2 and 3
                // below belong to the notification dialog.
                allow.setOnClickListener(
                    PermissionDialogListener(
                        this,
                        dialog,
                        0
                    )
                )


                deny.setOnClickListener(
                    PermissionDialogListener(
                        this,
                        dialog,
                        1
                    )
                )
                dialog.show()
            }

            // Checked separately from the 400 branch; an empty grantResults, as from an
            // interrupted request, counts as denied here.
            if (requestCode == 500 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                val dialog = Dialog(this, R.style.AlertDialog_AppCompat)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = dialog.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setContentView(R.layout.permission)
                dialog.setCancelable(false)
                val title = dialog.findViewById<View>(R.id.title) as TextView

                val allow = dialog.findViewById<View>(R.id.allow) as Button
                val deny = dialog.findViewById<View>(R.id.deny) as Button
                val details = dialog.findViewById<View>(R.id.details) as TextView
                title.text = getString(R.string.not_perm_need_title)
                details.text = getString(R.string.not_perm_need_detail)




                allow.setOnClickListener(
                    PermissionDialogListener(
                        this,
                        dialog,
                        2
                    )
                )


                deny.setOnClickListener(
                    PermissionDialogListener(
                        this,
                        dialog,
                        3
                    )
                )
                dialog.show()
            }
        }
    }


    companion object {
        const val INITIAL_STATE = 0
        /**
         * Parses a 24-hour "kk:mm:ss" string, where kk accepts 1–24, into a Date on the epoch day
         * in the default zone, used only for reformatting the clock time. When the text does not
         * match, it prints the stack trace and returns null.
         */
        fun parseTime(time: String?): Date? {
            val format = SimpleDateFormat("kk:mm:ss")
            var date: Date? = null
            try {
                date = format.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }
    }

    /**
     * Created as a property initializer, so it exists once the activity is constructed, before
     * onCreate runs; results of StartActivityForResult launches go to a CalviRioLocationCallback.
     */
    @JvmField val activityLauncher = this.registerLauncher(
        CalviRioLocationCallback(this),
        ActivityResultContracts.StartActivityForResult()
    )
}
