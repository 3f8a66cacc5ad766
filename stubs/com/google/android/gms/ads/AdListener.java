// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
package com.google.android.gms.ads;

// A(): closed, C(code): failed to load, J(): left the app, L(): loaded, O(): opened
public abstract class AdListener {
    public void A() {
    }

    public void C(int errorCode) {
    }

    public void J() {
    }

    public void L() {
    }

    public void O() {
    }

    // With no ad server, every load fails as the SDK does offline: C(2), a network error, on the main thread
    static void failLoad(final AdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.C(2);
                }
            }
        });
    }
}
