// Stands for the consent SDK's internal error: a message and an error code, turned into the
// public FormError for callbacks.
package consent;

public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(String message, int code) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
