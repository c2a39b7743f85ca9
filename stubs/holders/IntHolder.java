// Stands for a library holder of one int value, fixed when it is made.
package holders;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
