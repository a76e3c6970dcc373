/*
 * A SelectedFeed built from a timeline item and its author, with a VIP check based on the verify
 * text.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.rebirth.model.response.SelectedFeed;

public class SmallImageFeed extends SelectedFeed {

    public void setLikedFeed(boolean isLikedFeed) {
        setIsLiked(isLikedFeed);
    }

    public boolean isVip() {
        // True when verify is non-empty, in which case getMedalType returns -1 instead of 0.
        return !TextUtils.isEmpty(getVerify());
    }

    public int getMedalType() {
        return isVip() ? -1 : 0;
    }

    /**
     * Copies the id, sticker, image, text, counts and like flag from the item's meta, and the id,
     * verify, avatar, name and signature from user. Both model.getMeta() and user must be
     * non-null.
     */
    public static SmallImageFeed cloneBy(final FeedTimeLineItemModel model, UserResult user) {
        SmallImageFeed tFeed = new SmallImageFeed();
        tFeed.setFeedId(model.getFeedUid());
        tFeed.setStickerId(model.getMeta().getStickerId());
        tFeed.setStickerName(model.getMeta().getSticker_name());
        tFeed.setImageUrl(model.getMeta().getImage());
        tFeed.setText(model.getMeta().getText());
        tFeed.setLikeCount(model.getMeta().getLikeCount());
        tFeed.setCommentCount(model.getMeta().getCommentCount());
        tFeed.setLikedFeed(model.getMeta().isLike());

        tFeed.setUserId(user.uid);
        tFeed.setVerify(user.verify);
        tFeed.setAvatarUrl(user.avatar);
        tFeed.setUserName(user.username);
        tFeed.setSignature(user.signature);

        return tFeed;
    }


}
