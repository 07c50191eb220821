/*
 * Base screen for a list of a user's shared items; subclasses supply the user id, type and tab
 * type. onCreate builds the list with a loading footer, resolves userId, requests page 1 and
 * registers a receiver for comment, store and like broadcasts. Scrolling to the end requests the
 * next page. Image callbacks map each finished request to its on-screen row and update that row's
 * picture. onDestroy releases the loader and receiver and recycles the default pictures.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ItemPageLoader;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;
import java.util.List;

public abstract class UserSharedActivity extends Activity implements
        AbsListView.OnScrollListener, LoadCallback {
    /**
     * Pages are requested from this loader, and results go to SharedRefreshCallback or
     * SharedLoadMoreCallback.
     */
    private ItemPageLoader dataLoader;
    
    /**
     * Items per request; it is also used to derive the next page number from the adapter count.
     */
    int pageSize = 10;
    private SharedReceiver receiver;
    LinearLayout.LayoutParams layoutParams;

    @Override
    public final void onSuccess(ImageRequest imgRequest) {
        // The request's url string is split on commas: the first part is a tag, and the second
        // part is a data position.
        String url = imgRequest.getUrl();
        if (!TextUtils.isEmpty(url)) {
            String[] tmp = url.split(",");
            int position = Integer.valueOf(tmp[1]);
            // Data positions exclude list headers, so the visible child range is shifted by the
            // header count.
            if (position >= sharedList.getFirstVisiblePosition()
                    - sharedList.getHeaderViewsCount()
                    && position <= sharedList.getLastVisiblePosition()
                            - sharedList.getHeaderViewsCount()) {
                // Example: with first visible item 5, one header and position 6, the child index
                // is 6 - 5 + 1 = 2.
                int positioninListView = position
                        - sharedList.getFirstVisiblePosition()
                        + sharedList.getHeaderViewsCount();
                View view = sharedList.getChildAt(positioninListView);
                if ("shared".equals(tmp[0])) {
                    Bitmap originalBm = imgRequest.getBitmap();
                    // A null bitmap leaves the loading label in place.
                    if (originalBm != null) {
                        ImageView imgView = (ImageView) view
                                .findViewById(R.id.img_shared_pic);
                        imgView.setImageBitmap(originalBm);
                        view.findViewById(R.id.shared_img_loading).setVisibility(
                                View.GONE);
                    }
                }
            }
        }

    }

    @Override
    public final void onFailure(ImageRequest imgRequest) {
        String url = imgRequest.getUrl();
        if (!TextUtils.isEmpty(url)) {
            String[] tmp = url.split(",");
            // This uses the same position mapping as onSuccess, but a failure only changes the
            // loading label text.
            int position = Integer.valueOf(tmp[1]);
            if (position >= sharedList.getFirstVisiblePosition()
                    - sharedList.getHeaderViewsCount()
                    && position <= sharedList.getLastVisiblePosition()
                            - sharedList.getHeaderViewsCount()) {
                int positioninListView = position
                        - sharedList.getFirstVisiblePosition()
                        + sharedList.getHeaderViewsCount();
                View view = sharedList.getChildAt(positioninListView);
                if ("shared".equals(tmp[0])) {
                    TextView txtImgLoading = (TextView) view
                            .findViewById(R.id.shared_img_loading);
                    txtImgLoading.setText("加载失败");
                }
            }
        }
    }

    /**
     * Starts at 1; onScroll sets it to 0 when it requests more items, and it skips new requests
     * while the value is 0 or 2.
     */
    int page = 1;
    LinearLayout loadingFooter;

    ListView sharedList;
    SharedListAdapter sharedAdapter;
    List sharedItems;
    /**
     * Image loader with this activity as callback, released in onDestroy.
     */
    ImageLoader eventRegistrar;
    ConfirmDialog toaster;

    protected String userId;
    /**
     * onScroll compares this with the adapter count to decide whether more items remain.
     */
    int totalCount;
    boolean loading;
    Bitmap defaultVerticalPic;
    Bitmap defaultHorizontalPic;

    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shared);

        eventRegistrar = new ImageLoader(this, 2);
        toaster = new ConfirmDialog(this);
        sharedItems = new ArrayList();
        dataLoader = new ItemPageLoader();
        sharedList = (ListView) findViewById(R.id.list_shared);
        sharedAdapter = new SharedListAdapter(this);
        loadingFooter = (LinearLayout) getLayoutInflater().inflate(
                R.layout.loading_add_data, null);
        sharedList.addFooterView(loadingFooter);
        sharedList.setAdapter(sharedAdapter);
        sharedList.setOnScrollListener(this);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        receiver = new SharedReceiver(this, (byte) 0);
        // An out-of-memory error while decoding is caught and leaves that default picture null;
        // onDestroy checks for null before recycling.
        try {
            defaultVerticalPic = BitmapFactory.decodeResource(getResources(),
                    R.drawable.home_def_img_vertical);
            defaultHorizontalPic = BitmapFactory.decodeResource(getResources(),
                    R.drawable.home_def_img_horizontal);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // This must come before loadData, which passes userId to the loader.
        this.userId = resolveUserId(savedInstanceState);
        loadData(1, true);

        IntentFilter filter = new IntentFilter();
        filter.addAction(CommentDetailActivity.commentBroadcast);
        filter.addAction(CommentDetailActivity.commentDeleteBroadcast);
        filter.addAction("storeDetailActivity");
        filter.addAction("userLikeListActivity");
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(receiver, filter);
    }

    protected abstract String getType();

    protected abstract String resolveUserId(Bundle savedInstaceState);

    /**
     * The branch depends on connectivity. Online, it requests a filtered page for userId and
     * passes the page-one flag to the callback. Offline with an empty userId, it requests items by
     * page. Offline with a user, it shows a no-network toast and replaces the list with a failure
     * text. userId must be non-null here, because equals is called on it.
     */
    final void loadData(int page, boolean page1) {
        if (SystemUtil.isNetworkAvailable()) {
            dataLoader.loadFiltered(new SharedRefreshCallback(this, page1),
                    UserSession.getGuid(), userId, page, pageSize, 0);
        } else {
            if (userId.equals("")) {
                dataLoader.loadItemsByPage(new SharedLoadMoreCallback(this),
                        UserSession.getGuid(), page);
            } else {
                toaster.show(getResources()
                        .getString(R.string.comm_no_internet));
                sharedList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("数据加载失败");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract int getTabType();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventRegistrar.release();
        loadingFooter.setVisibility(View.GONE);
        unregisterReceiver(receiver);
        if (defaultHorizontalPic != null && !defaultHorizontalPic.isRecycled()) {
            defaultHorizontalPic.recycle();
        }
        if (defaultVerticalPic != null && !defaultVerticalPic.isRecycled()) {
            defaultVerticalPic.recycle();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The next page is requested only when more items exist, the last row is visible, and the
        // page field is not 0 or 2.
        if (sharedAdapter.getCount() < totalCount) {
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                if (page != 0 && page != 2) {
                    page = 0;
                    // Removing the footer before adding it keeps a single footer on the list.
                    if (sharedList.getFooterViewsCount() > 0) {
                        sharedList.removeFooterView(loadingFooter);
                    }
                    sharedList.addFooterView(loadingFooter);
                    // This local page shadows the field; with 20 items and pageSize 10 it gives 3.
                    int page = sharedAdapter.getCount() / pageSize + 1;
                    Logger.d("page" + page);
                    loadData(page, false);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean pauseOnScroll = false;
        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            pauseOnScroll = true;
            break;
        case SCROLL_STATE_FLING:
            if (Build.VERSION.SDK_INT <= 7) {
                break;
            }
            pauseOnScroll = true;
            break;
        default:
            return;
        }

        // This is true only on a switch from paused to not paused, so rows drawn while paused are
        // redrawn and their images load.
        if (sharedAdapter.isImageLoadingPaused() != pauseOnScroll && !pauseOnScroll) {
            sharedAdapter.notifyDataSetChanged();
        }
        sharedAdapter.setImageLoadingPaused(pauseOnScroll);

    }

    /**
     * The display metrics are refreshed from the default display before the width in pixels is
     * read.
     */
    final int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay();
        d.getMetrics(dm);
        // 取屏幕宽度
        return dm.widthPixels;
    }

}
