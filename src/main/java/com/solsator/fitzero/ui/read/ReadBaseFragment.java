/*
 * Base screen for the read tabs: a swipe-refresh list with a drop-down category panel above it.
 * Picking a category, tapping the all button or pulling to refresh stores categoryId and asks the
 * subclass, through loadPage, for page 0. The subclass also supplies loadCategories and a module
 * name used in analytics event names. The category list is fetched the first time the panel opens
 * and arrives through setCategories. Views are bound in onCreateView and unbound in onDestroyView,
 * so the panel methods work only while the view exists.
 */
package com.solsator.fitzero.ui.read;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.data.bean.model.ReadCategory;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.read.adapter.CategoryAdapter;
import com.solsator.fitzero.ui.read.presenter.CategoryView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public abstract class ReadBaseFragment extends SwipeRefreshRecyclerViewFragment implements NestedFragmentHelper.NestedFragment, CategoryView, MainViewPager.MainPageListener {

    /**
     * Shared with subclasses, which read it when paging. "0" is the id paired with the all label.
     */
    String categoryId = "0";
    private CategoryAdapter categoryAdapter;
    /**
     * Stays null until setCategories is first called; ensureCategoriesLoaded checks exactly this.
     */
    private ArrayList<ReadCategory> categories = null;
    /**
     * Starts false, so the first hide request animates. hide sets it to true and show sets it back
     * to false.
     */
    private boolean categoryPanelHidden;
    private TextView selectedCategoryView;

    @Bind(R.id.category_grid_view)
    RecyclerView mCategoryGridView;
    @Bind(R.id.category_layout)
    LinearLayout mCategoryLayout;
    @Bind(R.id.current_category)
    TextView mCurrentCategory;
    @Bind(R.id.category_view)
    LinearLayout mCategoryView;
    @Bind(R.id.category_cover_view)
    View mCategoryCoverView;
    @Bind(R.id.category_all_btn)
    Button mCategoryAllBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_article;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCategoryPanel();
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setEmptyImage(R.drawable.img_empty);
    }

    @Override
    protected void loadData() {
        // The first load is not a refresh and uses the current categoryId, which is "0" unless a
        // category was picked earlier.
        loadPage(false, categoryId, 0);//初始化加载第0页
    }

    @Override
    public void setUserVisible(boolean isVisible) {
    }

    private void initCategoryPanel() {
        // 全部按钮默认选中
        mCategoryAllBtn.setSelected(true);
        // The all button is a Button and therefore a TextView, so selectCategoryView styles it and
        // records it as the selected control.
        selectCategoryView(mCategoryAllBtn);
        // RecyclerView 分类布局
        categoryAdapter = new CategoryAdapter(null);
        mCategoryGridView.setAdapter(categoryAdapter);
        mCategoryGridView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mCategoryGridView.setNestedScrollingEnabled(false);
        // 分割线(itemDecoration)
        final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_15);
        final int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        // Five columns with includeEdge set to false: horizontal spacing goes only between cells,
        // and vertical spacing only above the rows after the first.
        mCategoryGridView.addItemDecoration(new GridSpacingItemDecoration(5, horizontalSpacing, verticalSpacing, false));
        mCategoryGridView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadCategory category = (ReadCategory) adapter.getItem(position);
                // 设置全局分类id参数
                categoryId = category.id;
                mCurrentCategory.setText(category.name);
                selectCategoryView(view);
                hideCategoryPanel();
                loadPage(false, categoryId, 0);
                //分类埋点
                newEvent("悦览 - " + getModuleName() + " - 分类 - 选择")
                        .put("分类名", category.name)
                        .track();
            }
        });
        mCategoryCoverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideCategoryPanel();
                // Returning false leaves the touch unconsumed. hide runs for every touch event,
                // but the guard in hideCategoryPanel turns the repeats into no-ops.
                return false;
            }
        });
    }

    @OnClick({R.id.category_btn, R.id.category_all_btn})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.category_all_btn:
                // Resets to the all id and reloads page 0. With a module name of 文章 the tracked
                // event is 悦览 - 文章 - 分类 - 选择, the same name a grid choice produces.
                categoryId = "0";
                mCurrentCategory.setText("全部");
                selectCategoryView(view);
                loadPage(false, categoryId, 0);
                hideCategoryPanel();
                //全部分类 埋点
                newEvent("悦览 - " + getModuleName() + " - 分类 - 选择")
                        .put("分类名", "全部")
                        .track();
                break;
            case R.id.category_btn:
                toggleCategoryPanel();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setCategories(ArrayList<ReadCategory> categories) {
        this.categories = categories;

        // The list is kept so that later panel openings skip loading. Passing null leaves
        // categories null, and the next opening requests them again.
        categoryAdapter.setNewData(categories);
    }

    private void toggleCategoryPanel() {
        // isShown stays true while the hide slide is running, because GONE is set only when it
        // ends. A tap during the slide calls hide again, and the guard ignores it.
        if (mCategoryLayout.isShown()) {//闭合分类窗口
            hideCategoryPanel();
        } else {//展开分类窗口
            showCategoryPanel();
        }
    }

    private void hideCategoryPanel() {
        if (categoryPanelHidden) {
            return;//避免重复执行收起动画
        }
        categoryPanelHidden = true;
        // Slides the layout 600 px up over 400 ms and sets it to GONE only when the slide ends.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -600);
        translate.setDuration(400);//间隔时间。
        translate.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCategoryLayout.setVisibility(View.GONE);//设置gone。
            }
        });
        mCategoryLayout.startAnimation(translate);
        // The backdrop fades out at the same time. fillAfter keeps it transparent until
        // onAnimationEnd hides it and stops it taking clicks.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(400);
        //动画完成后不回到原始状态。
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCategoryView.setVisibility(View.GONE);
                mCategoryView.setClickable(false);
                mCategoryCoverView.setVisibility(View.GONE);
            }
        });

        mCategoryView.startAnimation(alpha);
    }

    private void showCategoryPanel() {
        categoryPanelHidden = false;
        newEvent("悦览 - " + getModuleName() + " - 选择分类 - 显示").track();
        mCategoryView.setVisibility(View.VISIBLE);
        mCategoryView.setClickable(true);
        mCategoryCoverView.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(400);
        mCategoryCoverView.startAnimation(alpha);
        // 选择按钮
        mCategoryLayout.setVisibility(View.VISIBLE);
        TranslateAnimation translate = new TranslateAnimation(0, 0, -600, 0);
        translate.setDuration(400);
        // Drops any animation still running on the layout before the slide in from 600 px above
        // begins.
        mCategoryLayout.clearAnimation();
        mCategoryLayout.startAnimation(translate);
        //加载分类
        ensureCategoriesLoaded();
    }

    private void selectCategoryView(View view) {
        // Unselects and restyles the previous control before selecting the new one, so at most one
        // control shows the filled style. A view that is not a TextView leaves the selection
        // unchanged.
        if (view instanceof TextView) {
            if (selectedCategoryView != null) {
                selectedCategoryView.setSelected(false);
                selectedCategoryView.setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);
                selectedCategoryView.setTextColor(getResources().getColor(R.color.main_red));
            }
            selectedCategoryView = (TextView) view;
            selectedCategoryView.setSelected(true);
            selectedCategoryView.setBackgroundResource(R.drawable.selector_round_corner_red_background);
            selectedCategoryView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void ensureCategoriesLoaded() {
        if (categories == null) {
            loadCategories();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        loadPage(true, categoryId, 0);//refresh
    }

    @Override
    public void scrollToTopAndRefresh() {
        // The panel closes even when the tab is hidden or has no list; only the scroll and the
        // refresh are skipped in that case.
        if (mCategoryLayout.isShown()) {
            hideCategoryPanel();
        }
        if (!getUserVisibleHint() || getRecyclerView() == null) {
            return;
        }
        getRecyclerView().smoothScrollToPosition(0);
        setRefreshing(true);
        // The refresh waits 500 ms so the smooth scroll can run first. It then goes through
        // onRefresh as a refresh of page 0 in the current category.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReadBaseFragment.this.onRefresh();
            }
        }, 500);
    }

    /**
     * Subclasses start the request here. refresh tells a pull or tap-to-top apart from a first
     * load or a category change.
     */
    abstract void loadPage(boolean refresh, String categoryId, int pageIndex);

    abstract void loadCategories();

    abstract String getModuleName();

    /**
     * 为GridView的每一行统一加上下分隔线
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private int verticalSpacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.verticalSpacing = verticalSpacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the position modulo the span count. RecyclerView passes outRect
            // zeroed, so any side not set here stays 0.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 15 and 5 columns, the outer cells get 15 on the outer side and 3 on
                // the inner side, so the edges also get the full gap. Every row also gets bottom
                // spacing, and the first row gets top spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing; // item bottom
            } else {
                // With spacing 15 and 5 columns, column 0 gets left 0 and right 12, column 1 gets
                // 3 and 9, and column 4 gets 12 and 0. Each cell gives up 12 px in total, and
                // neighbouring cells sit 15 apart.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = verticalSpacing; // item top
                }
            }
        }
    }
}
