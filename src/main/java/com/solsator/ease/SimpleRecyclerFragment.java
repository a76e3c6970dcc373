/*
 * Builds a fragment's view from one shared recycler layout and connects its RecyclerView to an
 * adapter and a layout manager that subclasses supply through two factory methods. The load
 * callbacks are inherited as no-ops, so a subclass provides the two factories and overrides only
 * the callbacks it reacts to.
 */
package com.solsator.ease;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.ease.model.ListItem;
import com.solsator.ease.views.RecyclerAdapter;
import com.solsator.ease.views.RecyclerFragment;

public abstract class SimpleRecyclerFragment<T extends ListItem> extends RecyclerFragment<T> {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerAdapter<T> adapter;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so container is not used. All three fields are
        // assigned before returning, so subclasses can read them once onCreateView has run.
        View root = inflater.inflate(ResourceIds.layout.recycler_layout, null);
        recyclerView = (RecyclerView) root.findViewById(ResourceIds.id.recycler_view);
        // Both factories run again each time the view is created, adapter first. They must return
        // non-null objects.
        adapter = createAdapter();
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return root;
    }


    @NonNull
    public abstract RecyclerAdapter<T> createAdapter();

    @NonNull
    public abstract RecyclerView.LayoutManager createLayoutManager();
}
