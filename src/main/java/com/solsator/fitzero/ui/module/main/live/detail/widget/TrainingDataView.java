/*
 * Shows one training metric as an icon, a name, a value and a unit. The layout is inflated into
 * the view itself. It also gives itself `LinearLayout` params with width 0 and weight 1, so
 * several of these share a row equally. The assigned category decides the icon, the labels and how
 * a numeric value is formatted. `getDataValue` reads the number back from the displayed text.
 */
package com.solsator.fitzero.ui.module.main.live.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;

/**
 * 视频训练数据展示.
 */
public class TrainingDataView extends FrameLayout {

    @BindView(R.id.iv_data_icon)
    ImageView mIvDataIcon;
    @BindView(R.id.tv_data_name)
    TextView mTvDataName;
    @BindView(R.id.tv_data_value)
    TextView mTvDataValue;
    @BindView(R.id.tv_data_unit)
    TextView mTvDataUnit;

    /**
     * Must be set through `setDataCategory` before `setDataValue` is called, because the value
     * formatting depends on it.
     */
    private VideoTrainingDataCategory mDataCategory;

    public TrainingDataView(Context context) {
        // The constructors chain down to the three-argument one, so inflation and binding happen
        // exactly once whichever is used.
        this(context, null);
    }

    public TrainingDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        inflaterView();
    }

    private void initView() {
        // A width of 0 with weight 1 makes a horizontal `LinearLayout` parent split its width
        // evenly among these views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        setLayoutParams(params);
    }

    private void inflaterView() {
        // Attaching the inflated layout to this view must happen before `ButterKnife.bind`, which
        // looks the ids up in this view's hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.view_training_data, this, true);
        ButterKnife.bind(this);
    }

    public VideoTrainingDataCategory getDataCategory() {
        return mDataCategory;
    }

    public void setDataCategory(VideoTrainingDataCategory dataCategory) {
        mDataCategory = dataCategory;
        setViewResource();
    }

    private void setViewResource() {
        // The icon is set as the image view's background, not as its source image.
        mIvDataIcon.setBackgroundResource(mDataCategory.getDataIcon());
        mTvDataName.setText(mDataCategory.getDataName());
        mTvDataUnit.setText(mDataCategory.getDataUnit());
    }

    public double getDataValue() {
        double dataValue = 0;
        try {
            // Parses whatever text is on screen. For example, "12.5" gives 12.5, while empty text
            // or text with non-numeric characters throws and leaves the result at 0.
            dataValue = Double.parseDouble(mTvDataValue.getText().toString());
        } catch (NumberFormatException e) {}
        return dataValue;
    }

    public void setDataValue(double dataValue) {
        // The category turns the raw number into display text, so a `null` category fails here.
        mTvDataValue.setText(mDataCategory.convertToShowValue(dataValue));
    }

}
