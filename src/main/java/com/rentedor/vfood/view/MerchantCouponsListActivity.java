/*
 * Lists merchant coupons ten per page, fetched through OrderBridge for one store or for the user's
 * city, as the access-type value chooses. onCreate restores or reads the store id and access type,
 * attaches a footer spinner and requests page 1. onScroll requests page + 1 when the end is
 * visible, no footer is attached and loading is false. Image results update only the matching
 * visible row in onSuccess, while the scroll-state handler refreshes the whole adapter once
 * scrolling stops. onSaveInstanceState keeps the two values so a recreated activity loads the same
 * list.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.OrderBridge;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

/**
 * 店点优惠列表界面
 */
public class MerchantCouponsListActivity extends Activity implements OnScrollListener, LoadCallback {

    private ImageButton backButton;
    private TextView titleView;
    private OrderBridge couponService;
    private String accessType;
    private String storeId;
    /**
     * Overwritten with the city id on each city load; empty until the first one.
     */
    private String channelCode = "";
    int itemCount = 0;
    /**
     * Last loaded page; requests ask for page + 1, so starting at 0 makes the first request page
     * 1.
     */
    int page = 0;
    /**
     * onScroll pages only while page is below this; at its initial 0 nothing more is requested.
     */
    int totalPages = 0;
    boolean scrolling = false;
    /**
     * Set through setLoading; while true onScroll starts no request.
     */
    boolean loading = false;
    LinearLayout progressLayout;
    LinearLayout footerView;
    // 空数据提示布局
    LinearLayout noDataLayout;
    TextView noDataText;
    ListView listView;
    MerchantCouponsAdapter couponAdapter;
    ArrayList coupons;
    ConfirmDialog networkChecker;
    ImageLoader loader;
    /**
     * Decoded once in onCreate and recycled in onDestroy, like the three coupon-type images below.
     */
    Bitmap defaultBitmap = null;
    // 优惠券类型图片
    Bitmap coupon1Bitmap = null;
    Bitmap coupon2Bitmap = null;
    Bitmap coupon3Bitmap = null;
    /**
     * Static field set to this activity in onCreate and used to build the ConfirmDialog.
     */
    static Context appContext;

    /**
     * Store query: parameters are the store id, the page and the page size 10.
     */
    private void loadPage(int page) {
        Object[] params = { storeId, page, 10 };
        couponService.changeStatus(new MerchantCouponsLoadListener(this), params);
    }

    private void loadPageByCity(int page) {
        // The assignment inside the array both stores the city id in channelCode and passes it,
        // with "11000" given to UserSession as the default.
        Object[] params = { storeId, channelCode = UserSession.getCityIdDefault("11000"), page, 10 };
        couponService.orderDetail(new MerchantCouponsLoadListener(this), params);
    }

    static void setLoading(MerchantCouponsListActivity activity) {
        activity.loading = true;
    }

    @Override
    public final void onSuccess(ImageRequest request) {
        
        // The request's URL field carries the row position, so Integer.valueOf throws
        // NumberFormatException for any request whose URL is not numeric.
        int position = Integer.valueOf(request.getUrl());
        
        // 计算可见范围
        int from = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        // Both bounds are adapter positions; the list's own positions count header rows, which are
        // subtracted.
        int to = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        
        // 处于可见范围则更新
        if (position >= from && position <= to) {
            
            // Converts back to a child index among the views on screen; with one header, first
            // visible position 3 and position 4, from is 2 and the child index is 4 - 3 + 1 = 2.
            View child = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
            ImageView logo = (ImageView) child.findViewById(R.id.imgStoreCouponPic);
            logo.setImageBitmap(request.getBitmap());
        }
    }

    @Override
    public final void onFailure(ImageRequest request) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.merchant_coupon_list);

        // Saved state wins over the intent; when neither has values both fields stay null and the
        // city query is used.
        if (savedInstanceState != null) {
            accessType = savedInstanceState.getString("merchant_coupon_access_type");
            storeId = savedInstanceState.getString("weibo_id");
        } else if (getIntent().getExtras() != null) {
            // 访问接口方式"0或空为按地区访问,1为按店铺弹出"
            accessType = getIntent().getExtras().getString("merchant_coupon_access_type");
            // 获取店点信息
            storeId = getIntent().getExtras().getString("weibo_id");
            Logger.info("storeId=======" + storeId);
        }

        appContext = this;
        networkChecker = new ConfirmDialog(appContext);
        coupons = new ArrayList();
        couponService = new OrderBridge();
        loader = new ImageLoader(this, 5);

        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);
        coupon1Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coupon_type_1);
        coupon2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coupon_type_2);
        coupon3Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coupon_type_3);
        backButton = (ImageButton) findViewById(R.id.comm_btn_left);
        backButton.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.btn_back_bg);
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        titleView.setText("商家优惠");

        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);

        noDataText = (TextView) noDataLayout.findViewById(R.id.txt_no_data);

        footerView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loading_add_data, null);
        progressLayout = (LinearLayout) footerView.findViewById(R.id.progress_bar_layout);
        // The footer stays attached after the first request, and onScroll starts a load only when
        // no footer is attached.
        progressLayout.setVisibility(View.VISIBLE);
        couponAdapter = new MerchantCouponsAdapter(this);
        listView = (ListView) findViewById(R.id.merch_coupon_list);
        // Added before setAdapter and not selectable, so taps on the spinner row are not passed on
        // as item clicks.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(couponAdapter);
        listView.setOnScrollListener(this);
        // "1" selects the store query; any other value, including null, selects the city query.
        if ("1".equals(accessType)) {
            loadPage(page + 1);
        } else {
            loadPageByCity(page + 1);
        }
        backButton.setOnClickListener(new MerchantCouponsBackListener(this));
        listView.setOnItemClickListener(new MerchantCouponsItemClickListener(this));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Each bitmap is recycled only if present and not yet recycled, then dropped.
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if (coupon3Bitmap != null && !coupon3Bitmap.isRecycled()) {
            coupon3Bitmap.recycle();
            coupon3Bitmap = null;
        }
        if (coupon1Bitmap != null && !coupon1Bitmap.isRecycled()) {
            coupon1Bitmap.recycle();
            coupon1Bitmap = null;
        }
        if (coupon2Bitmap != null && !coupon2Bitmap.isRecycled()) {
            coupon2Bitmap.recycle();
            coupon2Bitmap = null;
        }

        loader.release();
        couponService.cancelAll();
        progressLayout.setVisibility(View.GONE);

        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // 返回动画效果
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Same keys that onCreate reads back.
        outState.putString("merchant_coupon_access_type", accessType);
        outState.putString("weibo_id", storeId);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // 滑动结束的条件判断
        if (page < totalPages && (firstVisibleItem + visibleItemCount) >= totalItemCount && listView.getFooterViewsCount() == 0 && !loading) {

            // 添加脚
            listView.addFooterView(footerView);

            // Example: with page 2 of totalPages 5 and no footer, reaching the end adds the footer
            // and requests page 3, and the attached footer then blocks further requests.
            if ("1".equals(accessType)) {
                loadPage(page + 1);
            } else {
                loadPageByCity(page + 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Stays false for idle, so idle counts as stopped.
        boolean newScrolling = false;

        switch (scrollState) {

            // 滚动状态关闭
            case OnScrollListener.SCROLL_STATE_IDLE:
                break;
            // 点触滚动
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Finger scrolling counts only on SDK versions above 7; on older ones only a fling
                // does.
                if (Build.VERSION.SDK_INT > 7) {
                    newScrolling = true;
                }
                break;
            // 飞速滚动
            case OnScrollListener.SCROLL_STATE_FLING:
                newScrolling = true;
                break;
            default:
                // Unknown states return without touching the flag.
                return;
        }

        // Only a change from scrolling to stopped refreshes the adapter; staying stopped or
        // starting to scroll does nothing.
        if (scrolling != newScrolling) {
            if (!newScrolling) {
                couponAdapter.notifyDataSetChanged();
            }
        }

        // 记录
        scrolling = newScrolling;
    }
}
