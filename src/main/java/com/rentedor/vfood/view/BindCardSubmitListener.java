/*
 * Handles the bind button on BindCardActivity. It hides the soft keyboard and reads the trimmed
 * phone and code fields. It then either shows a toast for the first failed check, or swaps the
 * button for a spinner and runs the activity's bindTask with a VerifyCodeCallback that carries the
 * phone number.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.framework.util.ValidateUtil;
import com.rentedor.vfood.R;

final class BindCardSubmitListener
    implements OnClickListener
{
    final BindCardActivity activity;

    BindCardSubmitListener(BindCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.inputMethodManager.isActive())
        {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.bindButton.getApplicationWindowToken(), 0);
        }

        String mobile_number = activity.phoneEdit.getText().toString().trim();
        String verifyCode    = activity.authCodeEdit.getText().toString().trim();

        // Checks run in order and stop at the first failure: an empty number, then a number
        // ValidateUtil rejects, then an empty code. Each failure shows its own string resource.
        if (TextUtils.isEmpty(mobile_number))
            activity.toastLoader.show(activity.getString(R.string.member_please_input_mobile_number));
        else if (!ValidateUtil.isMobileNumber(mobile_number))
            activity.toastLoader.show(activity.getString(R.string.member_please_input_correct_mobile_number));
        else if (TextUtils.isEmpty(verifyCode))
            activity.toastLoader.show(activity.getString(R.string.member_please_input_auth_code));
        else
        {
            activity.bindLoading.setVisibility(View.VISIBLE);
            activity.bindButton .setVisibility(View.INVISIBLE);

            activity.bindTask.execute(new VerifyCodeCallback(this, mobile_number), new String[] { verifyCode });
        }
    }
}
