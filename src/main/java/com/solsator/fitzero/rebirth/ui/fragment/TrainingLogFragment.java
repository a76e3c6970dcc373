/*
 * Shows one week of training at a time (duration, calories, a chart, the week label and the
 * sessions) and lets the user step to the previous or next week by arrow clicks or horizontal
 * flings. Every step goes through loadTrainingLog, which serves a week from mTrainingLogCache or
 * else requests it through AccountApi. The shown week's neighbour keys land in mLastWeek and
 * mNextWeek, and hasLastWeek and hasNextWeek read them to gate the next step. Touches on the root
 * view go to onTouch, which logs upward swipes and feeds the GestureDetector that calls onFling.
 * mWeekOffset counts steps from the first week shown and is sent with analytics events.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.response.Resp;
import com.solsator.fitzero.rebirth.model.response.TrainingLog;
import com.solsator.fitzero.rebirth.ui.view.TrainingLogHistogramView;
import com.solsator.fitzero.rebirth.ui.view.TrainingLogItemView;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.util.BusUtils;

import java.util.HashMap;
import java.util.Map;

public class TrainingLogFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * onFling compares against these thresholds, in pixels for distance and drift and in pixels
     * per second for speed: horizontal travel must exceed 120, vertical drift must not exceed 250,
     * and horizontal speed must exceed 200.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;  // 滑动最小距离
    private static final int SWIPE_MAX_OFFSET = 250;    // 滑动最大偏移
    private static final int SWIPE_MIN_VELOCITY = 200;  // 滑动最小速度

    @Bind(R.id.sl_root_view)
    ScrollView mSlRootView;
    @Bind(R.id.tv_fat_burning_number)
    TextView mTvFatBurningNumber;
    @Bind(R.id.tv_training_duration)
    TextView mTvTrainingDuration;
    @Bind(R.id.tlhv_histogram)
    TrainingLogHistogramView mTlhvHistogram;
    @Bind(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @Bind(R.id.iv_go_to_last_page)
    ImageView mIvGoToLastPage;
    @Bind(R.id.iv_go_to_next_page)
    ImageView mIvGoToNextPage;
    @Bind(R.id.tliv_log_item)
    TrainingLogItemView mTlivLogItem;
    @Bind(R.id.rv_training_logs)
    LinearLayout mRvTrainingLogs;
    Context mContext;

    /**
     * 当前的周偏移
     */
    private int mWeekOffset = 0;

    /**
     * 上周
     */
    private String mLastWeek;

    /**
     * 下周
     */
    private String mNextWeek;

    /**
     * Created in setupGestureDetector with this fragment as its listener; onTouch passes every
     * event to it, so it must exist before the root view receives a touch.
     */
    private GestureDetector mGestureDetector;

    /**
     * 缓存, key = 请求的周参数.
     */
    private Map<String, TrainingLog> mTrainingLogCache = new HashMap<>();
    private int mUnusedCounter;
    /**
     * Opens a SimpleFragmentActivity that hosts this fragment by class name, with the given title
     * and no arguments.
     */
    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "训练记录", TrainingLogFragment.class.getName(), null);
        context.startActivity(intent);
    }

    public static TrainingLogFragment newInstance() {
        return new TrainingLogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_logs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so it spans the fragment's
        // whole lifetime and not just the life of its view.
        BusUtils.register(this);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupGestureDetector(rootView);
        // The first request sends an empty week string, and that same empty string becomes the
        // first week's cache key.
        loadTrainingLog("");
        // Runs after loadTrainingLog returns. When the week comes from the network,
        // showTrainingLog later sets both arrows again from the response.
        disableNextPageButton();
        Analytics.getInstance().trackEvent(mContext, "training_history_show");
        Analytics2.EventBuilder.create("训练记录详情页 - 展示")
                .addParam("访问深度", String.valueOf(0))
                .send();
        return rootView;
    }

    /**
     * 默认禁用"下一周"箭头
     */
    private void disableNextPageButton() {
        mIvGoToNextPage.setEnabled(false);
    }

    /**
     * "上一周"箭头
     */
    @OnClick(R.id.fl_go_to_last_page)
    public void goToLastPage() {
        // Steps back only when the last shown week named a previous week; otherwise the click does
        // nothing. The offset is decremented before the load, so it counts weeks back from the
        // first one shown: two back clicks leave it at -2, which is the value logged.
        if (hasLastWeek()) {
            final int weekFromNow = mWeekOffset - 1;
            mWeekOffset = weekFromNow;
            Analytics.getInstance().trackEvent(mContext, "training_history_btn_left_arrow_click", new HashMap<String, String>() {{
                put("week_from_now", String.valueOf(weekFromNow));
            }});
            Analytics2.EventBuilder.create("训练记录详情页 - 展示")
                    .addParam("访问深度", String.valueOf(weekFromNow))
                    .send();
            loadTrainingLog(mLastWeek);
        }
    }

    /**
     * "下一周"箭头
     */
    @OnClick(R.id.fl_go_to_next_page)
    public void goToNextPage() {
        // Same guard in the forward direction. Each accepted step adds one to mWeekOffset, so
        // going back two weeks and then forward one leaves it at -1.
        if (hasNextWeek()) {
            Analytics.getInstance().trackEvent(mContext, "training_history_btn_right_arrow_click");
            mWeekOffset += 1;
            Analytics2.EventBuilder.create("训练记录详情页 - 右箭头点击").send();
            loadTrainingLog(mNextWeek);
        }
    }

    /**
     * 请求并展示训练记录
     */
    private void loadTrainingLog(final String week) {
        // A cache miss queues a network request and updates the screen only when its callback
        // runs; a hit updates the screen at once. Either way, mLastWeek and mNextWeek are replaced
        // with the shown week's neighbours, which the next navigation step reads.
        if (!mTrainingLogCache.containsKey(week)) {
            AccountApi.ApiClient.getTrainingLog(week).build().enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    // The callback receives the body as Object, and this cast relies on it being a
                    // Resp that carries a TrainingLog.
                    Resp<TrainingLog> resp = (Resp<TrainingLog>)object;
                    handleResponse(resp);
                }

                public void handleResponse(Resp<TrainingLog> resp) {
                    TrainingLog trainingLog = resp.getData();
                    setWeekNavigation(trainingLog.getLastWeek(), trainingLog.getNextWeek());
                    // The log is cached under the key that was requested, so a later hit needs the
                    // same week string that was sent.
                    mTrainingLogCache.put(week, trainingLog);
                    showTrainingLog(trainingLog);
                }

                @Override
                public void onFailure(ApiException e) {
                    super.onFailure(e);
                }
            });

        } else {
            // A hit reuses the stored log, including its neighbour keys, without another request.
            TrainingLog trainingLog = mTrainingLogCache.get(week);
            showTrainingLog(trainingLog);
            setWeekNavigation(trainingLog.getLastWeek(), trainingLog.getNextWeek());
        }
    }

    /**
     * 更新"上周"和"下周"的类型
     */
    private void setWeekNavigation(String lastWeekType, String nextWeekType) {
        mLastWeek = lastWeekType;
        mNextWeek = nextWeekType;
    }

    /**
     * 展示训练记录
     */
    private void showTrainingLog(TrainingLog trainingLog) {
        // Scrolls the root view back to the top so each week starts at its beginning. getView is
        // checked for null because this also runs from the network callback.
        View rootView = getView();
        if (rootView != null) {
            rootView.setScrollY(0);
        }
        // %s prints the statistics values through their string form, so a duration of 45 is shown
        // as "45 分钟".
        mTvTrainingDuration.setText(String.format("%s 分钟", trainingLog.getStatistics().getDuration()));
        mTvFatBurningNumber.setText(String.format("燃脂 %s 千卡", trainingLog.getStatistics().getCalorie()));
        mTlhvHistogram.setData(trainingLog.getCharts());
        mTvCurrentDate.setText(trainingLog.getWeekInfo());
        updateNavigationButtons(trainingLog.getLastWeek(), trainingLog.getNextWeek());
        // The session list is hidden, not shown empty, when the week has no sessions.
        // getTrainingLogs is dereferenced here, so it must not be null.
        if (trainingLog.getTrainingLogs().isEmpty()) {
            mTlivLogItem.setVisibility(View.GONE);

        } else {
            mTlivLogItem.setVisibility(View.VISIBLE);
            mTlivLogItem.setTrainingLogChildData(trainingLog.getTrainingLogs());
        }
    }

    /**
     * 更新方向键状态，根据是否有“上周”和“下周”
     */
    private void updateNavigationButtons(String lastWeekType, String nextWeekType) {
        // Each arrow is enabled exactly when its neighbour key is non-empty, and the four branches
        // cover every combination. For example, an empty last key and a non-empty next key disable
        // the back arrow and enable the forward one.
        if (TextUtils.isEmpty(lastWeekType) && TextUtils.isEmpty(nextWeekType)) {
            mIvGoToLastPage.setEnabled(false);
            mIvGoToNextPage.setEnabled(false);
        } else if (!TextUtils.isEmpty(lastWeekType) && !TextUtils.isEmpty(nextWeekType)) {
            mIvGoToLastPage.setEnabled(true);
            mIvGoToNextPage.setEnabled(true);
        } else if (TextUtils.isEmpty(lastWeekType) && !TextUtils.isEmpty(nextWeekType)) {
            mIvGoToLastPage.setEnabled(false);
            mIvGoToNextPage.setEnabled(true);
        } else if (!TextUtils.isEmpty(lastWeekType) && TextUtils.isEmpty(nextWeekType)) {
            mIvGoToLastPage.setEnabled(true);
            mIvGoToNextPage.setEnabled(false);
        }
    }

    /**
     * 配置gesture detector
     */
    private void setupGestureDetector(View rootView) {
        // The root view's touch listener is this fragment, and onTouch forwards each event to the
        // detector created here.
        mGestureDetector = new GestureDetector(getContext(), this);
        rootView.setOnTouchListener(this);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * 处理用户滑动
     */
    @Override
    public boolean onFling(MotionEvent from, MotionEvent to, float velocityX, float velocityY) {
        if (from == null || to == null) {
            return false;
        }
        // 竖直方向
        if (Math.abs(from.getY() - to.getY()) > SWIPE_MAX_OFFSET) {
            return false;
        }
        // 从右向左
        if (from.getX() - to.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY && hasNextWeek()) {

                Analytics.getInstance().trackEvent(mContext, "training_history_swipe_right_to_left");
                Analytics2.EventBuilder.create("训练记录详情页 - 从右向左划").send();
                mWeekOffset += 1;
                loadTrainingLog(mNextWeek);

        }
        // 从左向右
        else if (to.getX() - from.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY && hasLastWeek()) {
                // Same offset handling as goToLastPage: decrement first, then log the new value
                // and load the previous week.
                final int weekFromNow = mWeekOffset - 1;
                mWeekOffset = weekFromNow;
                Analytics.getInstance().trackEvent(mContext, "training_history_swipe_left_to_right", new HashMap<String, String>() {{
                    put("week_from_now", String.valueOf(weekFromNow));
                }});
                Analytics2.EventBuilder.create("训练记录详情页 - 展示")
                        .addParam("访问深度", String.valueOf(weekFromNow))
                        .send();
                loadTrainingLog(mLastWeek);
        }
        return false;
    }


    /**
     * Y position of the latest ACTION_DOWN, which ACTION_UP uses to detect an upward swipe.
     */
    private float mTouchDownY;
    @Override
    public boolean onTouch(View view, MotionEvent event) {


        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:

                mTouchDownY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // A positive delta means the finger ended higher than it started: down at 800 and
                // up at 500 gives 300. Any upward movement counts, however small.
                float deltaY = mTouchDownY - event.getY();
                if (deltaY > 0) {
                    Analytics.getInstance().trackEvent(mContext, "training_history_swipe_up");
                    Analytics2.EventBuilder.create("训练记录详情页 - 上划").send();
                }
                break;
        }
        // Every action, not only down and up, reaches the detector, and the detector's result is
        // returned as this listener's result.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * A null or empty key both mean there is no neighbouring week, in this method and in
     * hasNextWeek.
     */
    private boolean hasLastWeek() {
        return !TextUtils.isEmpty(mLastWeek);
    }

    private boolean hasNextWeek() {
        return !TextUtils.isEmpty(mNextWeek);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before the superclass teardown, matching onCreate; the week
        // cache is emptied last.
        BusUtils.unregister(this);
        super.onDestroy();
        mTrainingLogCache.clear();
    }

}
