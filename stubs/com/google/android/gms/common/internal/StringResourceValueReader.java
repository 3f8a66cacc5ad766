// Stand-in for Play services' reader of string resources by name (not served here).
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;

public class StringResourceValueReader {

    private final Resources resources;
    private final String packageName;

    public StringResourceValueReader(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    // the text of the app's string resource with this name, or null when it has none
    public String getString(String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
