package com.bj.yixuan.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * Plain text from HTML content, for share descriptions.
 */
public class HtmlUtil {

    /**
     * Drops scripts, styles and every tag.
     */
    public static String delHTMLTag(String html) {
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "").trim();
    }

    /**
     * Turns entities such as &amp;nbsp; and &amp;lt; back into characters.
     */
    public static String htmlDecode(String text) {
        return Html.fromHtml(text).toString();
    }

    public static String htmlEncode(String text) {
        return TextUtils.htmlEncode(text);
    }
}
