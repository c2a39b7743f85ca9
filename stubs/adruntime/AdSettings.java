// Stands for the ads SDK's client settings; the preference listener clears the changed flag when a
// watched key changes. Nothing here reads the flag, so it is not kept.
package adruntime;

public final class AdSettings {
    public void setChanged(boolean changed) {
    }
}
