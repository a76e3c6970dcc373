package com.solsator.fitzero.ui.helper;

import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers of the older profile and contacts screens.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /**
     * The text, or nothing for none.
     */
    public static void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    public static void setUserName(TextView view, String name) {
        UserNameBinder.setUserName(view, name);
    }

    /**
     * Follows the user (isFollowing 0) or stops following (1) from the follow view tapped.
     */
    public static void toggleFollow(View followView, String uid, int userId, int isFollowing) {
        UserNameBinder.follow(followView.getContext(), followView, userId, isFollowing, "follow_add");
    }
}
