/*
 * Holds an enabled flag and a scale factor behind one monitor. A negative scale counts as unset,
 * and getScale then returns 1.0; for example, setScale(-1f) makes getScale() return 1.0f.
 */
package app.runner;

public final class ScaleState {
    public boolean enabled;
    public float scale;

    public final synchronized float getScale() {
        return this.isScaleSet() ? this.scale : 1.0f;
    }

    public final synchronized void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final synchronized void setScale(final float scale) {
        this.scale = scale;
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Any value at or above zero counts as set, including the field's default of 0.0f. So before
     * setScale is called, getScale() returns 0.0f, not 1.0f.
     */
    public final boolean isScaleSet() {
        synchronized (this) {
            final float scale = this.scale;
            return scale >= 0.0f;
        }
    }
}
