package iscon.dev.fakevideoscreencall.activity;

import android.preference.PreferenceManager;

import e4.e_2;

import java.util.ArrayList;

import k4.a_2;
import model.CallerInfo;

// The video call of the caller picked in the list
public class SheduledVideoCall extends VideoCall {

    @Override
    String videoPath() {
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString("caller", null);
        ArrayList<CallerInfo> callers = new e_2().i(json, new a_2<ArrayList<CallerInfo>>(){}.e());
        return callers.get(ContectList.selectedPosition).getCallerId();
    }
}
