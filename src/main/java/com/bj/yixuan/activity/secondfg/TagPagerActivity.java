/*
 * Turns a tag request into tabbed pages: initPages asks getTags for the tag list, and onReply maps
 * each tag to its title and to a page built by newPage, then hands both to showPages.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;

import com.bj.yixuan.adapter.PageViewAdapter;
import com.bj.yixuan.bean.home.IndustryTagBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tabs of the tags getTags answers, with the page newPage builds for each tag.
 */
public abstract class TagPagerActivity extends TabPagerActivity {

    protected TagPagerActivity(String title) {
        super(title);
    }

    protected abstract void getTags(Map<String, String> params, BJHandler handler, int what);

    protected abstract View newPage(IndustryTagBean tag);

    @Override
    protected void initPages() {
        // Only the endpoint differs per subclass; the entity that comes back is read in onReply
        // below.
        getTags(userParams(), mHandler, MSG_GET_DATA);
    }

    @Override
    protected void onReply(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // Unchecked cast: the entity's data must be a list of IndustryTagBean, and titles are
            // collected in the same order, so tab i always matches page i.
            List<IndustryTagBean> tags = (List<IndustryTagBean>) entity.getData();
            List<String> titles = new ArrayList<>();
            for (IndustryTagBean tag : tags) {
                titles.add(tag.getTitle());
            }
            showPages(titles, new PageViewAdapter<IndustryTagBean>(tags, this) {
                @Override
                protected View newPage(IndustryTagBean item) {
                    // The qualified call reaches the activity's newPage; an unqualified one would
                    // resolve to this adapter's own newPage and call itself without end.
                    return TagPagerActivity.this.newPage(item);
                }
            });
        } else {
            showMessage(entity);
        }
    }
}
