/*
 * Fragment base that inflates the shared recycler layout and captures its RecyclerView before the
 * parent's initView hook runs.
 */
package com.solsator.ease.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.ease.ResourceIds;

public abstract class EasyRecyclerFragment extends EasyFragment {

    protected RecyclerView recyclerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.layout.recycler_layout, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The lookup must come before the super call, because super triggers initView. Subclasses
        // reading recyclerView there would otherwise see null on first creation.
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.id.recycler_view);
        super.onViewCreated(view, savedInstanceState);
    }
}
