/*
 * A cancelable popup anchored to the bottom of the screen with two actions: favorite, and either
 * report or delete. The constructor stores two flags. onCreate inflates the layout, binds the
 * views through the generated binder, draws icons and labels from those flags, and widens the
 * window. A click first dismisses the dialog, then calls the ActionListener if one is set. With no
 * listener set, a click only closes the dialog.
 */
package com.solsator.fitzero.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FeedMoreDialog extends Dialog {

    @Bind(R.id.report_or_delete_icon)
    ImageView mReportOrDeleteIcon;
    @Bind(R.id.report_or_delete_label)
    TextView mReportOrDeleteLabel;
    @Bind(R.id.favorite_icon)
    ImageView mFavIcon;
    @Bind(R.id.favorite_label)
    TextView mFavLabel;

    private boolean showDelete;
    private boolean favorited;
    private ActionListener actionListener;

    /**
     * The flags are assigned after the chained constructor returns, but before onCreate runs when
     * the dialog is first shown, so updateViews sees them.
     */
    public FeedMoreDialog(Context context, boolean showDelete, boolean favorited) {
        this(context, R.style.Translucent_NoTitle);
        this.showDelete = showDelete;
        this.favorited = favorited;
        setupDialog();
    }

    /**
     * Used alone, this leaves both flags false: the dialog offers report and shows the
     * not-yet-favorited icon.
     */
    public FeedMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_more);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and updateViews needs the bound fields.
        ButterKnife.bind(this);
        updateViews();
        adjustWindow();
    }

    private void setupDialog() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * For example, showDelete true with favorited false shows the delete icon and label beside the
     * plain favorite icon and its label.
     */
    private void updateViews() {
        mReportOrDeleteIcon.setImageResource(showDelete ? R.drawable.ic_delete_rect : R.drawable.ic_report_rect);
        mReportOrDeleteLabel.setText(showDelete ? "删除" : "举报");
        mFavIcon.setImageResource(favorited ? R.drawable.ic_fav_rect_selected : R.drawable.ic_fav_rect);
        mFavLabel.setText(favorited ? "已收藏" : "收藏");
    }

    private void adjustWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Width is the screen width plus 100 pixels, e.g. 1080 becomes 1180.
        attrs.width = getContext().getResources().getDisplayMetrics().widthPixels + 100;
        attrs.gravity = Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    /**
     * Both buttons land here and are told apart by view id.
     */
    @OnClick({R.id.favorite_btn, R.id.report_or_delete_btn})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.favorite_btn:
                dismiss();
                if (actionListener != null) {
                    actionListener.onFavoriteClick();
                }
                break;
            // Which callback runs depends on showDelete, fixed when the dialog was built: delete
            // when true, report otherwise.
            case R.id.report_or_delete_btn:
                dismiss();
                if (actionListener != null) {
                    if (showDelete) {
                        actionListener.onDeleteClick();
                    } else {
                        actionListener.onReportClick();
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks run after the dialog has been dismissed.
     */
    public interface ActionListener {
        void onFavoriteClick();

        void onReportClick();

        void onDeleteClick();
    }
}
