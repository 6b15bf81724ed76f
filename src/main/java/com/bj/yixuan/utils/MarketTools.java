package com.bj.yixuan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in an installed app market.
 */
public class MarketTools {
    private static MarketTools sInstance;

    public static MarketTools getInstance() {
        if (sInstance == null) {
            sInstance = new MarketTools();
        }
        return sInstance;
    }

    /**
     * Returns false when no market app can show the page.
     */
    public boolean startMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
