/*
 * Renders a comment section title row with an optional count. When the count is positive the title
 * uses a fixed color and the number is shown. Otherwise the layout's original title colors come
 * back and the number is hidden. The original colors are saved on each created view so recycled
 * rows can restore them.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.CommentTitleData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;

/**
 * 评论标题
 */

public class CommentTitleItemBuilder extends BaseItemBuilder<CommentTitleData> {

    /**
     * Filled by the generated binding in onCreateViewHolder as a resolved color int.
     */
    @BindColor(R.color.main2_333333)
    int mAllCommentTextColor;

    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View commentTitleView = inflater.inflate(R.layout.item_feed_detail_title, parent, false);
        ButterKnife.bind(this, commentTitleView);
        TextView titleTv = (TextView) commentTitleView.findViewById(R.id.tv_title);
        // Saves the layout's own ColorStateList under the tv_title key so onBindViewHolder can
        // restore it after a positive count recolored a reused view.
        titleTv.setTag(R.id.tv_title, titleTv.getTextColors());
        return new MultiTypeViewHolder(commentTitleView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull CommentTitleData data) {
        TextView commentTitleTv = (TextView) holder.itemView.findViewById(R.id.tv_title);
        // Example: titleNum 5 sets the fixed color and shows "5"; titleNum 0 restores the saved
        // colors and hides the number with GONE.
        if(data.titleNum > 0){
            commentTitleTv.setTextColor(mAllCommentTextColor);
        }else{
            commentTitleTv.setTextColor((ColorStateList) commentTitleTv.getTag(R.id.tv_title));
        }
        commentTitleTv.setText(data.title);

        TextView commentTitleNumTv = (TextView) holder.itemView.findViewById(R.id.tv_title_num);
        if(data.titleNum > 0){
            commentTitleNumTv.setVisibility(View.VISIBLE);
            commentTitleNumTv.setText(String.valueOf(data.titleNum));
        }else{
            commentTitleNumTv.setVisibility(View.GONE);
        }
    }
}
