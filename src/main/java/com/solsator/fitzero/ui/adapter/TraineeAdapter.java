/*
 * Shows trainees as rows built in code, each with a 48dp avatar and the name beside it. The
 * adapter keeps the list it was given rather than a copy, so the screen refills that list and then
 * calls notifyDataSetChanged for the rows to change.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.CategoryTraineeResult;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;

/**
 * The people who train with a lesson, one row each: avatar and name. The list is the screen's
 * own, which it refills and then tells the adapter.
 */
public class TraineeAdapter extends BaseAdapter {

    private final ArrayList<CategoryTraineeResult> mTrainees;

    public TraineeAdapter(ArrayList<CategoryTraineeResult> trainees) {
        mTrainees = trainees;
    }

    /**
     * The trainee of the row, or null for none.
     */
    public CategoryTraineeResult getTrainee(int position) {
        // Bounds-checked, unlike getItem: with three trainees, positions -1 and 3 both give null.
        return position >= 0 && position < getCount() ? mTrainees.get(position) : null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mTrainees == null ? 0 : mTrainees.size();
    }

    @Override
    public CategoryTraineeResult getItem(int position) {
        return mTrainees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its children, and getView sets both of them on every bind so no old
        // avatar or name remains.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent);
        CategoryTraineeResult trainee = getItem(position);
        ((ExImageView) row.getChildAt(0)).load(trainee.avatar);
        ((TextView) row.getChildAt(1)).setText(trainee.username);
        return row;
    }

    private static LinearLayout newRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12));
        ExImageView avatar = new ExImageView(parent.getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Square avatar, 48dp on each side.
        row.addView(avatar, new LinearLayout.LayoutParams(DisplayUtils.dp2px(48), DisplayUtils.dp2px(48)));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.main2_333333));
        // 12dp left padding keeps the name off the avatar.
        name.setPadding(DisplayUtils.dp2px(12), 0, 0, 0);
        row.addView(name);
        return row;
    }
}
