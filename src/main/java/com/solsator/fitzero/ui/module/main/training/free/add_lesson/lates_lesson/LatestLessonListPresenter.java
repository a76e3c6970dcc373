/*
 * Supplies the latest-lessons list. Initialize and refresh both issue the same latest-lessons
 * request and unwrap the response body into a lesson list.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LatestLessonListPresenter extends LoadRefreshPresenter<LoadRefreshView<List<Lesson>>, List<Lesson>> {

    @Override
    protected Observable<List<Lesson>> doInitialize() {
        return loadLatestCategoryList();
    }

    @Override
    protected Observable<List<Lesson>> doRefresh() {
        return loadLatestCategoryList();
    }

    @Override
    protected Observable<List<Lesson>> doLoadMore(int offset) {
        return null;
    }

    public Observable<List<Lesson>> loadLatestCategoryList() {
        return RepositoryFactory.getTrainingRepo().getLatestLessons()
                .compose(RxSchedulers.<Resp<List<Lesson>>>applyIOToMainThreadSchedulers())
                .map(new Func1<Resp<List<Lesson>>, List<Lesson>>() {
                    @Override
                    public List<Lesson> call(Resp<List<Lesson>> lessonsResp) {
                        return lessonsResp.getData();
                    }
                });
    }
}
