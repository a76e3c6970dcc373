package com.solsator.fitzero.ui.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.io.net.RelationFollow;
import com.solsator.fitzero.io.net.RelationUnfollow;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

/**
 * A user's name, signature and follow button in the older user lists.
 */
public final class UserNameBinder {

    private UserNameBinder() {
    }

    /**
     * The name, or nothing for none.
     */
    public static void setUserName(TextView view, String name) {
        view.setText(name == null ? "" : name);
    }

    /**
     * The signature, or the default one for a user without one.
     */
    public static void setSignature(TextView view, String signature) {
        view.setText(TextUtils.isEmpty(signature) ? view.getContext().getString(R.string.profile_default_bio) : signature);
    }

    /**
     * Follows the user (isFollowing 0) or stops following (1), tracked under eventTag; the button
     * shows the new state at once (background level 1 following, 0 not) and takes no tap until
     * the server answers. The lists hear of the change through the FollowEvent the request posts.
     */
    public static void follow(Context context, final View button, long userId, int isFollowing, String eventTag) {
        ApiRequestContent<Void> request = isFollowing == 1
                ? new RelationUnfollow(userId, context) : new RelationFollow(userId, eventTag, context);
        if (button.getBackground() != null) {
            button.getBackground().setLevel(isFollowing == 1 ? 0 : 1);
        }
        button.setEnabled(false);
        ApiManager.getInstance().run(new ApiRequest<Void>(context, request) {
            @Override
            public void onFinish() {
                button.setEnabled(true);
            }
        });
    }
}
