// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final AdListener listener;

    AdLoader(AdListener listener) {
        this.listener = listener;
    }

    // loadAd
    public void a(AdRequest request) {
        AdListener.failLoad(listener);
    }

    public static class Builder {

        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        // forUnifiedNativeAd: never called back, as no ad loads
        public Builder e(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            return this;
        }

        // withAdListener
        public Builder f(AdListener listener) {
            this.listener = listener;
            return this;
        }

        // withNativeAdOptions
        public Builder g(NativeAdOptions options) {
            return this;
        }

        // withNativeAdOptions, the newer options type
        public Builder h(u2.a_2 options) {
            return this;
        }

        // build
        public AdLoader a() {
            return new AdLoader(listener);
        }
    }
}
