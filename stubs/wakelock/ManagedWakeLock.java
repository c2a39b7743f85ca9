// Stands for Play services' WakeLock: a reference-counted wrapper of a partial PowerManager wake
// lock. Holds are counted in heldCount; keyed holds are also kept per key.
package wakelock;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;

public final class ManagedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int heldCount;
    private final HashMap<String, Integer> keyedHolds = new HashMap<>();
    private final PowerManager.WakeLock wakeLock;

    public ManagedWakeLock(Context context, String tag) {
        this.tag = tag;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        this.wakeLock.setReferenceCounted(false);
    }

    public boolean isHeld() {
        synchronized (lock) {
            return heldCount > 0;
        }
    }

    /** Drops one hold; the last one releases the system wake lock. */
    public void releaseOnce() {
        synchronized (lock) {
            if (heldCount == 0) {
                return;
            }
            heldCount--;
            if (heldCount == 0 && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /** Drops every keyed hold; holds taken without a key stay. */
    public void releaseAll() {
        synchronized (lock) {
            for (int count : keyedHolds.values()) {
                heldCount = Math.max(0, heldCount - count);
            }
            keyedHolds.clear();
            if (heldCount == 0 && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
