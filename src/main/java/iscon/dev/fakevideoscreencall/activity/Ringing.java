/*
 * Shows a full-screen incoming call for the caller stored as JSON under "caller" in the "pref2"
 * preferences, while the default notification sound plays and the answer and decline buttons
 * animate. Answering stops the sound, opens VideoCall and finishes this screen. Declining stops
 * the sound, opens MainActivity, clears CallState.callActive and finishes.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import iscon.dev.fakevideoscreencall.R;

import model.CallerInfo;

public class Ringing extends AppCompatActivity {
    ImageView profileImage;
    TextView nameView, numberView;

    /**
     * Static, so it keeps the last caller's video path after this screen finishes. It is left
     * unchanged when no caller is stored.
     */
    public static String videoPath;

    Ringtone ringtone;

    //Create buttons
    ImageView pickupButton, cutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ringing);

        SharedPreferences prefs = getSharedPreferences("pref2", Context.MODE_PRIVATE);

        // Gson returns null for a null string, so when nothing is stored the views keep their
        // layout defaults and videoPath is not touched.
        CallerInfo caller = new Gson().fromJson(prefs.getString("caller", null), CallerInfo.class);

        //Play the default notification sound
        try {
            // Any failure here is caught and only printed, so the screen still opens silently. In
            // that case ringtone may stay null.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //UI related
        profileImage = findViewById(R.id.propic);
        nameView = findViewById(R.id.name);
        numberView = findViewById(R.id.number);
        pickupButton = findViewById(R.id.call_picup);
        cutButton = findViewById(R.id.call_cut);

        //animation
        pickupButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_translate));
        cutButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_translate2));

        if(caller!=null)
        {
            //call info
            profileImage.setImageURI(Uri.parse(caller.getImageUri()));
            nameView.setText(caller.getName());
            numberView.setText(caller.getNumber());
            videoPath = caller.getVideoPath();
        }

        pickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The null check covers the case where the ringtone lookup failed above.
                if (ringtone != null) ringtone.stop();

                //load video call
                Intent intent = new Intent(Ringing.this, VideoCall.class);
                startActivity(intent);
                finish();


            }
        });

        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ringtone != null) ringtone.stop();
                Intent intent = new Intent(Ringing.this, MainActivity.class);
                startActivity(intent);

                // The flag is cleared before finishing, so the MainActivity just started does not
                // close itself in onResume.
                CallState.callActive = false;

                finish();
            }
        });


    }
}
