// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh.layout.footer): a text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public ClassicsFooter(Context context) {
        // Shows only the text; the library's ClassicsFooter also shows arrow and progress icons.
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
    }
}
