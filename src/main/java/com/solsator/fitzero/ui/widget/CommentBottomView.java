/*
 * Shows a bottom bar with two swappable panels: a row of comment, like and recommend buttons with
 * their counts and icons, and a comment input with an avatar and a post button. The constructor
 * inflates the layout and binds the fields before anything touches them, then installs the newline
 * filter and disables the three action buttons until enableActionButtons runs. Callers swap panels
 * with showButtons, showCommentView and showCommentInput and push counts and states through the
 * setters. Taps reach callers through the three listener interfaces, which onClick picks by view
 * id.
 */
package com.solsator.fitzero.ui.widget;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CommentBottomView extends LinearLayout {

    @Bind(R.id.comment_count)
    TextView mCommentCount;
    @Bind(R.id.like_icon)
    ImageView mLikeIcon;
    @Bind(R.id.like_count)
    TextView mLikeCount;
    @Bind(R.id.recom_count)
    TextView mRecommCount;

    @Bind(R.id.recom_icon)
    ImageView mRecomIcon;

    @Bind(R.id.comment_divider)
    View mCommentDivider;

    @Bind(R.id.comment_btn)
    LinearLayout mCommentBtn;

    @Bind(R.id.like_btn)
    LinearLayout mLikeBtn;

    @Bind(R.id.recom_btn)
    LinearLayout mRecommBtn;

    @Bind(R.id.buttons_view)
    RelativeLayout mButtonsView;

    @Bind(R.id.userAvatarImageView)
    AvatarView mUserAvatarImageView;

    @Bind(R.id.commentEditText)
    EditText mCommentEditText;

    @Bind(R.id.postCommentButton)
    TextView mPostCommentButton;

    @Bind(R.id.comment_text_view)
    LinearLayout mCommentView;

    /**
     * Each listener stays null until its setter runs, and onClick then ignores the matching tap
     * without error.
     */
    private PostCommentListener postCommentListener;

    private LikeClickListener likeClickListener;

    private RecommClickListener recommClickListener;

    // Rejects any input containing a line break by keeping the replaced text unchanged
    private InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null accepts the edit as typed, while returning the replaced range of dest
            // cancels it, so pasting "a\nb" is refused as a whole rather than stripped of its line
            // break.
            for (int i = start; i < end; i++) {
                if (charSequence.charAt(i) == '\n')
                    return dest.subSequence(dstart, dend);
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

    public CommentBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout to this view and must come before ButterKnife.bind, which
        // needs the children to exist; setupCommentFilter and disableActionButtons in turn need
        // the bound fields.
        inflate(getContext(), R.layout.comment_bottom_view, this);
        ButterKnife.bind(this);
        setupCommentFilter();
        disableActionButtons();
    }

    private void setupCommentFilter() {
        // setFilters replaces every filter already on the EditText, including any declared in the
        // layout.
        mCommentEditText.setFilters(new InputFilter[]{newlineFilter});
    }

    private boolean isCommentEmpty() {
        return mCommentEditText != null && mCommentEditText.getText().toString().length() == 0;
    }

    public void setOnPostCommentListener(@NonNull PostCommentListener listener) {
        this.postCommentListener = listener;
    }

    public void setOnLikeClickListener(@NonNull LikeClickListener listener) {
        this.likeClickListener = listener;
    }

    public void setOnRecommCLickListener(@NonNull RecommClickListener listener) {
        this.recommClickListener = listener;
    }

    public void showButtons() {
        // INVISIBLE keeps the comment panel's space in the layout while the buttons slide in from
        // the left over 400 ms.
        mCommentView.setVisibility(INVISIBLE);
        YoYo.with(Techniques.SlideInLeft).duration(400L).playOn(mButtonsView);
        mButtonsView.setVisibility(VISIBLE);
    }

    public void showCommentView() {
        // The buttons panel is not hidden here; requestFocus moves input focus to the edit text.
        YoYo.with(Techniques.SlideInRight).duration(400L).playOn(mCommentView);
        mCommentView.setVisibility(VISIBLE);
        mCommentEditText.requestFocus();
    }

    public void disableActionButtons() {
        mCommentBtn.setEnabled(false);
        mLikeBtn.setEnabled(false);
        mRecommBtn.setEnabled(false);
    }

    public void enableActionButtons() {
        mCommentBtn.setEnabled(true);
        mLikeBtn.setEnabled(true);
        mRecommBtn.setEnabled(true);
    }

    public EditText getCommentEditText() {
        return mCommentEditText;
    }

    public void setUserResult(@NonNull UserResult userResult) {
        mUserAvatarImageView.setUserAvatar(userResult.uid, userResult.avatar, userResult.verify);
    }

    public void setCommentCount(int commentCount) {
        // Positive counts show the number and zero or a negative count shows a fixed label, so 5
        // shows "5" while 0 shows the label.
        mCommentCount.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
    }

    public void setLikeCount(int likeCount) {
        // Same rule as the comment count: the number when positive, otherwise the fixed label.
        mLikeCount.setText(likeCount > 0 ? String.valueOf(likeCount) : "点赞");
    }

    public void setLikeStatus(int likedStatus) {
        // Only 1 counts as liked; 0, 2 or any other value shows the unliked icon.
        setLikeStatus(likedStatus == 1);
    }

    public void setLikeStatus(boolean liked) {
        // The unliked image is a selector, so its look can follow the button's pressed or enabled
        // state.
        mLikeIcon.setImageResource(liked ? R.drawable.comment_bottom_view_like_icon_liked : R.drawable.selector_comment_bottom_like_image);
    }

    public void setRecommCount(int recommCount) {
        // Same rule as the other counts: the number when positive, otherwise the fixed label.
        mRecommCount.setText(recommCount > 0 ? String.valueOf(recommCount) : "推荐");
    }

    public void setRecommstatus(int recommstatus) {
        // The value becomes the drawable's level, which picks the matching item when the icon is a
        // level-list drawable.
        mRecomIcon.getDrawable().setLevel(recommstatus);
    }

    public void setLikeViewEnable(boolean enable) {
        // Skips the call when the field is null.
        if (mLikeBtn != null) {
            mLikeBtn.setEnabled(enable);
        }
    }

    public void setShareViewEnable(boolean enable) {
        if (mRecommBtn != null) {
            mRecommBtn.setEnabled(enable);
        }
    }

    public LinearLayout getRecommBtn(){
        return mRecommBtn;
    }

    public void hideCommentButton() {
        mCommentDivider.setVisibility(GONE);
        mCommentBtn.setVisibility(GONE);
    }

    public void showCommentInput() {
        // Hides the buttons panel and raises the keyboard for the edit text through
        // SoftInputUtils; the comment panel's own visibility is left unchanged.
        mButtonsView.setVisibility(INVISIBLE);
        SoftInputUtils.showSoftInput(mCommentEditText, 200L, true);
    }

    @OnTextChanged(value = R.id.commentEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(CharSequence charSequence) {
        // Any text turns the post button a fixed blue and an empty field turns it the grey colour
        // resource, matching the emptiness check onClick makes before posting.
        if (charSequence.length() > 0) {
            mPostCommentButton.setTextColor(Color.parseColor("#4e89af"));
        } else {
            mPostCommentButton.setTextColor(getResources().getColor(R.color.general3_cccccc));
        }
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.postCommentButton, R.id.comment_btn, R.id.like_btn, R.id.recom_btn})
    public void onClick(View view) {
        // The tracing engine's enter and exit calls bracket the whole switch, so every tap,
        // including one whose id has no case, is recorded as a complete event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.postCommentButton:
                if (postCommentListener != null) {
                    // Posting needs both a listener and non-empty text; whitespace-only text
                    // passes TextUtils.isEmpty and is posted. The edit text and button go to the
                    // listener so it can clear the input or act on the button.
                    String content = mCommentEditText.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        postCommentListener.onPostComment(mCommentEditText, mPostCommentButton, content);
                    }
                }
                break;
            case R.id.like_btn:
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick();
                }
                break;
            case R.id.comment_btn:
                // The comment button posts nothing; it only switches to the input panel.
                showCommentInput();
                break;
            case R.id.recom_btn:
                if (recommClickListener != null) {
                    recommClickListener.onRecommClick(view);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface PostCommentListener {
        void onPostComment(EditText commentEditText, View publishingButton, String content);
    }

    public interface LikeClickListener {
        void onLikeClick();
    }

    public interface RecommClickListener {
        void onRecommClick(View view);
    }

}
