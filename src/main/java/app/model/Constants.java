/*
 * Holds a single int constant, zero, assigned in a static block.
 */
package app.model;

public abstract class Constants {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
