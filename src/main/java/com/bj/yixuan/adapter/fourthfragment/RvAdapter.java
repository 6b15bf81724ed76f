/*
 * Registers a layout per ArticleEntity type for a multi-type list built on
 * BaseMultiItemQuickAdapter: 0 empty, -1 network error, 1 picture, 2 video and 3 audio. convert
 * routes types 1 to 3 to their own init method by item.type. Empty and error rows show their
 * layout with nothing bound.
 */
package com.bj.yixuan.adapter.fourthfragment;

import com.bj.yixuan.R;
import com.bj.yixuan.entity.ArticleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapter extends BaseMultiItemQuickAdapter<ArticleEntity, BaseViewHolder> {
    public RvAdapter(List<ArticleEntity> data) {
        super(data);
        addItemType(0,R.layout.item_data_empty);
        addItemType(-1,R.layout.item_net_error);
        addItemType(1,R.layout.item_discovery_article_pic);
        addItemType(2,R.layout.item_discovery_article_video);
        addItemType(3,R.layout.item_discovery_article_audio);
    }



    @Override
    protected void convert(BaseViewHolder helper,  ArticleEntity item) {
        // Any type other than 1, 2 or 3 falls through the switch and its row keeps the layout as
        // inflated.
        switch (item.type){
            case 1:{
                initPicView(helper,item);
            }break;
            case 2:{
                initVideoView(helper,item);
            }break;
            case 3:{
                initAudioView(helper,item);
            }break;

        }
    }



    private void initPicView(BaseViewHolder holder,ArticleEntity data){
    }


    private void initVideoView(BaseViewHolder holder,ArticleEntity data){
    }


    private void initAudioView(BaseViewHolder helper,ArticleEntity data){
    }
}
