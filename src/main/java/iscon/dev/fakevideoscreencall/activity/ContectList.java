/*
 * Shows the callers saved under the key "caller" in a list and opens the next screen for the
 * tapped one. Tapping an item stores its index in the static selectedPosition field. It then
 * starts SheduledVideoCall or SetTime, depending on CallState.videoCallFromList, and tries to show
 * an interstitial. A native ad loads into a card much as in AddContact, using a smaller layout. A
 * new interstitial is requested on every resume. The screen closes itself on resume whenever
 * CallState.callActive is set.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import iscon.dev.fakevideoscreencall.R;

import java.util.ArrayList;

import adapter.ContactAdapter;
import model.CallerInfo;

public class ContectList extends AppCompatActivity {

    ImageView backButton;
    /**
     * Null when nothing is stored; in that case no adapter is set.
     */
    public ArrayList<CallerInfo> contacts;
    ListView contactListView;
    /**
     * Written on each item click; being static, it can be read by other classes without an
     * instance of this activity.
     */
    public static int selectedPosition;
    TextView noContactText;
    /**
     * Set to null when the ad closes or fails, so showInterstitialAd skips it until onResume loads
     * a new one.
     */
    private InterstitialAd interstitialAd;

    /**
     * Creates a new interstitial each call, replacing any earlier one, and starts loading it with
     * a default request.
     */
    private void loadInterstitialAd(final Context ctx) {
        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(ctx.getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: "+errorCode);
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
     * Binds a native ad to the small layout. The video callback is registered before checking
     * whether there is video. Optional assets that are absent are made INVISIBLE rather than GONE,
     * so they keep their space in the layout.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Check whether the native ad has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // The first image is used as the main asset when the ad has no video.
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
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
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // Rating and advertiser become visible only when the ad supplies them.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows the ad only when it exists and has finished loading; otherwise the tap goes through
     * with no ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Same reading as in AddContact, so it returns null when the key has never been saved.
     */
    public ArrayList<CallerInfo> loadContacts(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String jsonString = sharedPreferences.getString(key, null);
        java.lang.reflect.Type type = new TypeToken<ArrayList<CallerInfo>>() {}.getType();
        return gson.fromJson(jsonString, type);
    }
    /**
     * Requests a native ad for the small layout and swaps it into the container. Any exception
     * while inflating or binding is caught, so the container keeps its earlier content. The card
     * is hidden on failure and shown on load.
     */
    public void loadNativeAd(final LinearLayout adCard, final LinearLayout adContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                try {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
                    populateNativeAd(nativeAd, adView);

                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } catch (Exception e) {

                }
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        // These options come from the nativead package, unlike the format classes used for the ad
        // itself.
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                adCard.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adCard.setVisibility(View.VISIBLE);
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contect_list);

        final LinearLayout adCard = findViewById(R.id.cv_native_ad);
        final LinearLayout adContainer = findViewById(R.id.native_ad_container);
        loadNativeAd(adCard, adContainer);


        backButton = findViewById(R.id.back);
        contactListView = findViewById(R.id.listview);
        noContactText = findViewById(R.id.tv_no_contact);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load cached contacts from shared preferences
        contacts = loadContacts("caller");
        // A null or empty list shows the "no contact" text and a toast instead of the list.
        if (contacts != null && contacts.size()>0){
            ContactAdapter contactAdapter = new ContactAdapter(this, contacts);
            contactListView.setAdapter(contactAdapter);
            contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The index is stored before either screen starts, so the next screen can read
                    // which caller was tapped.
                    selectedPosition = position;
                    // In the video call branch this screen stays open, while the SetTime branch
                    // finishes it. In both branches the interstitial is shown after the next
                    // activity is started.
                    if (CallState.videoCallFromList){
                        Intent videoCall = new Intent(ContectList.this,SheduledVideoCall.class);
                        startActivity(videoCall);
                        showInterstitialAd();
                    }else{
                        Intent setTime = new Intent(ContectList.this, SetTime.class);
                        startActivity(setTime);
                        showInterstitialAd();
                        finish();
                    }
                }
            });
            contactListView.setVisibility(View.VISIBLE);
            noContactText.setVisibility(View.GONE);

        }else{
            Toast.makeText(ContectList.this,"Please Add Caller First",Toast.LENGTH_SHORT).show();
            contactListView.setVisibility(View.GONE);
            noContactText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(this);
        if (CallState.callActive) {
            finish();
        }
    }
}
