package com.solsator.ease.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.ease.R;

/**
 * Fragment of {@link RecyclerView}.
 */
public abstract class EasyRecyclerFragment extends EasyFragment {

    protected RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so root layout attributes that depend on a container are not
        // applied.
        return inflater.inflate(R.layout.recycler_layout,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before the super call so that initViews can already use recyclerView.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Asks for the list's data once its views are set up (after initViews); nothing by default.
     */
    public void loadData() {
    }
}
