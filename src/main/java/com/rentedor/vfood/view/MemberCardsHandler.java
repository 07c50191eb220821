/*
 * Applies location-lookup results to MemberCardsFragment on the handler's thread, chosen by
 * message code. Codes 1 and 2 hide the address text, show the location-failed message and end the
 * pull-down refresh. Code 3 hides the address text. Code 4 reloads page 1 with the city id now
 * stored in UserSession. Other codes are ignored.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;

final class MemberCardsHandler extends Handler {
    final MemberCardsFragment fragment;
    MemberCardsHandler(MemberCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1: // 没有找到指定的地址
            fragment.addressText.setVisibility(View.VISIBLE);
            fragment.addressText.setVisibility(View.GONE);
            fragment.showExceptionView("定位失败,请检查定位设置", false);
            fragment.pullDownView.completeRefresh("");
            break;

        case 2: // 发生异常
            fragment.addressText.setVisibility(View.VISIBLE);
            fragment.addressText.setVisibility(View.GONE);
            fragment.showExceptionView("定位失败,请检查定位设置", false);
            fragment.pullDownView.completeRefresh("");
            break;

        case 3: // 正在定位
            fragment.addressText.setVisibility(View.GONE);
            break;
        case 4:
            // The stored id is copied into the fragment first, so loadMerchants finds a city and
            // sends a request instead of locating again.
            fragment.cityId = UserSession.getGpsRestoreCityId();
            fragment.loadMerchants(1, true);
            break;
        default:
            break;
        }
    }
}
