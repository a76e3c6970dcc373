/*
 * After each successful Void call, posts a CategoryEvent carrying the operation code given to the
 * constructor through BusUtils.mainThreadPost, before onSuccess runs.
 */
package com.solsator.fitzero.data.network.subscriber;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;

public abstract class SubjectSubscriber extends ApiSubscriber<Void> {

    private final int mSubjectOperation;

    public SubjectSubscriber(int subjectOperation) {
        mSubjectOperation = subjectOperation;
    }

    @Override
    public Void onSuccessBefore(Void result) {
        BusUtils.mainThreadPost(new CategoryEvent(mSubjectOperation));
        return super.onSuccessBefore(result);
    }
}
