// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static class Builder {
        // setVideoOptions
        public Builder h(VideoOptions videoOptions) {
            return this;
        }

        // build
        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
