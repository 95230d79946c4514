/*
 * Wraps one private SharedPreferences file named "preferences" behind a static instance;
 * getDefaultInstance returns null until init has run, and a later init replaces the instance.
 */
package com.talrinex.data.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value settings, in SharedPreferences; the application calls init once. */
public class PreferencesRepository {

    private static PreferencesRepository sInstance;
    private final SharedPreferences mPreferences;

    private PreferencesRepository(Context context) {
        mPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept, so the long-lived instance holds no activity.
        sInstance = new PreferencesRepository(context.getApplicationContext());
    }

    public static PreferencesRepository getDefaultInstance() {
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
