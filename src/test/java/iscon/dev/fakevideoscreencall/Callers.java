/*
 * Test helper that reads and writes the callers list in the store the app uses, so tests can seed
 * it before building an activity and inspect it afterwards. save replaces the whole list with the
 * given callers in order. saved parses the list back and gives null when nothing was ever saved.
 */
package iscon.dev.fakevideoscreencall;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.CallerInfo;
import org.robolectric.RuntimeEnvironment;

// The callers list as the app keeps it: JSON in the default SharedPreferences under "caller"
public class Callers {

    /**
     * Fixed callers whose paths follow the /sdcard/DCIM form that AddContactTest's Gallery
     * produces.
     */
    public static final CallerInfo ANNA = new CallerInfo("Anna", "9876543210", "/sdcard/DCIM/anna.jpg", "/sdcard/DCIM/anna.mp4");
    public static final CallerInfo BOB = new CallerInfo("Bob", "9123456780", "/sdcard/DCIM/bob.jpg", "/sdcard/DCIM/bob.mp4");

    public static void save(CallerInfo... callers) {
        // commit writes synchronously, so an activity built on the next line already sees the
        // list.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("caller", new Gson().toJson(new ArrayList<>(Arrays.asList(callers)))).commit();
    }

    public static List<CallerInfo> saved() {
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("caller", null);
        // With no saved key the JSON is null, and Gson then returns null rather than an empty
        // list.
        return new Gson().fromJson(json, new TypeToken<List<CallerInfo>>() {}.getType());
    }
}
