/*
 * Closes the login screen when its cancel control is clicked. It sets RESULT_CANCELED before
 * finishing, so a caller that used startActivityForResult can tell the user backed out, and it
 * plays the slide-to-the-right exit animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.view.View;

import com.rentedor.vfood.R;

final class LoginCancelClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginCancelClickListener(final LoginActivity outer)
    {
        this.outer = outer;
    }

    // --------------------------------------------------- OnClickListener methods ----------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // The result has to be set before finish, or the caller does not receive it.
        this.outer.setResult(Activity.RESULT_CANCELED);
        this.outer.finish();
        this.outer.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
