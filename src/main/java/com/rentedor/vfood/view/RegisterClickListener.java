/*
 * Offers the registration options from the login screen. After logging an analytics click event it
 * shows a list dialog with two entries. The chosen index goes to RegisterOptionListener, which
 * reaches the login activity through this listener's outer field.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.util.MyApplication;

final class RegisterClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    RegisterClickListener(final LoginActivity outer)
    {
        this.outer = outer;
    }

    // --------------------------------------------------- OnClickListener methods ----------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // The event is logged before the dialog opens, so every tap is counted, even if no option
        // is picked.
        EventTracker.onEvent(MyApplication.getContext(), "clickRegisterBtn");
        // 弹出注册方式对话框
        new AlertDialog.Builder(this.outer).setTitle("注册").setItems(new String[] { "短信注册新浪微博", "邮箱注册新浪微博" },
                new RegisterOptionListener(this)).show();
    }
}
