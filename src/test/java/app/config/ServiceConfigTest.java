/*
 * Checks ServiceConfig.getConfigString against the app's own resources under Robolectric. A known
 * resource name gives the same text as R.string.admob_native, and a name with no string resource
 * gives null instead of throwing.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import iscon.dev.fakevideoscreencall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceConfigTest {

    @Test
    public void readsTheAppsStringsByNameAndNullForUnknownNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.admob_native), ServiceConfig.getConfigString(context, "admob_native"));
        assertNull(ServiceConfig.getConfigString(context, "no_such_string"));
    }
}
