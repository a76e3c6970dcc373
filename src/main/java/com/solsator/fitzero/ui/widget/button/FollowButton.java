/*
 * Follow toggle for another user that shows one of three looks: not followed, followed, or mutual
 * follow. bindUser or bindUserResult loads the follow flags and redraws, and hides the button when
 * the id belongs to the signed-in user. A click flips the following flag at once, redraws, records
 * an analytics event and asks the FollowActions presenter, attached in the constructor, to follow
 * or unfollow. The presenter answers through the FollowView methods, which set the flag again,
 * toggle enabling or relay requests to an optional listener. Call detach when the button is done
 * so the presenter drops this view.
 */
package com.solsator.fitzero.ui.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.profile.contract.FollowContract;
import com.solsator.fitzero.ui.profile.presenter.FollowActions;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FollowButton extends BaseEllipticalPlusButton implements FollowContract.FollowView {

    public interface FollowViewListener {
        void onFollowRequested();
        void onUnfollowRequested();
    }

    private String mFrom;

    /**
     * Created and attached in the constructor, so it is set after construction; detach only
     * detaches the view and does not clear the field.
     */
    private FollowActions mPresenter;
    private FollowViewListener mListener;

    private String mUserId;
    /**
     * 用户是否已关注.
     */
    private boolean mIsFollowing;
    /**
     * 用户是否已被关注.
     */
    private boolean mIsFollower;

    /**
     * Backgrounds for the three states, read from XML attributes, with red wireframe or gray
     * defaults.
     */
    private int mUnfollowBackgroundResId;
    private int mFollowedBackgroundResId;
    private int mTogetherBackgroundResId;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after the base constructor has built the children and set the red wireframe
        // background, so these values only take effect on the next refreshState.
        readAttributes(context, attrs);

        initPresenter();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowView);
        // Indices 0, 1 and 2 follow the attribute order in the FollowView styleable; getResourceId
        // returns the given default when an attribute is absent.
        mUnfollowBackgroundResId = typedArray.getResourceId(0, R.drawable.selector_round_corner_red_wireframe);
        mFollowedBackgroundResId = typedArray.getResourceId(1, R.drawable.selector_round_corner_gray_background);
        mTogetherBackgroundResId = typedArray.getResourceId(2, R.drawable.selector_round_corner_gray_background);
        typedArray.recycle();
    }

    private void initPresenter() {
        mPresenter = new FollowActions();
        mPresenter.attachView(this);
    }

    @Override
    public int getDefaultIconResId() {
        return 0;
    }

    @Override
    public int getDefaultTextResId() {
        return 0;
    }

    /**
     * 绑定关注状态.
     *
     * @param result 用于绑定的数据.
     */
    public void bindUserResult(UserResult result) {
        bindUser(result.getUserId(), result.isFollowing(), result.isFollower());
    }

    /**
     * 绑定关注状态.
     *
     * @param userId 被关注者的代表用户ID.
     * @param isFollowing 是否已关注.
     * @param isFollower 是否已被关注.
     */
    public void bindUser(String userId, boolean isFollowing, boolean isFollower) {
        mUserId = userId;
        // For the signed-in user only the id is stored; the follow flags and the look are left as
        // they were.
        if (AccountManager.isCurrentUser(mUserId)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mIsFollower = isFollower;
            mIsFollowing = isFollowing;
            refreshState();
        }
    }

    public void detach() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 设定来源，用于日志统计
     */
    public void setFromForLog(String from) {
        mFrom = from;
    }

    public void setOnFollowViewListener(FollowViewListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag flips and the view redraws before the request completes, and onFollowed or
        // onUnfollowed set it again when the presenter calls them. For example, with following and
        // follower both true, a click sets following to false, shows the unfollow look and calls
        // unfollow with the stored id.
        if (mIsFollowing) {
            mIsFollowing = false;
            refreshState();
            mPresenter.unfollow(mUserId);
        } else {
            mIsFollowing = true;
            refreshState();
            mPresenter.follow(mUserId);
        }
        trackClick();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The mutual look needs both flags. Following plus follower shows follow-together, following
     * alone shows followed, and not following shows unfollow whatever the follower flag is.
     */
    private void refreshState() {
        if (mIsFollowing) {
            if (mIsFollower) {
                showFollowTogetherState();
            } else {
                showFollowedState();
            }
        } else {
            showUnfollowState();
        }
    }

    private void showUnfollowState() {
        mIconView.setVisibility(VISIBLE);
        mIconView.setImageResource(R.drawable.selector_button_unfollow_icon);
        mTextView.setTextColor(getResources().getColorStateList(R.color.selector_red_wireframe_text_color));
        mTextView.setText(R.string.following);
        setBackgroundResource(mUnfollowBackgroundResId);
    }

    private void showFollowedState() {
        mIconView.setVisibility(VISIBLE);
        mIconView.setImageResource(R.drawable.ic_follow_normal);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setText(R.string.text_followed);
        setBackgroundResource(mFollowedBackgroundResId);
    }

    private void showFollowTogetherState() {
        // The icon is hidden here; the other two states make it visible again, so leaving this
        // state, or a setText call, restores it.
        mIconView.setVisibility(GONE);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setText(R.string.text_follow_together);
        setBackgroundResource(mTogetherBackgroundResId);
    }

    private void trackClick() {
        // mFrom holds whatever setFromForLog last set, and it is null if that method was never
        // called.
        Analytics.EventBuilder.newEvent("关注 - 按钮点击")
                .setProperty("来源", mFrom)
                .track();
    }

    @Override
    public void setFollowViewEnabled(boolean enable) {
        // Called by the presenter through the FollowView contract; while the button is disabled,
        // taps do not reach onClick.
        setEnabled(enable);
    }

    @Override
    public void onFollowRequested() {
        if (mListener != null) {
            mListener.onFollowRequested();
        }
    }

    @Override
    public void onFollowed() {
        mIsFollowing = true;
        refreshState();
    }

    @Override
    public void onUnfollowRequested() {
        if (mListener != null) {
            mListener.onUnfollowRequested();
        }
    }

    @Override
    public void onUnfollowed() {
        mIsFollowing = false;
        refreshState();
    }

    /**
     * 通过字符串文本设置关注按钮文本
     */
    public void setText(CharSequence text) {
        // Hides the icon and replaces only the label; the color, the background and the follow
        // flags stay, and the next refreshState overwrites this text.
        if (mIconView != null && mTextView != null) {
            mIconView.setVisibility(GONE);
            mTextView.setText(text);
        }
    }

    public void setTextAndColor(@StringRes int textResId, @ColorRes int color) {
        if (mIconView != null && mTextView != null) {
            mIconView.setVisibility(GONE);
            mTextView.setText(textResId);
            // getColor resolves the resource to one color, which replaces the state list set
            // earlier.
            mTextView.setTextColor(getResources().getColor(color));
        }
    }
}
