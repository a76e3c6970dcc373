/*
 * Connects the run-record layout to RunningRecordFragment. bind lets the parent binder run first,
 * then finds each required view by id in source and casts it into the matching fragment field. For
 * the five icon buttons it also attaches a debounced click listener that calls a fragment method,
 * with iv_back and iv_close both going to onClickBack. unbind reverses this: the parent clears its
 * part, then every field set here is nulled.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.running.view.RunningDataView;

public class RunningRecordFragment$$ViewBinder<T extends RunningRecordFragment> extends RouteFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent binder on the same source first, so the fields it covers are set before
        // this class sets its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is not in source; the quoted text only names the field
        // and method in that error message.
        view = finder.findRequiredView(source, R.id.running_data_view, "field 'mRunningDataView'");
        target.mRunningDataView = finder.castView(view, R.id.running_data_view, "field 'mRunningDataView'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished being handled, so a quick double tap reaches onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_show_map, "field 'mIvShowMap' and method 'onShowOrHideMap'");
        target.mIvShowMap = finder.castView(view, R.id.iv_show_map, "field 'mIvShowMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowOrHideMap();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_show_km, "field 'mIvShowKm' and method 'onShowOrHideKm'");
        target.mIvShowKm = finder.castView(view, R.id.iv_show_km, "field 'mIvShowKm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowOrHideKm();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClickLocation'");
        target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLocation();
            }
        });
        // Uses the same handler as iv_back, so both icons finish the hosting activity.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickBack'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickShare'");
        target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        // This container gets a field but no listener; the fragment only changes its visibility.
        view = finder.findRequiredView(source, R.id.rl_close_and_share_layout, "field 'mRlCloseAndShareLayout'");
        target.mRlCloseAndShareLayout = finder.castView(view, R.id.rl_close_and_share_layout, "field 'mRlCloseAndShareLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling each field after the parent unbinds leaves the fragment with no references to
        // views of a destroyed layout.
        target.mRunningDataView = null;
        target.mIvBack = null;
        target.mIvShowMap = null;
        target.mIvShowKm = null;
        target.mIvLocation = null;
        target.mIvClose = null;
        target.mIvShare = null;
        target.mRlCloseAndShareLayout = null;
    }
}
