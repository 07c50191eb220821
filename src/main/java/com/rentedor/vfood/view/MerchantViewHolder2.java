/*
 * Holds the name, distance and address views of one merchant row; MerchantListAdapter2 keeps it in
 * the row view's tag.
 */
package com.rentedor.vfood.view;

import android.widget.TextView;

final class MerchantViewHolder2
{
    TextView addressView;
    TextView distanceView;
    TextView nameView;
    final MerchantListAdapter2 owner;

    MerchantViewHolder2(MerchantListAdapter2 merchantlistadapter2)
    {
        owner = merchantlistadapter2;
    }
}
