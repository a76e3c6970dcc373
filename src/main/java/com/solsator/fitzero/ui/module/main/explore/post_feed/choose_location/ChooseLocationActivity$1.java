package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;

import java.security.GeneralSecurityException;

/**
 * 开启定位权限输出
 */
class ChooseLocationActivity$1 extends ActionOnSubscriber<Boolean> {
    final /* synthetic */ ChooseLocationActivity this$0;

    ChooseLocationActivity$1(final ChooseLocationActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    protected void success(final Boolean b) {
        // Locations load at most once per activity, even if permission is reported as granted
        // again later.
        if (b) {
            if (!this.this$0.mIsLoadedData) {
                this.this$0.mIsLoadedData = true;
                this.this$0.mChooseLocationPresenter.loadLocations(this.this$0.mAlreadySelectedLocation);
            }
        }
        else {
            // A denial goes to the same error display as a failed permission check.
            this.this$0.showError(new GeneralSecurityException("Request location permissions denied."));
        }
    }

    @Override
    protected void error(final Throwable t) {
        super.error(t);
        this.this$0.showError(t);
    }
}
