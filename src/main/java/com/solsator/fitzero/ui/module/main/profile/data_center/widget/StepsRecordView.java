/*
 * Lays out seven StepsRecordItemView rings from an inflated layout and passes calls on to them.
 * ButterKnife fills mItems in item_1 to item_7 order, and each call walks that list with the
 * item's index. mIsProgressVisible mirrors the items' progress visibility, so
 * setItemProgressVisible touches them only when the value changes.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.PacerData;

import java.util.List;

public class StepsRecordView extends FrameLayout {

    @BindViews({R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6, R.id.item_7})
    List<StepsRecordItemView> mItems;

    private boolean mIsProgressVisible;

    public StepsRecordView(@NonNull Context context) {
        this(context, null);
    }

    public StepsRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsRecordView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, R.layout.view_steps_record, this);
        ButterKnife.bind(this);
    }

    /**
     * Entry i goes to item i as position i, so data needs at least seven entries, and the seventh
     * item gets the highlighted label.
     */
    public void setData(final List<PacerData.HistoryEntity> data) {

        ButterKnife.apply(mItems, new ButterKnife.Action<StepsRecordItemView>() {
            @Override
            public void apply(@NonNull StepsRecordItemView view, int index) {
                view.bindData(data.get(index), index);
            }
        });

    }

    public boolean isItemProgressVisible() {
        return mIsProgressVisible;
    }

    public void setItemProgressVisible(final boolean progressVisible) {
        if (mIsProgressVisible != progressVisible) {
            mIsProgressVisible = progressVisible;

            ButterKnife.apply(mItems, new ButterKnife.Action<StepsRecordItemView>() {
                @Override
                public void apply(@NonNull StepsRecordItemView view, int index) {
                    view.setProgressVisible(progressVisible);
                }
            });
        }
    }

    public void showAnimation() {
        // Each item makes its progress visible when it animates, so the flag is set to match, and
        // a later setItemProgressVisible(true) then does nothing.
        mIsProgressVisible = true;
        ButterKnife.apply(mItems, new ButterKnife.Action<StepsRecordItemView>() {
            @Override
            public void apply(@NonNull StepsRecordItemView view, int index) {
                view.showAnimation();
            }
        });
    }
}
