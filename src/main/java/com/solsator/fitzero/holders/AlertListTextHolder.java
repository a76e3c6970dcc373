/*
 * Shows a text-only alert row. The constructor binds the comment view and stores the position and
 * listener, and bindAlert runs the base bind with them and then sets the comment to the meta text.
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

import com.solsator.fitzero.R;
import com.solsator.fitzero.models.AlertLists;

public class AlertListTextHolder extends AlertListBaseHolder {

    @Bind(R.id.alert_feed_text_comment)
    TextView mAlertFeedTextComment;

    private int position;
    private View.OnClickListener clickListener;

    @Override
    public void bind(Object item) {
        // Any item that is not AlertLists throws on the cast.
        bindAlert((AlertLists) item);
    }

    public AlertListTextHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListTextHolder create(Context context, ViewGroup parent, int position,  View.OnClickListener clickListener) {
        return new AlertListTextHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_text, parent, false), position,  clickListener);
    }

    @Override
    public void bindAlert(AlertLists alertList) {
        super.bind(alertList, position, clickListener);
        // The text is set as it is, with no sticker prefix or HTML rendering as in the image row.
        mAlertFeedTextComment.setText(alertList.getMeta().getText());
    }
}
