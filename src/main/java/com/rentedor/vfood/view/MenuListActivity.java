/*
 * Shows a company's menu as a paged list, ten items per request, keyed by the companyId extra.
 * onCreate wires the views and asks SearchBridge2 for page 1 when the network check passes.
 * onScroll requests the next page when the end of the list is visible and the flags allow it.
 * Scroll-state changes set scrolling, which suppresses the image-loaded refresh in onSuccess and
 * clears the image queue while the list moves. openMenuDetail and onActivityResult share
 * detailOpened so only one detail page opens at a time.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.SearchBridge2;

import java.util.ArrayList;

/**
 * 菜单浏览界面
 */
public class MenuListActivity extends Activity implements OnScrollListener, LoadCallback {

    private ImageButton backButton = null;
    private TextView titleView = null;
    // 列表控件
    ListView listView = null;
    // 已经加载更多时候脚
    LinearLayout footerView = null;
    private LinearLayout progressLayout = null;
    // 错误信息显示
    LinearLayout errorLayout = null;
    // 错误信息
    TextView errorText = null;

    private SearchBridge2 menuRequest = null;

    /**
     * In this class it serves only for checkNetwork before the first request.
     */
    ConfirmDialog networkChecker;
    Bitmap defaultPic;
    /**
     * Built with 3 in onCreate and released in onDestroy; its queue is cleared whenever a finger
     * scroll or mid-list fling starts.
     */
    ImageLoader loader = null;

    MenuListAdapter menuAdapter = null;
    /**
     * Handed whole to the detail page as a Serializable extra, so every element stored in it must
     * be serializable too.
     */
    ArrayList menuList = null;
    /**
     * Upper bound for paging: onScroll stops requesting once the adapter holds this many items,
     * and at 0 it requests nothing.
     */
    int totalCount = 0;
    String companyId = "";

    // 更多特辑的时候 加锁 防止一次加载多次
    boolean loadingMore = false;
    /**
     * True while the user drags or flings mid-list; onSuccess skips adapter refreshes during that
     * time and the idle transition redraws instead.
     */
    boolean scrolling = false;
    /**
     * Set in onCreate before the first request; while it stays true, for example when no network
     * was found and nothing was sent, onScroll requests no page.
     */
    boolean initialLoading = false;
    // 打开页的时候 加锁
    boolean detailOpened = false;

    /**
     * 0 and 2 both block paging in onScroll, which sets 0 itself when it starts a request; as an
     * int field it starts at 0, so paging waits until another value is set.
     */
    int loadState;
    int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    Handler handler = new MenuListHandler(this);

    static void clearScrolling(MenuListActivity activity) {
        activity.scrolling = false;
    }

    // 打开菜单详情页, 详情页返回前不重复打开
    static void openMenuDetail(MenuListActivity activity, int index) {
        // detailOpened is the lock; it is cleared only in onActivityResult for request code 1, the
        // code used below.
        if (!activity.detailOpened) {
            activity.detailOpened = true;
            Intent intent = new Intent(activity, MenuDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("index_in_list", index);
            bundle.putSerializable("menu_list", activity.menuList);
            bundle.putInt("total_count", activity.totalCount);
            bundle.putString("company_id", activity.companyId);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        }
    }

    static void clearInitialLoading(MenuListActivity activity) {
        activity.initialLoading = false;
    }
    
    @Override
    public final void onSuccess(ImageRequest request) {

        // Images that finish during a scroll are not drawn until onScrollStateChanged reaches idle
        // and refreshes the adapter.
        if (!scrolling) {
            // 图片加载成功,刷新显示
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(ImageRequest request) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result for code 1, including a cancelled one, releases the lock so the next tap can
        // open a detail page.
        if (1 == requestCode) {
            detailOpened = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_list);

        // 显示通用导航栏
        backButton = (ImageButton) findViewById(R.id.comm_btn_left);
        titleView = (TextView) findViewById(R.id.comm_txt_title);
        listView = (ListView) findViewById(R.id.lv_menu_list);
        footerView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loading_add_data, null);
        progressLayout = (LinearLayout) footerView.findViewById(R.id.progress_bar_layout);
        errorLayout = (LinearLayout) findViewById(R.id.layoutError);
        errorText = (TextView) findViewById(R.id.txtErrorInfo);

        defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);
        // 初始化隐藏导航返回按钮
        backButton.setVisibility(View.GONE);
        titleView.setText(getString(R.string.menu_list_title));
        menuAdapter = new MenuListAdapter(this);
        // The footer goes in before setAdapter so ListView wraps the adapter and footers can still
        // be added and removed afterwards.
        listView.addFooterView(footerView);
        listView.setAdapter(menuAdapter);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(new MenuListTouchListener(this));
        // 导航返回事件
        backButton.setOnClickListener(new MenuListBackListener(this));
        networkChecker = new ConfirmDialog(this);
        loader = new ImageLoader(this, 3);
        /***************************** 加载数据 *****************************/
        menuList = new ArrayList();

        // 初始化第一页标志
        initialLoading = true;

        menuRequest = new SearchBridge2();

        // Null when the extra is missing; it is then passed on as a null request parameter.
        companyId = getIntent().getStringExtra("companyId");

        Logger.debug("companyId = " + companyId);
        // 加载第一页的时候有网络的情况下加载
        if (networkChecker.checkNetwork()) {

            // Page numbers start at 1; the third value is the page size 10, the same divisor
            // onScroll uses to derive the next page.
            String[] params = new String[] { companyId, "1", String.valueOf(10) };

            menuRequest.load(new MenuListLoadListener(this, false), params);

        } else {

            // No request is sent on this path, so initialLoading stays true and scrolling never
            // starts paging.
            listView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.err_network_error));
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // 销毁图片加载器
        loader.release();
        // 销毁网络请求
        menuRequest.cancelByCode(1);
        progressLayout.setVisibility(View.GONE);

        // The footer is detached only if the list still has one.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity and swaps in a slide-right transition; other keys get the
            // default handling.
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
    protected void onPause() {

        super.onPause();
        EventTracker.onPause(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        EventTracker.onResume(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // 滑动结束的条件判断
        if (menuAdapter.getCount() < totalCount && !loadingMore && (firstVisibleItem + visibleItemCount) >= totalItemCount && loadState != 0
                && loadState != 2 && !initialLoading) {
            // 已经创建初始化监听器 避免重复监听
            loadState = 0;

            // 添加脚
            listView.addFooterView(footerView);

            // Example: 20 loaded items give page 20 / 10 + 1 = 3.
            int page = menuAdapter.getCount() / 10 + 1;
            Logger.debug("get page" + ":" + page);
            // A partial page repeats: 15 loaded items give 15 / 10 + 1 = 2, the page already
            // partly loaded.
            String[] params = new String[] { companyId, String.valueOf(page), String.valueOf(10) };

            // Passes true where onCreate passes false, so the listener can tell a next-page load
            // from the first one.
            menuRequest.load(new MenuListLoadListener(this, true), params);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        this.scrollState = scrollState;

        switch (scrollState) {

            // 滚动结束后
            case OnScrollListener.SCROLL_STATE_IDLE:// 初始状态
                // Idle clears scrolling, calls MenuListAdapter.setListFling and refreshes so rows
                // draw images that arrived during the scroll.
                scrolling = false;
                view.getFirstVisiblePosition();
                MenuListAdapter.setListFling();
                menuAdapter.notifyDataSetChanged();
                break;

            // 手动指滑
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动状态
                // A finger drag counts as scrolling and drops queued image requests.
                scrolling = true;
                loader.clearQueue();
                break;

            // With 30 items a fling ending at position 29 is handled like idle, but while the
            // footer is shown the last visible position is 30, so only the top check can match.
            case OnScrollListener.SCROLL_STATE_FLING:// 手指松动状态(飞速)
                // 到达列表首尾时按停止处理
                if (view.getFirstVisiblePosition() == 0 || view.getLastVisiblePosition() == menuAdapter.getCount() - 1) {
                    scrolling = false;
                    view.getFirstVisiblePosition();
                    MenuListAdapter.setListFling();
                    menuAdapter.notifyDataSetChanged();
                } else {
                    scrolling = true;
                    loader.clearQueue();
                }
                break;
        }
    }
}
