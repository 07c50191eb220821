/*
 * Shows a brand page made of several sections: a header with logo, name and follow/unfollow
 * buttons, the nearest store, coupons, up to two menu items, and a paged list of weibo posts.
 * onCreate binds the views, creates the service objects, the image loaders and the dialog, and,
 * when the network is up, requests the first weibo page. The static helpers are how other classes
 * push loaded data into the views. Weibo pages are gathered into weiboPage, and loadState together
 * with onScroll decides when the next page is requested and when the list footer is shown.
 * onDestroy releases the bitmap, the image loaders, pending requests and the dialog.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.ImageViewerDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.BrandWeiboService;
import com.rentedor.vfood.api.DataService;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.MenuItem2;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.ShopDetailEntity;
import com.rentedor.vfood.widget.RentedorScrollView;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the back button and as the scroll listener of the weibo list.
 */
public class BrandWeiboActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
    private LayoutInflater inflater;

    /** Invoking activity parameters */
    public static String brandIdKey = "PARAM_BRAND_ID";
    /**
     * Read from the intent extra named by brandIdKey and sent as the first parameter of every
     * weibo page request.
     */
    String brandId;
    /**
     * Captured from UserSession in onCreate, with an empty-string default.
     */
    String cityId;
    /**
     * Longitude and latitude joined as "lon,lat"; when both are empty in the session the value is
     * just ",".
     */
    String lonLat;
    String guid;

    /** Controls */
    RelativeLayout titleBar;
    RentedorScrollView scrollView;
    RelativeLayout weiboListTitleBar;
    private ImageButton backButton;
    private View contentArea;
    View progressLayout;
    TextView noDataText;

    ImageView brandLogo;
    TextView brandNameText;
    Button followButton;
    Button unfollowButton;

    LinearLayout nearestStoreLayout;
    RelativeLayout nearestAddressRow;
    RelativeLayout nearestPhoneRow;
    TextView nearestStoreNameText;
    TextView nearestStoreAddressText;
    TextView nearestStoreTelText;
    TextView moreStoreText;

    LinearLayout couponLayout;
    View couponTitleBar;
    ListView couponListView;
    BrandWeiboCouponAdapter couponAdapter;
    TextView couponCountText;

    LinearLayout menuLayout;
    View menuTitleBar;
    View menu1Layout;
    View menu2Layout;
    TextView menuCountText;
    ImageView menu1Image;
    TextView menu1NameText;
    TextView menu1PriceText;
    ImageView menu2Image;
    TextView menu2NameText;
    TextView menu2PriceText;
    MenuItem2 firstMenuItem;
    MenuItem2 secondMenuItem;

    LinearLayout weiboLayout;
    TextView weiboCountText;
    ListView weiboListView;
    BrandWeiboAdapter weiboAdapter;
    private LinearLayout weiboFooter;

    /** Dialogs */
    Dialog dialog;

    /** Data related */
    BrandWeiboService brandDataLoader;
    DataService storeDataLoader;

    /** Toast */
    ConfirmDialog toaster;

    /** Image loaders */
    ImageViewerDialog imageCache;
    /**
     * Decoded in onCreate; stays null if decoding runs out of memory, and onDestroy recycles it.
     */
    Bitmap defaultBitmap;
    /**
     * Keys that group image requests; showBrandInfo and showMenus pass the same strings as
     * literals to weiboImageQueue.
     */
    private final String weiboInfoKey = "IMG_WEIBO_INFO";
    private final String couponImageKey = "IMG_COUPON";
    private final String menu1ImageKey = "IMG_MENU_1";
    private final String menu2ImageKey = "IMG_MENU_2";
    private final String weiboListImageKey = "IMG_WEIBO_LIST";
    String weiboImageKey = "IMG_WEIBO_IMG";

    /**
     * onScrollStateChanged clears only menuImageQueue and couponImageQueue; the logo and menu
     * images set by showBrandInfo and showMenus go through weiboImageQueue instead.
     */
    ImageLoader weiboImageQueue;
    ImageLoader menuImageQueue;
    ImageLoader couponImageQueue;

    private ImageLoader brandLogoQueue;

    /**
     * Display width in pixels, used as the exact width when measuring list rows.
     */
    int screenWidth;
    private int screenHeight;

    /**
     * Holds every weibo post loaded so far plus the server's total count; weiboAdapter is notified
     * after each append.
     */
    PagedList weiboPage;

    /**
     * Size of the most recent non-empty page, not the running total.
     */
    int loadedWeiboCount = 0;

    /** Shows the given bitmap in the image dialog if it is open */
    static void showImageDialog(BrandWeiboActivity activity, Bitmap bitmap) {
        // Does nothing unless the dialog is already showing; the bitmap then replaces the dialog
        // content, and a tap on the image layout runs the dismiss listener.
        if (activity.dialog.isShowing()) {
            Window window = activity.dialog.getWindow();
            window.setContentView(R.layout.dialog_layout);
            LinearLayout imageLayout = (LinearLayout) window.findViewById(R.id.layoutImage);
            ((ImageView) window.findViewById(R.id.myImageView)).setImageBitmap(bitmap);
            imageLayout.setOnClickListener(new BrandWeiboPopupDismissListener(activity));
        }
    }

    /** Sizes the list to its items, limited to the space below the title bar */
    static void setListViewHeight(BrandWeiboActivity activity, ListView listView) {
        // Sums each row's measured height, adds one divider between each pair of rows plus the
        // list padding, then caps the result. Example: 3 rows of 100 px, 2 px dividers and no
        // padding give 300 + 2*2 = 304 px.
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null && adapter.getCount() != 0) {
            int count = adapter.getCount();
            int itemsHeight = 0;
            for (int index = 0; index < count; index++) {
                View item = adapter.getView(index, null, listView);
                // Rows are measured at the exact screen width; a height spec of 0 is UNSPECIFIED,
                // so each row reports its natural height.
                item.measure(View.MeasureSpec.makeMeasureSpec(activity.screenWidth, View.MeasureSpec.EXACTLY), 0);
                itemsHeight += item.getMeasuredHeight();
            }
            int totalHeight = listView.getDividerHeight() * (adapter.getCount() - 1) + listView.getPaddingTop()
                    + listView.getPaddingBottom() + itemsHeight;
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            int displayHeight = activity.getResources().getDisplayMetrics().heightPixels;
            activity.titleBar.getHeight();
            activity.weiboListTitleBar.getMeasuredHeight();
            // Cap is the display height minus the status bar (the top of the visible frame), the
            // title bar and a fixed 35 px; e.g. 1280 - 50 - 96 - 35 = 1099, so a 1500 px list is
            // clamped to 1099 px.
            int maxHeight = activity.getResources().getDisplayMetrics().heightPixels - statusBarHeight
                    - activity.titleBar.getHeight() - 35;
            layoutParams.height = totalHeight >= maxHeight ? maxHeight : totalHeight;
            Logger.verbose("+++++++++++++++" + layoutParams.height);
            listView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Copies the store's id, phone, district, address, longitude and latitude into a MapEntity
     * under integer keys and opens MapRouteActivity with it as the MERCHANT_INFO extra.
     */
    static void openMapRoute(BrandWeiboActivity activity, ShopDetailEntity store) {
        Intent intent = new Intent(activity, MapRouteActivity.class);
        MapEntity entity = new MapEntity();
        entity.setValue(Integer.valueOf(1), store.getId());
        entity.setValue(Integer.valueOf(2), store.getPhone());
        entity.setValue(Integer.valueOf(4), store.getDistrict());
        entity.setValue(Integer.valueOf(3), store.getAddress());
        entity.setValue(Integer.valueOf(7), store.getLongitude());
        entity.setValue(Integer.valueOf(8), store.getLatitude());
        intent.putExtra("MERCHANT_INFO", (android.os.Parcelable) entity);
        activity.startActivity(intent);
    }

    /**
     * The name text comes from brand.getProvince() and the logo URL from brand.getCity(); the logo
     * is requested through weiboImageQueue.
     */
    static void showBrandInfo(BrandWeiboActivity activity, AddressEntity brand) {
        activity.brandNameText.setText(brand.getProvince());
        String logoUrl = brand.getCity();
        activity.weiboImageQueue.display(activity.brandLogo, "IMG_WEIBO_INFO", logoUrl);
    }

    /**
     * An empty page hides the whole coupon section; otherwise a new adapter is built on each call,
     * and the header shows the server's total count rather than the list size.
     */
    static void showCoupons(BrandWeiboActivity activity, PagedList page) {
        if (page.getList().size() == 0) {
            activity.couponLayout.setVisibility(View.GONE);
        } else {
            activity.couponLayout.setVisibility(View.VISIBLE);
            activity.couponTitleBar.setOnClickListener(new BrandWeiboCouponClickListener(activity));
            activity.couponCountText.setText("(" + page.getTotalCount() + ")");
            activity.couponAdapter = new BrandWeiboCouponAdapter(activity, activity);
            activity.couponAdapter.setItems(page.getList());
            activity.couponListView.setAdapter(activity.couponAdapter);
            ConfirmDialog.adjustListHeight(activity.couponListView);
        }
    }

    /**
     * Null or empty numbers are ignored; ACTION_DIAL opens the dialer with the number filled in
     * and does not place the call.
     */
    static void dialPhone(BrandWeiboActivity activity, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Only the first entry of stores is shown; an empty list hides the section.
     */
    static void showNearestStore(BrandWeiboActivity activity, ArrayList stores, AddressEntity brand) {
        String brandKey = brand.getCountry();
        // Wired before the empty check, so this listener is set even when no store was found;
        // brand.getCountry() supplies the key it receives.
        activity.moreStoreText.setOnClickListener(new BrandWeiboMoreStoreClickListener(activity, brandKey));
        if (stores.size() == 0) {
            activity.nearestStoreLayout.setVisibility(View.GONE);
        } else {
            activity.nearestStoreLayout.setVisibility(View.VISIBLE);
            ShopDetailEntity store = (ShopDetailEntity) stores.get(0);
            activity.nearestStoreNameText.setText("(" + store.getPhone() + ")");
            // A null or empty address, and likewise a null or empty district, falls back to the
            // same fixed placeholder text.
            activity.nearestStoreAddressText.setText(store.getAddress() != null && !"".equals(store.getAddress())
                    ? store.getAddress() : "\u6682\u65e0");
            activity.nearestStoreTelText.setText(store.getDistrict() != null && !"".equals(store.getDistrict())
                    ? store.getDistrict() : "\u6682\u65e0");
            // The address row and the phone row each get their own listener bound to this store.
            activity.nearestAddressRow.setOnClickListener(new BrandWeiboLinkClickListener(activity, store));
            activity.nearestPhoneRow.setOnClickListener(new BrandWeiboOtherLinkClickListener(activity, store));
        }
    }

    /** true shows the follow button, false shows the unfollow button */
    static void updateFollowButtons(BrandWeiboActivity activity, boolean showFollow) {
        // Exactly one of the two buttons ends up visible; the hidden one is GONE, so it takes no
        // space.
        if (showFollow) {
            activity.unfollowButton.setVisibility(View.GONE);
            activity.followButton.setVisibility(View.VISIBLE);
            activity.followButton.setClickable(true);
            activity.followButton.setFocusable(true);
        } else {
            activity.unfollowButton.setVisibility(View.VISIBLE);
            activity.unfollowButton.setClickable(true);
            activity.unfollowButton.setFocusable(true);
            activity.followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the footer as a non-selectable row or removes it; the same weiboFooter view is reused
     * every time.
     */
    final void setFooterVisible(boolean show) {
        if (show)
            this.weiboListView.addFooterView(weiboFooter, null, false);
        else
            this.weiboListView.removeFooterView(weiboFooter);
    }

    
    /**
     * Null views are skipped; false uses GONE rather than INVISIBLE, so the view's space
     * collapses.
     */
    static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            if (visible)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
    }

    /**
     * An empty page hides the section. The first item is shown when it is non-null. The second is
     * shown only when there are at least two items and it is non-null; otherwise its slot becomes
     * INVISIBLE and keeps its space.
     */
    static void showMenus(BrandWeiboActivity activity, PagedList page) {
        if (page.getList().size() == 0) {
            activity.menuLayout.setVisibility(View.GONE);
        } else {
            activity.menuLayout.setVisibility(View.VISIBLE);
            activity.menuTitleBar.setOnClickListener(new BrandWeiboMenuListClickListener(activity));
            activity.menuCountText.setText("(" + page.getTotalCount() + ")");
            ArrayList items = page.getList();
            if (items.get(0) != null) {
                // The chosen items are stored in activity fields rather than handed to the click
                // listeners created here.
                activity.firstMenuItem = (MenuItem2) items.get(0);
                activity.menu1NameText.setText(activity.firstMenuItem.getName());
                activity.menu1PriceText.setText(activity.firstMenuItem.getPrice());
                activity.weiboImageQueue.display(activity.menu1Image, "IMG_MENU_1", activity.firstMenuItem.getImageUrl());
                activity.menu1Layout.setOnClickListener(new BrandWeiboFirstMenuClickListener(activity));
            }
            if (items.size() > 1 && items.get(1) != null) {
                activity.secondMenuItem = (MenuItem2) items.get(1);
                activity.menu2NameText.setText(activity.secondMenuItem.getName());
                activity.menu2PriceText.setText(activity.secondMenuItem.getPrice());
                activity.weiboImageQueue.display(activity.menu2Image, "IMG_MENU_2", activity.secondMenuItem.getImageUrl());
                activity.menu2Layout.setOnClickListener(new BrandWeiboSecondMenuClickListener(activity));
            } else {
                activity.menu2Layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An empty page sets loadState to 2 and hides the section. Otherwise the page is appended and
     * the total is taken from it; e.g. a total of 12 with 10 items held sets state 1, while 12 of
     * 12 leaves loadState unchanged.
     */
    static void appendWeiboList(BrandWeiboActivity activity, PagedList page) {
        if (page.getList().size() == 0) {
            activity.loadState = 2;
            activity.weiboLayout.setVisibility(View.GONE);
            activity.weiboListTitleBar.setVisibility(View.GONE);
        } else {
            activity.loadedWeiboCount = page.getList().size();
            // Items are appended, never replaced, so weiboPage grows across calls.
            activity.weiboPage.getList().addAll(page.getList());
            activity.weiboPage.setTotalCount(page.getTotalCount());
            if (activity.weiboPage.getTotalCount() != activity.weiboPage.getList().size()) {
                activity.loadState = 1;
            }
            activity.weiboLayout.setVisibility(View.VISIBLE);
            activity.weiboListTitleBar.setVisibility(View.VISIBLE);
            activity.weiboCountText.setText("(" + page.getTotalCount() + ")");
            activity.weiboAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static access to setFooterVisible(false) for other classes.
     */
    static void hideFooter(BrandWeiboActivity activity) {
        activity.setFooterVisible(false);
    }

    /**
     * 点击事件处理
     * */
    @Override
    public void onClick(View v) {
                // Only the back button is handled; it closes the activity.
                switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                default:
                    break;
                }
    }

    /** Page loader */
    private final String pageSize = "5";
    /**
     * Page number sent with each weibo request, starting at 1.
     */
    int pageIndex = 1;

    /**
     * State 0 also blocks onScroll from starting a second request while one is in flight.
     */
    int loadState = 1; // 0: Loading-Data, 1: Has-More-Data, 2: No-More-Data.

    /** Activity creation callback */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_weibo);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Logger.debug("dm.widthPixels=" + dm.widthPixels);
        Logger.debug("dm.heightPixels=" + dm.heightPixels);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // A missing extra leaves brandId null.
        this.brandId = this.getIntent().getStringExtra(brandIdKey);

        this.inflater = LayoutInflater.from(this);

        titleBar = (RelativeLayout) findViewById(R.id.titleBar);
        weiboListTitleBar = (RelativeLayout) findViewById(R.id.layout_weiboListTitleBar);
        progressLayout = findViewById(R.id.layout_progress);
        noDataText = (TextView) findViewById(R.id.txt_no_data);
        contentArea = findViewById(R.id.layout_content_area);

        setViewVisible(progressLayout, true);
        setViewVisible(noDataText, false);
        setViewVisible(scrollView, false);

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        brandDataLoader = new BrandWeiboService();

        storeDataLoader =  new DataService();

        toaster = new ConfirmDialog(this);

        imageCache = new ImageViewerDialog(this);

        try {
            // An OutOfMemoryError during decoding is caught and printed, leaving defaultBitmap
            // null.
            defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_img_75_75);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Setup image download callbacks
        this.weiboImageQueue = new ImageLoader(new BrandWeiboImageListener(this), 5);
        // Like weiboImageQueue, each loader gets its own listener bound to this activity.
        this.menuImageQueue = new ImageLoader(new BrandWeiboWeiboImageLoadListener(this), 5);
        this.couponImageQueue = new ImageLoader(new BrandWeiboProfileImageLoadListener(this), 5);

        brandLogoQueue = new ImageLoader(new BrandWeiboBackgroundImageListener(this), 5);

        scrollView = (RentedorScrollView) this.findViewById(R.id.scrollview);
        brandLogo = (ImageView) this.findViewById(R.id.brandLogo);
        brandNameText = (TextView) findViewById(R.id.tv_brandWeiboName);
        followButton = (Button) findViewById(R.id.btn_follow);
        followButton.setOnClickListener(new BrandWeiboFollowClickListener(this));
        unfollowButton = (Button) findViewById(R.id.btn_unfollow);
        unfollowButton.setOnClickListener(new BrandWeiboUnfollowClickListener(this));

        nearestAddressRow = (RelativeLayout) findViewById(R.id.itemStoreAddress);
        nearestPhoneRow = (RelativeLayout) findViewById(R.id.itemStorePhone);
        nearestStoreLayout = (LinearLayout) findViewById(R.id.layout_brandweibo_nearest_store);
        nearestStoreNameText = (TextView) findViewById(R.id.tv_nearestStoreName);
        nearestStoreAddressText = (TextView) findViewById(R.id.tv_nearestStoreAddress);
        nearestStoreTelText = (TextView) findViewById(R.id.tv_nearestStoreTel);
        moreStoreText = (TextView) findViewById(R.id.tv_MoreStore);

        couponLayout = (LinearLayout) findViewById(R.id.layout_brandweibo_coupon);
        couponTitleBar = findViewById(R.id.layout_coupon_title_bar);
        couponListView = (ListView) findViewById(R.id.ListView_couponList);
        couponCountText = (TextView) findViewById(R.id.tv_couponCount);

        menuLayout = (LinearLayout) findViewById(R.id.layout_brandweibo_menu);
        menuTitleBar = findViewById(R.id.layout_ment_title_bar);
        menu1Layout = findViewById(R.id.layout_menu1);
        menu2Layout = findViewById(R.id.layout_menu2);
        menuCountText = (TextView) findViewById(R.id.tv_menuCount);
        menu1Image = (ImageView) findViewById(R.id.img_menuImg1);
        menu1NameText = (TextView) findViewById(R.id.tv_menuName1);
        menu1PriceText = (TextView) findViewById(R.id.tv_menuPrice1);
        menu2Image = (ImageView) findViewById(R.id.img_menuImg2);
        menu2NameText = (TextView) findViewById(R.id.tv_menuName2);
        menu2PriceText = (TextView) findViewById(R.id.tv_menuPrice2);

        weiboLayout = (LinearLayout) findViewById(R.id.layout_brandweibo_weibo);
        weiboCountText = (TextView) findViewById(R.id.tv_weiboCount);
        weiboListView = (ListView) findViewById(R.id.ListView_weiboList);
        this.weiboPage = new PagedList();
        this.weiboAdapter = new BrandWeiboAdapter(this, this);

        //添加footView
        weiboFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
        // The footer is added before setAdapter, which older platform versions require for footer
        // views.
        weiboListView.addFooterView(weiboFooter);

        weiboListView.setAdapter(this.weiboAdapter);

        RentedorScrollView.setup();

        // Setup dialogs
        dialog = new Dialog(BrandWeiboActivity.this, R.style.MyDialog);
        // Created once here and filled by showImageDialog only while it is showing.
        dialog.setCancelable(true);

        // Store page context
        this.cityId = UserSession.getCityIdDefault("");
        this.lonLat = UserSession.getLonDefault("")+","+UserSession.getLatDefault("");
        this.guid = UserSession.getGuid();
        
        // Load weibo data
        if (SystemUtil.isNetworkAvailable()) {
            // State 0 is set before the first request so that onScroll cannot start a duplicate
            // while it runs.
            loadState = 0;
            // Parameters are brandId, page number and page size, all passed as strings.
            brandDataLoader.loadWeiboList(new BrandWeiboListCallback(this), new String[]{brandId,pageIndex+"",pageSize});
        }

        // The scroll listener is attached only after the first request has been issued.
        weiboListView.setOnScrollListener(this);
    }

    /** Destroy activity callback */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycled only if decoding succeeded and it was not already recycled; the field is then
        // set to null.
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            this.defaultBitmap.recycle();
            this.defaultBitmap = null;
        }
        this.weiboImageQueue.release();
        this.imageCache.reset();
        menuImageQueue.release();
        brandLogoQueue.release();
        couponImageQueue.release();

        // Asks the service to cancel its requests before the dialog is dismissed.
        brandDataLoader.cancelAll();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end counts as reached when the visible range covers every row, the footer included;
        // e.g. first 3 plus 4 visible >= 7 rows.
        if(firstVisibleItem + visibleItemCount >= totalItemCount){
            // Loads only when no request is running (not 0), more data is not ruled out (not 2),
            // and fewer posts are held than the total.
            if(loadState != 2 && loadState != 0 &&
                    (this.weiboPage.getList().size() < this.weiboPage.getTotalCount())){
                loadState = 0;
                this.setFooterVisible(true);
                if (SystemUtil.isNetworkAvailable()) {
                    brandDataLoader.loadWeiboList(new BrandWeiboListCallback(this), new String[]{
                            brandId,pageIndex+"",pageSize});
                    
                } else {
                    // Without a network the state goes back to 1 and the footer is removed, so the
                    // next scroll to the end tries again.
                    loadState = 1;
                    this.setFooterVisible(false);
                    toaster.show(getString(R.string.comm_no_internet));
                }
            }
         }
        if(view.getLastVisiblePosition()>=this.weiboPage.getList().size() - 1){
            weiboPage.getList().size();
            this.weiboPage.getTotalCount();            
        }     
    }              

    boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean flag = false;
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // Touch scrolling counts as scrolling only above API level 7; a fling always
                // counts.
                if (Build.VERSION.SDK_INT <= 7) flag = false;
                else flag = true;
                break;
            case SCROLL_STATE_FLING:
                flag = true;
                break;
            default:
                return;
        }
        // While the list is scrolling, pending requests in the menu and coupon queues are dropped;
        // the other two loaders keep theirs.
        if (flag) {
            menuImageQueue.clearQueue();
            couponImageQueue.clearQueue();
        }
        // Mirrors the latest scroll state; unknown states return early and leave it unchanged.
        isScrolling = flag;
    }

}
