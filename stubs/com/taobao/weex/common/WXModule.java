// Stand-in for the Weex host's module base class (com.taobao.weex.common.WXModule): the host injects
// mWXSDKInstance and hands its activity results on to the module.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
