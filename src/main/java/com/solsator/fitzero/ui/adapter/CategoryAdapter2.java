/*
 * Fills a list with one row per lesson group, building each row in code as a horizontal
 * LinearLayout with the picture at child 0 and the name at child 1. getView reuses a row the list
 * hands back, then fills it from the group's first lesson, or blanks it when the group has no
 * lessons.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;

/**
 * All the lessons, one row a group of lesson variants (the group's first lesson named): its
 * picture, name and how many train with it. The list is the screen's own, which it grows and then
 * tells the adapter.
 */
public class CategoryAdapter2 extends BaseAdapter {

    private final ArrayList<CategoriesResult> mGroups;

    public CategoryAdapter2(ArrayList<CategoriesResult> groups) {
        mGroups = groups;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem is never asked for a position.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public CategoriesResult getItem(int position) {
        return mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A LinearLayout handed back is taken to be a row from newRow, because its children are
        // read by index below.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent);
        ArrayList<CategoryResult> lessons = getItem(position).categories;
        CategoryResult lesson = lessons == null || lessons.isEmpty() ? null : lessons.get(0);
        ExImageView picture = (ExImageView) row.getChildAt(0);
        TextView name = (TextView) row.getChildAt(1);
        if (lesson != null) {
            picture.load(lesson.background_image);
            name.setText(parent.getContext().getString(R.string.category_row, lesson.name, lesson.getTraineeCount()));
        } else {
            // Resetting the picture and clearing the name keeps a reused row from showing the
            // previous group's picture and name.
            picture.reset();
            name.setText("");
        }
        return row;
    }

    private static LinearLayout newRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12));
        ExImageView picture = new ExImageView(parent.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 80 by 60 dp picture; the name takes its natural width after it.
        row.addView(picture, new LinearLayout.LayoutParams(DisplayUtils.dp2px(80), DisplayUtils.dp2px(60)));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.main2_333333));
        name.setPadding(DisplayUtils.dp2px(12), 0, 0, 0);
        row.addView(name);
        return row;
    }
}
