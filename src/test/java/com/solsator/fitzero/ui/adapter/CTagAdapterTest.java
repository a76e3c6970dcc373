package com.solsator.fitzero.ui.adapter;

import static org.junit.Assert.assertArrayEquals;

import android.widget.FrameLayout;

import com.solsator.fitzero.bean.CTagResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The new user's goal grid: a tap picks a goal, a second tap takes it back, and the ids picked
 * go to the server in the order picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CTagAdapterTest {

    private static CTagResult tag(long id) {
        CTagResult tag = new CTagResult();
        tag.id = id;
        return tag;
    }

    @Test
    public void tapsPickAndTakeBackGoalsInTheOrderPicked() {
        ArrayList<CTagResult> tags = new ArrayList<>();
        tags.add(tag(5));
        tags.add(tag(7));
        tags.add(tag(9));
        CTagAdapter adapter = new CTagAdapter(tags, false);
        FrameLayout grid = new FrameLayout(RuntimeEnvironment.getApplication());

        adapter.getView(2, null, grid).performClick();
        adapter.getView(0, null, grid).performClick();
        adapter.getView(1, null, grid).performClick();
        adapter.getView(0, null, grid).performClick();

        assertArrayEquals(new long[]{9, 7}, adapter.getSelectedTags());
    }
}
