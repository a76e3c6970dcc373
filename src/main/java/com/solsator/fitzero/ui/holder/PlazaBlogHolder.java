/*
 * Wraps a PlazaBlogView as a streaming list holder. The nested factory inflates the holder layout
 * and builds the holder, whose constructor binds the view, and bindData hands each PlazaBlog
 * straight to that view.
 */
package com.solsator.fitzero.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.PlazaBlog;
import com.solsator.fitzero.ui.widget.PlazaBlogView;
import com.rubickcc.streaming.holder.StreamingViewHolder;

public class PlazaBlogHolder extends StreamingViewHolder<PlazaBlog> {

    @Bind(R.id.pbv_plaza_blog_holder)
    PlazaBlogView mPbvPlazaBlogHolder;

    public PlazaBlogHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(PlazaBlog data) {
        // All rendering is delegated to the view, and the holder keeps no reference to the data.
        mPbvPlazaBlogHolder.bindData(data);
    }

    public static class PlazaBlogFactory extends StreamingViewHolder.PlazaFactory {

        @Override
        public StreamingViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflating with attachToRoot false gives the layout params from parent without
            // attaching the view; the list attaches the returned holder's view.
            return new PlazaBlogHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_blog, parent, false));
        }
    }
}
