/*
 * Holds the views of one category list item: a cover image, a tag image and five text views. The
 * constructor binds them through ButterKnife from the item view and fixes the cover's proportions.
 * Getters expose the views so other code can fill them with a category's data.
 */
package com.solsator.fitzero.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class BaseCategoryItemView extends BaseViewHolder {

    @InjectView(R.id.cover)
    SimpleDraweeView mCover;
    @InjectView(R.id.tag)
    ImageView mTag;
    @InjectView(R.id.text_name)
    TextView mTextName;
    @InjectView(R.id.text_english_name)
    TextView mTextEnglishName;
    @InjectView(R.id.text_training_count)
    TextView mTextTrainingCount;
    @InjectView(R.id.text_trainees_count)
    TextView mTextTraineesCount;
    @InjectView(R.id.text_description)
    TextView mTextDescription;

    /**
     * super must run first. ButterKnife.inject then fills the annotated fields, and mCover can
     * only be used after that call.
     */
    public BaseCategoryItemView(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // Fixes the cover's width-to-height ratio at 2.53. A cover laid out 506 pixels wide is
        // therefore 200 pixels tall.
        mCover.setAspectRatio(2.53F);
    }

    public SimpleDraweeView getCover() {
        return mCover;
    }

    public ImageView getTag() {
        return mTag;
    }

    public TextView getTextName() {
        return mTextName;
    }

    public TextView getTextEnglishName() {
        return mTextEnglishName;
    }

    public TextView getTextTrainingCount() {
        return mTextTrainingCount;
    }

    public TextView getTextTraineesCount() {
        return mTextTraineesCount;
    }

    public TextView getTextDescription() {
        return mTextDescription;
    }
}
