/*
 * Drives the app's input widgets in a Robolectric activity and checks what each one reports to a
 * listener the test attaches. Each test builds a bare activity and creates the widget in code,
 * from an attribute set, an adapter or a list of labels. It records every callback into a list,
 * taps or types, and compares the list's text form with the expected sequence. Where a widget
 * posts work or animates, the main looper is idled before the assertion so it sees the posted
 * result. The feed-sheet test idles the looper once more at its end, so throttled clicks are not
 * left blocked for the tests after it.
 */
package com.solsator.fitzero.ui.widget;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.view.inputmethod.EditorInfo;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.ui.widget.dialog.FeedMoreDialog;
import com.solsator.fitzero.ui.widget.photoview.PhotoRatioSelector;
import com.solsator.fitzero.ui.widget.setting.SettingCheckboxItem;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget.MyToggleButton;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.widget.view.edittext.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies working Android views, popups and a main looper on the JVM, which every
 * test here needs.
 */
@RunWith(RobolectricTestRunner.class)
public class InputWidgetsTest {

    @Test
    public void settingRowTapTogglesItsBoxAndReportsTheNewState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds the item's custom attributes as inflating layout XML would. The item starts
        // titled and already checked, and the first assertion depends on that.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkboxItemTitle, "Push")
                .addAttribute(R.attr.checkboxItemChecked, "true")
                .build();
        SettingCheckboxItem item = new SettingCheckboxItem(activity, attrs);
        final List<Boolean> reported = new ArrayList<>();
        // Appends each reported state in order, so the list shows both how many reports came and
        // which states they carried.
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                reported.add(checked);
            }
        });
        assertTrue(item.isChecked());
        // Two taps flip the box from checked to unchecked and back. The listener gets the state
        // after each flip, so the list reads false and then true.
        item.performClick();
        item.performClick();
        assertEquals("[false, true]", reported.toString());
        // Setting the state from code (a saved setting) reports nothing.
        item.setChecked(false);
        // Still two entries: the state changed from code, but no report was added.
        assertEquals(2, reported.size());
        assertFalse(item.isChecked());
    }

    @Test
    public void spinnerOpensOnTheDefaultAndWritesThePickedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the spinner is created, so the view is built under an AppCompat
        // theme.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        MaterialSpinner spinner = new MaterialSpinner(activity);
        root.addView(spinner);
        // Three items at positions 0 to 2. The popup's list is later expected to hold exactly
        // these.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"170 cm", "175 cm", "180 cm"}));
        final List<String> picked = new ArrayList<>();
        spinner.setOnSpinnerItemSelectedListener(new MaterialSpinner.OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected2(MaterialSpinner s, String selectedItem, int position) {
                picked.add(position + ":" + s.getText());
            }

            @Override
            public void onNothingSelected2(MaterialSpinner s) {
            }
        });
        // The default is set while the field is still empty. The click that follows opens the
        // list, and the looper is idled so the popup is showing before it is inspected.
        spinner.setDefaultText("175 cm");
        spinner.performClick();
        ShadowLooper.idleMainLooper();
        // An empty field takes the default before the list opens.
        assertEquals("175 cm", spinner.getText().toString());
        // Robolectric keeps the most recently shown popup on the application's shadow. Here that
        // is the spinner's list.
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(3, list.getAdapter().getCount());
        // Clicks position 2 with id 2 and no row view. The listener receives 2 and reads the
        // spinner's text, which already holds the picked item, giving "2:180 cm". The popup is
        // closed by then.
        list.performItemClick(null, 2, 2);
        assertEquals("[2:180 cm]", picked.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void filterTabsOpenTheirPanelSwitchAndCloseOnATapInside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        ExpandTabView tabs = new ExpandTabView(activity);
        RelativeLayout content = new RelativeLayout(activity);
        // Fixed sizes give the tab row and the panel a real area inside the vertical root.
        root.addView(tabs, new LinearLayout.LayoutParams(480, 80));
        root.addView(content, new LinearLayout.LayoutParams(480, 400));
        TextView levels = new TextView(activity);
        TextView parts = new TextView(activity);
        // Labels and panel views pair by index: "Level" opens levels and "Part" opens parts.
        tabs.setTabs(Arrays.asList("Level", "Part"), new ArrayList<View>(Arrays.<View>asList(levels, parts)));
        tabs.setViews(content, new ImageView(activity));
        // The toggle buttons sit at children 0 and 2 of the tab row, so the second tab's button is
        // found at index 2, not 1.
        View levelTab = tabs.getChildAt(0).findViewById(R.id.mytogglebutton);
        View partTab = tabs.getChildAt(2).findViewById(R.id.mytogglebutton);

        levelTab.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        // The panel holds the opened tab's view as its first child.
        assertEquals(levels, content.getChildAt(0));

        // Another tab closes the panel and reopens it with that tab's view.
        partTab.performClick();
        // Advancing the clock 500 ms lets the close-and-reopen work run before the panel is
        // checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(parts, content.getChildAt(0));

        // A tap on the open panel closes it and unchecks the tab.
        parts.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, content.getVisibility());
        // The second tab sits at child 2. After the tap on its panel, its button reads unchecked.
        assertFalse(((MyToggleButton) tabs.getChildAt(2)).getChecked());
        // Closing leaves the tab's label as it was set.
        assertEquals("Part", tabs.getTabText(1));
    }

    @Test
    public void lessonButtonJoinsFirstThenStartsAndShowsTheDownload() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LessonStartButton button = new LessonStartButton(activity);
        activity.setContentView(button);
        final List<String> calls = new ArrayList<>();
        // Records "join" when the tap happens before the user is registered. The Boolean the
        // callback receives is not checked here.
        button.setUnregisterListener(new Callback<Boolean>() {
            @Override
            public void call(Boolean fromStartArea) {
                calls.add("join");
            }
        });
        // Records "start" when the tap happens after registration.
        button.setRegisteredListener(new Callback<Void>() {
            @Override
            public void call(Void nothing) {
                calls.add("start");
            }
        });
        // A double tap counts once; not joined yet, the tap asks to join.
        button.performClick();
        button.performClick();
        assertEquals("[join]", calls.toString());
        // While the user is not registered, a download progress leaves the button's text empty.
        button.setDownloadProgress(42);
        assertEquals("", button.getText());

        // Once registered, the same progress is kept and the progress bar shows.
        button.setIsRegistered(true);
        button.setDownloadProgress(42);
        assertEquals(42, button.getDownloadProgress());
        assertEquals(View.VISIBLE, button.findViewById(R.id.pb_download_progress).getVisibility());
        // At 100 the bar is hidden as INVISIBLE, so it keeps its place in the layout.
        button.setDownloadProgress(100);
        assertEquals(View.INVISIBLE, button.findViewById(R.id.pb_download_progress).getVisibility());
        // Real time has to pass, not looper time. The quick repeat taps above counted only once,
        // and this 550 ms wait lets the next tap through as a new one.
        Thread.sleep(550);
        button.performClick();
        assertEquals("[join, start]", calls.toString());
    }

    @Test
    public void feedMoreSheetOffersDeleteOnOwnFeedsReportOnOthersAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> actions = new ArrayList<>();
        FeedMoreDialog.ActionListener listener = new FeedMoreDialog.ActionListener() {
            @Override
            public void onFavoriteClick() {
                actions.add("favorite");
            }

            @Override
            public void onReportClick() {
                actions.add("report");
            }

            @Override
            public void onDeleteClick() {
                actions.add("delete");
            }
        };
        // With both flags true, the shared report-or-delete button acts as delete, and a tap on it
        // closes the sheet.
        FeedMoreDialog own = new FeedMoreDialog(activity, true, true);
        own.setActionListener(listener);
        own.show();
        // The favorite label's text depends on the constructor flags.
        assertEquals("\u5df2\u6536\u85cf", ((TextView) own.findViewById(R.id.favorite_label)).getText().toString());
        own.findViewById(R.id.report_or_delete_btn).performClick();
        assertFalse(own.isShowing());

        // With both flags false, the same button reports instead of deleting.
        FeedMoreDialog others = new FeedMoreDialog(activity, false, false);
        others.setActionListener(listener);
        others.show();
        // Bound clicks let one through per frame.
        ShadowLooper.idleMainLooper();
        // This tap lands in a fresh frame after the idle, so the throttle lets it through.
        others.findViewById(R.id.report_or_delete_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is shown again before the favorite tap.
        others.show();
        others.findViewById(R.id.favorite_btn).performClick();
        // Lets bound clicks through again for the tests that follow.
        ShadowLooper.idleMainLooper();
        // The delete comes from the own-feed sheet, then the report and the favorite from the
        // other sheet, in tap order.
        assertEquals("[delete, report, favorite]", actions.toString());
    }

    @Test
    public void searchBoxReportsTrimmedQueriesSubmitsAndClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is created with no attribute set.
        CustomSearchView search = new CustomSearchView(activity, null);
        // Idled before the listener is attached, so any work the view posts while it is built
        // reaches no listener.
        ShadowLooper.idleMainLooper();
        final List<String> events = new ArrayList<>();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                events.add("submit:" + query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                events.add("change:" + newText);
                return true;
            }
        });
        View clear = search.findViewById(R.id.iv_clear);
        // With an empty field the clear button starts out hidden.
        assertEquals(View.GONE, clear.getVisibility());
        // The change is reported trimmed, as "change:yoga", and the clear button shows once the
        // field has text.
        search.getEditText().setText(" yoga ");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The search action submits the text untrimmed, spaces kept, as " yoga ".
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing empties the field, reports a change with empty text and hides the button again.
        clear.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", search.getEditText().getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals("[change:yoga, submit: yoga , change:]", events.toString());
    }

    @Test
    public void filterGridReportsTheTappedChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three choices, one for each grid cell at positions 0 to 2.
        FilterView filter = new FilterView(activity, Arrays.asList("All", "Beginner", "Advanced"));
        activity.setContentView(filter);
        final List<String> chosen = new ArrayList<>();
        filter.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void onSelect(String title, String content, int position) {
                chosen.add(position + ":" + content);
            }
        });
        // The GridView creates its cell views only during layout, so the filter is measured and
        // laid out at 480 by 800 before the cells are counted.
        filter.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        filter.layout(0, 0, 480, 800);
        GridView grid = (GridView) filter.findViewById(R.id.gridview);
        assertEquals(3, grid.getChildCount());
        // A tap on the third cell reports its position and content. The text the filter shows
        // becomes that choice.
        grid.getChildAt(2).performClick();
        assertEquals("[2:Advanced]", chosen.toString());
        assertEquals("Advanced", filter.getShowText());
    }

    @Test
    public void photoRatioChoiceReportsWidthOverHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoRatioSelector selector = new PhotoRatioSelector(activity);
        final List<Float> ratios = new ArrayList<>();
        selector.setOnRatioChangedListener(new PhotoRatioSelector.OnRatioChangedListener() {
            @Override
            public void onRatioChanged(float ratio) {
                ratios.add(ratio);
            }
        });
        // Each ratio is width over height: 3 by 4 gives 0.75 and 3 by 2 gives 1.5. The current
        // ratio is the one chosen last.
        selector.findViewById(R.id.ratio_3_4).performClick();
        selector.findViewById(R.id.ratio_3_2).performClick();
        assertEquals("[0.75, 1.5]", ratios.toString());
        assertEquals(1.5f, selector.getCurrentRatio(), 0f);
    }
}
