/*
 * Plays a caller's video full screen as the answered fake call. onCreate starts the VideoView on
 * whatever videoPath() returns; SheduledVideoCall overrides that method. The end button goes back
 * to MainActivity, clears CallState.callActive and closes this screen.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import iscon.dev.fakevideoscreencall.R;

public class VideoCall extends AppCompatActivity {

    // the video of the caller that rang
    String videoPath() {
        return Ringing.videoPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);

        VideoView videoView = findViewById(R.id.videoview);
        // Calls the overridable method, so the same screen plays either the ringing caller's video
        // or the caller picked in the list.
        videoView.setVideoPath(videoPath());
        videoView.start();

        findViewById(R.id.call_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoCall.this, MainActivity.class);
                startActivity(intent);

                // The call counts as over only once the user ends it here, not when the video
                // stops playing.
                CallState.callActive = false;

                // Finishing keeps Back on MainActivity from returning to an ended call.
                finish();
            }
        });
    }
}
