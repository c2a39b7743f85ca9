/*
 * Sends each tap on the counter screen to one fixed behaviour chosen by the action code, reading
 * and changing state held on the Tasbeeh activity: its count, its sound, vibration, reminder and
 * LED flags, its media player and its view binding. The counting actions (1 and 3) give tap
 * feedback, change the count, show it in countText and save that text through
 * AppUtils.saveDhikrCounted. Most toggle actions write a key in the "pref" SharedPreferences, swap
 * an icon and flip the matching flag, so the activity's flag and the stored value stay in step.
 * Several actions end by reporting to AdsManager.countAction.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import notifications.VibrationEffects
import analytics.logEvent
import app.util.AppUtils

import ads.AdsManager
import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh

import androidx.appcompat.app.AlertDialog

// Handles the buttons of the counter screen; action selects which button was pressed.
class TasbeehClickListener(val tasbeeh: Tasbeeh, val action: Int) : View.OnClickListener {

    /**
     * The view argument is ignored, because the behaviour is fixed when the listener is built;
     * each button needs its own listener with its own action code.
     */
    override fun onClick(view: View?) {
        when(action) {
            // Action 0 closes the screen. finish only schedules the activity's destruction, so the
            // next line still runs with the activity as its context.
            0 -> {
                tasbeeh.finish()
                AdsManager.countAction(tasbeeh)
            }

            // Action 1 counts one tap. Vibration and sound run before the target check, so they
            // still play when the target is already reached and the count does not change.
            1 -> {
                logEvent("tasbeehTotalCounted")
                val vibrator = tasbeeh.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                if(tasbeeh.vibrationEnabled) {
                    // The effect-based vibrate call needs Android O (API 26). Older devices use
                    // the millisecond overload instead, here 200 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffects.tapEffect())
                    } else {
                        vibrator.vibrate(200)
                    }
                }
                if(tasbeeh.soundEnabled) {
                    // A player that is still playing is stopped first, so a fast tap restarts the
                    // sound, and the old player is released before it is replaced.
                    if(tasbeeh.mediaPlayer.isPlaying) {
                        tasbeeh.mediaPlayer.stop()
                    }
                    tasbeeh.mediaPlayer.release()

                    tasbeeh.mediaPlayer = MediaPlayer.create(tasbeeh, R.raw.soundeffect)
                    tasbeeh.mediaPlayer.start()
                }

                // The target is parsed from targetText on every tap, so that text must hold an
                // integer or toInt throws. Example: with a target of 33 and a count of 32, the
                // count becomes 33 and equals the target, so the completion branch runs. A further
                // tap finds 33 < 33 false and leaves the count alone.
                if(tasbeeh.reminderEnabled) {
                    if (tasbeeh.count < tasbeeh.binding.targetText.text.toString().toInt()) {
                        tasbeeh.count++
                        tasbeeh.binding.countText.text = tasbeeh.count.toString()
                        if (tasbeeh.count == tasbeeh.binding.targetText.text.toString().toInt()) {
                            // These are the same replace-the-player steps as for the tap sound,
                            // now loading the completion sound, so it cuts off the tap sound that
                            // has just started.
                            if (tasbeeh.mediaPlayer.isPlaying) {
                                tasbeeh.mediaPlayer.stop()
                            }
                            tasbeeh.mediaPlayer.release()

                            tasbeeh.mediaPlayer = MediaPlayer.create(tasbeeh, R.raw.task_completed)
                            tasbeeh.mediaPlayer.start()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffects.completedEffect())
                            } else {
                                vibrator.vibrate(1000)
                            }

                            // A plain Dialog with a custom layout and no title. The transparent
                            // window background lets the layout's own shape show. Because it
                            // cannot be cancelled, it closes only through the ok button, whose
                            // ActionClickListener gets action 0 and this dialog.
                            val alertDialog = Dialog(tasbeeh, R.style.AlertDialog_AppCompat)
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            alertDialog.setContentView(R.layout.reminder_completed_dialog)
                            alertDialog.setCancelable(false)

                            val ok = alertDialog.findViewById<Button>(R.id.ok)

                            ok.setOnClickListener(
                                ActionClickListener(
                                    tasbeeh,
                                    0,
                                    alertDialog
                                )
                            )
                            alertDialog.show()
                        }
                    }
                }

                else {
                    // Without a reminder there is no upper limit on the count.
                    tasbeeh.count++
                    tasbeeh.binding.countText.text = tasbeeh.count.toString()
                }

                // The saved value is the shown text rather than count, so it matches the screen.
                // It is saved even on taps that left the count unchanged.
                AppUtils.saveDhikrCounted(tasbeeh, tasbeeh.binding.countText.text.toString())
            }

            2 -> {
                // Action 2 asks for confirmation before a reset, and shows nothing when the count
                // is zero. The reset itself is left to ResetCountListener on the positive button.
                if (tasbeeh.count > 0) {
                    AlertDialog.Builder(tasbeeh).apply {
                        setMessage(tasbeeh.getString(R.string.dhikr_undo))
                        setTitle(tasbeeh.getString(R.string.warning))
                        setCancelable(false)
                        setNegativeButton(tasbeeh.getString(R.string.cancel), CancelDialogListener())
                        setPositiveButton(tasbeeh.getString(R.string.reset), ResetCountListener(tasbeeh))
                        create().show()
                    }
                }
            }

            // Action 3 takes back one tap, with the same feedback as action 1.
            3 -> {
                val vibrator = tasbeeh.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                if(tasbeeh.vibrationEnabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffects.tapEffect())
                    } else {
                        vibrator.vibrate(200)
                    }
                }
                if(tasbeeh.soundEnabled) {
                    if(tasbeeh.mediaPlayer.isPlaying) {
                        tasbeeh.mediaPlayer.stop()
                    }
                    tasbeeh.mediaPlayer.release()

                    tasbeeh.mediaPlayer = MediaPlayer.create(tasbeeh, R.raw.soundeffect)
                    tasbeeh.mediaPlayer.start()
                }

                // The count never drops below zero. At 0 the count stays 0, but the feedback has
                // already played and the save below still runs.
                if(tasbeeh.count > 0) {
                    tasbeeh.count -= 1
                    tasbeeh.binding.countText.text = tasbeeh.count.toString()
                }

                AppUtils.saveDhikrCounted(tasbeeh, tasbeeh.binding.countText.text.toString())
            }

            // Action 4 steps through colorList using the index stored in preferences, not a field.
            // With 4 colors, index 3 wraps to 0 and any other index gains one. The stored index
            // must stay below colors.size, or the list lookup throws.
            4 -> {
                logEvent("tasbeehColorChanged")
                val colorIndex = tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("colorIndex", 0)
                val colors = tasbeeh.colorList
                val newColorIndex =
                    if(colorIndex != colors.size - 1) colorIndex + 1 else 0

                // The new index is stored before the colors are applied, so the next tap starts
                // from it.
                tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("colorIndex", newColorIndex).apply()
                Log.d("dsfhjbsdhjj", newColorIndex.toString())
                tasbeeh.applyColors(colors[newColorIndex])
                AdsManager.countAction(tasbeeh)
            }

            5 -> {
                logEvent("tasbeehSoundChanged")
                // Action 5 toggles sound. The icon shows a transparent resource when sound is off
                // and tasbeeh_btn when it is on. Actions 1 and 3 read this flag on every tap.
                if (tasbeeh.soundEnabled) {
                    tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("sound", false).apply()
                    tasbeeh.binding.soundIcon.setImageResource(android.R.color.transparent)
                    tasbeeh.soundEnabled = false
                }

                else {
                    tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("sound", true).apply()
                    tasbeeh.binding.soundIcon.setImageResource(R.drawable.tasbeeh_btn)
                    tasbeeh.soundEnabled = true
                }

                AdsManager.countAction(tasbeeh)
            }

            // Action 6 toggles vibration in the same pattern as sound, and actions 1 and 3 read
            // the flag in the same way.
            6 -> {
                logEvent("tasbeehVibrationChanged")
                if(tasbeeh.vibrationEnabled) {
                    tasbeeh.binding.vibrationIcon.setImageResource(android.R.color.transparent)
                    tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("vibration", false).apply()
                    tasbeeh.vibrationEnabled = false
                }

                else {
                    tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("vibration", true).apply()
                    tasbeeh.binding.vibrationIcon.setImageResource(R.drawable.tasbeeh_btn)
                    tasbeeh.vibrationEnabled = true
                }

                AdsManager.countAction(tasbeeh)
            }

            // Action 7: when the reminder is on, it is switched off at once through
            // AppUtils.saveReminder, and reminderLayout is hidden but keeps its space. When it is
            // off, only the setup dialog opens, and reminderEnabled is left unchanged here.
            // ReminderSaveListener receives the input field, the activity and the dialog.
            7 -> {
                logEvent("tasbeehReminderSet")
                if(tasbeeh.reminderEnabled) {
                    AppUtils.saveReminder(tasbeeh, false)
                    tasbeeh.binding.reminderLayout.visibility = View.INVISIBLE
                    tasbeeh.binding.reminderIcon.setImageResource(android.R.color.transparent)
                    tasbeeh.reminderEnabled = false
                }

                else {
                    val alertDialog = Dialog(tasbeeh, R.style.AlertDialog_AppCompat)

                    alertDialog.apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        window?.setBackgroundDrawableResource(android.R.color.transparent)
                        setContentView(R.layout.set_reminder_dialog)
                        setCancelable(false)

                        // The lookups come after setContentView, because the dialog's views exist
                        // only once its layout is set.
                        val cancel = alertDialog.findViewById<ImageView>(R.id.cancel)
                        val reminderValue = alertDialog.findViewById<EditText>(R.id.reminderValue)
                        val set = alertDialog.findViewById<Button>(R.id.set)

                        cancel.setOnClickListener(
                            DismissDialogListener(alertDialog, 0)
                        )
                        set.setOnClickListener(
                            ReminderSaveListener(
                                reminderValue,
                                tasbeeh,
                                alertDialog
                            )
                        )
                        show()
                    }
                }
            }

            else -> {
                // Any action code outside 0 to 7 lands here and toggles the LED look. Turning it
                // off restores the count's inner shape and full opacity. Turning it on dims
                // countText to 0.3 alpha and puts the led drawable behind it.
                logEvent("tasbeehLedChanged")
                if(tasbeeh.ledEnabled) {
                    tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("led", false)
                        apply()
                    }

                    tasbeeh.binding.ledIcon.setImageResource(android.R.color.transparent)
                    val d = tasbeeh.resources.getDrawable(R.drawable.tasbeeh_count_inside_shape)
                    tasbeeh.binding.countText.apply {
                        background = d
                        alpha = 1f
                    }
                    tasbeeh.ledEnabled = false
                }

                else {
                    tasbeeh.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("led", true)
                        apply()
                    }

                    tasbeeh.binding.countText.alpha = 0.3f
                    tasbeeh.binding.ledIcon.setImageResource(R.drawable.tasbeeh_btn)
                    val d = tasbeeh.resources.getDrawable(R.drawable.led)
                    tasbeeh.binding.countText.background = d
                    tasbeeh.ledEnabled = true
                }
                AdsManager.countAction(tasbeeh)
            }
        }
    }
}
