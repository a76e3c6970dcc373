/*
 * Fills the fragment's mSpacing after the base binding has run. It uses the pixel size of dimen_6
 * from the source view's resources, and getDimensionPixelSize returns whole pixels, so the
 * fragment's halving works on an integer.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training.image;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment_ViewBinding;

public class PlazaNewImageListFragment_ViewBinding extends FeedTimeLineBaseFragment_ViewBinding {

    @UiThread
    public PlazaNewImageListFragment_ViewBinding(PlazaNewImageListFragment target, View source) {
        super(target, source);
        Context context = source.getContext();
        target.mSpacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_6);
    }

}
