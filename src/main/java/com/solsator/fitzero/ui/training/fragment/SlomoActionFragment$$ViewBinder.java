/*
 * Binds the fragment's views to its fields and listeners after inflation, and clears them again.
 * bind looks up each ID in the given source through the finder, casts the view to the field's type
 * and stores it on the target. Touches on the video view go to target.onTouch. Every click
 * listener feeds the single target.onClick, which switches on the view ID. unbind sets the same
 * fields back to null, so the fragment keeps no views from the old layout.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * The binder is typed to SlomoActionFragment because it writes that class's package-private fields
 * directly, which is why it sits in the same package.
 */
public class SlomoActionFragment$$ViewBinder<T extends SlomoActionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A required lookup fails with the quoted description when the ID is not in the layout.
        // Every view not marked optional must therefore exist in each layout variant.
        target.actionNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_action_name, "field 'actionNameTv'"), R.id.tv_action_name, "field 'actionNameTv'");
        View view;
        // One lookup serves both the field and the touch listener, and the description names both
        // uses so a failure reports each of them.
        view = (View) finder.findRequiredView(source, R.id.videoView_lessonaction, "field 'videoView' and method 'onTouch'");
        target.videoView = finder.castView(view, R.id.videoView_lessonaction, "field 'videoView'");
        // The listener returns whatever target.onTouch returns, which decides whether the video
        // view consumes the touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.downloadProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_action_download, "field 'downloadProgressBar'"), R.id.progressBar_action_download, "field 'downloadProgressBar'");
        target.playProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_action_play, "field 'playProgressBar'"), R.id.progressBar_action_play, "field 'playProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'playStateIv' and method 'onClick'");
        target.playStateIv = finder.castView(view, R.id.iv_image, "field 'playStateIv'");
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled, then calls doClick. Every click binding in this method forwards to the same
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        target.noWifiIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_nowifi, "field 'noWifiIv'"), R.id.iv_nowifi, "field 'noWifiIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_remind_text, "field 'remindTv' and method 'onClick'");
        target.remindTv = finder.castView(view, R.id.tv_remind_text, "field 'remindTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_continue, "field 'continueTv' and method 'onClick'");
        target.continueTv = finder.castView(view, R.id.tv_continue, "field 'continueTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.topLayer, "field 'toplayer' and method 'onClick'");
        // The view is stored without castView because the field is declared as a plain View.
        target.toplayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        // This lookup is optional, so the field stays null when the layout lacks the view. The
        // fragment must null-check videolayout before using it.
        target.videolayout = finder.findOptionalView(source, R.id.videoLayout, null);
        target.previewIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_preview_img, "field 'previewIv'"), R.id.iv_preview_img, "field 'previewIv'");
        target.expandView = finder.castView((View) finder.findRequiredView(source, R.id.iv_expand, "field 'expandView'"), R.id.iv_expand, "field 'expandView'");
        // The landscape title stub is also optional, so lanscapeTitle can be null after binding.
        target.lanscapeTitle = finder.castView((View) finder.findOptionalView(source, R.id.vs_lanscape_title, null), R.id.vs_lanscape_title, "field 'lanscapeTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_next_action, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_next_action_large, "field 'nextBtnLarge' and method 'onClick'");
        target.nextBtnLarge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_prev_action, "field 'prevBtn' and method 'onClick'");
        target.prevBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_prev_action_large, "field 'prevBtnLarge' and method 'onClick'");
        target.prevBtnLarge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        target.layout = finder.findOptionalView(source, R.id.layout, null);
        target.slomoLayout = finder.findOptionalView(source, R.id.slomo_layout, null);
        // Builds the list the fragment hides in bulk with HIDE_ACTION. Each of the nine IDs is
        // looked up again as required, so binding fails if any one of them is missing.
        target.views = ButterKnife.Finder.listOf(
                (View) finder.findRequiredView(source, R.id.progressBar_action_download, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.iv_image, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.iv_nowifi, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.tv_remind_text, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.tv_continue, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.iv_preview_img, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.layout, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.iv_next_action_large, "field 'views'"),
                (View) finder.findRequiredView(source, R.id.iv_prev_action_large, "field 'views'")
        );
    }

    @Override
    public void unbind(T target) {
        // After unbind, every bound field reads null, so code that runs later must not touch these
        // views.
        target.actionNameTv = null;
        target.videoView = null;
        target.downloadProgressBar = null;
        target.playProgressBar = null;
        target.playStateIv = null;
        target.noWifiIv = null;
        target.remindTv = null;
        target.continueTv = null;
        target.toplayer = null;
        target.videolayout = null;
        target.previewIv = null;
        target.expandView = null;
        target.lanscapeTitle = null;
        target.nextBtn = null;
        target.nextBtnLarge = null;
        target.prevBtn = null;
        target.prevBtnLarge = null;
        target.layout = null;
        target.slomoLayout = null;
        target.views = null;
    }
}
