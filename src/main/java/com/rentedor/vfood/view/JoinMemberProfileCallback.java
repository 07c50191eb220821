/*
 * Fills in the member-privilege panel of JoinMemberActivity from the profile fields the server
 * requires. On success it hides the loading layout, shows the panel and places each non-empty
 * field in the next free slot through JoinMemberActivity.showPrivilege. On failure it hides both
 * the loading layout and the panel and shows the first error message in the activity's error view.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.FieldsEntity;

final class JoinMemberProfileCallback extends SimpleCallback
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final JoinMemberActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    JoinMemberProfileCallback(final JoinMemberActivity outer)
    {
        this.outer = outer;
    }

    JoinMemberProfileCallback(final JoinMemberActivity outer, byte unused)
    {
        this(outer);
    }

    // ------------------------------------------------------ SimpleCallback methods ----------------------------------------------------

    @Override
    public void onError(FrameworkException e)
    {
        e.printStackTrace();
        // Both layouts are hidden so that only the error text stays visible.
        this.outer.loadingLayout.setVisibility(View.GONE);
        this.outer.memberPrivilegeLayout.setVisibility(View.GONE);
        this.outer.errorInfoView.setVisibility(View.VISIBLE);
        // getErrorMessages returns an array; only its first entry is shown to the user.
        this.outer.errorInfoView.setText(this.outer.alertHelper.getErrorMessages(e)[0]);
    }

    @Override
    public void onResult(Object object)
    {
        FieldsEntity fieldsEntity = (FieldsEntity) object;

        this.outer.loadingLayout.setVisibility(View.GONE);
        this.outer.memberPrivilegeLayout.setVisibility(View.VISIBLE);
        // The slot index starts at 1 and moves forward only when a field is shown, so empty fields
        // leave no gaps. For example, with no name but a phone and an email, the phone goes to
        // slot 1 and the email to slot 2.
        int index = 1;
        // Fields are checked in a fixed order: name, phone, email, address, city, zip.
        // TextUtils.isEmpty treats null and "" alike, so a field with either value is skipped.
        if (!TextUtils.isEmpty(fieldsEntity.getName()))
        {
            JoinMemberActivity.showPrivilege(this.outer, index++, fieldsEntity.getName());
        }
        if (!TextUtils.isEmpty(fieldsEntity.getPhone()))
        {
            JoinMemberActivity.showPrivilege(this.outer, index++, fieldsEntity.getPhone());
        }
        if (!TextUtils.isEmpty(fieldsEntity.getEmail()))
        {
            JoinMemberActivity.showPrivilege(this.outer, index++, fieldsEntity.getEmail());
        }
        if (!TextUtils.isEmpty(fieldsEntity.getAddress()))
        {
            JoinMemberActivity.showPrivilege(this.outer, index++, fieldsEntity.getAddress());
        }
        if (!TextUtils.isEmpty(fieldsEntity.getCity()))
        {
            JoinMemberActivity.showPrivilege(this.outer, index++, fieldsEntity.getCity());
        }
        if (!TextUtils.isEmpty(fieldsEntity.getZip()))
        {
            JoinMemberActivity.showPrivilege(this.outer, index++, fieldsEntity.getZip());
        }
    }
}
