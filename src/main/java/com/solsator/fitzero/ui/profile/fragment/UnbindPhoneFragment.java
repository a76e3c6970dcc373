/*
 * Lets the user unbind the phone number from the account by confirming with the password. launch
 * passes the number in the arguments and onCreate reads it. onCreateView finds the three views,
 * then shows the masked number and wires the button. A click sends the password to the repository,
 * keeping the button disabled while the request runs and finishing the hosting activity on
 * success.
 */
package com.solsator.fitzero.ui.profile.fragment;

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

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.functions.Action0;

public class UnbindPhoneFragment extends BaseFragment implements View.OnClickListener {

    private static final String PHONE_NUMBER_KEY = "phone_number";

    /**
     * phone must be non-null, because setupViews passes it to SettingsFragment.maskPhone, which
     * calls length on it.
     */
    public static void launch(Context context, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER_KEY, phone);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "手机解绑", UnbindPhoneFragment.class.getName(), bundle));
    }

    private String phoneNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle set in launch; if the fragment is created without arguments,
        // getArguments returns null and this line throws.
        phoneNumber = getArguments().getString(PHONE_NUMBER_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_unbind_phone, null);
        // findViews must run first, since setupViews reads the fields it assigns.
        findViews(view);
        setupViews();
        return view;
    }

    private void setupViews() {
        phoneText.setText(SettingsFragment.maskPhone(phoneNumber));
        unbindButton.setOnClickListener(this);
    }

    private void findViews(View view) {
        phoneText = (TextView) view.findViewById(R.id.tv_phone_number);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        unbindButton = (Button) view.findViewById(R.id.bt_unbind_phone);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bt_unbind_phone:
                unbindWithPassword(passwordInput.getEditableText().toString());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void unbindWithPassword(String password) {
        // An empty password only shows a toast; no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
        } else {
            RepositoryFactory.getUserRepo().unbindWithPhone(0, password)
                    .getObservable(true)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Disabling on subscribe blocks repeat taps while the request is in
                            // flight.
                            unbindButton.setEnabled(false);
                        }
                    })
                    .subscribe(new ApiSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            ToastUtils.showToast("解绑成功");
                            // Success closes the hosting activity, leaving this screen.
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(OkHttpException ohe) {
                            super.onFailure(ohe);
                            ToastUtils.showToast("解绑失败");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Undoes the disable made in doOnSubscribe, so the button can be used
                            // again for another attempt.
                            unbindButton.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * Assigned in findViews and null until onCreateView has run.
     */
    TextView phoneText;
    EditText passwordInput;
    Button unbindButton;
}
