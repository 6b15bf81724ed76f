/*
 * Lists official activities for the signed-in member in a paged view with pull-to-refresh. After
 * the layout is bound, initView sets up the list and requests page 1. Pulling down starts over at
 * page 1, and pulling up requests the following page; both call getData, which hands mHandler to
 * the API call. Each reply arrives as a message that ends both loading animations and goes to
 * parseData, which adds rows on success and undoes the page increment on failure. The adapter, the
 * listeners and parseData all work on the same mData list.
 */
package com.bj.yixuan.fragment.minefg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.ActivityDetail;
import com.bj.yixuan.adapter.fifthfragment.InitiateAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.PlayActivityBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.fragment.BaseFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OfficialFragment extends BaseFragment {
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;

	private InitiateAdapter mAdapter;

	private MyLinearLayoutManager mManager;

	private List<PlayActivityBean> mData;

	/**
	 * The next page to request. It is reset to 1 on refresh, raised on load-more and lowered again
	 * if that load fails.
	 */
	private int mPagePosition = 1;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Passing null as the parent skips the XML root's layout params; the fragment manager adds
		// the view afterwards.
		View view = inflater.inflate(R.layout.fragment_information, null);
		// rv and srl are null until this runs, and initView needs both.
		ButterKnife.bind(this, view);

		initView();

		return view;
	}

	private void initView() {
		mData = new ArrayList<>();

		super.initRefresh(srl, getContext());
		// 布局管理器
		mAdapter = new InitiateAdapter(mData, getContext());
		mManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		rv.setLayoutManager(mManager);
		rv.setAdapter(mAdapter);

		// Uses this class's own version, which installs the header, the footer and the listeners
		// that drive paging.
		initRefresh(srl, getContext());

		mAdapter.setRecyclerItemClickListener(new InitiateAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(int p, List<PlayActivityBean> data) {
				// 跳转到详情
				go2Activity(data.get(p));
			}
		});

		// Adds 15dp to the left, right and bottom of every row and none to the top, so spacing
		// between rows comes only from the bottom.
		rv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.left = UIUtil.dip2px(getContext(), 15);
				outRect.right = UIUtil.dip2px(getContext(), 15);

				outRect.bottom = UIUtil.dip2px(getContext(), 15);
			}
		});
		// Requests page 1 right away.
		getData();
	}

	private void go2Activity(PlayActivityBean bean) {

		Intent intent = new Intent(getContext(),ActivityDetail.class);
		intent.putExtra("bean",bean);
		getContext().startActivity(intent);

	}

	/**
	 * The code the API posts its reply under; the switch in mHandler compares against it.
	 */
	private final int MSG_GET_DATA = 100;

	private void getData() {
		// If no login is stored, the request carries id -1 and an empty token.
		Integer id = (int) BJSharePreference.getInstance().get("id", -1);
		String token = (String) BJSharePreference.getInstance().get("token", "");

		Map<String, String> keyWord = new HashMap<>();

		keyWord.put("mid", id + "");
		keyWord.put("token", token);
		// The server's category filter; this value is what separates this list from
		// EntityFragment's.
		keyWord.put("type", "官方活动");
		keyWord.put("page", mPagePosition + "");

		MineApi.getPlayActivityData(keyWord, mHandler, MSG_GET_DATA);

	}

	private BJHandler mHandler = new BJHandler() {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_GET_DATA:
					// Either gesture may have triggered this reply, so both the load-more and the
					// refresh animations are ended.
					srl.finishLoadMore();
					srl.finishRefresh();
					parseData((BaseEntity) msg.obj);
					break;
			}
		}
	};

	private void parseData(BaseEntity data) {
		try {

			// Success (100) carries a list of beans. Errors -1 and -2 carry text for a toast, and
			// other codes show nothing.
			if (data.getItemType() == 100) {
				List<PlayActivityBean> list = (List) data.getData();
				mData.addAll(list);
				BJLog.d(mData.size() + "");
			} else if (data.getItemType() == -2 || data.getItemType() == -1) {
				Toast.makeText(getContext(), (String) data.getData(), Toast.LENGTH_SHORT).show();
			}
			// For example, a failed load-more at page 4 brings the counter back to 3, and the next
			// pull retries 4. A failure on page 1 leaves it at 1.
			if (data.getItemType() != 100 && mPagePosition > 1) {
				mPagePosition--;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Always reached, so the adapter redraws whatever mData holds after every reply.
			mAdapter.setData(mData);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initRefresh(SmartRefreshLayout srl, Context context) {
		srl.setDragRate(0.3f);
		srl.setHeaderHeight(60);
		srl.setFooterHeight(60);
		srl.setRefreshHeader(new ClassicsHeader(context));
		srl.setRefreshFooter(new ClassicsFooter(context));

		srl.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				mPagePosition++;
				getData();
			}
		});
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Old rows are removed and the view redrawn first, so only page 1 shows once it
				// arrives.
				mPagePosition = 1;
				mData.clear();
				mAdapter.notifyDataSetChanged();
				getData();
			}
		});
	}
}
