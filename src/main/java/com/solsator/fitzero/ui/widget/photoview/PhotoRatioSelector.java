/*
 * Aspect-ratio picker for photos. It inflates a radio-group layout into itself, binds its buttons,
 * and turns each selection into a float ratio. That ratio is stored and passed to an optional
 * listener. getCurrentRatio returns the last chosen value, which is 1 until a choice is made.
 */
package com.solsator.fitzero.ui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PhotoRatioSelector extends FrameLayout {

    public interface OnRatioChangedListener {
        void onRatioChanged(float ratio);
    }

    @BindView(R.id.ratio_group)
    RadioGroup mRatioGroup;
    @BindView(R.id.ratio_3_2)
    RadioButton mRatio32;
    @BindView(R.id.ratio_3_4)
    RadioButton mRatio34;
    @BindView(R.id.ratio_1_1)
    RadioButton mRatio11;

    private float mCurrentRatio = 1;

    private OnRatioChangedListener mRatioChangeListener;

    public PhotoRatioSelector(Context context) {
        super(context);
        init(context);
    }

    public PhotoRatioSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoRatioSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        View.inflate(context, R.layout.layout_photo_ratio, this);
        // Binding must follow inflation because it looks up the inflated children. mRatioGroup
        // stays null until then, so the listener is set only afterwards.
        ButterKnife.bind(this);

        mRatioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ratio comes from the checked button's tag, which must hold a number string,
                // or Float.parseFloat throws.
                mCurrentRatio = Float.parseFloat(group.findViewById(checkedId).getTag().toString());

                if (mRatioChangeListener != null) {
                    mRatioChangeListener.onRatioChanged(mCurrentRatio);
                }
            }
        });
    }

    /**
     * Only one listener is kept: a new call replaces it, and null stops notifications.
     */
    public void setOnRatioChangedListener(OnRatioChangedListener listener) {
        mRatioChangeListener = listener;
    }

    public float getCurrentRatio() {
        return mCurrentRatio;
    }

}
