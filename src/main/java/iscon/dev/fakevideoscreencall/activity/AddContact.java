/*
 * Builds a new fake caller in two steps and stores it with the other saved callers, while a native
 * ad loads into a card at the top of the screen. The image and video picks come back through
 * onActivityResult. There each pick is turned into a file path, and a flag is set only when a path
 * is found. The next button needs both flags before it switches from the media panel to the name
 * and number panel. On submit, the caller list read from default shared preferences in onCreate
 * gets one more CallerInfo. The list is written back under the key "caller" as JSON, and the
 * contact list screen is opened.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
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

import java.util.ArrayList;

import model.CallerInfo;

public class AddContact extends AppCompatActivity {

    ImageView backButton, addImageView, addVideoView;
    /**
     * The URIs are the raw picker results; the paths resolved from them are what gets stored in
     * CallerInfo and shown by Glide.
     */
    Uri imageUri, videoUri;
    String imagePath, videoPath;
    /**
     * Each flag is set by the latest pick of its kind and cleared when that pick has no file path;
     * together they gate the next button.
     */
    boolean imageSelected, videoSelected;
    CardView nextButton, submitButton;
    LinearLayout layoutAddMedia,layoutSubmit;
    EditText nameField, numberField;
    /**
     * Holds whatever loadContacts returned in onCreate, which is null when nothing has been saved
     * under "caller" yet.
     */
    ArrayList<CallerInfo> contacts;

    /**
     * Asks the content resolver for the single DATA column of the picked item and returns its
     * first row. The result is null when the query gives no cursor, the column is absent or there
     * are no rows. Both pickers use this, so a null result is how a pick is rejected.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // Using -1 for a null cursor lets the one check below cover both a missing cursor and
            // a missing column.
            int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex != -1 && cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
    /**
     * Binds one loaded native ad to the views of the inflated ad layout. It first chooses between
     * video and still image for the main asset. It then registers each asset view with the ad view
     * and fills in the text and icon. Only after that does it hand the ad to the view.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Check whether the native ad has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

            // The callback only forwards to the default handler, so video end has no effect of its
            // own here.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                    super.onVideoEnd();
                }
            });
        } else {
            // Without video, the first image is shown only when the ad carries at least one;
            // otherwise the media view is kept as the main asset.
            if (nativeAd.getImages().size() != 0) {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            } else {
                adView.setMediaView(mediaView);
            }
        }

        // Registering each child view tells the ad view which view displays which asset; the casts
        // below assume the layout uses these widget types.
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
        // An ad without an icon hides the icon view rather than leaving an empty image.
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
        // Called last, so every asset view registered above is already in place when the ad is
        // attached.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Reads the JSON stored under the key and turns it back into a list. When the key is missing,
     * getString returns null, and Gson returns null for a null string. Callers must therefore
     * handle a null list.
     */
    public ArrayList<CallerInfo> loadContacts(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String jsonString = sharedPreferences.getString(key, null);
        // The anonymous TypeToken keeps the generic element type, so Gson builds CallerInfo
        // objects rather than generic maps.
        java.lang.reflect.Type type = new TypeToken<ArrayList<CallerInfo>>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Serializes the whole list and overwrites the key, so the stored value always equals the list
     * passed in. apply updates memory at once and writes to disk in the background.
     */
    public void saveContacts(ArrayList<CallerInfo> contacts, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonString = gson.toJson(contacts);
        editor.putString(key, jsonString);
        editor.apply();
    }

    /**
     * Requests one native ad, using the unit id from string resources. When it arrives, it is
     * inflated, bound by populateNativeAd and swapped into the container. The listener only shows
     * or hides the outer card, hiding it on failure and showing it on load.
     */
    public void loadNativeAd(final LinearLayout adCard, final LinearLayout adContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.s_ad_unit_admob_med, null);
                populateNativeAd(nativeAd, adView);

                // Clearing first leaves the container holding only the newest ad view.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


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

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves the earlier URI, path and
     * flag unchanged. Request code 1 is the image picker and 2 is the video picker, both started
     * in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Select Image from gallery
                    imageUri = data.getData();
                    // A picked image whose URI does not resolve to a file path is refused with a
                    // toast and its flag cleared, even though a URI was returned.
                    imagePath = getFilePathFromUri(this, imageUri);
                    if (imagePath != null) {
                        addImageView.setImageURI(imageUri);
                        imageSelected = true;
                    } else {
                        Toast.makeText(this, "Invalid Image Please Try Another Image !!", Toast.LENGTH_SHORT).show();
                        imageSelected = false;
                    }
                    break;
                case 2:
                    // Select video from gallery
                    videoUri = data.getData();
                    videoPath = getFilePathFromUri(this, videoUri);
                    if (videoPath != null) {
                        videoSelected = true;
                        // The preview is loaded from the resolved file path, not the URI, so it
                        // shows only once a path has been found.
                        Glide.with(AddContact.this).load(videoPath).into(addVideoView);
                    } else {
                        Toast.makeText(this, "invalid Video Please Try Another Video !!", Toast.LENGTH_SHORT).show();
                        videoSelected = false;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);

        final LinearLayout adCard = findViewById(R.id.cv_native_ad);
        final LinearLayout adContainer = findViewById(R.id.native_ad_container);
        // The ad request runs asynchronously and does not hold up binding the form views below.
        loadNativeAd(adCard, adContainer);


        backButton = findViewById(R.id.back);
        addImageView = findViewById(R.id.addimg);
        addVideoView = findViewById(R.id.addvideo);
        nextButton = findViewById(R.id.next);
        layoutAddMedia = findViewById(R.id.ll1);
        layoutSubmit  = findViewById(R.id.ll2);
        nameField = findViewById(R.id.name);
        numberField = findViewById(R.id.number);
        submitButton = findViewById(R.id.submit);
        // This empty list is replaced at once by the stored one, which may be null; the submit
        // handler covers that case.
        contacts = new ArrayList<>();
        // Load cached contacts from shared preferences
        contacts = loadContacts("caller");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gallery = new Intent(Intent.ACTION_PICK);
                gallery.setType("image/*");
                // Request code 1 must match case 1 in onActivityResult.
                startActivityForResult(gallery, 1);
            }
        });

        addVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                gallery.setType("video/*");
                // Request code 2 must match case 2 in onActivityResult; the chooser wraps the
                // video pick intent.
                startActivityForResult(Intent.createChooser(gallery, "Select Video"), 2);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both media flags must be true; otherwise the media panel stays visible and a
                // toast asks for both.
                if (imageSelected && videoSelected) {
                    layoutAddMedia.setVisibility(View.GONE);
                    layoutSubmit.setVisibility(View.VISIBLE);
                } else {
                    layoutAddMedia.setVisibility(View.VISIBLE);
                    layoutSubmit.setVisibility(View.GONE);
                    Toast.makeText(AddContact.this, "Add Image and Video First!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the name is not empty, the number is not empty, then the
                // number is exactly 10 characters. For example, "12345" passes the second check
                // but gets a field error at the third. Only the length is checked, not whether the
                // characters are digits.
                if (nameField.length() != 0) {
                    if (numberField.length() != 0) {
                        if (numberField.length() == 10) {
                            String number = numberField.getText().toString();
                            String name = nameField.getText().toString();

                            // saving caller detais in arreylist
                            CallerInfo caller = new CallerInfo(name, number, imagePath, videoPath);
                            // A null list means nothing was saved yet, so a new list with just
                            // this caller is created before saving.
                            if (contacts == null) {
                                contacts = new ArrayList<CallerInfo>();
                                contacts.add(caller);
                                // Saving caller details in shared preferances
                                saveContacts(contacts, "caller");
                                Intent contactListActivity = new Intent(AddContact.this, ContectList.class);
                                startActivity(contactListActivity);
                                // Finishing means going back from the list does not return to this
                                // filled-in form.
                                finish();
                            } else {
                                contacts.add(caller);
                                // saving caller detais in shared preferances
                                saveContacts(contacts, "caller");
                                Intent contactListActivity = new Intent(AddContact.this, ContectList.class);
                                startActivity(contactListActivity);
                                finish();
                            }

                        } else {
                            numberField.setError("Please Enter 10 Degits");
                        }
                    } else {
                        Toast.makeText(AddContact.this, "Please Enter The Number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddContact.this, "Please Enter The Name", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
