// Stands for Kotlin's Unit value as the location coroutines return it.
package unitvalue;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
