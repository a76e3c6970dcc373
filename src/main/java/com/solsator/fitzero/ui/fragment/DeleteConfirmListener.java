/*
 * Button handler for the story delete prompt. The click ignores which button was pressed and sends
 * a delete request for the fragment's current story, so fragment.story must be non-null here.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.DialogInterface;

import com.solsator.fitzero.io.net.StoryDelete;
import com.solsator.fitzero.io.net.base.ApiManager;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final StoryFragment fragment;

	DeleteConfirmListener(StoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApiManager.getInstance().run(new StoryDeleteRequest(this, fragment.activity,
				new StoryDelete(fragment.story.id)));
	}
}
