/*
 * Loads the user's enrolled lessons for LoadRefreshPresenter, using the same request for the
 * initial load and for refresh. getEnrolledLessons unwraps the response data and saves the list
 * through TutorialUtils with the activity. It then hands scheduling to RxSchedulers so results
 * reach the view on the main thread.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import android.app.Activity;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TrainingPresenter extends LoadRefreshPresenter<LoadRefreshView<List<Lesson>>, List<Lesson>> {

    private Activity mActivity;

    public TrainingPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected Observable<List<Lesson>> doInitialize() {
        return getEnrolledLessons();
    }

    @Override
    protected Observable<List<Lesson>> doRefresh() {
        return getEnrolledLessons();
    }

    @Override
    protected Observable<List<Lesson>> doLoadMore(int offset) {
        return null;
    }

    private Observable<List<Lesson>> getEnrolledLessons() {
        // doOnNext saves the list before subscribers receive it, so the stored enrolled tutorials
        // match the list the view is about to show.
        return RepositoryFactory.getTrainingRepo().getEnrolledSubjects()
                .map(new Func1<Resp<List<Lesson>>, List<Lesson>>() {
                    @Override
                    public List<Lesson> call(Resp<List<Lesson>> dataResp) {
                        return dataResp.getData();
                    }
                })
                .doOnNext(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> tutorialList) {
                        TutorialUtils.setEnrolledTutorials(mActivity, tutorialList);
                    }
                })
                .compose(RxSchedulers.<List<Lesson>>applyIOToMainThreadSchedulers());
    }

    @Override
    public void detachView() {
        super.detachView();
        // Releases the activity reference once the view is detached.
        mActivity = null;
    }

}
