/*
 * Shows one dietary guideline: a header with meals and actions, then a list of related reads.
 * start launches it inside SimpleFragmentActivity with the guideline id in the arguments, initData
 * hands that id to the presenter, and showContent binds the title, header and list. Scrolling
 * fades in the title background. The header buttons either ask the presenter to swap a meal's
 * dishes or follow a theory link. A menu entry opens the body-data screen, and its OK result makes
 * the presenter refresh the guideline. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.holder.DietaryGuideLinesHeaderViewHolder;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data.UserBodyDataFragment;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DietaryGuidelinesFragment extends SwipeRecyclerViewBaseAdapterFragment<FeedTimeLineItemModelWrapper>
        implements DietaryGuidelinesContract.DietaryGuidelinesView, View.OnClickListener {

    @BindView(R.id.alpha_change_title)
    AlphaChangeTitleView mTitleView;

    private DietaryGuideLinesHeaderViewHolder mHeaderViewHolder;
    /**
     * Running sum of vertical scroll deltas, never reset, so it tracks how far the list sits below
     * its top.
     */
    private float mScrollDistance;
    /**
     * Scroll distance in pixels over which the title background goes from transparent to opaque,
     * taken from 170dp.
     */
    private int mAlphaChangeRange;
    private DietaryGuidelinesContract.Presenter mPresenter;

    /**
     * Last data shown. It stays null until the first showContent, which gates sharing and the
     * extra event properties.
     */
    private DietaryGuidelines mDietaryGuidelines;

    public static void start(Context context, String dietaryAdviceId) {
        Bundle args = new Bundle(1);
        // The key must match the one initData reads back.
        args.putString("dietary_advice_id", dietaryAdviceId);
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, DietaryGuidelinesFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh and load-more are both off, which is why onRefresh does nothing.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        mAlphaChangeRange = DisplayUtils.dp2px(getContext(), 170f);
        mPresenter = new DietaryGuidelinesPresenter();
        // Created and attached with the fragment rather than its view, and detached only in
        // onDestroy.
        mPresenter.attachView(this);
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleView)
                .init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dietary_guidelines;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        mTitleView.changeIconStateByAlpha(1f);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollDistance += dy;
                // Clamped to 0..1. With a range of 510 px, a total of 255 px gives 0.5, anything
                // past 510 stays 1, and a negative total gives 0.
                float alpha = Math.min(1, mScrollDistance / mAlphaChangeRange);
                alpha = Math.max(0, alpha);
                mTitleView.changeBackgroundAlpha(alpha);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getDietaryGuidelines(getArguments().getString("dietary_advice_id"));
    }

    @Override
    protected RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> createAdapter() {
        DietaryGuidelinesRelatedReadAdapter adapter = new DietaryGuidelinesRelatedReadAdapter();
        // Must run before addHeaderView, because it creates mHeaderViewHolder, and it needs
        // getRecyclerView to exist already.
        initHeader();
        adapter.addHeaderView(mHeaderViewHolder.itemView);
        return adapter;
    }

    private void initHeader() {
        mHeaderViewHolder = DietaryGuideLinesHeaderViewHolder.create(getRecyclerView());
        // Both header buttons share this fragment's onClick, which tells them apart by view id.
        mHeaderViewHolder.mTvChangeFood.setOnClickListener(this);
        mHeaderViewHolder.mTvTheory.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @OnClick(R.id.title_iv_back)
    public void onTitleBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.action_image_1)
    public void onAction1Click() {
        // Sharing waits until content has loaded and shares the header's mHeaderOne view.
        if (mDietaryGuidelines != null) {
            mPresenter.shareDietaryGuidelines(mHeaderViewHolder.mHeaderOne);
        }
    }

    @OnClick(R.id.action_image_2)
    public void onAction2Click() {
        new MaterialDialog.Builder(getActivity())
                .items(getResources().getStringArray(R.array.dietary_more_items))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Only the first item of the array is handled; any other choice just
                        // closes the dialog.
                        switch (which) {
                            case 0:
                                Intent intent = UserBodyDataFragment.getStartIntent(getActivity());
                                // Request code 0 is what onActivityResult checks before
                                // refreshing.
                                startActivityForResult(intent, 0);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the whole switch so the trace engine sees the handler
        // from start to end.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_change_food:
                trackDietaryEvent("饮食指南 - 换一组 - 点击");
                // The presenter's answer arrives in onDishesChanged.
                mPresenter.changeDishes(mHeaderViewHolder.getSelectedMeal());
                break;

            case R.id.tv_theory:
                trackDietaryEvent("饮食指南 - 搭配原理 - 点击");
                // The link URL comes from the clicked view's tag, so the header must have set one
                // before this click.
                String url = view.getTag().toString();
                JumpUtils.jump(view.getContext(), url);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showLoading(boolean isPullToRefresh) {
        // Uses the non-blocking dialog whatever isPullToRefresh is.
        showLoadingDialogNotBlock();
    }

    @Override
    public void dismissLoading(boolean isPullToRefresh) {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingAlertDialog(String msg) {
        BlockLoadingDialog.showLoading(getActivity(), msg);
    }

    @Override
    public void dismissLoadingAlertDialog(String msg) {
        // msg is not used; only the shared blocking dialog is closed.
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent(DietaryGuidelines data) {
        // Stored first so the display event below already carries the ID and title.
        mDietaryGuidelines = data;
        trackDietaryEvent("饮食指南 - 详情页 - 展示");
        mTitleView.setTitleText(data.getName());
        setNewData(data.getRelatedRead());
        mHeaderViewHolder.onBind(data);
    }

    @Override
    public void onRefreshDone(DietaryGuidelines data) {
        ToastUtils.showToast("你的饮食指南已更新");
        // A refresh reuses the whole showContent path, including its display event.
        showContent(data);
    }

    @Override
    public void onDishesChanged(DietaryGuidelines.Meal meal) {
        // The meal argument is not used; the header re-renders its own selected meal.
        mHeaderViewHolder.updateSelectedMeal();
    }

    @Override
    protected void onItemClick(View view, int position, FeedTimeLineItemModelWrapper item) {
        super.onItemClick(view, position, item);
        buildDietaryEvent("饮食指南 - 相关阅读 - 点击")
                .put("标题", item.getMeta().getTitle())
                .track();
        JumpUtils.jump(getActivity(), item, "");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result refreshes only for request code 0. Result code 11 shows a toast for any
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                mPresenter.refreshDietaryGuidelines();
            }
        } else if (resultCode == 11) {
            ToastUtils.showToast("数据未更改");
        }
    }

    private void trackDietaryEvent(String eventId) {
        buildDietaryEvent(eventId).track();
    }

    private ZhuGeIO.Event buildDietaryEvent(String eventId) {
        // Before data loads the event has only its id; afterwards it also carries the guideline ID
        // and title.
        return mDietaryGuidelines == null ? getEvent(eventId) : getEvent(eventId)
                .put("ID", mDietaryGuidelines.getId())
                .put("标题", mDietaryGuidelines.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached here because it was attached in onCreate, which keeps the pairing to the
        // fragment's lifetime.
        mPresenter.detachView();
    }
}
