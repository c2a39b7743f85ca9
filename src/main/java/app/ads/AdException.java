/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package app.ads;

public final class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }

    public AdException(String message, Throwable cause) {
        super(message, cause);
    }
}
