/*
 * Bottom bar of the feed detail screen. It has like, comment and share buttons, plus a comment
 * input row, and switches between the button row and the input row. Host code supplies three
 * listeners and calls enable once it is ready, since the constructor leaves the buttons disabled.
 * Each instance picks one random hint, filters newlines out of input, mirrors typed text into a
 * preview line and recolours the post button by content. Share taps are throttled; like, comment
 * and post taps go through one click handler.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CommentBottomView extends LinearLayout {

    @BindView(R.id.like_btn) LinearLayout mLikeBtn;
    @BindView(R.id.like_icon) ImageView mLikeIcon;
    @BindView(R.id.like_count) TextView mLikeCount;
    @BindView(R.id.comment_btn) LinearLayout mCommentBtn;
    @BindView(R.id.share_btn) LinearLayout mShareBtn;
    @BindView(R.id.share_icon) ImageView mRecomIcon;
    @BindView(R.id.share_count) TextView mShareCount;
    @BindView(R.id.comment_text_view) LinearLayout mCommentView;
    @BindView(R.id.comment_text) TextView mCommentText;
    @BindView(R.id.userAvatarImageView) AvatarView mUserAvatarImageView;
    @BindView(R.id.commentEditText) EditText mCommentEditText;
    @BindView(R.id.buttons_view) LinearLayout mButtonsView;
    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.postCommentButton) TextView mPostCommentButton;

    private OnPostCommentListener mOnPostCommentListener;
    private OnLikeClickListener mOnLikeClickListener;
    private OnShareClickListener mOnShareClickListener;
    private String mCommentHint;

    public interface OnPostCommentListener {

        void onCommentBtnClick(EditText commentEditText, View postCommentButton, String commentContent);
    }

    public interface OnLikeClickListener {

        void onLikeBtnClick();

        void onShowEditTextView();
    }

    public interface OnShareClickListener {

        void onShareBtnClick(View view);
    }

    /**
     * Pool of placeholder hints. Each instance picks one in initView.
     */
    private static final String[] COMMENT_HINT_LIST = {
            "喜欢就要说出来...",
            "说点什么鼓励一下...",
            "点赞是套路，评论才真诚",
            "觉得好就留个言吧..."
    };

    public CommentBottomView(Context context) {
        this(context, null);
    }

    public CommentBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflate and bind come before initView, which uses the bound views. disable comes last,
        // so every button starts off until enable is called.
        inflate(getContext(), R.layout.comment_bottom_view, this);
        ButterKnife.bind(this);
        initView();
        disable();
    }

    private void initView() {
        // nextInt(4) returns 0 to 3; for example, 2 selects the third hint. It is stored so
        // resumeDefaultHint and clearEditText can restore the same hint.
        mCommentHint = COMMENT_HINT_LIST[new Random().nextInt(COMMENT_HINT_LIST.length)];
        mCommentText.setHint(mCommentHint);
        mCommentEditText.setHint(mCommentHint);
        // setFilters replaces the field's whole filter array with the newline filter alone.
        mCommentEditText.setFilters(new InputFilter[]{mCommentFilter});

        // throttleFirst passes the first tap and drops any others within the next 500 ms. The
        // listener is called without a null check, so a share listener must be set before the
        // button can be tapped.
        RxView.clicks(mShareBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionOnSubscriber<Void>() {
                    @Override
                    protected void success(Void result) {
                        mOnShareClickListener.onShareBtnClick(mShareBtn);
                    }
                });
    }

    private boolean commentContentLengthMoreThanZero() {
        return mCommentEditText != null && mCommentEditText.getText().toString().length() == 0;
    }

    public EditText getCommentEditText() {
        return mCommentEditText;
    }

    public void setAtUserHint(String username) {
        mCommentEditText.setHint(String.format("回复 @%s：", username));
    }

    public TextView getPostCommentButton() {
        return mPostCommentButton;
    }

    public void resumeDefaultHint() {
        mCommentEditText.setHint(mCommentHint);
    }

    /**
     * Runs after every edit. Non-empty text is copied into the preview line and turns the post
     * button blue. Empty text clears the preview and greys the button.
     */
    @OnTextChanged(value = R.id.commentEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(CharSequence s) {
        if (s.length() > 0) {
            mCommentText.setText(s);
            mPostCommentButton.setTextColor(Color.parseColor("#4e89af"));
        } else {
            mCommentText.setText(null);
            mPostCommentButton.setTextColor(getResources().getColor(R.color.general3_cccccc));
        }
    }

    // 输入换行时保留原内容，即不允许换行
    private InputFilter mCommentFilter = new InputFilter() {
        // A chunk containing a newline anywhere is rejected whole; pasting "ab\ncd" inserts
        // nothing. Returning the dest slice dstart..dend keeps the text that was about to be
        // replaced. Returning null accepts the source unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '\n') {
                    return dest.subSequence(dstart, dend);
                }
            }
            return null;
        }
    };

    /**
     * 清空输入框
     */
    public void clearEditText() {
        // The hint is reset here, dropping any reply hint. Emptying the field then fires
        // onAfterTextChanged, which greys the post button.
        mCommentText.setText(null);
        mCommentEditText.setHint(mCommentHint);
        mCommentEditText.setText(null);
    }

    public void setUserResult(@NonNull UserResult userResult) {
        mUserAvatarImageView.setUser(userResult.uid, userResult.avatar, userResult.verify);
    }

    public void setOnPostCommentListener(@NonNull OnPostCommentListener onPostCommentListener) {
        mOnPostCommentListener = onPostCommentListener;
    }

    public void setOnLikeClickListener(@NonNull OnLikeClickListener onLikeClickListener) {
        mOnLikeClickListener = onLikeClickListener;
    }

    public void setOnShareCLickListener(@NonNull OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public void setLikeCount(int likeCount) {
        // A count of zero or less shows the label instead of a number.
        mLikeCount.setText(likeCount > 0 ? String.valueOf(likeCount) : "点赞");
    }

    public void setLikeStatus(int likeStatus) {
        // Only the value 1 counts as liked; every other value shows the normal icon.
        boolean likeStatusBoolean = likeStatus == 1;
        setLikeStatus(likeStatusBoolean);
    }

    public void setLikeStatus(boolean likeStatus) {
        mLikeIcon.setImageResource(likeStatus ? R.drawable.comment_bottom_view_like_icon_liked : R.drawable.comment_bottom_view_like_icon_normal);
    }

    public void setShareCount(int sharemCount) {
        mShareCount.setText(sharemCount > 0 ? String.valueOf(sharemCount) : "分享");
    }

    public void setLikeViewEnable(boolean isEnable) {
        // Null checks let these be called even when the views are not bound.
        if (mLikeBtn != null) {
            mLikeBtn.setEnabled(isEnable);
        }
    }

    public void setShareViewEnable(boolean isEnable) {
        if (mShareBtn != null) {
            mShareBtn.setEnabled(isEnable);
        }
    }

    public void keyBoardHide() {
        // INVISIBLE hides the input row but keeps its space, so the button row slides into the
        // same height.
        mCommentView.setVisibility(View.INVISIBLE);
        YoYo.with(Techniques.SlideInLeft).duration(400).playOn(mButtonsView);
        mButtonsView.setVisibility(View.VISIBLE);
    }

    public void keyBoardShow() {
        // Focus is requested after the row becomes visible, so the cursor lands in the comment
        // field.
        YoYo.with(Techniques.SlideInRight).duration(400).playOn(mCommentView);
        mCommentView.setVisibility(View.VISIBLE);
        mCommentEditText.requestFocus();
    }

    public void disable() {
        // Covers only the comment, like and share buttons; the input row and post button are
        // untouched.
        mCommentBtn.setEnabled(false);
        mLikeBtn.setEnabled(false);
        mShareBtn.setEnabled(false);
    }

    public void enable() {
        mCommentBtn.setEnabled(true);
        mLikeBtn.setEnabled(true);
        mShareBtn.setEnabled(true);
    }

    @OnClick({R.id.like_btn, R.id.comment_btn, R.id.postCommentButton})
    public void onClick(View view) {
        // The enter and exit calls wrap the whole switch, and every case breaks to reach the exit
        // call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            /**
             * 点赞
             */
            case R.id.like_btn:
                if (mOnLikeClickListener != null) {
                    mOnLikeClickListener.onLikeBtnClick();
                }
                break;
            /**
             * 评论，显示键盘
             */
            case R.id.comment_btn:
                // The input row's visibility is left to the caller; onShowEditTextView tells the
                // like listener the editor was requested.
                showEditTextView();
                if (mOnLikeClickListener != null) {
                    mOnLikeClickListener.onShowEditTextView();
                }
                break;
            /**
             * 发送评论
             */
            case R.id.postCommentButton:
                if (mOnPostCommentListener != null) {
                    String comment = mCommentEditText.getText().toString();
                    // Only an empty string is blocked; text made only of spaces is still passed
                    // on. The field and button are handed over along with the text.
                    if (!TextUtils.isEmpty(comment)) {
                        mOnPostCommentListener.onCommentBtnClick(mCommentEditText, mPostCommentButton, comment);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void showEditTextView() {
        mButtonsView.setVisibility(View.INVISIBLE);
        // The button row is hidden first, then the soft keyboard is requested for the comment
        // field.
        SoftInputUtils.showSoftInput(mCommentEditText, 200, true);
    }

    public void initOnlyShowEditView() {
        // Shows the input row immediately, without animation or focus.
        mButtonsView.setVisibility(View.INVISIBLE);
        mCommentView.setVisibility(View.VISIBLE);
    }

    public void hideCommentView() {
        // The comment button is removed from the layout entirely, and the divider is shown in its
        // place.
        mCommentBtn.setVisibility(GONE);
        mDivider.setVisibility(View.VISIBLE);
    }

    public LinearLayout getShareBtn() {
        return mShareBtn;
    }

    /**
     * Distance from the share icon's centre to the screen's right edge, less 16dp. For example, on
     * a 1080 px screen with the icon at x = 900, a width of 48 and 16dp = 48 px: 1080 − 900 − 24 −
     * 48 = 108. The result is only correct once the icon has been laid out.
     */
    public int getShareIconMiddlePx() {
        int[] locationArr = new int[2];
        mRecomIcon.getLocationOnScreen(locationArr);
        // 屏幕宽度 - 图标左边距 - 图标宽度的一半 - 16dp
        return (GlobalConfig.getScreenWidthPxs() - locationArr[0] - (mRecomIcon.getWidth() / 2)) - DisplayUtils.dp2px(getContext(),16);
    }
}
