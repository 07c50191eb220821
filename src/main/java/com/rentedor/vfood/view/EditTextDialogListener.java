/*
 * When a dialog button is pressed, copies an EditText's text into a display TextView, but refuses
 * empty input.
 */
package com.rentedor.vfood.view;

import static com.rentedor.framework.util.ToastUtil.showShort;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

final class EditTextDialogListener implements android.content.DialogInterface.OnClickListener { // NO_UCD
    private final EditText input;
    private final TextView display;
    final AddMerchantActivity activity;

    EditTextDialogListener(AddMerchantActivity addMerchantActivity, EditText editText, TextView tv) {
        activity = addMerchantActivity;
        input = editText;
        display = tv;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty text shows a toast, skips dismiss and leaves the display unchanged; otherwise the
        // text is copied and the dialog is dismissed.
        if (TextUtils.isEmpty(input.getText().toString())) {// 输入为空不允许提交
            showShort("不能设置为空");
        } else {
            display.setText(input.getText().toString());

            dialog.dismiss();
        }
    }
}
