/*
 * Receives a location error as an untyped value, casts it to Throwable and passes it unchanged to
 * the handleLocationError method of the ChooseLocationActivity held in this$0.
 */
package com.solsator.fitzero.ui.explore.activity;

import rx.functions.Action1;

class ChooseLocationActivity$3 implements Action1 {
    final /* synthetic */ ChooseLocationActivity this$0;

    ChooseLocationActivity$3(final ChooseLocationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(Object value) {
        this.onLocationError((Throwable)value);
    }

    public void onLocationError(Throwable throwable) {
        this.this$0.handleLocationError(throwable);
    }
}
