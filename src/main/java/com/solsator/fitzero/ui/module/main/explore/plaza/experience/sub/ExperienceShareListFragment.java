/*
 * Hosts one experience-sharing category as a paginated, pull-to-refresh feed list. newInstance
 * stores the category name and id in the arguments, and onAttach copies them into fields.
 * createAdapter and createPresenter then read those fields, for the adapter's analytics tag and
 * the presenter's request id. Item taps are tracked and then opened through JumpUtils, a failed
 * first load switches to the empty view, and a page-view event is tracked each time the page
 * becomes visible to the user.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public class ExperienceShareListFragment extends LoadRefreshRecyclerViewBaseFragment<FeedTimeLineItemModelWrapper> implements FeedTimeLineView {

    private String mCategoryName;
    private String mCategoryId;

    private static final String EXPERIENCE_SHARE_CATEGORY_NAME = "experience_share_category_name";
    private static final String EXPERIENCE_SHARE_CATEGORY_ID = "experience_share_category_id";

    /**
     * Use this factory rather than the constructor, because onAttach reads the arguments Bundle
     * without a null check.
     */
    public static ExperienceShareListFragment newInstance(String experienceShareCategoryName, String experienceShareCategoryId) {
        Bundle arguments = new Bundle();
        arguments.putString(EXPERIENCE_SHARE_CATEGORY_NAME, experienceShareCategoryName);
        arguments.putString(EXPERIENCE_SHARE_CATEGORY_ID, experienceShareCategoryId);
        ExperienceShareListFragment fragment = new ExperienceShareListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These fields have to be set before createAdapter and createPresenter read them. A
        // missing key leaves the field null.
        mCategoryName = getArguments().getString(EXPERIENCE_SHARE_CATEGORY_NAME);
        mCategoryId = getArguments().getString(EXPERIENCE_SHARE_CATEGORY_ID);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setEmptyImage(R.drawable.ic_empty_wifi_unable);
        emptyView.setEmptyText("网络不太给力，请下拉刷新");
    }

    @Override
    protected ExperienceShareListAdapter createAdapter() {
        return new ExperienceShareListAdapter(mCategoryName);
    }

    @Override
    public ExperienceShareListAdapter getAdapter() {
        // Narrows the base adapter to this type. The cast relies on the base returning the
        // instance built by createAdapter.
        return (ExperienceShareListAdapter) super.getAdapter();
    }

    @Override
    public void onItemClick(View view, int position, FeedTimeLineItemModelWrapper selectedFeed) {

        // The event is tracked before navigation, with the position given by the caller. JumpUtils
        // then opens the feed, passing this class's simple name and that position.
        FeedZhuGeIoInfo feed = ZhuGeIO.getFeedZhuGeIoInfo(selectedFeed, "", 0);
        ZhuGeIO.Event.id("经验分享 - 分类 - item - 点击")
                .put("分类", mCategoryName)
                .put("位置", position)
                .put("feed 来源", feed.getFeedDetailFrom())
                .put("精选", feed.getIsSelected())
                .put("文字", feed.getHasText())
                .put("图片", feed.getHasImage())
                .put("贴纸主题", feed.getStickerName())
                .put("打卡信息", feed.getHasPunch())
                .put("训练名称", feed.getCategoryName())
                .put("点赞方式", "双击点赞")
                .track();

        JumpUtils.jump(getContext(), selectedFeed, getClass().getSimpleName(), position);
    }

    @Override
    protected ExperienceShareListPresenter createPresenter() {
        return new ExperienceShareListPresenter(mCategoryId);
    }

    @Override
    public void onInitDone(Throwable error, List<FeedTimeLineItemModelWrapper> models) {
        super.onInitDone(error, models);
        // The base class handles the result first. On any error the list is then replaced by the
        // empty view, with the image and message set in initEmptyView.
        if (error != null) {
            showEmptyView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Reads the name from the arguments instead of mCategoryName, so it does not depend on
            // onAttach having run. An event is sent every time the page becomes visible, not only
            // the first time.
            ZhuGeIO.Event.id("经验分享 - 分类 - 页面展示").put("分类", getArguments().getString(EXPERIENCE_SHARE_CATEGORY_NAME)).track();
        }
    }

    @Override
    public String getDesc() {
        return "经验分享页面";
    }
}
