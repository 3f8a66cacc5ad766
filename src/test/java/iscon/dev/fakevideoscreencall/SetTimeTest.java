/*
 * Checks SetTime for the caller at ContectList.selectedPosition. It shows that caller, and Call
 * Now schedules one AlarmManager alarm for AlarmReceiver after the seek bar's seconds, saves the
 * caller on its own and closes the screen. Delete removes that caller from the saved list.
 */
package iscon.dev.fakevideoscreencall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import iscon.dev.fakevideoscreencall.activity.ContectList;
import iscon.dev.fakevideoscreencall.activity.SetTime;
import iscon.dev.fakevideoscreencall.reciver.AlarmReceiver;

import java.util.List;

import model.CallerInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SetTimeTest {

    SetTime activity;

    @Before
    public void setUp() {
        // Bob at index 1 is selected before the activity is built, because SetTime reads the
        // selection when it starts.
        Callers.save(Callers.ANNA, Callers.BOB);
        ContectList.selectedPosition = 1;
        activity = Robolectric.buildActivity(SetTime.class).setup().get();
    }

    @Test
    public void callNowSetsTheAlarmAtTheChosenDelay() {
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("9123456780", ((TextView) activity.findViewById(R.id.number)).getText().toString());

        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(7);
        assertEquals("Video Call will Start After 7 Seconds !!",
                ((TextView) activity.findViewById(R.id.timetext)).getText().toString());

        // Taken before the click, so the trigger time is at least now + 7000. The 1000 ms delta
        // allows for the time the click takes.
        long now = System.currentTimeMillis();
        activity.findViewById(R.id.callnow).performClick();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(now + 7000, alarms.get(0).getTriggerAtMs(), 1000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        // The picked caller is saved alone, as one CallerInfo object rather than a list, under
        // "caller" in the "pref2" preferences.
        assertEquals("Bob", new Gson().fromJson(RuntimeEnvironment.getApplication()
                .getSharedPreferences("pref2", Context.MODE_PRIVATE).getString("caller", null), CallerInfo.class).getName());
        // SetTime closes itself once the call is scheduled.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesThePickedCaller() {
        // Index 1 is Bob, so only Anna should remain.
        activity.findViewById(R.id.delete).performClick();

        List<CallerInfo> callers = Callers.saved();
        assertEquals(1, callers.size());
        assertEquals("Anna", callers.get(0).getName());
    }
}
