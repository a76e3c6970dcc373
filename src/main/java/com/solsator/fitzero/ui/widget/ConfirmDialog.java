package com.solsator.fitzero.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks a user who finished a course what comes next: it greets the user by name, shows the
 * message, and offers to restart the course or to go on (advance). Its callback hears the choice;
 * leaving the dialog otherwise (back, a tap outside) counts as the other choice.
 */
public class ConfirmDialog extends Dialog {

    public interface Callback {
        void onRestart();

        void onAdvance();

        void onOther();
    }

    private final TextView mUserName;
    private final TextView mMessage;
    private final Button mRestart;
    private final Button mAdvance;
    private Callback mCallback;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        mUserName = new TextView(context);
        mMessage = new TextView(context);
        mMessage.setPadding(0, padding / 2, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        mRestart = new Button(context);
        mAdvance = new Button(context);
        buttons.addView(mRestart);
        buttons.addView(mAdvance);
        content.addView(mUserName);
        content.addView(mMessage);
        content.addView(buttons);
        setContentView(content);
        mRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onRestart();
                }
            }
        });
        mAdvance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onAdvance();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.onOther();
                }
            }
        });
    }

    public void setUserName(String userName) {
        mUserName.setText(userName);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setRestartText(String text) {
        mRestart.setText(text);
    }

    public void setAdvanceText(String text) {
        mAdvance.setText(text);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
