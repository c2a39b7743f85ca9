/*
 * Checks that a consent-gathering failure lets ads load only once the consent status is no longer
 * unknown. It runs one task twice against a shared ConsentState and counts loads through a
 * callback.
 */
package app.update

import ads.AdsManager
import android.app.Activity
import app.runner.TaskRunner
import consent.*
import dispatch.ArgPair
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UpdatePiecesTest {
    @Test
    fun consentFailureLoadsAdsOnlyWhenAllowed() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val state = ConsentComponents.of(activity).stateProvider.get() as ConsentState
        val owner = AdsManager(activity, state)
        var loads = 0
        val gather = TaskRunner(5, ArgPair(owner, -1, { _: Any? -> loads++ }))
        // With the status unknown, the run must make no load call. The same runner is reused after
        // the status changes.
        state.consentStatus = ConsentState.UNKNOWN
        gather.run()
        assertEquals(0, loads)
        state.consentStatus = ConsentState.NOT_REQUIRED
        gather.run()
        assertTrue(loads == 1 && owner.adsStarted.get())
        assertEquals(listOf("3: No available form can be built.", "null: null"), ShadowLog.getLogsForTag("Consent gathering fail").map { it.msg })
        assertArrayEquals(intArrayOf(1, 2, 3), IndexMapHolder.ordinals)
    }
}
