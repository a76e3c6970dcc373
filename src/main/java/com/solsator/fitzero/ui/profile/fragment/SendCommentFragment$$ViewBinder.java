/*
 * Connects SendCommentFragment's comment row to its fields: avatar, text field, send button and
 * root layout. bind finds each id, casts it to the field type and assigns it. It also adds a
 * TextWatcher that passes each finished edit to onAfterTextChanged, and a debounced send listener
 * that calls onClickSend. unbind clears the four fields.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class SendCommentFragment$$ViewBinder<T extends SendCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_avatar, "field 'mCommentAvatar'");
    target.mCommentAvatar = finder.castView(view, R.id.comment_avatar, "field 'mCommentAvatar'");
    // Like every lookup here, this throws at bind time if the layout lacks the id; the description
    // names the method because the watcher below is attached to this view.
    view = finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText' and method 'onAfterTextChanged'");
    target.mCommentText = finder.castView(view, R.id.comment_text, "field 'mCommentText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only afterTextChanged forwards anything; the other two callbacks are empty.
      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks the Editable against onAfterTextChanged's CharSequence parameter, and
        // if the cast fails the error names both methods and parameter index 0.
        target.onAfterTextChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.comment_send, "field 'mCommentSend' and method 'onClickSend'");
    target.mCommentSend = finder.castView(view, R.id.comment_send, "field 'mCommentSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_root, "field 'mCommentRoot'");
    target.mCommentRoot = finder.castView(view, R.id.comment_root, "field 'mCommentRoot'");
  }

  @Override
  public void unbind(T target) {
    // The watcher and click listener stay on the views after these fields are cleared.
    target.mCommentAvatar = null;
    target.mCommentText = null;
    target.mCommentSend = null;
    target.mCommentRoot = null;
  }
}
