/*
 * Row holder for a text alert in the alert list. The static factory inflates the row layout, and
 * the constructor binds the views and keeps the view type and click listener. Each bind passes the
 * alert to the base holder's shared item binding, then sets the alert's HTML text on the comment
 * view.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AlertLists;
import com.solsator.fitzero.ui.widget.CommentRichTextView;

public class AlertListTextHolder extends AlertListBaseHolder {

    private int viewType;
    private View.OnClickListener clickListener;

    @Override
    public void bindData(Object object) {
        // Assumes the adapter passes an AlertLists; any other object throws ClassCastException.
        bindAlert((AlertLists) object);
    }

    @Bind(R.id.alert_feed_text_comment)
    CommentRichTextView mAlertFeedTextComment;

    public AlertListTextHolder(@NonNull View view, int viewType, View.OnClickListener listener) {
        super(view);
        ButterKnife.bind(this,view);
        this.viewType = viewType;
        clickListener = listener;
    }

    public static AlertListTextHolder create(Context context, ViewGroup parent, int viewType, View.OnClickListener listener) {
        // The parent is passed so the row root gets its layout params, but attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new AlertListTextHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_text, parent, false), viewType, listener);
    }

    @Override
    public void bindAlert(AlertLists alertLists) {
        super.bindItem(alertLists,viewType,clickListener);
        mAlertFeedTextComment.setTextForHtmlContent(alertLists.getMeta().getText());
    }

}
