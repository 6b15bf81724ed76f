/*
 * Runs a search screen that switches between a hot-terms panel and a results fragment hosted in
 * fl_search. On creation it requests hot terms, loads the stored history for the current user id
 * and, when a title extra is present, opens straight into results. Keywords from the hot list, the
 * history list, the search button or the title extra all end in setTabSelection(1), which creates
 * the result fragment with the keyword or reuses it through doSearch. Network replies return
 * through mHandler, keyed by GET_HOT_SEARCH and GET_REWARD. The hot-terms reply also sets
 * mSearchBean, which the search button uses when the box is empty.
 */
package com.bj.yixuan.activity.firstfg;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.ActivityCenterActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.HotSearchBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.fragment.firstfg.HotResultFragment;
import com.bj.yixuan.fragment.firstfg.HotSearchFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.firstfg.FlowTextLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ftl_text)
    FlowTextLayout ftlText;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.ftl_history)
    FlowTextLayout ftlHistory;
    @BindView(R.id.clean_history)
    TextView cleanHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    private FragmentManager mFragmentManager;
    private Fragment mHotFg;
    private Fragment mResultFg;
    /**
     * Hot terms from the last successful reply; the search button compares the typed keyword
     * against their titles to decide whether to request a reward.
     */
    private List<HotSearchBean> mHotData;
    /**
     * Backing list for the history layout; it is cleared before a reload so entries are not
     * appended twice.
     */
    private List<String> mSearchData;
    /**
     * First hot term, also shown as the input hint; the search button uses its title as the
     * keyword when the box is empty.
     */
    private HotSearchBean mSearchBean;
    /**
     * Intent extra that picks where cancel returns: "main" goes to MainActivity, any other value
     * goes to ActivityCenterActivity.
     */
    private String mType;
    private String mTitle = "";
    /**
     * Message codes passed to the API calls and matched in mHandler, so each reply reaches its own
     * parser.
     */
    private final int GET_HOT_SEARCH = 100;
    private final int GET_REWARD = 101;
    /**
     * Each reply carries a BaseEntity in msg.obj; codes other than the two above are ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_HOT_SEARCH:
                    parseHotSearch((BaseEntity)msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity)msg.obj);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mFragmentManager = getSupportFragmentManager();
        // Looks up the fragments by the same tags setTabSelection adds them with, so fragments the
        // FragmentManager restores after recreation are reused rather than added again.
        mHotFg = mFragmentManager.findFragmentByTag("SearchFragment");
        mResultFg = mFragmentManager.findFragmentByTag("ResultFragment");
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        initView();
    }

    private void initView(){
        mHotData = new ArrayList<>();
        mSearchData = new ArrayList<>();
        Utils.changeBackgroundOfTheme(tvSearch);
        getHotSearch();
        goSearch();
        // A title extra behaves like a tap on a hot term: it shows results and requests the
        // reward, but it is not added to history here.
        if (!TextUtils.isEmpty(mTitle)) {
            etSearch.setText(mTitle);
            // Puts the cursor after the filled-in text.
            etSearch.setSelection(etSearch.getText().toString().length());
            llHot.setVisibility(View.GONE);
            flSearch.setVisibility(View.VISIBLE);
            setTabSelection(1);
            getReward();
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box is acted on: results are hidden, the hot panel returns and
                // history is reloaded, so terms added during this visit appear.
                String keyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    flSearch.setVisibility(View.GONE);
                    llHot.setVisibility(View.VISIBLE);
                    mSearchData.clear();
                    getHistoryData();
                }
            }
        });
        getHistoryData();
    }

    private void goSearch(){
        // Tapping a hot term searches, records the term in history and requests the reward;
        // tapping a history entry only searches.
        ftlText.setClickListener(new FlowTextLayout.ItemClickListener() {
            @Override
            public void onItemClick(String content) {
                updateSearch(content);
                Utils.addSearchHistory(content);
                getReward();
            }
        });
        ftlHistory.setClickListener(new FlowTextLayout.ItemClickListener() {
            @Override
            public void onItemClick(String content) {
                updateSearch(content);
            }
        });
    }

    /**
     * Fills the box, hides the hot panel, reveals the results container and shows the result
     * fragment for the keyword.
     */
    private void updateSearch(String keyword){
        etSearch.setText(keyword);
        etSearch.setSelection(etSearch.getText().toString().length());
        llHot.setVisibility(View.GONE);
        flSearch.setVisibility(View.VISIBLE);
        setTabSelection(1);
    }

    /**
     * History is stored under the user id as the key, as one string with entries joined by "-".
     * For example, "shoes-bag" gives two entries, while "" or a bare "-" returns early. The
     * history row is only ever made visible here, so an early return leaves its visibility
     * unchanged.
     */
    private void getHistoryData(){
        // Yields -1 when no id is stored, so that case reads and writes the history under the key
        // "-1".
        int userId = (int) BJSharePreference.getInstance().get("id", -1);
        String history = (String) BJSharePreference.getInstance().get(userId + "", "");
        if (TextUtils.isEmpty(history))
            return;
        if (history.equals("-"))
            return;
        // String.split drops trailing empty pieces, so "a-" yields just ["a"].
        String[] histories = history.split("-");
        if (histories != null && histories.length > 0) {
            llHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < histories.length; i++) {
                mSearchData.add(histories[i]);
            }
        }
        ftlHistory.setTextContents(mSearchData);
    }

    /**
     * Hides any existing fragment, then shows the one for index: 0 for hot terms, 1 for results.
     * The first results call creates the fragment with the keyword as its "keywords" argument and
     * hides the keyboard. Later calls show the existing fragment and pass it the new keyword
     * through doSearch.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 隐藏所有的Fragment
        hideFragment(transaction);
        switch (index) {
            case 0:
                // 如果mHotFg为空，则创建一个并添加到界面上
                if (mHotFg == null) {
                    mHotFg = new HotSearchFragment();
                    transaction.add(R.id.fl_search, mHotFg, "SearchFragment");
                } else {
                    // 如果mHotFg不为空，则显示出来
                    transaction.show(mHotFg);
                }
                break;
            case 1:
                // 如果mResultFg为空，则创建一个并添加到界面上
                if (mResultFg == null) {
                    String search = etSearch.getText().toString();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    mResultFg = new HotResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("keywords", search);
                    mResultFg.setArguments(bundle);
                    transaction.add(R.id.fl_search, mResultFg, "ResultFragment");
                } else {
                    // 如果mResultFg不为空，则显示出来
                    transaction.show(mResultFg);
                    String search = etSearch.getText().toString();
                    ((HotResultFragment)mResultFg).doSearch(search);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks let this run before either fragment has been created.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHotFg != null) {
            transaction.hide(mHotFg);
        }

        if (mResultFg != null) {
            transaction.hide(mResultFg);
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_cancel, R.id.clean_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Opens the screen chosen by mType, then finishes this one.
                if (mType.equals("main"))
                    Utils.go2Activity(this, MainActivity.class);
                else
                    Utils.go2Activity(this, ActivityCenterActivity.class);
                finish();
                break;
            case R.id.tv_search:
                String search = etSearch.getText().toString();
                // An empty box falls back to the first hot term when one has loaded; otherwise a
                // toast asks for input and nothing is searched.
                if (TextUtils.isEmpty(search)) {
                    if (mSearchBean != null) {
                        etSearch.setText(mSearchBean.getTitle());
                        search = mSearchBean.getTitle();
                        etSearch.setSelection(etSearch.getText().toString().length());
                    } else {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Records the keyword in history before switching to results.
                Utils.addSearchHistory(search);
                llHot.setVisibility(View.GONE);
                flSearch.setVisibility(View.VISIBLE);
                setTabSelection(1);
                // Requests the reward once for each hot term whose title equals the keyword; a
                // keyword matching one title sends one request.
                if (mHotData != null && mHotData.size() > 0) {
                    for (int i = 0; i < mHotData.size(); i++) {
                        if (search.equals(mHotData.get(i).getTitle())) {
                            getReward();
                        }
                    }
                }
                break;
            case R.id.clean_history:
                // Stores an empty string under the user's key, which getHistoryData treats as
                // having no history.
                int userId = (int) BJSharePreference.getInstance().get("id", -1);
                String history = "";
                BJSharePreference.getInstance().put(userId + "", history);
                mSearchData.clear();
                ftlHistory.setTextContents(mSearchData);
                llHistory.setVisibility(View.GONE);
                break;
        }
    }

    private void getReward() {
        // Sends the stored user id as mid, the stored token and the fixed code "today_query"; the
        // reply returns as GET_REWARD.
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("code", "today_query");
        MineApi.getReward(params, mHandler, GET_REWARD);
    }

    private void parseGetReward(BaseEntity entity) {
        // Item type 100 is treated as success here and in parseHotSearch. The data is a coin
        // count, and only a positive count shows the dialog and posts GetCoinsEvent for other
        // listeners.
        if (entity.getItemType() == 100){
            int reward = (int) entity.getData();
            if (reward > 0) {
                Utils.showCoinDialog(this, reward);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    private void getHotSearch(){
        BJApi.getHotSearch(mHandler, GET_HOT_SEARCH);
    }

    private void parseHotSearch(BaseEntity entity) {
        // On success, replaces mHotData, passes the titles to ftlText, and makes the first term
        // the hint and the fallback keyword.
        if (entity.getItemType() == 100) {
            mHotData = (List<HotSearchBean>) entity.getData();
            List<String> mData = new ArrayList<>();
            mData.clear();
            for (int i = 0; i < mHotData.size(); i++) {
                mData.add(mHotData.get(i).getTitle());
            }
            if (mHotData != null && mHotData.size() > 0) {
                mSearchBean = mHotData.get(0);
                etSearch.setHint(mSearchBean.getTitle());
            }
            ftlText.setTextContents(mData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so their parsers do not touch the views of a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also drops pending replies when the user leaves with the back button.
        mHandler.removeCallbacksAndMessages(null);
    }
}
