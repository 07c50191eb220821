/*
 * Shows membership card privilege details for the company id passed as the "company_id" extra.
 * onCreate finishes at once if the extra is missing. Otherwise it binds a loading area and six
 * text views, then asks PrivilegeBridge for the info through a callback that holds this activity.
 * onDestroy cancels outstanding requests, and back closes the screen with a slide animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.PrivilegeBridge;

/**
 * 会员卡特权界面
 */
public class ECardPrivilegeActivity extends Activity {
    // 提示语控件
    View loadingLayout;
    View loadingProgressBar;
    TextView loadingPrompt;

    // 信息控件
    TextView infoText1;
    TextView infoText2;
    TextView infoText3;
    TextView infoText4;
    TextView infoText5;
    TextView infoText6;

    // 服务器加载器
    private PrivilegeBridge ecardLoader;
    private String companyId;
    ConfirmDialog toaster = null; // 口吐莲花类

    /** 系统事件 **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecard_privilege);

        // 获取路由参数
        Bundle bundle = getIntent().getExtras();
        // Without the extra the screen closes immediately and none of the fields below are set,
        // which is why onDestroy checks ecardLoader for null.
        if ((bundle == null) || !bundle.containsKey("company_id")) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            // 获取控件 - 提示语控件
            loadingLayout = findViewById(R.id.loading_layout);
            loadingProgressBar = findViewById(R.id.loading_progressbar);
            loadingPrompt = (TextView) findViewById(R.id.loading_tv_prompt);

            // 获取控件 - 信息控件
            infoText1 = (TextView) findViewById(R.id.tv_1);
            infoText2 = (TextView) findViewById(R.id.tv_2);
            infoText3 = (TextView) findViewById(R.id.tv_3);
            infoText4 = (TextView) findViewById(R.id.tv_4);
            infoText5 = (TextView) findViewById(R.id.tv_5);
            infoText6 = (TextView) findViewById(R.id.tv_6);

            companyId = bundle.getString("company_id");
            ecardLoader = new PrivilegeBridge();
            toaster = new ConfirmDialog(this);

            // 加载特权信息
            ecardLoader.getPrivilegeInfo(companyId, new ECardPrivilegeCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ecardLoader != null) {
            ecardLoader.cancelAll();
        }
    }

    // 键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Back is consumed and closes the screen with the same slide animation used when the extra
        // is missing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
