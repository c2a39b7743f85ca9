/*
 * Drives the Tasbeeh counter screen through Robolectric by tapping its buttons and checking the
 * count text, the "pref" preferences, sounds, vibration and dialogs. Most tests reach the screen
 * the way a user does: they select the tasbeeh tab on Home and build the activity from the intent
 * Home starts. The count, colour index, toggles and reminder are read back from preferences. Some
 * tests build a second Tasbeeh to show those values survive into a new instance.
 */
package com.quarerel.tasbeeh_counter.Tasbeeh

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.ButtonViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.homeScreen.ui.Home
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TasbeehTest {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Builds the same android.resource data source the screen's player is given, so registered
     * media info and dataSource checks refer to the same clip.
     */
    fun src(id: Int) = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$id"))
    /**
     * Returns the resource id a Robolectric drawable was loaded from, which tells which icon or
     * background is showing.
     */
    fun res(drawable: Drawable?) = shadowOf(drawable).createdFromResId
    fun pref() = app.getSharedPreferences("pref", 0)
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ShadowMediaPlayer needs media info for each data source. Both clips get a 100 ms duration
     * and no preparation delay, so they play at once and finish within a second.
     */
    @Before fun sounds() = listOf(R.raw.soundeffect, R.raw.task_completed).forEach { ShadowMediaPlayer.addMediaInfo(src(it), MediaInfo(100, 0)) }

    fun open(): Tasbeeh {
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tasbeeh
        // Selecting the tab on Home only starts an intent, so the Tasbeeh activity is built from
        // that intent explicitly.
        return Robolectric.buildActivity(Tasbeeh::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    fun tap(view: View, times: Int = 1) = repeat(times) { view.performClick() }

    @Test fun countsUpAndDownWithSoundAndVibrationAndKeepsTheCount() {
        pref().edit().putBoolean("sound", true).putBoolean("vibration", true).commit()
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.recyclerView)
        // A manual measure and a tall layout make the cards attach, so the first ButtonViewHolder
        // can be found.
        cards.measure(0, 0)
        cards.layout(0, 0, 1000, 9000)
        (0 until cards.adapter!!.itemCount).firstNotNullOf { cards.findViewHolderForAdapterPosition(it) as? ButtonViewHolder }.secondButton.performClick()
        val tasbeeh = Robolectric.buildActivity(Tasbeeh::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val binding = tasbeeh.binding
        tap(binding.countUp, 3)
        assertEquals("3", binding.countText.text.toString())
        // The count is stored as text, not an int, and is already saved after the taps.
        assertEquals("3", pref().getString("dhikrCounted", null))
        assertTrue(tasbeeh.mediaPlayer.isPlaying)
        assertEquals(src(R.raw.soundeffect), shadowOf(tasbeeh.mediaPlayer).dataSource)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        val finished = tasbeeh.mediaPlayer
        // Advancing the clock by 1 s lets the 100 ms click sound finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(finished.isPlaying)
        // The next tap releases the finished player, leaving it in END state.
        tap(binding.countUp)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).state)
        // From 4, five taps down stop at 0 instead of going negative.
        tap(binding.countDown, 5)
        assertEquals("0", binding.countText.text.toString())
        tap(binding.countUp, 2)
        // A fresh activity shows 2, read back from preferences.
        assertEquals("2", Robolectric.buildActivity(Tasbeeh::class.java).setup().get().binding.countText.text.toString())
    }

    @Test fun resetAsksFirstAndOnlyAboveZero() {
        val binding = open().binding
        tap(binding.countUp, 2)
        binding.reset.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("2", binding.countText.text.toString())
        binding.reset.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("0", binding.countText.text.toString())
        assertEquals("0", pref().getString("dhikrCounted", null))
        // At zero the reset button opens no new dialog, so the latest dialog is still the earlier
        // one.
        binding.reset.performClick()
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test fun colourStepsWrapsAndIsKept() {
        val tasbeeh = open()
        // Seven taps land on index 1, so the colour index wraps round colorList. The index is
        // saved, and a reopened screen shows the same colour.
        tap(tasbeeh.binding.colorButton, 7)
        val blue = app.getColor(tasbeeh.colorList[1])
        assertEquals(1, pref().getInt("colorIndex", -1))
        assertEquals(blue, (tasbeeh.binding.counterBody.background as ColorDrawable).color)
        assertEquals(blue, (open().binding.counterBody.background as ColorDrawable).color)
    }

    @Test fun soundVibrationAndLedToggle() {
        val binding = open().binding
        // Each toggle flips its boolean preference and switches its icon between tasbeeh_btn and
        // transparent. Turning LED on also dims the count to 0.3 alpha and gives it the led
        // background.
        for ((button, icon, key) in listOf(Triple(binding.soundButton, binding.soundIcon, "sound"), Triple(binding.vibrationButton, binding.vibrationIcon, "vibration"), Triple(binding.ledButton, binding.ledIcon, "led"))) {
            button.performClick()
            assertTrue(pref().getBoolean(key, false))
            assertEquals(R.drawable.tasbeeh_btn, res(icon.drawable))
            if (key == "led") {
                assertEquals(0.3f, binding.countText.alpha)
                assertEquals(R.drawable.led, res(binding.countText.background))
            }
            button.performClick()
            assertFalse(pref().getBoolean(key, true))
            assertEquals(android.R.color.transparent, res(icon.drawable))
        }
        // With LED off again, the count is back to full alpha and its normal shape.
        assertEquals(1f, binding.countText.alpha)
        assertEquals(R.drawable.tasbeeh_count_inside_shape, res(binding.countText.background))
    }

    /**
     * Opens the reminder dialog, types the value and presses Set, returning the dialog so callers
     * can check whether it closed.
     */
    fun setReminder(tasbeeh: Tasbeeh, value: String): android.app.Dialog {
        tasbeeh.binding.reminderButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.reminderValue).setText(value)
        dialog.findViewById<Button>(R.id.set).performClick()
        return dialog
    }

    @Test fun reminderRefusesBadValuesAndKeepsTheDialog() {
        val tasbeeh = open()
        tap(tasbeeh.binding.countUp)
        // Each refused value keeps the dialog open, shows its own toast and leaves the reminder
        // off: empty text, 0, 1 (with the count already at 1) and 100000.
        for ((value, msg) in listOf("" to R.string.write_reminder_value, "0" to R.string.reminder0, "1" to R.string.low_reminder, "100000" to R.string.max_value_99999)) {
            assertTrue(setReminder(tasbeeh, value).isShowing)
            assertEquals(app.getString(msg), ShadowToast.getTextOfLatestToast())
            assertFalse(tasbeeh.reminderEnabled)
        }
    }

    @Test fun reminderStopsAtTargetWithCompletionAndTurnsOff() {
        val tasbeeh = open()
        val binding = tasbeeh.binding
        tap(binding.countUp)
        // A valid target closes the dialog, stores the value as text along with the reminder flag,
        // and shows the target row.
        assertFalse(setReminder(tasbeeh, "3").isShowing)
        assertEquals("3", pref().getString("reminderValue", null))
        assertTrue(pref().getBoolean("reminder", false))
        assertEquals("3", binding.targetText.text.toString())
        assertEquals(View.VISIBLE, binding.reminderLayout.visibility)
        // Starting from 1, three taps stop at the target 3 instead of reaching 4, and the
        // completion sound and vibration play.
        tap(binding.countUp, 3)
        assertEquals("3", binding.countText.text.toString())
        assertEquals(src(R.raw.task_completed), shadowOf(tasbeeh.mediaPlayer).dataSource)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // Pressing OK on the completion dialog closes it and turns the reminder preference off.
        val done = ShadowDialog.getLatestDialog()
        done.findViewById<Button>(R.id.ok).performClick()
        assertFalse(done.isShowing)
        assertFalse(pref().getBoolean("reminder", true))
        // With a new target set, pressing the reminder button again switches the reminder off and
        // hides the target row.
        setReminder(tasbeeh, "5")
        binding.reminderButton.performClick()
        assertFalse(tasbeeh.reminderEnabled)
        assertFalse(pref().getBoolean("reminder", true))
        assertEquals(View.INVISIBLE, binding.reminderLayout.visibility)
    }

    @Test fun backClosesTheScreen() {
        val tasbeeh = open()
        tasbeeh.binding.back.performClick()
        assertTrue(tasbeeh.isFinishing)
    }
}
