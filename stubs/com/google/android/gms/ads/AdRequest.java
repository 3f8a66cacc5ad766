// Stand-in for the Google Mobile Ads SDK (not served here), under the shrunk names the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        // build
        public AdRequest d() {
            return new AdRequest();
        }
    }
}
