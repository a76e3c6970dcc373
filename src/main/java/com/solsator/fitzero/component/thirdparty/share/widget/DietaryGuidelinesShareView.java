package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.view.View;

/**
 * A dietary guideline as shared: the guideline's view as it shows.
 */
public class DietaryGuidelinesShareView extends BaseShareView {

    public DietaryGuidelinesShareView(Context context) {
        super(context);
    }

    public DietaryGuidelinesShareView setData(View guidelinesView) {
        setBitmap(render(guidelinesView));
        return this;
    }
}
