/*
 * Shows a paged, pull-to-refresh coupon list loaded through OrderBridge. onCreate builds the list
 * and starts a refresh, onRefresh reloads page 1, and onScroll requests pageIndex when the bottom
 * is reached. loadCoupons sends longitude and latitude to filterOrders when state is "near", and
 * otherwise sends the city and state to countOrders. loadState is a paging lock that loadCoupons
 * and onScroll close and updateFooterLayoutVisibility reopens; the loading flag and the image
 * queue follow the scroll state. onResume empties and reloads the list whenever the session city
 * differs from cityCode.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.OrderBridge;
import com.rentedor.vfood.api3.LocationUpdater;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;

/**
 * 吃喝券 - 团券列表界面
 */
public class CouponsTQListActivity extends Activity implements AbsListView.OnScrollListener, LoadCallback,
        OnPullDownListener {
    Context context; // 当前Activity

    PullDownListView pullDownView; // 下拉刷新

    ListView listView; // 列表
    CouponsTQListAdapter adapter; // 适配器
    private OrderBridge dataLoader; // 数据加载器（订单加载接口）
    ArrayList items; // 数据
    ImageLoader pageHelper; // 图片加载类
    Bitmap defaultPic; // 默认图片
    LinearLayout footerView; // 分页加载提示视图
    LinearLayout progressBarLayout; // 加载中提示框视图
    LinearLayout noDataLayout; // 无数据提示框视图
    TextView noDataText; // 无数据提示文字
    String state; // 代吃喝券状态
    boolean hasMore; // 是否还有更多
    int totalPages; // 总页数
    ConfirmDialog toaster; // 口吐莲花类
    String lastRefreshTime; // 上次刷新时间

    /**
     * Page number requested by onScroll; onRefresh always reloads page 1 instead.
     */
    int pageIndex = 1; // 页号
    boolean loading = false; // 是否正在异步加载图片
    int scrollState = SCROLL_STATE_IDLE; // 滚动状态，默认为空闲
    /**
     * 1 lets onScroll start a page request; 0 blocks it until updateFooterLayoutVisibility reopens
     * it.
     */
    int loadState = 1; // 加载状态，默认为可加载，0为不可加载
    boolean noMoreData = false; // 是否无更多数据可加载
    boolean loadingMore = false; // 是否是分页加载
    /**
     * Stays empty until loadCoupons or onResume sets it, so the first onResume treats the session
     * city as a change unless that id is empty.
     */
    private String cityCode = ""; // 城市代码
    int offset = 0; // 偏移，为后续加载时所使用
    private String requestParams = ""; // 请求参数（经纬度）
    Handler handler = new CouponsTQListHandler(this);
    // 吃喝券状态发生变化时的广播接收器
    private BroadcastReceiver statusReceiver = new CouponsTQStateReceiver(this);

    /*--------------------------------------------------------------------------------------------*
     * 方法：定义方法
     *--------------------------------------------------------------------------------------------*/
    // 载入代金券列表
    private void loadCoupons(int page, String city, boolean isRefresh) {
        // Without a network nothing is requested, and the list is left as it is apart from the
        // footer.
        if (SystemUtil.isNetworkAvailable()) {
            if ("near".equals(state)) {
                // before-刷新所有状态
                sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.before.changed"));
                // 附近的代金券
                Object[] params = new Object[5];
                // Updates the stored location first, so the "lon,lat" string built next uses its
                // newest values.
                new LocationUpdater().updateLocation();
                requestParams = UserSession.getLonDefault("") + "," + UserSession.getLatDefault("");
                // Parameters: page, page size 10, the fixed value "1", coordinates such as
                // "1.5,2.5" and the fixed value 5000; missing coordinates give ",".
                params[0] = page;
                params[1] = 10;
                params[2] = "1";
                params[3] = requestParams;
                params[4] = 5000;
                // Locks paging before the request; loadState stays 0 until
                // updateFooterLayoutVisibility runs.
                loadState = 0;
                dataLoader.filterOrders(new CouponsTQLocationCallback(this, isRefresh), params);
            } else {
                // before-刷新所有状态
                sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.before.changed"));
                // 查看代金券
                Object[] params = new Object[4];
                params[0] = page;
                params[1] = 10;
                // Only a null city uses the session city id, which defaults to "11000"; onRefresh
                // and onScroll pass cityCode, which is sent unchanged.
                if (city == null) {
                    cityCode = UserSession.getCityIdDefault("11000");
                } else {
                    cityCode = city;
                }
                params[2] = cityCode;
                params[3] = state;
                loadState = 0;
                // This path calls countOrders with the page, size 10, city code and state.
                dataLoader.countOrders(new CouponsTQLoadCallback(this, isRefresh), params);
            }
        } else {
            // Removes any paging footer, since it would get no response.
            listView.removeFooterView(footerView);

            // 如果items列表为空，则隐藏列表，显示无网络提示
            if (items.size() == 0) {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(getString(R.string.comm_no_internet));
            }
            // Stops the pull-down animation while keeping the last refresh time.
            pullDownView.completeRefresh(this.lastRefreshTime);
            // 弹出提示
            toaster.showMessage(getString(R.string.comm_no_internet));
        }
    }

    // 触屏滚动结束：恢复图片加载
    static void refreshVisibleItems(CouponsTQListActivity activity) {
        // Static helper that clears the given activity's loading flag.
        activity.loading = false;
    }

    // 请求返回：结束分页加载状态
    void refreshListDisplay() {
        // Only clears loadingMore; it does not touch the list or its views.
        loadingMore = false;
    }

    // 请求返回：解除加载锁，可再次分页
    void updateFooterLayoutVisibility() {
        // Only reopens the paging lock by setting loadState to 1; footer visibility is not changed
        // here.
        loadState = 1;
    }

    /*--------------------------------------------------------------------------------------------*
     * 方法：默认事件处理
     *--------------------------------------------------------------------------------------------*/
    /** 获取图片成功回调 **/
    @Override
    public final void onSuccess(ImageRequest request) {
        // Redraws the rows after an image request succeeds.
        adapter.notifyDataSetChanged();
    }

    /** 获取图片失败回调 **/
    @Override
    public final void onFailure(ImageRequest request) {
    }

    // 下拉事件
    @Override
    public final void onRefresh() {
        loadCoupons(1, cityCode, true); // 重新请求数据
    }

    /*--------------------------------------------------------------------------------------------*
     * 方法：系统事件
     *--------------------------------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_tq_list);
        // Saved state takes priority over the intent extra; with neither, state is null and the
        // city request path is used.
        if (savedInstanceState != null) {
            state = savedInstanceState.getString("state");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                state = bundle.getString("state");
            }
        }
        context = CouponsTQListActivity.this;
        items = new ArrayList();
        // The dialog is built on this activity itself.
        toaster = new ConfirmDialog(context);
        dataLoader = new OrderBridge();
        pageHelper = new ImageLoader(this, 5);
        defaultPic = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_pic); // 构建默认图片
        // Inflated with no parent so it can be attached to and detached from the list many times.
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null); // 加载提示框底栏视图
        progressBarLayout = (LinearLayout) footerView.findViewById(R.id.progress_bar_layout);
        progressBarLayout.setVisibility(View.VISIBLE);
        adapter = new CouponsTQListAdapter(this);

        // 获取下拉列表视图
        pullDownView = (PullDownListView) findViewById(R.id.coupon_tq_pull_down_view);
        pullDownView.setRefreshCallback(this);

        // 获取列表视图
        listView = (ListView) findViewById(R.id.coupon_tq_list);
        // The add, setAdapter, remove order lets onScroll add this footer after the adapter is
        // set, which older Android versions allow only when a footer existed at setAdapter time.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        listView.setOnScrollListener(this); // 添加列表滚动监听（本类实现该接口）
        pullDownView.startRefreshDirectly();

        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        noDataText = (TextView) noDataLayout.findViewById(R.id.txt_no_data);

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rentedor.vfood.tq.coupon.status.changed");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(statusReceiver, filter);

        listView.setOnTouchListener(new CouponsTQTouchListener(this));
        listView.setOnItemClickListener(new CouponsTQItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (defaultPic != null) {
            defaultPic.recycle();
        }
        pageHelper.release();
        // 取消异步加载请求
        dataLoader.cancelAll();
        // 取消加载提示框动画
        progressBarLayout.setVisibility(View.GONE);
        // The footer is present only while a page request is pending, so its removal is guarded.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }

        // 反注册广播
        unregisterReceiver(statusReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 经纬度
        new LocationUpdater().updateLocation();
        requestParams = UserSession.getLonDefault("") + "," + UserSession.getLatDefault("");

        // 如果城市发生变化
        if (!cityCode.equals(UserSession.getCityIdDefault("11000"))) {
            cityCode = UserSession.getCityIdDefault("11000");

            // 清空当前列表
            if (items.size() != 0) {
                items.clear();
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();

            // 重新加载数据
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            pullDownView.startRefreshDirectly();
        }
        EventTracker.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate rebuild the same list type after the activity is recreated.
        outState.putString("state", state);
    }

    /*--------------------------------------------------------------------------------------------*
     * 方法：OnScrollListener方法
     *--------------------------------------------------------------------------------------------*/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 当可见的条目是最后一条的时候，开启分页加载（加载更多）
        if (hasMore && ((firstVisibleItem + visibleItemCount) >= totalItemCount) && loadState == 1 && !noMoreData) {
            loadingMore = true; // 当前处于分页加载状态
            // Set before loadCoupons so further onScroll calls in the same gesture cannot repeat
            // the request.
            loadState = 0; // 设置其为不可加载状态
            listView.addFooterView(footerView); // 为列表添加加载提示框视图
            loadCoupons(pageIndex, cityCode, false);
        }
    }

    /** ListView滚动状态改变时触发，根据滚动状态，决定图片的加载，滚动时不加载图片，滚动停止时加载图片 */
    @Override
    public void onScrollStateChanged(AbsListView view, int aScrollState) {
        scrollState = aScrollState;
        switch (aScrollState) {
            case SCROLL_STATE_IDLE: // 停止
                loading = false;
                // Passes the first visible position to the adapter whenever scrolling stops.
                adapter.setSortMode(view.getFirstVisiblePosition());
                adapter.notifyDataSetChanged(); // 停止滚动时才显示图片
                break;
            case SCROLL_STATE_TOUCH_SCROLL: // 拖动
                loading = true;
                // Clears pending image requests while dragging so that skipped rows are not
                // fetched.
                pageHelper.clearQueue(); // 清空任务队列
                break;
            case SCROLL_STATE_FLING: // 滚动
                // At the top of the list, or with the adapter's final row visible, a fling is
                // treated as a stop; for example, with 15 rows a last visible position of 14
                // redraws with images, and otherwise image loading stays paused.
                if (view.getFirstVisiblePosition() == 0 || view.getLastVisiblePosition() == adapter.getCount() - 1) {
                    loading = false;
                    adapter.setSortMode(view.getFirstVisiblePosition());
                    adapter.notifyDataSetChanged(); // 停止滚动时才显示图片
                } else {
                    loading = true;
                    pageHelper.clearQueue(); // 清空任务队列
                }
                break;
        }
    }
}
