/*
 * Reports the outcome of a share request with a short toast. A result shows the success text; an
 * error first goes to the activity's error display and then shows the failure text. The byte
 * constructor argument is unused.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.ToastUtil;

final class MenuDetailShareListener extends SimpleCallback {

    final MenuDetailActivity activity;

    private MenuDetailShareListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    MenuDetailShareListener(MenuDetailActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onResult(final Object result) {
        ToastUtil.showShort("分享成功");
    }

    @Override
    public final void onError(final FrameworkException ex) {
        activity.showError(ex);

        ToastUtil.showShort("分享失败");
    }
}
