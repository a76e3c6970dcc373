package com.solsator.fitzero.common.util;

import android.support.v7.widget.RecyclerView;

import com.solsator.ease.Releaser;
import com.solsator.fitzero.ui.adapter.ReleasableAdapter;

/**
 * 释放 RecyclerView 的统一方案.
 * <p>
 * 前置条件: RecyclerView 的 Adapter 需要继承 {@link com.solsator.fitzero.ui.adapter.ReleasableAdapter} 并实现释放方法.
 */
public class RecyclerViewReleaser {

    /**
     * @param view 需要释放的 RecyclerView
     */
    public static void releaseRecyclerView(RecyclerView view){
        // A null view is ignored.
        if (view == null) return;

        RecyclerView.Adapter adapter = view.getAdapter();
        // A releasable adapter has its target released and is then detached. Any other view is
        // handed to Releaser whole.
        if (adapter instanceof ReleasableAdapter){
            Releaser.release(((ReleasableAdapter) adapter).getReleaseTarget());
            view.setAdapter(null);
        } else {
            Releaser.release(view);
        }
    }

}
