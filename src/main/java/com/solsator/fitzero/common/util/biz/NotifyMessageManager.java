/*
 * One shared instance whose state lives in two places: the preferences from
 * PreferencesUtils.getExitRemovePreferences() and each NotifyMessageEnum constant's unchecked
 * count. fetchNotifyMessageCount fills those counts from the server and posts a NotificationEvent,
 * and getTotalUncheckedCount then sums them. The checked-time and checked-count methods take the
 * caller's preference key, while the ids of opened official messages share one string set.
 */
package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.NotificationEvent;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UnreadMessageCountModel;
import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.model.request.UnreadMessageReqBody;

import java.util.Set;

/**
 * The user's unread notifications: when each kind was last looked at (unix seconds), the unread
 * counts the server gives since then, and which official messages were opened. Kept in the
 * user's own preferences, so they go with the user on logout.
 */
public final class NotifyMessageManager {

    private static final String KEY_CHECKED_OFFICIAL_MESSAGES = "checked_official_messages";

    private static final NotifyMessageManager INSTANCE = new NotifyMessageManager();

    private NotifyMessageManager() {
    }

    public static NotifyMessageManager getInstance() {
        return INSTANCE;
    }

    private static IPreferences preferences() {
        return PreferencesUtils.getExitRemovePreferences();
    }

    public long getCheckedTime(String key) {
        // Returns 0 when that kind was never looked at.
        return preferences().getLong(key, 0);
    }

    public void saveCheckedTime(String key) {
        // Stores TimeUtils.getCurrentTime() under the caller's key; the caller decides which key
        // names which kind.
        preferences().putLong(key, TimeUtils.getCurrentTime());
    }

    public void saveNewCheckedCount(String key, int oldCount, int newCount) {
        preferences().putInt(key, newCount);
    }

    public int getTotalUncheckedCount() {
        // Sums the counts held by the enum constants, as last set by fetchNotifyMessageCount; for
        // example, counts of 2, 0 and 5 give 7.
        int total = 0;
        for (NotifyMessageEnum item : NotifyMessageEnum.values()) {
            total += item.getUncheckedCount();
        }
        return total;
    }

    public boolean hasCheckedOfficialMessage(long id) {
        // Ids are kept as decimal strings, so id 42 is looked up as "42".
        return preferences().getStringSet(KEY_CHECKED_OFFICIAL_MESSAGES).contains(String.valueOf(id));
    }

    public void saveCheckedOfficialMessage(long id) {
        Set<String> checked = preferences().getStringSet(KEY_CHECKED_OFFICIAL_MESSAGES);
        // Reads the set, adds the id and writes the whole set back; adding an id that is already
        // there leaves the set as it was.
        checked.add(String.valueOf(id));
        preferences().putStringSet(KEY_CHECKED_OFFICIAL_MESSAGES, checked);
    }

    /** Asks the server how many of each kind arrived since last looked at, then tells the screens. */
    public void fetchNotifyMessageCount() {
        // Runs on the io scheduler and delivers on the main thread; a failed request goes to
        // ActionOnSubscriber's default error handling and changes no count.
        RepositoryFactory.getOtherRepo().getUnreadMessageNumber(UnreadMessageReqBody.create())
                .compose(RxSchedulers.<Resp<UnreadMessageCountModel>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Resp<UnreadMessageCountModel>>() {
                    @Override
                    protected void success(Resp<UnreadMessageCountModel> resp) {
                        UnreadMessageCountModel counts = resp == null ? null : resp.getData();
                        // A null response or null data leaves every count as it was and posts no
                        // event.
                        if (counts == null) {
                            return;
                        }
                        for (NotifyMessageEnum item : NotifyMessageEnum.values()) {
                            Integer count = counts.get(item.getType());
                            // A kind the server left out of the reply is set to 0, so a count from
                            // an earlier fetch does not linger.
                            item.setUncheckedCount(count == null ? 0 : count);
                        }
                        // Posted only after every constant has been updated, so a listener that
                        // calls getTotalUncheckedCount sees the full new total.
                        BusUtils.mainThreadPost(new NotificationEvent());
                    }
                });
    }
}
