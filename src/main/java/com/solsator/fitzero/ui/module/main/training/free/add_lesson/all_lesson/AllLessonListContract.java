/*
 * Declares the view side of the all-lessons list. Besides loading and refreshing a lesson list,
 * the view receives the filter model to show in the tab bar and the filters that are still
 * enabled, which can be null.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson;

import com.solsator.fitzero.data.bean.model.EnableFilters;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public interface AllLessonListContract {

    interface View extends LoadRefreshView<List<Lesson>> {
        void onFilterModel(FilterModel filterModel);

        void onFilterEnableChange(EnableFilters enableFilters);
    }
}
