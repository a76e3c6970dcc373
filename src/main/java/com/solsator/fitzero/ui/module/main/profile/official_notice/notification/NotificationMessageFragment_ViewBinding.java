/*
 * Binds the notification message fragment's views and connects them to its handler methods, and
 * `unbind` undoes all of it. The constructor calls `super` first, so the base bindings exist
 * before the avatar, comment box, send button and input container are looked up. Each lookup names
 * the field and methods it serves, and that text is used in the error when the view is missing.
 * The comment box gets an editor-action listener and a text watcher, and the send view gets a
 * click listener. The binding keeps these views and the watcher so that `unbind` can detach
 * exactly what it attached.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;
import com.solsator.fitzero.ui.widget.AvatarView;

public class NotificationMessageFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
    /**
     * Stays non-null until `unbind` runs, so a null target marks bindings that are already
     * cleared.
     */
    private NotificationMessageFragment target;

    private View etCommentView;
    /**
     * Kept because `removeTextChangedListener` needs the same watcher instance that was added.
     */
    private TextWatcher etCommentTextWatcher;
    private View sendCommentView;

    @UiThread
    public NotificationMessageFragment_ViewBinding(final NotificationMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mAvUserAvatar = Utils.findRequiredViewAsType(source, R.id.av_user_avatar, "field 'mAvUserAvatar'", AvatarView.class);
        // One view backs a field and two methods, so a single required lookup feeds the cast and
        // both listeners below.
        View commentView = Utils.findRequiredView(source, R.id.et_comment, "field 'mEtComment', method 'onCommentEditTextAction', and method 'onCommentContentChange'");
        target.mEtComment = Utils.castView(commentView, R.id.et_comment, "field 'mEtComment'", EditText.class);
        etCommentView = commentView;
        ((TextView) commentView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The target's return value decides whether the editor action counts as handled,
                // so IME actions like send are controlled by the fragment.
                return target.onCommentEditTextAction(p0, p1, p2);
            }
        });
        etCommentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Only `afterTextChanged` reaches the fragment, with the final `Editable` passed
                // as a `CharSequence`, once per edit.
                target.onCommentContentChange(Utils.castParam(p0, "afterTextChanged", 0, "onCommentContentChange", 0, CharSequence.class));
            }
        };
        ((TextView) commentView).addTextChangedListener(etCommentTextWatcher);
        View sendView = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'mTvSendComment' and method 'onSendComment'");
        target.mTvSendComment = Utils.castView(sendView, R.id.tv_send_comment, "field 'mTvSendComment'", TextView.class);
        sendCommentView = sendView;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a fast
        // double tap sends one comment.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendComment();
            }
        });
        target.mLlInputCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_comment_container, "field 'mLlInputCommentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotificationMessageFragment target = this.target;
        // A second `unbind` fails here instead of detaching listeners from views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvUserAvatar = null;
        target.mEtComment = null;
        target.mTvSendComment = null;
        target.mLlInputCommentContainer = null;

        ((TextView) etCommentView).setOnEditorActionListener(null);
        ((TextView) etCommentView).removeTextChangedListener(etCommentTextWatcher);
        etCommentTextWatcher = null;
        etCommentView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;

        // The parent is cleared last, after this class has released its own fields and listeners.
        super.unbind();
    }
}
