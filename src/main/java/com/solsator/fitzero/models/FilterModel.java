/*
 * Holds the equipment, muscle and level option lists and turns them into a Filter, a map from
 * filter type to the chosen option. getFilter builds that Filter once, seeding each type with the
 * first item of its list, and later calls return the same object. FilterType finds its int
 * constants and their default texts by reflection over its public fields. LimitFilterItem decides
 * from a numeric id and a per-subclass threshold whether an option means no limit.
 * Filter.isFilterNoLimit stays true while no selected LimitFilterItem has a real id.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterModel {

	private List<EquipmentsEntity> equipments;
	private List<MusclesEntity> muscles;
	private List<LevelEntity> levels;
	
	/**
	 * Created lazily by initFilterCondition and null until the first getFilter call.
	 */
	private Filter mFilter;

	public Filter getFilter() {
		initFilterCondition();
		return mFilter;
	}

	private void initFilterCondition() {
		// Only the first call seeds defaults, so conditions set on the returned Filter afterwards
		// survive later getFilter calls.
		if (mFilter == null) {
			mFilter = new Filter();
			
			// Each entity class reports its own type, so the three lists fill distinct keys and
			// their order does not matter.
			initCondition(equipments);
			initCondition(levels);
			initCondition(muscles);
		}
	}

	private void initCondition(List<? extends FilterItem> list) {
		// A null or empty list leaves that type without a condition, so Filter.getCondition
		// returns null for it.
		if (list != null && !list.isEmpty()) {
			mFilter.setCondition(list.get(0));
		}
	}

	/**
	 * @see FilterType
	 */
	public List<? extends FilterItem> getFilterItems(int filterType) {
		List<? extends FilterItem> items = null;
		
		switch (filterType) {
		case FilterType.EQUIPMENT:
			items = equipments;
			break;
			
		case FilterType.LEVEL:
			items = levels;
			break;
			
		case FilterType.MUSCLE:
			items = muscles;
			break;

		// Unknown types fall through and return null.
		default:
			break;
		}
		
		return items;
	}

	public static final class FilterType {

		public @interface FilterTypeValue {
		}

		@Retention(RetentionPolicy.RUNTIME)
		public @interface FilterTypeDefaultText {
			String value() default "";
		}

		private static List<Integer> values;
		private static Map<Integer, String> defaultTextsMap;

		@FilterTypeDefaultText("不限器械")
		public static final int EQUIPMENT = 0;

		@FilterTypeDefaultText("不限部位")
		public static final int MUSCLE = 1;

		@FilterTypeDefaultText("不限难度")
		public static final int LEVEL = 2;

		public static List<Integer> getAllTypeValue() {
			// Both caches are built together on the first call and reused afterwards.
			if (values == null || defaultTextsMap == null) {
				// getFields returns only public fields, here EQUIPMENT, MUSCLE and LEVEL, which
				// gives sorted values [0, 1, 2].
				Field[] fields = FilterType.class.getFields();

				values = new ArrayList<Integer>(fields.length);
				defaultTextsMap = new HashMap<>(fields.length);

				for (Field field : fields) {
					// -1 marks a field whose value could not be read, and such a field adds
					// neither a value nor a text.
					int value = -1;
					String defaultText = null;

					try {
						value = field.getInt(null);

						FilterTypeDefaultText annotation = field.getAnnotation(FilterTypeDefaultText.class);
						if (annotation != null) {
							defaultText = annotation.value();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (value != -1) {
						values.add(value);
					}
					
					// A field without the annotation, or with an empty text, gets a value but no
					// map entry.
					if (value != -1 && !TextUtils.isEmpty(defaultText)) {
						defaultTextsMap.put(value, defaultText);
					}
				}

				Collections.sort(values);
			}

			return values;
		}

		public static String getDefaultText(int filterType) {
			if (defaultTextsMap == null) {
				getAllTypeValue();
			}
			
			// Returns null for a type that has no default text, since Map.get yields null for a
			// missing key.
			return defaultTextsMap == null ? "" : defaultTextsMap.get(filterType);
		}
	}
	
	public interface FilterItem {
		int getFilterType();

		String getId();

		String getText();
	}

	public static abstract class LimitFilterItem implements FilterItem {
		private String id; // null is 全部
		private String text;

		@Override
		public String getId() {
			// An id counted as no limit is reported as null.
			return isNoLimitId() ? null : id;
		}

		public int getThreshold() {
			return 0;
		}

		/**
		 * id 小于等于 threshold 的都默认为全部
		 */
		public boolean isNoLimitId() {
			// A null or empty id counts as no limit, and a non-numeric id counts as a real option.
			// With the default threshold 0, id "0" is no limit and "3" is not.
			boolean noLimitId = true;
			
			if (!TextUtils.isEmpty(id)) {
				try {
					noLimitId = Integer.valueOf(id) <= getThreshold();
				} catch (NumberFormatException e) {
					noLimitId = false;
				}
			}
			
			return noLimitId;
		}
		
		@Override
		public String getText() {
			return text;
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

			if (text != null) {
				return text.equals(that.text);
			} else {
				return that.text == null;
			}
		}
		
		@Override
		public int hashCode() {
			return text != null ? text.hashCode() : 0;
		}
	}
	
	public static class Filter {
		private Map<Integer, FilterItem> mFilterItemMap;

		public Filter() {
			// The field count is only a capacity hint for the map.
			int initialCapacity = FilterType.class.getDeclaredFields().length;
			mFilterItemMap = new HashMap<>(initialCapacity);
		}

		public void setCondition(FilterItem filterItem) {
			if (filterItem != null) {
				// Keyed by the item's type, so a new item replaces the earlier one of the same
				// type.
				mFilterItemMap.put(filterItem.getFilterType(), filterItem);
			}
		}

		public FilterItem getCondition(@FilterType.FilterTypeValue int filterId) {
			if (mFilterItemMap.isEmpty() || !mFilterItemMap.containsKey(filterId)) {
				return null;
			} else {
				return mFilterItemMap.get(filterId);
			}
		}

		public boolean isFilterNoLimit() {
			boolean isNoLimit = true;

			// An empty map, or one holding only no-limit items or items that are not
			// LimitFilterItem, yields true.
			for (int filterId : mFilterItemMap.keySet()) {
				FilterItem item = mFilterItemMap.get(filterId);
				if (item instanceof LimitFilterItem && !((LimitFilterItem) item).isNoLimitId()) {
					isNoLimit = false;
					break;
				}
			}

			return isNoLimit;
		}
	}

	public static class EquipmentsEntity extends LimitFilterItem {
		
		@Override
		public int getFilterType() {
			return FilterType.EQUIPMENT;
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
		 * With threshold -1, id "0" counts as a real level and only negative ids mean no limit.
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

}
