/*
 * Holds the child views of one card row; MyCardListAdapter fills the fields when it inflates the
 * row and reads them back when the row is recycled.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 会员卡列表项的 ViewHolder，保存单行中的子控件。
 */
final class MyCardViewHolder {
    final MyCardListAdapter adapter;
    
    MyCardViewHolder(final MyCardListAdapter adapter) {
        this.adapter = adapter;
    }
    
    LinearLayout background;
    ImageView icon;
    TextView merchantName;
    TextView petBalance;
    TextView integralBalance;
}
