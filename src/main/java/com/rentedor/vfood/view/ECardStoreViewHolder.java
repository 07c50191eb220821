package com.rentedor.vfood.view;

import android.view.View;
import android.widget.TextView;

/**
 * 电子会员卡门店列表项view缓存对象
 */
final class ECardStoreViewHolder {

    /** 顶部间距 */
    View paddingTop;

    /** 底部间距 */
    View paddingBottom;

    /** 门店名 */
    TextView storeName;

    /** 门店地址 */
    TextView address;

    /** 门店电话 */
    TextView phone;

    /** 距离 */
    TextView distance;

    /** 地址布局 */
    View locationLayout;

    /** 电话布局 */
    View phoneLayout;

}
