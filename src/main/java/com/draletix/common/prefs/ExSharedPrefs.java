/*
 * Holds a SharedPreferences file opened by the given name in private mode, so only this app can
 * read it.
 */
package com.draletix.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ExSharedPrefs{
	private SharedPreferences prefs;
	
	public ExSharedPrefs(Context context, String name){
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
