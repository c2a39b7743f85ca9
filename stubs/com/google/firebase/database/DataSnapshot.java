// Stands for the Firebase Realtime Database's DataSnapshot: the data at one location (node) and its key.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;

public final class DataSnapshot {
    public final String key;
    public final IndexedNode node;

    public DataSnapshot(String key, IndexedNode node) {
        this.key = key;
        this.node = node;
    }
}
