/*
 * Binds and releases the five notice entries of an AlertHeaderHolder for ButterKnife. bind looks
 * each id up in the source and casts it to the field's type; unbind nulls the same five fields.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertHeaderHolder$$ViewBinder<T extends AlertHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, naming the quoted field in its error, so
        // the inflated layout must hold all five ids.
        view = finder.findRequiredView(source, R.id.item_question, "field 'mItemQuestion'");
        // castView casts the found view to the declared field type, NoticeItemLayout here.
        target.mItemQuestion = finder.castView(view, R.id.item_question, "field 'mItemQuestion'");
        view = finder.findRequiredView(source, R.id.item_like, "field 'mItemLikes'");
        target.mItemLikes = finder.castView(view, R.id.item_like, "field 'mItemLikes'");
        view = finder.findRequiredView(source, R.id.item_fans, "field 'mItemFans'");
        target.mItemFans = finder.castView(view, R.id.item_fans, "field 'mItemFans'");
        view = finder.findRequiredView(source, R.id.item_comment, "field 'mItemComment'");
        target.mItemComment = finder.castView(view, R.id.item_comment, "field 'mItemComment'");
        view = finder.findRequiredView(source, R.id.item_at, "field 'mItemAt'");
        target.mItemAt = finder.castView(view, R.id.item_at, "field 'mItemAt'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the holder stops referencing the views; a field added
        // to bind needs a matching line here.
        target.mItemQuestion = null;
        target.mItemLikes = null;
        target.mItemFans = null;
        target.mItemComment = null;
        target.mItemAt = null;
    }
}
