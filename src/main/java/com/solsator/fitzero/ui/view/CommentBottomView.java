/*
 * A two-row footer for a feed item. One row holds the comment, like, share and more buttons with
 * their counts. The other is a comment-entry row with the user's avatar, an edit text and a post
 * button. The constructor inflates the layout into this view, binds the fields through the
 * generated binder, blocks newline input, and leaves the action buttons disabled until
 * enableActions is called. Clicks arrive in one onClick, which either switches to comment entry or
 * hands off to the optional listener for that action; typing recolors the post button.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 快速评论的底部布局, Item 的底部两行内容 Layout
 * <p/>
 * 1. 第二行是快速评论项
 * 2. 评论按钮单独提供一个 interface, 用于处理评论逻辑
 */
public class CommentBottomView extends LinearLayout {

    /**
     * Optional callbacks. Each stays null until its setter is called, and onClick skips the action
     * while it is null.
     */
    private OnPostCommentListener postCommentListener;

    private OnLikeClickListener likeClickListener;

    private OnShareClickListener shareClickListener;

    private OnMoreClickListener moreClickListener;

    /**
     * These fields are package-visible, not private, because the generated binder in this package
     * assigns them directly.
     */
    @Bind(R.id.comment_count)
    TextView mCommentCount;

    @Bind(R.id.like_icon)
    ImageView mLikeIcon;

    @Bind(R.id.like_count)
    TextView mLikeCount;

    @Bind(R.id.share_count)
    TextView mShareCount;

    @Bind(R.id.more_icon)
    ImageView mMoreIcon;

    @Bind(R.id.comment_btn)
    LinearLayout mCommentBtn;

    @Bind(R.id.like_btn)
    LinearLayout mLikeBtn;

    @Bind(R.id.share_btn)
    LinearLayout mShareBtn;

    @Bind(R.id.buttons_view)
    RelativeLayout mButtonsView;

    @Bind(R.id.userAvatarImageView)
    UserAvatarImageView mUserAvatarImageView;

    @Bind(R.id.commentEditText)
    EditText mCommentEditText;

    @Bind(R.id.postCommentButton)
    TextView mPostCommentButton;

    @Bind(R.id.comment_text_view)
    LinearLayout mCommentView;

    // 禁止输入换行
    private InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            // If any inserted character between start and end is a newline, returning the replaced
            // part of dest cancels the whole edit, not just the newline. For example, pasting
            // "ab\ncd" leaves the text unchanged. Returning null keeps the input as typed.
            for (int i = start; i < end; i++) {
                if (charSequence.charAt(i) == '\n') {
                    return dest.subSequence(dstart, dend);
                }
            }
            return null;
        }
    };

    public CommentBottomView(Context context) {
        this(context, null);
    }

    public CommentBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflation must come before ButterKnife.bind, and both must come before initFilters and
        // disableActions, which dereference the bound views.
        inflate(getContext(), R.layout.comment_bottom_view, this);
        ButterKnife.bind(this);

        initFilters();

        disableActions();
    }

    private void initFilters() {
        // setFilters replaces any filters set in the layout with this single one.
        mCommentEditText.setFilters(new InputFilter[]{newlineFilter});
    }

    private boolean isCommentEmpty() {
        // Returns true only when the edit text exists and holds no characters; a null edit text
        // counts as not empty.
        return mCommentEditText != null && mCommentEditText.getText().toString().length() == 0;
    }

    public void setOnPostCommentListener(@NonNull OnPostCommentListener postCommentListener) {
        this.postCommentListener = postCommentListener;
    }

    public void setOnLikeClickListener(@NonNull OnLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public void setOnShareCLickListener(@NonNull OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setOnMoreClickListener(@NonNull OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void showButtons() {

        // The comment row is made invisible rather than gone, so it keeps its space in the layout.
        mCommentView.setVisibility(INVISIBLE);

        // The slide-in runs for 400 ms on the buttons row while that row is made visible.
        YoYo.with(Techniques.SlideInLeft).duration(400L).playOn(mButtonsView);
        mButtonsView.setVisibility(VISIBLE);
    }

    public void showCommentInput() {
        YoYo.with(Techniques.SlideInRight).duration(400L).playOn(mCommentView);
        mCommentView.setVisibility(VISIBLE);
        // Focus moves to the comment box, but no keyboard is requested here, unlike in
        // openSoftInput.
        mCommentEditText.requestFocus();
    }

    // 按钮禁止 Click
    public void disableActions() {
        mCommentBtn.setEnabled(false);
        mLikeBtn.setEnabled(false);
        mShareBtn.setEnabled(false);

        // The more icon is an ImageView, not one of the button rows, but it is switched on and off
        // together with them.
        mMoreIcon.setEnabled(false);
    }

    public void enableActions() {
        mCommentBtn.setEnabled(true);
        mLikeBtn.setEnabled(true);
        mShareBtn.setEnabled(true);

        mMoreIcon.setEnabled(true);
    }

    public EditText getCommentEditText() {
        return mCommentEditText;
    }

    public void setUser(@NonNull UserResult user, @Nullable UserAvatarImageView.AvatarLoadCallback callback) {
        mUserAvatarImageView.setUser(user, callback);
    }

    public void setCommentCount(int count) {
        // A positive count shows the number; zero or a negative value shows a fixed text label
        // instead. For example, 12 shows "12" and 0 shows the label.
        mCommentCount.setText(count > 0 ? String.valueOf(count) : "\u8bc4\u8bba");
    }

    public void setLikeCount(int count) {
        mLikeCount.setText(count > 0 ? String.valueOf(count) : "\u70b9\u8d5e");
    }

    public void setLikeStatus(int status) {
        // Only 1 counts as liked; 0, 2 or any other value shows the unliked image.
        setLikeStatus(status == 1);
    }

    public void setLikeStatus(boolean isLike) {
        // The liked state uses a plain drawable and the unliked state a selector, so only the
        // unliked icon can follow the view's state.
        mLikeIcon.setImageResource(isLike ?
                R.drawable.comment_bottom_view_like_icon_liked : R.drawable.selector_comment_bottom_like_image);
    }

    public void setShareCount(int count) {
        mShareCount.setText(count > 0 ? String.valueOf(count) : "\u5206\u4eab");
    }

    public void setLikeViewEnable(boolean enable) {
        // These setters tolerate being called while the field is still null.
        if (mLikeBtn != null) {
            mLikeBtn.setEnabled(enable);
        }
    }

    public void setShareViewEnable(boolean enable) {
        if (mShareBtn != null) {
            mShareBtn.setEnabled(enable);
        }
    }

    public void openSoftInput() {
        // The buttons row is hidden first, then the comment edit text is handed to
        // SoftInputUtils.showSoftInput.
        mButtonsView.setVisibility(INVISIBLE);
        SoftInputUtils.showSoftInput(mCommentEditText, 200L, true);
    }

    @OnClick({R.id.like_btn, R.id.comment_btn, R.id.share_btn, R.id.more_icon, R.id.postCommentButton})
    public void onClick(View v) {
        // Enter and exit bracket the whole switch. No branch returns early, so every path reaches
        // onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.like_btn:
                if (likeClickListener != null) likeClickListener.onLikeClick();
                break;
            case R.id.comment_btn:
                // Unlike the other buttons, the comment button has no listener; it only switches
                // to keyboard input.
                openSoftInput();
                break;
            case R.id.share_btn:
                if (shareClickListener != null) shareClickListener.onShareClick(v);
                break;
            case R.id.more_icon:
                if (moreClickListener != null) moreClickListener.onMoreClick();
                break;
            case R.id.postCommentButton:
                if (postCommentListener != null) {
                    // The post listener is called only when the text has at least one character.
                    // For example, "" is dropped, while a single space is passed on.
                    String content = mCommentEditText.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        postCommentListener.onPostComment(mCommentEditText, mPostCommentButton, content);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @OnTextChanged(value = R.id.commentEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(CharSequence text) {
        // This runs after every edit through the binder's text watcher. Any non-empty text gives
        // the post button the fixed active color, and clearing the box restores the resource
        // color.
        if (text.length() > 0) {
            mPostCommentButton.setTextColor(Color.parseColor("#4e89af"));
        } else {
            mPostCommentButton.setTextColor(getResources().getColor(R.color.general3_cccccc));
        }
    }

    /**
     * Handlers receive the edit text and the send button along with the raw text, which is never
     * empty but may be only whitespace.
     */
    public interface OnPostCommentListener {
        void onPostComment(EditText editText, View sendButton, String content);
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    public interface OnShareClickListener {
        void onShareClick(View v);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
