/*
 * Handles one load of member cards for MyCardActivity. On error it shows the error, ends the
 * refresh, removes the loading footer and shows the exception message. On success it clears the
 * cards first when built for a refresh, appends the new ones and records the total count. It then
 * either shows the empty state with its button, or sets the page marker and refreshes the adapter.
 */
package com.rentedor.vfood.view;

import android.view.View;

import java.util.List;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MemberCard;

final class MyCardListCallback extends SimpleCallback {
    
    final MyCardActivity activity;
    /**
     * True for a pull-down reload, which replaces the current cards; false keeps them and appends
     * the new ones.
     */
    private boolean refresh;

    public MyCardListCallback(final MyCardActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onError(FrameworkException e) {
        activity.toastHelper.showError(e);
        activity.pullDownView.completeRefresh("");
        activity.listView.removeFooterView(activity.loadingFooter);
        MyCardActivity.showException(activity, "\u6ca1\u6709\u83b7\u53d6\u5230\u6570\u636e,\u4e0b\u62c9\u91cd\u65b0\u83b7\u53d6");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {

        // objs[0] is the List of MemberCard and objs[1] is the total count as an Integer.
        Object[] objs = (Object[]) result;

        activity.listView.setVisibility(View.VISIBLE);
        activity.exceptionLayout.setVisibility(View.GONE);

        if (refresh)
            activity.cards.clear();

        List<MemberCard> responseCards = (List<MemberCard>) objs[0];
        Logger.d("list=====" + responseCards.size());

        // 获取总条数
        activity.totalCount = (Integer) objs[1];

        // 让下次加载的条目排在上次加载之后，上次加载的条目不更新
        activity.cards.addAll(activity.cards.size(), responseCards);

        if (activity.cards.size() == 0) {
            MyCardActivity.showException(activity, "\u60a8\u8fd8\u6ca1\u52a0\u5165\u4efb\u4f55\u4f1a\u5458\uff0c\u8bf7\u5148\u627e\u627e\u60a8\u611f\u5174\u8da3\u7684\u5546\u5bb6\u5427");
            activity.noDataButton.setVisibility(View.VISIBLE);
            activity.pullDownView.completeRefresh("");
        } else {
            // 判断记下来的page值
            if (activity.cards.size() == activity.totalCount) {
                activity.page = 2;
            } else {
                activity.page = 1;
            }
            
            activity.pullDownView.completeRefresh("");
            activity.listView.removeFooterView(activity.loadingFooter);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
