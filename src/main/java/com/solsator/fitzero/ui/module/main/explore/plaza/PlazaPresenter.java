/*
 * Loads the discovery feed and its header content, and decides whether to show "new" reminders on
 * three header entries. Initial load and refresh fetch hot topics, selections and the first feed
 * page together. They push the first two to the view's header through a main-looper handler and
 * return the feed list, and they remember the highest feed id seen for the next refresh. On
 * initial load each reminder is checked against online config and the last viewed id. Tapping an
 * entry stores the current id, so that reminder stops showing.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PlazaPresenter extends FeedTimeLineBasePresenter<PlazaView> {

    public static final String SELECTIONS = "selections";
    public static final String HOT_TOPICS = "hot_topics";
    private static final String MAX_ID = "max_id";

    /**
     * Largest feed id seen by any refresh or initial load, sent as the max id of the next refresh
     * request; it starts at 0.
     */
    private int mMaxId;

    PlazaPresenter() {
        // The field initializers below run before this body even though they are declared after
        // it.
        mPreferences = PreferencesUtils.getExitRemovePreferences();
    }

    private ReminderType mNewChallengeReminder = ReminderType.NewChallenge;
    private ReminderType mNewLossFatReminder = ReminderType.NewLossFatCamp;
    private ReminderType mNewTopicReminder = ReminderType.NewTopics;

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {

        // The reminder checks are subscribed on their own, apart from the returned feed
        // observable, so their result neither delays nor fails the feed load.
        checkNewChallenge();
        checkNewLossFat();
        checkNewTopic();

        return fetchRefreshData(true);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
        return fetchRefreshData(false);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int total, String maxId) {
        return RepositoryFactory.getPlazaRepo().getPlazaFeeds(total, maxId, null)
                .map(Resp::getData);
    }

    private Observable<List<FeedTimeLineItemModelWrapper>> fetchRefreshData(boolean init) {

        // Captured before subscription, so the request sends the value from the previous load, not
        // ids found by this one.
        String tempMaxId = String.valueOf(mMaxId);
        return Observable.zip(
                RepositoryFactory.getPlazaRepo().getHotList(2),
                RepositoryFactory.getPlazaRepo().getPlazaSelections(init),
                RepositoryFactory.getPlazaRepo().getPlazaFeeds(0, "", tempMaxId),
                (arrayListResp, plazaSelectionsResp, listResp) -> {

                    // The combiner may not run on the main thread, so header data goes through the
                    // main-looper handler instead of calling the view directly.
                    Message msg = mHandler.obtainMessage(1);
                    Bundle bundle = new Bundle(2);
                    bundle.putSerializable(SELECTIONS, plazaSelectionsResp.getData());
                    bundle.putSerializable(HOT_TOPICS, arrayListResp.getData());
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);

                    return listResp.getData();
                }
        ).doOnNext(feedTimeLineItemModelWrappers -> {
            for (FeedTimeLineItemModelWrapper wrapper : feedTimeLineItemModelWrappers) {
                // Only ever raises mMaxId, so an empty page or one with older items keeps the
                // previous maximum.
                if (wrapper.getId() > mMaxId) {
                    mMaxId = wrapper.getId();
                }
            }
        });
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view may have detached between sending and handling, and then the header data is
            // dropped.
            if (getView() != null) {
                getView().showHeader(msg.getData());
            }
        }
    };

    private void checkNewChallenge() {
        checkNew(mNewChallengeReminder).subscribe(new ActionOnSubscriber<Boolean>() {
            @Override
            protected void success(Boolean result) {
                if (getView() != null && result) {
                    getView().showNewChallengeReminder();
                }
            }
        });
    }

    private void checkNewLossFat() {
        checkNew(mNewLossFatReminder).subscribe(new ActionOnSubscriber<Boolean>() {
            @Override
            protected void success(Boolean result) {
                if (getView() != null && result) {
                    getView().showNewLossFatReminder();
                }
            }
        });
    }

    private void checkNewTopic() {
        checkNew(mNewTopicReminder).subscribe(new ActionOnSubscriber<Boolean>() {
            @Override
            protected void success(Boolean result) {
                if (getView() != null && result) {
                    getView().showNewTopicReminder();
                }
            }
        });
    }

    private Observable<Boolean> checkNew(ReminderType reminderType) {
        return Observable.just(reminderType)
                .map(s -> {
                    boolean showReminder = false;
                    // A missing or empty config value means no reminder.
                    String configParamsStr = OwnOnlineConfigAgent.getInstance().getConfigParams(reminderType.mConfigKey);
                    if (!TextUtils.isEmpty(configParamsStr)) {
                        try {
                            JSONObject configParamsJson = new JSONObject(configParamsStr);
                            String startTimeStr = configParamsJson.getString("start_time");
                            String endTimeStr = configParamsJson.getString("end_time");
                            // The id joins start and end with a pipe: start S and end E give
                            // "S|E". A changed time window in config therefore counts as a new
                            // reminder.
                            String id = generateReminderId(startTimeStr, endTimeStr);
                            // Stored on the enum constant even when no reminder is shown, so a
                            // later tap can save it. Enum constants are shared by every presenter
                            // instance.
                            reminderType.id = id;
                            // 比较 id
                            if (isReminderChanged(reminderType.mViewIdKey, id)) {
                                // 比较当前时间
                                if (isCurrentDuringReminderTime(startTimeStr, endTimeStr)) {
                                    showReminder = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return showReminder;
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers());
    }

    private String generateReminderId(String startTime, String endTime) {
        return String.format("%s|%s", startTime, endTime);
    }

    private boolean isReminderChanged(String key, String currentReminderId) {
        String preViewReminderId = mPreferences.getString(key);
        // A type that was never viewed has no saved id, so it counts as changed.
        return !TextUtils.equals(currentReminderId, preViewReminderId);
    }

    private boolean isCurrentDuringReminderTime(String startTimeStr, String endTimeStr) {
        Calendar startTime = null;
        Calendar endTime = null;
        try {
            startTime = TimeUtils.parseDefToCalendar(startTimeStr);
            endTime = TimeUtils.parseDefToCalendar(endTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentTime = Calendar.getInstance();
        // Both ends are exclusive. If either parse fails, that calendar stays null, and after or
        // before with null returns false, so the reminder is hidden.
        return currentTime.after(startTime) && currentTime.before(endTime);
    }

    public void viewChallenge() {
        viewReminder(mNewChallengeReminder);
    }

    public void viewLossFat() {
        viewReminder(mNewLossFatReminder);
    }

    public void viewTopic() {
        viewReminder(mNewTopicReminder);
    }

    private void viewReminder(ReminderType reminderType) {
        // Nothing is saved until checkNew has set an id for this type.
        if (reminderType != null && !TextUtils.isEmpty(reminderType.id)) {
            mPreferences.putString(reminderType.mViewIdKey, reminderType.id);
        }
    }

    private IPreferences mPreferences;

    private enum ReminderType {

        /**
         * Each type pairs the online config key read in checkNew with the preference key under
         * which its viewed id is saved.
         */
        NewTopics("new_specialtopic", "view_topic_id"), NewChallenge("new_challenge", "view_challenge_reminder_id"), NewLossFatCamp("new_camp", "view_loss_fat_id");

        ReminderType(String configKey, String viewIdKey) {
            this.mConfigKey = configKey;
            this.mViewIdKey = viewIdKey;
        }

        String id;
        String mConfigKey;
        String mViewIdKey;

    }
}
