/*
 * Handles taps on the system message list. It reads the message type from field 2 and, for the two
 * types it knows, starts a screen for the merchant whose id is in field 3.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;

/**
 * 系统消息点击：赠券消息（类型"1"）打开该商户的会员优惠券，消费点评消息（类型"2"）打开该商户的消费记录，
 * 其他消息不跳转
 */
final class SystemItemClickListener implements AdapterView.OnItemClickListener {

    final MessageSystemActvity activity;

    SystemItemClickListener(MessageSystemActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading footer sits after the last message.
        if (position >= activity.messages.size()) {
            return;
        }
        MapEntity message = (MapEntity) activity.messages.get(position);
        // The type is compared as text, so a missing field 2 matches neither branch and the tap
        // does nothing.
        String type = message.getString(2);
        if ("1".equals(type)) {
            Intent intent = new Intent(activity, MemberCouponActivity.class);
            // The coupon screen gets the id (field 3) and the name (field 4) under its own extra
            // keys; the deal list gets only the id, under the literal key "company_id".
            intent.putExtra(MemberCouponActivity.companyIdExtra, message.getString(3));
            intent.putExtra(MemberCouponActivity.companyNameExtra, message.getString(4));
            activity.startActivity(intent);
        } else if ("2".equals(type)) {
            Intent intent = new Intent(activity, MemberDealListActivity.class);
            intent.putExtra("company_id", message.getString(3));
            activity.startActivity(intent);
        }
    }
}
