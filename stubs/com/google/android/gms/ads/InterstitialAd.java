// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    // setAdUnitId
    public void f(String adUnitId) {
    }

    // loadAd: fails; the listener is read on the main thread, once the caller has set it
    public void c(AdRequest request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener.failLoad(listener);
            }
        });
    }

    // setAdListener
    public void d(AdListener listener) {
        this.listener = listener;
    }

    // isLoaded
    public boolean b() {
        return false;
    }

    // show: there is never an ad to show
    public void i() {
    }
}
