/*
 * Checks what happens when views are released. RecyclerViewReleaser, given a list that holds a
 * ReleasableAdapter, must call release on the rows once and clear the adapter. Releaser.release,
 * given a view group, must drop an ImageView's drawable and clear the adapter of a nested
 * RecyclerView.
 */
package com.solsator.ease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsator.fitzero.common.util.RecyclerViewReleaser;
import com.solsator.fitzero.ui.adapter.ReleasableAdapter;
import com.solsator.fitzero.ui.holder.BaseHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen that goes away lets go of its lists: a releasable list's rows release themselves and
 * the list is detached; any other list has its images dropped and its adapter detached.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaserTest {

    /**
     * A one-row item source that also implements Releasable. It counts the calls to release so the
     * test can check that the adapter's items were released.
     */
    private static class Rows implements ReleasableAdapter.ItemAdapter, Releaser.Releasable {
        int released;

        @Override public int getCount() { return 1; }
        @Override public int getItemViewType(int position) { return 0; }
        @Override public BaseHolder createHolder(ViewGroup parent, int viewType, BaseHolder.ItemActionListener listener) {
            // Each row is a blank view whose binding does nothing, because only the release is
            // under test.
            return new BaseHolder(new View(parent.getContext())) {
                @Override public void bindData(Object data) { }
            };
        }
        @Override public Object getItem(int position) { return "row"; }
        @Override public void setOnChanged(Runnable onChanged) { }
        @Override public void release() { released++; }
    }

    @Test
    public void releasableListReleasesItsRowsAndOtherViewsDropTheirImages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows();
        list.setAdapter(new ReleasableAdapter(rows, null));

        RecyclerViewReleaser.releaseRecyclerView(list);

        // Exactly one call shows the rows were released once, not once per row or per pass.
        assertEquals(1, rows.released);
        assertNull(list.getAdapter());

        FrameLayout page = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setImageDrawable(new ColorDrawable(0xFFFF0000));
        RecyclerView inner = new RecyclerView(activity);
        // The inner list reuses the same rows and has no layout manager. Only the loss of its
        // adapter is asserted here, not the release count.
        inner.setAdapter(new ReleasableAdapter(rows, null));
        page.addView(image);
        page.addView(inner);

        Releaser.release(page);

        // A non-null drawable was set first, so a null now shows Releaser cleared the image.
        assertNull(image.getDrawable());
        assertNull(inner.getAdapter());
    }
}
