/*
 * Handles the result of the add-merchant request for AddMerchantActivity. On success it forwards
 * the new store id, the entered store name and the activity's photo directory and access type to
 * PhotoFrameSelectActivity, then closes the add screen. On failure it either sends the user to
 * LoginActivity with auto-login set, or shows the error and closes the screen. Both paths first
 * dismiss the activity's progress dialog and re-enable its right button, so the activity must have
 * both ready before the request starts.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;

/**
 * 实现添加商户操作简单回调<br/>
 */
final class AddMerchantCallback extends SimpleCallback
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final AddMerchantActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    AddMerchantCallback(final AddMerchantActivity outer)
    {
        this.outer = outer;
    }

    AddMerchantCallback(final AddMerchantActivity outer, byte unused)
    {
        this(outer);
    }

    // ------------------------------------------------------ SimpleCallback methods ----------------------------------------------------

    @Override
    public final void onError(FrameworkException e)
    {
        // Dismiss the progress dialog first so it never stays on screen behind the error message
        // or the next screen.
        this.outer.progressDialog.dismiss();
        ConfirmDialog dialog = new ConfirmDialog(this.outer);
        // parseError returns a pair: index 0 is the text to show and index 1 is the error code
        // used to choose the branch below.
        String[] result = dialog.parseError(e);
        String message = result[0];
        String code = result[1];
        // Only the codes listed here take the login-expired path; any other code, including a null
        // one, takes the else branch.
        if ("21314".equals(code) || "21315".equals(code) || "21316".equals(code) || "21317".equals(code) || "21327".equals(code)
                || "2001".equals(code))
        {
            dialog.showMessage("登录已过期，需要重新登录");
            Bundle bundle = new Bundle();
            // autoLogin tells LoginActivity that it was opened again because the session ran out,
            // not by the user.
            bundle.putBoolean("autoLogin", true);
            dialog.startActivity(LoginActivity.class, bundle);
            this.outer.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else // 其他情形 -
        {
            // A null message shows no dialog, but the screen still finishes, so the user simply
            // lands back on the previous page.
            if (message != null)
            {
                dialog.showMessage(message);
            }
            this.outer.finish();
            this.outer.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

        // The right button is re-enabled in both branches so the user can try again after an
        // error.
        this.outer.rightButton.setEnabled(true);
    }

    @Override
    public final void onResult(Object object)
    {
        // The task hands back the server-assigned store id as its result object; any other type
        // throws ClassCastException here.
        String storeId = (String) object;
        this.outer.progressDialog.dismiss();
        this.outer.rightButton.setEnabled(true);
        // 跳转到相框选择界面 :
        Intent intent = new Intent(this.outer, PhotoFrameSelectActivity.class);
        // 附加属性项 :
        Bundle data1 = new Bundle();
        data1.putBoolean("add_merchant", true);
        data1.putString("KEY_PHOTO_DIC", this.outer.photoDir);
        data1.putString("KEY_ACCESS_TYPE", this.outer.accessType);
        data1.putString("KEY_STORE_ID", storeId);
        // The name is read again from the input field and trimmed, so "  Cafe " reaches the next
        // screen as "Cafe".
        data1.putString("KEY_STORE_NAME", this.outer.nameText.getText().toString().trim());
        // The add_merchant flag lets the frame-selection screen know it was reached from the
        // add-merchant flow.
        intent.putExtras(data1);
        // 开始页面跳转 :
        this.outer.startActivityForResult(intent, 0);
        this.outer.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // 结束本页面 :
        this.outer.finish();
    }
}
