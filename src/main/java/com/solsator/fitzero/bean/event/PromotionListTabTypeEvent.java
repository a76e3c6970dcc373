/*
 * Immutable holder for the promotion list tab to switch to; the int is passed through unchecked,
 * with no range defined here.
 */
package com.solsator.fitzero.bean.event;

/**
 * 切换 promotionlist 活动页面通知
 */

public class PromotionListTabTypeEvent {
    private int promotionListTabType;

    public PromotionListTabTypeEvent(int promotionListTabType) {
        this.promotionListTabType = promotionListTabType;
    }

    public int getPromotionListTabType() {
        return promotionListTabType;
    }
}
