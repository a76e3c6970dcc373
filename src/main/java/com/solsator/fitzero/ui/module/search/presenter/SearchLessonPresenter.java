/*
 * Lesson search built on SearchPresenter, which handles paging, cancellation and view updates.
 * This class only builds the request with the given page size and offset and turns the response
 * into its lesson list.
 */
package com.solsator.fitzero.ui.module.search.presenter;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.search.error.NoSearchLessonException;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchLessonPresenter extends SearchPresenter<Lesson> {

    /**
     * Response status that takes the special branch below.
     */
    public static final String RECOMMEND_LESSONS = "211";

    @Override
    protected Observable<List<Lesson>> getObservable(String keywords, int limitSize, int offset) {
        return RepositoryFactory.getOtherRepo()
                .searchLesson(keywords, limitSize, offset, true)
                .compose(RxSchedulers.<Resp<SearchResult>>applyIOToMainThreadSchedulers())
                .flatMap(new Func1<Resp<SearchResult>, Observable<List<Lesson>>>() {
                    @Override
                    public Observable<List<Lesson>> call(Resp<SearchResult> resp) {
                        // For this status, the lessons in the response go to the view wrapped in a
                        // NoSearchLessonException through showError. No lesson list is returned
                        // downstream.
                        if (TextUtils.equals(RECOMMEND_LESSONS, resp.getStatus())) {
                            if (getView() != null) {
                                getView().showError(new NoSearchLessonException(resp.getData().getLesson()));
                            }
                            return null;
                        } else {
                            return Observable.just(resp.getData().getLesson());
                        }
                    }
                });
    }
}
