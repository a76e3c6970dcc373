/*
 * Callbacks a view implements to show the deleting, success and failure states of a comment
 * deletion.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import com.solsator.mvp.MvpView;

public interface DeleteCommentView extends MvpView {

    void commentDeleting();

    void deleteCommentSuccess();

    void deleteCommentFailure();
}
