/*
 * Shows system messages in a pull-down list, twenty per page, through ItemBridge. onRefresh loads
 * page 1, and onScroll loads the next page when the end is visible, gated by loadState, loading
 * and totalCount; results go to SystemLoadCallback. Touches and item clicks go to separate
 * listener classes that receive this activity.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ItemBridge;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息页面
 */
public class MessageSystemActvity extends Activity implements OnScrollListener, OnPullDownListener {


    private ItemBridge dynamicService;
    private Callback requestCallback;
    List messages;
    LinearLayout footerView;
    LinearLayout noDataLayout;

    TextView noDataText;

    PullDownListView pullList;
    ListView listView;
    SystemAdapter adapter;

    private int pageSize = 20;

    /**
     * Starts at 1 so paging is allowed; onScroll sets 0 when it requests, and 0 or 2 block it.
     */
    int loadState = 1;
    /**
     * onScroll requests more only while the adapter count is below totalCount.
     */
    int totalCount, currentPage;

    ConfirmDialog networkChecker;
    boolean loading = false, offline;
    String channelId;

    /**
     * Paging works as on the dynamic page. The third slot stays null. With network the range
     * request runs with offline false; otherwise the other request runs with offline true.
     */
    private void loadPage(int page) {

        Object[] params = new Object[3];
        params[0] = page;
        params[1] = pageSize;
        currentPage = page;
        
        //有网
        if (SystemUtil.isNetworkAvailable()) {
            offline = false;
            dynamicService.loadItemRange(requestCallback, params);
        } else {
            offline = true;
            dynamicService.loadItem(requestCallback, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_system);

        dynamicService = new ItemBridge();
        adapter = new SystemAdapter(this);
        messages = new ArrayList();

        networkChecker = new ConfirmDialog(this);

        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        noDataText = (TextView) noDataLayout.findViewById(R.id.txt_no_data);
        listView = (ListView) findViewById(R.id.msglistView);
        pullList = (PullDownListView) findViewById(R.id.message_sys_pull_down_view);
        pullList.setRefreshCallback(this);

        footerView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.loading_add_data, null);
        // Added and removed around setAdapter so ListView wraps the adapter and onScroll can add
        // the footer later.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);

        // 触摸监听
        listView.setOnTouchListener(new SystemTouchListener(this));
        // 监听listview点击事件
        listView.setOnItemClickListener(new SystemItemClickListener(this));
        requestCallback = new SystemLoadCallback(this);

        listView.setOnScrollListener(this);
        pullList.startRefreshDirectly();
    }

    @Override
    protected void onDestroy() {

        // Hides the footer before the base teardown; nothing else is released here.
        footerView.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // 滑动结束的条件判断
        if (adapter.getCount() < totalCount && !loading && (firstVisibleItem + visibleItemCount) >= totalItemCount && loadState != 0
                && loadState != 2) {

            // 已经创建初始化监听器 避免重复监听
            loadState = 0;
            // 添加脚
            listView.addFooterView(footerView);
            // Example: 20 items give page 20 / 20 + 1 = 2, while 19 items give page 1 again, so a
            // partly filled first page is requested once more.
            loadPage(adapter.getCount() / pageSize + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onRefresh() {

        // A refresh always restarts at page 1.
        loadPage(1);
    }
}
