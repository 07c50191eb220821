/*
 * Share button handler for one home-list row. A logged-in user gets a confirmation dialog whose
 * positive button passes the row's position and entry to ShareConfirmListener; a user who is not
 * logged in is sent to login through the adapter. The position and entry are fixed when the
 * listener is created.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CommentEntity;

final class ShareClickListener3 implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final int position;

    private final CommentEntity store;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    ShareClickListener3(final HomeListAdapter outer, final int position, final CommentEntity store)
    {
        this.outer = outer;
        this.position = position;
        this.store = store;
    }

    // -------------------------------------------------- OnClickListener methods -----------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // The login state is checked at click time, so logging in later makes the same button show
        // the dialog.
        if (UserSession.isUserLogined()) // 已登录状态 -
        {
            // The negative button has a null listener, so it only closes the dialog and nothing is
            // shared.
            AlertDialog dialog = new AlertDialog.Builder(this.outer.context).setTitle("分享").setMessage("转发到新浪微博?")
                    .setPositiveButton("确定", new ShareConfirmListener(this, this.position, this.store))
                    .setNegativeButton("取消", null).create();
            dialog.show();
        }
        else
        // 未登录状态 -
        {
            // No share happens on this path; after logging in the user has to tap again.
            this.outer.openLogin();
        }
    }
}
