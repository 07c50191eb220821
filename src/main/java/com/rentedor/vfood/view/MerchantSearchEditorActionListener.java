/*
 * Runs a merchant search when the keyboard's search action is pressed. It passes the city id, the
 * keyword, a location string and the literal strings "1" and "30" to merchantService.cancelOrder,
 * with a MerchantSearchCallback for the result.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rentedor.vfood.api3.UserSession;

/**
 * 搜索输入框回车事件处理监听器。
 * 
 * @see SearchMerchantInputActivity
 */
final class MerchantSearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final SearchMerchantInputActivity activity;

    MerchantSearchEditorActionListener(SearchMerchantInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // 点击搜索
            activity.keyword = activity.searchInput.getText().toString();
            Object cityId = UserSession.getGpsCityId();
            // Returning false leaves the action unhandled when no city id is known, and no search
            // is sent.
            if (TextUtils.isEmpty(cityId.toString())) {
                return false;
            }
            // The location is "lon,lat" only when both values are non-empty, and an empty string
            // otherwise.
            activity.merchantService
                    .cancelOrder(new MerchantSearchCallback(activity), new Object[] {cityId, activity.keyword,
                            TextUtils.isEmpty(UserSession.getLon()) || TextUtils.isEmpty(UserSession.getLat()) ?
                                    "" : UserSession.getLon() + "," + UserSession.getLat(), "1", "30"});
            return true;
        }
        return false;
    }

}
