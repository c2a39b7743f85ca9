package com.bumptech.glide

import android.app.Activity
import android.os.Looper
import adsettings.AdSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsHelperTest {
    @Test
    fun countsEveryActionAndAsksForAnAdOnlyWhileAdsAreOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val count = d_2.d
        AdSettings.appAdsEnabled = false
        d_2.s(activity)
        AdSettings.appAdsEnabled = true
        d_2.s(activity)
        d_2.s(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count + 3, d_2.d)
        assertEquals(listOf("ActivitiesAdPreviousLoading", "ActivitiesAdFailedToLoad"), ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }
}
