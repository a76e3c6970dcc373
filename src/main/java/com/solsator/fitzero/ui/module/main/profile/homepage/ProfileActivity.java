/*
 * Shows one user's profile page, and its layout depends on whether that user is the signed-in one.
 * onCreate reads the user id from the intent, sets the header buttons for own versus other pages,
 * and asks ProfilePresenter to fetch the user. The presenter then calls back through the
 * ProfileContract.View methods: setUser fills the header and the training figures, setUserMedals
 * fills the medal slots, and setUserFeeds installs the two-page feed pager. The click handlers
 * start other screens, hand work to the presenter, or flip the feed pager between its timeline and
 * picture pages.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.common.util.biz.TakePicDelegate;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.BadgeListFragment;
import com.solsator.fitzero.ui.module.main.profile.edit_info.EditProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.image_feed.MediaFeedFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.timeline.TimelineFragment;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansActivity;
import com.solsator.fitzero.ui.module.web.coach_certification.CoachCertificationWebViewActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.List;

/**
 * A user's home page: cover, avatar, name, idols and fans, follow button, certification, training
 * figures, earned medals, and the user's feeds as a timeline or as pictures. Your own page lets you
 * change the cover and post; another user's has the follow button and the more menu.
 */
public class ProfileActivity extends BaseActivity implements ProfileContract.View {

    /**
     * Intent key that start() writes and onCreate reads back as mUserId.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    AppBarLayout mProfileAppBar;
    ExImageView mProfileHeaderImage;
    ImageView mProfileHeaderBack;
    ImageView mProfileheaderMore;
    CollapsingToolbarLayout mProfileCollapsingRoot;
    AvatarView mProfileAvatar;
    TextView mProfileUsername;
    TextView mProfileIdols;
    TextView mProfileFans;
    FollowButton mProfileOperation;
    TextView mProfileDesc1;
    TextView mProfileDesc2;
    TextView mProfileCertification;
    View mProfileTrainingRoot;
    TextView mProfileTrainingMinutes;
    TextView mProfileTrainingPunchTotal;
    TextView mProfileTrainingPunchKeep;
    TextView mProfileMedalsCount;
    ImageView mProfileDynamicBack;
    TextView mProfileDynamicTitle;
    TextView mProfileDynamicContent;
    ImageView mProfileDynamicSwitchIcon;
    TextView mProfileDynamicSwitchText;
    ViewPager mProfileDynamicPager;
    ImageView mProfilePost;
    /**
     * Fixed medal slots, filled in order by setUserMedals; their count caps how many medal images
     * show.
     */
    List<ExImageView> mMedalViews;
    /**
     * Colour and pixel sizes that setNumber applies to the training figures; the large size is for
     * minutes and the mid size is for both punch counts.
     */
    int mNumberTextColor;
    int mLargeNumberTextSize;
    int mMidNumberTextSize;
    Drawable mLocationIcon;

    private final ProfilePresenter mPresenter = new ProfilePresenter();
    private Unbinder mUnbinder;
    private ProfileMoreController mMoreController;
    /**
     * Id of the user whose page this is; isSelf and every click that opens a per-user screen read
     * it.
     */
    private String mUserId;

    /**
     * Only entry point shown here: it puts the user id under EXTRA_USER_ID so onCreate can read
     * it.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        mUnbinder = ButterKnife.bind(this);

        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        // On your own page, the post button shows and the more menu and follow button are hidden;
        // on anyone else's page it is the reverse.
        boolean self = isSelf();
        mProfileheaderMore.setVisibility(self ? View.GONE : View.VISIBLE);
        mProfileOperation.setVisibility(self ? View.GONE : View.VISIBLE);
        mProfilePost.setVisibility(self ? View.VISIBLE : View.GONE);
        // Follow and unfollow results from the button go to the presenter as true or false, so its
        // copy of the user stays in step.
        mProfileOperation.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
            @Override
            public void followSuccess() {
                mPresenter.onFollowedUser(true);
            }

            @Override
            public void unfollowSuccess() {
                mPresenter.onFollowedUser(false);
            }
        });

        // The view is attached before fetchUser so the fetched user has a view to be delivered to.
        mPresenter.attachView(this);
        mPresenter.fetchUser(mUserId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and the more menu and follow button released before the views
        // are unbound and the activity is torn down.
        mPresenter.detachView();
        if (mMoreController != null) {
            mMoreController.dismiss();
        }
        mProfileOperation.detachFollowView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A finished crop becomes a cover upload, and any
        // other successful request goes to the presenter with its request code; cancelled results
        // are dropped.
        if (resultCode == RESULT_OK && requestCode == TakePicDelegate.REQUEST_CROP) {
            mPresenter.uploadHeaderImage(data);
        } else if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    /**
     * Compared against the signed-in user on every call rather than cached, so it reflects whoever
     * is signed in at that moment.
     */
    private boolean isSelf() {
        return LoggedInUser.isLoggedInUser(mUserId);
    }

    // ========================= ProfileContract.View ============================

    @Override
    public void setHeaderImage(String imageUrl) {
        // An empty or null URL leaves the current cover image in place instead of clearing it.
        if (!TextUtils.isEmpty(imageUrl)) {
            mProfileHeaderImage.load(imageUrl);
        }
    }

    @Override
    public void setUser(UserResult user) {
        setHeaderImage(user.background_image);
        mProfileAvatar.setUser(user.uid, user.avatar, user.verify);
        mProfileUsername.setText(user.getUserName());
        mProfileIdols.setText(getString(R.string.text_profile_idols_count, user.getIdolsConut()));
        mProfileFans.setText(getString(R.string.text_profile_fans_count, user.getFansConut()));
        // The follow button is hidden on your own page, so it is only set up for other users.
        if (!isSelf()) {
            mProfileOperation.initFollowView(user);
        }
        mProfileDesc1.setCompoundDrawablesWithIntrinsicBounds(mLocationIcon, null, null, null);
        mProfileDesc1.setText(user.getLocation());
        mProfileDesc2.setText(user.getRealSignature());
        // The certification line shows only when verify is non-empty; its text is set in either
        // case.
        mProfileCertification.setVisibility(TextUtils.isEmpty(user.verify) ? View.GONE : View.VISIBLE);
        mProfileCertification.setText(user.verify);
        setNumber(mProfileTrainingMinutes, user.getTrainingMinutes(), mLargeNumberTextSize);
        setNumber(mProfileTrainingPunchTotal, user.getPunchTotal(), mMidNumberTextSize);
        setNumber(mProfileTrainingPunchKeep, user.getPunchKeep(), mMidNumberTextSize);
        String dynamic = user.getDynamicContent();
        // Only null hides the feed line; an empty string keeps it visible but blank.
        mProfileDynamicContent.setVisibility(dynamic == null ? View.GONE : View.VISIBLE);
        mProfileDynamicContent.setText(dynamic);
    }

    /**
     * The size is in raw pixels (COMPLEX_UNIT_PX), so the stored sizes must already be pixel
     * values and not sp.
     */
    private void setNumber(TextView view, int number, int textSize) {
        view.setTextColor(mNumberTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setText(String.valueOf(number));
    }

    @Override
    public void setUserFeeds(final String userId) {
        // Page 0 is the user's timeline and page 1 is their picture feed; both are built for the
        // same userId. FragmentPagerAdapter calls getItem only for pages the fragment manager does
        // not already hold.
        mProfileDynamicPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? TimelineFragment.newInstance(userId) : MediaFeedFragment.newInstance(userId);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Resets the pager and its labels to the timeline page each time feeds are set.
        showDynamicPage(0);
    }

    @Override
    public void setUserMedals(List<Badge> medals) {
        // The count shows every medal, even when there are more medals than slots. For example, 5
        // medals and 3 slots show "5" and the first three images; 1 medal shows the first slot and
        // makes the other two INVISIBLE, which keeps their space in the layout.
        mProfileMedalsCount.setText(String.valueOf(medals.size()));
        for (int i = 0; i < mMedalViews.size(); i++) {
            ExImageView medalView = mMedalViews.get(i);
            if (i < medals.size()) {
                medalView.setVisibility(View.VISIBLE);
                medalView.load(medals.get(i).getImage());
            } else {
                medalView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // ========================= clicks ============================

    void onClickHeaderImage() {
        // Only your own cover can be changed; a tap on someone else's does nothing.
        if (isSelf()) {
            mPresenter.showChangeHeaderImageDialog();
        }
    }

    void onClickBack() {
        finish();
    }

    void onClickMore() {
        // Does nothing until the presenter has a loaded user. The menu is built once, anchored to
        // the content root, and reused on later taps.
        UserResult user = mPresenter.getUser();
        if (user != null) {
            if (mMoreController == null) {
                mMoreController = new ProfileMoreController(this, findViewById(android.R.id.content));
            }
            mMoreController.showOperateViews(user);
        }
    }

    void onClickAvatar() {
        if (isSelf()) {
            EditProfileActivity.start(this);
        }
    }

    void onClickIdols(View view) {
        // The idols view opens tab 0 and any other view opens tab 1, matching the idols-then-fans
        // tab order of IdolsAndFansActivity.
        IdolsAndFansActivity.start(this, mUserId, view.getId() == R.id.profile_idols ? 0 : 1);
    }

    void onClickCertification() {
        CoachCertificationWebViewActivity.startCertApply(this, mUserId);
    }

    /**
     * The timeline and the pictures take turns in the pager.
     */
    void onClickDynamicSwitch(View view) {
        showDynamicPage(mProfileDynamicPager.getCurrentItem() == 0 ? 1 : 0);
    }

    /**
     * The title names the page being shown and the switch names the other page. For example, page
     * 1 shows the pictures title with switch text "timeline", and the icon is selected only on
     * page 1.
     */
    private void showDynamicPage(int page) {
        mProfileDynamicPager.setCurrentItem(page);
        mProfileDynamicTitle.setText(page == 0 ? R.string.text_profile_timeline : R.string.text_profile_pictures);
        mProfileDynamicSwitchText.setText(page == 0 ? R.string.text_profile_pictures : R.string.text_profile_timeline);
        mProfileDynamicSwitchIcon.setSelected(page == 1);
    }

    void onClickPost() {
        CreateFeedActivity.start(this, 1);
    }

    void onClickMedals() {
        BadgeListFragment.launch(this, mUserId);
    }
}
