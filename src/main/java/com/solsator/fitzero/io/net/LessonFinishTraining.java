/*
 * Reports a finished training of a tutorial category to the server and folds the reply into the
 * locally stored user. The constructor already logs an upload event, so building the object counts
 * as an attempt even if it is never sent. On success, UserSession's user gets new punch values,
 * training counters and badges, and is saved. A CategoryEvent carrying both the tutorial and the
 * result is then posted to the main thread. On failure only a tracking event is recorded.
 */
package com.solsator.fitzero.io.net;

import android.os.Parcel;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonFinishTrainingResult;
import com.solsator.fitzero.bean.TrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class LessonFinishTraining extends ApiRequestContent<LessonFinishTrainingResult> {

    /**
     * Every later step reads this: its id and index become request parameters, and its id tags
     * each tracking event.
     */
    private CategoryResult tutorial;

    public LessonFinishTraining(CategoryResult tutorial) {
        this.tutorial = tutorial;
        // tutorial.id is read here, so a null tutorial fails at construction rather than when the
        // request is sent.
        EventTracker.getInstance().trackEventWithId(AppConfig.getContext(), "training_finish_upload", tutorial.id);
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "lesson/finish_training_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("category_id", String.valueOf(tutorial.id));
        params.put("index", String.valueOf(tutorial.index));
    }

    @Override
    public Type getType() {
        return new TypeToken<LessonFinishTrainingResult>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Negative, unlike the positive expiry windows that the list requests in this package
        // return.
        return -1L;
    }

    @Override
    public LessonFinishTrainingResult onSuccessPreparing(LessonFinishTrainingResult result) {
        // The session is updated and saved before the event is posted, so a subscriber that then
        // reads UserSession sees the new counters.
        updateUserInfo(result);
        EventTracker.getInstance().trackEventWithId(AppConfig.getContext(), "training_finish_upload_success", tutorial.id);

        BusUtils.mainThreadPost(new CategoryEvent(tutorial, result));
        return result;
    }

    @Override
    public VolleyError onFailurePreparing(VolleyError error) {
        // Connectivity errors are left out of the failure count. Other Volley errors, such as
        // timeouts or server errors, are tracked.
        if (!(error instanceof NoConnectionError)) {
            EventTracker.getInstance().trackEventWithId(AppConfig.getContext(), "training_finish_upload_fail", tutorial.id);
        }
        return super.onFailurePreparing(error);
    }

    private void updateUserInfo(LessonFinishTrainingResult result) {
        UserResult userResult = UserSession.getUser();
        userResult.punch = result.punch;
        // Stored in whole seconds: 12,345 ms becomes 12 because integer division drops the
        // remainder.
        userResult.punch_at = System.currentTimeMillis() / 1000L;
        if (userResult.training == null) {
            // A fresh, empty Parcel yields a TrainingResult built from no data, which the
            // assignments below then fill. recycle hands the parcel back to the pool.
            Parcel parcel = Parcel.obtain();
            userResult.training = TrainingResult.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        userResult.training.punch = result.punch;
        userResult.training.score = result.score;
        userResult.training.training_count = result.training_count;
        userResult.training.calorie_count = result.calorie_count;
        userResult.training.duration_count = result.duration_count;
        userResult.training.active_count = result.active_count;
        userResult.training.keep_count = result.keep_count;

        if (userResult.badges == null) {
            userResult.badges = new ArrayList<>();
        }
        if (result.badges != null && !result.badges.isEmpty()) {
            // New badges go in front at index 0, in their received order, ahead of existing ones.
            // Badges already held are not checked for, so a repeat is added again.
            userResult.badges.addAll(0, result.badges);
        }

        UserSession.saveUser(userResult);
    }

}
