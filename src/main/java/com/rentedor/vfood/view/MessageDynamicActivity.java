/*
 * Shows dynamic messages in a pull-down list, twenty per page, through IndexBridge. onRefresh
 * reloads page 1, and onScroll loads the next page when the end is visible, with loadState,
 * loading and totalCount deciding whether it may. Each request picks one of two IndexBridge calls
 * by current connectivity and records the choice in offline; both report to the same
 * DynamicLoadCallback. Each finished image triggers a full adapter refresh.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.task.Callback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.IndexBridge;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息页面
 */
public class MessageDynamicActivity extends Activity implements OnScrollListener, LoadCallback, OnPullDownListener {

    private IndexBridge dynamicService;

    private Callback requestCallback;

    List messages;

    LinearLayout footerView;

    LinearLayout noDataLayout;

    TextView noDataText;

    PullDownListView pullList;

    ListView listView;

    DynamicAdapter adapter;

    private int pageSize = 20;

    /**
     * Starts at 1 so paging is allowed; onScroll sets 0 when it requests a page, and 0 or 2 block
     * further requests.
     */
    int loadState = 1;

    /**
     * totalCount stays 0 until set elsewhere, and onScroll pages only while the adapter holds
     * fewer items; currentPage is the page last requested.
     */
    int totalCount, currentPage;

    ConfirmDialog networkChecker;

    boolean loading = false, offline;

    String channelId;

    Bitmap defaultBitmap;// 默认图片

    ImageLoader loader;

    EmojiManager dataCache = null;

    /**
     * 根据请求页加载数据
     * 
     * @param page
     */
    private void loadPage(int page) {

        // The third slot is left null.
        Object[] params = new Object[3];
        params[0] = page;
        params[1] = pageSize;
        currentPage = page;

        // 有网
        if (SystemUtil.isNetworkAvailable()) {
            // With network, the range request runs and offline is false. Offline, the other
            // request runs and offline is true.
            offline = false;
            dynamicService.loadIndexRange(requestCallback, params);
        } else {
            offline = true;
            dynamicService.loadIndex(requestCallback, params);
        }
    }

    @Override
    public final void onSuccess(ImageRequest request) {

        // Refreshes the whole list for every finished image, whether or not the list is moving.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(ImageRequest request) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dynamic);

        dynamicService = new IndexBridge();
        adapter = new DynamicAdapter(this, this);
        messages = new ArrayList();

        networkChecker = new ConfirmDialog(this);

        // 初始化数据存储单元
        dataCache = EmojiManager.getInstance();

        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        noDataText = (TextView) noDataLayout.findViewById(R.id.txt_no_data);
        pullList = (PullDownListView) findViewById(R.id.message_pull_down_view);
        pullList.setRefreshCallback(this);

        listView = (ListView) findViewById(R.id.msglistView);

        footerView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loading_add_data, null);
        footerView.setVisibility(View.GONE);
        // Adding the footer before setAdapter makes ListView wrap the adapter, so it can be
        // removed now and added again by onScroll.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);

        // 默认图片
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
        loader = new ImageLoader(this, 3);

        // 触摸监听
        listView.setOnTouchListener(new DynamicTouchListener(this));

        requestCallback = new DynamicLoadCallback(this);

        listView.setOnScrollListener(this);
        // Starts a refresh on the pull-down view at once; this activity was registered above as
        // its refresh callback.
        pullList.startRefreshDirectly();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        footerView.setVisibility(View.GONE);
        loader.release();

        // Recycled only if present and not already recycled.
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑动结束的条件判断
        if (adapter.getCount() < totalCount && !loading && (firstVisibleItem + visibleItemCount) >= totalItemCount && loadState != 0
                && loadState != 2) {

            // 已经创建初始化监听器 避免重复监听
            loadState = 0;

            // 显示脚布局
            footerView.setVisibility(View.VISIBLE);
            // 添加脚
            listView.addFooterView(footerView);

            // Example: 40 items with pageSize 20 give page 40 / 20 + 1 = 3.
            loadPage(adapter.getCount() / pageSize + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onRefresh() {

        // A refresh always restarts at page 1, however much has been loaded.
        loadPage(1);
    }
}
