/*
 * Connects a ReadRectVideoBigHolder to the eight views of its layout. The constructor looks up
 * each one by id under the item view and casts it, and unbind drops the references. All eight are
 * required, so a layout that lacks an id or holds a different view type fails at construction,
 * with the field name in the message.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadRectVideoBigHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which marks the binding as cleared.
     */
    private ReadRectVideoBigHolder target;

    @UiThread
    public ReadRectVideoBigHolder_ViewBinding(ReadRectVideoBigHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the string names the field in that error.
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCover'", ExImageView.class);
        target.mVideoIndicator = Utils.findRequiredViewAsType(source, R.id.video_indicator, "field 'mVideoIndicator'", ImageView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvDuration'", TextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
        target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
        target.mVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'mVideoDesc'", TextView.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadRectVideoBigHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // Dropping the references lets the views be collected even while the holder object is
        // still held.
        target.mVideoCover = null;
        target.mVideoIndicator = null;
        target.mTvDuration = null;
        target.mLabel = null;
        target.mVideoTitle = null;
        target.mTvViewCount = null;
        target.mVideoDesc = null;
        target.mLlRootView = null;
    }
}
