/*
 * Checks ContectList under Robolectric. Saved callers appear as rows, tapping one records its
 * position and opens SetTime, or SheduledVideoCall when CallState.videoCallFromList is set. An
 * empty store hides the list and shows a prompt instead.
 */
package iscon.dev.fakevideoscreencall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import iscon.dev.fakevideoscreencall.activity.CallState;
import iscon.dev.fakevideoscreencall.activity.ContectList;
import iscon.dev.fakevideoscreencall.activity.SetTime;
import iscon.dev.fakevideoscreencall.activity.SheduledVideoCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ContectListTest {

    @After
    public void tearDown() {
        // The flag is static and is not reset between tests here, so it is cleared after each one
        // to keep the next test on the default path.
        CallState.videoCallFromList = false;
    }

    // the list laid out as on the screen
    private ListView showList(ContectList activity) {
        ListView list = activity.findViewById(R.id.listview);
        // ListView creates its row views only after measure and layout; without these calls
        // getChildCount is 0. An 800-pixel height leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private Intent tapSecondRow(ContectList activity, ListView list) {
        // Taps position 1 with id 1, the second row, i.e. Bob.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, ContectList.selectedPosition);
        // Which activity opens depends on CallState.videoCallFromList, so callers check the class.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsCallersAndTapOpensSetTimeForTheTappedOne() {
        Callers.save(Callers.ANNA, Callers.BOB);
        ContectList activity = Robolectric.buildActivity(ContectList.class).setup().get();
        ListView list = showList(activity);

        assertEquals(2, list.getChildCount());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("9123456780", ((TextView) list.getChildAt(1).findViewById(R.id.number)).getText().toString());
        // The "no contact" text is hidden whenever the list has callers.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_contact).getVisibility());
        assertEquals(SetTime.class.getName(), tapSecondRow(activity, list).getComponent().getClassName());
    }

    @Test
    public void withSecondFlagTapPlaysTheTappedCallersVideo() {
        // Set before the activity is built and tapped, so the tap goes to the video instead of
        // scheduling.
        CallState.videoCallFromList = true;
        Callers.save(Callers.ANNA, Callers.BOB);
        ContectList activity = Robolectric.buildActivity(ContectList.class).setup().get();
        Intent next = tapSecondRow(activity, showList(activity));
        assertEquals(SheduledVideoCall.class.getName(), next.getComponent().getClassName());

        SheduledVideoCall call = Robolectric.buildActivity(SheduledVideoCall.class, next).setup().get();
        ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.videoview));
        // Bob's path comes from the saved list at selectedPosition 1.
        assertEquals("/sdcard/DCIM/bob.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void noCallersHidesTheListAndAsksForOne() {
        // Nothing is saved first, so the store has no "caller" key.
        ContectList activity = Robolectric.buildActivity(ContectList.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_contact).getVisibility());
        assertEquals("Please Add Caller First", ShadowToast.getTextOfLatestToast());
    }
}
