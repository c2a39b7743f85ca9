/*
 * Posts a notification when a broadcast arrives, then plays an audio clip. onReceive gets the
 * notification manager and builds a pending intent that opens Splash when the notification is
 * tapped. On API 26 and later it first registers a channel with lights and vibration, then creates
 * a builder tied to that channel; older versions use the plain builder. The body text comes from
 * the intent's "message" extra, and the sound starts only after the notification has been posted.
 */
package com.quarerel.tasbeeh_counter.calvirio.notificationreceiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.splashScreen.Splash
import app.util.ApiCompat
import notifications.VibrationEffects

class NotificationReceiver : BroadcastReceiver() {
    lateinit var notificationManager: NotificationManager
    val channelId = "QiblaCompass"
    val channelName= "Qibla Compass"
    lateinit var notificationChannel : NotificationChannel
    lateinit var notificationBuilder : Notification.Builder


    override fun onReceive(context: Context?, intent: Intent?) {
        notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Request code 0 with FLAG_IMMUTABLE. The target intent carries no extras, so tapping the
        // notification opens Splash without the message.
        val intentPendingIntentA = PendingIntent.getActivity(
            context, 0, Intent(context, Splash::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffects.prepare()
            // The builder below uses the same channelId. On API 26 and later, a builder that names
            // a channel which was never created is not shown.
            notificationChannel = ApiCompat.createChannel(channelId, channelName)
            ApiCompat.enableLights(notificationChannel)
            ApiCompat.applyGreenLight(notificationChannel)
            ApiCompat.enableVibration(notificationChannel)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder = VibrationEffects.newBuilder(context, channelId)
        } else {
            notificationBuilder = Notification.Builder(context)
        }

        notificationBuilder.apply {
            setSmallIcon(R.drawable.ic_app_icon)
            setContentTitle("Prayer Time Alert !")
            setContentText(intent!!.getStringExtra("message"))
            setLargeIcon(BitmapFactory.decodeResource(context.resources,R.drawable.ic_app_icon))
            setContentIntent(intentPendingIntentA)
        }
        // The id is fixed, so a new alert replaces one that is still showing instead of stacking
        // beside it.
        notificationManager.notify(1234,notificationBuilder.build())

        val mp = MediaPlayer.create(context,R.raw.azan)
        // Releases the player when playback ends, because no other reference to it is kept.
        mp.setOnCompletionListener { it.release() }
        mp.start()




    }
}
