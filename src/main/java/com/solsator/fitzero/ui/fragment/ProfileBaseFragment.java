/*
 * Base for profile list screens. It reads the user id and open type from the arguments in
 * onCreate, then uses a RecyclerView built in code as the whole fragment view, filled by the
 * adapter each subclass returns from createAdapter. notifyAdapterChanged finds that list through
 * getView and asks its adapter to reload, so the view's root must stay the RecyclerView.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.model.FeedModel;

public abstract class ProfileBaseFragment<M extends FeedModel> extends BaseFragment implements BaseFeedAdapter.PagedListCallbacksExt {

    /**
     * Argument keys; callers put the user id string and the open type int under these before the
     * fragment is created.
     */
    public static final String UID_KEY_ARG = "UID_KEY";
    public static final String OPEN_TYPE_ARG = "OPEN_TYPE";

    protected Context context;
    protected Activity activity;

    protected String userId;

    protected int openType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate, while the fragment is attached, so createRecyclerView can use
        // context later.
        initContextAndActivity();
        readArguments();
    }

    private void initContextAndActivity() {
        context = getContext();
        activity = getActivity();
    }

    private void readArguments() {
        // Requires an arguments bundle; a missing key leaves userId null and openType 0.
        userId = getArguments().getString(UID_KEY_ARG);
        openType = getArguments().getInt(OPEN_TYPE_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return createRecyclerView();
    }

    protected RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // All durations are zero, so inserts, removals, moves and changes show at once with no
        // animation.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setChangeDuration(0L);
        itemAnimator.setRemoveDuration(0L);
        itemAnimator.setMoveDuration(0L);
        itemAnimator.setAddDuration(0L);
        recyclerView.setItemAnimator(itemAnimator);

        // createAdapter runs on each view creation, so a recreated view gets a new adapter.
        recyclerView.setAdapter(createAdapter());
        return recyclerView;
    }

    protected abstract BaseFeedAdapter<M> createAdapter();

    protected void notifyAdapterChanged() {
        RecyclerView recyclerView = getRecyclerView();
        // The view is null before onCreateView and after it is gone; the cast to BaseFeedAdapter
        // relies on createAdapter having supplied the adapter.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                ((BaseFeedAdapter) adapter).refresh();
            }
        }
    }

    protected RecyclerView getRecyclerView() {
        // Valid because onCreateView returns the RecyclerView as the root; a subclass that wraps
        // it in another view breaks this cast.
        return (RecyclerView) getView();
    }

    public @ProfileFragment2.OpenType int getOpenType() {
        return openType;
    }

}
