/*
 * Pairs the register-sticker view, which adds a registerSuccess callback to the loading callbacks,
 * with an abstract RxMvpPresenter base bound to that view.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo.widget.register_sticker;

import com.solsator.mvp.LoadView;
import com.solsator.mvp.RxMvpPresenter;

public interface RegisterStickerContract {

    interface View extends LoadView {
        void registerSuccess();
    }

    abstract class Presenter extends RxMvpPresenter<View> {

    }
}
