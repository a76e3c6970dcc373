package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows are view holders: a subclass makes the holder, which binds one
 * item. Each row view keeps its holder as its tag.
 */
public abstract class ListViewBaseAdapter<T> extends BaseAdapter {

    private final List<T> mData = new ArrayList<>();

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public abstract BaseViewHolder<T> createViewHolder(ViewGroup parent);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder(parent);
            convertView = holder.mItemView;
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.onBind(getItem(position));
        return convertView;
    }

    public abstract static class BaseViewHolder<T> {

        protected final View mItemView;

        public BaseViewHolder(View itemView) {
            mItemView = itemView;
        }

        public abstract void onBind(T data);
    }
}
