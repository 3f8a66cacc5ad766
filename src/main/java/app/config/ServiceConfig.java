package app.config;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.k_2;

public final class ServiceConfig {
    public static String getConfigString(Context context, String key) {
        try {
            k_2 resourceConfig = new k_2(context);
            String value = resourceConfig.a(key);
            return value;
        } catch (Resources.NotFoundException e) {
            // Not found
            return null;
        }
    }
}
