// Stands for the ads SDK's listener for events of an ad's web view (event, code, message, flag).
package com.google.android.gms.internal.ads;

public interface WebViewEventListener {
    void onEvent(String event, int code, String message, boolean flag);
}
