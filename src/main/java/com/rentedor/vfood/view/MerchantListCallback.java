/*
 * Applies one page of the merchant list to MemberCardsFragment. An error ends the pull-to-refresh,
 * drops the load-more footer and shows an exception view whose text depends on the parsed error
 * code. A result replaces or extends merchantList, depending on refresh. It then shows the empty
 * view, or sets loadState and updates the list.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

import java.util.List;

/**
 * 商户列表异步任务回调类
 */
final class MerchantListCallback extends SimpleCallback {// NO_UCD

    final MemberCardsFragment merchantList;
    private boolean refresh;

    public MerchantListCallback(MemberCardsFragment merchantList, boolean refresh) {
        this.merchantList = merchantList;
        this.refresh = refresh;
    }

    /**
     * 执行失败后UI的处理方法
     */
    @Override
    public final void onError(FrameworkException ex) {
        merchantList.pullDownView.completeRefresh("");// 隐藏下拉刷新组件
        merchantList.listView.removeFooterView(merchantList.footerLayout);// 去掉加载更多视图

        // The second entry of the parseError array is compared with "10001": that code gets the
        // same message as an empty result, and any other error goes to handleException with a
        // pull-to-retry message.
        if ("10001".equals(merchantList.imageLoader.parseError(ex)[1])) {
            merchantList.showExceptionView("暂无开通会员商户或您已经把全部商户都加入卡包,请点击\"我的卡包\"查看", true);
        } else {
            merchantList.imageLoader.handleException(ex);// 执行异常处理
            merchantList.showExceptionView("没有获取到数据,下拉重新获取", false);
        }
    }

    /**
     * 执行成功后UI的处理方法
     * 
     * @param result 有任务返回值时的类型
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(Object result) {
        // 不管有没有数据先隐藏异常视图
        Object[] views = (Object[]) result;

        merchantList.listView.setVisibility(View.VISIBLE);
        merchantList.exceptionLayout.setVisibility(View.GONE);

        // 重新刷新,清空原来的列表
        if (refresh) {
            merchantList.merchantList.clear();
        }

        // result must be an Object[] holding the page's list at index 0 and the total count as an
        // Integer at index 1, or these casts throw.
        List currentList = (List) views[0];// 读取商户列表
        merchantList.totalCount = (Integer) views[1];// 读取商户总数
        merchantList.merchantList.addAll(merchantList.merchantList.size(), currentList);

        // 没有数据时显示异常视图并返回
        if (merchantList.merchantList.size() == 0) {
            merchantList.showExceptionView("暂无开通会员商户或您已经把全部商户都加入卡包,请点击\"我的卡包\"查看", true);
            merchantList.pullDownView.completeRefresh("");// 隐藏下拉刷新组件
        } else {
            // loadState is 2 once every merchant is loaded and 1 while more remain: with
            // totalCount 25, a first page of 20 gives 1 and the next page of 5 gives 2.
            if (merchantList.merchantList.size() == merchantList.totalCount) {
                merchantList.loadState = 2;
            } else {
                merchantList.loadState = 1;
            }
            merchantList.addressText.setVisibility(View.VISIBLE);
            merchantList.addressText.setText(merchantList.cityName);
            merchantList.pullDownView.completeRefresh("");// 隐藏下拉刷新组件
            merchantList.listView.removeFooterView(merchantList.footerLayout);// 去掉加载更多视图
            merchantList.adapter.notifyDataSetChanged();// 提示适配器更新数据
        }
    }
}
