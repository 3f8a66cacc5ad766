// Stand-in for the Google Mobile Ads SDK (not served here): its newer native ad options, known only by
// their shrunk names, that ContectList hands to AdLoader.Builder.h.
package u2;

import com.google.android.gms.ads.VideoOptions;

public class a_2 {

    public static class a_3 {
        // setVideoOptions
        public a_3 g(VideoOptions videoOptions) {
            return this;
        }

        // build
        public a_2 a() {
            return new a_2();
        }
    }
}
