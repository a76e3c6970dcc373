/*
 * Binds each album feed item into one row: a play icon and duration shown only for video feeds, an
 * optional theme label, a cover image loaded through ExImageView, the title, and a view or play
 * count.
 */
package com.solsator.fitzero.ui.module.main.read.album;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * Description: 专题页面的Adapter
 */

public class AlbumAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

  /**
   * Every row uses the item_read_album layout.
   */
  public AlbumAdapter() {
    super(R.layout.item_read_album);
  }

  @Override
  protected void convert(BaseViewHolder helper, FeedTimeLineItemModelWrapper item) {

    // 15: 视频类型
    boolean isVideo = item.getMeta().getFeedType() == 15;

    // Visibility is set on every bind, in both directions, because rows are recycled. Without
    // this, a reused video row would keep its icon and duration when it shows an article.
    helper.setVisible(R.id.iv_video_play_icon, isVideo);
    helper.setVisible(R.id.tv_duration, isVideo);

    if (isVideo) {
      helper.setText(R.id.tv_duration, item.getMeta().getDuration());
    }

    // The theme label shows only when a theme exists and its name is non-empty. A null theme or an
    // empty name hides the label and skips setText.
    boolean dataCanUse = item.getMeta().getTheme() != null && !TextUtils.isEmpty(item.getMeta().getTheme().getName());

    helper.setVisible(R.id.tv_theme, dataCanUse);

    if (dataCanUse) {
      helper.setText(R.id.tv_theme, item.getMeta().getTheme().getName());
    }

    ((ExImageView) helper.getView(R.id.eiv_image)).load(item.getImageForList());

    helper.setText(R.id.tv_title, item.getMeta().getTitle());

    // Videos use the play-count format string and all other types use the view-count one. The
    // count first goes through StringUtils.getFormatNumber and is then placed into the chosen
    // format.
    helper.setText(R.id.tv_view_count, String.format(isVideo ? mContext.getResources().getString(R.string.format_video_play_count) : mContext.getResources().getString(R.string.format_view_count), StringUtils.getFormatNumber(item.getViewCount())));

  }

}
