/*
 * Builds its screen from what the presenter loads for the id in the start intent. showContent
 * creates the tabs and the list adapter and keeps two position maps from the presenter: tab index
 * to header row, and header row to tab index. A tab tap scrolls the list through the first map,
 * and each list scroll picks a tab through the second, so the two controls move together. A mask
 * view is shown only while the tab layout's last child still reaches past the visible right edge.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.LessonSection;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.read.widget.ScrollListenerTabLayout;

import java.util.List;

/**
 * A first-level lesson classification: one tab per sub-classification (its name over its lesson
 * count) above the lessons of all of them, each group under its header. A tab tap scrolls to its
 * group, and scrolling the list selects the tab of the group at the top.
 */
public class ClassificationLevel1Activity extends BaseActivity implements ClassificationLevel1Contract.ClassificationLevel1View {

    private static final String EXTRA_ID = "extra_classification_id";

    TextView mTitleTvText;
    ScrollListenerTabLayout mTlMoreTabTab;
    View mMaskView;
    RecyclerView mRv;
    int mSubTextColor;
    int mMainTextSize;
    int mSubTextSize;

    private final ClassificationLevel1Contract.Presenter mPresenter = new ClassificationLevel1Presenter();
    private Unbinder mUnbinder;
    /**
     * Maps a tab index to the list row of its group's header. It stays empty until showContent
     * replaces it, and a tab it lacks reads as row 0.
     */
    private SparseIntArray mTabToHeader = new SparseIntArray();
    /**
     * Maps each header's list row to its tab index. SparseIntArray keeps the keys sorted, and the
     * scroll listener's search relies on that order.
     */
    private SparseIntArray mHeaderToTab = new SparseIntArray();

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ClassificationLevel1Activity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_level1);
        mUnbinder = ButterKnife.bind(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The tab of the last header at or above the first visible row.
                int first = layoutManager.findFirstVisibleItemPosition();
                // Stays -1 when no header lies at or above the first visible row, and then no tab
                // is selected. With headers at rows 0, 5 and 12 mapped to tabs 0, 1 and 2, a first
                // visible row of 7 ends the loop on tab 1.
                int tab = -1;
                for (int i = 0; i < mHeaderToTab.size(); i++) {
                    if (mHeaderToTab.keyAt(i) <= first) {
                        tab = mHeaderToTab.valueAt(i);
                    }
                }
                TabLayout.Tab selected = tab < 0 ? null : mTlMoreTabTab.getTabAt(tab);
                // Selects only on a change, so the same tab is not selected again on every scroll
                // frame.
                if (selected != null && !selected.isSelected()) {
                    selected.select();
                }
            }
        });
        mTlMoreTabTab.setOnScrollListener(new ScrollListenerTabLayout.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Compares the right edge of the tab layout's last direct child with the right
                // edge of the visible area. With that edge at 900, a width of 720 and a scroll of
                // 200, diff is -20 and the mask hides.
                View lastTab = mTlMoreTabTab.getChildAt(mTlMoreTabTab.getChildCount() - 1);
                int diff = lastTab.getRight() - (mTlMoreTabTab.getWidth() + mTlMoreTabTab.getScrollX());
                mMaskView.setVisibility(diff <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mPresenter.attachView(this);
        mPresenter.load(getIntent().getStringExtra(EXTRA_ID));
    }

    @Override
    public void showContent(AddSubject.ClassificationLevel1 classificationLevel1,
                            List<AddSubject.SubClassification> classifications, List<LessonSection> courseList,
                            SparseIntArray headerPosition, SparseIntArray tabPosition) {
        // Both maps are swapped before any tab is added, so taps and scrolls read the new
        // positions.
        mTabToHeader = headerPosition;
        mHeaderToTab = tabPosition;
        mTitleTvText.setText(classificationLevel1.getName());
        // Clearing first keeps a second showContent call from appending its tabs after the old
        // ones.
        mTlMoreTabTab.removeAllTabs();
        for (AddSubject.SubClassification classification : classifications) {
            TabLayout.Tab tab = mTlMoreTabTab.newTab();
            TextView text = new TextView(this);
            text.setGravity(android.view.Gravity.CENTER);
            text.setText(tabText(classification));
            tab.setCustomView(text);
            // The click listener goes on the custom text view's parent, the view that holds the
            // tab's content, so a tap anywhere on the tab reaches it.
            mTlMoreTabTab.addTab(tab);
            ((View) text.getParent()).setOnClickListener(new ClassificationLevel1TabClickListener(this, tab));
        }
        // The first-level name is passed with each lesson id to
        // TutorialUtils.startTutorialActivity as its from value.
        final String from = classificationLevel1.getName();
        ClassificationAdapter adapter = new ClassificationAdapter(courseList);
        // A lesson row opens that lesson's detail; a section header does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LessonSection section = (LessonSection) adapter.getItem(position);
                // A null item, or a row without its lesson object, is also ignored.
                if (section != null && !section.isHeader && section.t != null) {
                    TutorialUtils.startTutorialActivity(view.getContext(), section.t.getId(), from);
                }
            }
        });
        mRv.setAdapter(adapter);
    }

    private CharSequence tabText(AddSubject.SubClassification classification) {
        // Builds up to two lines. The first is the name at the main size. If the formatted count
        // string is not empty, a newline and that string follow at the sub size and in the sub
        // colour. A classification with 3 lessons gives its name over the count text formatted
        // with 3.
        SpannableStringBuilder text = new SpannableStringBuilder(classification.getName());
        text.setSpan(new AbsoluteSizeSpan(mMainTextSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null lesson list counts as 0 lessons.
        int count = classification.getLessons() == null ? 0 : classification.getLessons().size();
        String sub = getString(R.string.classification_lesson_count, count);
        if (!TextUtils.isEmpty(sub)) {
            // start is the index of the newline, so the sub spans cover the newline and the count
            // text but never the name.
            int start = text.length();
            text.append('\n').append(sub);
            text.setSpan(new AbsoluteSizeSpan(mSubTextSize), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(mSubTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Selects the tab and brings its group's header to the top of the list.
     */
    void onTabClicked(TabLayout.Tab tab, View view) {
        // scrollToPositionWithOffset with offset 0 puts the header row's top at the list's top.
        // mTabToHeader.get returns 0 for a tab it lacks, which scrolls to the first row.
        tab.select();
        ((LinearLayoutManager) mRv.getLayoutManager())
                .scrollToPositionWithOffset(mTabToHeader.get(tab.getPosition()), 0);
    }

    void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before ButterKnife clears the bound views.
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
