package com.solsator.fitzero.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.view.DotPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    @Test
    public void pullToRefreshListRefreshesOnPullAndReportsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        final List<String> calls = new ArrayList<>();
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        layout(view, 480, 800);
        assertEquals(2, view.getRefreshableView().getCount());

        // A finger pulled 400 px down from the first row starts the refresh from the start.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 300));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 500));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 500));
        assertEquals("[down]", calls.toString());
        assertTrue(view.isRefreshing());

        // While refreshing no second refresh starts; after onRefreshComplete one may.
        view.setRefreshing();
        assertEquals(1, calls.size());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        // Only the end may pull: setRefreshing refreshes from the end.
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        view.setRefreshing();
        assertEquals("[down, up]", calls.toString());
        view.onRefreshComplete();

        // Disabled: neither a pull nor setRefreshing calls the listener.
        view.setMode(PullToRefreshBase.Mode.DISABLED);
        view.setRefreshing();
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 500));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 500));
        assertEquals(2, calls.size());
    }

    @Test
    public void refreshListenerWithOnlyOnRefreshHearsBothEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        final int[] count = {0};
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                count[0]++;
            }
        });
        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.setRefreshing();
        view.onRefreshComplete();
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        view.setRefreshing();
        assertEquals(2, count[0]);
    }

    @Test
    public void dialogManagerShowsAndClosesTheSharedProgressDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        DialogManager manager = DialogManager.getInstance();
        manager.show(activity);
        assertTrue(manager.isShowing());
        manager.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isShowing());
    }

    @Test
    public void dividerGoesBetweenRowsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, com.solsator.fitzero.R.color.line, 4));
        layout(list, 480, 800);
        assertEquals(3, list.getChildCount());
        // Each row but the last is followed by a 4 px line.
        assertEquals(54, list.getChildAt(1).getTop());
        assertEquals(108, list.getChildAt(2).getTop());
        Rect last = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(2), last);
        assertEquals(50, last.height());
    }

    @Test
    public void dotIndicatorFollowsThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new FrameLayout(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        DotPageIndicator indicator = new DotPageIndicator(activity);
        indicator.setRadius(6);
        indicator.setDotmargin(8);
        indicator.setViewPager(pager);
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Three dots of 12 px with two 8 px gaps.
        assertEquals(52, indicator.getMeasuredWidth());
        pager.setCurrentItem(2, false);
        assertEquals(2, indicator.getCurrentPage());
    }
}
