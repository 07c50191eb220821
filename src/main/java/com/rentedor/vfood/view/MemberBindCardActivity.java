/*
 * Binds a membership card to a company in two flows. In the non-member flow the user enters a card
 * number and phone, requests a code (which disables the code button and starts a countdown timer),
 * then submits the code for verification. In the member flow only the card number is needed, and
 * the bind request carries the session GUID, companyId, the card number and cardEntity's detail.
 * Each request goes out from onClick with a callback built from this activity; the done and bind
 * buttons are swapped for progress bars while waiting. onCreate restores its inputs from saved
 * state or the intent, and finally calls cardFetcher.loadAll.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.ValidateUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ListService;
import com.rentedor.vfood.api.ProfileBridge;
import com.rentedor.vfood.api.ReadBridge;
import com.rentedor.vfood.api.StoreListService;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.widget.ReSizeLinearLayout;

public class MemberBindCardActivity extends Activity implements View.OnClickListener {

    /**
     * Null until restored in onCreate; it is sent unchanged with the bind request.
     */
    String companyId = null;

    private ReSizeLinearLayout resizeLayout = null;
    private TextView titleText = null;
    /**
     * Package-private views and flags can be reached by the helper callback and listener classes
     * in this package that are built with this activity.
     */
    LinearLayout loadingLayout = null;
    LinearLayout notMemberLayout = null;
    LinearLayout isMemberLayout = null;
    LinearLayout cardNumberNotMemberLayout = null;
    EditText cardNumberNotMemberEdit = null;
    LinearLayout phoneNumberLayout = null;
    EditText phoneEdit = null;
    Button authCodeButton = null;
    EditText authCodeEdit = null;
    Button doneButton = null;
    ProgressBar doneProgress = null;
    private EditText cardNumberEdit = null;
    Button bindButton = null;
    ProgressBar bindProgress = null;

    AddressEntity cardEntity = null;
    /**
     * Both ints come from the intent or from saved state and default to 0. onSaveInstanceState
     * writes them back under the same keys.
     */
    int accessType = 0;
    int positionIndex = 0;
    boolean pendingAction = false; // 等待提交
    boolean submitted = false; // 提交过，成功or失败
    boolean hasMemberInfo = false; // 已取得会员信息
    boolean isKeyboardShowing = false; // 软键盘是否显示
    private InputMethodManager inputMethodManager = null;
    ConfirmDialog messageHelper = null;
    private ListService cardFetcher = null; // 获取默认企业信息
    ProfileBridge cardBinder = null;
    private StoreListService codeVerifier = null;
    private ReadBridge codeSender = null;

    /**
     * Built together with the activity instance; start() is called on each code request that
     * passes validation.
     */
    private CountDownTimer countDownTimer = new BindCodeCountDownTimer(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetAuthCode:// 获取验证码
                // Checks run in this order: card number present, phone present, phone format. The
                // first failure shows its message and returns, so no code is sent and the timer
                // does not start.
                if (TextUtils.isEmpty(cardNumberNotMemberEdit.getText().toString().trim())) {
                    messageHelper.showMessage(getString(R.string.member_please_input_card_number));
                    return;
                }

                String phone = phoneEdit.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    messageHelper.showMessage(getString(R.string.member_please_input_mobile_number));

                    return;
                }

                if (!ValidateUtil.isValid(phone)) {
                    messageHelper.showMessage(getString(R.string.member_please_input_correct_mobile_number));

                    return;
                }

                // The keyboard is hidden only after validation passes, unlike the done and bind
                // cases, which hide it first.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(doneButton.getApplicationWindowToken(), 0);
                }

                // The button stays disabled after this click; nothing in this method re-enables
                // it.
                authCodeButton.setEnabled(false);
                authCodeButton.setTextSize(18);
                countDownTimer.start();

                // The phone number travels as the second element of the request array.
                String[] data = new String[] {"", phone};

                codeSender.load(new BindCardSendCodeCallback(this), data);

                break;
            case R.id.btnDone:// 下一步
                // Hidden before validation, so any error message appears with the keyboard closed.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(doneButton.getApplicationWindowToken(), 0);
                }

                if (TextUtils.isEmpty(cardNumberNotMemberEdit.getText().toString().trim())) {
                    messageHelper.showMessage(getString(R.string.member_please_input_card_number));

                    return;
                }

                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    messageHelper.showMessage(getString(R.string.member_please_input_mobile_number));

                    return;
                }

                if (!ValidateUtil.isValid(phoneEdit.getText().toString().trim())) {
                    messageHelper.showMessage(getString(R.string.member_please_input_correct_mobile_number));

                    return;
                }

                // All four fields must be filled and the phone must pass ValidateUtil.isValid, yet
                // only the trimmed auth code is sent to the verifier.
                if (TextUtils.isEmpty(authCodeEdit.getText().toString().trim())) {
                    messageHelper.showMessage(getString(R.string.member_please_input_auth_code));

                    return;
                }

                // Swapping the button for a progress bar blocks a second submit while verification
                // runs.
                doneProgress.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.INVISIBLE);

                codeVerifier.loadStoreList(new BindCardVerifyCallback(this), new String[] {authCodeEdit.getText().toString()
                        .trim()});
                break;
            case R.id.btnBind:
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(bindButton.getApplicationWindowToken(), 0);
                }

                // The member flow only requires a non-empty card number.
                if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
                    messageHelper.showMessage(getString(R.string.member_please_input_card_number));

                    return;
                }

                bindProgress.setVisibility(View.VISIBLE);
                bindButton.setVisibility(View.INVISIBLE);
                // Sends the session GUID, companyId (null if none was passed), the trimmed card
                // number and the detail of cardEntity. cardEntity starts as the AddressEntity
                // constructed in onCreate.
                cardBinder.load(new BindCardJoinCallback(this), UserSession.getGuid(), companyId, cardNumberEdit.getText()
                        .toString().trim(), cardEntity.getDetail());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_bind_card);

        // Resize mode shrinks the window when the soft keyboard opens. This changes resizeLayout's
        // size, which reaches the size listener set below.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Saved state wins over the intent, so a recreated activity keeps its values. With neither
        // source, companyId stays null and both ints stay 0.
        if (savedInstanceState != null) {// 重建Activity时，state不为null
            accessType = savedInstanceState.getInt("join_member_access_type", 0);
            companyId = savedInstanceState.getString("company_id");
            positionIndex = savedInstanceState.getInt("position_index", 0);
        } else {
            Intent intent = getIntent();

            if (intent != null) {
                accessType = intent.getIntExtra("join_member_access_type", 0);
                companyId = intent.getStringExtra("company_id");
                positionIndex = intent.getIntExtra("position_index", 0);
            }
        }

        Logger.debug("companyId:" + companyId);

        resizeLayout = (ReSizeLinearLayout) findViewById(R.id.layoutReSize);
        titleText = (TextView) findViewById(R.id.comm_txt_title);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoadingData);
        notMemberLayout = (LinearLayout) findViewById(R.id.layoutNotMember);
        isMemberLayout = (LinearLayout) findViewById(R.id.layoutIsMember);
        cardNumberNotMemberLayout = (LinearLayout) findViewById(R.id.layoutCardNumberNotMember);
        cardNumberNotMemberEdit = (EditText) findViewById(R.id.edtCardNumberNotMember);
        phoneNumberLayout = (LinearLayout) findViewById(R.id.layoutPhoneNumber);
        phoneEdit = (EditText) findViewById(R.id.edtPhoneNumber);
        authCodeButton = (Button) findViewById(R.id.btnGetAuthCode);
        authCodeEdit = (EditText) findViewById(R.id.edtAuthCode);
        doneButton = (Button) findViewById(R.id.btnDone);
        doneProgress = (ProgressBar) findViewById(R.id.layoutDoneLoading);
        cardNumberEdit = (EditText) findViewById(R.id.edtCardNumberIsMember);
        bindButton = (Button) findViewById(R.id.btnBind);
        bindProgress = (ProgressBar) findViewById(R.id.layoutBindLoading);

        titleText.setText(R.string.member_bind_card);

        authCodeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        resizeLayout.setSizeChangeListener(new BindCardKeyboardListener(this));
        authCodeEdit.setOnFocusChangeListener(new BindCardFocusListener(this));

        messageHelper = new ConfirmDialog(this);
        inputMethodManager = (InputMethodManager) getSystemService(MemberBindCardActivity.INPUT_METHOD_SERVICE);

        // The services and cardEntity are created before loadAll, so they already exist when its
        // callback runs.
        cardFetcher = new ListService();
        cardBinder = new ProfileBridge();
        codeVerifier = new StoreListService();
        codeSender = new ReadBridge();
        cardEntity = new AddressEntity();

        cardFetcher.loadAll(new BindCardInfoCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("join_member_access_type", accessType);
        outState.putString("company_id", companyId);
        outState.putInt("position_index", positionIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity with the slide-out animation used elsewhere, instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
