// Stands for a CameraX camera quirk that carries a value (the setting the workaround applies).
package quirks;

public class ValueQuirk {
    public Object value;
}
