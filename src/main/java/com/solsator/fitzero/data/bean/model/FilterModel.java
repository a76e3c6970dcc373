/*
 * Holds the equipment, muscle and level options for a filter, along with the current selection.
 * getFilter creates a Filter lazily, once, and preselects the first item of each non-empty list.
 * The Filter keeps at most one item per filter type. FilterType reads its public int constants and
 * their FilterTypeDefaultText labels by reflection into static caches. LimitFilterItem uses its id
 * and a per-class threshold to decide whether an item means no limit.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterModel  {


    private List<EquipmentsEntity> equipments;
    private List<MusclesEntity> muscles;
    private List<LevelEntity> levels;

    private Filter mFilter;

    public Filter getFilter() {
        initFilterCondition();
        return mFilter;
    }

    /**
     * Runs only while mFilter is null. The first getFilter call seeds the defaults, and later
     * calls return that same Filter, including any changes a caller made to it.
     */
    private void initFilterCondition() {
        if(mFilter == null) {
            mFilter = new Filter();
            //设置初始化筛选过滤的条件, note：这里会默认选中当前列表的第一条数据
            initCondition(equipments);
            initCondition(levels);
            initCondition(muscles);
        }
    }

    private void initCondition(List<? extends FilterItem> list){
        if(list != null && list.isEmpty() == false){
            mFilter.setCondition(list.get(0));
        }
    }

    /**
     * Returns the list for the given type. It returns null for a type outside the three constants,
     * for example 3, or for a list the response did not include.
     */
    public List<? extends FilterItem> getFilterItems(final int type){

        List<? extends FilterItem> filterItems = null;
        switch (type){
            case FilterType.EQUIPMENT://健身器械
            {
                filterItems = equipments;
                break;
            }
            case FilterType.MUSCLE://部位
            {
                filterItems = muscles;
                break;
            }
            case FilterType.LEVEL://难度
            {
                filterItems = levels;
                break;
            }
            default:
            {
                break;
            }
        }

        return filterItems;
    }

    public static class Filter {
        private Map<Integer, FilterItem> mFilterItemMap;

        public Filter(){
            // getDeclaredFields counts every field FilterType declares, the two private caches
            // included. The capacity is therefore larger than the three type keys; it only sizes
            // the map.
            int capacity = FilterType.class.getDeclaredFields().length;
            mFilterItemMap = new HashMap<>(capacity);
        }

        /**
         * Keyed by the item's filter type, so setting a second equipment item replaces the first.
         * A null item is ignored.
         */
        public void setCondition(FilterItem filterItem){
            if(filterItem != null){
              mFilterItemMap.put(filterItem.getFilterType(), filterItem);
            }
        }

        /**
         * Returns null when no item of that type has been set.
         */
        public FilterItem getCondition(final @FilterType.FilterTypeValue int filterType){
            FilterItem filterItem = null;
            if(mFilterItemMap.isEmpty() == false && mFilterItemMap.containsKey(filterType)){
                filterItem = mFilterItemMap.get(filterType);
            }
            return filterItem;
        }

        /**
         * True when the map is empty or every LimitFilterItem in it is a no-limit item. Items that
         * are not a LimitFilterItem never make it false.
         */
        public boolean isFilterNoLimit(){

            Set<Integer> keys = mFilterItemMap.keySet();
            boolean filterNoLimit = true;
            for (int key : keys){
                FilterItem filterItem = mFilterItemMap.get(key);
                if(filterItem instanceof LimitFilterItem && ((LimitFilterItem) filterItem).isNoLimitId() == false){
                    filterNoLimit = false;
                    break;
                }
            }

            return filterNoLimit;
        }
    }

    public final static class FilterType {


        @Retention(RetentionPolicy.RUNTIME)
        public @interface FilterTypeDefaultText{
            public String value() default "";
        }

        public @interface FilterTypeValue{}

        @FilterTypeDefaultText(value = "不限器械")
        public final static int EQUIPMENT = 0;//健身器械

        @FilterTypeDefaultText(value = "不限部位")
        public final static int MUSCLE = 1;//部位

        @FilterTypeDefaultText(value = "不限难度")
        public final static int LEVEL = 2;//难度

        //缓存所有定义的整型常量
        private static List<Integer> values;

        //缓存所有FilterTypeValue与默认值的集合信息
        private static Map<Integer, String> defaultTextsMap;

        public static List<Integer> getAllTypeValue(){

            if(values == null || defaultTextsMap == null){

                // getFields returns only public fields. The private caches and the nested
                // annotation types are skipped, and the three int constants are read.
                Field[] fields = FilterType.class.getFields();

                int length = fields.length;

                values = new ArrayList<>(length);//非null, 即使是empty,也比是null好，因为empty是一个有效的值；
                defaultTextsMap = new HashMap<>(length);

                for (int i = 0; i < length; i++) {
                    // -1 acts as a "not read" marker. A field whose get or int cast fails keeps it
                    // and is skipped, which means a constant whose value is -1 would also be
                    // dropped.
                    int value = -1;
                    String defaultText = null;
                    try {
                        value = (int) fields[i].get(null);
                        FilterTypeDefaultText annotation = fields[i].getAnnotation(FilterTypeDefaultText.class);
                        if(annotation != null){
                            defaultText = annotation.value();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(value != -1){
                        values.add(value);
                    }

                    // Only constants with a non-empty label enter the map. With the constants
                    // shown, it maps 0, 1 and 2 to their labels.
                    if(value != -1 && TextUtils.isEmpty(defaultText) == false){
                        defaultTextsMap.put(value, defaultText);
                    }
                }

                // Sorting makes the order independent of reflection order, giving [0, 1, 2] here.
                Collections.sort(values);
            }

            return values;
        }

        public static String getDefaultText(int filterType){
            if(defaultTextsMap == null){
                getAllTypeValue();
            }
            // Fills the caches on first use. A type with no label, such as 5, returns null from
            // the map lookup rather than "".
            return defaultTextsMap == null ? "" : defaultTextsMap.get(filterType);
        }
    }

    public interface FilterItem {
        String getId();
        String getText();
        int getFilterType();
    }

    public abstract static class LimitFilterItem implements FilterItem {

        private String id;
        private String text;

        /**
         * Returns null for a no-limit item, so callers cannot tell its raw id apart from an absent
         * one.
         */
        @Override
        public String getId() {
            return isNoLimitId() ? null : id;
        }

        @Override
        public String getText() {
            return text;
        }

        public int getThreshold(){
            return 0;
        }

        /**
         * An empty or null id counts as no limit. A numeric id counts as a limit only when it is
         * above getThreshold(), and a non-numeric id always counts as a limit. With the default
         * threshold 0, "0" means no limit, while "3" and "abc" are both limits.
         */
        public boolean isNoLimitId(){

            boolean noLimit = true;
            if(TextUtils.isEmpty(id) == false){
                try{
                    int intId = Integer.valueOf(id);
                    if(intId > getThreshold()){
                        noLimit = false;
                    }
                }
                catch (NumberFormatException e){
                    noLimit = false;
                }
            }

            return noLimit;
        }

        /**
         * Items are equal when they have the same concrete class and matching texts, both null
         * included. The id is not compared.
         */
        @Override
        public boolean equals(Object o) {

            boolean result = false;
            if(this == o){
                result = true;

            } else if (o != null && getClass() == o.getClass()) {
                LimitFilterItem that = (LimitFilterItem) o;
                if(this.text != null){
                    result = this.text.equals(that.text);
                }else if(that.text == null){
                    result = true;
                }
            }
            return result;
        }

        /**
         * Hashes text only, consistent with equals.
         */
        @Override
        public int hashCode() {
            return text != null ? text.hashCode() : 0;
        }
    }

    /**
     * 所有器械列表请求时返回的实体类
     */
    public static class EquipmentsEntity extends LimitFilterItem {

        @Override
        public int getFilterType() {
            return FilterType.EQUIPMENT;
        }
    }

    /**
     * 所有部位列表请求后的返回实体类
     */
    public static class MusclesEntity extends LimitFilterItem {

        @Override
        public int getFilterType() {
            return FilterType.MUSCLE;
        }
    }

    /**
     * 所有级别的列表返回的实体类
     */
    public static class LevelEntity extends LimitFilterItem{
        /**
         * With the threshold lowered to -1, a level id of "0" counts as a real limit. "-1" or an
         * empty id still means no limit.
         */
        private static final int NONE_MAX_VALUE = -1;

        @Override
        public int getThreshold(){
            return NONE_MAX_VALUE;
        }

        @Override
        public int getFilterType(){
            return FilterType.LEVEL;
        }
    }
}
