package com.solsator.fitzero.ui.module.main.training.step.widget.wheelView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a {@link WheelView}: the data, a view for each, and the observer that the wheel
 * registers so that new data rebuilds its rows.
 */
public abstract class WheelAdapter<T> {

    private final List<T> mData = new ArrayList<>();
    private DataSetObserver mDataSetObserver;

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mDataSetObserver != null) {
            mDataSetObserver.onChanged();
        }
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setDataSetObserver(DataSetObserver observer) {
        mDataSetObserver = observer;
    }

    public abstract View createView(ViewGroup parent, int position);
}
