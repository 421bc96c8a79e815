// Stand-in for Tray's AppPreferences (net.grandcentrix.tray, not served): the app-wide Tray module, kept in Android SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;

public class AppPreferences extends TrayPreferences {

    public AppPreferences(Context context) {
        super(context, context.getPackageName());
    }
}
