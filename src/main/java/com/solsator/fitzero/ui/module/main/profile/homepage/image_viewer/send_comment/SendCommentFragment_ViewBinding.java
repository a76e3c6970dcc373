/*
 * Binds the views of a SendCommentFragment to its fields and hooks up its two callbacks, then
 * undoes both on unbind. The constructor looks up each required view in source, casts it to the
 * field's type and stores it on the target. Text edits go to onAfterTextChanged and send clicks go
 * to onClickSend. The text view, its watcher and the send view are kept here so unbind can detach
 * the same listeners it added. unbind can run only once, and a second call throws.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.image_viewer.send_comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class SendCommentFragment_ViewBinding implements Unbinder {
    private SendCommentFragment target;

    private View view2131296446;
    /**
     * Holds the same watcher instance that was added, because removeTextChangedListener only
     * removes the exact object registered.
     */
    private TextWatcher view2131296446TextWatcher;
    private View view2131296445;

    @UiThread
    public SendCommentFragment_ViewBinding(final SendCommentFragment target, View source) {
        this.target = target;

        target.mCommentAvatar = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'mCommentAvatar'", AvatarView.class);
        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.comment_text, "field 'mCommentText' and method 'onAfterTextChanged'");
        target.mCommentText = Utils.castView(view, R.id.comment_text, "field 'mCommentText'", EditText.class);
        view2131296446 = view;
        view2131296446TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editable is a CharSequence, so the cast passes and the fragment receives the
                // edited text after every change.
                target.onAfterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(view2131296446TextWatcher);
        view = Utils.findRequiredView(source, R.id.comment_send, "field 'mCommentSend' and method 'onClickSend'");
        target.mCommentSend = Utils.castView(view, R.id.comment_send, "field 'mCommentSend'", TextView.class);
        view2131296445 = view;
        // DebouncingOnClickListener collapses a rapid burst of taps, so onClickSend is not run
        // again for repeats in the same burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        });
        target.mCommentRoot = Utils.findRequiredViewAsType(source, R.id.comment_root, "field 'mCommentRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendCommentFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind call fails the check above.
        this.target = null;

        target.mCommentAvatar = null;
        target.mCommentText = null;
        target.mCommentSend = null;
        target.mCommentRoot = null;

        ((TextView) view2131296446).removeTextChangedListener(view2131296446TextWatcher);
        view2131296446TextWatcher = null;
        view2131296446 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
    }
}
