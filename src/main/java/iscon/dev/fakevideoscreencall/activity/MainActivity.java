/*
 * Runs the home screen: two image buttons open the add-contact screen and the contact list, a card
 * fills with a native ad when one loads, and an interstitial may follow each tap. onCreate
 * inflates the layout, starts the native ad request and wires the buttons. It also sends the user
 * to the overlay-permission settings when that permission is missing. onResume requests a fresh
 * interstitial each time the screen returns, and finishes the screen when CallState.callActive is
 * set. The interstitial field is shared by loadInterstitialAd, its listener and
 * showInterstitialAd, and is set to null once the ad closes or fails to load.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import iscon.dev.fakevideoscreencall.R;
import iscon.dev.fakevideoscreencall.splashexit.activity.SplashActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Both views are bound in onCreate from R.id.add_contact and R.id.call_list and act only as
     * tap targets.
     */
    ImageView addContactButton,callListButton;

    /**
     * Replaced by loadInterstitialAd on every onResume and set to null by its listener, so a
     * closed or failed ad is not shown again until the next resume loads another.
     */
    private InterstitialAd interstitialAd;

    /**
     * Each call discards the previous interstitial object and starts loading a new one for the
     * unit id in R.string.admob_interstitial. Loading is asynchronous, so isLoaded stays false for
     * a while after this returns.
     */
    private void loadInterstitialAd(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dropping the reference after the ad closes makes showInterstitialAd skip until a
                // new ad is requested.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load also clears the field, so showInterstitialAd sees null instead of
                // an ad that can never become loaded. The error code is written to the log.
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Binds a loaded native ad's assets to the views of the inflated ad layout and then hands the
     * ad to the view. The media slot has three outcomes: video goes to the MediaView, a first
     * image goes to the ImageView, and with neither the empty MediaView stays registered.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // When the ad has video, the MediaView plays it and the static image view is hidden. The
        // empty onVideoEnd callback only defers to the default behaviour.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        } else {
            // Without video, only images.get(0) is drawn, even if the ad offers several images,
            // and the MediaView is hidden so the two slots do not stack.
            if (nativeAd.getImages().size() != 0) {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            } else {
                adView.setMediaView(mediaView);
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered before any text is set, because the lines below fetch the
        // views back through the getters. For example, getBodyView returns the R.id.ad_body view
        // registered here.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // The icon is optional in a native ad, so its view is hidden when the ad has no icon
            // and shown again when it has one. Showing it explicitly matters if the layout starts
            // it hidden.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        // The star view ends hidden whatever the rating. The rating value is still written when
        // the ad has one.
        adView.getStarRatingView().setVisibility(View.GONE);

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // The advertiser view also ends hidden, although its text is set when an advertiser is
        // present.
        adView.getAdvertiserView().setVisibility(View.GONE);

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Shows the interstitial only when the field is set and the SDK reports it loaded. Otherwise
     * the call does nothing, so a tap made before the ad is ready just opens the next screen.
     */
    private void showInterstitialAd()
    {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Requests one native ad for R.string.admob_native and swaps it into container when it
     * arrives. The listener shows cardView only after a successful load. On failure it hides the
     * card and puts R.mipmap.bg on backgroundLayout instead.
     */
    public void loadNativeAd(final LinearLayout backgroundLayout, final LinearLayout cardView, final LinearLayout container){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // The view is inflated with a null parent so it starts unattached. removeAllViews
                // then makes sure the container holds only this ad, replacing any earlier one.
                UnifiedNativeAdView adview = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_med, null);
                populateNativeAd(nativeAd, adview);
                container.removeAllViews();
                container.addView(adview);

            }
        });

        // Video options are left at their builder defaults and attached through NativeAdOptions.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                cardView.setVisibility(View.GONE);
                // On failure the card disappears and the mipmap image fills the background in its
                // place.
                backgroundLayout.setBackgroundResource(R.mipmap.bg);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                cardView.setVisibility(View.VISIBLE);
                // Resource id 0 removes the background, so the fallback image from an earlier
                // failed load does not stay behind the visible card.
                backgroundLayout.setBackgroundResource(0);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public boolean checkOverlayPermission(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <  Build.VERSION_CODES.N) {
            return Settings.canDrawOverlays(this);

        }
        return false;
    }

    @Override
    public void onBackPressed() {

        // Back does not pop this screen. It starts SplashActivity with FLAG_ACTIVITY_CLEAR_TOP, so
        // if a SplashActivity already sits lower in the task, every activity above it is finished
        // and that instance comes forward.
        Intent startMain = new Intent(this, SplashActivity.class);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The three ids are passed in loadNativeAd's parameter order: background layout, card,
        // then ad container.
        loadNativeAd(findViewById(R.id.ll_bg), findViewById(R.id.cv_native_ad), findViewById(R.id.native_ad_container));



        //Initializing the View
        addContactButton = findViewById(R.id.add_contact);
        callListButton = findViewById(R.id.call_list);

        addContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AddContact.class);
                startActivity(intent);

                // Runs after startActivity. If no interstitial has loaded, the tap only opens
                // AddContact.
                showInterstitialAd();

            }
        });

        callListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag is set to false before ContectList starts, so that screen sees
                // it in this state.
                CallState.videoCallFromList = false;
                Intent intent = new Intent(MainActivity.this, ContectList.class);
                startActivity(intent);

                showInterstitialAd();

            }
        });

        //For Permission


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M onward, drawing over other apps needs the user's consent. While it is
            // missing, every onCreate opens the system overlay settings page for this package.
            if (!Settings.canDrawOverlays(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new interstitial is requested on every resume, so returning from AddContact or
        // ContectList readies an ad for the next tap.
        loadInterstitialAd(this);

        //if call comes
        if(CallState.callActive)
        {
            // When CallState.callActive is true, the home screen closes as soon as it comes to the
            // front.
            finish();
        }

    }

}
