/*
 * Keeps a locally stored list of recommended lessons as one JSON string in the exit preferences
 * and serves it to an attached view. A read parses that JSON into a Resp using the
 * IO-to-main-thread schedulers. Removing one lesson rewrites the stored JSON, or deletes the key
 * once the list is empty, while removing all deletes it at once. Results reach the view through
 * onRecommendLessons only while a view is set between attachView and detachView.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RecommendLessonsPresenter implements RecommendLessonContract.Presenter {

    /**
     * Preference key holding the JSON of a Resp that wraps the lesson list.
     */
    private static final String KEY = "recommend_lessons";

    private RecommendLessonContract.View mView;

    // 本地是否保存了版本不低于1的推荐课程json
    public static boolean hasRecommendLessons() {
        // A missing version reads as 0 and fails; all three checks must pass, so version 1 with an
        // empty stored string still returns false.
        int jsonVersion = PreferencesUtils.getExitRemovePreferences().getInt("recommend_lessons_version", 0);
        if (jsonVersion >= 1
                && PreferencesUtils.getExitRemovePreferences().containsKey(KEY)
                && !TextUtils.isEmpty(PreferencesUtils.getExitRemovePreferences().getString(KEY))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getRecommendLessons() {
        queryRecommendLessons()
                .subscribe(new ActionOnSubscriber<Resp<List<Lesson>>>() {
                    @Override
                    protected void success(Resp<List<Lesson>> result) {
                        if (mView != null) {
                            mView.onRecommendLessons(result.getData());
                        }
                    }
                });
    }

    private Observable<Resp<List<Lesson>>> queryRecommendLessons() {
        return Observable.just(KEY)
                .map(new Func1<String, Resp<List<Lesson>>>() {
                    @Override
                    public Resp<List<Lesson>> call(String key) {
                        Resp<List<Lesson>> resp = null;
                        // The read and parse sit inside map so they run under the schedulers
                        // applied by compose below.
                        String value = PreferencesUtils.getExitRemovePreferences().getString(key);
                        resp = GsonUtils.fromJson(value, new TypeToken<Resp<List<Lesson>>>() {}.getType());
                        return resp;
                    }
                })
                .compose(RxSchedulers.<Resp<List<Lesson>>>applyIOToMainThreadSchedulers());
    }

    @Override
    public void removeLesson(final String lessonId) {
        queryRecommendLessons()
                .map(new Func1<Resp<List<Lesson>>, List<Lesson>>() {
                    @Override
                    public List<Lesson> call(Resp<List<Lesson>> listResp) {
                        List<Lesson> lessons = filterLessons(listResp, lessonId);
                        // An empty list deletes the key instead of storing an empty array, which
                        // also makes hasRecommendLessons return false.
                        if (lessons == null || lessons.isEmpty()) {
                            PreferencesUtils.getExitRemovePreferences().removeKey(KEY);
                        } else {
                            // The filtered list replaces only the data, so the other fields of the
                            // stored Resp are written back as they were.
                            listResp.setData(lessons);
                            String value = GsonUtils.toJson(listResp);
                            PreferencesUtils.getExitRemovePreferences().putStringImmediately(KEY, value);
                        }
                        return lessons;
                    }
                })
                .compose(RxSchedulers.<List<Lesson>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<List<Lesson>>() {
                    @Override
                    protected void success(List<Lesson> result) {
                        if (mView != null) {
                            mView.onRecommendLessons(result);
                        }
                    }
                });
    }

    @Nullable
    private List<Lesson> filterLessons(Resp<List<Lesson>> listResp, String lessonId) {
        if (listResp == null) {
            return null;
        }

        List<Lesson> lessons = listResp.getData();
        if (lessons == null || lessons.isEmpty()) {
            return lessons;
        }

        int index = -1;
        for (int i = 0, size = lessons.size(); i < size; i++) {
            // Ids are compared as strings, so lessonId "42" matches a lesson whose getId() is 42;
            // only the first match is taken, and an unknown id leaves the list unchanged.
            if (TextUtils.equals(String.valueOf(lessons.get(i).getId()), lessonId)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            // Removes by position, in place, from the list held inside listResp.
            lessons.remove(index);
        }
        return lessons;
    }

    @Override
    public void removeAll() {
        // Runs on the calling thread and reports null to the view, not an empty list.
        PreferencesUtils.getExitRemovePreferences().removeKey(KEY);
        if (mView != null) {
            mView.onRecommendLessons(null);
        }
    }

    @Override
    public void attachView(RecommendLessonContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Later results find no view and are dropped by the null checks.
        mView = null;
    }

}
