package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the detail screen for one card item.
 */
final class MerchantDetailClickListener
    implements android.view.View.OnClickListener
{
    final CardSectionAdapter owner;
    private final int position;

    /**
     * The position is fixed when the listener is built and indexes owner.cardGroup.entities on click,
     * so it must still be in range then.
     */
    MerchantDetailClickListener(CardSectionAdapter cardsectionadapter, int i)
    {
        owner = cardsectionadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(owner.context, MemberCardDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position_index", position);
        bundle.putSerializable("merchant_info", owner.cardGroup.entities[position].getCard());
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
