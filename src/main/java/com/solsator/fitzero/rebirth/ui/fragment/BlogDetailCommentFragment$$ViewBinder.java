/*
 * Attaches the comment screen's views to the fragment's fields and sends each edit of the comment
 * input to the fragment. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it. The input box also gets a TextWatcher whose afterTextChanged passes
 * the edited text to onAfterTextChange. unbind nulls the same six fields, so it pairs with an
 * earlier bind and leaves the fragment holding no views.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class BlogDetailCommentFragment$$ViewBinder<T extends BlogDetailCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBlogCommentRecl = finder.castView(finder.findRequiredView(source, R.id.blog_comment_recl, "field 'mBlogCommentRecl'"), R.id.blog_comment_recl, "field 'mBlogCommentRecl'");
        target.mBlogUserAvatarImageView = finder.castView(finder.findRequiredView(source, R.id.blog_user_avatarImageView, "field 'mBlogUserAvatarImageView'"), R.id.blog_user_avatarImageView, "field 'mBlogUserAvatarImageView'");
        View view;
        // The lookup is kept in a local so the same view can be stored in the field and also given
        // the listener. Its description names both uses, so a missing view reports which binding
        // failed.
        view = finder.findRequiredView(source, R.id.input_comment_edittext, "field 'mInputCommentEdittext' and method 'onAfterTextChange'");
        target.mInputCommentEdittext = finder.castView(view, R.id.input_comment_edittext, "field 'mInputCommentEdittext'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Runs after each edit has been applied, so the send button state follows the
                // final contents of the box.
                target.onAfterTextChange(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onAfterTextChange", 0));
            }
        });
        target.mInputCommentSend = finder.castView(finder.findRequiredView(source, R.id.input_comment_send, "field 'mInputCommentSend'"), R.id.input_comment_send, "field 'mInputCommentSend'");
        target.mBlogInputLayout = finder.castView(finder.findRequiredView(source, R.id.blog_input_layout, "field 'mBlogInputLayout'"), R.id.blog_input_layout, "field 'mBlogInputLayout'");
        target.mBlogCommentListLayout = finder.castView(finder.findRequiredView(source, R.id.blog_comment_list_layout, "field 'mBlogCommentListLayout'"), R.id.blog_comment_list_layout, "field 'mBlogCommentListLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mBlogCommentRecl = null;
        target.mBlogUserAvatarImageView = null;
        target.mInputCommentEdittext = null;
        target.mInputCommentSend = null;
        target.mBlogInputLayout = null;
        target.mBlogCommentListLayout = null;
    }
}
