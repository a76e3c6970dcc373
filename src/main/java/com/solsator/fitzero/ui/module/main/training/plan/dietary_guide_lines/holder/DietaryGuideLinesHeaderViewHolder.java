/*
 * Header of the dietary guidance list. onBind fills the plan image, name, description, theory
 * link, notice and tips, then builds one tab per meal. Every tab selection, whether made by the
 * user or by renderMeals, passes through onTabSelected to showMeal. showMeal updates the meal
 * description, feeds the shared DishListAdapter and shows the change-food button only for meals
 * with at least two menus. mSelectedMeal tracks the meal on screen, which getSelectedMeal exposes
 * and updateSelectedMeal redraws.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.ListViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.rebirth.ui.widget.NoScrollListView;
import com.solsator.fitzero.ui.widget.TabTextView;

import java.util.List;

public class DietaryGuideLinesHeaderViewHolder extends BaseHolder<DietaryGuidelines> implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.header_one) public RelativeLayout mHeaderOne;
    @BindView(R.id.tv_change_food) public TextView mTvChangeFood;
    @BindView(R.id.tv_theory) public TextView mTvTheory;

    @BindView(R.id.iv_dietary) ExImageView mIvDietary;
    @BindView(R.id.tv_dietary_name) TextView mTvDietaryName;
    @BindView(R.id.tv_dietary_desc) TextView mTvDietaryDesc;

    @BindView(R.id.tab_food) TabLayout mTabLayout;
    @BindView(R.id.tv_meal_desc) TextView mMealDescTv;
    @BindView(R.id.lv_food_container) NoScrollListView mLvFoodContainer;
    @BindView(R.id.lv_tips) NoScrollListView mLvTips;
    @BindView(R.id.tv_notice) TextView mTvNotice;

    @BindView(R.id.tv_related_read_title)
    TextView mRelatedReadTitle;

    private DietaryGuidelines mDietaryGuidelines;
    /**
     * The meal that isCurrentTimeMeal flags, or the first meal when none is flagged. It is
     * recomputed on every render.
     */
    private DietaryGuidelines.Meal mCurrentTimeMeal;
    /**
     * Created once and reused for every meal; showMeal only swaps its data.
     */
    private DishListAdapter mDishListAdapter;
    private DietaryGuidelines.Meal mSelectedMeal;

    /**
     * Private, so instances come from create(). ButterKnife.bind must run before the listener is
     * added, because mTabLayout is null until then.
     */
    private DietaryGuideLinesHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mTabLayout.addOnTabSelectedListener(this);
        mDishListAdapter = new DishListAdapter();
    }

    public static DietaryGuideLinesHeaderViewHolder create(ViewGroup parent) {

        return new DietaryGuideLinesHeaderViewHolder(createView(parent, R.layout.layout_dietary_guidelines_header));
    }

    public DietaryGuidelines.Meal getSelectedMeal() {
        return mSelectedMeal;
    }

    /**
     * Re-runs showMeal for mSelectedMeal and leaves the tabs untouched. If no meal is selected, it
     * only hides the change-food button.
     */
    public void updateSelectedMeal() {
        showMeal(mSelectedMeal);
    }

    /**
     * Tip rows are plain TextViews built in code rather than inflated. onBind creates a new
     * adapter of this kind each time.
     */
    private class TipListAdapter extends ListViewBaseAdapter<DietaryGuidelines.Tip> {

        @Override
        public ListViewBaseAdapter.BaseViewHolder<DietaryGuidelines.Tip> createViewHolder(ViewGroup parent) {

            TextView view = new TextView(parent.getContext());
            // Text size is 15 in the default scaled-pixel unit, and 5 dp of bottom padding
            // separates the rows.
            view.setTextSize(15f);
            view.setTextColor(parent.getContext().getResources().getColor(R.color.black_1a1a1a));
            view.setPadding(0, 0, 0, DisplayUtils.dp2px(parent.getContext(), 5));

            return new TipViewHolder(view);
        }
    }

    public static class TipViewHolder extends ListViewBaseAdapter.BaseViewHolder<DietaryGuidelines.Tip> {

        public TipViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(DietaryGuidelines.Tip data) {
            if (mItemView instanceof TextView) {
                ((TextView) mItemView).setText(data.getDesc());

                int drawableRes = R.drawable.ic_symbol_wrong;
                // Symbol 1 selects the right icon. Every other value, such as 0 or an unknown
                // code, gets the wrong icon.
                if (data.getSymbol() == 1) {
                    drawableRes = R.drawable.ic_symbol_right;
                }

                Drawable drawable = mItemView.getResources().getDrawable(drawableRes);
                // setCompoundDrawables draws with the drawable's own bounds, so they are first set
                // to its intrinsic size. Without this step the icon would not appear at a visible
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ((TextView) mItemView).setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    private class DishListAdapter extends ListViewBaseAdapter<DietaryGuidelines.Meal.Dish> {

        @Override
        public ListViewBaseAdapter.BaseViewHolder<DietaryGuidelines.Meal.Dish> createViewHolder(ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View dish = inflater.inflate(R.layout.item_dish, parent, false);

            return new ViewHolder(dish);
        }
    }

    public static class ViewHolder extends ListViewBaseAdapter.BaseViewHolder<DietaryGuidelines.Meal.Dish> {

        @BindView(R.id.iv_dish) ExImageView mIvDish;
        @BindView(R.id.tv_dish_name) TextView mTvDishName;
        @BindView(R.id.tv_dish_count) TextView mTvDishCount;
        @BindView(R.id.tv_dish_weight) TextView mTvDishWeight;

        @BindDimen(R.dimen.dimen_5) int mRadius;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(DietaryGuidelines.Meal.Dish data) {
            // The rounding transformation is set before load so it applies to this image request.
            mIvDish.setTransformation(new RoundedTransformation(mItemView.getContext(), mRadius));
            mIvDish.load(ImageType.DIETARY_DISH.formatUrl(data.getImage()));
            mTvDishName.setText(data.getName());
            mTvDishCount.setText(data.getCount());
            mTvDishWeight.setText(data.getWeight());
        }
    }

    @NonNull
    private TabLayout.Tab createCustomTab(String title) {

        TabLayout.Tab tab = mTabLayout.newTab();

        TabTextView textView = new TabTextView(itemView.getContext());
        textView.setTextSize(15.0f);
        textView.setText(title);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tab.setCustomView(textView);

        return tab;
    }

    @Override
    public void onBind(DietaryGuidelines data) {
        itemView.setVisibility(View.VISIBLE);

        this.mDietaryGuidelines = data;
        mIvDietary.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIvDietary.load(data.getImage());
        mTvDietaryName.setText(data.getName());
        mTvDietaryDesc.setText(data.getDesc());

        // The custom section is optional. Its title replaces the text only when non-empty, and its
        // URL is kept as the view's tag. When custom is null, neither text nor tag changes, so
        // values from an earlier bind remain.
        if (data.getCustom() != null) {
            if (!TextUtils.isEmpty(data.getCustom().getTitle())) {
                mTvTheory.setText(data.getCustom().getTitle());
            }

            mTvTheory.setTag(data.getCustom().getUrl());
        }

        mTvNotice.setText(data.getNotice());

        TipListAdapter tipListAdapter = new TipListAdapter();
        tipListAdapter.setData(data.getTips());
        mLvTips.setAdapter(tipListAdapter);

        // This must come after mDietaryGuidelines is assigned, because renderMeals reads the meals
        // from that field.
        renderMeals();

        if (data.getRelatedRead() != null && !data.getRelatedRead().isEmpty()) {
            mRelatedReadTitle.setVisibility(View.VISIBLE);
        } else {
            mRelatedReadTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the meal tabs from scratch. A null or empty list returns right after clearing the
     * tabs, leaving mSelectedMeal and the dish list as they were. Example: with [breakfast, lunch,
     * dinner] and lunch flagged, lunch's tab is selected and lunch is shown. With nothing flagged,
     * breakfast is shown.
     */
    private void renderMeals() {

        mTabLayout.removeAllTabs();

        List<DietaryGuidelines.Meal> mealList = mDietaryGuidelines.getMeals();
        if (mealList == null || mealList.isEmpty()) {
            return;
        }

        mCurrentTimeMeal = null;
        int size = mealList.size();
        for (int i = 0; i < size; i++) {
            DietaryGuidelines.Meal meal = mealList.get(i);
            TabLayout.Tab tab = createCustomTab(meal.getName());
            // The Meal rides on the tab as its tag, and onTabSelected reads it back.
            tab.setTag(meal);
            mTabLayout.addTab(tab);

            // If several meals are flagged, the last one wins, because later iterations overwrite
            // mCurrentTimeMeal and select their own tab.
            if (meal.isCurrentTimeMeal()) {
                mCurrentTimeMeal = meal;
                // select() goes through the listener added in the constructor, so onTabSelected
                // runs for this meal.
                tab.select();
            }
        }

        if (mCurrentTimeMeal == null) {
            mCurrentTimeMeal = mealList.get(0);
        }

        // Assigned explicitly so the outcome does not depend on which listener calls happened
        // during addTab or select.
        mSelectedMeal = mCurrentTimeMeal;
        showMeal(mCurrentTimeMeal);
        mLvFoodContainer.setAdapter(mDishListAdapter);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is set in renderMeals. A tab without one yields null, and showMeal then hides
        // the change-food button.
        mSelectedMeal = (DietaryGuidelines.Meal) tab.getTag();
        showMeal(mSelectedMeal);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Example: a getMenuCount() of 1 hides the change-food button, while 2 or more shows it. A
     * null meal hides it and leaves the description and dishes unchanged.
     */
    private void showMeal(DietaryGuidelines.Meal meal) {

        if (meal != null) {

            mMealDescTv.setText(meal.getDesc());

            mDishListAdapter.setData(meal.getDishes());

            if (meal.getMenuCount() < 2) {
                mTvChangeFood.setVisibility(View.GONE);
            } else {
                mTvChangeFood.setVisibility(View.VISIBLE);
            }

        } else {
            mTvChangeFood.setVisibility(View.GONE);

        }

    }
}
