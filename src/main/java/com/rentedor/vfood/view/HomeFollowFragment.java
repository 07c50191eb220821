/*
 * Follow tab of the home screen, feeding DishListController through the DishDataSource callbacks.
 * Pages and full refreshes come from HomeFollowBridge with the session GUID, and loaded data is
 * cached in a private file named after the weibo id. The banner is a header of the list:
 * resetState requests it through BannerApi and BannerDataCallback while none is held and the list
 * has items, and the bannerRefreshed flag set by BannerListener suppresses it afterwards. Views
 * are bound in onCreateView, which must run before any callback touching them, and onDestroyView
 * cancels the pending requests of both APIs.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.HomeFollowData;
import com.rentedor.vfood.widget.BannerView;
import com.rentedor.vfood.widget.PullDownListView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Follow tab of the home screen. DishListController does the list paging and calls back through the
 * DishDataSource methods below, using the views bound in onCreateView.
 */
public final class HomeFollowFragment extends Fragment
                                      implements DishDataSource {

    /**
     * Built in the constructor with mode 1 and this fragment as data source; its pullDownList and
     * listView are assigned only in onCreateView, so refreshList, scrollToTop and refreshData need
     * the view to exist.
     */
    private DishListController listHelper;

    /** 关注页数据接口 */
    private com.rentedor.vfood.api.HomeFollowBridge dataManager;

    /** banner接口 */
    private com.rentedor.vfood.api.BannerApi      requestManager;
    private TextView emptyText;
    private View emptyLayout;
    private Button emptyButton;
    BannerView bannerView;
    /**
     * Null until BannerDataCallback delivers a result; as a fragment field it outlives view
     * recreation, so onCreateView can show it again without a new request.
     */
    com.rentedor.vfood.entity.BannerEntity banner;

    /**
     * Set to true only by BannerListener after a banner click; resetState and onCreateView skip
     * the banner while it is true.
     */
    boolean bannerRefreshed;

    public HomeFollowFragment() {
        dataManager = new com.rentedor.vfood.api.HomeFollowBridge();
        requestManager = new com.rentedor.vfood.api.BannerApi();

        listHelper = new DishListController(1, this);

        bannerRefreshed = false;
    }

    final void refreshList() {
        listHelper.pullDownList.startRefreshDirectly();
    }

    @Override
    public final void fetchPage(int pageNumber, String categoryId, LoadMoreCallback callback) {
        dataManager.loadPage(pageNumber, UserSession.getGuid(), categoryId, callback);
    }

    @Override
    public final void saveCache(HomeFollowData items) {

        // Before writing, the total count is forced to the number of items held, e.g. 20 cached
        // items give a total of 20; this changes the caller's object as well.
        int size = items.getPagedList().getItems().size();

        // 本地数据直接取现在的数量
        items.getPagedList().setTotalCount(size);

        String weiboId = UserSession.getWeiboId();
        // Without a weibo id nothing is written; otherwise the file name is the prefix plus the
        // trimmed id, the same id loadCache reads with.
        if (!TextUtils.isEmpty(weiboId)) {
            String fileName = "homefollow_" + weiboId.trim();
            FileOutputStream fileStream = null;
            try {
                fileStream = MyApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
                ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeObject(items);
                objectStream.flush();
                objectStream.close();
            } catch (IOException e) {
                // 写缓存失败时忽略
            } finally {
                // The raw stream is closed here in case the ObjectOutputStream constructor or
                // writeObject throws before objectStream.close runs; IOExceptions are swallowed,
                // so a failed cache write never reaches the caller.
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    @Override
    public final void refreshData(RefreshCallback callback) {
        emptyLayout.setVisibility(View.GONE);

        // Pending page and refresh requests are cancelled by key before paging is reset, and
        // refreshAll is issued last so the new request is not among those cancelled.
        dataManager.cancelByKey("refersh_all");
        dataManager.cancelByKey("get_page_data");

        listHelper.resetPage();

        listHelper.api.cancelAll();
        listHelper.listView.setSelection(0);
        listHelper.loading = true;

        dataManager.refreshAll(UserSession.getGuid(), callback);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public final void showMessage(String msg) {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(msg);
        // Only when the message is the fixed text that getCategory also returns does the button
        // leading to person recommendations appear.
        if("\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u4efb\u4f55\u4eba,\u5148\u627e\u627e\u60a8\u611f\u5174\u8da3\u7684\u5403\u8d27\u5427~".equals(msg)) {
            emptyButton.setVisibility(View.VISIBLE);
        } else {
            emptyButton.setVisibility(View.GONE);
        }
    }

    final void scrollToTop() {
        listHelper.listView.setSelection(0);
    }

    @Override
    public final void resetState() {
        // 列表有数据且banner未关闭时显示banner
        if (!listHelper.items.isEmpty() && !bannerRefreshed) {
            // With no banner held, it is requested with id "11000", used both as the request
            // argument and as the banner title; otherwise the held items are shown again.
            if (banner == null) {
                requestManager.requestBanner(new BannerDataCallback(this, "11000"), "11000");
            } else if (banner != null) {
                bannerView.showBanners(banner.getItems());
            }
        }
    }

    @Override
    public final HomeFollowData loadCache() {
        return com.rentedor.vfood.api.HomeFollowBridge.readHomeFollowCache(getActivity(), UserSession.getWeiboId());
    }

    @Override
    public final String getCategory() {
        return "\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u4efb\u4f55\u4eba,\u5148\u627e\u627e\u60a8\u611f\u5174\u8da3\u7684\u5403\u8d27\u5427~";
    }

    @Override
    public final String getNextCursor() {
        // Current time formatted to the minute after the Chinese prefix.
        return "更新于: " + DateUtil.formatNow("yyyy-MM-dd HH:mm");
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_page_follow, container, false);

        listHelper.pullDownList = (PullDownListView) view.findViewById(R.id.pull_down_view);
        listHelper.listView = (ListView) view.findViewById(R.id.home_follow_list);

        emptyLayout = view.findViewById(R.id.layout_nodata);
        emptyButton = (Button) view.findViewById(R.id.btn_nodata);
        emptyButton.setOnClickListener(new RecommendPersonClickListener2(this));
        emptyText = (TextView) view.findViewById(R.id.tv_nodata);

        bannerView = new BannerView(MyApplication.getContext());
        bannerView.setBannerListener(new BannerListener(this));

        // 进入关注界面，设置默认焦点
        view.findViewById(R.id.follow).setSelected(true);
        view.findViewById(R.id.discovery).setOnClickListener(new DiscoveryClickListener(this));

        // Order matters: the controller's views are assigned above before initialize and
        // retryLoad, and the banner header is added before attachAdapter because ListView on older
        // Android versions rejects headers added after setAdapter.
        listHelper.initialize(getActivity());
        listHelper.retryLoad();

        listHelper.listView.addHeaderView(bannerView, null, false);

        if(banner != null && !bannerRefreshed) {
            bannerView.showBanners(banner.getItems());
        }
        listHelper.attachAdapter();

        ((HomeActivity) getActivity()).setMessageVisible(false);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The pending requests of both APIs are cancelled so requests started for this view stop,
        // and the banner view is dismissed.
        listHelper.release();
        dataManager.cancelAll();
        requestManager.cancelAll();
        bannerView.dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Auto scroll is stopped while paused and restarted in onResume, each only when enabled on
        // the banner view.
        if(bannerView.isAutoScrollEnabled()) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        listHelper.refreshItem();
        if(bannerView.isAutoScrollEnabled()) {
            bannerView.startAutoScroll();
        }
    }

}
