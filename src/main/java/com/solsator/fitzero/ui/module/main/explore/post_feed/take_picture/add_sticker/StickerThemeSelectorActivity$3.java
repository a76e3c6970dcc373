package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import android.support.design.widget.TabLayout;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;

/**
 * Selecting a tab marks its group as clicked, switches the current group and hides all tips.
 */
class StickerThemeSelectorActivity$3 implements TabLayout .OnTabSelectedListener{
	final /* synthetic */ StickerThemeSelectorActivity this$0;

	StickerThemeSelectorActivity$3(StickerThemeSelectorActivity this$0) {
		this.this$0 = this$0;

	}

	public void onTabSelected(TabLayout.Tab tab) {
		int pos = tab.getPosition();
		// mData and the adapter's list must share the same order, so that pos names the same group
		// in both.
		PreferencesUtils.getExitRemovePreferences()
				.putBoolean(this.this$0.generateClickedKey((StickerGroupResult) this.this$0.mData.get(pos)), true);
		this.this$0.mCurrentStickerGroup = this.this$0.mStickerGroupAdapter.getItem(pos);
		this.this$0.dismissAllTips();
	}

	public void onTabUnselected(TabLayout.Tab tab) {
	}

	public void onTabReselected(TabLayout.Tab tab) {
	}
}
