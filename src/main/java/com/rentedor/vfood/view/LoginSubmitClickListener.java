/*
 * Starts a login attempt from the login button. It logs an analytics event, hides the soft
 * keyboard, shows a toast when there is no network and otherwise, once checkInput passes, switches
 * the screen to loading and runs the activity's login task with the trimmed account and password.
 * The result comes back through a new LoginCallback.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;

final class LoginSubmitClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginSubmitClickListener(final LoginActivity outer)
    {
        this.outer = outer;
    }

    // --------------------------------------------------- OnClickListener methods ----------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        EventTracker.onEvent(MyApplication.getContext(), "clickLoginBtn");
        // The keyboard is hidden through the button's window token before any check, so it is gone
        // even when the attempt stops at the network or input check.
        if (this.outer.inputMethodManager.isActive())
        {
            this.outer.inputMethodManager.hideSoftInputFromWindow(this.outer.loginButton.getApplicationWindowToken(), 0);
        }
        if (!this.outer.helper.isNetworkConnected()) // 网络不可用 -
        {
            ToastUtil.showShort(this.outer.getString(R.string.al_no_internet));
        }
        else if (this.outer.checkInput()) // 输入条件判定 -
        {
            // The loading state is turned on before the task starts; LoginCallback turns it off
            // again on error.
            this.outer.setLoading(Boolean.valueOf(true));
            String account = this.outer.accountEdit.getText().toString().trim();
            String password = this.outer.passwordEdit.getText().toString().trim();
            // The task expects the account first and the password second, both with surrounding
            // spaces removed.
            String[] param = { account, password };
            this.outer.loginTask.execute(new LoginCallback(this.outer, (byte) 0), param);
        }
    }
}
