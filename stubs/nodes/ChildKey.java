// Stands for the realtime database's ChildKey: the name of one child.
package nodes;

public final class ChildKey {
    public final String name;

    public ChildKey(String name) {
        this.name = name;
    }
}
