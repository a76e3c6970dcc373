/*
 * Shows one topic: its header, then two feed pages in one of two forms. onCreate reads the topic
 * id (0 when the extra is absent), builds the pages at once and only then attaches the presenter
 * and starts the fetch, whose subscription goes through addSubscription. bindTopic fills the
 * header when the topic arrives. The switch button flips mDoubleRow, and showPages rebuilds the
 * whole pager while keeping the page that was showing. onPageSelected keeps the two tab labels in
 * step with the pager, whether the user swipes, taps a tab or the pages are rebuilt.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.double_row.TopicDoubleRowFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.single_row.TopicTimelineFragment;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TabTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情: the topic's banner, title, description and number of people taking part, then its hot
 * (type 10) and newest (type 20) feeds, in one column or two; from here the user shares the topic
 * or posts a feed in it.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.View,
        ViewPager.OnPageChangeListener {

    /**
     * Written by start and read in onCreate; a missing extra gives topic id 0.
     */
    private static final String EXTRA_TOPIC_ID = "topic_id";
    /**
     * Passed as the second argument to both fragment kinds, so each page loads one list.
     */
    private static final int TOPIC_TYPE_HOT = 10;
    private static final int TOPIC_TYPE_NEW = 20;

    AppBarLayout mTopicAppBar;
    CollapsingToolbarLayout mTopicCollapsingRoot;
    TextView mTopicTitleText;
    ExImageView mTopicBackgroundImage;
    ExImageView mTopicDetailImage;
    TextView mTopicDetailTitle;
    TextView mTopicDetailUsersCount;
    TextView mTopicDetailTag;
    ImageView mTopicDetailTagAward;
    TextView mTopicDetailTagNew;
    ExpandTextView mTopicDescRoot;
    RichTextView mTopicDesc;
    TextView mTopicExpandBtn;
    ImageView mTopicTabBarBack;
    LinearLayout mTopicTabBarTabs;
    TabTextView mTopicTabBarHot;
    TabTextView mTopicTabBarNew;
    ImageView mTopicTabBarSwitchIcon;
    ImageView mTopicTabBarShare;
    TextView mTopicTabBarSwitchText;
    ViewPager mTopicViewPager;
    TextView mTopicPost;

    private Unbinder mUnbinder;
    private TopicDetailPresenter mPresenter;
    /**
     * Set once in onCreate and used for both the fetch and every rebuilt page.
     */
    private int mTopicId;
    /**
     * false at first, so the first pages are one column; only onClickSwitch flips it.
     */
    private boolean mDoubleRow;

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        mUnbinder = ButterKnife.bind(this);
        mTopicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);

        // Registered before showPages so swipes and tab taps also update the tab highlight.
        mTopicViewPager.addOnPageChangeListener(this);
        // The pages need only mTopicId, so they are built before the topic itself has loaded.
        showPages();

        mPresenter = new TopicDetailPresenter();
        mPresenter.attachView(this);
        // addSubscription ties the fetch to this activity, so the header fills in whenever the
        // response arrives.
        addSubscription(mPresenter.fetchTopic(mTopicId));
    }

    @Override
    protected void onDestroy() {
        // Order: stop the presenter first, then clear the bound views, then let the framework
        // finish.
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * The hot and the newest feeds, in the current one- or two-column form.
     */
    private void showPages() {
        // Always two tabs: index 0 hot and index 1 new, in the same order for both forms.
        List<TabPagerAdapter.Tab> tabs = new ArrayList<>(2);
        if (mDoubleRow) {
            tabs.add(new TabPagerAdapter.Tab("hot", TopicDoubleRowFragment.newInstance(mTopicId, TOPIC_TYPE_HOT)));
            tabs.add(new TabPagerAdapter.Tab("new", TopicDoubleRowFragment.newInstance(mTopicId, TOPIC_TYPE_NEW)));
        } else {
            tabs.add(new TabPagerAdapter.Tab("hot", TopicTimelineFragment.newInstance(mTopicId, TOPIC_TYPE_HOT)));
            tabs.add(new TabPagerAdapter.Tab("new", TopicTimelineFragment.newInstance(mTopicId, TOPIC_TYPE_NEW)));
        }
        // Read before the adapter is replaced; on the first call this is 0.
        int current = mTopicViewPager.getCurrentItem();
        // Other item ids for the two-column pages, so the pager makes them instead of finding the
        // one-column fragments under the same tags.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager()) {
            @Override
            public long getItemId(int position) {
                // One-column pages get ids 0 and 1, two-column pages 2 and 3; for example,
                // position 1 in two columns gives id 3.
                return mDoubleRow ? position + 2 : position;
            }
        };
        pagerAdapter.setTabs(tabs);
        mTopicViewPager.setAdapter(pagerAdapter);
        // Keeps the user on the same tab across a switch; on "new" (1) they stay on 1.
        mTopicViewPager.setCurrentItem(current);
        // The label names the other form: in two columns it offers one column, and the reverse.
        mTopicTabBarSwitchText.setText(mDoubleRow ? R.string.topic_single_row : R.string.topic_double_row);
        mTopicTabBarSwitchIcon.setSelected(mDoubleRow);
        // Called directly so the highlight is right even when the pager fires no selection
        // callback, for example when current stays 0.
        onPageSelected(current);
    }

    @Override
    public void bindTopic(ThemeDetailModel topic) {
        // A null topic leaves the header as it was.
        if (topic == null) {
            return;
        }
        mTopicTitleText.setText(topic.getTitle());
        mTopicDetailTitle.setText(topic.getTitle());
        mTopicDetailUsersCount.setText(getString(R.string.format_topic_users_count, topic.getCount()));
        // The tag line reuses the title.
        mTopicDetailTag.setText(topic.getTitle());
        // the topic's detail tells neither a prize nor a new topic (the list's Topic.isPrized/isNew)
        mTopicDetailTagAward.setVisibility(View.GONE);
        mTopicDetailTagNew.setVisibility(View.GONE);
        // A null or empty description becomes "".
        mTopicDescRoot.setText(TextUtils.isEmpty(topic.getDescription()) ? "" : topic.getDescription());
        mTopicBackgroundImage.load(ImageType.TOPIC_DETAIL_BANNER.formatUrl(topic.getImage()));
        // The small image falls back to the banner image when the topic has no image of its own;
        // both go through the banner URL format.
        mTopicDetailImage.load(ImageType.TOPIC_DETAIL_BANNER.formatUrl(
                TextUtils.isEmpty(topic.getTopicImage()) ? topic.getImage() : topic.getTopicImage()));
    }

    void onClickBack() {
        finish();
    }

    void onClickTabHot(View view) {
        // 0 and 1 match the order in which showPages adds the hot and new tabs.
        mTopicViewPager.setCurrentItem(0);
    }

    void onClickTabNew(View view) {
        mTopicViewPager.setCurrentItem(1);
    }

    void onClickSwitch(View view) {
        // Flip first, because showPages and the adapter's item ids read the new value.
        mDoubleRow = !mDoubleRow;
        showPages();
    }

    void onClickShare() {
        // Shares with whatever drawable the banner holds at the moment of the tap.
        mPresenter.shareTopic(this, mTopicBackgroundImage.getDrawable());
    }

    void onClickPost(View view) {
        mPresenter.postFeed(this);
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one label is selected for positions 0 and 1.
        mTopicTabBarHot.setSelected(position == 0);
        mTopicTabBarNew.setSelected(position == 1);
    }

    /**
     * Only the selected page matters here, so the scroll callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
