/*
 * Continues the join-member flow for JoinMemberActivity after a lookup request finishes. A failure
 * sends the user to BindCardActivity to bind a card, and a success sends them to
 * UserInfoPerfectActivity with the phone number that came back. Both screens receive the
 * activity's merchant info and access type with bind_card_type 1, and both are started with
 * request code 2, so the activity's onActivityResult handles either outcome in the same way.
 */
package com.rentedor.vfood.view;

import android.content.Intent;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.AddressEntity;

final class JoinMemberCallback extends SimpleCallback
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final JoinMemberActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    JoinMemberCallback(final JoinMemberActivity outer)
    {
        this.outer = outer;
    }

    // ------------------------------------------------------ SimpleCallback methods ----------------------------------------------------

    @Override
    public void onError(FrameworkException e1)
    {
        // The error is only logged. Any failure, whatever its cause, leads to the card-binding
        // screen instead of an error message.
        e1.printStackTrace();
        Intent intent = new Intent(this.outer, BindCardActivity.class);
        intent.putExtra("bind_card_type", 1);
        intent.putExtra("merchant_info", this.outer.companyInfo);
        intent.putExtra("join_member_access_type", this.outer.accessType);
        this.outer.startActivityForResult(intent, 2);
    }

    @Override
    public void onResult(Object object)
    {
        // The result is an AddressEntity, and the phone number travels in its note field.
        AddressEntity phoneNumber = (AddressEntity) object;
        Intent intent = new Intent(this.outer, UserInfoPerfectActivity.class);
        intent.putExtra("merchant_info", this.outer.companyInfo);
        // access_type is fixed at "2" for this path; the activity's own access type goes
        // separately under join_member_access_type.
        intent.putExtra("access_type", "2");
        intent.putExtra("phone_number", phoneNumber.getNote());
        intent.putExtra("join_member_access_type", this.outer.accessType);
        intent.putExtra("bind_card_type", 1);
        this.outer.startActivityForResult(intent, 2);
    }
}
