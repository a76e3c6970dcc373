/*
 * Data center screen: a RecyclerView whose rows are four fixed cards built from one DataCenter
 * object received over the event bus. The fragment is registered with the bus from onCreate to
 * onDestroy, so data and finish events can arrive while no view exists. Until data arrives
 * getHeaderCount is 0 and the list is empty; once data is stored the adapter is told to redraw,
 * and positions 0 to 3 map to view types 1 to 4 and then to their holders. The back button
 * finishes the activity by posting an event that this fragment itself receives.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.adapter.DataCenterAdapter;
import com.solsator.fitzero.rebirth.model.event.DataCenterFinishEvent;
import com.solsator.fitzero.rebirth.model.response.DataCenter;
import com.solsator.fitzero.rebirth.ui.holder.ConsecutiveDaysHolder;
import com.solsator.fitzero.rebirth.ui.holder.DataCenterBadgeHolder;
import com.solsator.fitzero.rebirth.ui.holder.DataCenterHistogramHolder;
import com.solsator.fitzero.rebirth.ui.holder.TrainingTimeDataHolder;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.util.BusUtils;
import com.squareup.otto.Subscribe;

public class DataCenterFragment extends com.solsator.fitzero.ui.fragment.BaseFragment
        implements BaseFeedAdapter.PagedListCallbacksExt {

    @Bind(R.id.rv_data_center)
    RecyclerView mRvDataCenter;

    @BindDimen(R.dimen.data_center_holder_bottom_space)
    int mDataCenterHolderBottomSpace;

    @BindDimen(R.dimen.data_center_holder_sides_space)
    int mDataCenterHolderSidesSpace;

    private DataCenter mDataCenter;
    private Context context;

    public static void open(@NonNull Context context, String jumpRef) {
        Bundle bundle = new Bundle();
        bundle.putString("JUMP_REF", jumpRef);
        context.startActivity(SimpleFragmentActivity.createIntent(context, null,
                DataCenterFragment.class.getName(), bundle));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        BusUtils.register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This bind call sets the view field and both dimensions, so none of them is usable before
        // onCreateView.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_data_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the host activity's title bar; the host layout must contain title_view or this
        // line throws.
        View titleView = getActivity().findViewById(R.id.title_view);
        titleView.setVisibility(View.GONE);

        setupRecyclerView();

        Analytics.getInstance().onEvent(context, "data_center_show");

        // open always supplies this bundle, so getArguments is non-null when the screen is
        // launched through it.
        String jumpRef = getArguments().getString("JUMP_REF");
        Analytics2.EventBuilder.newEvent("数据中心 - 页面展示")
                .put("来源", jumpRef)
                .track();
    }

    private void setupRecyclerView() {
        DataCenterAdapter dataCenterAdapter = new DataCenterAdapter(context);
        dataCenterAdapter.setPagedListCallbacks(this);
        mRvDataCenter.setAdapter(dataCenterAdapter);
        mRvDataCenter.setLayoutManager(new LinearLayoutManager(context));
        // Spacing per row: top is always 0. A value of 0 from h() gets no inset on any side; any
        // other value gets the side space left and right and the bottom space below. Example: with
        // a side space of 12px, a row whose value is 3 gets left = right = 12.
        mRvDataCenter.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.h();
                outRect.top = 0;
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.left = mDataCenterHolderSidesSpace;
                    outRect.right = mDataCenterHolderSidesSpace;
                    outRect.bottom = mDataCenterHolderBottomSpace;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Inverse of getHeaderViewType: types 1 to 4 pick the holders for positions 0 to 3; any
        // other type throws, matching isHeaderViewType, which accepts only 1 to 4.
        switch (viewType) {
            case 1:
                baseViewHolder = TrainingTimeDataHolder.create(parent);
                break;
            case 2:
                baseViewHolder = ConsecutiveDaysHolder.create(parent);
                break;
            case 3:
                baseViewHolder = DataCenterHistogramHolder.create(parent);
                break;
            case 4:
                baseViewHolder = DataCenterBadgeHolder.create(parent);
                break;
            default:
                throw new IllegalArgumentException("view type is wrong");
        }
        return baseViewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getHeaderCount returns 0 while mDataCenter is null, so headers are requested only after
        // data is stored.
        if (mDataCenter == null) {
            throw new NullPointerException("mDataCenter is null");
        }
        if (!(viewHolder instanceof BaseViewHolder)) {
            throw new ClassCastException("holder type no BaseHolder");
        }
        // ConsecutiveDaysHolder is filled from the current account instead of mDataCenter; every
        // other holder gets the DataCenter.
        if (viewHolder instanceof ConsecutiveDaysHolder) {
            ((ConsecutiveDaysHolder) viewHolder).bindUserResult(AccountManager.getCurrentUser());
        } else {
            ((BaseViewHolder) viewHolder).bindData(mDataCenter);
        }
    }

    @Override
    public int getHeaderCount() {
        // Either all four cards or none.
        return hasData() ? 4 : 0;
    }

    private boolean hasData() {
        return mDataCenter != null;
    }

    @Override
    public
    @DataCenterAdapter.ViewType
    int getHeaderViewType(int position) {
        int viewType;
        // Maps position p to type p + 1; for example position 2 gives type 3, which
        // onCreateHeaderViewHolder turns into a DataCenterHistogramHolder.
        switch (position) {
            case 0:
                viewType = 1;
                break;
            case 1:
                viewType = 2;
                break;
            case 2:
                viewType = 3;
                break;
            case 3:
                viewType = 4;
                break;
            default:
                throw new IllegalArgumentException("position is wrong");
        }
        return viewType;
    }

    @Override
    public boolean isHeaderViewType(@DataCenterAdapter.ViewType int viewType) {
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * Posts the finish event on the main thread instead of finishing directly; onDataCenterFinish
     * on this fragment, and any other subscriber, then reacts.
     */
    @OnClick(R.id.title_iv_back)
    public void back() {
        BusUtils.mainThreadPost(new DataCenterFinishEvent());
    }

    /**
     * Runs whenever the bus delivers a DataCenter, even after onDestroyView; the value is kept for
     * a later view.
     */
    @Subscribe
    public void onDataCenterLoaded(DataCenter dataCenter) {
        // Stores the data and refreshes the list, if shown, so getHeaderCount is read again.
        mDataCenter = dataCenter;
        if (mRvDataCenter != null && mRvDataCenter.getAdapter() != null) {
            mRvDataCenter.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onDataCenterFinish(DataCenterFinishEvent event) {
        // Finishes whichever activity hosts this fragment when the event arrives.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRvDataCenter, which onDataCenterLoaded checks before notifying.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; after this no bus events reach the fragment.
        BusUtils.unregister(this);
    }
}
