/*
 * Shows the user's active training plan as a vertical list of stages and keeps the return-to-today
 * button on the main tab wrapper in step with whether the current day is on screen. onCreate reads
 * the plan from the arguments and wraps it. onViewCreated picks a dietary image URL off the main
 * thread, stores it on the wrapper and only then binds the adapter; the first layout pass after
 * that scrolls to the current stage. Scrolls and stage expansions place the list using the
 * current-day offset and height the adapter measured. Download and activity lifecycle events set
 * or clear the status values that showPlanMenuPage passes to the menu screen.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.data.bean.event.DownloadEvent;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.training.plan.settings.TrainingPlanMenuActivity;
import com.solsator.fitzero.ui.module.main.training.plan.widget.PlanStageView;
import com.solsator.fitzero.ui.widget.MainTabWrapperLayout;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscription;

public class PlanOfMineFragment extends BaseFragment implements PlanStageView.OnExpandListener {

    private TrainingPlanDetail mPlanDetail;
    private PlanStageAdapter mPlanStageAdapter;

    @BindView(R.id.plan_recycler) RecyclerView mPlanRecycler;

    /**
     * Preference keys getDietaryImageUrl uses to rotate through the configured images once per
     * day: the last index used, when it was picked, and the URL picked.
     */
    private static final String PRE_GET_INDEX = "pre_get_index";
    private static final String GET_DATE = "random_date";
    private static final String PRE_GET_URL = "pre_get_url";
    /**
     * Key of the online config parameter that holds a JSON array of image URLs.
     */
    private static final String KEY_DIET_IMG = "diet_background_pic";

    private LinearLayoutManager mLayoutManager;
    private TrainPlanWrapper mPlanWrapper;

    /**
     * Download outcome recorded from DownloadEvent. showPlanMenuPage hands it to the menu screen
     * once and then resets both values.
     */
    private boolean mDownloadSuccess;
    private String mDownloadErrorMsg;
    private IPreferences mPreferences;

    /**
     * Puts the plan in the arguments bundle under "extra_plan" so onCreate can read it back, also
     * after the fragment is recreated.
     */
    public static PlanOfMineFragment newInstance(TrainingPlanDetail planDetail) {
        PlanOfMineFragment fragment = new PlanOfMineFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("extra_plan", planDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must carry "extra_plan", which newInstance provides. The plan itself may
        // still be null, and bindPlanDetail and showPlanMenuPage check for that.
        mPreferences = PreferencesUtils.getExitRemovePreferences();
        mPlanDetail = (TrainingPlanDetail) getArguments().getSerializable("extra_plan");
        mPlanWrapper = new TrainPlanWrapper(mPlanDetail);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_of_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutManager = new LinearLayoutManager(getContext());
        mPlanRecycler.setLayoutManager(mLayoutManager);
        // Only vertical movement (dy non-zero) re-evaluates the return-to-today button.
        mPlanRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    toggleScrollToCurrentButton();
                }
            }
        });

        // The list stays empty until the image URL arrives on the main thread, because the adapter
        // is created only then. The subscription is registered with the base fragment.
        Subscription subscribe = getDietaryImageUrl()
                .subscribe(new ActionOnSubscriber<String>() {
                    @Override
                    protected void success(final String result) {
                        mPlanWrapper.setDietaryImageUrl(result);
                        bindPlanDetail();
                    }
                });
        addSubscription(subscribe);

    }

    /**
     * Creates the adapter on the first call and otherwise swaps in the wrapper. It then measures
     * the current day and waits for the next layout pass to scroll, so item positions are known by
     * then.
     */
    private void bindPlanDetail() {
        if (mPlanDetail != null && mPlanRecycler != null) {
            if (mPlanStageAdapter == null) {
                mPlanStageAdapter = new PlanStageAdapter(mPlanWrapper);
                mPlanStageAdapter.setOnExpandListener(this);
                mPlanRecycler.setAdapter(mPlanStageAdapter);
            } else {
                mPlanStageAdapter.setPlan(mPlanWrapper);
            }

            // Must run before scrollToCurrent, which uses the measured offset as its scroll
            // offset.
            mPlanStageAdapter.measureCurrentDay(mPlanRecycler.getContext());

            // The listener removes itself on the first global layout, so later layouts do not keep
            // snapping the list back to today.
            mPlanRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mPlanRecycler != null) {
                        mPlanRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // 滚动掉当前阶段上下无用的空间
                        scrollToCurrent();
                    }
                }
            });
        }
    }

    /**
     * Assumes the host activity is MainActivity; any other host throws ClassCastException.
     */
    private MainTabWrapperLayout getMainTabWrapperLayout() {
        return ((MainActivity) getActivity()).getMainTabWrapper();
    }

    /**
     * Hides the button only when the current stage is laid out and expanded, and its current-day
     * row is at least partly inside the list. currentStageTop is the item's top plus the day
     * offset. For example, with a day height of 120 and a list height of 1500, a top of -50 or 800
     * hides the button, while -120 or 1500 shows it. Every other case, including a collapsed
     * current stage, shows it.
     */
    private void toggleScrollToCurrentButton() {
        int currentStageIndex = mPlanDetail.getPlan().getCurrentStageIndex();
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition <= currentStageIndex && lastVisibleItemPosition >= currentStageIndex) {
            if (mPlanStageAdapter.isExpanded(currentStageIndex)) {
                View currentStage = mLayoutManager.findViewByPosition(currentStageIndex);
                int wrapperTop = currentStage.getTop();
                int currentStageTop = wrapperTop + mPlanStageAdapter.getCurrentDayOffset();
                if ((currentStageTop < 0 && currentStageTop > -mPlanStageAdapter.getCurrentDayHeight()) || (currentStageTop >= 0 && currentStageTop < mPlanRecycler.getHeight())) {
                    getMainTabWrapperLayout().hideReturnToday();

                    return;
                }
            }
        }

        getMainTabWrapperLayout().showReturnToday();
    }

    /**
     * Opens the menu only when a plan is present. The download values are passed once and then
     * cleared, so a later visit does not carry the same result.
     */
    public void showPlanMenuPage() {
        if (mPlanDetail != null && mPlanDetail.getPlan() != null) {
            TrainingPlanMenuActivity.start(getActivity(), mPlanWrapper, mDownloadSuccess, mDownloadErrorMsg);
            mDownloadSuccess = false;
            mDownloadErrorMsg = null;
        }
    }

    /**
     * Expands today's stage in both the adapter and the wrapper, turns on the hint and scrolls so
     * the current day sits at the top of the list. Returns false when the list is gone or the
     * wrapper reports a negative index.
     */
    public boolean scrollToCurrent() {
        boolean success = false;
        if (mPlanRecycler != null) {
            int todayIndex = mPlanWrapper.getCurrentStageIndex();
            if (todayIndex >= 0) {
                mPlanRecycler.stopScroll();
                mPlanStageAdapter.setExpanded(todayIndex, true);
                mPlanWrapper.getStages().get(todayIndex).setExpanded(true);
                mPlanWrapper.setShowHint(true);
                // The negative offset scrolls past the part of the stage above the current day.
                // For example, an offset of 300 puts the item's top 300 px above the list top, so
                // the current-day row lands at the top.
                mLayoutManager.scrollToPositionWithOffset(todayIndex, -mPlanStageAdapter.getCurrentDayOffset());
                getMainTabWrapperLayout().hideReturnToday();

                success = true;
            }
        }

        return success;
    }

    /**
     * The config and preference reads are deferred until subscription and run on the computation
     * scheduler; the result is delivered on the main thread. The same URL is reused for the whole
     * day. On a new day the index advances by one and wraps: with three URLs and a stored index of
     * 2 the next index is 0, and a missing index (-1) starts at 0. Emits null when the config is
     * empty or parsing fails.
     */
    private Observable<String> getDietaryImageUrl() {
        return Observable.defer(() -> {
            String configParams = OwnOnlineConfigAgent.getInstance().getConfigParams(KEY_DIET_IMG);
            String randomUrl = null;

            if (!TextUtils.isEmpty(configParams)) {
                long preGetDate = mPreferences.getLong(GET_DATE, 0);
                if (CalendarUtils.isInToday(preGetDate)) {
                    randomUrl = mPreferences.getString(PRE_GET_URL);
                } else {
                    try {
                        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(configParams);

                        if (jsonArray.length() > 0) {
                            int preGetIndex = mPreferences.getInt(PRE_GET_INDEX, -1);
                            int index = (preGetIndex + 1) % jsonArray.length();
                            randomUrl = jsonArray.getString(index);
                            // Progress is saved only for a non-empty entry. After an empty one,
                            // the date is not updated, so the next call tries the same index
                            // again.
                            if(!TextUtils.isEmpty(randomUrl)) {
                                mPreferences.putInt(PRE_GET_INDEX, index);
                                mPreferences.putLong(GET_DATE, System.currentTimeMillis());
                                mPreferences.putString(PRE_GET_URL, randomUrl);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            return Observable.just(randomUrl);
        }).compose(RxSchedulers.applyComputationToMainThreadSchedulers());
    }

    /**
     * Called from stage views. Expanding the current stage aligns the list on its current day and
     * hides the return button; any other stage is only scrolled into view.
     */
    @Override
    public void onExpand(int position) {
        if (mPlanRecycler != null && mPlanDetail != null && mPlanDetail.getPlan() != null) {
            int todayIndex = mPlanWrapper.getCurrentStageIndex();
            position -= 1;  // 此时传递过来的 position 是阶段数，所以要将其减 1
            mPlanRecycler.stopScroll();
            if (position == todayIndex) {
                mLayoutManager.scrollToPositionWithOffset(position, -mPlanStageAdapter.getCurrentDayOffset());
                getMainTabWrapperLayout().hideReturnToday();
            } else {
                mPlanRecycler.scrollToPosition(position);
            }
        }
    }

    /**
     * Type 3 records a successful download and type 4 stores the error message; other types are
     * ignored. Both values last until showPlanMenuPage or the lifecycle handler below clears them.
     */
    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (event.getType() == 3) {
            mDownloadSuccess = true;
        } else if (event.getType() == 4) {
            mDownloadErrorMsg = event.getErrorMsg();
        }
    }

    /**
     * Resets the download values when the plan menu activity reports lifecycle value 7; other
     * activities or values leave them unchanged.
     */
    @Subscribe
    public void onEvent(ActivityLifeCycleEvent event) {
        if (TextUtils.equals(event.getActivityName(), TrainingPlanMenuActivity.class.getSimpleName())
                && event.getLifeCycle() == 7) {
            mDownloadSuccess = false;
            mDownloadErrorMsg = null;
        }
    }

}
