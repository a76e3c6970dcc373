/*
 * Shows local photos in a list. Each item loads the image file at the Photo's path into an
 * ExImageView with a placeholder, sized by the FEED_MINI load strategy.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageLoadStrategy;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.data.bean.model.Photo;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.io.File;

public class PhotoListAdapter extends RecyclerViewBaseAdapter<Photo, BaseViewHolder> {

  /**
   * Supplies the target width and height that convert() passes to load(), so every item decodes at
   * the same small size.
   */
  private ImageLoadStrategy mImageLoadStrategy = ImageType.FEED_MINI;

  public PhotoListAdapter() {
    super(R.layout.item_photo);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, Photo photo) {
    // The placeholder is set on every bind, so a recycled row shows it while the new file loads.
    ExImageView photoIv = baseViewHolder.getView(R.id.photo);
    photoIv.setPlaceholderRes(R.drawable.placeholder_image);
    photoIv.load(new File(photo.path), mImageLoadStrategy.getWidth(), mImageLoadStrategy.getHeight());
  }

}
