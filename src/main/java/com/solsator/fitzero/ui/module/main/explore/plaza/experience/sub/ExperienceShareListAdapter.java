/*
 * Shows one category's experience-sharing feed items in a RecyclerView and reports like and avatar
 * taps as ZhuGeIO analytics events. Rows are ExpShareHolder instances created by
 * onCreateDefViewHolder, which registers this adapter as each holder's click listener, and convert
 * then binds each wrapper to its holder. Clicks come back through onHolderViewClick, which looks
 * up the item in getData() by the holder's index and tracks an event tagged with mCategoryName.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.holder.ExpShareHolder;

public class ExperienceShareListAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> implements BaseHolder.OnHolderViewClickListener {

    private String mCategoryName;

    public ExperienceShareListAdapter(String categoryName) {
        // Zero is passed as the layout argument because rows are built by onCreateDefViewHolder
        // rather than from a layout id.
        super(0);
        this.mCategoryName = categoryName;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedTimeLineItemModelWrapper data) {
        // Holders of any other type are left unbound.
        if (holder instanceof ExpShareHolder) {
            ((ExpShareHolder) holder).onBind(data);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ExpShareHolder expShareHolder = ExpShareHolder.create(parent);
        expShareHolder.setOnHolderViewClickListener(this);
        return expShareHolder;
    }

    @Override
    public void onHolderViewClick(int type, BaseHolder holder, View view, int whichTag) {

        // Only the like button and the avatar view produce an event, and clicks on any other view
        // in the row are ignored. holder.getIndex() must be a valid position in getData(), or
        // get() throws.
        if (view.getId() == R.id.btn_like) {

            // The feed info is derived with an empty string and 0 as its extra arguments, and its
            // fields fill the event properties below.
            FeedZhuGeIoInfo feed = ZhuGeIO.getFeedZhuGeIoInfo(getData().get(holder.getIndex()), "", 0);
            ZhuGeIO.Event.id("经验分享 - 分类 - 赞 - 点击")
                    .put("分类", mCategoryName)
                    .put("位置", holder.getIndex())
                    .put("feed 来源", feed.getFeedDetailFrom())
                    .put("精选", feed.getIsSelected())
                    .put("文字", feed.getHasText())
                    .put("图片", feed.getHasImage())
                    .put("贴纸主题", feed.getStickerName())
                    .put("打卡信息", feed.getHasPunch())
                    .put("训练名称", feed.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .track();
        } else if (view.getId() == R.id.avatar_view) {

            FeedZhuGeIoInfo feed = ZhuGeIO.getFeedZhuGeIoInfo(getData().get(holder.getIndex()), "", 0);
            // The avatar event carries the same property set and fixed values as the like event;
            // only the event id differs.
            ZhuGeIO.Event.id("经验分享 - 分类 - 头像 - 点击")
                    .put("分类", mCategoryName)
                    .put("位置", holder.getIndex())
                    .put("feed 来源", feed.getFeedDetailFrom())
                    .put("精选", feed.getIsSelected())
                    .put("文字", feed.getHasText())
                    .put("图片", feed.getHasImage())
                    .put("贴纸主题", feed.getStickerName())
                    .put("打卡信息", feed.getHasPunch())
                    .put("训练名称", feed.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .track();
        }
    }
}
