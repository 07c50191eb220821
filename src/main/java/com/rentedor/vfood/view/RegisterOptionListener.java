/*
 * Handles the choice made in the registration dialog opened by RegisterClickListener. Index 0
 * opens the SMS registration introduction screen, and index 1 opens a web sign-up page in the
 * browser through ACTION_VIEW. Both screens are started from the login activity, which is reached
 * through outer.outer.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RegisterOptionListener implements android.content.DialogInterface.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final RegisterClickListener outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    RegisterOptionListener(final RegisterClickListener outer)
    {
        this.outer = outer;
    }

    // -------------------------------------------------------- DialogInterface methods ---------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The indexes follow the order of the dialog's items array; any other value opens nothing.
        switch (which)
        {
            case 0 :
            {
                // outer.outer is the LoginActivity held by RegisterClickListener, which serves as
                // the context for starting the screen.
                Intent intent = new Intent(this.outer.outer, SMSRegisterIntroduceActivity.class);
                this.outer.outer.startActivity(intent);
                break;
            }

            case 1 :
            {
                Uri uri = Uri.parse("http://weibo.com/signup/signup.php?ps=u3&lang=zh");
                // The intent names no component, so the system picks an app that can view the
                // page, normally a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                this.outer.outer.startActivity(intent);
                break;
            }
        }
    }
}
