/*
 * Handles MemberCardsFragment's no-data button by switching the host CardIndexNewActivity to its
 * first tab. The cast requires that host.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final MemberCardsFragment fragment;

    RetryClickListener(MemberCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((CardIndexNewActivity) fragment.getActivity()).setCurrentTab(0);
    }
}
