/*
 * Shows up to six star feed tiles with a title and a look-more entry, plus a hot-recommend header
 * outside first-show mode. The constructor binds the views and then either reads the titles from
 * AppConfig, with built-in fallbacks, or in first-show mode hides the second tile row; that mode
 * is fixed for the holder's life. Feeds reach the tiles through setFeeds, which runs apply for
 * every tile via ButterKnife.apply, or through bindSelectedFeeds. A look-more tap logs an
 * analytics event and opens one of two fragments, depending on the mode.
 */
package com.solsator.fitzero.ui.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.support.AppConfig;
import com.solsator.fitzero.common.support.Analytics;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.ui.explore.fragment.ExperienceShareFragment;
import com.solsator.fitzero.ui.explore.fragment.FirstShowFragment;
import com.solsator.fitzero.ui.widget.ExpandSquareFrescoView;
import com.rubickcc.streaming.viewholder.StreamingViewHolder;

import java.util.List;

public class PlazaStarsHolder extends StreamingViewHolder<List<BaseFeed>> implements ButterKnife.Action<View> {

    @Bind(R.id.fl_hot_recommend)
    View mFlHotRecommend;

    @Bind(R.id.hot_recommend_space)
    View mHotRecommendSpace;

    @Bind({R.id.fv_plaza_stars_1, R.id.fv_plaza_stars_2,
            R.id.fv_plaza_stars_3, R.id.fv_plaza_stars_4,
            R.id.fv_plaza_stars_5,R.id.fv_plaza_stars_6,
    })
    List<ExpandSquareFrescoView>  mFvStars;

    @Bind(R.id.tv_plaza_stars_title)
    TextView mTvStarsTitle;
    @Bind(R.id.ll_plaza_stars_row_1)
    LinearLayout mLlPlazaStarsRow1;
    @Bind(R.id.ll_plaza_stars_row_2)
    LinearLayout mLlPlazaStarsRow2;
    @Bind(R.id.tv_plaza_selected_title)
    TextView mTvPlazaSelectedTitle;
    @Bind(R.id.tv_plaza_selected_sort)
    TextView mTvPlazaSelectedSort;

    /**
     * Set only by the two-argument constructor; it chooses which fragment onClickLookMore opens.
     */
    private boolean firstShow;//是否是首秀的

    /**
     * Stored by setFeeds so apply can read feeds by tile index. It must hold at least six entries,
     * one per tile, or get throws.
     */
    private List<BaseFeed> feeds;

    public PlazaStarsHolder(View itemView) {
        this(itemView, false);
    }

    public PlazaStarsHolder(View itemView, boolean firstShow) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        BusUtils.register(this);

        if (!firstShow) {
            //经验分享 标题由服务端返回
            String plazaStarsTitle = AppConfig.getString(itemView.getContext(), "forum_star");
            if (TextUtils.isEmpty(plazaStarsTitle)) {
                plazaStarsTitle = "经验分享";
            }
            mTvStarsTitle.setText(plazaStarsTitle);
            initHotRecommend(itemView);
        } else {
            //首秀的 隐藏
            this.firstShow = true;
            // Row 2 being GONE is what onClickLookMore later checks to pick its analytics event.
            mLlPlazaStarsRow2.setVisibility(View.GONE);
        }
    }

    private void initHotRecommend(View itemView) {
        mHotRecommendSpace.setVisibility(View.VISIBLE);
        mFlHotRecommend.setVisibility(View.VISIBLE);
        //火辣精选 用服务端返回的
        String title = AppConfig.getString(itemView.getContext(), "forum_hot");
        if (TextUtils.isEmpty(title)) {
            title = "火辣精选";
        }
        mTvPlazaSelectedTitle.setText(title);
    }

    @Override
    public void apply(View view, int index) {
        bindStarFeed((ExpandSquareFrescoView) view, index);
    }

    public void setFeeds(List<BaseFeed> feeds) {
        this.feeds = feeds;
        ButterKnife.apply(mFvStars, this);
    }

    public void bindStarFeed(ExpandSquareFrescoView view, int index) {
        view.setFeed(feeds.get(index));
    }

    @OnClick(R.id.ll_plaza_stars_look_more)
    void onClickLookMore() {
        // The event is chosen from row 2's visibility, which the constructor sets to GONE in
        // first-show mode. The target screen below is chosen from the firstShow flag instead.
        if (mLlPlazaStarsRow2.getVisibility() == View.VISIBLE) {
            Analytics.EventBuilder.event("发现 - 推荐 - 经验分享 - 查看全部 - 点击").record();
        }else {
            Analytics.EventBuilder.event("最新 - 首秀精选 - 查看更多 - 点击").record();
        }

        if (firstShow){
            FirstShowFragment.start(itemView.getContext());
        }else {
            ExperienceShareFragment.start(itemView.getContext());
        }
    }

    /**
     * Fills tiles in order from index 0. The list must have at most six entries, since index i
     * goes straight into the six-tile list, and tiles past its size keep whatever they showed
     * before. Each tile's event log uses the title text as it is at the time of the call.
     */
    public void bindSelectedFeeds(List<SelectedFeed> feeds) {
        for (int i = 0; i < feeds.size(); i++) {
            SelectedFeed feed = feeds.get(i);
            mFvStars.get(i).setFeed(feed);
            mFvStars.get(i).setEventLog("发现 - 推荐 - " + mTvStarsTitle.getText());
        }
    }

    /**
     * Creates holders in the default mode, because the one-argument constructor passes firstShow
     * as false.
     */
    public static class Factory extends StreamingViewHolder.Factory {

        @Override
        public StreamingViewHolder create(ViewGroup parent) {
            return new PlazaStarsHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_stars, parent, false));
        }
    }
}
