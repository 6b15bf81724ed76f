/*
 * Static helpers shared across the app's screens: theme and status-bar coloring driven by a stored
 * color and expiry time, HTML stripping and image extraction for article content, time and version
 * formatting, screen navigation with id extras, WeChat link sharing, and speech-service token
 * handling and text chunking. Background work comes back through the single static handler
 * mHandler. The coin-dialog thread posts GET_MSG so the dialog closes on the handler's thread, and
 * the token request posts GET_ALIYUN_TOKEN so parseGetALiYunToken can store the new token and
 * expiry. genTicket reads that stored token, so a token fetch must have completed first for a
 * ticket to carry a current one. The static fields (countdown gate, timer, shown dialog) are
 * shared by every caller in the process.
 */
package com.bj.yixuan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.NativeNui;
import com.bj.yixuan.BJApp;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.Thirdfg.ClassDetailsActivity;
import com.bj.yixuan.activity.Thirdfg.CoureseDetailsActivity;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.activity.secondfg.EnterpriseDetailsActivity;
import com.bj.yixuan.activity.secondfg.IndustryDetailsActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.activity.secondfg.VerticalVideoActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.ALiYunBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.view.CoinDialog;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Gate for doCountDown: cleared when a countdown starts and set again only in onFinish, so a
     * second call during the 60 seconds returns without starting another timer.
     */
    private static boolean mCountDownEnable = true;
    private static CountDownTimer mCountDownTimer;
    private static final int GET_MSG=100;
    private static final int GET_ALIYUN_TOKEN=101;
    /**
     * Holds the most recent coin dialog so the handler can close it; a later showCoinDialog call
     * replaces the reference, and GET_MSG closes whichever dialog is held when it arrives.
     */
    private static CoinDialog mDialog;
    /**
     * Shows the dialog with the score, then a background thread sleeps 3000 ms and posts GET_MSG
     * to mHandler, which closes the dialog. If the activity is finishing or destroyed by then,
     * nothing is posted and the dialog is left as is.
     */
    public static void showCoinDialog(final Activity activity, int score){
        mDialog = new CoinDialog(activity);
        mDialog.show();
        mDialog.setNumber(score);
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                    // Checked after the sleep because the activity may have closed during the 3
                    // seconds.
                    if(Utils.isDestroy(activity)){
                        return;
                    }
                    Message message = new Message();
                    message.what = GET_MSG;
                    mHandler.sendMessage(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older systems only null and
     * isFinishing are checked.
     */
    private static boolean isDestroy(Activity mActivity){
        if(mActivity== null ||mActivity.isFinishing()||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1&&mActivity.isDestroyed())){
            return true;
        }else{
            return false;
        }
    }
    public static int compareVersion(String version1, String version2) {
        // Exact string match returns 0 before any parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] array1 = version1.split("\\.");
        String[] array2 = version2.split("\\.");
        int oldLen = array1.length;
        int nowLen = array2.length;
        int minLen = Math.min(oldLen, nowLen);
        int diff = 0;
        int i = 0;
        // i keeps the index where the loop stopped, so the leftover checks below start right after
        // the shared prefix.
        for (i = 0; i < minLen; i++) {
            diff = Integer.parseInt(array1[i]) - Integer.parseInt(array2[i]);
            if (diff != 0) {
                break;
            }
        }
        if (diff != 0) {
            return (diff > 0) ? 1 : -1;
        } else {
            // Trailing zero parts do not count, so "1.0" and "1" compare as 0.
            for (int j = i; j < oldLen; j++) {
                if (Integer.parseInt(array1[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < nowLen; j++) {
                if (Integer.parseInt(array2[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
    }
    /**
     * Runs on a new thread because it downloads the thumbnail from url. The description is the
     * content with tags removed, decoded and re-encoded, then cut to its first 40 characters.
     * isFriend chooses a chat session over the timeline. Any exception, such as a failed download,
     * is printed and no share is sent.
     */
    public static void shareWeixin_Url(final Context context, final String title, final String content, final boolean isFriend, final String url, final String showUrl){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://appdownload.example/?"+showUrl;

                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    String result = HtmlUtil.delHTMLTag(content);
                    result = HtmlUtil.htmlDecode(result);
                    result = HtmlUtil.htmlEncode(result);
                    msg.title = title;
                    if(result.length()>40) {
                        msg.description = result.substring(0, 40);
                    }else{
                        msg.description = result;
                    }

                    // BitmapFactory.decodeStream returns null for data it cannot decode, and
                    // createScaledBitmap then throws, which the catch below absorbs.
                    URL myURL = new URL(url);
                    Bitmap bmp;
                    try (InputStream in = myURL.openStream()) {
                        bmp = BitmapFactory.decodeStream(in);
                    }
                    // The thumbnail is scaled to 150x150 without keeping the aspect ratio, and the
                    // full bitmap is recycled once the copy exists.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    bmp.recycle();

                    msg.thumbData = Bitmap2Bytes(thumbBmp);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "share_Url";
                    req.message = msg;
                    if (isFriend) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    // Uses the app-wide WeChat API object held by BJApp.
                    BJApp.WXAPI.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect on the output
     * size.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    /**
     * Messages come from background threads (the coin-dialog sleep and the BJApi token request)
     * and are handled here on the handler's thread. For GET_ALIYUN_TOKEN, msg.obj must be a
     * BaseEntity.
     */
    private static BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_MSG:
                    if(mDialog!=null&&mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                    break;
                case GET_ALIYUN_TOKEN:
                    parseGetALiYunToken((BaseEntity) msg.obj);
                    break;
            }
        }
    };
    /**
     * While needUpdateTheme is true the status bar takes the stored "color", which must be a
     * string ImmersionBar can parse. Otherwise it uses the fixed default color with light icons.
     */
    public static void changeImmersionBar(Fragment context){
        if(needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color","");
            ImmersionBar.with(context)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        }else{
            ImmersionBar.with(context)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();
        }
    }
    /**
     * Same as changeImmersionBar, except the fallback is a white bar with dark icons so the icons
     * stay visible on white.
     */
    public static void changeImmersionLifeBar(Fragment context){
        if(needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color","");
            ImmersionBar.with(context)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        }else{
            ImmersionBar.with(context)
                    .barColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();

        }
    }
    public static void changeImmersionBar(Activity context){
        if(needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color","");
            ImmersionBar.with(context)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        }else{
            ImmersionBar.with(context)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();
        }
    }
    /**
     * The view's background must be a GradientDrawable or the cast throws ClassCastException.
     * Changing its color keeps the shape, such as rounded corners. With no active theme the
     * background is left untouched.
     */
    public static void changeBackgroundOfTheme(View mView){
        if(needUpdateTheme()) {

            String color = (String)BJSharePreference.getInstance().get("color","");
            GradientDrawable myGrad = (GradientDrawable)mView.getBackground();
            myGrad.setColor(Color.parseColor(color));
        }
    }
    /**
     * The stored color must be accepted by Color.parseColor, otherwise IllegalArgumentException is
     * thrown. With no active theme the view is left as it is.
     */
    public static void changeTheme(View mView){
        if(needUpdateTheme()){
            String color = (String)BJSharePreference.getInstance().get("color","");
            mView.setBackgroundColor(Color.parseColor(color));
        }
    }
    public static void changeTextTheme(TextView textView){
        if(needUpdateTheme()){
            String color = (String)BJSharePreference.getInstance().get("color","");
            textView.setTextColor(Color.parseColor(color));
        }
    }
    public static int changeColor(String color){
        return Color.parseColor(color);
    }
    /**
     * The theme counts as active only while the stored "stop_at" time, in "yyyy-MM-dd HH:mm:ss",
     * is still in the future. A missing or unparsable value is caught and gives false.
     */
    public static boolean needUpdateTheme(){
        String stop_at =(String) BJSharePreference.getInstance().get("stop_at","");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTime = System.currentTimeMillis();
        try {
            Date date = simpleDateFormat.parse(stop_at);
            long stop_at_time = date.getTime();
            if(stop_at_time>currentTime){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the system "status_bar_height" dimension. If the system lacks it, the id is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        return  resources.getDimensionPixelSize(resourceId);
    }
    /**
     * Order matters: script and style blocks are removed with their content before the generic tag
     * pattern runs. Otherwise their inner code would survive as plain text once only the tags were
     * removed.
     */
    public static String delHTMLTag(String htmlStr){
        String regEx_script="<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style="<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html="<[^>]+>"; //定义HTML标签的正则表达式
        String regEx_space="\\s*|\t|\r|\n";//定义空格回车换行符
        Pattern p_script=Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);
        Matcher m_script=p_script.matcher(htmlStr);
        htmlStr=m_script.replaceAll(""); //过滤script标签
        Pattern p_style=Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);
        Matcher m_style=p_style.matcher(htmlStr);
        htmlStr=m_style.replaceAll(""); //过滤style标签
        Pattern p_html=Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);
        Matcher m_html=p_html.matcher(htmlStr);
        htmlStr=m_html.replaceAll(""); //过滤html标签
        Pattern p_space=Pattern.compile(regEx_space,Pattern.CASE_INSENSITIVE);
        Matcher m_space=p_space.matcher(htmlStr);
        // Because the pattern can match empty text, every whitespace character is removed,
        // including spaces between words.
        htmlStr=m_space.replaceAll(""); //过滤空格回车标签
        String text = htmlStr.replace("&nbsp;","").replace("&hellip;","").replace("&ldquo;","").replace("&rdquo;","");
        return text; //返回文本字符串
    }
    /**
     * Formats milliseconds as mm:ss with the seconds rounded. Example: 119600 ms gives minute 1
     * and 59600 ms, which rounds to 60 s, so it rolls over to "02:00". Minutes are not capped, so
     * 100 minutes prints as "100:00".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float)seconds/1000);
        // Needed because rounding can push the seconds up to 60.
        if (second >= 60) { minute++; second -= 60; }
        if (minute < 10) {
            time += "0";
        }
        time += minute+":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }
    public static void go2Activity(Context mContext,Class mClass){
        Intent intent = new Intent();
        intent.setClass(mContext,mClass);
        mContext.startActivity(intent);
    }

    /**
     * Starts a 60-second timer that shows the remaining seconds in the TextView with the given id
     * and shows the resend text when it finishes. The static gate makes calls during a running
     * countdown return without effect, even from another activity.
     */
    public static void doCountDown(final Activity activity,int id) {
        final TextView tv = (TextView) activity.findViewById(id);
        if (!mCountDownEnable) {
            return;
        }
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                if (!activity.isFinishing()) {
                    long remain = l;
                    // Strips whole days, hours and minutes so only the seconds within the current
                    // minute remain. A tick at exactly 60000 ms would become 0, which is why 0 is
                    // shown as "59".
                    remain -= (remain / 86400000) * 86400000;
                    remain -= (remain / 3600000) * 3600000;
                    remain -= (remain / 60000) * 60000;
                    long secondsRemain = remain / 1000;
                    if (secondsRemain == 0) {
                        tv.setText("59");
                    } else {
                        tv.setText(secondsRemain + "");
                    }
                }
            }
            @Override
            public void onFinish() {
                // Runs even if the activity is finishing, unlike onTick, because it must reopen
                // the gate for later countdowns.
                tv.setText("重新获取验证码");
                mCountDownEnable = true;
            }
        };
        mCountDownTimer.start();
        mCountDownEnable = false;
    }

    /**
     * Focuses the field and forces the soft keyboard open, then hides it again when the dialog is
     * dismissed. This assumes the keyboard is wanted only while the dialog is shown.
     */
    public static void doHideSoft(EditText editText, Activity activity, Dialog dialog) {
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BJLog.d("onDismiss");
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        });
    }
    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance instead of
     * sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label: minutes (at least 1) or hours
     * ago for today, then yesterday, the day before, 3–10 days ago, and the plain date beyond 10
     * days. Unparsable input returns "Unknown".
     */
    public static String getTime(String time){
        String finalDate="Unknown";
        Date date = toDate(time);
        if(date==null){
            return finalDate;
        }
        Calendar current = Calendar.getInstance();

        String todayStr = Utils.dateFormater2.get().format(current.getTime());
        String timeStr = Utils.dateFormater2.get().format(date);

        if(todayStr.equals(timeStr)){
            // Whole hours, truncated: a gap of 1 h 59 min reports 1 hour, and anything under an
            // hour falls through to minutes.
            int hour = (int)((current.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
            //相差的小时数
            if(hour==0){
                long min=(current.getTimeInMillis() - date.getTime())/(60*1000);
                min = Math.max(min,1);
                finalDate=min+"分钟前";
            }else
                finalDate=hour+"小时前";
            return finalDate;
        }else{
            // Day numbers come from whole epoch-millisecond days rather than local calendar dates,
            // so near midnight the count can differ from the calendar. That is why days==0 is
            // handled again here.
            long  time1  =   date.getTime()  /  (60  *  60  *  24  *  1000);
            long  time2  =   current.getTimeInMillis()  /  (60  *  60  *  24  *  1000);
            int   days  =   (int)(time2  -  time1);
            if(days==0){
                int hour = (int)((current.getTimeInMillis() - date.getTime()) / (60 * 60 * 1000));
                //相差的小时数
                if(hour==0){
                    long min=(current.getTimeInMillis() - date.getTime())/(60*1000);
                    min = Math.max(min,1);
                    finalDate=min+"分钟前";
                }else
                    finalDate=hour+"小时前";
            }else if(days==1){
                finalDate="昨天";
            }else if(days==2){
                finalDate="前天";
            }else if(days>2&&days<=10){
                finalDate=days+"天前";
            }else if(days>10){
                finalDate= Utils.dateFormater2.get().format(date);
            }else{
                finalDate="";
            }
            return finalDate;
        }
    }
    /**
     * Returns null instead of throwing on an unparsable string. A null argument is not caught by
     * this handler.
     */
    public static Date toDate(String sdate)
    {
        try
        {
            return dateFormater.get().parse(sdate);
        }
        catch (ParseException e)
        {
            return null;
        }
    }
    public static void goBannerActivity(int classId, Context context){
        Intent intent = new Intent(context,BannerVideoActivity.class);
        intent.putExtra("id",classId);
        context.startActivity(intent);
    }
    public static void goLifeDetailsActivity(int lifeId, Context context){
        Intent intent = new Intent(context,ArticleDetailsActivity.class);
        intent.putExtra("id",lifeId);
        context.startActivity(intent);
    }
    public static void goRecommendDetailsActivity(int id,Context context){
        Intent intent = new Intent(context,RecommendDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    public static void goIndustryDetailsActivity(int id,Context context){
        Intent intent = new Intent(context,IndustryDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    public static void goEnterpriseDetailsActivity(int id,Context context){
        Intent intent = new Intent(context,EnterpriseDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    public static void goProductDetailsActivity(int id,Context context){
        Intent intent = new Intent(context,ProductsDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    public static void go2BannerActivity(Context context,String uri,String title){
        Intent intent = new Intent(context,BannerVideoActivity.class);
        intent.putExtra("uri",uri);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    public static void goVerticalBannerActivity(Context context,String uri,String title){
        Intent intent = new Intent(context,VerticalVideoActivity.class);
        intent.putExtra("uri",uri);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    /**
     * A course item of type "video" opens ClassDetailsActivity and any other type opens
     * CoureseDetailsActivity. The item's id is sent as "rid" and its cid as "id". A null type
     * throws NullPointerException.
     */
    public static void go2ClassActivity(CourseContentBean courseContentBean,Context context){
        Intent intent = new Intent();
        if(courseContentBean.getType().equals("video")){
            intent.setClass(context, ClassDetailsActivity.class);
        }else {
            intent.setClass(context, CoureseDetailsActivity.class);
        }
        intent.putExtra("rid",courseContentBean.getId());
        intent.putExtra("id",courseContentBean.getCid());
        context.startActivity(intent);
    }
    public static void updateBottomWhiteNavigation(Activity activity){
        // setNavigationBarColor exists only from API 21, so older systems keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.all_color));
            //底部导航栏
        }
    }
    public static void updateBottomBlackNavigation(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.black));
            //底部导航栏
        }
    }
    /*
    保留两位小数
     */
    public static float txFloat(int numerator,int money){
        // Divides money by numerator and rounds the result to two decimals through a string.
        // Example: numerator 3, money 10 gives 3.3333…, formatted "3.33", returned as 3.33f.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String time= df.format((float)money/numerator);//返回的是String类型的
        return Float.parseFloat(time);
    }
    public static String getDeviceId() {
        return Build.SERIAL;
    }
    /**
     * Strips HTML, then splits the text into 300-character pieces for speech synthesis. Example:
     * 650 characters gives point 2 and point2 50, so the pieces are [0,300), [300,600) and
     * [600,650). Empty text gives an empty list.
     */
    public static List<String> getNativeNuiSpeechBag(String content){
        List<String >list = new ArrayList<>();
        String result = delHTMLTag(content);
        int point =result.length()/300;
        int point2 = result.length()%300;
        for (int i =0;i<point;i++){
            list.add(result.substring(i*300,300*(i+1)));
        }
        if(point2!=0){
            // When the text is shorter than 300 there are no full pieces, so the whole string is
            // the only entry.
            if(point>0) {
                list.add(result.substring(point * 300));
            }else{
                list.add(result);
            }
        }
        if(list.size()>0){
            for (int i=0;i<list.size();i++){
                BJLog.d("list---->"+i+":"+list.get(i));
            }
        }
        return list;
    }
    /**
     * Builds the JSON ticket for the speech engine from the app key, the token stored by
     * parseGetALiYunToken, the device id and the given workspace. If building fails, an empty
     * string is returned.
     */
    public static String genTicket(String workSpace) {
        JSONObject jsonObject = new JSONObject();
        String result = "";
        try {
            jsonObject.put("app_key", BJApp.ALIYUN_APP_KEY);
            jsonObject.put("token", BJSharePreference.getInstance().get("aliyun_token",""));
            jsonObject.put("device_id", getDeviceId());
            jsonObject.put("url",  "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            jsonObject.put("workspace", workSpace);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Sets the synthesis parameters on the shared NativeNui instance, including a 16000 sample
     * rate and subtitles turned on.
     */
    public static void setParamTts(){
        NativeNui.GetInstance().setparamTts("sample_rate", "16000");
        NativeNui.GetInstance().setparamTts("font_name", "Sijia");
        NativeNui.GetInstance().setparamTts("enable_subtitle","1");
        NativeNui.GetInstance().setparamTts("speed_level", "0.8");
    }
    /**
     * Public, non-final label and message strings, so any code can read or reassign them.
     */
    public static String PRODUCT_RATE="产品展馆-点击率";
    public static String SOURCE_COLLECTION="素材-收藏";
    public static String SOURCE_SHARE="素材-分享";
    public static String SOURCE_PRAISE="素材-点赞";
    public static String SOURCE_COMMENT="素材-评论";
    public static String ALL_COMMENT = "已经看到全部啦";
    public static String COURSE_COLLECTION="精品课-收藏";
    public static String COURSE_SHARE="精品课-分享";
    public static String COURSE_PRAISE="精品课-点赞";
    public static String COURSE_COMMENT="精品课-评论";
    public static String RECOMMEND_COLLECTION="精选推荐-收藏";
    public static String RECOMMEND_SHARE="精选推荐-分享";
    public static String RECOMMEND_PRAISE="精选推荐-点赞";
    public static String RECOMMEND_COMMENT="精选推荐-评论";
    public static String LIFE_COLLECTION="好生活-收藏";
    public static String LIFE_SHARE="好生活-分享";
    public static String LIFE_PRAISE="好生活-点赞";
    public static String LIFE_COMMENT="好生活-评论";
    public static String COURSE_RATE="精品课-点击率";
    public static String RECOMMEND_RATE="精选推荐-点击率";
    public static String LIFE_RATE="好生活-点击率";
    /**
     * The stored expiry is in seconds and is scaled to milliseconds before comparing with the
     * clock. The default -1 becomes -1000, which is always in the past, so a missing expiry
     * triggers a fetch.
     */
    public static void judgeToken(){
        Long currentTime = System.currentTimeMillis();
        Long expiredTime = ((int) BJSharePreference.getInstance().get("aliyun_failure_time",-1)) * 1000L;
        if(expiredTime<currentTime){
            getALiYunToken();
        }
    }
    /**
     * The request carries the stored member id and login token (-1 and empty when absent). The
     * reply arrives later on mHandler as GET_ALIYUN_TOKEN, so the new token is not stored yet when
     * this method returns.
     */
    public static void getALiYunToken() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", "" + id);
        params.put("token", token);
        BJApi.getALiYunToken(params, mHandler, GET_ALIYUN_TOKEN);
    }
    /**
     * Only item type 100 is stored: the bean's id becomes "aliyun_token" and its expire time
     * becomes "aliyun_failure_time", which judgeToken reads. Other types and any exception leave
     * the stored values as they were.
     */
    private static void parseGetALiYunToken(BaseEntity mBaseEntity) {
        try {
            switch (mBaseEntity.getItemType()) {
                case 100:
                    ALiYunBean aLiYunBean = (ALiYunBean) mBaseEntity.getData();
                    BJSharePreference.getInstance().put("aliyun_token", aLiYunBean.getId());
                    BJSharePreference.getInstance().put("aliyun_failure_time", aLiYunBean.getExpireTime());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * More public, non-final constants: type tags, counts and display strings shared across
     * screens.
     */
    public static String TYPE_PRIVATE = "private";
    public static String TYPE_SERVICE = "service";
    public static int START_COMMENT=5;
    public static String SHARE_TITLE="熠选APP-素材中心";
    public static int BROWSE_TIME=15;
    public static String NULL_TEXT = "该系列暂无课程...";
    public static String PRODUCT_COLLECTION="产品展馆-收藏";
    /**
     * Keeps a per-user, "-"-separated history under a key made from the stored user id, newest
     * first. An entry already present is not added again or moved. After adding, a list longer
     * than five entries is rebuilt from its first six.
     */
    public static void addSearchHistory(String newHistory){
        int id = (int) BJSharePreference.getInstance().get("id",-1);
        String history = (String) BJSharePreference.getInstance().get(""+id,"");
        // Splitting an empty history gives one empty element, so an empty newHistory matches it
        // and returns without saving.
        String[] arrays = history.split("-");
        if(arrays!=null&&arrays.length>0){
            for (int i = 0;i<arrays.length;i++){
                if(arrays[i].equals(newHistory)){
                    BJLog.d("temp:"+arrays[i]);
                    return;
                }
            }
        }
        if(TextUtils.isEmpty(history)){
            BJSharePreference.getInstance().put(""+id,newHistory);
        }else {
            BJSharePreference.getInstance().put(""+id,newHistory+"-"+history);
        }
        history = (String) BJSharePreference.getInstance().get(""+id,"");
        arrays = history.split("-");
        if(arrays!=null&&arrays.length>0){
            if(arrays.length<=5){
                return;
            }else{
                String result = "";
                // Joins indices 0–5 with "-" between them and no trailing separator; any older
                // entries are dropped.
                for (int i = 0;i<6;i++){
                    if(i<5){
                        result += (arrays[i]+"-");
                    }else{
                        result+= arrays[i];
                    }
                }
                BJSharePreference.getInstance().put(""+id,result);
            }
        }
    }
    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义SCRIPT的正则表达式 提出js
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式 提出css
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";//定义空格回车换行符
    /**
     * Collects the src of each img tag whose value ends in a listed image extension or at a word
     * boundary. Quoted values are kept whole. Unquoted ones are cut at the first whitespace.
     * Returns null rather than an empty array when nothing matches.
     */
    public static String[] returnImageUrlsFromHtml(String htmlCode) {
        List<String> imageSrcList = new ArrayList<String>();
        Pattern p = Pattern
                .compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // Group 1 is the opening quote, if any, and group 2 the address.
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        if (imageSrcList.size() == 0) {
            BJLog.d("未匹配到图片链接...");
            return null;
        }

        String [] imgUrls= imageSrcList.toArray(new String[imageSrcList.size()]);
        return imgUrls;
    }
    /**
     * Loads the HTML with no base URL and exposes the page's image list to JavaScript as
     * "imagelistener". JavaScript must be enabled before the page loads for that bridge to be
     * usable. images can be null when the HTML has no img tags.
     */
    public static void loadWebView(Context context,String detailText, WebView webView, WebSettings webSettings) {
        String[] images = Utils.returnImageUrlsFromHtml(detailText);
        webSettings.setLoadWithOverviewMode(true);//设置网页自适应屏幕大小
        //禁止下拉时出现滚动条和过度拉伸现象
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MJavascriptInterface(context,images), "imagelistener");
        webView.setWebViewClient(new ArticleWebViewClient());
        //将图片调整到适合webView的大小
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadDataWithBaseURL(null, detailText, "text/html", "UTF-8", null);
    }
    /**
     * Glide's disk cache must be cleared off the main thread, hence the new thread. Memory
     * clearing is done on the calling thread, so this method is expected to be called from the
     * main thread.
     */
    public static void removeCache(final Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();//清理磁盘缓存 需要在子线程中执行
            }
        }).start();
        Glide.get(context).clearMemory();//清理内存缓存 可以在UI主线程中进行

    }

    /**
     * True when value parses as an int, so a link's id can be handed to Integer.valueOf.
     */
    public static boolean isInteger(String value) {
        // Integer.parseInt also throws NumberFormatException for null and empty input, so both
        // give false. Values outside the int range give false as well.
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
