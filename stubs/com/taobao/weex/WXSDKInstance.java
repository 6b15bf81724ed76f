// Stand-in for the Weex host's page instance (com.taobao.weex.WXSDKInstance) that a module reaches
// through WXModule.mWXSDKInstance: the host's Context and the URL of the page bundle.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;
    private final String bundleUrl;

    public WXSDKInstance(Context context, String bundleUrl) {
        this.context = context;
        this.bundleUrl = bundleUrl;
    }

    public Context getContext() {
        return context;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }
}
