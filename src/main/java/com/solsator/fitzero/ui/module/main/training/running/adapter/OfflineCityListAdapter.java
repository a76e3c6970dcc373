/*
 * Shows offline maps as an expandable list with provinces as groups and their cities as children.
 * Child rows are CityViewHolders stored as view tags and also kept in mViewHolders, so onDownload
 * can rerender any row whose city name matches. Holder clicks come back to this adapter as their
 * listener and are passed on to the listener set from outside, if there is one. setData keeps the
 * given list reference and refreshes the view.
 */
package com.solsator.fitzero.ui.module.main.training.running.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class OfflineCityListAdapter extends BaseExpandableListAdapter implements BaseHolder.OnHolderViewClickListener {

    /**
     * Starts empty so the counts return 0 before setData is called.
     */
    private List<OfflineMapProvince> mProvinces = new ArrayList<>(1);
    private List<CityViewHolder> mViewHolders = new ArrayList<>();

    private BaseHolder.OnHolderViewClickListener mOnClickListener;

    public void setData(List<OfflineMapProvince> provinces) {
        // A null list is ignored and the current data stays.
        if (provinces != null) {
            mProvinces = provinces;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return mProvinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each province returns a non-null city list.
        return mProvinces.get(groupPosition).getCityList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mProvinces.get(groupPosition);
    }

    @Override
    public OfflineMapCity getChild(int groupPosition, int childPosition) {
        return mProvinces.get(groupPosition).getCityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_list, parent, false);
        }

        TextView provinceNameTv = (TextView) convertView.findViewById(R.id.tv_province_name);
        provinceNameTv.setText(mProvinces.get(groupPosition).getProvinceName());

        ImageView expandIv = (ImageView) convertView.findViewById(R.id.iv_expand);
        // The arrow follows the group's expanded state on every bind, since convertView may come
        // from another group.
        if (isExpanded) {
            expandIv.setImageResource(R.drawable.ic_arrow_up);
        } else {
            expandIv.setImageResource(R.drawable.ic_arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        if (convertView == null) {
            // The listener, tag and registration are set once, when the row is created; recycled
            // rows get their holder back from the tag.
            viewHolder = CityViewHolder.create(parent);
            convertView = viewHolder.itemView;
            convertView.setTag(viewHolder);
            viewHolder.setOnHolderViewClickListener(this);

            if (!mViewHolders.contains(viewHolder)) {
                mViewHolders.add(viewHolder);
            }
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        OfflineMapCity city = getChild(groupPosition, childPosition);
        // setType is never called here, so rows are TYPE_NORMAL and a null city would leave the
        // row unchanged.
        viewHolder.onBind(city);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; the only interaction is the state button click relayed
        // through onHolderViewClick.
        return false;
    }

    public void setOnHolderViewClickListener(BaseHolder.OnHolderViewClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onHolderViewClick(int actionType, BaseHolder holder, View view, int index) {
        // Without an outer listener the click is dropped.
        if (mOnClickListener != null) {
            mOnClickListener.onHolderViewClick(actionType, holder, view, index);
        }
    }

    /**
     * Only name selects rows; status and completeCode are not used, and holders rerender from
     * their own city objects.
     */
    public void onDownload(int status, int completeCode, String name) {
        for (int i = 0, size = mViewHolders.size(); i < size; i++) {
            mViewHolders.get(i).onDownload(name, completeCode);
        }
    }
}
