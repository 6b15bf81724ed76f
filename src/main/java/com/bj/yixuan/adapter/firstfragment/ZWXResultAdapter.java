/*
 * Renders a mixed list of result rows, each a ZWXResultEntity that carries an integer type and a
 * payload object whose class depends on that type. The constructor maps type 1 to a product layout
 * and types 2 to 4 to one shared text layout. convert then switches on item.type to one of four
 * init methods. Each init method casts the payload, fills the row's views, loads the cover through
 * the shared GlideImageLoader and attaches a click handler that opens the matching detail screen.
 * The type codes in the constructor and in convert have to agree, because a payload is cast
 * according to its code.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.activity.secondfg.IndustryDetailsActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.entity.ZWXResultEntity;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZWXResultAdapter extends BaseMultiItemQuickAdapter<ZWXResultEntity, BaseViewHolder> {

    /**
     * Used to load images and to build and start the detail Intents from the click handlers.
     */
    private Context mContext;
    /**
     * One loader instance serves every row the adapter binds.
     */
    private GlideImageLoader mImageLoader;

    public ZWXResultAdapter(List<ZWXResultEntity> data, Context context) {
        super(data);
        mContext = context;
        // 1: product, 2: recommend, 3: industry, 4: enterprise
        addItemType(1, R.layout.item_result_product);
        // Codes 2, 3 and 4 share this layout because their init methods fill the same view ids:
        // iv, tv_title, tv_time, tv_praise and ll_text.
        addItemType(2, R.layout.item_result_text);
        addItemType(3, R.layout.item_result_text);
        addItemType(4, R.layout.item_result_text);

        mImageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ZWXResultEntity item) {
        // A type outside 1 to 4 matches no case, so a recycled row keeps whatever the previous
        // bind put into it.
        switch (item.type) {
            case 1:
                initProduct(helper, item);
                break;
            case 2:
                initRecommend(helper, item);
                break;
            case 3:
                initIndustry(helper, item);
                break;
            case 4:
                initEnterprise(helper, item);
                break;
        }
    }

    /**
     * Unlike the other text rows, this one opens its detail screen through
     * Utils.goEnterpriseDetailsActivity, passing only the id.
     */
    private void initEnterprise(BaseViewHolder helper, ZWXResultEntity item) {
        final EnterpriseBean enterpriseBean = (EnterpriseBean) item.getData();
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        LinearLayout llText = helper.getView(R.id.ll_text);

        tvTitle.setText(enterpriseBean.getTitle());
        // Keeps the text before the first space of create_at, so a value shaped like "yyyy-MM-dd
        // HH:mm:ss" shows as "yyyy-MM-dd". A value with no space is shown whole.
        tvTime.setText(enterpriseBean.getCreate_at().split(" ")[0]);
        // Concatenating with "" turns the count into text, so setText gets a CharSequence rather
        // than a number it would read as a resource id.
        tvPraise.setText(enterpriseBean.getGood_num() + "");

        mImageLoader.displayImage(mContext, enterpriseBean.getCover(), iv);

        // The handler is replaced on every bind, so a recycled row opens the bean it currently
        // shows, not the one it showed before.
        llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goEnterpriseDetailsActivity(enterpriseBean.getId(), mContext);
            }
        });

    }

    private void initIndustry(BaseViewHolder helper, ZWXResultEntity item) {
        final IndustryBean industryBean = (IndustryBean) item.getData();
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        LinearLayout llText = helper.getView(R.id.ll_text);

        tvTitle.setText(industryBean.getTitle());
        tvTime.setText(industryBean.getCreate_at().split(" ")[0]);
        tvPraise.setText(industryBean.getGood_num() + "");

        mImageLoader.displayImage(mContext, industryBean.getCover(), iv);

        llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndustryDetailsActivity.class);
                intent.putExtra("id", industryBean.getId());
                // The "type" extra carries the bean's title, not a type code.
                intent.putExtra("type", industryBean.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    private void initRecommend(BaseViewHolder helper, ZWXResultEntity item) {
        final RecommendBean recommendBean = (RecommendBean) item.getData();
        ImageView iv = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        LinearLayout llText = helper.getView(R.id.ll_text);

        tvTitle.setText(recommendBean.getTitle());
        tvTime.setText(recommendBean.getCreate_at().split(" ")[0]);
        tvPraise.setText(recommendBean.getGood_num() + "");

        mImageLoader.displayImage(mContext, recommendBean.getCover(), iv);

        llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecommendDetailsActivity.class);
                // Only the id is passed to the recommend detail screen.
                intent.putExtra("id", recommendBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Product rows use their own view ids. tv_en receives the date part of create_at, not an
     * English name.
     */
    private void initProduct(BaseViewHolder helper, ZWXResultEntity item) {
        final ProduceBean produceBean = (ProduceBean) item.getData();
        ImageView iv = helper.getView(R.id.iv);
        TextView tvCn = helper.getView(R.id.tv_cn);
        TextView tvEn = helper.getView(R.id.tv_en);
        LinearLayout llProduct = helper.getView(R.id.ll_product);

        mImageLoader.displayImage(mContext, produceBean.getCover(), iv);
        tvCn.setText(produceBean.getName_cn());
        tvEn.setText(produceBean.getCreate_at().split(" ")[0]);

        // Only the ll_product container reacts to taps. The id is sent as the "id" extra.
        llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductsDetailsActivity.class);
                intent.putExtra("id", produceBean.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
