/*
 * Reports the outcome of a share request started by DishListController.shareStore: success shows a
 * short toast and failure goes to a ConfirmDialog. The position is only logged, and the list is
 * never changed.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;

final class ShareCallback2 extends SimpleCallback
{
    final DishListController owner;
    private int position;

    public ShareCallback2(DishListController owner, int position)
    {
        this.owner    = owner;
        this.position = position;
        Logger.log("SharePosition = " + this.position);
    }

    @Override
    public final void onError(FrameworkException apiException)
    {
        new ConfirmDialog(MyApplication.getInstance()).handleError(apiException);
    }

    @Override
    public final void onResult(Object result)
    {
        // The toast text is a fixed message saying the share succeeded.
        ToastUtil.showShort("分享成功");
    }
}
