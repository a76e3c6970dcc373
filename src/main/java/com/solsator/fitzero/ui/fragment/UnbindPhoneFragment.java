/*
 * Screen that removes the phone number from the account once the user enters their password. start
 * puts the number into arguments and opens the screen inside SimpleFragmentActivity, and onCreate
 * reads the number back. onCreateView inflates the layout, looks up the three views and shows the
 * number as masked by SettingsFragment.maskPhone. Tapping the unbind button sends the password
 * through AccountApi, keeps the button disabled while the call runs, and closes the activity on
 * success.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rx.functions.Action0;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class UnbindPhoneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The same key is written by start and read by onCreate.
     */
    private static final String ARG_PHONE_NUMBER = "phone_number";

    private String phoneNumber;

    TextView phoneNumberView;
    EditText passwordInput;
    Button unbindButton;


    /**
     * The number is only displayed here, in masked form; the unbind request sends the password,
     * not the number.
     */
    public static void start(Context context, String phoneNumber) {
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "手机解绑", UnbindPhoneFragment.class.getName(), args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments has to return a Bundle; start supplies one, and any other way of creating
        // this fragment has to do the same.
        phoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_unbind_phone, null);
        // initViews has to run first, because showPhoneNumber uses the fields it assigns.
        initViews(view);
        showPhoneNumber();
        return view;
    }

    private void showPhoneNumber() {
        String maskPhone = SettingsFragment.maskPhone(phoneNumber);
        phoneNumberView.setText(maskPhone);
        unbindButton.setOnClickListener(this);
    }

    private void initViews(View view) {
        phoneNumberView = (TextView) view.findViewById(R.id.tv_phone_number);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        unbindButton = (Button) view.findViewById(R.id.bt_unbind_phone);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bt_unbind_phone:
                // The text is passed without trimming, so a password made only of spaces gets past
                // the empty check.
                unbindPhone(passwordInput.getEditableText().toString());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void unbindPhone(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // doOnStart disables the button when the request starts and onFinish enables it again, so
        // a second tap cannot start a parallel request; withProgress(true) asks the call to show
        // progress.
        AccountApi.ApiClient.unbind(0, password).withProgress(true).doOnStart(new Action0() {
            @Override
            public void call() {
                unbindButton.setEnabled(false);
            }
        }).subscribe(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.show("解绑成功");
                // Finishing the host activity closes the screen, since this fragment is its
                // content.
                getActivity().finish();
            }

            @Override
            public void onFailure(ApiException e) {
                // super.onFailure runs the callback's default failure handling before the generic
                // failure toast is shown.
                super.onFailure(e);
                ToastUtils.show("解绑失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                unbindButton.setEnabled(true);
            }
        });
    }

}
