/*
 * Runs a whole fake call under Robolectric. SetTime schedules Bob's call, the alarm is fired by
 * hand, AlarmReceiver marks the call active and starts Ringing, and Ringing is either picked up
 * into VideoCall or cut. Each ending must reopen MainActivity, clear CallState.callActive and
 * finish the screen. ring takes a Runnable that runs between scheduling and firing, so a test can
 * change state inside that window.
 */
package iscon.dev.fakevideoscreencall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import iscon.dev.fakevideoscreencall.activity.CallState;
import iscon.dev.fakevideoscreencall.activity.ContectList;
import iscon.dev.fakevideoscreencall.activity.MainActivity;
import iscon.dev.fakevideoscreencall.activity.Ringing;
import iscon.dev.fakevideoscreencall.activity.SetTime;
import iscon.dev.fakevideoscreencall.activity.VideoCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * Every media source gets a 1000 ms duration and no preparation delay, so the ringtone can
     * prepare without a real sound file.
     */
    @Before
    public void setUp() {
        // the host's part: the phone has its notification sound
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Bob's call scheduled in SetTime, and its alarm fired: Ringing comes up
    private Ringing ring(Runnable beforeAlarm) {
        // Two callers with Bob at index 1, so the selected position is not the default 0.
        Callers.save(Callers.ANNA, Callers.BOB);
        ContectList.selectedPosition = 1;
        SetTime setTime = Robolectric.buildActivity(SetTime.class).setup().get();
        ((SeekBar) setTime.findViewById(R.id.seekbar)).setProgress(7);
        // With the seek bar at 7 this schedules the alarm about 7 seconds ahead; the test does not
        // wait for it.
        setTime.findViewById(R.id.callnow).performClick();
        beforeAlarm.run();
        AlarmManager alarmManager = (AlarmManager) setTime.getSystemService(Context.ALARM_SERVICE);
        // Fires the next scheduled alarm at once, which broadcasts its PendingIntent.
        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).peekNextScheduledAlarm());
        // Runs the broadcast's delivery and AlarmReceiver.onReceive, which are queued on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CallState.callActive);
        // AlarmReceiver starts Ringing from the application context with FLAG_ACTIVITY_NEW_TASK,
        // so the intent is read from the application, not from SetTime.
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Ringing.class.getName(), ringing.getComponent().getClassName());
        Ringing activity = Robolectric.buildActivity(Ringing.class, ringing).setup().get();
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("9123456780", ((TextView) activity.findViewById(R.id.number)).getText().toString());
        return activity;
    }

    /**
     * Shared by the cut and end paths, so both must leave the same state behind.
     */
    private void assertEnded(Activity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CallState.callActive);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmRingsAndPickUpPlaysTheCallersVideo() {
        Ringing ringing = ring(() -> {});
        ringing.findViewById(R.id.call_picup).performClick();

        Intent next = shadowOf(ringing).getNextStartedActivity();
        assertEquals(VideoCall.class.getName(), next.getComponent().getClassName());
        VideoCall call = Robolectric.buildActivity(VideoCall.class, next).setup().get();
        ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.videoview));
        // VideoCall plays Ringing.videoPath, so Bob's path here shows that the path set while
        // ringing carried through.
        assertEquals("/sdcard/DCIM/bob.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        call.findViewById(R.id.call_end).performClick();
        assertEnded(call);
    }

    @Test
    public void cutEndsTheCall() {
        Ringing ringing = ring(() -> {});
        ringing.findViewById(R.id.call_cut).performClick();
        assertEnded(ringing);
    }

    @Test
    public void deletingAnEarlierCallerOrHavingNoSoundStillLetsTheCallRingAndEnd() {
        Ringing ringing = ring(() -> {
            // Clears the media info provider set in setUp, so the ringtone source becomes unknown
            // to ShadowMediaPlayer.
            ShadowMediaPlayer.resetStaticState(); // no notification sound
            ContectList.selectedPosition = 0;
            // A second SetTime, with index 0 selected, deletes Anna from the saved list.
            Robolectric.buildActivity(SetTime.class).setup().get().findViewById(R.id.delete).performClick();
        });
        ringing.findViewById(R.id.call_cut).performClick();
        assertEnded(ringing);
    }
}
