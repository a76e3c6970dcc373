/*
 * Shows one or more badges as swipeable pages over a rotating halo. Both static entry points go
 * through launch, which puts a user id and a Serializable ArrayList of badges into the intent.
 * onCreate reads them back, shows the share icon only when that id belongs to the signed-in user,
 * and sets the title and the page indicator by whether more than one badge came in.
 * BadgePagerAdapter inflates each page, and BadgeDetailViewHolder fills it. Selecting a page
 * replays the halo's fade-in, sharing captures the detail layout for the current page's badge, and
 * closing stops the halo and posts a dismiss event on the main-thread bus.
 */
package com.solsator.fitzero.ui.module.main.profile.badge.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.data.bean.event.ShowBadgeFragmentDismissEvent;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.component.thirdparty.share.model.BadgeShareModel;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.widget.RotatingHaloView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A badge over a turning halo: picture, name, description, how many have it and when it was won;
 * badges just won come as pages. The owner can share the badge; a tap outside closes it.
 */
public class BadgeDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_BADGES = "extra_badges";

    RotatingHaloView mRhvHaloBackground;
    LinearLayout mLlBadgeDetail;
    ImageView mIvShare;
    TextView mTvTitle;
    ViewPager mVpPager;
    CirclePageIndicator mCpiIndicator;

    private Unbinder mUnbinder;
    /**
     * Set once in onCreate from the intent extra; the title, the indicator, the adapter's count
     * and pages, and shareBadge all read it.
     */
    private List<Badge> mBadges;

    public static void launchAsSingleBadge(Context context, String userId, Badge badge) {
        // launch takes an ArrayList, so the single badge is copied into one; the given user id
        // decides later whether the share icon shows.
        launch(context, userId, new ArrayList<>(Collections.singletonList(badge)));
    }

    /**
     * The badges the signed-in user has just won.
     */
    public static void launchAsMoreBadges(Context context, List<Badge> badges) {
        // Passes the signed-in user's own id, which onCreate then checks to decide whether the
        // share icon shows.
        launch(context, LoggedInUser.getUserId(), new ArrayList<>(badges));
    }

    private static void launch(Context context, String userId, ArrayList<Badge> badges) {
        Intent intent = new Intent(context, BadgeDetailActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        // Stored through the Serializable overload; onCreate casts it back to List<Badge> without
        // a type check.
        intent.putExtra(EXTRA_BADGES, badges);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_detail);
        // Binding must come first, because every view field used below is null until then.
        mUnbinder = ButterKnife.bind(this);
        mBadges = (List<Badge>) getIntent().getSerializableExtra(EXTRA_BADGES);
        mIvShare.setVisibility(LoggedInUser.isLoggedInUser(getIntent().getStringExtra(EXTRA_USER_ID)) ? View.VISIBLE : View.GONE);
        // Example: three badges just won give the plural title and a visible indicator; one badge
        // gives the single title and a hidden indicator.
        mTvTitle.setText(mBadges.size() > 1 ? R.string.text_badges_won : R.string.text_badge);
        mVpPager.setAdapter(new BadgePagerAdapter());
        // Bound after the adapter is set, so the indicator counts the pages it supplies.
        mCpiIndicator.setViewPager(mVpPager);
        mCpiIndicator.setVisibility(mBadges.size() > 1 ? View.VISIBLE : View.GONE);
        mVpPager.addOnPageChangeListener(this);
        // Started here and stopped in onDestroy, so it turns for the whole life of the screen.
        mRhvHaloBackground.startRotating();
    }

    @Override
    protected void onDestroy() {
        // Stopped before unbind, while the halo field is still bound.
        mRhvHaloBackground.stopRotating();
        mUnbinder.unbind();
        super.onDestroy();
        // the badge screen is closed: the main screen's badge "dialog" is dismissed
        BusUtils.mainThreadPost(new ShowBadgeFragmentDismissEvent(getClass().getSimpleName()));
    }

    void shareBadge() {
        // getCurrentItem is the page index, and the adapter builds page i from mBadges.get(i), so
        // this is the badge on screen.
        Badge badge = mBadges.get(mVpPager.getCurrentItem());
        // The captured bitmap is shared together with the badge's grant time, user badge id and
        // name.
        Bitmap bitmap = ScreenShotUtils.getViewBitmap(mLlBadgeDetail);
        new ShareDialogFragment.Builder(this)
                .setShareModel(new BadgeShareModel(this, bitmap, badge.getGrantedAt(), badge.getUserBadgeId(), badge.getName()))
                .show();
    }

    void closeBadgeDetail() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs each time a page becomes selected, whether by swipe or by indicator.
        mRhvHaloBackground.showFadeInAnimation();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Holds one page's views, bound by ButterKnife from the inflated item layout.
     */
    static class BadgeDetailViewHolder {
        View mViewBadgeBackground;
        ExImageView mEivBadgeImage;
        TextView mTvBadgeAmount;
        TextView mTvBadgeName;
        TextView mTvBadgeDesc;
        TextView mTvUnlockBadgeDate;

        BadgeDetailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(Badge badge) {
            mEivBadgeImage.load(badge.getImage());
            mTvBadgeName.setText(badge.getName());
            mTvBadgeDesc.setText(badge.getDescription());
            Context context = mTvBadgeAmount.getContext();
            mTvBadgeAmount.setText(context.getString(R.string.text_badge_amount, badge.getBadgeRank()));
            // The background's selected state follows hasGot, the same flag that picks the date
            // text below.
            mViewBadgeBackground.setSelected(badge.hasGot());
            if (badge.hasGot()) {
                // Won badges show their grant time formatted with the year-month-day pattern
                // inside the unlocked-at text; locked badges show a fixed locked text.
                mTvUnlockBadgeDate.setText(context.getString(R.string.text_badge_unlocked_at,
                        TimeUtils.formatDate("yyyy-MM-dd", badge.getGrantedAt())));
            } else {
                mTvUnlockBadgeDate.setText(R.string.text_badge_locked);
            }
        }
    }

    private class BadgePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBadges.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is also the key object that instantiateItem returns, so a page
            // matches only itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and added by hand, because instantiateItem must add
            // the page itself and return it.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_badge_detail, container, false);
            new BadgeDetailViewHolder(page).bind(mBadges.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
