/*
 * Shows a sectioned lesson list. Header rows use the section header layout and show a name plus an
 * HTML description. Every other row is a TutorialBannerView built in code and bound to the
 * section's t value.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.LessonSection;
import com.solsator.fitzero.ui.module.main.training.widget.TutorialBannerView;
import com.solsator.fitzero.ui.widget.RichTextView;

import java.util.List;

public class ClassificationAdapter extends BaseSectionQuickAdapter<LessonSection, BaseViewHolder>{

    public ClassificationAdapter(List<LessonSection> data) {
        // Layout 0 for content rows means no content layout is inflated; onCreateDefViewHolder
        // supplies the banner view instead.
        super(0, R.layout.layout_classification_section_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LessonSection item) {
        helper.setText(R.id.tv_section_name, item.header);

        RichTextView tv = helper.getView(R.id.tv_section_desc);
        tv.setTextForHtmlContent(item.desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonSection item) {
        // The cast holds only because onCreateDefViewHolder makes a TutorialBannerView the root of
        // every non-header holder.
        TutorialBannerView tv = (TutorialBannerView) helper.itemView;
        tv.bindAllTutorial(item.t);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SECTION_HEADER_VIEW:
                return super.onCreateDefViewHolder(parent, viewType);
        }

        return new BaseViewHolder(new TutorialBannerView(parent.getContext()));
    }
}
