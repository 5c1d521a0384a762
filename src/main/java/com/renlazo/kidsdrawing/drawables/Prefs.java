package com.renlazo.kidsdrawing.drawables;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small typed values kept in the app's shared preferences.
 */
public final class Prefs {

    /**
     * Boolean, default true: help has not been shown yet.
     */
    public static final String helpShownKey = "help_shown";

    /**
     * Integer, default 0: the promo index for the next exit dialog.
     */
    public static final String exitAdIndexKey = "exit_ad_index";

    /**
     * Long, default 0: the time in milliseconds of the last reward, 0 meaning never.
     */
    public static final String rewardTimeKey = "reward_time";

    private static final String FILE_NAME = "kids_drawing_prefs";

    private Prefs() {
    }

    /**
     * The stored value, or the key's default, boxed in the key's type; never null.
     */
    public static Object get(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (helpShownKey.equals(key)) {
            return prefs.getBoolean(key, true);
        } else if (exitAdIndexKey.equals(key)) {
            return prefs.getInt(key, 0);
        }
        return prefs.getLong(key, 0L);
    }

    /**
     * Stores a Boolean, an Integer or a Long.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }
}
