/*
 * Starts a merchant search after each edit of the search box. It uses the same
 * merchantService.cancelOrder call as the keyboard search, but with the trimmed text, an empty
 * location, and "1" and "50" as the last arguments.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rentedor.vfood.api3.UserSession;

/**
 * 搜索编辑框文本变化处理监听器。
 * 
 * @see SearchMerchantInputActivity
 */
final class MerchantSearchTextWatcher implements TextWatcher {

    final SearchMerchantInputActivity activity;

    MerchantSearchTextWatcher(SearchMerchantInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Empty or whitespace-only text starts no search, and neither does an empty city id.
        if (!TextUtils.isEmpty(keyword)) {
            // 执行搜索
            Object cityId = UserSession.getGpsCityId();
            if (TextUtils.isEmpty(cityId.toString())) {
                return;
            }
            activity.merchantService.cancelOrder(new MerchantSearchCallback(activity), new Object[] {cityId, keyword, "",
                            "1", "50"});
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
