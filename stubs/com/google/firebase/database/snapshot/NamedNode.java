// Stands for the Firebase Realtime Database's NamedNode: a child node with its key.
package com.google.firebase.database.snapshot;

public final class NamedNode {
    public final String name;
    public final Node node;

    public NamedNode(String name, Node node) {
        this.name = name;
        this.node = node;
    }
}
