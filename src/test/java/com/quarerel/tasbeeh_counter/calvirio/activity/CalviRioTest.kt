/*
 * Tests the CalviRio prayer-times screen for a fixed place in Dhaka. It checks shown times against
 * a published table and against CalendarCalculator, and covers day navigation, the fiqqa menu,
 * alarm scheduling, permission refusals and the alarm notification. Each test first sets the
 * default time zone and a saved location, then reaches the screen through Home's prayer tab.
 * On-screen times are turned into minutes of the day by minutes(), so they compare directly with
 * calc() and with the time at the end of an alarm message.
 */
package com.quarerel.tasbeeh_counter.calvirio.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.*
import android.graphics.*
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import android.widget.*
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.homeScreen.ui.Home
import com.quarerel.tasbeeh_counter.splashScreen.Splash
import app.util.AppUtils
import geo.Coordinates
import hijri.HijriFormat
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import prayertimes.*
import java.text.SimpleDateFormat
import java.time.*
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit.DAYS
import java.util.*
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class CalviRioTest {
    val app = RuntimeEnvironment.getApplication()
    fun pref() = app.getSharedPreferences("pref", 0)
    /**
     * Parses "hh:mm AM" in UTC with no date, so the epoch-based result divided by 60000 is the
     * minute of the day. For example, "04:25 AM" gives 4 × 60 + 25 = 265.
     */
    fun minutes(text: CharSequence) = SimpleDateFormat("hh:mm aaa").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse("$text").time / 60000
    /**
     * Returns the six times in on-screen order: fajr, sunrise, dhuhr, asr, maghrib, isha. Index 3
     * is asr and index 5 is isha.
     */
    fun shown(activity: CalviRio) = with(activity.binding) { listOf(fajrTime, sunriseTime, dhuhrTime, asrTime, maghribTime, ishaTime).map { minutes(it.text) } }
    /**
     * Computes the expected times for today plus days at the Dhaka coordinates with the Hanafi
     * method, as minutes of the day. The month is reduced by one because GregorianCalendar months
     * start at 0.
     */
    fun calc(days: Long) = LocalDate.now().plusDays(days).let { CalendarCalculator(Coordinates(23.8103, 90.4125, 6.0), CalculationMethod.HANAFI)
        .calculate(GregorianCalendar(it.year, it.monthValue - 1, it.dayOfMonth)).times.map { time -> time.hour * 60L + time.minute } }
    fun alarms(activity: CalviRio) = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before fun dhaka() {
        // Fixes the zone and location so the screen computes for Dhaka. Coarse location is granted
        // so no permission dialog appears at start.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"))
        AppUtils.saveLocation(app, "23.8103", "90.4125", "Dhaka")
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
    }

    /**
     * Passing null resets the default zone to the one the JVM started with.
     */
    @After fun zone() = TimeZone.setDefault(null)

    fun open(): CalviRio {
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.prayer
        return Robolectric.buildActivity(CalviRio::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test fun todaysTimesRightForThePlace() {
        val activity = open()
        // Islamic Foundation Bangladesh, Dhaka, 4 Sep 2024 (18°, Hanafi, its sunset; up to 4 min precaution)
        activity.shiftDate(DAYS.between(LocalDate.now(), LocalDate.of(2024, 9, 4)).toInt())
        // Each published time must be within 4 minutes of the screen's value for that date.
        listOf("04:25 AM", "05:40 AM", "12:01 PM", "04:27 PM", "06:14 PM", "07:33 PM").zip(shown(activity))
            .forEach { (published, actual) -> assertTrue("$published $actual", abs(minutes(published) - actual) <= 4) }
    }

    @Test fun previousAndNextMoveByOneDay() {
        val activity = open()
        // Next, then previous, then previous gives offsets +1, 0 and −1. Each step must update the
        // Gregorian date, the Hijri date and all six times.
        with(activity.binding) { for ((days, button) in listOf(1L to nextButton, 0L to previousButton, -1L to previousButton)) {
            button.performClick()
            assertEquals(LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("EEE, d MMM, yyyy")), "${currentDate.text}")
            assertEquals(HijrahDate.now().plus(days, DAYS).format(HijriFormat.formatter()), "${currentHijriDate.text}")
            assertEquals(calc(days), shown(activity))
        } }
    }

    @Test fun fiqqaMenuSavesShowsAndMovesAsr() {
        // Exact alarms are allowed and the asr alarm preference is on, so the asr alarm is checked
        // against the new time at the end.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        pref().edit().putBoolean("asr", true).commit()
        val activity = open()
        val hanafi = shown(activity)[3]
        activity.binding.fiqqaText.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the Shafi'i item, as a tap would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.shaafi))
        val shafii = app.getString(R.string.shaafi)
        assertEquals(shafii, "${activity.binding.fiqqaText.text}")
        assertEquals(shafii, pref().getString("fiqqa", null))
        val asr = shown(activity)[3]
        // The Shafi'i asr must come more than 30 minutes before the Hanafi one.
        assertTrue(asr < hanafi - 30)
        val tomorrow = alarms(activity).first { shadowOf(it.operation).requestCode == 2222 }
        // The last 8 characters of the alarm message are its "hh:mm AM" time, which must be within
        // 2 minutes of the new asr.
        assertTrue(abs(minutes(shadowOf(tomorrow.operation).savedIntent.getStringExtra("message")!!.takeLast(8)) - asr) <= 2)
    }

    @Test fun alarmIconsScheduleTenDays() {
        // With exact alarms refused, the first tap asks for a permission with request code 500.
        // The second tap, after notifications are granted, opens the exact-alarm settings without
        // saving anything.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val activity = open()
        val fajr = activity.binding.fajrAlarm
        fajr.performClick()
        assertEquals(500, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        fajr.performClick()
        assertEquals(ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).nextStartedActivity.action)
        assertFalse(pref().contains("fajr"))
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        fajr.performClick()
        // Only once both permissions are in place does the tap save the flag and schedule alarms.
        // This icon is tinted btn_color while the others stay grey.
        assertTrue(pref().getBoolean("fajr", false))
        fun tint(color: Int) = PorterDuffColorFilter(app.getColor(color), PorterDuff.Mode.SRC_ATOP)
        assertEquals(tint(R.color.btn_color), fajr.colorFilter)
        assertEquals(tint(R.color.grey), activity.binding.ishaAlarm.colorFilter)
        val codes = alarms(activity).map { shadowOf(it.operation).requestCode }
        // Codes 2 to 10 must all be present and none may fall outside 1 to 10, so code 1 may be
        // absent. Every alarm is an RTC_WAKEUP set in the future.
        assertTrue(codes.containsAll((2..10).toList()) && codes.all { it in 1..10 })
        assertTrue(alarms(activity).all { it.triggerAtTime > System.currentTimeMillis() && it.type == AlarmManager.RTC_WAKEUP })
        // A further tap on an enabled icon cancels every scheduled alarm.
        fajr.performClick()
        assertTrue(alarms(activity).isEmpty())
    }

    @Test fun halfHourZoneKeepsTheHalfHour() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Kolkata is half an hour behind Dhaka, so every shown time is calc() minus 30. The next
        // day's isha alarm carries that day's isha minus 30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val activity = open()
        assertEquals(calc(0).map { it - 30 }, shown(activity))
        activity.binding.ishaAlarm.performClick()
        val tomorrow = alarms(activity).first { shadowOf(it.operation).requestCode == 222222 }
        assertEquals(calc(1)[5] - 30, minutes(shadowOf(tomorrow.operation).savedIntent.getStringExtra("message")!!.takeLast(8)))
    }

    @Test fun refusedPermissions() {
        // Location is refused, so the screen starts by asking for it with request code 400.
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION)
        val activity = open()
        val shadow = shadowOf(activity)
        val asked = mutableListOf<ShadowActivity.PermissionsRequest>()
        // Records the last request, reports a denial, checks the explanation dialog's title and
        // presses the given button.
        fun refuse(code: Int, title: Int, button: Int) {
            asked += shadow.lastRequestedPermission
            activity.onRequestPermissionsResult(code, arrayOf(ACCESS_COARSE_LOCATION), intArrayOf(-1))
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(app.getString(title), "${dialog.findViewById<TextView>(R.id.title).text}")
            dialog.findViewById<Button>(button).performClick()
        }
        // Checks that settings were opened for a result, then returns from them.
        fun back() = shadow.nextStartedActivityForResult.intent.let {
            assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
            shadow.receiveResult(it, 0, null)
        }
        val loc = R.string.loc_perm_need_title
        refuse(400, loc, R.id.deny)
        refuse(400, loc, R.id.allow)
        back()
        refuse(400, loc, R.id.allow)
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        back()
        asked += shadow.lastRequestedPermission
        // Four snapshots hold only three distinct requests, all with code 400, so exactly one step
        // did not ask again.
        assertTrue(asked.all { it.requestCode == 400 })
        assertEquals(3, asked.toSet().size)
        // Once location is granted, the latest dialog has no title view, so it is not one of the
        // explanation dialogs.
        assertNull(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title))
        // Refusing request 500 shows the notification explanation. Allow then opens app settings
        // with a plain start, not for a result.
        refuse(500, R.string.not_perm_need_title, R.id.allow)
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivity.action)
    }

    @Test fun alarmPostsNotificationAndPlaysAzan() {
        val azan = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.azan}"))
        // The azan clip gets a 1000 ms duration, and the create listener captures the player made
        // when the alarm fires.
        ShadowMediaPlayer.addMediaInfo(azan, ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val activity = open()
        activity.binding.ishaAlarm.performClick()
        val operation = alarms(activity).last().operation!!
        // Sending the last scheduled PendingIntent delivers the alarm as the system would. Idling
        // then runs the main-thread work it posts.
        operation.send()
        ShadowLooper.idleMainLooper()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        // Exactly one notification is posted. Its text is the alarm's message, its channel exists,
        // and its content intent opens Splash.
        assertEquals("Prayer Time Alert !", notification.extras.getString("android.title"))
        assertEquals(shadowOf(operation).savedIntent.getStringExtra("message"), notification.extras.getString("android.text"))
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        assertEquals(Splash::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        assertTrue(player!!.isPlaying)
    }

    @Test fun toolbarBackCloses() {
        val activity = open()
        // The toolbar's navigation button is its ImageButton child, and clicking it finishes the
        // activity.
        with(activity.binding.toolbar) { (0 until childCount).map(::getChildAt).first { it is ImageButton }.performClick() }
        assertTrue(activity.isFinishing)
    }
}
