/*
 * Shows one titled section of search results: a title, a non-scrolling list of rows and a "more"
 * link. A caller supplies a SectionAdapter subclass that builds each row through newView and
 * provides the title and more text. setAdapter then hides or shows the section and the link from
 * the item count. Clicks return through one ItemClickListener: the more link calls onMoreClick
 * from this view, and each row calls onItemClick from the adapter with its item and position read
 * back from view tags. The listener must be set before setAdapter, because setAdapter copies it
 * into the adapter only at that moment.
 */
package com.solsator.fitzero.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.NoScrollListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SearchAllSectionView<T> extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private NoScrollListView itemsList;
    private TextView moreView;

    /**
     * Reaches the adapter only when setAdapter runs, so a later setOnItemClickListener updates the
     * more link but not rows of an adapter already set.
     */
    private ItemClickListener<T> itemClickListener;

    public SearchAllSectionView(Context context) {
        this(context, null);
    }

    public SearchAllSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchAllSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_all_section, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        itemsList = (NoScrollListView) findViewById(R.id.lv_items);
        moreView = (TextView) findViewById(R.id.tv_more);

        moreView.setOnClickListener(this);
    }

    private SectionAdapter<T> adapter;

    public void setAdapter(SectionAdapter<T> adapter) {
        this.adapter = adapter;

        // Copied now, so the adapter keeps whatever listener, possibly null, was set before this
        // call.
        adapter.setItemClickListener(itemClickListener);

        // getCount reads the adapter's list, so setData must have been called before the adapter
        // is passed in.
        int count = adapter.getCount();
        // An empty adapter hides the whole section and leaves the title, more text and list as
        // they were.
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }

        // The more link shows only with three or more items: 2 items hide it, 3 show it.
        if (count < 3) {
            moreView.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
        }

        setVisibility(VISIBLE);
        titleView.setText(adapter.getTitle());
        moreView.setText(adapter.getMoreText());
        itemsList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, the click is only traced.
        if (itemClickListener != null) {
            itemClickListener.onMoreClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener<T> {
        void onMoreClick(View v);

        void onItemClick(View itemView, T data, int which);
    }


    /**
     * getView stores each row's position and item as tags, and onClick reads them back to report
     * which row was tapped.
     */
    public static abstract class SectionAdapter<T> extends BaseAdapter implements View.OnClickListener {
        private ItemClickListener<T> itemClickListener;
        private List<T> data;

        public void setItemClickListener(ItemClickListener<T> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setData(List<T> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (itemClickListener != null) {
                // Both tags are set in getView, and the Integer cast unboxes the stored position.
                itemClickListener.onItemClick(v, (T) v.getTag(R.id.tag_attach_data), (Integer) v.getTag(R.id.tag_which));
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is not reused; the adapter itself
            // becomes each row's click handler.
            View result = newView(position, getItem(position), parent);
            result.setOnClickListener(SectionAdapter.this);
            result.setTag(R.id.tag_which, position);
            result.setTag(R.id.tag_attach_data, getItem(position));
            return result;
        }

        public abstract View newView(int position, T itemData, ViewGroup parent);

        public abstract String getTitle();
        public abstract String getMoreText();
    }
}
