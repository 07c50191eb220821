/*
 * Fills ECardPrivilegeActivity from a FieldsEntity once the privilege request finishes. On
 * success, the six info texts are filled in a fixed order, and any field without text is hidden.
 * The numbers in front of the visible entries count only the fields that are shown. On error, the
 * loading layout is hidden and the first error message is written to loadingPrompt.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.FieldsEntity;

/**
 * 电子会员卡特权页面请求回调
 */
final class ECardPrivilegeCallback extends SimpleCallback {

    /**
     * The page whose loading layout, prompt and info texts this callback updates.
     */
    final ECardPrivilegeActivity activity;

    ECardPrivilegeCallback(ECardPrivilegeActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败回调
     * @see com.rentedor.framework.task.SimpleCallback#onError(com.rentedor.framework.exception.FrameworkException)
     */
    @Override
    public void onError(FrameworkException error) {

        // The loading layout is hidden, and the first message from toaster.getMessages is shown in
        // loadingPrompt.
        activity.loadingLayout.setVisibility(View.GONE);

        error.printStackTrace();
        activity.loadingPrompt.setText(activity.toaster.getMessages(error)[0]);
    }

    /** 
     * 请求成功回调
     * @see com.rentedor.framework.task.SimpleCallback#onResult(java.lang.Object)
     */
    @Override
    public void onResult(Object result) {

        // indexNumber grows only for fields that have text, so the numbering has no gaps. For
        // example, with no phone, the name is 1 and the email is 2.
        int indexNumber = 1;

        FieldsEntity entity = (FieldsEntity) result;

        // Success hides the whole loading layout.
        activity.loadingLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(entity.getName())) {
            activity.infoText1.setText(indexNumber + "、 " + entity.getName());
            indexNumber += 1;
        } else {
            // An empty field hides its view, so the entries below it move up.
            activity.infoText1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getPhone())) {
            activity.infoText2.setText(indexNumber + "、 " + entity.getPhone());
            indexNumber += 1;
        } else {
            activity.infoText2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getEmail())) {
            activity.infoText3.setText(indexNumber + "、 " + entity.getEmail());
            indexNumber += 1;
        } else {
            activity.infoText3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getAddress())) {
            activity.infoText4.setText(indexNumber + "、 " + entity.getAddress());
            indexNumber += 1;
        } else {
            activity.infoText4.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getCity())) {
            activity.infoText5.setText(indexNumber + "、 " + entity.getCity());
            indexNumber += 1;
        } else {
            activity.infoText5.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getZip())) {
            // The zip is the last entry, so the counter is not advanced.
            activity.infoText6.setText(indexNumber + "、 " + entity.getZip());
        } else {
            activity.infoText6.setVisibility(View.GONE);
        }
    }

}
