// Stands for the ads SDK's math helper: linear interpolation from start toward end by fraction,
// lerp(end, start, fraction, base) = base + fraction * (end - start).
package com.google.android.gms.internal.ads;

public final class MathHelper {
    private MathHelper() {
    }

    public static float lerp(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }
}
