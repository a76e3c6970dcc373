package com.solsator.fitzero.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.view.LessonActionView;

import java.util.ArrayList;

/**
 * The actions of a category's lesson, one LessonActionView a row (its picture, name and reps),
 * shown only: the old category screen's list.
 */
public class ActionListAdapter extends BaseAdapter {

    private final ArrayList<LessonActionResult> mActions;

    public ActionListAdapter(ArrayList<LessonActionResult> actions) {
        mActions = actions == null ? new ArrayList<LessonActionResult>() : actions;
    }

    @Override
    public int getCount() {
        return mActions.size();
    }

    @Override
    public LessonActionResult getItem(int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mActions.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessonActionView row;
        if (convertView instanceof LessonActionView) {
            row = (LessonActionView) convertView;
        } else {
            row = new LessonActionView(parent.getContext());
            row.setOnlyShow(true);
            row.setIsLessonV3(false);
        }
        row.bindAction(mActions, position);
        return row;
    }
}
