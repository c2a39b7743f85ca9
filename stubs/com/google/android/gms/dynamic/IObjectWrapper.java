// Stands for Play services' IObjectWrapper: the binder interface an object travels in.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
