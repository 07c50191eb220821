/*
 * Closes the service protocol screen when the attached view is clicked, playing the push-right
 * exit animation.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class CloseClickListener
    implements android.view.View.OnClickListener
{
    final ServiceProtocolActivity activity;

    CloseClickListener(ServiceProtocolActivity serviceprotocolactivity)
    {
        activity = serviceprotocolactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
        // This call must come right after finish so that the default exit animation is replaced.
        activity.overridePendingTransition(com.rentedor.vfood.R.anim.push_right_in, com.rentedor.vfood.R.anim.push_right_out);
    }
}
