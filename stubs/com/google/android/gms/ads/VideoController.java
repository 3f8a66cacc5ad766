// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
package com.google.android.gms.ads;

public class VideoController {

    // hasVideoContent
    public boolean a() {
        return false;
    }

    // setVideoLifecycleCallbacks
    public void b(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        // onVideoEnd
        public void a() {
        }
    }
}
