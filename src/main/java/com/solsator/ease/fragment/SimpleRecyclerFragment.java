/*
 * Builds a list fragment's view from the shared recycler layout and wires in two pieces: a layout
 * manager from createLayoutManager and the adapter from getAdapter.
 */
package com.solsator.ease.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.ease.R;
import com.solsator.ease.adapter.ListDataAdapter;

/**
 * {@link ListDataAdapter} And {@link RecyclerView} are always bound together,
 * So {@link SimpleRecyclerFragment} can handle basic operations and let subclasses to override some of them.
 */
public abstract class SimpleRecyclerFragment<T> extends RecyclerFragment<T> {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final, so subclasses choose only the layout manager and adapter; with a null parent, the
        // root is inflated without the container's layout params.
        View root = inflater.inflate(R.layout.recycler_layout, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);

        // Called on every view creation, so a rebuilt view gets a new manager and the field is
        // replaced.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());

        return root;
    }


    @NonNull
    public abstract RecyclerView.LayoutManager createLayoutManager();

    @NonNull
    public abstract ListDataAdapter<T> createAdapter();
}
