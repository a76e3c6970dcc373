package com.solsator.fitzero.ui.explore.activity;

import com.astuetz.PagerSlidingTabStrip;

class StickerThemeSelectorActivity$3 implements PagerSlidingTabStrip.OnTabClickListener {
    final StickerThemeSelectorActivity activity;

    StickerThemeSelectorActivity$3(final StickerThemeSelectorActivity stickerThemeSelectorActivity) {
        this.activity = stickerThemeSelectorActivity;
    }

    /**
     * Each call of onTabClick() goes to onStickerGroupTabClick; no arguments are passed on.
     */
    @Override
    public void onTabClick() {
        this.activity.onStickerGroupTabClick();
    }
}
