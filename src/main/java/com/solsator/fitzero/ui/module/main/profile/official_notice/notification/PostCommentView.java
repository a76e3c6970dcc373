/*
 * Callbacks for a comment post: started, succeeded, or failed.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import com.solsator.mvp.MvpView;

public interface PostCommentView extends MvpView {
	void postCommenting();

	void postCommentSuccess();

	void postCommentFailure();
}
