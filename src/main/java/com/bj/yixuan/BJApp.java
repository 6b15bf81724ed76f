package com.bj.yixuan;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: the app-wide context, the WeChat API the share buttons use and the speech
 * service key. The app id and key of the real accounts are not in the tree.
 */
public class BJApp extends Application {
    private static final String WX_APP_ID = "wx_app_id";
    public static final String ALIYUN_APP_KEY = "aliyun_app_key";
    public static BJApp INSTANCE;
    public static IWXAPI WXAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        WXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        WXAPI.registerApp(WX_APP_ID);
    }
}
