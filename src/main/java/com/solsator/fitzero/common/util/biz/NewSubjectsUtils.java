package com.solsator.fitzero.common.util.biz;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.NewSubjectsEvent;
import com.solsator.fitzero.data.bean.model.NewSubjectsInfo;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.RepositoryFactory;

import rx.functions.Action1;

/**
 * The server's notice of newly added lessons. A notice is new until the user has seen it: the
 * creation time of the latest notice seen is kept in the user's own preferences.
 */
public final class NewSubjectsUtils {

    private static final String KEY_VIEWED_AT = "new_subjects_viewed_at";

    /** The latest new notice fetched, which opening the latest lessons marks seen. */
    private static NewSubjectsInfo sLatest;

    private NewSubjectsUtils() {
    }

    private static IPreferences preferences() {
        return PreferencesUtils.getExitRemovePreferences();
    }

    /** Asks for the latest notice; onNew hears it, on the main thread, only if it is new. */
    public static void fetch(final Action1<NewSubjectsInfo> onNew) {
        RepositoryFactory.getTrainingRepo().getNewSubjectsInfo()
                .compose(RxSchedulers.<Resp<NewSubjectsInfo>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Resp<NewSubjectsInfo>>() {
                    @Override
                    protected void success(Resp<NewSubjectsInfo> resp) {
                        NewSubjectsInfo info = resp == null ? null : resp.getData();
                        if (isNew(info)) {
                            sLatest = info;
                            onNew.call(info);
                        }
                    }
                });
    }

    static boolean isNew(NewSubjectsInfo info) {
        return info != null && !TextUtils.isEmpty(info.getContent())
                && info.getCreatedAt() > preferences().getLong(KEY_VIEWED_AT, 0);
    }

    /** The user has seen this notice: it and older ones are no longer new. */
    public static void viewNewSubject(NewSubjectsInfo info) {
        if (info != null && info.getCreatedAt() > preferences().getLong(KEY_VIEWED_AT, 0)) {
            preferences().putLong(KEY_VIEWED_AT, info.getCreatedAt());
        }
    }

    /**
     * Shows or clears the training tab's new-lessons badge; clearing it also marks the latest
     * notice seen.
     */
    public static void setHasNew(boolean hasNew) {
        if (!hasNew) {
            viewNewSubject(sLatest);
        }
        BusUtils.mainThreadPost(new NewSubjectsEvent(hasNew));
    }
}
