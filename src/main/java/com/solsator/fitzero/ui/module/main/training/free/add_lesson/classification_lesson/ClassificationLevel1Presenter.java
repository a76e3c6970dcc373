/*
 * Loads one level-1 classification by id and flattens its sub-classifications into one list of
 * sections, each a header row followed by its lesson rows. While collecting, it records two maps
 * between tab indexes and header positions in the flat list. It then delivers everything to the
 * view on the main thread. load resets the tab counter, so each call rebuilds the maps from zero.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson;

import android.util.SparseIntArray;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.LessonSection;
import com.solsator.fitzero.data.network.RepositoryFactory;

import java.util.ArrayList;
import java.util.List;

public class ClassificationLevel1Presenter extends ClassificationLevel1Contract.Presenter {

    private AddSubject.ClassificationLevel1 mClassificationLevel1;
    private int mHeaderPosition;
    private int mTabPosition;

    @Override
    public void load(String id) {
        mTabPosition = 0;

        // 保存 Tab Header 和 RecyclerView Group Header 互相影射的位置的 map
        final SparseIntArray tpToHpMap = new SparseIntArray();
        final SparseIntArray hpToTpMap = new SparseIntArray();

        RepositoryFactory.getTrainingRepo().getClassificationLevel1Detail(id)
                .flatMapIterable(resp -> {
                    // The response is kept in a field because success needs it again after the
                    // stream has been reduced to the flat list.
                    mClassificationLevel1 = resp.getData();
                    return mClassificationLevel1.getClassifications();
                })
                .map(subClassification -> {
                    List<LessonSection> sectionList = new ArrayList<>();

                    List<Lesson> lessonList = subClassification.getLessons();
                    // A sub-classification with null lessons yields no rows, though collect still
                    // gives it a tab index.
                    if (lessonList != null) {
                        sectionList.add(new LessonSection(true, subClassification.getName(), subClassification.getDescription()));

                        int i = 0, size = lessonList.size();
                        for (; i < size; i++) {
                            sectionList.add(new LessonSection(lessonList.get(i)));
                        }
                    }

                    return sectionList;
                })
                .collect(() ->new ArrayList<LessonSection>(), (lessonSections, sectionList) -> {
                    // The header position is the flat list's size before this group is appended.
                    // With groups of 2 and 3 lessons, headers land at 0 and 3, giving the tab map
                    // {0→0, 1→3} and the header map {0→0, 3→1}.
                    mHeaderPosition = lessonSections.size();
                    tpToHpMap.put(mTabPosition, mHeaderPosition);
                    hpToTpMap.put(mHeaderPosition, mTabPosition);
                    mTabPosition++;

                    lessonSections.addAll(sectionList);
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<List<LessonSection>>() {
                    @Override
                    protected void success(List<LessonSection> result) {
                        // The view may have detached while the request ran, so delivery is skipped
                        // when it is null.
                        if (getMvpView() != null) {
                            getMvpView().showContent(mClassificationLevel1,
                                    mClassificationLevel1.getClassifications(),
                                    result,
                                    tpToHpMap,
                                    hpToTpMap);
                        }
                    }
                });
    }
}
