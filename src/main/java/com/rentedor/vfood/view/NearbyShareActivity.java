/*
 * Shows a pull-to-refresh feed of nearby shared dishes. List handling goes to a
 * DishListController, which calls back into this activity as its DishDataSource for pages,
 * refreshes, messages and cache. locateState is 2 when a city is already stored; otherwise
 * onCreate sets 3 and startLocating changes it to 1 while the request runs. onCreate always
 * finishes by starting a refresh. refreshData ignores its first call when the city was unknown at
 * creation, and later refreshes only in state 2, copying the city id and coordinates into fields
 * that fetchPage reuses for further pages. Location callbacks post codes 1 to 4 to a handler, and
 * feed data is cached in a private file for each account.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.util.BaiduLocator;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.GeoCallback;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.HomeNearbyBridge;
import com.rentedor.vfood.api3.LocationHelper;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.HomeFollowData;
import com.rentedor.vfood.widget.PullDownListView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

public class NearbyShareActivity extends Activity implements GeoCallback, DishDataSource {
    
    /**
     * Shared with the click listeners, and its loading flag is set here around requests.
     */
    DishListController listController;
    private HomeNearbyBridge bridge;
    private boolean initialized;
    private BaiduLocator locator;
    /**
     * Both cityId and coordinates start empty and are only updated in refreshData in state 2, so
     * fetchPage asks for pages of the last refreshed location.
     */
    private String cityId = "";
    private String coordinates = "";
    TextView locationView;
    String locationText;
    /**
     * Holds 1 while locating, 2 when a city is known and 3 when locating is still needed;
     * refreshData branches on these values.
     */
    int locateState;
    private TextView emptyText;
    private View emptyLayout;
    private Handler handler = new NearbyShareHandler(this);
    private ImageButton captureButton;
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_page_nearby);
        
        listController = new DishListController(2, this);
        bridge = new HomeNearbyBridge();
        locator = new BaiduLocator();
        listController.pullDownList = (PullDownListView) findViewById(R.id.pull_down_view);
        listController.listView = (ListView) findViewById(R.id.home_nearby_list);
        emptyText = findViewById(R.id.tv_nodata);
        emptyLayout = findViewById(R.id.layout_nodata);
        captureButton = findViewById(R.id.btn_capture);
        captureButton.setOnClickListener(new SharePhotoClickListener(this));
        locationView = findViewById(R.id.tv_location);
        locationView.setOnClickListener(new NearbyShareRetryClickListener(this));
        findViewById(R.id.tv_title).setOnClickListener(new NearbyShareScrollTopListener(this));
        // The controller is initialized and its adapter is attached before the first refresh
        // starts.
        listController.initialize(this);
        listController.attachAdapter();
        
        if (TextUtils.isEmpty(UserSession.getCityId())) {
            locateState = 3;
            // With initialized false, the refresh started below is ignored in refreshData, so no
            // request goes out before a location exists.
            initialized = false;
            startLocating();
        } else {
            locationText = UserSession.getCityDetailName();
            locationView.setText(locationText);
            locateState = 2;
            initialized = true;
        }
        
        // Runs in both cases and ends in refreshData.
        listController.pullDownList.startRefreshDirectly();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first here; the controller, locator and bridge are released after
        // it.
        listController.release();
        locator.stop();
        bridge.cancelAll();
    }

    final void startLocating() {
        // A request that is already running is not started again; any other state clears the old
        // location first.
        if (locateState != 1) {
            LocationHelper.clearLocation();
            locateState = 1;
            locationText = "定位中...";
            locationView.setText(locationText);
            locator.requestLocation(this);
        }
    }
    
    /**
     * 结束列表的刷新状态
     */
    final void cancelRefresh() {
        // Reports a failure with an empty message, which ends the refresh state while showMessage
        // leaves the empty layout as it is.
        listController.onLoadFailed(null, "");
    }

    @Override
    public final void onLocateFailed() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final void fetchPage(int pageno, String date, LoadMoreCallback callback) {
        // loading is set before the request so that the controller does not start another one.
        listController.loading = true;
        // Uses the city and coordinates stored by the last refresh together with the fixed "10000"
        // and the cursor date the controller passes in.
        bridge.loadPage(cityId, coordinates, "10000", pageno, UserSession.getGuid(), date, callback);
    }

    @Override
    public final HomeFollowData loadCache() {
        return HomeNearbyBridge.readHomeNearbyCache(this, UserSession.getWeiboId());
    }

    @Override
    public final void saveCache(HomeFollowData data) {
        String weiboId = UserSession.getWeiboId();
        // A blank weibo id gives "homenearby_unlogin"; " 42 " gives "homenearby_42" after
        // trimming.
        String fileName = TextUtils.isEmpty(weiboId) ? "homenearby_unlogin" : "homenearby_" + weiboId.trim();
        FileOutputStream stream = null;
        try {
            stream = MyApplication.getContext().openFileOutput(fileName, MODE_PRIVATE);
            ObjectOutputStream objectStream = new ObjectOutputStream(stream);
            // writeObject throws an IOException subclass if the data cannot be serialized, and the
            // catch below ignores it.
            objectStream.writeObject(data);
            objectStream.flush();
            objectStream.close();
        } catch (IOException e) {
            // 缓存写入失败时忽略
        } finally {
            // Closing the object stream has already closed the file stream; this close covers the
            // case where an exception came first.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public final void refreshData(RefreshCallback callback) {
        // The first call after an unknown start only flips the flag, so each later pull refreshes
        // for real.
        if (!initialized) {
            initialized = true;
        } else {
            listController.loading = false;
            
            if (listController.items.size() > 0) {
                // Jumps to the top before reloading, but only when items exist.
                listController.listView.setSelection(0);
            }
            
            emptyLayout.setVisibility(View.GONE);
            
            if (locateState == 2) {
                // Every pending refresh, page and controller request is cancelled, so old results
                // do not mix with the new refresh.
                bridge.cancelByKey("refersh_all");
                bridge.cancelByKey("get_page_data");
                listController.api.cancelAll();
                cityId = UserSession.getCityId();
                
                if (!TextUtils.isEmpty(UserSession.getLat())
                    && !TextUtils.isEmpty(UserSession.getLon())) {
                    // Stored as "lon,lat", or left empty when either value is missing.
                    coordinates = UserSession.getLon() + "," + UserSession.getLat();
                } else {
                    coordinates = "";
                }
                
                locationText = UserSession.getCityDetailName();
                locationView.setText(locationText);
                listController.loading = true;
                // The page counter is reset before refreshAll, so later fetchPage calls continue
                // from the new first page.
                listController.resetPage();
                bridge.refreshAll(cityId, coordinates, "10000", UserSession.getGuid(), callback);
            } else if (locateState == 3) {
                // In state 3 and in the locating state the refresh is ended with a toast
                // explaining why nothing was loaded.
                listController.onLoadFailed(null, "");
                ToastUtil.showShort("无法获取位置信息");
            } else {
                listController.onLoadFailed(null, "");
                ToastUtil.showShort("正在获取位置信息...");
            }
        }
    }

    @Override
    public final void resetState() {
        
    }

    @Override
    public final boolean isDataValid() {
        // Always false.
        return false;
    }

    @Override
    public final void showMessage(String message) {
        // An empty message leaves the empty layout as it is.
        if (!TextUtils.isEmpty(message)) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(message);
        }
    }

    @Override
    public final void onAddressNotFound(String defaultLat, String defaultLon) {
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onAddressFound(String lat, String lon, List list) {
        LocationHelper.setCityLocation(lat, lon, list);
        
        if (TextUtils.isEmpty(UserSession.getCityId())) {
            this.handler.sendEmptyMessage(1);
        } else {
            this.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public final void onLocated() {
        this.handler.sendEmptyMessage(3);
    }

    @Override
    public final String getCategory() {
        // Returns the empty-feed prompt text, not a category name.
        return "附近暂无信息，您可以抢发第1个哦";
    }

    @Override
    public final String getNextCursor() {
        // City name, two spaces, then the current time in yyyy-MM-dd HH:mm format.
        return UserSession.getGpsCityName() + "  " + DateUtil.formatNow("yyyy-MM-dd HH:mm");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate.
        listController.refreshItem();
    }
}
