/*
 * Shows one week of training data at a time, including duration, calories, a histogram, the week
 * label and the list of logs. The user steps to the neighbouring weeks with the arrow frames or a
 * horizontal fling on the root view. Each week is requested by a time string: the first request
 * uses an empty one, and every response supplies the lastWeek and nextWeek strings used by the
 * next navigation. Responses are cached by the requested string, so a revisited week is bound
 * without a network call. loadingWeek blocks navigation while a request is in flight.
 */
package com.solsator.fitzero.ui.training.fragment;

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
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.TrainingLog;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.TrainingLogHistogramView;
import com.solsator.fitzero.ui.widget.TrainingLogItemView;

import java.util.HashMap;
import java.util.Map;

public class TrainingLogFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnTouchListener {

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

    /**
     * Fling thresholds, compared against MotionEvent coordinates in pixels and GestureDetector
     * velocities in pixels per second. Horizontal travel must exceed 120, vertical drift must not
     * exceed 250, and horizontal speed must exceed 200.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 120;
    private static final int MAX_VERTICAL_DRIFT = 250;
    private static final int MIN_FLING_VELOCITY = 200;

    Context context;
    private GestureDetector gestureDetector;
    private int unusedCounter;
    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to detect an upward swipe for analytics.
     */
    private float touchStartY;

    /**
     * Starts at 0, is decremented on each lastWeek navigation and incremented on each nextWeek
     * one; it is only sent as the analytics depth parameter.
     */
    private int pageOffset = 0;
    /**
     * Keyed by the exact time string passed to loadTrainingLog, the empty initial one included;
     * kept for the fragment's lifetime and cleared in onDestroy.
     */
    private Map<String, TrainingLog> trainingLogCache = new HashMap<>();

    /**
     * Neighbour keys from the most recently loaded week; null or empty means there is no neighbour
     * in that direction.
     */
    private String lastWeek;
    private String nextWeek;
    /**
     * True from the moment a network request starts until onSuccess or onFailure runs; every
     * navigation path checks it.
     */
    private boolean loadingWeek;

    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "训练记录", TrainingLogFragment.class, null);
        context.startActivity(intent);
    }

    public static TrainingLogFragment newInstance() {
        return new TrainingLogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The touch listener goes on the root view before the first load. The next arrow starts
        // disabled, and updateNavigation sets both arrows once a week is bound.
        setupGestureDetector(view);

        loadTrainingLog("");

        disableNextPage();

        Analytics.EventBuilder.create("训练记录详情页 - 展示")
                .addParam("访问深度", String.valueOf(0))
                .send();

        return view;
    }

    @Override
    public String getPageName() {
        return "训练记录页面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_logs;
    }

    private void disableNextPage() {
        mIvGoToNextPage.setEnabled(false);
    }

    @OnClick(R.id.fl_go_to_last_page)
    public void goToLastPage() {
        // This runs even while the arrow image is disabled, because the click is bound to the
        // surrounding frame; the hasLastWeek and loadingWeek checks are what prevent navigation.
        if (hasLastWeek() && !loadingWeek) {
            pageOffset--;
            Analytics.EventBuilder.create("训练记录详情页 - 展示")
                    .addParam("访问深度", String.valueOf(pageOffset))
                    .send();
            loadTrainingLog(lastWeek);
        }
    }

    @OnClick(R.id.fl_go_to_next_page)
    public void goToNextPage() {
        if (hasNextWeek() && !loadingWeek) {
            pageOffset++;
            Analytics.EventBuilder.create("训练记录详情页 - 右箭头点击").send();
            loadTrainingLog(nextWeek);
        }
    }

    private void loadTrainingLog(final String time) {
        // A cache miss issues a request and blocks navigation until it returns; a hit binds
        // synchronously.
        if (!trainingLogCache.containsKey(time)) {
            loadingWeek = true;
            addSubscription(RepositoryFactory.getTrainingRepo().getTrainingLog(time)
                    .enableRetry()
                    .subscribe(new ApiSubscriber<Resp<TrainingLog>>() {
                        @Override
                        public void onSuccess(Resp<TrainingLog> data) {
                            handleResult(data);
                        }

                        // Clears the loading flag, records the neighbour keys the next navigation
                        // will use, caches the week under the key it was requested with, then
                        // updates the views.
                        public void handleResult(Resp<TrainingLog> data) {
                            loadingWeek = false;
                            TrainingLog trainingLog = data.getData();
                            setAdjacentWeeks(trainingLog.getLastWeek(), trainingLog.getNextWeek());
                            trainingLogCache.put(time, trainingLog);
                            bindTrainingLog(trainingLog);
                        }

                        @Override
                        public void onFailure(OkHttpException error) {
                            // Clearing the flag on failure keeps the arrows and flings usable for
                            // another attempt; the ApiSubscriber superclass handles the error
                            // itself.
                            loadingWeek = false;
                            super.onFailure(error);
                        }
                    }));
        } else {
            loadingWeek = false;
            TrainingLog trainingLog = trainingLogCache.get(time);
            bindTrainingLog(trainingLog);
            setAdjacentWeeks(trainingLog.getLastWeek(), trainingLog.getNextWeek());
        }
    }

    private void setAdjacentWeeks(String lastWeek, String nextWeek) {
        this.lastWeek = lastWeek;
        this.nextWeek = nextWeek;
    }

    private void bindTrainingLog(TrainingLog trainingLog) {
        View rootView = getView();
        if (rootView != null) {
            // Each newly bound week starts scrolled to the top.
            rootView.setScrollY(0);
        }

        mTvTrainingDuration.setText(trainingLog.getStatistics().getDuration());
        mTvFatBurningNumber.setText(String.format("燃脂 %s 千卡", trainingLog.getStatistics().getCalorie()));
        mTlhvHistogram.setData(trainingLog.getCharts());
        mTvCurrentDate.setText(trainingLog.getWeekInfo());

        updateNavigation(trainingLog.getLastWeek(), trainingLog.getNextWeek());

        if (trainingLog.getTrainingLogs().isEmpty()) {
            mTlivLogItem.setVisibility(View.GONE);
        } else {
            mTlivLogItem.setVisibility(View.VISIBLE);
            mTlivLogItem.setTrainingLogChildData(trainingLog.getTrainingLogs());
        }
    }

    /**
     * The four branches cover every combination, so each arrow ends up enabled exactly when its
     * key is non-empty, and TextUtils.isEmpty treats null and the empty string alike. For example,
     * a non-empty lastWeek with a null nextWeek enables only the last-page arrow.
     */
    private void updateNavigation(String lastWeek, String nextWeek) {
        if (TextUtils.isEmpty(lastWeek) && TextUtils.isEmpty(nextWeek)) {
            mIvGoToLastPage.setEnabled(false);
            mIvGoToNextPage.setEnabled(false);
        } else if (!TextUtils.isEmpty(lastWeek) && !TextUtils.isEmpty(nextWeek)) {
            mIvGoToLastPage.setEnabled(true);
            mIvGoToNextPage.setEnabled(true);
        } else if (TextUtils.isEmpty(lastWeek) && !TextUtils.isEmpty(nextWeek)) {
            mIvGoToLastPage.setEnabled(false);
            mIvGoToNextPage.setEnabled(true);
        } else if (!TextUtils.isEmpty(lastWeek) && TextUtils.isEmpty(nextWeek)) {
            mIvGoToLastPage.setEnabled(true);
            mIvGoToNextPage.setEnabled(false);
        }
    }

    private void setupGestureDetector(View rootView) {
        // The fragment is both the gesture listener and the root view's touch listener, and
        // onTouch feeds every event to this detector.
        gestureDetector = new GestureDetector(getContext(), this);
        rootView.setOnTouchListener(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // GestureDetector can report a fling with a null start event, so both events are checked
        // before their coordinates are read.
        if (e1 == null || e2 == null) {
            return false;
        }

        // 垂直方向移动太大
        if (Math.abs(e1.getY() - e2.getY()) > MAX_VERTICAL_DRIFT) {
            return false;
        }

        // A right-to-left fling goes to nextWeek and a left-to-right one to lastWeek. For example,
        // a fling from x 500 to x 300 at 800 px/s travels 200, which is above 120, so it loads
        // nextWeek if one exists and nothing is loading.
        if (e1.getX() - e2.getX() > SWIPE_DISTANCE_THRESHOLD
                && Math.abs(velocityX) > MIN_FLING_VELOCITY && hasNextWeek() && !loadingWeek) {
            Analytics.EventBuilder.create("训练记录详情页 - 从右向左划").send();
            pageOffset++;
            loadTrainingLog(nextWeek);
        } else if (e2.getX() - e1.getX() > SWIPE_DISTANCE_THRESHOLD
                && Math.abs(velocityX) > MIN_FLING_VELOCITY && hasLastWeek() && !loadingWeek) {
            pageOffset--;
            Analytics.EventBuilder.create("训练记录详情页 - 展示")
                    .addParam("访问深度", String.valueOf(pageOffset))
                    .send();
            loadTrainingLog(lastWeek);
        }

        // Returning false leaves the fling unconsumed whether or not the page changed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the start Y on down. On up, an upward-swipe event is logged when the finger
        // ended higher, and any positive difference counts, even one pixel. The gesture detector's
        // result is what gets returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                if (touchStartY - event.getY() > 0) {
                    Analytics.EventBuilder.create("训练记录详情页 - 上划").send();
                }
            }
            break;
        }

        return gestureDetector.onTouchEvent(event);
    }

    private boolean hasLastWeek() {
        return !TextUtils.isEmpty(lastWeek);
    }

    private boolean hasNextWeek() {
        return !TextUtils.isEmpty(nextWeek);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cached weeks last only as long as this fragment instance.
        trainingLogCache.clear();
    }
}
