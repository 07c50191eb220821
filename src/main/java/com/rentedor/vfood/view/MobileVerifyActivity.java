/*
 * Lets the user enter the verification code sent to a phone number; confirm and resend are handled
 * by separate click listeners. Phone number, card, join access type and position are restored from
 * saved state first and from the intent extras otherwise, then saved again under the same keys. A
 * ResendCountDownTimer starts as soon as the screen is built and is cancelled in onDestroy,
 * together with pending requests on both APIs. A RESULT_OK from a screen started with request code
 * 0 is passed to this screen's caller before it closes.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ReadBridge;
import com.rentedor.vfood.api.StoreListService;
import com.rentedor.vfood.entity.MemberCard;
import com.rentedor.vfood.widget.ReSizeLinearLayout;

public class MobileVerifyActivity extends Activity {
    Context context;
    EditText codeInput;
    Button okButton, resendButton;
    ReadBridge mobileApi;
    StoreListService verifyApi;
    LinearLayout resendLayout;
    private TextView phoneLabel;
    ConfirmDialog toastHelper;
    ProgressBar progressBar;
    String phoneNumber;
    InputMethodManager inputMethodManager;
    private ReSizeLinearLayout resizeLayout;

    /**
     * 会员卡信息
     * */
    MemberCard merchant;
    int joinAccessType;

    int positionIndex = 0;

    /**
     * Countdown created and started in onCreate and cancelled in onDestroy, so it stops once the
     * screen is gone.
     */
    ResendCountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_verify);
        // Adjust-resize shrinks the window when the keyboard opens. That changes the size of the
        // ReSizeLinearLayout and lets its size listener react.
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Saved state wins over the intent. With neither, phoneNumber stays null and the phone
        // label below shows empty text.
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString("phone_number");
            merchant = (MemberCard) savedInstanceState.getSerializable("merchant_info");
            joinAccessType = savedInstanceState.getInt("join_member_access_type");
            positionIndex = savedInstanceState.getInt("position_index", 0);
        } else if (getIntent().getExtras() != null) {
            phoneNumber = getIntent().getExtras().getString("phone_number");
            merchant = (MemberCard) getIntent().getExtras().getSerializable("merchant_info");
            joinAccessType = getIntent().getExtras().getInt("join_member_access_type");
            positionIndex = getIntent().getIntExtra("position_index", 0);
        }

        context = this;
        mobileApi = new ReadBridge();
        verifyApi = new StoreListService();
        toastHelper = new ConfirmDialog(context);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        phoneLabel = (TextView) findViewById(R.id.txt_phone_number);
        phoneLabel.setText(phoneNumber);
        codeInput = (EditText) findViewById(R.id.edt_verify_code);
        okButton = (Button) findViewById(R.id.btn_ok);
        resendButton = (Button) findViewById(R.id.btn_resend);
        progressBar = (ProgressBar) findViewById(R.id.probar_loading);
        resendLayout = (LinearLayout) findViewById(R.id.layout_resend);
        resizeLayout = (ReSizeLinearLayout) findViewById(R.id.layoutReSize);

        // A new timer is created and started on every creation, so a recreated activity restarts
        // the countdown from the beginning.
        resendTimer = new ResendCountDownTimer(this);
        resendTimer.start();

        okButton.setOnClickListener(new MobileVerifyClickListener(this));
        resendButton.setOnClickListener(new MobileVerifySendClickListener(this));
        resizeLayout.setSizeChangeListener(new MobileVerifyProgressListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both services cancel their requests tagged with code 1.
        mobileApi.cancelByCode(1);
        verifyApi.cancelByCode(1);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * 返回
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreate, so a recreated screen gets the same phone
        // number, card and position back.
        outState.putString("phone_number", phoneNumber);
        outState.putSerializable("merchant_info", merchant);
        outState.putInt("join_member_access_type", joinAccessType);
        outState.putInt("position_index", positionIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 0) {
            setResult(Activity.RESULT_OK);
            this.finish();
        }
    }
}
