/*
 * Lists offline map cities already added, one swipeable row per city. The row slides aside to
 * reveal a delete button, and clicks on the delete and state views are registered as child clicks.
 * Swipe state is handled by mItemManger through onBindViewHolder and remove. The
 * SwipeItemMangerInterface methods on the adapter itself are empty or return null or false.
 * onDownload pushes progress to every holder ever created, and each holder rerenders only if its
 * city name matches.
 */
package com.solsator.fitzero.ui.module.main.training.running.adapter;

import android.view.ViewGroup;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddedCityListAdapter extends RecyclerViewBaseAdapter<OfflineMapCity, BaseViewHolder>
        implements SwipeAdapterInterface, SwipeItemMangerInterface {

    /**
     * Holds each holder this adapter has created, including ones not on screen, so onDownload can
     * reach all of them. Entries are added in onCreateDefViewHolder and never removed.
     */
    private List<AddedCityViewHolder> mViewHolders = new ArrayList<>();

    public SwipeItemMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    public AddedCityListAdapter() {
        super(R.layout.item_added_city);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        // Lets the swipe manager attach its open or close tracking to this row's swipe layout for
        // the given position, so recycled rows do not keep another position's swipe state.
        mItemManger.bindView(holder.itemView, positions);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OfflineMapCity offlineMapCity) {
        // Data is bound only for AddedCityViewHolder instances, which is what
        // onCreateDefViewHolder returns.
        if (baseViewHolder instanceof AddedCityViewHolder) {
            ((AddedCityViewHolder) baseViewHolder).onBind(offlineMapCity);
        }
        // Both ids are reported through the base adapter's child-click callback rather than
        // handled here.
        baseViewHolder.addOnClickListener(R.id.tv_delete);
        baseViewHolder.addOnClickListener(R.id.tv_state);
    }

    @Override
    protected AddedCityViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        AddedCityViewHolder viewHolder = AddedCityViewHolder.create(parent);
        if (!mViewHolders.contains(viewHolder)) {
            mViewHolders.add(viewHolder);
        }
        return viewHolder;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * The swipe interface methods on the adapter do nothing or return null or false. Callers must
     * go through mItemManger for real open-state queries.
     */
    @Override
    public void openItem(int position) {

    }

    @Override
    public void closeItem(int position) {

    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {

    }

    @Override
    public void closeAllItems() {

    }

    @Override
    public List<Integer> getOpenItems() {
        return null;
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return null;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {

    }

    @Override
    public boolean isOpen(int position) {
        return false;
    }

    @Override
    public Attributes.Mode getMode() {
        return null;
    }

    @Override
    public void setMode(Attributes.Mode mode) {

    }

    @Override
    public void remove(int location) {
        super.remove(location);
        // Closes every open swipe after removal, so a revealed delete button is not left open on
        // the row that shifts into the removed position.
        mItemManger.closeAllItems();
    }

    /**
     * status and completeCode are not used to choose rows; only name is. Each holder rerenders
     * from its own OfflineMapCity, which must already carry the new state and progress.
     */
    public void onDownload(int status, int completeCode, String name) {
        for (int i = 0, size = mViewHolders.size(); i < size; i++) {
            mViewHolders.get(i).onDownload(name, completeCode);
        }
    }
}
