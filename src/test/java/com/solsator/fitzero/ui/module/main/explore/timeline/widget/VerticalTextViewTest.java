package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "release to see more" edge of a sideways list writes its text top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalTextViewTest {

    @Test
    public void writesOneCharacterALine() {
        VerticalTextView view = new VerticalTextView(RuntimeEnvironment.getApplication());
        view.setText("释放查看");
        assertEquals("释\n放\n查\n看", view.getText().toString());
        // Text set again is not broken twice.
        view.setText("更\n多");
        assertEquals("更\n多", view.getText().toString());
    }
}
