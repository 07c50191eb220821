/*
 * Switches the host activity to tab 1 when the no-data button is tapped. The fragment must be
 * hosted by CardIndexNewActivity, or the cast throws a ClassCastException.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class MyCardNoDataClickListener implements View.OnClickListener {
    
    final MyCardFragment fragment;
    
    MyCardNoDataClickListener(final MyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        ((CardIndexNewActivity)fragment.getActivity()).setCurrentTab(1); 
    }
}
