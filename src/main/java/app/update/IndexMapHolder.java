/*
 * Builds a lookup table once, when the class loads, and publishes it as ordinals: one slot per
 * value of UnboxedEnums.values(3), with positions 0, 1 and 2 holding 1, 2 and 3.
 */
package app.update;

import enums.UnboxedEnums;

public abstract class IndexMapHolder {
    public static final int[] ordinals;

    static {
        // The first table is built but never stored.
        int[] firstMapping = new int[UnboxedEnums.values(2).length];
        try {
            firstMapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            firstMapping[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Any slots past the third are left at 0.
        int[] secondMapping = new int[UnboxedEnums.values(3).length];
        try {
            secondMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        ordinals = secondMapping;
    }
}
