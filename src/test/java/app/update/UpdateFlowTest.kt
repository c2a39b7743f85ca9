/*
 * Checks the in-app update flow from the splash activity. UpdateFlowAction takes update info and
 * starts the flow type named by its string argument only when an update is offered. A flexible
 * flow reports install states through the manager's listener registry. UpdateSnackbarHandler
 * reacts only to the later state, showing "New update is ready!" with an Install action once the
 * main looper runs.
 */
package app.update

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appupdate.UpdateInfo
import appupdate.UpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.quarerel.tasbeeh_counter.splashScreen.Splash
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    /**
     * Collects the text of visible TextViews depth-first, so snackbar content can be found from
     * the decor view.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.isShown) listOf(view.text.toString()) else listOf()

    @Test
    fun noUpdateStartsNothingOfferedUpdateStartsChosenFlowAndInstallStateShowsBar() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val immediate = UpdateManagerFactory.create(splash)
        val task = immediate.appUpdateInfo
        shadowOf(Looper.getMainLooper()).idle()
        // The factory's own info offers no update, so no flow starts (-1); an info with version 2
        // for this package starts flow type 1, matching the "1" argument.
        UpdateFlowAction("1", immediate, splash, UpdateSnackbarHandler(splash, "1")).invoke(task.result)
        assertEquals(-1, immediate.startedFlowType)
        UpdateFlowAction("1", immediate, splash, UpdateSnackbarHandler(splash, "1")).invoke(UpdateInfo(splash.packageName, 2))
        assertEquals(1, immediate.startedFlowType)
        val flexible = UpdateManagerFactory.create(splash)
        UpdateFlowAction("0", flexible, splash, UpdateSnackbarHandler(splash, "0")).invoke(UpdateInfo(splash.packageName, 2))
        assertEquals(0, flexible.startedFlowType)
        // State 6 neither finishes the activity nor shows the Install action; state 11 shows the
        // snackbar only after the looper idles.
        flexible.listenerRegistry.report(InstallState(6))
        assertFalse(splash.isFinishing)
        assertFalse(texts(splash.window.decorView).contains("Install"))
        flexible.listenerRegistry.report(InstallState(11))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(splash.window.decorView).containsAll(listOf("New update is ready!", "Install")))
    }
}
