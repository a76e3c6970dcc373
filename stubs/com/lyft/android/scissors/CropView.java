// Stand-in for com.lyft.android.scissors.CropView (Scissors, not served): the view that the photo
// ratio screen binds; a plain ImageView here, no cropping is called on it.
package com.lyft.android.scissors;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
