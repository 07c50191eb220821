/*
 * Shows a paged list of comments inside a pull-down list view. Pull-to-refresh reaches onRefresh,
 * which reloads page 1, and scrolling to the bottom asks loadComments for the next page. Both
 * paths pass the shared callback created in onCreate, which receives the results. pageStatus and
 * loading gate onScroll so a page request is not repeated while one is pending, and totalCount
 * caps paging. Image loads that finish through the LoadCallback methods only redraw the adapter.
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

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.task.Callback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.PromoBridge;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

public class MessageWeiboCommentActivity extends Activity implements OnScrollListener, LoadCallback, OnPullDownListener {


    private PromoBridge api;

    MessageWeiboCommentAdapter adapter;
    PullDownListView pullDownView;
    ListView listView;
    EmojiManager cityHelper = null;
    /**
     * Page number of the most recent request, set by loadComments before the request goes out.
     */
    int pageIndex;
    List comments;
    int totalCount;

    private int pageSize = 20;
    private Callback callback;

    /** 数据加载状态，0：正在加载 */
    int pageStatus = 1;
    boolean loading = false;

    LinearLayout footerView;

    LinearLayout noDataLayout;
    TextView noDataText;
    ConfirmDialog toastHelper;
    ImageLoader imageLoader;
    String weiboId;
    boolean isNetworkRequest;

    /**
     * Packs the page number and page size into the first two slots of the parameter array and asks
     * the API for that page. It calls loadPromoRange when the network is available and loadPromo
     * otherwise, and isNetworkRequest records which branch ran (false on the online branch).
     */
    private void loadComments(int page) {
        Object[] tempParams = new Object[3];
        tempParams[0] = page;
        tempParams[1] = pageSize;
        pageIndex = page;

        if (SystemUtil.isNetworkAvailable()) {
            isNetworkRequest = false;
            api.loadPromoRange(callback, tempParams);
        } else {
            isNetworkRequest = true;
            api.loadPromo(callback, tempParams);
        }
    }

     @Override
     public final void onSuccess(ImageRequest request) {
         // A finished image load only needs the list redrawn, so the rows can pick up the newly
         // cached image.
         adapter.notifyDataSetChanged();
     }

     @Override
     public final void onFailure(ImageRequest request) {
     }

     @Override
     public final void onRefresh() {
         loadComments(1);
     }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_weibocomment);
        api = new PromoBridge();
        adapter = new MessageWeiboCommentAdapter(this);
        imageLoader = new ImageLoader(this, 5);
        comments = new ArrayList();
        toastHelper = new ConfirmDialog(this);
        cityHelper = EmojiManager.getInstance();

        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        noDataText = (TextView) noDataLayout.findViewById(R.id.txt_no_data);

        pullDownView = (PullDownListView) findViewById(R.id.message_weibo_pull_down_view);
        pullDownView.setRefreshCallback(this);

        listView = (ListView) findViewById(R.id.msglistView);
        // The footer is added before setAdapter and removed right after, so the list wraps its
        // adapter for footers and onScroll can add the loading footer later. On older Android
        // versions, addFooterView after setAdapter is otherwise not allowed.
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);

        listView.setOnTouchListener(new WeiboCommentTouchListener(this));

        // The callback is assigned before the refresh starts, so a load triggered by the refresh
        // has a callback to pass.
        callback = new WeiboCommentLoadCallback(this);
        listView.setOnScrollListener(this);
        pullDownView.startRefreshDirectly();
        listView.setOnItemClickListener(new WeiboCommentItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        footerView.setVisibility(View.GONE);
        imageLoader.release();
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more only while fewer rows are shown than the server total, the last row is
        // visible, and no page is pending (pageStatus 0) or blocked (pageStatus 2). Example: with
        // pageSize 20 and 40 rows loaded, 40 / 20 + 1 requests page 3.
        if (adapter.getCount() < totalCount) {
            if (!loading && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                if (pageStatus != 0 && pageStatus != 2) {
                    pageStatus = 0;
                    listView.addFooterView(footerView);
                    loadComments(adapter.getCount() / pageSize + 1);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
