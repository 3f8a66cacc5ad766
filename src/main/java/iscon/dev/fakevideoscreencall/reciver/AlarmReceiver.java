package iscon.dev.fakevideoscreencall.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import iscon.dev.fakevideoscreencall.activity.CallState;
import iscon.dev.fakevideoscreencall.activity.Ringing;

// Fired by the alarm that SetTime sets: the fake call comes in
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CallState.callActive = true;

        Intent ringing = new Intent(context, Ringing.class);
        // A receiver's context has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        ringing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ringing);
    }
}
