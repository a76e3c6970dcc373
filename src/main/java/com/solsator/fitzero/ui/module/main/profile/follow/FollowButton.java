/*
 * A toggle button for following another user. It shows one of three looks: not followed, followed,
 * or mutually followed. On click it flips its follow flag at once and passes the request to a
 * FollowPresenter, which it creates and attaches in the constructor. The presenter disables the
 * button while a request runs and then calls back: a failure restores the previous flag and look,
 * and a success is forwarded to an optional OnFollowViewListener. Callers should call
 * initFollowView with the target user before any click, and detachFollowView to cancel a pending
 * request.
 */
package com.solsator.fitzero.ui.module.main.profile.follow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.widget.BaseEllipticalPlusButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FollowButton extends BaseEllipticalPlusButton implements FollowContract.View {
    
    private FollowPresenter mFollowPresenter;

    private String mUserId;

    @ColorInt
    private int mTintColor;

    @DrawableRes
    private int mUnfollowedBg;
    @DrawableRes
    private int mFollowedBg;
    @DrawableRes
    private int mFollowedTogetherBg;

    /**
     * Decides which look updateUI shows; onClick flips it before the request returns, and
     * followFailed or unfollowFailed reset it.
     */
    private boolean mIsFollowing;
    /**
     * Read only when mIsFollowing is true, to pick the mutual-follow look over the plain followed
     * one.
     */
    private boolean mIsFollower;

    @ColorInt
    private int mUnfollowedTextColor;

    private OnFollowViewListener mOnFollowViewListener;
    
    /**
     * Extra listener run at the end of onClick, after the follow request has started and the click
     * has been logged.
     */
    private OnClickListener mClickListener;
    
    /**
     * Source tag for click analytics; when null or empty, no click event is sent.
     */
    @Nullable
    private String mFromForLog;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPresenter();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Reads entries of the FollowView styleable by position; each falls back to a built-in
        // drawable or color when unset, and the array is recycled only after all five values have
        // been copied out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FollowView);

        mUnfollowedBg = array.getResourceId(2,
                R.drawable.selector_round_corner_red_wireframe);

        mFollowedBg = array.getResourceId(0,
                R.drawable.selector_round_corner_gray_background);

        mFollowedTogetherBg = array.getResourceId(1,
                R.drawable.selector_round_corner_gray_background);

        @ColorInt
        int defColor = getResources().getColor(R.color.selector_red_wireframe_text_color);
        mUnfollowedTextColor = array.getColor(4, defColor);

        mTintColor = array.getColor(3, 0);

        array.recycle();
    }

    private void initPresenter() {
        mFollowPresenter = new FollowPresenter();
        mFollowPresenter.attachView(this);
    }
    
    private void addLog() {
        // The click event carries the source value, so it is skipped when setFromForLog never gave
        // a non-empty one.
        if (!TextUtils.isEmpty(mFromForLog)) {
            ZhuGeIO.Event.id("关注 - 按钮点击")
                    .put("来源", mFromForLog)
                    .track();
        }
    }

    /**
     * Returns 0 for both the default icon and the default text; the show methods set icon and text
     * from the follow state instead.
     */
    @Override
    public int getDefaultIconResId() {
        return 0;
    }

    @Override
    public int getDefaultTextResId() {
        return 0;
    }

    public void initFollowView(UserResult userResult) {
        initFollowView(userResult.getUserId(), userResult.isFollowing(), userResult.isFollower());
    }

    /**
     * For the logged-in user's own id the button is hidden and both flags keep their previous
     * values, with no redraw; otherwise it is shown, both flags are stored and the look is
     * redrawn.
     */
    public void initFollowView(String userId, boolean isFollowing, boolean isFollower) {
        mUserId = userId;
        // 不显示“我”
        if (LoggedInUser.isLoggedInUser(mUserId)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            mIsFollower = isFollower;
            mIsFollowing = isFollowing;
            updateUI();
        }
    }
    
    /**
     * Cancels the presenter's pending request, so its result callbacks no longer reach this
     * button.
     */
    public void detachFollowView() {
        if (mFollowPresenter != null) {
            mFollowPresenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 取消关注
        if (mIsFollowing) {
            mIsFollowing = false;
            updateUI();
            mFollowPresenter.unfollow(mUserId);
        } else {  // 没有关注
            mIsFollowing = true;
            updateUI();
            mFollowPresenter.follow(mUserId);
        }
        
        addLog();
        
        // Runs after the toggle, so this listener already sees the updated follow state.
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    private void updateUI() {
        // Example: following with follower set gives the mutual look with the icon hidden;
        // following alone gives the followed look; not following gives the unfollowed look
        // whatever mIsFollower holds.
        if (mIsFollowing) {
            if (mIsFollower) {    // 已互相关注
                showFollowedTogether();
            } else {              // 已关注
                showFollowed();
            }
        } else {                  // 未关注
            showUnfollow();
        }
    }

    public void setFromForLog(@Nullable String from) {
        mFromForLog = from;
    }
    
    public void setOnFollowViewListener(OnFollowViewListener onFollowViewListener) {
        mOnFollowViewListener = onFollowViewListener;
    }

    private void showUnfollow() {
        Drawable followIcon = ContextCompat.getDrawable(getContext(), R.drawable.selector_button_unfollow_icon);
        // The icon is tinted only when a non-zero tint color was configured.
        if(mTintColor != 0) {
            followIcon = getTintDrawable(followIcon, mTintColor);
        }

        mIvIcon.setImageDrawable(followIcon);
        mIvIcon.setVisibility(View.VISIBLE);

        mTvText.setTextColor(mUnfollowedTextColor);
        mTvText.setText(R.string.following);
        
        setBackgroundResource(mUnfollowedBg);
    }

    private Drawable getTintDrawable(Drawable drawable, int tintColor) {
        // Makes a fresh copy from the constant state when one exists, then mutates it, so the tint
        // does not change other holders of the same resource drawable; the bounds copy the
        // source's intrinsic size.
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable tintDrawable = DrawableCompat.wrap(state == null ? drawable : state.newDrawable()).mutate();
        tintDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableCompat.setTint(tintDrawable, tintColor);

        return tintDrawable;
    }

    private void showFollowed() {
        // Makes the icon visible again, since showFollowedTogether or setText may have hidden it.
        mIvIcon.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(R.drawable.ic_follow_normal);

        mTvText.setTextColor(Color.WHITE);
        mTvText.setText(R.string.text_followed);

        setBackgroundResource(mFollowedBg);
    }

    private void showFollowedTogether() {
        mIvIcon.setVisibility(View.GONE);

        mTvText.setTextColor(Color.WHITE);
        mTvText.setText(R.string.text_follow_together);

        setBackgroundResource(mFollowedTogetherBg);
    }

    @Override
    public void followSuccess() {
        if (mOnFollowViewListener != null) {
            mOnFollowViewListener.followSuccess();
        }
    }

    @Override
    public void followFailed() {
        // Reverts the change onClick made before the request, back to not following.
        mIsFollowing = false;
        updateUI();
    }

    @Override
    public void unfollowSuccess() {
        if (mOnFollowViewListener != null) {
            mOnFollowViewListener.unfollowSuccess();
        }
    }

    @Override
    public void unfollowFailed() {
        // Reverts the change onClick made before the request, back to following.
        mIsFollowing = true;
        updateUI();
    }

    /**
     * The presenter passes false before each request and true once it ends, so the disabled button
     * takes no further clicks while a request is pending.
     */
    @Override
    public void setFollowViewEnabled(boolean enabled) {
        setEnabled(enabled);
    }
    
    /**
     * Replaces the label and hides the icon without touching the follow flags; the next updateUI
     * call, from a click or a callback, overwrites this text.
     */
    public void setText(CharSequence text) {
        if (mIvIcon != null && mTvText != null) {
            mIvIcon.setVisibility(View.GONE);
            mTvText.setText(text);
        }
    }
    
    /**
     * Same as the single-argument form, but also resolves a color resource for the label.
     */
    public void setText(@StringRes int text, @ColorRes int color) {
        if (mIvIcon != null && mTvText != null) {
            mIvIcon.setVisibility(View.GONE);
            mTvText.setText(text);
            mTvText.setTextColor(getResources().getColor(color));
        }
    }
    
    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }
    
    /**
     * Receives only successful outcomes; the button handles failures itself by reverting its look.
     */
    public interface OnFollowViewListener {
        void followSuccess();
        void unfollowSuccess();
    }
}
