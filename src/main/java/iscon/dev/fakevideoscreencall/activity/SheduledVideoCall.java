/*
 * Plays the video of the caller picked in ContectList rather than the caller that rang. It reuses
 * VideoCall's screen and end button and changes only where videoPath() gets the path.
 */
package iscon.dev.fakevideoscreencall.activity;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.CallerInfo;

// The video call of the caller picked in the list
public class SheduledVideoCall extends VideoCall {

    @Override
    String videoPath() {
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString("caller", null);
        ArrayList<CallerInfo> callers = new Gson().fromJson(json, new TypeToken<ArrayList<CallerInfo>>(){}.getType());
        // Each call parses the whole list saved under "caller" again and indexes it with
        // ContectList.selectedPosition, so a list must be saved and that position must lie inside
        // it.
        return callers.get(ContectList.selectedPosition).getVideoPath();
    }
}
