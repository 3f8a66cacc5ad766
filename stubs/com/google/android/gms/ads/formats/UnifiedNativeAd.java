// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
// No ad ever loads here, so nothing makes one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {

    // advertiser
    public abstract String a();

    // body
    public abstract String b();

    // call to action
    public abstract String c();

    // headline
    public abstract String d();

    // icon
    public abstract Image e();

    // images
    public abstract List<Image> f();

    // price
    public abstract String g();

    // star rating
    public abstract Double h();

    // store
    public abstract String i();

    // video controller
    public abstract VideoController j();

    public abstract static class Image {
        // drawable
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        // onUnifiedNativeAdLoaded
        void x(UnifiedNativeAd nativeAd);
    }
}
