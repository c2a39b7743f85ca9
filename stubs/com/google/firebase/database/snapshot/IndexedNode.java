// Stands for the Firebase Realtime Database's IndexedNode: a node whose children can be walked.
package com.google.firebase.database.snapshot;

import java.util.Iterator;

public final class IndexedNode implements Iterable<NamedNode> {
    public final Node node;

    public IndexedNode(Node node) {
        this.node = node;
    }

    @Override
    public Iterator<NamedNode> iterator() {
        return node.children().iterator();
    }
}
