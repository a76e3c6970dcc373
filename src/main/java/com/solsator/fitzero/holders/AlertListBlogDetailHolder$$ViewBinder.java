/*
 * Fills the blog-detail holder's view fields from the row layout and clears them again. bind lets
 * the base binder fill the shared fields first, then looks up the image, title, description and
 * split line by id; unbind clears the base fields first, then these four.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class AlertListBlogDetailHolder$$ViewBinder<T extends AlertListBlogDetailHolder> extends AlertListBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks this
        // id, and castView fails the same way when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.alert_list_blog_image, "field 'mAlertListImage'");
        target.mAlertListImage = finder.castView(view, R.id.alert_list_blog_image, "field 'mAlertListImage'");
        view = finder.findRequiredView(source, R.id.alert_list_blog_detail_title, "field 'mAlertListBlogDetailTitle'");
        target.mAlertListBlogDetailTitle = finder.castView(view, R.id.alert_list_blog_detail_title, "field 'mAlertListBlogDetailTitle'");
        view = finder.findRequiredView(source, R.id.alert_list_blog_detail_des, "field 'mAlertListBlogDetailDes'");
        target.mAlertListBlogDetailDes = finder.castView(view, R.id.alert_list_blog_detail_des, "field 'mAlertListBlogDetailDes'");
        view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
        // The split line is stored as a plain View, so it needs no cast.
        target.mSplitLine = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Nulling each field drops the holder's references to the old row views.
        target.mAlertListImage = null;
        target.mAlertListBlogDetailTitle = null;
        target.mAlertListBlogDetailDes = null;
        target.mSplitLine = null;
    }
}
