/*
 * Collects a phone number for binding a membership card; the submit is handled by
 * MobileBindClickListener. The card, join access type and list position come from saved state when
 * the activity is recreated, otherwise from the launching intent. onSaveInstanceState writes them
 * back under the same keys. When a screen started with request code 0 returns RESULT_OK, this one
 * reports RESULT_OK to its caller and closes.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ReadBridge;
import com.rentedor.vfood.entity.MemberCard;

public class MobileBindActivity extends Activity {
    Context context;
    ReadBridge api;
    ConfirmDialog toastHelper;
    EditText phoneInput;
    Button okButton;
    ProgressBar progressBar;
    InputMethodManager inputMethodManager;

    /**
     * 会员卡信息
     * */
    MemberCard merchant;
    int joinAccessType;

    int positionIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_bind);

        // Saved state takes precedence over the intent so a recreated activity keeps the values it
        // had. With neither, merchant stays null and both ints stay 0.
        if (savedInstanceState != null) {
            merchant = (MemberCard) savedInstanceState.getSerializable("merchant_info");
            joinAccessType = savedInstanceState.getInt("join_member_access_type");
            positionIndex = savedInstanceState.getInt("position_index", 0);
        } else if (getIntent().getExtras() != null) {
            merchant = (MemberCard) getIntent().getExtras().getSerializable("merchant_info");
            joinAccessType = getIntent().getExtras().getInt("join_member_access_type");
            positionIndex = getIntent().getIntExtra("position_index", 0);
        }

        context = this;
        toastHelper = new ConfirmDialog(context);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        api = new ReadBridge();
        phoneInput = (EditText) findViewById(R.id.edt_phone_number);
        okButton = (Button) findViewById(R.id.btn_ok);
        progressBar = (ProgressBar) findViewById(R.id.probar_loading);

        okButton.setOnClickListener(new MobileBindClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ReadBridge requests tagged with code 1 when the screen is torn down.
        api.cancelByCode(1);
    }

    /**
     * 返回
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the slide-right transition and consumes the key so the
        // default handling does not run.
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
        // These keys must match the ones read in onCreate, or a recreated screen loses the card,
        // access type and position.
        outState.putSerializable("merchant_info", merchant);
        outState.putInt("join_member_access_type", joinAccessType);
        outState.putInt("position_index", positionIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK on lets each screen in the chain close in turn once the later step
        // succeeds.
        if (RESULT_OK == resultCode && requestCode == 0) {
            setResult(Activity.RESULT_OK);
            this.finish();
        }
    }
}
