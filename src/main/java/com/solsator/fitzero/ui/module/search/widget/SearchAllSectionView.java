/*
 * Section block for the search-all page: a title, a list of items supplied by a SectionAdapter
 * subclass, and a more button. setAdapter sets visibility from the item count. One
 * OnItemClickListener receives item taps, relayed through the adapter, and more-button taps from
 * the view itself.
 */
package com.solsator.fitzero.ui.module.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.NoScrollListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 搜索结果页，分区模块自定义View
 */
public class SearchAllSectionView<T> extends FrameLayout implements View.OnClickListener{

    private TextView mTitleTv;
    private NoScrollListView mLvItems;
    private TextView mMoreTv;
    private SectionAdapter<T> mAdapter;
    private OnItemClickListener<T> mItemClickListener;

    public SearchAllSectionView(Context context) {
        this(context, null);
    }

    public SearchAllSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SearchAllSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_all_section, this);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLvItems = (NoScrollListView) findViewById(R.id.lv_items);
        mMoreTv = (TextView) findViewById(R.id.tv_more);
        // The view is its own click listener for the more button; see onClick.
        mMoreTv.setOnClickListener(this);
    }

    public void setAdapter(SectionAdapter<T> adapter) {
        mAdapter = adapter;
        // The current listener, possibly null, is handed over here, and setOnItemClickListener
        // forwards later ones, so the two setters work in either order.
        adapter.setItemClickListener(mItemClickListener);
        // getCount reads the adapter's list, so setData must be called before setAdapter.
        int itemCount = adapter.getCount();
        // An empty adapter hides the whole section and leaves the title, more text and list
        // untouched.
        if (itemCount <= 0) {
            setVisibility(GONE);
        } else {
            // The more button appears from three items up: 2 items hide it, 3 or more show it.
            if (itemCount < 3) {
                mMoreTv.setVisibility(GONE);
            } else {
                mMoreTv.setVisibility(VISIBLE);
            }
            setVisibility(VISIBLE);
            mTitleTv.setText(adapter.getTitle());
            mMoreTv.setText(adapter.getMoreText());
            mLvItems.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine calls bracket the click handling; the same pairing wraps item clicks in
        // the adapter.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mItemClickListener != null) {
            mItemClickListener.onMoreButtonCLick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(listener);
        }
    }

    public static abstract class SectionAdapter<T> extends BaseAdapter implements View.OnClickListener{

        private OnItemClickListener<T> mItemClickListener;
        private List<T> mData;
        public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        public void setData(List<T> data) {
            mData = data;
        }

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
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mItemClickListener != null) {
                // Reads back the item and position that getView tagged on the view; the position
                // arrives as clickWhich.
                mItemClickListener.onItemClick(v, (T)v.getTag(R.id.tag_attach_data), (int) v.getTag(R.id.tag_which));
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View itemView = getItemView(position, getItem(position), parent);
            itemView.setOnClickListener(this);
            itemView.setTag(R.id.tag_which, position);
            itemView.setTag(R.id.tag_attach_data, getItem(position));
            return itemView;
        }

        public abstract String getTitle();

        public abstract String getMoreText();

        public abstract View getItemView(int position, T item, ViewGroup parent);
    }

    public interface OnItemClickListener<T> {

        void onItemClick(View v, T data, int clickWhich);

        void onMoreButtonCLick(View v);
    }
}
