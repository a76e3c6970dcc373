package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.ToastUtils;

/**
 * Runs when the result comes back; both the failure path and a false result show the toast and
 * close the activity.
 */
class PuzzleSelectPicActivity$2 extends ActionOnSubscriber<Boolean> {
    final /* synthetic */ PuzzleSelectPicActivity this$0;

    PuzzleSelectPicActivity$2(PuzzleSelectPicActivity this$0) {
        this.this$0 = this$0;
    }

    protected void error(Throwable error) {
        super.error(error);
        ToastUtils.showToast("相册权限已禁止");
        this.this$0.finish();
    }

    /**
     * A true result starts loader 0 with the activity as its callbacks. If that loader already
     * exists, initLoader reuses it.
     */
    protected void success(Boolean result) {
        if (result.booleanValue()) {
            this.this$0.getSupportLoaderManager().initLoader(0, null, this.this$0);
        } else {
            ToastUtils.showToast("相册权限已禁止");
            this.this$0.finish();
        }
    }
}
