/*
 * Turns a double tap on the story photo into a like. It acts only when the like button is enabled
 * and the story is not liked yet; it then plays the heart animation and toggles the like through
 * ActionController.
 */
package com.solsator.fitzero.ui.fragment;

import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.ui.controller.ActionController;
import com.solsator.fitzero.ui.widget.view.imageview.DoubleClickListener;

class PhotoDoubleClickListener implements DoubleClickListener {

    final StoryFragment fragment;
    /**
     * The story object that showStory was given. Its is_liked field is read at tap time.
     */
    final StoryResult story;

    PhotoDoubleClickListener(StoryFragment fragment, StoryResult story) {
        this.fragment = fragment;
        this.story = story;
    }

    @Override
    public void onDoubleClick() {
        // Because is_liked must be 0, a double tap on an already liked photo never removes the
        // like.
        if (fragment.likeButton.isEnabled() && story.is_liked == 0) {
            StoryFragment.playLikeAnimation(fragment.likeAnimView);
            ActionController.toggleLike(fragment.activity, fragment.likeButton, story.id, story.is_liked, "thumbup_picdetail");
        }
    }
}
