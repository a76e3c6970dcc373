// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: BaseQuickAdapter under
// the minified name the read screens (ui/read) use, with the minified member names they call.
package com.chad.library.a.a;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class c_2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /** RequestLoadMoreListener: a() asks for the next page. */
    public interface b_2 {
        void a();
    }

    public c_2(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** getItem */
    public T e(int position) {
        return getItem(position);
    }

    /** getData */
    public List<T> k() {
        return getData();
    }

    /** setNewData */
    public void a(List<T> data) {
        setNewData(data);
    }

    /** addData */
    public void b(List<T> data) {
        addData(data);
    }

    /** addHeaderView */
    public int b(View header) {
        return addHeaderView(header);
    }

    /** removeHeaderView */
    public void d(View header) {
        removeHeaderView(header);
    }

    /** setEnableLoadMore */
    public void b(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** setOnLoadMoreListener */
    public void a(final b_2 listener) {
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listener.a();
            }
        }, null);
    }

    /** loadMoreComplete */
    public void h() {
        loadMoreComplete();
    }

    /** loadMoreEnd */
    public void g() {
        loadMoreEnd(false);
    }
}
