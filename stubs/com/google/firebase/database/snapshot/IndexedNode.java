// Stands for the Firebase Realtime Database's IndexedNode: a node (X) whose children can be walked.
package com.google.firebase.database.snapshot;

import java.util.Iterator;

public final class IndexedNode implements Iterable<NamedNode> {
    public final Node X;

    public IndexedNode(Node node) {
        this.X = node;
    }

    @Override
    public Iterator<NamedNode> iterator() {
        return X.children().iterator();
    }
}
