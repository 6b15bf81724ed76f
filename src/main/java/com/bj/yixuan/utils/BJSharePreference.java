/*
 * Keeps app settings in one private SharedPreferences file through a singleton built on first use
 * from the application instance. get and put choose the typed accessor from the runtime type of
 * the default or the value, so a key must be read with a default of the type it was stored with.
 * clearTheme removes a fixed set of theme keys in one edit, and updateReward uses get and put to
 * reset the reward list once per calendar day.
 */
package com.bj.yixuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bj.yixuan.BJApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's stored settings and login. get returns the stored value in the type of its default.
 */
public class BJSharePreference {
    /**
     * Created by the first getInstance call; that method is synchronized, so concurrent first
     * calls build only one instance.
     */
    private static BJSharePreference sInstance;
    private static final String[] THEME_KEYS = {"color", "stop_at", "icon_one_1", "icon_one_2", "icon_two_1",
            "icon_two_2", "icon_thr_1", "icon_thr_2", "icon_fur_1", "icon_fur_2", "icon_fiv_1", "icon_fiv_2"};
    private final SharedPreferences mPreferences;

    private BJSharePreference(Context context) {
        mPreferences = context.getSharedPreferences("yixuan", Context.MODE_PRIVATE);
    }

    public static synchronized BJSharePreference getInstance() {
        if (sInstance == null) {
            sInstance = new BJSharePreference(BJApp.INSTANCE);
        }
        return sInstance;
    }

    /**
     * A default that is not Integer, Boolean, Long or Float is cast to String, so a null default
     * reads as a string with a null fallback, and any other type throws ClassCastException.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultValue);
        }
        return mPreferences.getString(key, (String) defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    /**
     * Forgets the stored theme: its color, end time and tab icons.
     */
    public void clearTheme() {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : THEME_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * On the first start of a day, forgets the contents rewarded on an earlier day.
     */
    public void updateReward() {
        // Compares dates as yyyy-MM-dd strings in the device's default time zone, so a stored day
        // that differs from today triggers the reset.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(get("reward_time", ""))) {
            put("reward_source", "");
            // Today is stored after clearing, so later calls on the same day leave reward_source
            // alone.
            put("reward_time", today);
        }
    }
}
