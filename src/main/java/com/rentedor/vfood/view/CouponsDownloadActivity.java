/*
 * Lets the user send a coupon to a phone number, either as a download or as a share, chosen by the
 * couponType extra. "1" shows the download layouts and "2" the share layouts, and both prefill the
 * session's phone number. Sending runs from the listener on the send button. While the sendPanel
 * view is visible, the three dispatch methods swallow every key, touch and trackball event except
 * the back key. Back cancels the pending ServiceBridge work, returns a cancelled result and closes
 * the screen with a slide animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ServiceBridge;
import com.rentedor.vfood.api3.UserSession;

/**
 * 优惠券下载、分享界面
 */
public class CouponsDownloadActivity extends Activity {
    // 公共服务头
    private ImageButton leftButton; // 公共头返回按钮（左按钮）
    private ImageButton rightButton; // 公共头右按钮
    private TextView titleText; // 公共头标题

    /**
     * Read from the launching intent; any value other than "1" or "2", or a missing extra, leaves
     * both layouts hidden and the title unset.
     */
    public String couponType; // 吃喝券类型（1：下载；2：分享）
    public String couponId; // 优惠券ID

    // 控件
    private Button sendButton; // 发送按钮
    private LinearLayout downloadLayout; // 下载布局
    private LinearLayout shareLayout; // 分享布局
    private LinearLayout sharePhoneLayout; // 手机号布局
    private LinearLayout downloadPhoneLayout; // 通过手机布局
    EditText sharePhoneInput; // 手机号输入框
    EditText downloadPhoneInput; // 号码输入框
    CheckBox phoneCheckBox; // 是否通过手机的复选框
    CheckBox weiboCheckBox; // 分享到新浪微博的复选框
    ServiceBridge shareTracker; // 分享跟踪器
    /**
     * Its visibility serves as the busy flag checked by every dispatch method below.
     */
    LinearLayout sendPanel; // 发送中的空白布局

    Context context;
    ConfirmDialog toaster; // 口吐莲花类

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 让back键生效
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        // 当处于加载状态时，让所有事件失效
        if (sendPanel.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当处于加载状态时，让所有事件失效
        if (sendPanel.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        // 当处于加载状态时，让所有事件失效
        if (sendPanel.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return super.dispatchTrackballEvent(event);
        }
    }

    /** 系统事件 **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_and_share);
        toaster = new ConfirmDialog(this);
        shareTracker = new ServiceBridge();
        leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
        // Hidden, though it still gets a cancel listener below; back navigation goes through
        // onKeyDown.
        leftButton.setVisibility(View.GONE); // 目前不提供后退按钮
        leftButton.setImageResource(R.drawable.btn_back_bg);
        rightButton = (ImageButton) findViewById(R.id.comm_btn_right);
        rightButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.comm_txt_title);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            couponType = bundle.getString("couponType");
            couponId = bundle.getString("couponId");
        }

        sendButton = (Button) findViewById(R.id.btn_send);
        shareLayout = (LinearLayout) findViewById(R.id.layout_share);
        sharePhoneLayout = (LinearLayout) findViewById(R.id.layout_share_phone);
        sharePhoneInput = (EditText) findViewById(R.id.edt_share_phone_number);
        downloadLayout = (LinearLayout) findViewById(R.id.layout_download);
        downloadPhoneLayout = (LinearLayout) findViewById(R.id.layout_download_phone);
        phoneCheckBox = (CheckBox) findViewById(R.id.check_box_send_phone);
        downloadPhoneInput = (EditText) findViewById(R.id.edt_download_phone_number);
        weiboCheckBox = (CheckBox) findViewById(R.id.check_box_send_weibo);
        sendPanel = (LinearLayout) findViewById(R.id.send_psb);

        // 根据类型不同设置入口1：下载，2：分享
        if ("1".equals(couponType)) {
            titleText.setText("下载/分享");
            // 布局
            downloadLayout.setVisibility(View.VISIBLE);
            downloadPhoneLayout.setVisibility(View.VISIBLE);
            // 号码
            downloadPhoneInput.setText(UserSession.getUserPhoneNumberDefault(""));
        } else if ("2".equals(couponType)) {
            titleText.setText("参与/分享");
            // 布局
            shareLayout.setVisibility(View.VISIBLE);
            sharePhoneLayout.setVisibility(View.VISIBLE);
            // 号码
            sharePhoneInput.setText(UserSession.getUserPhoneNumberDefault(""));
        }

        sendButton.setOnClickListener(new CouponDownloadSubmitListener(this));
        leftButton.setOnClickListener(new CouponDownloadCancelListener(this));
        // Replaces this input's key handling with the given KeyListener; each phone input gets its
        // own listener holding this activity.
        sharePhoneInput.setKeyListener(new CouponSharePhoneKeyListener(this)); // 手机号输入键盘监听
        downloadPhoneInput.setKeyListener(new CouponDownloadPhoneKeyListener(this)); // 手机号输入键盘监听
        downloadPhoneInput.setOnTouchListener(new CouponDownloadTouchListener(this));
        // Assigned last, after all listeners have been created.
        context = com.rentedor.vfood.view.CouponsDownloadActivity.this;
    }

    // 键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Back is consumed here, since result stays true, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回时取消发送任务并关闭界面
            shareTracker.cancelByCode(2);
            // 0 is Activity.RESULT_CANCELED.
            setResult(0);
            finish();
            // Called right after finish so that the slide animation replaces the default closing
            // transition.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(this);
    }
}
