/*
 * Pairs a view and a presenter for a classification page: load(id) fetches the data, and the view
 * receives all of it in one showContent call.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson;

import android.util.SparseIntArray;

import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.LessonSection;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface ClassificationLevel1Contract {
    interface ClassificationLevel1View extends MvpView {
        /**
         * The presenter passes the tab-to-header map as headerPosition and the header-to-tab map
         * as tabPosition. courseList is the flattened header-plus-lesson list that those positions
         * index.
         */
        void showContent(
                AddSubject.ClassificationLevel1 classificationLevel1,
                List<AddSubject.SubClassification> classifications,
                List<LessonSection> courseList,
                SparseIntArray headerPosition,
                SparseIntArray tabPosition
        );

    }

    abstract class Presenter extends RxMvpPresenter<ClassificationLevel1View> {
        public abstract void load(String id);

    }
}
