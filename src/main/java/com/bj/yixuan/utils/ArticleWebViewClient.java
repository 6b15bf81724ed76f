package com.bj.yixuan.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once a page is loaded, makes each of its pictures report a tap to the "imagelistener".
 */
public class ArticleWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.openImage(this.src);}}})()");
    }
}
