/*
 * Shows one blog alert as a list row. create inflates the row layout, the constructor binds its
 * views and keeps the position and click listener, and bindAlert puts the alert's image, title and
 * description into those views. The alert is kept so that onClick on the image can open the blog
 * detail screen for the alert's feed uid.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailFragment;

public class AlertListBlogDetailHolder extends AlertListBaseHolder {

    @Bind(R.id.alert_list_blog_image)
    SimpleDraweeView mAlertListImage;
    @Bind(R.id.alert_list_blog_detail_title)
    TextView mAlertListBlogDetailTitle;
    @Bind(R.id.alert_list_blog_detail_des)
    TextView mAlertListBlogDetailDes;
    @Bind(R.id.split_line)
    View mSplitLine;

    private View.OnClickListener clickListener;

    /**
     * Fixed at construction and passed to the base bind on every bind, rather than read from the
     * alert.
     */
    private int position;
    private AlertLists alertLists;

    @Override
    public void bind(Object item) {
        // Casts the generic item, so anything other than AlertLists throws ClassCastException.
        bindAlert((AlertLists) item);
    }

    public AlertListBlogDetailHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        // Must run before bindAlert, because it fills the annotated fields that bindAlert writes
        // to.
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListBlogDetailHolder create(Context context, ViewGroup parent, int position,  View.OnClickListener clickListener) {
        // With attachToRoot false the row gets the parent's layout params but is not added to the
        // parent here.
        return new AlertListBlogDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_blog, parent, false), position,  clickListener);
    }

    @Override
    public void bindAlert(AlertLists alertList) {
        // The base bind runs first with the stored position and listener, and the alert is then
        // kept for onClick.
        super.bind(alertList, position, clickListener);
        alertLists = alertList;
        ImageLoader.loadResizedImage(mAlertListImage, alertList.getMeta().getImage(), 100, 100);
        mAlertListBlogDetailTitle.setText(alertList.getMeta().getTitle());
        mAlertListBlogDetailDes.setText(alertList.getMeta().getDescription());
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; after that only a click on the image opens the blog
        // detail, and other ids do nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alert_list_blog_image:
                BlogDetailFragment.start(itemView.getContext(), alertLists.getFeedUid());
                break;
        }
    }
}
