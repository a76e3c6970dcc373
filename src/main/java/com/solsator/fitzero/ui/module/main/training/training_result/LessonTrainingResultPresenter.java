/*
 * Sends a finished lesson's results to the server and records a punch, keeping the cached
 * logged-in user in step with each reply. upload and punch follow the same path: return with no
 * attached view, fail at once without network, and ignore a call while the same request is
 * running. Otherwise they show loading and run the request through a map step that updates
 * LoggedInUser, then report to the view. A separate flag per request blocks repeats and is reset
 * when the stream ends. Both subscriptions go into one CompositeSubscription that detachView
 * cancels.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.TrainingResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class LessonTrainingResultPresenter implements UploadLessonTrainingResultContract.Presenter {

  /**
   * Null when no view is attached; every view call below checks it, since detachView clears it
   * while requests may still finish.
   */
  private UploadLessonTrainingResultContract.View mView;

  /**
   * Holds both kinds of request subscription so detachView can cancel them together; once
   * unsubscribed, a CompositeSubscription cancels anything added later at once, so a detached
   * presenter starts no new requests.
   */
  private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

  /**
   * Each flag is set just before its request starts and cleared in doAfterTerminate, so it stays
   * true from the first call until the request succeeds or fails.
   */
  private boolean mIsUploading;
  private boolean mIsPunching;

  @Override public void upload(final CustomPunchVO data) {
    if (mView == null) {
      return;
    }

    // 无网络直接回调失败
    if (!NetworkUtils.getInstance(GlobalConfig.getContext()).isNetworkConnected()) {
      mView.onUploadFailed(new UnknownHostException());
      return;
    }

    // 正在上传, 不允许重复上传
    if (mIsUploading) {
      return;
    }

    mIsUploading = true;

    mView.showLoading();

    // defer waits until the chain is subscribed before calling finishTraining, so the request and
    // its argument reading happen under the subscription set up by the compose step below.
    Subscription subscription = Observable.defer(new Func0<Observable<Resp<LessonFinishTrainingResult>>>() {
      @Override
      public Observable<Resp<LessonFinishTrainingResult>> call() {
        return finishTraining(data);
      }
    }).map(new Func1<Resp<LessonFinishTrainingResult>, LessonFinishTrainingResult>() {
      @Override public LessonFinishTrainingResult call(Resp<LessonFinishTrainingResult> resultResp) {
        LessonFinishTrainingResult result = resultResp.getData();
        updateUserInfo(result);
        return result;
      }
    }).compose(RxSchedulers.<LessonFinishTrainingResult>applyIOToMainThreadSchedulers())
      .doAfterTerminate(new Action0() {
        @Override
        public void call() {
          mIsUploading = false;

          if (mView != null) {
            mView.dismissLoading();
          }
        }
      })
      .subscribe(new ApiSubscriber<LessonFinishTrainingResult>() {
        @Override
        public void onSuccess(LessonFinishTrainingResult result) {
          // Bus events are posted before the view is told, so listeners elsewhere learn of the
          // finished lesson even if no view remains attached.
          Lesson lesson = data.getLesson();
          BusUtils.mainThreadPost(new CategoryEvent(lesson, result));
          if (lesson.isPlanLesson()) {
            BusUtils.mainThreadPost(new TrainingPlanEvent(11));
          }
          if (mView != null) {
            mView.onUploadSuccess(result);
          }
        }

        @Override
        public void onFailure(RequestException exception) {
          if (mView != null) {
            mView.onUploadFailed(exception);
          }
        }

        @Override
        protected boolean isShowNetErrorToast(RequestException exception) {
          return false;
        }
      });

    mCompositeSubscription.add(subscription);
  }

  /**
   * Builds the finish request. Plan id and plan index are sent only for a plan lesson that is not
   * a warm-up; otherwise both stay null. The duration goes from minutes to seconds, e.g. 25
   * minutes becomes 1500.
   */
  private Observable<Resp<LessonFinishTrainingResult>> finishTraining(CustomPunchVO data) {
    String planId = null;
    String planIndex = null;
    Lesson lesson = data.getLesson();
    if (!lesson.isWarmUp() && lesson.isPlanLesson()) {
      planId = String.valueOf(lesson.getPlanId());
      planIndex = String.valueOf(lesson.getIndex());
    }
    return RepositoryFactory.getTrainingRepo().finishTraining(planId, planIndex, lesson.getId(),
      data.getTrainingCalories(),
      TimeUnit.MINUTES.toSeconds(data.getTrainingDurationMinute()),
      data.getExperience(),
      data.getActionsCount(),
      data.getTrainingActionsResultJson(),
      data.getPreTrainingShareToken());
  }

  /**
   * Copies the server's training totals into the cached user and saves it. A missing training
   * block or badge list is created first. New badges are inserted at position 0 in their server
   * order, so existing [A, B] plus new [C, D] gives [C, D, A, B].
   */
  private void updateUserInfo(LessonFinishTrainingResult lessonFinishTrainingResult) {
    UserResult userResult = LoggedInUser.getUserInfo();
    if (userResult.training == null) {
      userResult.training = new TrainingResult();
    }
    userResult.training.punch = lessonFinishTrainingResult.punch;
    userResult.training.score = lessonFinishTrainingResult.score;
    userResult.training.training_count = lessonFinishTrainingResult.training_count;
    userResult.training.setTotalCalorieCount(lessonFinishTrainingResult.calorie_count);
    userResult.training.setTotalDurationCount(lessonFinishTrainingResult.duration_count);
    userResult.training.keep_count = lessonFinishTrainingResult.keep_count;

    if (userResult.badges == null) {
      userResult.badges = new ArrayList<>();
    }

    if (lessonFinishTrainingResult.badges != null && !lessonFinishTrainingResult.badges.isEmpty()) {
      userResult.badges.addAll(0, lessonFinishTrainingResult.badges);
    }

    LoggedInUser.setUserInfo(userResult);
  }

  @Override public void punch() {
    if (mView == null) {
      return;
    }

    // 无网络直接回调失败
    if (!NetworkUtils.getInstance(GlobalConfig.getContext()).isNetworkConnected()) {
      mView.onPunchFailed(new UnknownHostException());
      return;
    }

    // 正在打卡, 不允许重复打卡
    if (mIsPunching) {
      return;
    }

    mIsPunching = true;

    mView.showLoading();

    // The map step stores the punch time in whole seconds, e.g. 5999 ms becomes 5, and copies the
    // punch total into both the user and its training block. With no cached user nothing is saved,
    // but the result still passes on.
    Subscription subscription = RepositoryFactory.getPunchRepo().punch()
      .map(new Func1<Resp<NewPunchResult>, NewPunchResult>() {
        @Override public NewPunchResult call(Resp<NewPunchResult> newPunchResultResp) {
          NewPunchResult punchResult = newPunchResultResp.getData();
          UserResult userResult = LoggedInUser.getUserInfo();
          if (userResult != null) {
            userResult.punch_at = System.currentTimeMillis() / 1000;
            userResult.punch = punchResult.getPunchTotal();
            if (userResult.training == null) {
              userResult.training = new TrainingResult();
            }
            userResult.training.punch = userResult.punch;
            userResult.training.active_count = punchResult.getActiveCount();
            userResult.training.keep_count = punchResult.getKeepCount();

            LoggedInUser.setUserInfo(userResult);
          }
          return punchResult;
        }
      })
      .compose(RxSchedulers.<NewPunchResult>applyIOToMainThreadSchedulers())
      .doAfterTerminate(new Action0() {
        @Override public void call() {
          mIsPunching = false;
          if (mView != null) {
            mView.dismissLoading();
          }
        }
      })
      .subscribe(new ApiSubscriber<NewPunchResult>() {

        @Override public void onSuccess(NewPunchResult punchResult) {
          BusUtils.mainThreadPost(PunchStateChangeEvent.createPunchSuccessEvent(punchResult));
          if (mView != null) {
            mView.onPunchSuccess(punchResult);
          }
        }

        @Override public void onFailure(RequestException exception) {
          // The base ApiSubscriber failure handling runs first, then the view is told.
          super.onFailure(exception);

          if (mView != null) {
            mView.onPunchFailed(exception);
          }
        }

        @Override
        protected boolean isShowNetErrorToast(RequestException exception) {
          return false;
        }
      });

    mCompositeSubscription.add(subscription);
  }

  /**
   * Only stores the reference; the CompositeSubscription is not renewed here.
   */
  @Override public void attachView(UploadLessonTrainingResultContract.View view) {
    mView = view;
  }

  /**
   * The view is cleared first so callbacks still in flight skip it; then both kinds of request are
   * cancelled.
   */
  @Override public void detachView() {
    mView = null;

    if (mCompositeSubscription != null) {
      mCompositeSubscription.unsubscribe();
    }
  }
}
