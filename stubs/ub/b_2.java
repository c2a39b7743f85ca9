// Stands for the Firebase Realtime Database's DatabaseError: why a read failed.
package ub;

public final class b_2 {
    public static final int NETWORK_ERROR = -24;

    public final int code;

    public b_2(int code) {
        this.code = code;
    }
}
