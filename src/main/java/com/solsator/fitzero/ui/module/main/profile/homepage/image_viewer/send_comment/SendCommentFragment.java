/*
 * A small dialog for commenting on one feed, opened from the image viewer with that feed's id in
 * its arguments. It shows the signed-in user's avatar and an input, and enables send only while
 * the trimmed text is non-empty. On send, PostCommentPresenter posts the comment and reports back
 * through postCommenting, postCommentSuccess or postCommentFailure, which lock the button, close
 * the dialog, or unlock it again.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.image_viewer.send_comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.PostCommentPresenter;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.PostCommentView;
import com.solsator.fitzero.ui.widget.AvatarView;

/**
 * The comment box of a photo in the viewer: the signed-in user's avatar, the text and send.
 */
public class SendCommentFragment extends DialogFragment implements PostCommentView {

    public static final String TAG = "SendCommentFragment";
    private static final String ARG_FEED_ID = "feed_id";

    AvatarView mCommentAvatar;
    EditText mCommentText;
    TextView mCommentSend;
    LinearLayout mCommentRoot;

    private final PostCommentPresenter mPresenter = new PostCommentPresenter();
    private Unbinder mUnbinder;

    /**
     * The feed id travels in the fragment arguments, which onClickSend reads back.
     */
    public static SendCommentFragment newInstance(String feedId) {
        Bundle args = new Bundle();
        args.putString(ARG_FEED_ID, feedId);
        SendCommentFragment fragment = new SendCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_comment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        UserResult user = LoggedInUser.getUserInfo();
        // With no signed-in user, the avatar is left unset.
        if (user != null) {
            mCommentAvatar.setUser(user.uid, user.avatar);
        }
        // Starts disabled because the input starts empty; onAfterTextChanged enables it.
        mCommentSend.setEnabled(false);
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    void onAfterTextChanged(CharSequence text) {
        // Whitespace does not count as text, so an input of only spaces keeps send disabled.
        mCommentSend.setEnabled(!TextUtils.isEmpty(text.toString().trim()));
    }

    void onClickSend() {
        // The text is trimmed before posting, the same way onAfterTextChanged trims it when
        // deciding whether send is allowed.
        mPresenter.postComment(getArguments().getString(ARG_FEED_ID), mCommentText.getText().toString().trim());
    }

    @Override
    public void postCommenting() {
        // Locked while the post is in flight, so a second tap cannot send the comment twice.
        mCommentSend.setEnabled(false);
    }

    @Override
    public void postCommentSuccess() {
        ToastUtils.showToast(R.string.text_comment_sent);
        dismiss();
    }

    @Override
    public void postCommentFailure() {
        // On failure the typed text stays in the box and send is unlocked again, so the user can
        // retry.
        mCommentSend.setEnabled(true);
        ToastUtils.showToast(R.string.text_comment_failure);
    }
}
