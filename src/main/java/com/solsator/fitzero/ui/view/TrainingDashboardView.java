/*
 * Builds and runs the training dashboard header. init looks up the views, sends clicks on the
 * rankings icon, share icon and add-tutorial view to the caller's listener, and sets up a
 * three-page ViewPager of cards with a dot indicator. bindUserResult later pushes one UserResult
 * into every card and into the title text, and can be called again to refresh. CardPagerAdapter
 * creates its three cards once and reuses the same views, so each card keeps its bound data across
 * swipes. init must run before bindUserResult, because the title view is only looked up in init.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.TrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.ui.training.fragment.BadgeFragment;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.widget.view.DotPageIndicator;
import com.solsator.fitzero.ui.widget.view.EmptyRecyclerView;
import com.solsator.fitzero.util.AndroidBarUtils;
import com.solsator.fitzero.util.CommonUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.util.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练主页
 */

public class TrainingDashboardView implements ViewPager.OnPageChangeListener {

    private TextView titleText;
    private ImageView rankingsIcon;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Set in init to the status bar height on Lollipop and later, where the app bar is stretched
     * under the status bar, and to zero otherwise.
     */
    private int statusBarHeight;

    private ViewPager viewPager;
    private CardPagerAdapter pagerAdapter;

    private FragmentManager fragmentManager;

    /**
     * Page count reported by the pager adapter. It must equal the number of cards CardPagerAdapter
     * builds, because instantiateItem indexes its card list by position.
     */
    public static final int PAGE_COUNT = 3;

    /**
     * The given view must contain the dashboard layout. fragmentManager is kept so that a tapped
     * badge can show its detail dialog.
     */
    public void init(View view, View.OnClickListener onClickListener, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        appBarLayout = (AppBarLayout) view.findViewById(R.id.abl_dashboard_root);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.ctl_dashboard_collapsing);
        collapsingToolbar.setTitleEnabled(false);
        collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
        titleText = (TextView) view.findViewById(R.id.tv_title_text_min);
        rankingsIcon = (ImageView) view.findViewById(R.id.iv_title_rankings);
        rankingsIcon.setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_title_share).setOnClickListener(onClickListener);
        viewPager = (ViewPager) view.findViewById(R.id.vp_dashboard_achievement);
        pagerAdapter = new CardPagerAdapter(view.getContext());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (three), so every card stays attached and
        // swiping does not detach and re-add them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(this);

        DotPageIndicator indicator = (DotPageIndicator) view.findViewById(R.id.dpi_pager_dots);
        indicator.setRadius(6);
        indicator.setFillColor(Color.parseColor("#D50000"));
        indicator.setStrokeColor(Color.parseColor("#E6E6E6"));
        indicator.setViewPager(viewPager);
        indicator.setDotmargin(DisplayUtils.dp2px(8));

        View addView = view.findViewById(R.id.tv_dashboard_add_tutorial);
        addView.setOnClickListener(onClickListener);

        // Extend the app bar below the translucent status bar
        if (CommonUtils.hasLollipop()) {
            statusBarHeight = AndroidBarUtils.getStatusBarHeight();
            // The app bar grows by the status bar height and the toolbar is padded down by the
            // same amount, so its content starts below the status bar rather than under it.
            collapsingToolbar.setPadding(0, statusBarHeight, 0, 0);
            appBarLayout.getLayoutParams().height += statusBarHeight;
        } else {
            statusBarHeight = 0;
        }
        // ViewPager does not report the page that is showing when the adapter is set, so the show
        // event for the first card is sent here for position 0.
        int currentItem = 0;
        trackPageShow(currentItem);
    }

    /**
     * Each call rebinds all three cards and the title from the same data. The adapter check only
     * guards the cards; the title still needs init to have run.
     */
    public void bindUserResult(@NonNull UserResult userResult) {
        if (pagerAdapter != null) {
            pagerAdapter.bindData(userResult);
        }
        updateTitleDuration(userResult);
    }

    /**
     * The title shows duration_count, or 0 when the result has no training data.
     */
    private void updateTitleDuration(UserResult userResult) {
        TrainingResult trainingResult = userResult.training;
        String duration = String.valueOf(trainingResult == null ? 0 : trainingResult.duration_count);
        titleText.setText(duration);
    }

    /**
     * The constructor inflates getLayoutId() into the card and then calls bindViews(), which runs
     * before subclass field initializers. Fields assigned in bindViews must therefore have no
     * initializer, or the initializer would reset them after the super constructor returns.
     */
    private abstract class DashboardCard extends FrameLayout {

        public DashboardCard(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(getLayoutId(), this);
            bindViews();
        }

        public abstract int getLayoutId();

        public abstract void bindViews();

        public abstract void bindData(@NonNull UserResult data);

    }

    /**
     * Shows punch as the day count, along with calorie_count and score, each falling back to 0
     * when training is null.
     */
    private class StatsCard extends DashboardCard {

        private TextView dayText;
        private TextView calorieText;
        private TextView scoreText;

        public StatsCard(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.merge_training_dashboard_red;
        }

        @Override
        public void bindViews() {
            dayText = (TextView) findViewById(R.id.tv_dashboard_item_day);
            calorieText = (TextView) findViewById(R.id.tv_dashboard_item_calorie);
            scoreText = (TextView) findViewById(R.id.tv_dashboard_item_score);
        }

        @Override
        public void bindData(@NonNull UserResult data) {
            int day=0;
            int calorie=0;
            int score=0;
            TrainingResult trainingResult = data.training;
            if (trainingResult!=null){
                day = trainingResult.punch;
                calorie = trainingResult.calorie_count;
                score = trainingResult.score;
            }
            dayText.setText(String.valueOf(day));
            calorieText.setText(String.valueOf(calorie));
            scoreText.setText(String.valueOf(score));
        }
    }

    /**
     * active_count fills the main number and keep_count fills the longest-streak sentence, both 0
     * when training is null.
     */
    private class KeepDaysCard extends DashboardCard {

        private TextView keepDaysText;
        private TextView longestText;
        private TextView timeFormText;
        private TextView emptyText;

        public KeepDaysCard(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.merge_training_dashboard_green;
        }

        @Override
        public void bindViews() {
            keepDaysText = (TextView) findViewById(R.id.tv_dashboard_keep_days);
            timeFormText = (TextView) findViewById(R.id.tv_dashboard_time_form);
            longestText = (TextView) findViewById(R.id.tv_dashboard_keep_days_longest);
            emptyText = (TextView) findViewById(R.id.tv_dashboard_empty);
        }

        @Override
        public void bindData(@NonNull UserResult data) {
            int active=0;
            int keep=0;
            TrainingResult trainingResult = data.training;
            if (trainingResult!=null){
                active = trainingResult.active_count;
                keep = trainingResult.keep_count;
            }

            keepDaysText.setText(String.valueOf(active));
            // For example, keep 12 gives 最长连续打卡12天, the longest run of consecutive check-in days.
            longestText.setText(String.format("最长连续打卡%d天", keep));
        }
    }

    /**
     * Shows up to three badges in a horizontal list. Tapping the empty view or the all-badges text
     * opens the badge list for the current user, and tapping a single badge opens its detail
     * through BadgeHolder.
     */
    private class BadgeCard extends DashboardCard implements View.OnClickListener {

        private EmptyRecyclerView badgeList;
        private BadgeAdapter badgeAdapter;
        private TextView allBadgesText;

        public BadgeCard(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.merge_training_dashboard_blue;
        }

        @Override
        public void bindViews() {
            badgeList = (EmptyRecyclerView) findViewById(R.id.rv_dashboard_badges);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            badgeList.setLayoutManager(layoutManager);
            // setBadges ignores null, so the list has no items until bindData supplies badges.
            badgeAdapter = new BadgeAdapter(null);
            badgeList.setAdapter(badgeAdapter);
            View emptyView = findViewById(R.id.tv_dashboard_empty);
            emptyView.setOnClickListener(this);
            badgeList.setEmptyView(emptyView);
            allBadgesText = (TextView) findViewById(R.id.tv_dashboard_all_badges);
            allBadgesText.setOnClickListener(this);
        }

        @Override
        public void bindData(@NonNull UserResult data) {
            // A null badges list keeps the badges bound before instead of clearing them.
            badgeAdapter.setBadges(data.badges);
        }

        @Override
        public void onClick(View v) {
            // Each clickable view sends its own event.
            if (v == allBadgesText) {
                EventTracker.getInstance().onEvent(getContext(), "training_btn_show_all_medal_click");
            } else {
                EventTracker.getInstance().onEvent(getContext(), "training_medal_click");
            }
            // Both click paths open the same screen with the logged-in user's id, so
            // UserSession.getUser() must return a user here.
            BadgeFragment.start(v.getContext(), String.valueOf(UserSession.getUser().id));
        }

        /**
         * Lays out the badges as fixed-size square images spread evenly across the list width.
         */
        private class BadgeAdapter extends RecyclerView.Adapter {

            private List<BadgeResult> badges = new ArrayList<>(3);
            private int itemSize;
            private int listWidth;

            public BadgeAdapter(ArrayList<BadgeResult> newBadges) {
                // The list is the screen width minus 45dp on each side. On a 1080px screen where
                // dp2px scales by 3, that is 1080 - 2 * 135 = 810px.
                listWidth = AppConfig.getScreenWidth() - DisplayUtils.dp2px(45) * 2;
                itemSize = DisplayUtils.dp2px(70);
                setBadges(newBadges);
            }

            public List<BadgeResult> getBadges() {
                return badges;
            }

            // Only the first three badges are shown
            public void setBadges(List<BadgeResult> newBadges) {
                // A null argument is ignored and leaves the current badges. Otherwise the list is
                // replaced, and addAll copies the elements, so the truncated subList view of the
                // caller's list is not kept.
                if (newBadges != null) {
                    if (newBadges.size() > 3) {
                        newBadges = newBadges.subList(0, 3);
                    }
                    badges.clear();
                    badges.addAll(newBadges);
                    notifyDataSetChanged();
                }
            }

            public BadgeHolder createHolder(ViewGroup parent, int layoutId) {
                // Each badge view starts as an itemSize square; bindHolder later widens it to its
                // share of the list.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemSize, itemSize);
                SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
                imageView.setLayoutParams(params);
                return new BadgeHolder(imageView);
            }


            public void bindHolder(BadgeHolder holder, int pos) {
                // Each item gets an equal share of listWidth, and the image is centred by side
                // padding. With 810px, three badges and a 210px itemSize, itemWidth is 270 and
                // padding is 30; a single badge gets 810 and padding 300. getItemCount is at least
                // 1 here because a position is only bound when it exists.
                int itemWidth = listWidth / getItemCount();
                int padding = (itemWidth - itemSize) / 2;
                View imageView = holder.getImageView();
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                params.width = itemWidth;
                imageView.setPadding(padding, 0, padding, 0);
                holder.bind(badges.get(pos));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return createHolder(viewGroup, i);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                bindHolder((BadgeHolder) viewHolder, i);
            }


            @Override
            public int getItemCount() {
                return badges.size();
            }

            /**
             * Holds the badge last bound to this view, so a recycled holder opens the badge it
             * currently shows.
             */
            public class BadgeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                private SimpleDraweeView imageView;
                private BadgeResult badge;

                public BadgeHolder(View view) {
                    super(view);
                    imageView = (SimpleDraweeView) view;
                    view.setOnClickListener(this);
                }

                public void bind(BadgeResult data) {
                    this.badge = data;
                    FrescoUtils.loadImage(imageView, badge.image);
                }

                @Override
                public void onClick(View view) {
                    // badge stays null until the first bind, so a click before that does nothing.
                    if (badge != null) {
                        ShowBadgeFragment.showWithResult(fragmentManager, 1, badge);
                    }
                }

                public View getImageView() {
                    return imageView;
                }
            }
        }

    }

    /**
     * The card order (stats, keep days, badges) matches positions 0, 1 and 2 in trackPageShow.
     */
    private class CardPagerAdapter extends PagerAdapter {

        private ArrayList<DashboardCard> cards = new ArrayList<>(PAGE_COUNT);

        public CardPagerAdapter(Context context) {
            cards.add(new StatsCard(context));
            cards.add(new KeepDaysCard(context));
            cards.add(new BadgeCard(context));
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the card view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same card instance is returned for a position every time. It must have been
            // removed in destroyItem before it is added again, because a view can have only one
            // parent.
            View view = cards.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Binds every card, including those not on screen, so each page is ready when swiped to.
         */
        public void bindData(UserResult data) {
            for (DashboardCard card : cards) {
                card.bindData(data);
            }
        }
    }

    /**
     * Positions outside 0 to 2 map to no event name and send nothing.
     */
    private void trackPageShow(int pos) {
        String eventName = null;
        switch (pos) {
            case 0:
                eventName = "training_card_statistics_show";
                break;
            case 1:
                eventName = "training_card_continuous_show";
                break;
            case 2:
                eventName = "training_card_medal_show";
                break;
        }
        if (eventName != null) {
            EventTracker.getInstance().onEvent(AppConfig.getContext(), eventName);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        trackPageShow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
