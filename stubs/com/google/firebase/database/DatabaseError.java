// Stands for the Firebase Realtime Database's DatabaseError: why a read failed.
package com.google.firebase.database;

public final class DatabaseError {
    public static final int NETWORK_ERROR = -24;

    public final int code;

    public DatabaseError(int code) {
        this.code = code;
    }
}
