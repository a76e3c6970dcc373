/*
 * Forwards each text change to the owning PostFeedActivity's onTextInputChanged, discarding the
 * text and position arguments the callback receives.
 */
package com.solsator.fitzero.ui.activity;

import com.solsator.fitzero.util.clazz.SimpleTextWatcher;

class PostFeedTextWatcher extends SimpleTextWatcher {
    final PostFeedActivity owner;

    PostFeedTextWatcher(PostFeedActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        owner.onTextInputChanged();
    }
}
