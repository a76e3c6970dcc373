/*
 * Looks up the four views of the blog comment screen in a source view through a ButterKnife
 * Finder, casts each to its widget type and stores it on the target fragment, then clears those
 * fields again in unbind. Both bind and unbind call the parent binder first, so the inherited
 * recycler fields are handled before these. The comment input also gets a TextWatcher that
 * forwards each finished edit to the target's onAfterTextChange, which turns the send button on or
 * off.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;
import com.solsator.fitzero.ui.widget.AvatarView;

public class BlogDetailCommentFragment$$ViewBinder<T extends BlogDetailCommentFragment> extends RecyclerViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.blog_user_avatarImageView, "field 'mBlogUserAvatarImageView'");
    target.mBlogUserAvatarImageView = finder.<AvatarView>castView(view, R.id.blog_user_avatarImageView, "field 'mBlogUserAvatarImageView'");
    // findRequiredView throws when the id is absent from the layout, and the description names
    // both the field and the listener method that depend on this view, so the error says what
    // could not be bound.
    view = finder.findRequiredView(source, R.id.input_comment_edittext, "field 'mInputCommentEdittext' and method 'onAfterTextChange'");
    target.mInputCommentEdittext = finder.<EditText>castView(view, R.id.input_comment_edittext, "field 'mInputCommentEdittext'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        // castParam turns the Editable into the CharSequence parameter that onAfterTextChange
        // declares, and this cast always holds because Editable is a CharSequence.
        target.onAfterTextChange(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterTextChange", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.input_comment_send, "field 'mInputCommentSend'");
    target.mInputCommentSend = finder.<TextView>castView(view, R.id.input_comment_send, "field 'mInputCommentSend'");
    view = finder.findRequiredView(source, R.id.blog_input_layout, "field 'mBlogInputLayout'");
    target.mBlogInputLayout = finder.<RelativeLayout>castView(view, R.id.blog_input_layout, "field 'mBlogInputLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops the fragment's references to views of a destroyed layout, while the
    // fragment object itself may live on.
    target.mBlogUserAvatarImageView = null;
    target.mInputCommentEdittext = null;
    target.mInputCommentSend = null;
    target.mBlogInputLayout = null;
  }
}
