package com.solsator.fitzero.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.bean.CTagResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The training goals a new user picks from (a grid): a tap picks a goal or takes it back, and
 * getSelectedTags gives the ids picked, in the order picked. The grid is the same whether the user
 * picks the goals the first time or changes them (modifyTag).
 */
public class CTagAdapter extends BaseAdapter {

    private final ArrayList<CTagResult> mTags;
    private final Set<Long> mSelected = new LinkedHashSet<>();

    public CTagAdapter(ArrayList<CTagResult> tags, boolean modifyTag) {
        mTags = tags == null ? new ArrayList<CTagResult>() : tags;
    }

    public long[] getSelectedTags() {
        long[] ids = new long[mSelected.size()];
        int i = 0;
        for (Long id : mSelected) {
            ids[i++] = id;
        }
        return ids;
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public CTagResult getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mTags.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        final CTagResult tag = getItem(position);
        view.setGravity(Gravity.CENTER);
        view.setPadding(DisplayUtils.dp2px(8), DisplayUtils.dp2px(12), DisplayUtils.dp2px(8), DisplayUtils.dp2px(12));
        view.setText(tag.name);
        boolean picked = mSelected.contains(tag.id);
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), picked ? R.color.main_red : R.color.background_color2));
        view.setTextColor(ContextCompat.getColor(view.getContext(), picked ? R.color.white : R.color.main2_333333));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.remove(tag.id)) {
                    mSelected.add(tag.id);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
