/*
 * Shows one comment's full text from the "comment" extra, with a white status bar and dark
 * status-bar icons. Clicking the title bar's left button closes the screen; title and right clicks
 * do nothing.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * The whole text of a comment (the "comment" extra) that its list row shows cut short.
 */
public class ShowAllCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_comment);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        TextView tvComment = findViewById(R.id.tv_comment);
        // With no "comment" extra, getStringExtra returns null and the TextView shows no text.
        tvComment.setText(getIntent().getStringExtra("comment"));
        TitleBar tb = findViewById(R.id.tb);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
}
