/*
 * Keeps the three option lists (muscles, levels, equipment) and a Filter that records one chosen
 * item for each filter type. getFilter builds the Filter on its first call and seeds it with the
 * first item of each non-empty list; later calls return the same instance, so changes to it
 * persist. FilterType reads its own int constants and their default-text annotations by reflection
 * and caches them in static fields. LimitFilterItem counts an item as "no limit" when its id is
 * empty or is a number at or below a threshold; getId, setEnable and Filter.isFilterNoLimit all
 * depend on that test.
 */
package com.solsator.fitzero.data.bean.vo;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选器所有可能用到的参数数据以及当前根据参数配置的所有筛选条件
 */
public class FilterModel {

    private List<MusclesEntity> muscles;
    private List<LevelEntity> levels;
    private List<EquipmentsEntity> equipments;
    /**
     * Stays null until getFilter is first called.
     */
    private Filter mFilter;

    /**
     * 返回筛选器成员中当前已设置过的条件{@link Filter}
     */
    public Filter getFilter() {
        //保证mFilter一定有初始值
        initFilterCondition();

        return mFilter;
    }

    /**
     * Seeding happens only once; later calls return early, so they never overwrite selections made
     * on the existing Filter.
     */
    private void initFilterCondition() {
        if (mFilter == null) {
            mFilter = new Filter();
        } else {
            return;
        }

        initCondition(equipments);
        initCondition(levels);
        initCondition(muscles);
    }

    /**
     * The list's first item becomes the default selection for that item's type; a null or empty
     * list leaves that type without a condition.
     */
    private void initCondition(List<? extends FilterItem> items) {
        if (items == null || items.isEmpty()) { return; }

        mFilter.setCondition(items.get(0));
    }

    /**
     * 返回所有筛选条件参数列表
     */
    public List<? extends FilterItem> getFilterItems(@FilterType.FilterTypeValue int type) {
        // An unknown type, or a list that was never filled, yields null.
        List<? extends FilterItem> filterItems = null;

        switch (type) {
            case FilterType.MUSCLE:
                filterItems = muscles;
                break;
            case FilterType.LEVEL:
                filterItems = levels;
                break;
            case FilterType.EQUIPMENT:
                filterItems = equipments;
                break;
        }

        return filterItems;
    }

    public static final class FilterType {
        @FilterTypeDefaultText(value = "不限部位")
        public static final int MUSCLE = 0;
        @FilterTypeDefaultText(value = "不限难度")
        public static final int LEVEL = 1;
        @FilterTypeDefaultText(value = "不限器械")
        public static final int EQUIPMENT = 2;

        // 缓存
        private static List<Integer> values;
        private static Map<Integer, String> defaultTextsMap;

        /**
         * It has no members or meta-annotations, so it only marks parameters and enforces nothing.
         */
        public @interface FilterTypeValue {}

        /**
         * Runtime retention is required because getAllTypeValue reads this annotation by
         * reflection.
         */
        @Retention(RetentionPolicy.RUNTIME)
        public @interface FilterTypeDefaultText {
            String value() default "";
        }

        /**
         * 从FilterType的所有的type
         */
        public static List<Integer> getAllTypeValue() {
            // getFields returns only public fields, so here just the three int constants; the
            // private caches are excluded.
            if (values == null || defaultTextsMap == null) {
                Field[] fields = FilterType.class.getFields();
                int count = fields.length;

                values = new ArrayList<>(count);
                defaultTextsMap = new HashMap<>(count);

                int value;
                String defaultText;
                for (int i = 0; i < count; i++) {
                    // -1 is the "unreadable" marker; a field that can't be read as an int throws
                    // inside the try and is skipped.
                    value = -1;
                    defaultText = null;
                    try {
                        value = (int) fields[i].get(null);
                        FilterTypeDefaultText defaultTextAnn
                                = fields[i].getAnnotation(FilterTypeDefaultText.class);
                        if (defaultTextAnn != null) {
                            defaultText = defaultTextAnn.value();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (value != -1) {
                        values.add(value);
                    }

                    if (value != -1 && !TextUtils.isEmpty(defaultText)) {
                        defaultTextsMap.put(value, defaultText);
                    }
                }

                // getFields gives no fixed order, so sorting makes the result 0, 1, 2 every time.
                Collections.sort(values);
            }

            return values;
        }

        /**
         * 根据值获取定义的默认文字
         */
        public static String getDefaultText(@FilterType.FilterTypeValue int type) {
            // Fills the cache on first use.
            if (defaultTextsMap == null) {
                getAllTypeValue();
            }
            String value = "";
            // A type with no annotation text returns null from the map, not the initial empty
            // string.
            if (defaultTextsMap != null) { value = defaultTextsMap.get(type); }

            return value;
        }
    }

    public interface FilterItem {
        String getId();

        int getFilterType();

        String getText();

        boolean isEnable();

        void setEnable(boolean enable);
    }

    /**
     * Items start enabled; equality and hash use only the text and the exact class, ignoring id
     * and enable state.
     */
    public abstract static class LimitFilterItem implements FilterItem {
        private String text;

        private String id;

        private boolean enable;

        {
            enable = true;
        }

        @Override
        public String getId() {
            // A no-limit item reports a null id.
            return isNoLimitId() ? null : id;
        }

        @Override
        public String getText() {
            return text;
        }

        /**
         * With the default of 0, ids "0" and below count as no limit.
         */
        public int getThreshold() { return 0; }

        public boolean isNoLimitId() {
            boolean isNoLimitId = false;
            if (TextUtils.isEmpty(id)) {
                isNoLimitId = true;
            } else {
                try {
                    // Example: with threshold 0, id "0" gives true and "3" gives false; "abc"
                    // throws NumberFormatException, which is ignored, leaving false.
                    isNoLimitId = Integer.valueOf(id) <= getThreshold();
                } catch (NumberFormatException ignored) {
                }
            }

            return isNoLimitId;
        }

        @Override
        public boolean isEnable() {
            return enable;
        }

        @Override
        public void setEnable(boolean enable) {
            // A no-limit item ignores this call and keeps its initial enabled state.
            if (!isNoLimitId()) {
                this.enable = enable;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            LimitFilterItem that = (LimitFilterItem) o;

            return !(text != null ? !text.equals(that.text) : that.text != null);

        }

        @Override
        public int hashCode() {
            return text != null ? text.hashCode() : 0;
        }
    }

    /**
     * 相当于一个申请参数配置的集合，可以设置或者修改对应的设置
     * 设置{@link FilterModel}中提供的{@link FilterItem}
     */
    public static class Filter {

        /**
         * One item per filter type; setting a condition for the same type replaces the earlier
         * one.
         */
        private Map<Integer, FilterItem> mFilterItemMap;

        public Filter() {
            // getDeclaredFields also counts the two private caches, so this value only sizes the
            // map.
            int conditionSize = FilterType.class.getDeclaredFields().length;

            mFilterItemMap = new HashMap<>(conditionSize);
        }

        public void setCondition(FilterItem condition) {
            // A null condition is ignored.
            if (condition != null) {
                mFilterItemMap.put(condition.getFilterType(), condition);
            }
        }

        public FilterItem getCondition(@FilterType.FilterTypeValue int filterType) {
            FilterItem filterItem = null;
            // Returns null when no item has been set for the type.
            if (!mFilterItemMap.isEmpty() && mFilterItemMap.containsKey(filterType)) {
                filterItem = mFilterItemMap.get(filterType);
            }

            return filterItem;
        }

        /**
         * @return true 当前设置的筛选条件都是“不限”
         */
        public boolean isFilterNoLimit() {
            boolean isNoLimit = true;

            FilterItem filterItem;
            // An empty map yields true, and items that are not LimitFilterItem never make the
            // result false.
            for (@FilterType.FilterTypeValue int filterType : mFilterItemMap.keySet()) {
                filterItem = mFilterItemMap.get(filterType);
                if (filterItem instanceof LimitFilterItem &&
                        !((LimitFilterItem) filterItem).isNoLimitId()) {
                    isNoLimit = false;
                    break;
                }
            }

            return isNoLimit;
        }
    }

    public static class MusclesEntity extends LimitFilterItem {

        @Override
        public int getFilterType() {
            return FilterType.MUSCLE;
        }
    }

    public static class LevelEntity extends LimitFilterItem {
        /**
         * With -1, a level id of "0" is a real choice; only an empty id or an id of -1 or below
         * means no limit.
         */
        private static final int NONE_MAX_VALUE = -1;

        @Override
        public int getThreshold() {
            return NONE_MAX_VALUE;
        }

        @Override
        public int getFilterType() {
            return FilterType.LEVEL;
        }
    }

    public static class EquipmentsEntity extends LimitFilterItem {

        @Override
        public int getFilterType() {
            return FilterType.EQUIPMENT;
        }
    }
}
