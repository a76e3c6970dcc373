/*
 * Binds an album card in the reading feed, loading the item's album image into an image view with
 * rounded corners.
 */
package com.solsator.fitzero.ui.module.main.read.recommend.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * 阅览专辑的ViewHolder
 */
public class ReadRectTopicHolder extends BaseHolder<ReadRecommendModel.ReadRecommendItem.Data> {

    /**
     * Built once per holder with a 5 dp radius converted to pixels for this context, then reused
     * on every bind.
     */
    private RoundedTransformation mRoundedTransformation;

    private  ReadRectTopicHolder(@NonNull View itemView){
        super(itemView);
        mRoundedTransformation = new RoundedTransformation(itemView.getContext()
                , DisplayUtils.dp2px(itemView.getContext(), 5.0F));
    }

    /**
     * Returns the base type so the adapter can hold it like any other holder. The view is inflated
     * without attaching it to the parent, as RecyclerView requires.
     */
    public static BaseViewHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_rec_topic_layout, parent,false);
        return new ReadRectTopicHolder(view);
    }


    @Override
    public void onBind(ReadRecommendModel.ReadRecommendItem.Data data) {
        ExImageView imageView = (ExImageView)getView(R.id.eiv_topic_background);
        // The transformation is set before load so the new image gets the rounded corners.
        imageView.setTransformation(mRoundedTransformation);
        imageView.load(data.getAlbumImage());
    }
}
