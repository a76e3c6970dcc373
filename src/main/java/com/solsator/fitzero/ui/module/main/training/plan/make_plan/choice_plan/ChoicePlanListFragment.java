/*
 * Shows a paged list of featured plans inside a SimpleFragmentActivity. Its presenter fetches
 * pages from the training repository and unwraps each response to its plan list. Tapping a plan
 * opens PlanDetailActivity and forwards the new-user flag, account type and phone read from the
 * arguments. When that screen returns RESULT_OK, this screen passes RESULT_OK on to its own caller
 * and closes. Use startInMakePlan when the caller needs that result, and start when it does not.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.choice_plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.solsator.fitzero.ui.widget.decoration.ChoicePlanListDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ChoicePlanListFragment extends LoadRefreshRecyclerViewBaseFragment<PlanInfo> {

    /**
     * Filled in pixels by the view binding class, and used both as list padding in
     * initRecyclerView and as the spacing given to the item decoration.
     */
    @BindDimen(R.dimen.margin_16dp) int mPadding;

    /**
     * These three are set only when the fragment is opened through startInMakePlan; after start
     * they keep false, 0 and null and are passed to plan detail in that state.
     */
    private boolean mNewRegisterUser;
    private int mAccountType;

    private String mPhoneNumber;
    private static final int REQUEST_MAKE_PLAN = 1;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "精选计划", ChoicePlanListFragment.class, null));
    }

    public static void startInMakePlan(Fragment fragment, int requestCode, boolean newRegister, int accountType, String phone) {
        // The constructor argument is only an initial capacity, and the Bundle still grows to hold
        // the three entries put into it.
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("new_user", newRegister);
        bundle.putInt("RE_LOGIN_MAIN_ACCOUNT", accountType);
        bundle.putString("RE_LOGIN_PHONE", phone);
        Activity compatContext = fragment.getActivity();
        fragment.startActivityForResult(SimpleFragmentActivity.newIntent(compatContext, "精选计划", ChoicePlanListFragment.class, bundle), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mNewRegisterUser = getArguments().getBoolean("new_user");
            mAccountType = getArguments().getInt("RE_LOGIN_MAIN_ACCOUNT");
            mPhoneNumber = getArguments().getString("RE_LOGIN_PHONE");
        }
        eventLog("精选计划页面 - 展示");

        setShowLoadMoreEndEnable(false);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);

        // The list is padded on the top and sides but not at the bottom, and turning off
        // clipToPadding lets rows scroll through the padded area instead of being cut off at its
        // edge.
        recyclerView.setPadding(mPadding, mPadding, mPadding, 0);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected LoadRefreshPresenter<? extends LoadRefreshView<List<PlanInfo>>, List<PlanInfo>> createPresenter() {
        return new LoadRefreshPresenter<LoadRefreshView<List<PlanInfo>>, List<PlanInfo>>() {
            @Override
            protected Observable<List<PlanInfo>> doInitialize() {
                // The initial load and a refresh both ask for the first page with offset 0, while
                // load more uses the start position the base presenter supplies.
                return query(0);
            }

            @Override
            protected Observable<List<PlanInfo>> doRefresh() {
                return query(0);
            }

            @Override
            protected Observable<List<PlanInfo>> doLoadMore(int startPosition) {
                return query(startPosition);
            }

            private Observable<List<PlanInfo>> query(int offset) {
                // The page size comes from getLimitSize(), and the map reduces each Resp to its
                // data list, so the presenter handles only the plans.
                return RepositoryFactory.getTrainingRepo().getChoicePlans(getLimitSize(), offset).map(new Func1<Resp<List<PlanInfo>>, List<PlanInfo>>() {
                    @Override
                    public List<PlanInfo> call(Resp<List<PlanInfo>> listResp) {
                        return listResp.getData();
                    }
                });
            }
        };
    }

    @Override
    protected RecyclerViewBaseAdapter<PlanInfo, BaseViewHolder> createAdapter() {
        return new ChoicePlanListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ChoicePlanListDecoration(mPadding);
    }

    @Override
    protected void onItemClick(View view, int position, PlanInfo item) {
        Intent intent = PlanDetailActivity.buildStartIntent(getActivity(), false, item.getId(),
                mNewRegisterUser, mAccountType, mPhoneNumber);
        // The request code ties the plan-detail result back to the check in onActivityResult.
        startActivityForResult(intent, REQUEST_MAKE_PLAN);
    }

    /**
     * 计划制定成功后关闭当前页面并返回成功结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from plan detail closes this screen; a cancel or any other
        // request code leaves the list open. The OK result reaches whoever called startInMakePlan,
        // under the request code it chose, and the activity then closes with a fade-out animation.
        if (requestCode == REQUEST_MAKE_PLAN && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.no, R.anim.activity_fadeout_only);
        }
    }
}
