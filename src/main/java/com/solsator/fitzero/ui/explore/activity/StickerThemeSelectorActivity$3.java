package com.solsator.fitzero.ui.explore.activity;

import com.astuetz.PagerSlidingTabStrip;

class StickerThemeSelectorActivity$3 implements PagerSlidingTabStrip.b_2 {
    final StickerThemeSelectorActivity activity;

    StickerThemeSelectorActivity$3(final StickerThemeSelectorActivity stickerThemeSelectorActivity) {
        this.activity = stickerThemeSelectorActivity;
    }

    /**
     * Each call of a() goes to onStickerGroupTabClick; no arguments are passed on.
     */
    @Override
    public void a() {
        this.activity.onStickerGroupTabClick();
    }
}
