/*
 * Shows one saved caller, picked by ContectList.selectedPosition from the list stored as JSON
 * under "caller" in the default preferences. The seek bar sets a delay in seconds. The call-now
 * button saves that delay in "pref", copies the chosen caller to "pref2" (the file Ringing reads),
 * schedules a broadcast to AlarmReceiver and finishes. The delete button removes the caller from
 * the list and writes the whole list back. A native ad loads into a card as on the home screen,
 * without the background swap.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import iscon.dev.fakevideoscreencall.R;
import iscon.dev.fakevideoscreencall.reciver.AlarmReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;

import model.CallerInfo;

public class SetTime extends AppCompatActivity {

    SeekBar seekBar;
    ImageView deleteButton,callNowButton;

    TextView timeText,nameView,numberView;

    /**
     * The starting value is overwritten with the seek bar progress before the call-now handler
     * uses it.
     */
    int delaySeconds = 2000;

    /**
     * Loaded once in onCreate. The delete handler changes this list in place and then saves it
     * whole.
     */
    ArrayList<CallerInfo> callers;

    ImageView profileImage;

    /**
     * Binds the ad assets as MainActivity does: video goes to the MediaView, otherwise the first
     * image, otherwise an empty MediaView. Price, store, stars and advertiser end hidden.
     * setNativeAd must come last, after every view is registered.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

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

        adView.getStarRatingView().setVisibility(View.GONE);

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Reads the JSON stored under key in the default preferences and parses it as a list of
     * CallerInfo. The TypeToken keeps the element type that ArrayList.class alone would lose. If
     * nothing is stored, the string is null and Gson returns null.
     */
    public ArrayList<CallerInfo> loadCallers(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = sharedPrefs.getString(key, null);
        Type type = new TypeToken<ArrayList<CallerInfo>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Serializes the whole list and overwrites the key. apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public void saveCallers(ArrayList<CallerInfo> callers, String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(callers);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Same flow as MainActivity.loadNativeAd, but only the card's visibility changes. The card is
     * hidden on failure and shown on load.
     */
    public void loadNativeAd(final LinearLayout cardView, final LinearLayout container){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // With a null parent the view starts unattached. removeAllViews keeps exactly one
                // ad in the container.
                UnifiedNativeAdView adview = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_med, null);
                populateNativeAd(nativeAd, adview);
                container.removeAllViews();
                container.addView(adview);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                cardView.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                cardView.setVisibility(View.VISIBLE);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Back starts ContectList and then finishes this screen, rather than relying on the back
     * stack.
     */
    @Override
    public void onBackPressed() {

        // go back to the contact list
        Intent contactListActivity = new Intent(this, ContectList.class);
        startActivity(contactListActivity);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_time);

        loadNativeAd(findViewById(R.id.cv_native_ad), findViewById(R.id.native_ad_container));

        //load data
        callers = loadCallers("caller");

        //Initialize UI
        seekBar = findViewById(R.id.seekbar);
        deleteButton = findViewById(R.id.delete);
        callNowButton = findViewById(R.id.callnow);
        profileImage = findViewById(R.id.propic);

        timeText = findViewById(R.id.timetext);
        nameView = findViewById(R.id.name);
        numberView = findViewById(R.id.number);

        // ContectList.selectedPosition must be a valid index into callers. The same index is
        // reused by both the call-now and delete handlers.
        profileImage.setImageURI(Uri.parse(callers.get(ContectList.selectedPosition).getImageUri()));

        nameView.setText(callers.get(ContectList.selectedPosition).getName());
        numberView.setText(callers.get(ContectList.selectedPosition).getNumber());

        callNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Start call receiver

                delaySeconds = seekBar.getProgress();
                SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
                // commit writes synchronously, so the delay and caller are on disk before the
                // alarm is set and the screen closes.
                prefs.edit().putInt("time",delaySeconds).commit();

                SharedPreferences prefs2 = getSharedPreferences("pref2", Context.MODE_PRIVATE);
                // Ringing reads this same "caller" key from "pref2" to fill in the incoming call.
                prefs2.edit().putString("caller", new Gson().toJson(callers.get(ContectList.selectedPosition))).commit();

                Intent intent = new Intent(SetTime.this, AlarmReceiver.class);
                AlarmManager alarm = (AlarmManager) SetTime.this.getSystemService(ALARM_SERVICE);
                // The trigger time is the current time plus delaySeconds * 1000 ms, so a progress
                // of 15 fires about 15000 ms later. RTC_WAKEUP wakes the device if it is asleep.
                // The same target and request code give an equal PendingIntent, so scheduling
                // again replaces a pending alarm.
                alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + (delaySeconds * 1000), PendingIntent.getBroadcast(
                        SetTime.this.getApplicationContext(), 234324243, intent, 0));

                // callActive is cleared while the scheduled call waits to fire.
                CallState.callActive = false;

                // The toast shows the raw seek bar value, which is the delay in seconds.
                Toast.makeText(SetTime.this,"Video Call Will Start In "+delaySeconds,Toast.LENGTH_SHORT).show();

                finish();
            }
        });

        //delete contact
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) removes by position. The shortened list is saved under the same key
                // before the screen closes.
                callers.remove(ContectList.selectedPosition);
                saveCallers(callers,"caller");
                finish();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The label follows the bar as it moves. The delay itself is read only when
                // call-now is tapped.
                timeText.setText("Video Call will Start After "+progress+ " Seconds !!");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


}
