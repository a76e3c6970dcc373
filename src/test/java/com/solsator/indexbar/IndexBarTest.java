/*
 * Checks in Robolectric that IndexBar scrolls a RecyclerView by letter. A list of 14 rows, each
 * 100 px tall, is laid out in a 480 by 300 px box. An IndexBar gets the same items, the list's
 * LinearLayoutManager and a TextView as its pressed popup. Touches sent straight to the bar at the
 * middle of a letter block should set the popup's text and visibility, and bring that letter's
 * first row to the top of the list.
 */
package com.solsator.indexbar;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.indexbar.model.Indexable;
import com.solsator.indexbar.widget.IndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexBarTest {

    /**
     * An item whose only data is the letter it returns from getFirstChar.
     */
    private static Indexable user(final String letter) {
        return new Indexable() {
            @Override
            public String getFirstChar() {
                return letter;
            }
        };
    }

    /** A list adapter of count plain rows, each height px tall. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(final int count, final int height) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    /**
     * Calls onTouchEvent directly, skipping dispatch and any parent, with x fixed at 5 and the
     * down time equal to the event time.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    @Test
    public void slidingOverALetterJumpsTheListToItsFirstRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Indexable> users = new ArrayList<>();
        // Two A, five C, six M and one lowercase x, so the first M row is index 7 (2 + 5).
        for (String letter : new String[]{"A", "A", "C", "C", "C", "C", "C", "M", "M", "M", "M", "M", "M", "x"}) {
            users.add(user(letter));
        }
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(rows(users.size(), 100));
        // At 300 px only three of the 100 px rows fit out of 1400 px in all, so the list can
        // scroll far enough to put row 7 on top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);

        // Blocks of at least 20 px whatever the glyphs measure.
        IndexBar bar = new IndexBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.indexBlockMarginTop, "10px")
                .addAttribute(R.attr.indexBlockMarginBottom, "10px")
                .build());
        TextView popup = new TextView(activity);
        bar.setPressedShowTextView(popup);
        bar.setLayoutManager(layoutManager);
        bar.setNeedRealIndex(true);
        bar.setSourceData(users);
        // UNSPECIFIED lets the bar choose its own height, which the next lines split into four
        // equal letter blocks.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        // Letters A, C, M and # (for the lowercase name), one block each.
        int block = bar.getMeasuredHeight() / 4;

        // 2.5 blocks down is the middle of the third block, M; aiming at block centres keeps the
        // integer division of the height from tipping the point into a neighbouring block.
        touch(bar, MotionEvent.ACTION_DOWN, block * 2.5f);
        touch(bar, MotionEvent.ACTION_MOVE, block * 2.5f);
        assertEquals("M", popup.getText().toString());
        assertEquals(View.VISIBLE, popup.getVisibility());
        // A scroll set on a LinearLayoutManager takes effect on the next layout pass, so the list
        // is measured and laid out again before its first visible row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        assertEquals(7, layoutManager.findFirstVisibleItemPosition());

        // 1.5 blocks is the middle of the second block, C; a MOVE alone changes the letter without
        // a new DOWN.
        touch(bar, MotionEvent.ACTION_MOVE, block * 1.5f);
        assertEquals("C", popup.getText().toString());
        touch(bar, MotionEvent.ACTION_UP, block * 1.5f);
        assertEquals(View.GONE, popup.getVisibility());
    }
}
