/*
 * Looks up a string resource by its name through the Play services resource reader, and returns
 * null instead of throwing when no such resource exists.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.StringResourceValueReader;

public final class ServiceConfig {
    public static String getConfigString(Context context, String key) {
        try {
            StringResourceValueReader resourceConfig = new StringResourceValueReader(context);
            return resourceConfig.getString(key);
        } catch (Resources.NotFoundException e) {
            // Not found
            return null;
        }
    }
}
