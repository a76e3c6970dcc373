/*
 * Binds the share panel's views and buttons to a FeedShareActivity. bind finds eight views by id
 * and stores them on the target. Two of those, the favourite and report-or-delete buttons, also
 * get a click listener, and so do five views that are not stored at all: the four share targets
 * and the cancel row. Every listener calls the same target.onClick with the clicked view, so that
 * one method must tell the buttons apart, presumably by view id. unbind nulls only the eight
 * stored fields.
 */
package com.solsator.fitzero.ui.feed;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedShareActivity$$ViewBinder<T extends FeedShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.favorite_icon, "field 'mFavIcon'");
        target.mFavIcon = finder.castView(view, R.id.favorite_icon, "field 'mFavIcon'");
        view = finder.findRequiredView(source, R.id.favorite_label, "field 'mFavLabel'");
        target.mFavLabel = finder.castView(view, R.id.favorite_label, "field 'mFavLabel'");
        // The description names both the field and the method, so a failure message points at
        // either use of this id.
        view = finder.findRequiredView(source, R.id.favorite_btn, "field 'mFavBtn' and method 'onClick'");
        target.mFavBtn = finder.castView(view, R.id.favorite_btn, "field 'mFavBtn'");
        // The favourite button is both stored in a field and wired to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on unchanged so onClick can branch on which button
                // fired.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.report_or_delete_icon, "field 'mReportOrDeleteIcon'");
        target.mReportOrDeleteIcon = finder.castView(view, R.id.report_or_delete_icon, "field 'mReportOrDeleteIcon'");
        view = finder.findRequiredView(source, R.id.report_or_delete_label, "field 'mReportOrDeleteLabel'");
        target.mReportOrDeleteLabel = finder.castView(view, R.id.report_or_delete_label, "field 'mReportOrDeleteLabel'");
        // Same pattern as the favourite button: the view is both kept and wired to onClick.
        view = finder.findRequiredView(source, R.id.report_or_delete_btn, "field 'mReportOrDeleteBtn' and method 'onClick'");
        target.mReportOrDeleteBtn = finder.castView(view, R.id.report_or_delete_btn, "field 'mReportOrDeleteBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mContentLayout is the layout that ContentAnimationRunnable later animates.
        view = finder.findRequiredView(source, R.id.content, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.content, "field 'mContentLayout'");
        view = finder.findRequiredView(source, R.id.background, "field 'mBackgroundLayout'");
        target.mBackgroundLayout = finder.castView(view, R.id.background, "field 'mBackgroundLayout'");
        // The four share targets below are only wired to onClick and never stored in fields.
        view = finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_moment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.weibo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.qzone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The cancel row also goes through onClick, like the share targets.
        view = finder.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mFavIcon = null;
        target.mFavLabel = null;
        target.mFavBtn = null;
        target.mReportOrDeleteIcon = null;
        target.mReportOrDeleteLabel = null;
        target.mReportOrDeleteBtn = null;
        target.mContentLayout = null;
        target.mBackgroundLayout = null;
    }
}
