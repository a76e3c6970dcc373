/*
 * Shows a plaza blog in a streaming list by handing the item to a PlazaBlogView. The nested
 * factory inflates the holder layout without attaching it to parent and wraps it in a new holder,
 * whose constructor binds the view. bindItem then casts each item to PlazaBlog and passes it to
 * bindPlazaBlog.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.model.response.PlazaBlog;
import com.solsator.fitzero.rebirth.ui.widget.PlazaBlogView;
import com.rubickcc.streaming.holder.StreamingViewHolder;

public class PlazaBlogHolder extends StreamingViewHolder {

    @Bind(R.id.pbv_plaza_blog_holder)
    PlazaBlogView mPbvPlazaBlogHolder;

    @Override
    public void bindItem(Object o) {
        PlazaBlog plazaBlog = (PlazaBlog) o;
        bindPlazaBlog(plazaBlog);
    }

    public PlazaBlogHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPlazaBlog(PlazaBlog plazaBlog){
        mPbvPlazaBlogHolder.setData(plazaBlog);
    }

    public static class PlazaBlogFactory extends StreamingViewHolder.Factory{

        @Override
        public StreamingViewHolder create(ViewGroup parent) {
            return new PlazaBlogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_blog, parent, false));
        }
    }
}
