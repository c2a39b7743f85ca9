/*
 * Static one-line helpers that set up notification channels, look up a sticky broadcast, and set
 * or clear fields on Configuration, StrictMode builders and BitmapFactory.Options. Each forwards
 * to a single platform call or field write with no SDK check of its own. Callers must make sure
 * the running API level has the member used.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.os.StrictMode;

// Thin wrappers around platform calls that need newer API levels.
public abstract class ApiCompat {

    public static void enableVibration(NotificationChannel nc) { nc.enableVibration(true); }

    public static void enableLights(NotificationChannel nc) { nc.enableLights(true); }

    public static void applyGreenLight(NotificationChannel nc) { nc.setLightColor(Color.GREEN); }

    public static NotificationChannel getAvailabilityChannel(NotificationManager nm) {
        // Uses the same channel id as createAvailabilityChannel, so it finds that channel once it
        // is registered; it returns null before then.
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Builds the channel object only; it still has to be passed to NotificationManager before
        // lookups find it.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createChannel(String id, String name) {
        // Every channel made here gets IMPORTANCE_HIGH, whatever its id.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerExportedReceiver(Context ctx, IntentFilter filter) {
        // With a null receiver nothing is registered. The call just returns the current sticky
        // Intent matching the filter, or null, and the flag keeps it not exported.
        return ctx.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }

    public static void applyUnbufferedIoPolicy(StrictMode.ThreadPolicy.Builder builder) {
        // Only adds unbuffered I/O detection to the builder; nothing takes effect until the policy
        // is built and installed.
        builder.detectUnbufferedIo();
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace cs) {
        opts.inPreferredColorSpace = cs;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        // Null leaves the decoder to choose the color space.
        opts.inPreferredColorSpace = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options opts) {
        // The out fields are written by a decode. Clearing them means any value seen afterward
        // came from a later decode of these Options.
        opts.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }

}
