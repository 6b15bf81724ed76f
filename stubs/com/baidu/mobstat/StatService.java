package com.baidu.mobstat;

import android.content.Context;

/** Stand-in for Baidu Mobile Statistics (analytics): takes the app's events and records nothing. */
public class StatService {
    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onEventStart(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }
}
