package com.solsator.fitzero.util.hack;

import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;

/**
 * Builds the badge a badge feed item tells of, as the badge screens show it.
 */
public final class BadgeResultConvertUtils {

    private BadgeResultConvertUtils() {
    }

    /**
     * The badge comes from the item's meta; it was granted when the item was made. Throws
     * NumberFormatException when the meta's badge id is not a number.
     */
    public static BadgeResult feedTimeLineItemModelToBadgeResult(FeedTimeLineItemModel item) {
        MetaModel meta = item.getMeta();
        BadgeResult result = new BadgeResult();
        result.id = Long.parseLong(meta.getBadgeId());
        result.ub_id = meta.getUbId();
        result.name = meta.getName();
        result.image = meta.getImage();
        result.rank = meta.getRank();
        result.badge_rank = meta.getBadgeRank();
        result.granted_at = item.getCreatedAt();
        result.description = meta.getDescription();
        return result;
    }
}
