/*
 * Exercises more of the app's custom views under Robolectric, one behaviour per test: refreshing
 * lists, a progress dialog, an auto-turning pager, text-field helpers, a progress bar, a photo
 * editor, charts and tabs. Each test builds a bare activity and creates the view in code. Where a
 * view needs a size, layout measures and places it at exact pixels. Touch input is fed as
 * synthetic MotionEvents built by event and doubleTap. Timed behaviour is driven by advancing the
 * main looper's clock, so the assertions read the state after a known number of milliseconds.
 */
package com.solsator.fitzero.ui.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import android.widget.EditText;

import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.data.bean.vo.MainTab;
import com.solsator.fitzero.data.bean.model.TrainingLog;
import com.solsator.fitzero.ui.widget.view.PlayProgressBar;
import com.solsator.fitzero.ui.widget.view.edittext.ClearButtonBinder;
import com.solsator.fitzero.ui.widget.view.edittext.EditTextLimiter;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget.InteractPhotoContainer;
import com.solsator.fitzero.ui.widget.view.imageview.InteractPhotoSticker;
import com.solsator.fitzero.data.bean.model.StickerResult;
import android.graphics.Bitmap;
import java.io.File;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.viewgroup.TrainingSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Measures with EXACTLY specs and lays the view out at the origin. Views that create children
     * or compute their scale during layout then do so at a known size; with 480 by 800, for
     * example, the list is exactly 480 px wide and 800 px tall.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Builds a single-pointer event at x=100 whose down time and event time are both now. Only y
     * changes between the steps of a drag.
     */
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
        // Laid out so the list can measure its rows before the touches arrive.
        layout(view, 480, 800);
        // the list's head row, then the two items
        assertEquals(3, view.getRefreshableView().getCount());

        // A finger pulled 400 px down from the first row starts the refresh from the start.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        // The finger moves in two steps of 200 px before it lifts at y=500.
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
        // The second call comes from the end, so it goes to the pull-up callback.
        assertEquals("[down, up]", calls.toString());
        view.onRefreshComplete();

        // Disabled: neither a pull nor setRefreshing calls the listener.
        view.setMode(PullToRefreshBase.Mode.DISABLED);
        view.setRefreshing();
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 500));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 500));
        // Still two calls: neither the disabled pull nor the disabled setRefreshing reached the
        // listener.
        assertEquals(2, calls.size());
    }

    @Test
    public void refreshListenerWithOnlyOnRefreshHearsBothEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        final int[] count = {0};
        // A plain OnRefreshListener has one callback, so refreshes from the start and from the end
        // both reach it. The onRefreshComplete between them lets the second refresh begin.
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
        // A single shared instance that shows its progress dialog over the given activity.
        DialogManager manager = DialogManager.getInstance();
        manager.show(activity);
        assertTrue(manager.isShowing());
        manager.dismiss();
        // The dismissal goes through the support fragment manager. Running its pending
        // transactions and then idling the looper makes it finish before isShowing is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isShowing());
    }

    /** A pager adapter of three empty pages. */
    private static PagerAdapter threePages() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object, matching what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new FrameLayout(container.getContext());
                // The page has to be added to the container. The pager finds it there by comparing
                // it with the returned object.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    @Test
    public void bannerPagerTurnsEachIntervalAndStartsOverOnlyInRepeatMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager banner = new AutoScrollViewPager(activity);
        banner.setAdapter(threePages());
        // The banner turns once every 1000 ms of looper time.
        banner.setInterval(1000);
        banner.setRepeatMode(AutoScrollViewPager.REPEAT_MODE_CYCLE);
        banner.startAutoScroll();
        // At 999 ms the banner is still on page 0, and the 1000th millisecond turns it to page 1.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(0, banner.getCurrentItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, banner.getCurrentItem());
        // Two more intervals take it from 1 to 2 and then, cycling, from the last page back to 0.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(0, banner.getCurrentItem());

        // With repeat mode 0, three more intervals move 0→1→2. The pager then stops on the last
        // page with auto scroll off, instead of wrapping.
        banner.setRepeatMode(0);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(2, banner.getCurrentItem());
        assertFalse(banner.isAutoScroll());
    }

    @Test
    public void doubleTapOnAPhotoCountsOnlyWhenTheListenerLetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleClickImageView photo = new DoubleClickImageView(activity);
        // One-element arrays let the anonymous listener read a flag that the test changes, and let
        // it write a count.
        final boolean[] intercept = {true};
        final int[] doubleClicks = {0};
        photo.setOnDoubleClickListener(new DoubleClickImageView.OnDoubleClickListener() {
            @Override
            public void onSingleClick() {
            }

            @Override
            public boolean onInterceptDoubleClick() {
                // While this returns true, a double tap is swallowed and onDoubleClick is not
                // called.
                return intercept[0];
            }

            @Override
            public void onDoubleClick() {
                doubleClicks[0]++;
            }
        });
        doubleTap(photo);
        assertEquals(0, doubleClicks[0]);
        intercept[0] = false;
        doubleTap(photo);
        assertEquals(1, doubleClicks[0]);
    }

    private static void doubleTap(View view) {
        // Two taps 100 ms apart at the same point, each held 50 ms. A second of looper time then
        // passes, so any delayed work the view posted for the taps runs before the count is read.
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void nicknameFieldKeepsWeightSixteenWithChineseCountingTwice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText nickname = new EditText(activity);
        // Caps the field by weight: a Chinese character counts 2 and a letter counts 1, up to 16.
        EditTextLimiter.limit(nickname);
        nickname.setText("\u5f20\u4e09abcdefghijklmnop");
        // 2 + 2 for the two Chinese characters leaves room for 12 more letters.
        assertEquals("\u5f20\u4e09abcdefghijkl", nickname.getText().toString());
        // One more Chinese character would bring the weight to 18, past 16, so it is dropped. The
        // length stays 14 characters, 2 Chinese and 12 letters.
        nickname.append("\u674e");
        assertEquals(14, nickname.length());
    }

    @Test
    public void clearButtonShowsOnlyWhileTheFocusedFieldHasText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        EditText field = new EditText(activity);
        View clear = new View(activity);
        root.addView(field);
        root.addView(clear);
        ClearButtonBinder.bind(field, clear);
        // Focus is given first, since the button follows the text only while the field is focused.
        field.requestFocus();
        // The focused field is still empty here, so the button stays INVISIBLE.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        field.setText("abc");
        assertEquals(View.VISIBLE, clear.getVisibility());
        field.setText("");
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void playProgressBarCountsEachActionsPreviewAndPlayTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayProgressBar bar = new PlayProgressBar(activity);
        LessonActionResult first = new LessonActionResult();
        first.preview_duration_in_second = 5;
        first.duration_in_second = 30;
        LessonActionResult second = new LessonActionResult();
        second.preview_duration_in_second = 5;
        second.duration_in_second = 20;
        // Each action counts its preview plus its play time: (5+30)+(5+20)=60. setActions returns
        // that total.
        assertEquals(60, bar.setActions(Arrays.asList(first, second)));
        // Progress past the total is clamped, so 75 reads back as 60.
        bar.setProgress(75);
        assertEquals(60, bar.getProgress());
    }

    @Test
    public void photoEditorKeepsOnlyTheNewestStickerEditableAndExportsWithoutEditFrames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractPhotoContainer editor = new InteractPhotoContainer(activity);
        layout(editor, 400, 400);
        StickerResult sticker = new StickerResult();
        sticker.url = "file:///no/such/sticker.png";
        // A 40 by 40 ARGB bitmap is set as the sticker's placeHolderBitmap. The same sticker
        // object is used for the theme and for both added stickers.
        sticker.placeHolderBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.setThemeSticker(sticker);
        editor.addChartletSticker(sticker);
        editor.addChartletSticker(sticker);
        // The photo, the theme sticker, then the added stickers in order.
        ViewGroup canvas = (ViewGroup) editor.getChildAt(0);
        assertEquals(4, canvas.getChildCount());
        assertFalse(((InteractPhotoSticker) canvas.getChildAt(1)).isEditable());
        assertFalse(((InteractPhotoSticker) canvas.getChildAt(2)).isEditable());
        InteractPhotoSticker newest = (InteractPhotoSticker) canvas.getChildAt(3);
        assertTrue(newest.isEditable());
        // compressPhoto writes the edited photo to a file and returns its path. After the export
        // the newest sticker is no longer editable.
        String path = editor.compressPhoto();
        assertTrue(path != null && new File(path).length() > 0);
        assertFalse(newest.isEditable());
    }

    @Test
    public void trainingLogChartAveragesTrainedDaysAndRoundsItsScale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingLogHistogramView chart = new TrainingLogHistogramView(activity);
        List<TrainingLog.ChartsEntity> days = new ArrayList<>();
        // Dates run "1", "2", "3", taken from the list size plus one, with 0, 3 and 23 minutes.
        for (String minutes : new String[]{"0", "3", "23"}) {
            TrainingLog.ChartsEntity day = new TrainingLog.ChartsEntity();
            day.setDate(String.valueOf(days.size() + 1));
            day.setValue(minutes);
            days.add(day);
        }
        chart.setData(days);
        layout(chart, 480, 400);
        // Days without training don't count: (3 + 23) / 2; the scale tops at the next multiple of 5.
        assertEquals(13, chart.getAverageValue());
        assertEquals(25, chart.getHistogramDataMaxValue());
        // The zero day still has its bar, so the size is three.
        assertEquals(3, chart.getHistogramDataSize());

        // A caption without its %s is refused and the chart stays as it was.
        try {
            // The caption "average" has no %s, so this call must throw.
            chart.setHistogramDataWithText(new ArrayList<HistogramView.HistogramEntry>(), "average", null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(3, chart.getHistogramDataSize());
        }
        // No training at all: the empty hint instead of bars, on a scale of 5.
        chart.setHistogramValues(Arrays.asList(0, 0), Arrays.asList("1", "2"));
        assertEquals(0, chart.getAverageValue());
        assertEquals(5, chart.getHistogramDataMaxValue());
    }

    @Test
    public void trainingScheduleMarksEachTrainedDayAndTheGoalOnlyWhenReached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingSchedule schedule = new TrainingSchedule(activity);
        activity.setContentView(schedule);
        // A plan of four days.
        schedule.setTrainingSchedulDays(4);
        layout(schedule, 480, 100);
        schedule.setTrainedDays(2);
        // Three seconds of looper time let the schedule's animation finish before the views are
        // read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Days 1 and 2 show their tags and the line reaches the second; day 3 and the goal don't.
        assertEquals(View.VISIBLE, schedule.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, schedule.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, schedule.getChildAt(3).getVisibility());
        // Progress counts the gaps reached between trained days: 2 days trained gives 2 − 1 = 1.
        assertEquals(1f, schedule.getProgress(), 0f);
        // More days than the plan holds count as the whole plan: the goal shows.
        schedule.setTrainedDays(9);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, schedule.getChildAt(3).getVisibility());
        assertEquals(3f, schedule.getProgress(), 0f);
    }

    @Test
    public void mainTabsBuiltAgainShowTheFirstTabChecked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        MainViewPager pager = new MainViewPager(activity);
        MainTabLayout tabs = new MainTabLayout(activity);
        tabs.initViewPager(pager, MainTab.values());
        // The tabs are built a second time on the same pager. The training tab must still come out
        // checked.
        tabs.initViewPager(pager, MainTab.values());
        assertTrue(tabs.getTabView(MainTab.TRAINING).isChecked());
        // The checked radio button's id equals the tab's index, so the id and the index can be
        // compared directly.
        assertEquals(MainTab.TRAINING.getIndex(), tabs.getCheckedRadioButtonId());
    }
}
