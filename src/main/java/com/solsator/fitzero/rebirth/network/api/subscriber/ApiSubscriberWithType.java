package com.solsator.fitzero.rebirth.network.api.subscriber;

import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;

/**
 * A callback of a call that changes the user's lessons: on success it first posts a
 * CategoryEvent of the given type (CategoryEvent.TYPE_DELETE after leaving a lesson,
 * TYPE_REFRESH after joining one), then runs onSuccess.
 */
public abstract class ApiSubscriberWithType<T> extends ApiCallback<T> {

    private final int mType;

    public ApiSubscriberWithType(int type) {
        mType = type;
    }

    @Override
    public void onNext(T t) {
        BusUtils.mainThreadPost(new CategoryEvent(mType));
        super.onNext(t);
    }
}
