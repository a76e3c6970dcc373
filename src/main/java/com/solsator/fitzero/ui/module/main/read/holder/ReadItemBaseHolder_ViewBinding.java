/*
 * Connects a ReadItemBaseHolder to its views and strings. The constructor finds each view by id
 * inside the item view and reads the two count format strings, and unbind releases the view
 * references once. The required views must be present with the right type; tv_theme may be
 * missing.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadItemBaseHolder_ViewBinding implements Unbinder {
    private ReadItemBaseHolder target;

    @UiThread
    public ReadItemBaseHolder_ViewBinding(ReadItemBaseHolder target, View source) {
        this.target = target;

        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ExImageView.class);
        // The optional lookup leaves mTvTheme null when the layout has no tv_theme, and onBind
        // checks for that.
        target.mTvTheme = Utils.findOptionalViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);

        // The format strings are read from the item view's resources once for each holder.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mViewCountFormat = res.getString(R.string.format_view_count);
        target.mVideoPlayCountFormat = res.getString(R.string.format_video_play_count);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadItemBaseHolder target = this.target;
        if (target == null) {
            // A second unbind call fails at once instead of clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view references are cleared; the format strings stay on the holder.
        target.mIvImg = null;
        target.mTvTheme = null;
        target.mTvTitle = null;
        target.mTvViewCount = null;
    }
}
