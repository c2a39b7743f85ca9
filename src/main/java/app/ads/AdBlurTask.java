/*
 * Runs one of three ad-support jobs, chosen by the kind that its constructor stores beside a
 * payload of matching type. For an AdOverlay, execute looks up the overlay's bitmap in the shared
 * AdsComponents bitmap store, blurs it with RenderScript when the options allow, and posts the
 * drawable to the main thread. For a Context, it refreshes the static DebugLoggingState flags from
 * the advertising ID client. For an InitializationState, it configures the shared CSI reporter
 * under that state's lock. Nothing is returned; each result lands in shared or posted state.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.AdsComponents;
import com.google.android.gms.ads.internal.BitmapStore;
import com.google.android.gms.ads.internal.InterstitialAdParameters;
import com.google.android.gms.ads.internal.OverlayRunnable;
import com.google.android.gms.ads.internal.util.client.ClientLogger;
import com.google.android.gms.ads.internal.util.client.DebugLoggingState;
import com.google.android.gms.internal.ads.CsiConfig;
import com.google.android.gms.internal.ads.InitializationState;

import java.io.IOException;
import java.util.Map;

import app.runner.AbstractRunnable;
import app.runner.MainThread;

public final class AdBlurTask extends AbstractRunnable {
    /**
     * Branch selector for execute: 0 blurs an overlay bitmap, 1 refreshes debug logging, and any
     * other value, which the InitializationState constructor sets to 2, configures the CSI
     * reporter.
     */
    public final int kind;
    /**
     * Cast in execute to the type that goes with kind, so each constructor sets both fields
     * together.
     */
    public final Object payload;

    public AdBlurTask(Context ctx) {
        this.kind = 1;
        this.payload = ctx;
    }

    /**
     * Any listed failure counts as false. Both flags are set under DebugLoggingState.lock, so
     * readers holding that lock see a matching pair.
     */
    private final void updateAdDebugLogging() {
        boolean isFake;
        try {
            isFake = AdvertisingIdClient.isAdIdFakeForDebugLogging((Context) this.payload);
        } catch (IOException | IllegalStateException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            ClientLogger.error("Fail to get isAdIdFakeForDebugLogging", e);
            isFake = false;
        }
        synchronized (DebugLoggingState.lock) {
            DebugLoggingState.checked = true;
            DebugLoggingState.adIdFakeForDebugLogging = isFake;
        }
        ClientLogger.info("Update ad debug logging enablement as " + isFake);
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                AdOverlay diagnostics = (AdOverlay) this.payload;
                BitmapStore cache = AdsComponents.INSTANCE.bitmapStore;
                Integer bitmapKey = diagnostics.info.options.bitmapKey;
                // The key comes from the overlay's options; a key with no stored bitmap means
                // there is nothing to show.
                Bitmap image = (Bitmap) ((Map) cache.bitmaps).get(bitmapKey);
                if (image == null) {
                    // Returning here posts nothing, so the overlay gets no drawable at all.
                    return;
                }
                InterstitialAdParameters blurConfig = diagnostics.info.options;
                boolean blurEnabled = blurConfig.blurEnabled;
                Context ctx = diagnostics.activity;
                float blurRadius = blurConfig.blurRadius;

                BitmapDrawable blurred;
                // Blur only when enabled and the radius lies in (0, 25]
                if (!blurEnabled || blurRadius <= 0.0f || blurRadius > 25.0f) {
                    blurred = new BitmapDrawable(ctx.getResources(), image);
                } else {
                    try {
                        int width = image.getWidth();
                        int height = image.getHeight();
                        // Input is a same-size copy of the cached bitmap and output starts as a
                        // copy of input; the blur reads one and writes the other.
                        Bitmap input = Bitmap.createScaledBitmap(image, width, height, false);
                        Bitmap output = Bitmap.createBitmap(input);
                        RenderScript rs = RenderScript.create(ctx);
                        // The intrinsic works on four-byte U8_4 pixels.
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        Allocation inputAlloc = Allocation.createFromBitmap(rs, input);
                        Allocation outputAlloc = Allocation.createFromBitmap(rs, output);
                        // RenderScript's blur accepts radii only in (0, 25], which is why the
                        // guard above falls back outside that range; for example, a radius of 30
                        // shows the image unblurred.
                        blur.setRadius(blurRadius);
                        blur.setInput(inputAlloc);
                        blur.forEach(outputAlloc);
                        // forEach writes only into the allocation; copyTo moves the pixels back
                        // into the output bitmap, so it must come before the allocations are
                        // destroyed.
                        outputAlloc.copyTo(output);
                        inputAlloc.destroy();
                        outputAlloc.destroy();
                        blur.destroy();
                        blurred = new BitmapDrawable(ctx.getResources(), output);
                    } catch (RuntimeException e) {
                        blurred = new BitmapDrawable(ctx.getResources(), image);
                    }
                }

                Handler mainHandler = MainThread.handler;
                BitmapDrawable finalBlurred = blurred;
                // The drawable is handed over through MainThread.handler rather than used on this thread.
                mainHandler.post(new OverlayRunnable(this, finalBlurred, 19));
                return;

            case 1:
                updateAdDebugLogging();
                return;

            default:
                // Reached for kind 2 and for any value other than 0 or 1.
                InitializationState loadInfo = (InitializationState) this.payload;
                // The config is built before taking the lock, so only the configure call runs
                // under it.
                CsiConfig csiConfig = new CsiConfig(loadInfo.context, loadInfo.versionInfo.afmaVersion);
                // The reporter is configured under loadInfo.lock. A rejected config is logged
                // and is not rethrown.
                synchronized (loadInfo.lock) {
                    try {
                        AdsComponents.INSTANCE.csiReporter.configure(loadInfo.reporterName, csiConfig);
                    } catch (IllegalArgumentException e) {
                        ClientLogger.warning("Cannot config CSI reporter.", e);
                    }
                }
        }
    }

    public AdBlurTask(InitializationState loadInfo) {
        this.kind = 2;
        this.payload = loadInfo;
    }

    public AdBlurTask(AdOverlay diagnostics) {
        this.kind = 0;
        this.payload = diagnostics;
    }
}
