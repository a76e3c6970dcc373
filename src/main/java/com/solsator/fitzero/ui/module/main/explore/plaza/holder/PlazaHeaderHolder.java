/*
 * Binds the header at the top of the plaza list: a rotating banner pager with a page indicator,
 * two experience-sharing rows, two hot-topic rows, a live-video list and several entry buttons.
 * The constructor binds views and sets section titles from online config, passing string resources
 * alongside. It also wraps each row view in its own child holder, with this class as that holder's
 * click listener. onBind reads a PlazaSelections under "selections" and an optional topic list
 * under "hot_topics" from the Bundle, and feeds them to the pager and the child holders. Window
 * attach and detach events are forwarded to the children, and row clicks come back through
 * onHolderViewClick to record analytics events.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.adapter.BasePagerAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.experience.ExperienceSharingActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.holder.ExpShareHolder;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.FitnessTopicActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.HotTopicsFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.holder.TopicHolder;
import com.solsator.fitzero.ui.module.main.explore.plaza.loss_fat.LossFatCampFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.TotalRankListFragment;
import com.solsator.fitzero.ui.widget.AutoScrollViewPager;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.solsator.fitzero.ui.module.main.live.LiveVideoAdapter;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PlazaHeaderHolder extends BaseHolder<Bundle> implements BaseHolder.OnHolderViewClickListener {

    @BindView(R.id.plaza_publicity_pagers)
    AutoScrollViewPager mPlazaPublicityPagers;
    @BindView(R.id.hdt_exp)
    HorizontalDoubleTextView mExpShareTitle;
    @BindView(R.id.plaza_hot_topic)
    HorizontalDoubleTextView mHotTopicTitle;
    @BindView(R.id.page_indicator)
    CirclePageIndicator mPageIndicator;

    @BindView(R.id.iv_topic_tag_new)
    ImageView mTopicNewIv;
    @BindView(R.id.iv_tag_new)
    ImageView mNewIv;
    @BindView(R.id.iv_loss_fat_tag_new)
    ImageView mLossFatNewIv;

    /**
     * Exactly two row views are bound here, so at most two experience-sharing entries are shown,
     * however many the data holds.
     */
    @BindViews({R.id.item_exp_share_one, R.id.item_exp_share_two})
    List<View> mExpShareViews;

    @BindViews({R.id.item_topic_one, R.id.item_topic_two})
    List<View> mTopicViews;

    // 精选标题区域
    @BindView(R.id.plaza_selected_title)
    TextView mPlazaSelectedTitle;

    @BindView(R.id.rv_live)
    RecyclerView mLiveRv;

    @BindView(R.id.tv_live_header)
    TextView mLiveHeaderTv;

    /**
     * Kept from the last onBind so onHolderViewClick can look up the clicked entry by holder
     * index.
     */
    private List<FeedTimeLineItemModelWrapper> mExpShareFeeds;
    private List<ExpShareHolder> mExpShareHolders;
    private List<TopicHolder> mTopicHolders;
    private ArrayList<Topic> mHotTopics;

    private LiveVideoAdapter mVideoAdapter;
    /**
     * Optional callback, run after the special-topic, loss-fat and challenge entries are clicked;
     * null means no callback.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Private: instances come from create, which inflates the layout against the parent.
     */
    private PlazaHeaderHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        BusUtils.register(this);

        // 经验分享标题
        String startsTitle = OwnOnlineConfigAgent.getInstance().getConfigParams("forum_star", R.string.text_plaza_stars_title);
        mExpShareTitle.setTextOne(startsTitle);

        // 热点话题标题
        String hotspotTitle = OwnOnlineConfigAgent.getInstance().getConfigParams("hot_topic_title",
                R.string.hot_topic);
        mHotTopicTitle.setTextOne(hotspotTitle);

        // 精选标题
        String selectedTitle = OwnOnlineConfigAgent.getInstance().getConfigParams("forum_hot",
                R.string.text_plaza_selected_title);
        mPlazaSelectedTitle.setText(selectedTitle);


        // The child holders must exist before onBind or attachedToWindow run, since both iterate
        // these lists.
        initShareViewHolder();
        initTopicViewHolder();

        // With nested scrolling off, the live list does not scroll on its own inside the outer
        // list; the linear layout manager stacks its items vertically.
        mLiveRv.setNestedScrollingEnabled(false);
        mLiveRv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mVideoAdapter = new LiveVideoAdapter();
        mLiveRv.setAdapter(mVideoAdapter);
    }

    public static PlazaHeaderHolder create(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView add the view itself while still
        // using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_header, parent, false);
        return new PlazaHeaderHolder(view);
    }

    /**
     * Wraps each bound row view in an ExpShareHolder whose index equals its position, so
     * onHolderViewClick can map a click back to mExpShareFeeds.
     */
    private void initShareViewHolder() {
        int size2 = mExpShareViews.size();
        mExpShareHolders = new ArrayList<>(size2);
        ExpShareHolder expShareHolder;
        for (int i = 0; i < size2; i++) {
            expShareHolder = new ExpShareHolder(mExpShareViews.get(i));
            expShareHolder.setIndex(i);
            expShareHolder.setOnHolderViewClickListener(this);
            mExpShareHolders.add(expShareHolder);
            // Only the last row hides its divider. INVISIBLE keeps the divider's space, so the
            // rows stay the same height; with two rows, index 1 is the last.
            if (i == size2 - 1) {
                expShareHolder.mBottomLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same scheme as the experience rows: the index of each TopicHolder matches the same index in
     * mHotTopics.
     */
    private void initTopicViewHolder() {
        // 初始化话题的holder
        int topicSize = mTopicViews.size();
        mTopicHolders = new ArrayList<>(topicSize);
        TopicHolder topicViewHolder;
        for (int i = 0; i < topicSize; i++) {
            topicViewHolder = new TopicHolder(mTopicViews.get(i));
            topicViewHolder.setOnHolderViewClickListener(this);
            topicViewHolder.setIndex(i);
            mTopicHolders.add(topicViewHolder);
            if (i == topicSize - 1) {
                topicViewHolder.mBottomLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Precondition: data holds a PlazaSelections under "selections". If "hot_topics" is missing,
     * the topic section is skipped.
     */
    @Override
    public void onBind(Bundle data) {
        mPlazaSelectedTitle.setVisibility(View.VISIBLE);
        PlazaSelections item = (PlazaSelections) data.get("selections");
        // 设置公告轮播
        List<PlazaSelections.Banner> plazaPublicity = item.getPlazaPublicity();
        // An absent or empty banner list leaves the pager and indicator as any earlier bind set
        // them.
        if (plazaPublicity != null && !plazaPublicity.isEmpty()) {
            // Each bind creates a new adapter; the indicator is attached after the adapter is set,
            // so it sees the new pages.
            mPlazaPublicityPagers.setAdapter(new PublicityAdapter(plazaPublicity));
            mPlazaPublicityPagers.setRepeatMode(1);
            mPlazaPublicityPagers.setInterval(3000);
            mPlazaPublicityPagers.setAutoScrollDurationFactor(5);
            mPageIndicator.setViewPager(mPlazaPublicityPagers);
        }

        List<TrainingVideo> liveVideos = null;

        if (liveVideos != null && !liveVideos.isEmpty()) {
            mLiveHeaderTv.setVisibility(View.VISIBLE);
            mLiveHeaderTv.setText("课程直播");

            mLiveRv.setVisibility(View.VISIBLE);
            mVideoAdapter.setNewData(liveVideos);
        } else {
            mLiveRv.setVisibility(View.GONE);
            mLiveHeaderTv.setVisibility(View.GONE);
            mVideoAdapter.setNewData(null);
        }

        // 构造经验分享
        mExpShareFeeds = item.getFeedTimeLineItemModelWrappers();
        if (mExpShareFeeds != null && !mExpShareFeeds.isEmpty()) {
            mExpShareTitle.setVisibility(View.VISIBLE);
            // Math.min guards both lists. With 2 holders and 5 feeds, two rows are bound; with 1
            // feed, only the first holder is bound and the second keeps its previous content.
            int size = Math.min(mExpShareHolders.size(), mExpShareFeeds.size());
            for (int i = 0; i < size; i++) {
                mExpShareHolders.get(i).onBind(mExpShareFeeds.get(i));
            }
        }

        // 热点话题
        mHotTopics = (ArrayList<Topic>) data.get("hot_topics");
        if (mHotTopics != null && !mHotTopics.isEmpty()) {
            mHotTopicTitle.setVisibility(View.VISIBLE);
            // Same clamping as above: 2 holders and 1 topic binds only topic 0.
            int size = Math.min(mTopicHolders.size(), mHotTopics.size());
            for (int i = 0; i < size; i++) {
                mTopicHolders.get(i).onBind(mHotTopics.get(i));
            }
        }
    }

    /**
     * The child holders get window events only through this forwarding, because they wrap plain
     * views inside this header.
     */
    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        holderAttachToWindow(mExpShareHolders);
        holderAttachToWindow(mTopicHolders);
    }

    private void holderAttachToWindow(List<? extends BaseHolder> holderList) {
        // Null or empty lists are skipped without touching any holder.
        if (holderList == null || holderList.isEmpty()) return;
        for (BaseHolder baseHolder : holderList) {
            baseHolder.attachedToWindow();
        }
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        holderDetachedFromWindow(mExpShareHolders);
        holderDetachedFromWindow(mTopicHolders);
    }

    private void holderDetachedFromWindow(List<? extends BaseHolder> holderList) {
        if (holderList == null || holderList.isEmpty()) return;
        for (BaseHolder baseHolder : holderList) {
            baseHolder.detachedFromWindow();
        }
    }

    /**
     * 点击 --> 发现 --> 推荐 --> 健身专题
     */
    @OnClick(R.id.recommended_special_topic)
    void onClickSpecialTopic(View view) {
        // Tracks the click, opens the topic screen, notifies the external listener, then hides the
        // new-tag badge until showNewTopicReminder is called again.
        ZhuGeIO.Event.id("发现 - 推荐 - 健身专题 - 点击").track();
        FitnessTopicActivity.start(view.getContext());
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
        mTopicNewIv.setVisibility(View.GONE);
    }

    /**
     * 减脂营入口点击事件
     */
    @OnClick(R.id.plaza_loss_fat)
    void onClickLossFat(View view) {
        ZhuGeIO.Event.id("发现 - 推荐 - 减脂营入口 - 点击").track();
        LossFatCampFragment.start(view.getContext());
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
        mLossFatNewIv.setVisibility(View.GONE);
    }

    /**
     * 点击 --> 发现 --> 推荐 --> 挑战行动
     */
    @OnClick(R.id.recommended_challenge_action)
    void onClickLatest(View view) {
        ZhuGeIO.Event.id("发现 - 推荐 - 挑战行动 - 点击").track();
        CommonWebViewActivity.startChallenge(view.getContext());
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
        mNewIv.setVisibility(View.GONE);
    }

    /**
     * 点击 --> 发现 --> 推荐 --> 排行榜
     */
    @OnClick(R.id.recommended_rank)
    void onClickRank(View view) {
        // Unlike the entries above, the rank entry neither calls mOnClickListener nor hides a
        // badge; the second argument is passed unchanged to TotalRankListFragment.start.
        ZhuGeIO.Event.id("发现 - 推荐 - 排行榜按钮点击").track();
        TotalRankListFragment.start(view.getContext(), 2);
    }

    /**
     * 经验分享 - 查看全部
     */
    @OnClick(R.id.hdt_exp)
    void onClickStarsLookOver() {
        ZhuGeIO.Event.id("发现 - 推荐 - 经验分享 - 查看全部 - 点击").track();
        // This handler takes no View, so the context comes from itemView.
        ExperienceSharingActivity.start(itemView.getContext());
    }

    /**
     * 热门话题 - 查看全部
     */
    @OnClick(R.id.plaza_hot_topic)
    void onClickTopicMore(View v) {
        ZhuGeIO.Event.id("发现 - 推荐 - 热门话题 - 查看全部 - 点击").track();
        HotTopicsFragment.start(v.getContext());
    }

    @Override
    public void onHolderViewClick(int who, BaseHolder which, View view, int it) {
        // index is the position set on the child holder in the init methods, matching the lists
        // stored by the last onBind.
        int index = which.getIndex();
        if (which instanceof ExpShareHolder) {
            ExpShareHolder expShareHolder = (ExpShareHolder) which;
            // A click on the avatar of an experience row records a plain event; a click on any
            // other view in the row records the feed item and its position.
            if (view.getId() == expShareHolder.mAvatarView.getId()) {
                ZhuGeIO.Event.id("发现 - 推荐 - 经验分享 - 头像 - 点击").track();
            } else if (mExpShareFeeds != null && index < mExpShareFeeds.size()) {
                FeedZhuGeIO.buildEvent("发现 - 推荐 - 经验分享 - item - 点击", mExpShareFeeds.get(index)).put("位置", index).track();
            }
        } else if (which instanceof TopicHolder && mHotTopics != null && index < mHotTopics.size()) {
            ZhuGeIO.Event.id("发现 - 推荐 - 热门话题 - item - 点击")
                    .put("位置", index)
                    .put("话题名", mHotTopics.get(index).getTitle())
                    .track();
        }
    }

    /**
     * The three show methods make the badges visible again; the matching click handlers hide them.
     */
    public void showNewChallengeReminder() {
        mNewIv.setVisibility(View.VISIBLE);
    }

    public void showNewLossFatReminder() {
        mLossFatNewIv.setVisibility(View.VISIBLE);
    }

    public void showNewTopicReminder() {
        mTopicNewIv.setVisibility(View.VISIBLE);
    }

    // 公告轮播adapter
    private static class PublicityAdapter extends BasePagerAdapter {
        /**
         * Holds the caller's list as passed, so the page count follows its size.
         */
        private final List<PlazaSelections.Banner> mPlazaPublicity;

        PublicityAdapter(List<PlazaSelections.Banner> plazaPublicity) {
            mPlazaPublicity = plazaPublicity;
        }

        @Override
        public int getCount() {
            return mPlazaPublicity.size();
        }

        @Override
        public View createPageView(final ViewGroup container, int position) {
            // Each page is a FrameLayout holding a banner image and, when the banner has a label,
            // a small text tag on top.
            final PlazaSelections.Banner item = mPlazaPublicity.get(position);

            FrameLayout frameLayout = new FrameLayout(container.getContext());

            ExImageView imageView = new ExImageView(container.getContext());
            // The image size is taken from the container's width and height at the moment the page
            // is created.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(container.getWidth(), container.getHeight()));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPlaceholderRes(R.drawable.placeholder_banner);
            imageView.load(ImageType.COMMUNITY_BANNER_LARGE.formatUrl(item.getImageUrl()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls bracket the handler body; the
                    // banner's own onClick runs before the analytics event.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    item.onClick(v.getContext());
                    ZhuGeIO.Event.id("大 Banner - 点击")
                            .put("Banner 名称", item.getName())
                            .track();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            imageView.setImageLoadListener(new ExImageView.OnImageLoadListener() {
                @Override
                public void onImageLoadSuccess(ExImageView view, Bitmap bitmap) {
                    // Auto-scroll starts once a page image finishes loading, whether it succeeded
                    // or failed, and only if the pager is not already scrolling. Other container
                    // types are left alone.
                    if (container instanceof AutoScrollViewPager) {
                        if (!((AutoScrollViewPager) container).isAutoScroll()) {
                            ((AutoScrollViewPager) container).startAutoScroll();
                        }
                    }
                }

                @Override
                public void onImageLoadFailed(ExImageView view) {
                    if (container instanceof AutoScrollViewPager) {
                        if (!((AutoScrollViewPager) container).isAutoScroll()) {
                            ((AutoScrollViewPager) container).startAutoScroll();
                        }
                    }
                }
            });
            frameLayout.addView(imageView);

            // The tag is added only for non-empty labels; TextUtils.isEmpty treats null as empty.
            if (!TextUtils.isEmpty(item.getLabel())) {
                TextView textView = new TextView(container.getContext());
                // setTextSize with a single argument uses sp units.
                textView.setTextSize(10);
                textView.setTextColor(Color.WHITE);
                textView.setText(item.getLabel());
                textView.setBackgroundResource(R.drawable.shape_bg_feed_label);
                textView.setGravity(Gravity.CENTER);
                int space5Dp = container.getResources().getDimensionPixelSize(R.dimen.dimen_5);
                textView.setPadding(space5Dp, 0, space5Dp, 0);
                // Gravity.RIGHT pins the tag to the top-right corner, inset from the top and right
                // by the dimen_13 size.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.RIGHT);
                int space13Dp = container.getResources().getDimensionPixelSize(R.dimen.dimen_13);
                layoutParams.setMargins(0, space13Dp, space13Dp, 0);
                textView.setLayoutParams(layoutParams);
                frameLayout.addView(textView);
            }

            return frameLayout;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
