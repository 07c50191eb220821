/*
 * Routes a tap on a member-card row to the right screen. Guests, and logged-in users whose card
 * flag is 0 or 1, go to JoinMemberActivity with the row's entry under company_info. A flag of 2
 * opens MemberCardDetailActivity with the entry under merchant_info. Both intents carry the tapped
 * position as position_index.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.MemberCard;

import java.io.Serializable;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {

    final MemberCardsFragment fragment;

    ItemClickListener2(MemberCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For a guest the flag is never read, so every row leads to the join screen.
        if (!UserSession.isUserLogined()) {
            Intent intent = new Intent(fragment.getActivity(),JoinMemberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("position_index", position);
            bundle.putSerializable("company_info", (Serializable) fragment.merchantList.get(position));
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else {
            // The cast requires every entry in merchantList to be a MemberCard, and the tapped
            // position indexes the list directly.
            int flag = ((MemberCard)fragment.merchantList.get(position)).getFlag();
            Logger.debug("flag===="+flag);
            if (flag == 0 || flag == 1) {
                Intent intent = new Intent(fragment.getActivity(),JoinMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position_index", position);
                bundle.putSerializable("company_info", (Serializable) fragment.merchantList.get(position));
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else if (flag == 2) {
                Intent intent = new Intent(fragment.getActivity(),MemberCardDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position_index", position);
                bundle.putSerializable("merchant_info", (Serializable) fragment.merchantList.get(position));
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }
    }
}
