/*
 * Shows two tab pages, InformationFragment and InternalJournalFragment, under the 企业动态 title by
 * passing tab labels and a pager adapter to showPages.
 */
package com.bj.yixuan.activity.secondfg;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bj.yixuan.fragment.secondfg.InformationFragment;
import com.bj.yixuan.fragment.secondfg.InternalJournalFragment;

import java.util.Arrays;

/**
 * 企业动态: the 企业资讯 list and the 企业内刊 list as two tabs.
 */
public class EnterpriseDynamicActivity extends TabPagerActivity {

    public EnterpriseDynamicActivity() {
        super("企业动态");
    }

    @Override
    protected void initPages() {
        // The array is built once per initPages call, and getItem returns these same instances
        // rather than new ones.
        final Fragment[] pages = {new InformationFragment(), new InternalJournalFragment()};
        // Labels are listed in the same order as the pages; changing one order without the other
        // mislabels the tabs.
        showPages(Arrays.asList("企业资讯", "企业内刊"), new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }
}
