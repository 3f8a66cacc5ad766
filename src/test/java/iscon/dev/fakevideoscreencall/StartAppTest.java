package iscon.dev.fakevideoscreencall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iscon.dev.fakevideoscreencall.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app in Robolectric as the phone's launcher does (the README's start command), taps Start
// and checks that MainActivity opens, its ad card hidden as the ad stand-in fails to load, and asks for
// the overlay permission that the call needs to come up over other apps.
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensStartScreenThenMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first MAIN/LAUNCHER activity of this package; get(0) throws if the manifest
        // declares none.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name);
        Activity start = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name)
                .asSubclass(Activity.class), launch).setup().get();

        System.out.println("Start screen (" + launcher.activityInfo.name + "):");
        // The label is matched ignoring case. If no view shows it, performClick below fails with a
        // null pointer.
        View startButton = printTexts(start.getWindow().getDecorView(), "Start");
        startButton.performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs the ad failure the stubs post to the main looper, and that failure is what
        // hides the ad card.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.cv_native_ad).getVisibility());
        // The next screen MainActivity starts is the system settings page for the overlay
        // permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        System.out.println("Tapped Start: " + main.getClass().getSimpleName() + " is open, its ad card hidden");
    }

    // prints each text on the screen and returns the view that shows the wanted one
    private View printTexts(View view, String wanted) {
        View found = null;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            if (text.equalsIgnoreCase(wanted)) {
                found = view;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = printTexts(((ViewGroup) view).getChildAt(i), wanted);
                // Keeps the first match in view order; later matches are printed but not returned.
                found = found != null ? found : child;
            }
        }
        return found;
    }
}
