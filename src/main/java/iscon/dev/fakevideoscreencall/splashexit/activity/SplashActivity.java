/*
 * First screen the user sees; it has a single Start button that opens MainActivity.
 */
package iscon.dev.fakevideoscreencall.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import iscon.dev.fakevideoscreencall.R;
import iscon.dev.fakevideoscreencall.activity.MainActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // This screen does not finish itself, so it stays in the back stack and Back from
                // MainActivity returns here.
                startActivity(intent);
            }
        });
    }
}
