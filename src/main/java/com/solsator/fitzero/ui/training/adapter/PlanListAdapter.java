/*
 * Loads the training plans from the training repository and shows one TrainPlanListHolder per
 * plan. refresh tells the Callback it is starting, then replaces mPlans on success, reapplies any
 * chosen plan id to the new list and reports loaded, refreshed and load end. On failure it reports
 * the failure with the current list, then load end. setSelectedPlanListId marks the plans with a
 * matching id and posts an event carrying each one on the main-thread bus.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FinishButtonClickableEvent;
import com.solsator.fitzero.data.bean.model.PlanList;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.holders.TrainPlanListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans to choose from, one TrainPlanListHolder row each, the chosen one marked; refresh loads
 * them again and tells the callback.
 */
public class PlanListAdapter extends RecyclerView.Adapter<TrainPlanListHolder> {

    private final Activity mActivity;
    private final List<PlanList> mPlans = new ArrayList<>();
    private Callback mCallback;
    /**
     * Id of the chosen plan, -1 for none, kept so the choice survives a reload.
     */
    private long mSelectedPlanListId = -1;

    /**
     * What the plan list screen hears of the list's loads: the start, the plans (or the failure
     * with the plans kept), the end.
     */
    public interface Callback {
        void showRefreshing();

        void onLoadStart();

        void onPlanListLoaded(Throwable throwable, List<PlanList> data);

        void onPlanListUpdated(Throwable throwable, List<PlanList> data);

        void onPlanListLoadFailed(Throwable throwable, List<PlanList> data);

        void onPlanListRefreshed();

        void onLoadEnd();
    }

    public PlanListAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * -1: none chosen. The screen hears of the plan chosen, which its finish button takes.
     */
    public void setSelectedPlanListId(long id) {
        mSelectedPlanListId = id;
        // Every plan's flag is rewritten, so only plans with the given id stay selected; this does
        // not redraw rows by itself.
        for (PlanList plan : mPlans) {
            plan.setIsSelected(plan.getId() == id);
            if (plan.getId() == id) {
                // An event is posted for each plan whose id matches; an id matching none posts
                // nothing.
                BusUtils.mainThreadPost(new FinishButtonClickableEvent(true, plan));
            }
        }
    }

    public void refresh() {
        if (mCallback != null) {
            mCallback.showRefreshing();
            mCallback.onLoadStart();
        }
        RepositoryFactory.getTrainingRepo().getTrainingPlanList().subscribe(new ApiSubscriber<List<PlanList>>() {
            @Override
            public void onSuccess(List<PlanList> plans) {
                mPlans.clear();
                if (plans != null) {
                    mPlans.addAll(plans);
                }
                // The reloaded plans carry their own selection flags, so the chosen id is applied
                // to them again before the redraw.
                if (mSelectedPlanListId != -1) {
                    setSelectedPlanListId(mSelectedPlanListId);
                }
                notifyDataSetChanged();
                if (mCallback != null) {
                    mCallback.onPlanListLoaded(null, mPlans);
                    mCallback.onPlanListRefreshed();
                    mCallback.onLoadEnd();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // The list is left as it was, so the callback receives the plans from the last
                // successful load.
                if (mCallback != null) {
                    mCallback.onPlanListLoadFailed(e, mPlans);
                    mCallback.onLoadEnd();
                }
            }
        });
    }

    @Override
    public TrainPlanListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TrainPlanListHolder.createHolder(mActivity, parent);
    }

    @Override
    public void onBindViewHolder(TrainPlanListHolder holder, int position) {
        PlanList plan = mPlans.get(position);
        holder.bindPlan(plan);
        holder.updateSelection(plan.isSelected());
    }

    @Override
    public int getItemCount() {
        return mPlans.size();
    }
}
