/*
 * Lists the stores that accept one coupon, paging through them with KeywordPageLoader and
 * appending pages as the user scrolls. loadStoreInfo sends the coupon id, the user's position and
 * pageIndex with a MoreCouponListCallback. The static helpers let that callback and the click
 * listeners reset isLoading, show errors, hide the footer spinner or show the no-data view.
 * isLoading stops onScroll from starting a second request while one is pending, and totalCount
 * caps paging.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.KeywordPageLoader;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

/**
 * 本类实现<br>
 * 1.显示所有支持当前优惠券的分店<br>
 */
public class MoreCouponUseStoreActivity extends Activity implements OnScrollListener {

    /** 用来显示商家. */
    ListView listView;

    /** 商家数据适配器. */
    MoreCouponStoreAdapter adapter;

    /**
     * Footer row that shows either a spinner with loading text or a tap-to-load-more prompt,
     * switched by showFooterLoading.
     */
    View footerView;

    /** 当前页码. */
    int pageIndex;

    /** 总计条目数. */
    int totalCount;

    /**
     * Stores received so far; onScroll compares its size against totalCount to decide whether to
     * ask for more.
     */
    ArrayList<MapEntity> stores;

    boolean isLoading;

    /** 没有数据时的提示. */
    LinearLayout emptyLayout;

    /** 没有数据时的提示. */
    TextView emptyText;

    /** 返回键. */
    private Button backButton;

    /** 优惠券id. */
    private String couponId;

    /** 分页加载类 */
    private KeywordPageLoader pageLoader;

    /**
     * 商家加载.
     * */
    final void loadStoreInfo() {
        // isLoading becomes true only when a request is actually sent, so the offline branch
        // leaves onScroll free to try again later.
        isLoading = false;
        if (SystemUtil.isNetworkAvailable()) {
            isLoading = true;
            showFooterLoading(true);
            if (listView.getVisibility() != View.VISIBLE) {
                listView.setVisibility(View.VISIBLE);
            }
            Logger.d("getStoreInfo page = " + pageIndex);

            String latLng;
            // Location is sent longitude first, then latitude, and only when both are set. For
            // example, lat 31.2 and lon 121.4 give "121.4,31.2"; otherwise an empty string is
            // sent.
            if (!TextUtils.isEmpty(UserSession.getLatDefault("")) && !TextUtils.isEmpty(UserSession.getLonDefault(""))) {
                UserSession.isDisabled();
                latLng = UserSession.getLonDefault("") + "," + UserSession.getLatDefault("");
            } else {
                latLng = "";
            }

            pageLoader.loadPage(couponId, latLng, pageIndex, new MoreCouponListCallback(this));
        } else {
            // Offline, the empty layout shows the network error and a toast appears. The list
            // itself is hidden only when no stores have loaded yet, so earlier pages stay on
            // screen.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.err_network_error);
            ToastUtil.showShort(getString(R.string.comm_no_internet));
            showFooterLoading(false);
            if (stores.isEmpty()) {
                showEmptyView();
            }
        }
    }

    /** 结束加载状态 */
    static void resetLoading(MoreCouponUseStoreActivity activity) {
        activity.isLoading = false;
    }

    /** 显示错误提示 */
    static void showError(MoreCouponUseStoreActivity activity, FrameworkException error) {
        new ConfirmDialog(activity).showError(error);
    }

    /** 打开商家的地图路线 */
    static void openMapRoute(MoreCouponUseStoreActivity activity, MapEntity entity) {
        Intent intent = new Intent(activity, MapRouteActivity.class);
        // The cast requires the entity to be Parcelable; otherwise a ClassCastException is thrown
        // here.
        intent.putExtra("MERCHANT_INFO", (android.os.Parcelable) entity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /** 拨打商家电话 */
    static void dialPhone(MoreCouponUseStoreActivity activity, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // an empty number skips the intent.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 显示加载更多的UI表现
     * 
     * @param isLoading 是否处于加载中的状态参数
     * */
    final void showFooterLoading(boolean isLoading) {
        TextView addData = (TextView) footerView.findViewById(R.id.tv_add_data);
        if (isLoading) {
            footerView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
            addData.setText(R.string.comm_txt_loading);
        } else {
            footerView.findViewById(R.id.progressbar).setVisibility(View.GONE);
            addData.setText(R.string.comm_txt_click_load_more);
        }
    }

    /**
     * 显示"没有数据"的界面
     */
    final void showEmptyView() {
        // Hides the list and shows the empty layout, setting the network-error text. The
        // visibility checks avoid setting a state the view already has.
        if (listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
        if (emptyLayout.getVisibility() != View.VISIBLE) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        emptyText.setText(R.string.err_network_error);
    }

    /** 停止显示加载中 */
    static void hideFooterLoading(MoreCouponUseStoreActivity activity) {
        activity.showFooterLoading(false);
    }

    /** 显示"暂无数据"的提示 */
    static void showNoDataView(MoreCouponUseStoreActivity activity) {
        if (activity.listView.getVisibility() != View.GONE) {
            activity.listView.setVisibility(View.GONE);
        }
        if (activity.emptyLayout.getVisibility() != View.VISIBLE) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        // Same layout switch as showEmptyView, but with the no-data text instead of the network
        // error.
        activity.emptyText.setText(R.string.comm_txt_no_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_store_list);

        // couponId comes from saved state on recreation, otherwise from the extras, and falls back
        // to "" when there are no extras.
        if (savedInstanceState != null) {
            couponId = savedInstanceState.getString("couponId");
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                couponId = extras.getString("couponId");
            } else {
                couponId = "";
            }
        }

        stores = new ArrayList();
        pageLoader = new KeywordPageLoader();
        // Paging starts at page 1.
        pageIndex = 1;

        emptyLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        emptyText = (TextView) emptyLayout.findViewById(R.id.txt_no_data);

        listView = (ListView) findViewById(R.id.more_store_list);
        
        backButton = (Button) findViewById(R.id.btn_back);
        // The back button is hidden, so leaving goes through the back key handled in onKeyDown.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new MoreCouponCloseClickListener(this));

        footerView = getLayoutInflater().inflate(R.layout.more_store_footer_more_data, null);
        footerView.setOnClickListener(new MoreCouponLoadMoreClickListener(this));
        adapter = new MoreCouponStoreAdapter(this);

        // The footer is added as non-selectable and before setAdapter, as older Android versions
        // require for footers.
        listView.addFooterView(footerView, null, false);
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        // The first page is requested as soon as the views and loader exist.
        loadStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending page load of this loader.
        pageLoader.cancelAll();
        showFooterLoading(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.a_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.a.a.a_2.b(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("couponId", couponId);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more when no request is pending, the last loaded store is on screen and the server
        // has more. Example: with 20 stores, totalCount 45 and last visible position 19 (which is
        // at least 19), the next page is requested. The footer is re-added if it was removed, and
        // the request is made only when online.
        if (!isLoading && view.getLastVisiblePosition() >= stores.size() - 1 && stores.size() < totalCount) {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView, null, false);
            }
            if (SystemUtil.isNetworkAvailable()) {
                loadStoreInfo();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
