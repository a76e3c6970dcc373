/*
 * Copies the meta fields of a feed timeline item into a new Badge, taking the creation time from
 * the item itself rather than from its meta.
 */
package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;

/**
 * 勋章实体转换
 * <code>{@link Badge}, {@link FeedTimeLineItemModelWrapper}, {@link MetaModelWrapper}</code> See more
 */
public class BadgeModelConvertUtils {

  private BadgeModelConvertUtils() {
    /* Cannot construct me */
  }

  /**
   * FeedTimeLineItemModelWrapper 构造 Badge
   */
  public static Badge feedTimeLineItemModelToBadge(FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
    MetaModelWrapper metaModel = feedTimeLineItemModel.getMeta();

    // parseLong throws NumberFormatException when the badge id is null or not a decimal number, so
    // the meta must hold a numeric id; the seventh argument is always an empty string.
    return new Badge(Long.parseLong(metaModel.getBadgeId()),
        metaModel.getUbId(),
        metaModel.getName(),
        metaModel.getImage(),
        metaModel.getRank(),
        feedTimeLineItemModel.getCreatedAt(),
        "",
        metaModel.getDescription(),
        metaModel.getBadgeRank(),
        metaModel.getAmount());
  }
}
