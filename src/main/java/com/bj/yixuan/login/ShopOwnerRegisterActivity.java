/*
 * Runs the service registration screen with mRole set to "2" before the parent's onCreate, then
 * gives its title bar its own title.
 */
package com.bj.yixuan.login;

import android.os.Bundle;

/**
 * 店主注册：与服务用户注册同一表单，以店主身份（type "2"）提交。
 */
public class ShopOwnerRegisterActivity extends ServiceRegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mRole = "2";
        super.onCreate(savedInstanceState);
        tbService.setTitle("店主注册");
    }
}
