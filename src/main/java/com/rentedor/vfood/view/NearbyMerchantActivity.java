/*
 * Shows a paged list of merchants near the user's position, filtered by a business area and by one
 * of three fixed type entries. onCreate starts a location request when no city id is stored;
 * otherwise it loads page 1 at once. The four location callbacks only post numbered messages to a
 * handler, which decides what happens next. loadMerchants first makes sure the business-area list
 * exists, asking the bridge for it while that list is empty, and only then requests a merchant
 * page with the current filter strings. The two filter panels slide in from above, and picking a
 * new value in either clears the list, resets page to 0 and reloads page 1.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.BaiduLocator;
import com.rentedor.framework.util.GeoCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.MerchantDataLoader;
import com.rentedor.vfood.api.SimpleBridge;
import com.rentedor.vfood.api3.LocationHelper;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.FlagPairEntity;

import java.util.ArrayList;
import java.util.List;

/** 附近商家 */
public class NearbyMerchantActivity extends FragmentActivity implements GeoCallback, BusinessAreaCallback2, BusinessAreaCallback3 {
    
    /** 标题显示 */
    private TextView titleView = null;
    /**
     * Shows the city name or the locating text; a click on it goes to RefreshClickListener.
     */
    TextView locationView = null; 
    /**
     * Opens the cuisine panel; it is disabled in onCreate together with typeButton.
     */
    Button cuisineButton = null;
    /**
     * Opens the type panel, and its label is rewritten by onAreaSelected to the chosen type's
     * name.
     */
    Button typeButton = null;
    /** 错误信息提示布局 */
    LinearLayout errorLayout = null;
    
    /** 错误信息显示 */
    TextView errorText = null;
    /** 搜索结果内容布局 */
    RelativeLayout resultLayout = null;
    
    /** 商家列表 */
    ListView merchantList = null;
    
    /** 动态加载显示 */
    LinearLayout footerView;
    
    /** 确认框 */
    ConfirmDialog dialog = null;
    
    /** 调用百度API获取地理位置 */
    private BaiduLocator locator = null;
    
    /**
     * Decoded once in onCreate and recycled in onDestroy, where the null and isRecycled checks
     * keep a second recycle from happening; the same holds for rankBitmap and memberBitmap.
     */
    Bitmap couponBitmap = null;
    
    Bitmap rankBitmap = null;
    
    Bitmap memberBitmap = null;
    
    /** 用于加载商家列表 */
    private MerchantDataLoader dataLoader = null;
    
    /**
     * Fills businessAreas through firstPageCallback while that list is empty; onDestroy cancels
     * all of its requests.
     */
    private SimpleBridge bridge = null;
    
    /** 第一页业务区域的回调 */
    private NearbyFirstPageCallback firstPageCallback = null;
    /** 列表适配器 */
    NearbyMerchantAdapter adapter = null;
    /** 商家列表数据 */
    ArrayList merchants = null;
    
    /** 业务区域列表 */
    ArrayList businessAreas = null;
    
    /** 商家类别 */
    private ArrayList typeItems = null;
    
    /** 当前页面 */
    int page = 0;
    
    int totalPages = 0;
    
    boolean loadFailed = false;
    
    /** 列表是否正在被触摸，手指抬起时由ScrollTouchListener清除 */
    boolean touching = false;
    
    /**
     * Display density taken from the resources' DisplayMetrics in onCreate.
     */
    float density = 0;
    
    /**
     * Screen width in pixels, not in density-independent units.
     */
    float screenWidth = 0;
    
    /**
     * The cuisine fragment's container; only this part is animated, while cookingStyleLayout is
     * the overlay that is shown, hidden and checked by the back key.
     */
    FrameLayout cookingStyleContainer;
    
    FrameLayout styleContainer;
    
    LinearLayout cookingStyleLayout;
    
    /**
     * Overlay for the type panel; onKeyDown closes it when it is visible.
     */
    LinearLayout styleLayout;
    
    /** 选中的类型，0-全部类别，1-有优惠，2-朋友去过 */
    private int selectedType = 0;
    
    /** 筛选的菜系 */
    String areaFilter = "";
    
    /**
     * Either "0" or "1"; onAreaSelected sets this and friendFlag together, so at most one of them
     * is "1".
     */
    String discountFlag = "0";
    
    String friendFlag = "0";
    
    /**
     * Created together with styleFragment in initFilterFragments and kept for the life of the
     * activity.
     */
    BusinessAreaFragment2 cookingStyleFragment;
    
    BusinessAreaListFragment styleFragment;
    
    /** 定位状态 */
    int locateState = STATE_LOCATE_SUCCESS;
    
    /** 正在定位 */
    private static final int STATE_LOCATING = 1;

    /** 定位成功 */
    private static final int STATE_LOCATE_SUCCESS = 2;
    
    /**
     * Receives code 1, 2, 3 or 4 from the location callbacks below.
     */
    private Handler handler = new NearbyHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.nearby_merchant);
        
        titleView = findViewById(R.id.comm_txt_title);
        locationView = findViewById(R.id.tv_location);
        cuisineButton = findViewById(R.id.btnCuisine);
        typeButton = findViewById(R.id.btnType);
        errorLayout = findViewById(R.id.layoutError);
        errorText = findViewById(R.id.txtErrorInfo);
        resultLayout = findViewById(R.id.layoutResult);
        merchantList = findViewById(R.id.listMerchant);
        // Inflated with no parent, so it only appears in the list once it is added as a footer.
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
        cookingStyleLayout = findViewById(R.id.lay_select_cooking_style);
        cookingStyleContainer = findViewById(R.id.cooking_style);
        styleLayout = findViewById(R.id.lay_select_style);
        styleContainer = findViewById(R.id.style);
        
        titleView.setText("附近餐厅");
        // Both filter buttons start disabled.
        cuisineButton.setEnabled(false);
        typeButton.setEnabled(false);
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        
        // The click, touch, scroll and item listeners all receive this activity and reach its
        // fields and methods through it.
        locationView.setOnClickListener(new RefreshClickListener(this));
        cuisineButton.setOnClickListener(new ToggleClickListener(this));
        cuisineButton.setOnTouchListener(new NearbyFirstTabTouchListener(this));
        typeButton.setOnClickListener(new NearbyListToggleClickListener(this));
        typeButton.setOnTouchListener(new NearbySecondTabTouchListener(this));
        cookingStyleLayout.setOnClickListener(new NearbyRefreshClickListener(this));
        styleLayout.setOnClickListener(new NearbyReloadClickListener(this));
        merchantList.setOnScrollListener(new NearbyLoadMoreScrollListener(this));
        merchantList.setOnItemClickListener(new StoreItemClickListener(this));
        merchantList.setOnTouchListener(new ScrollTouchListener(this));
        
        dialog = new ConfirmDialog(this);
        locator = new BaiduLocator();
        dataLoader = new MerchantDataLoader();
        bridge = new SimpleBridge();
        
        merchants = new ArrayList();
        businessAreas = new ArrayList();
        adapter = new NearbyMerchantAdapter(this);
        firstPageCallback = new NearbyFirstPageCallback(this);
        
        // The footer is added before setAdapter because some platform versions only accept footers
        // added before an adapter is set.
        merchantList.addFooterView(footerView);
        merchantList.setAdapter(adapter);
        
        couponBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.merchant_coupon);
        rankBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.merchant_rank);
        memberBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.merchant_e_member);
        typeItems = new ArrayList();
        
        // The ids "0", "1" and "2" match the list positions, which are the same numbers that
        // onAreaSelected switches on.
        FlagPairEntity flag = new FlagPairEntity();
        flag.setId("0");
        flag.setName("全部类别");
        typeItems.add(flag);
        
        flag = new FlagPairEntity();
        flag.setId("1");
        flag.setName("有优惠");
        typeItems.add(flag);
        
        flag = new FlagPairEntity();
        flag.setId("2");
        flag.setName("朋友去过");
        typeItems.add(flag);
        
        // With no stored city the list stays empty until locating finishes; with a city, page
        // stays 0 and page + 1 asks for page 1.
        if (TextUtils.isEmpty(UserSession.getCityId())) {
            locationView.setText("定位中...");
            startLocating();
        } else {
            locationView.setText(UserSession.getCityDetailName());
            page = 0;
            loadMerchants(true, page + 1, areaFilter, discountFlag, friendFlag);
        }
    }
    
    /**
     * 加载商家列表
     */
    final void loadMerchants(boolean loadMore, int pageno, String businessAreaId, String disCount, String friend) {
        Logger.debug("page:" + pageno);
        // Becomes "lon,lat" only when both values exist; for example lon 116.4 and lat 39.9 give
        // "116.4,39.9". Otherwise it stays empty.
        String mark = "";
        if (!TextUtils.isEmpty(UserSession.getLon()) && !TextUtils.isEmpty(UserSession.getLat())) {
            mark = UserSession.getLon() + "," + UserSession.getLat();
        }
        // Stops any earlier merchant request before a new one is decided on, whichever branch
        // follows.
        dataLoader.cancel();
        
        // When offline, the error layout replaces the list only if no merchants are shown yet;
        // with rows already present, nothing visible changes.
        if (!SystemUtil.isNetworkAvailable()) {
            if (merchants.size() == 0) {
                resultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                merchantList.removeFooterView(footerView);
                errorText.setText(getString(R.string.comm_no_internet));
            }
        } else {
            // While business areas are missing, only the bridge is called, and the page number and
            // filters given here are not passed on to it.
            if (businessAreas.size() == 0) {
                bridge.loadAll(firstPageCallback);
            } else {
                // Removing the footer before adding it again keeps exactly one copy of it at the
                // end of the list.
                if (merchantList.getFooterViewsCount() > 0) {
                    merchantList.removeFooterView(footerView);
                }
                
                merchantList.addFooterView(footerView);
                // The page number goes as text, for example 1 as "1", next to the fixed "3000" and
                // 10; the callback learns from loadMore how to handle the page.
                dataLoader.loadNearbyMerchants(
                    new NearbyPageCallback(this, loadMore), 
                    UserSession.getCityId(), 
                    null, 
                    mark, 
                    "3000", 
                    String.valueOf(pageno),
                    String.valueOf(10), 
                    null,
                    null,
                    businessAreaId,
                    disCount,
                    friend);
            }
        }
    }
    
    /**
     * 启动经纬度定位
     */
    final void startLocating() {
        // Prevents a second location request while one is running; locateState is not reset here.
        if (locateState != STATE_LOCATING) {
            // Clears the old location first so that the stale coordinates are not reused.
            LocationHelper.clearLocation();
            locateState = STATE_LOCATING;
            locationView.setText("定位中...");
            locator.requestLocation(NearbyMerchantActivity.this);
        }
    }
    
    /**
     * 显示选择菜系对话框
     */
    final void showCuisineLayout() {
        // Moves the panel from 500 pixels above its place down to 0 over 300 ms; the visibility is
        // set right after the animation starts.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -500, 0);
        animation.setDuration(300);
        cookingStyleContainer.startAnimation(animation);
        cookingStyleLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 显示选择商家类型对话框
     */
    final void showStyleLayout() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, -500, 0);
        animation.setDuration(300);
        styleContainer.startAnimation(animation);
        styleLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏选择菜系对话框
     */
    final void hideCuisineLayout() {
        // Hides the panel at once, with no animation to match the one that shows it.
        cookingStyleLayout.setVisibility(View.GONE);
    }
    
    /**
     * 隐藏选择商家类型对话框
     */
    final void hideStyleLayout() {
        styleLayout.setVisibility(View.GONE);
    }
    
    /**
     * 首次使用时创建菜系和类型的选择列表
     */
    final void initFilterFragments() {
        // If either fragment is missing, both are created again, and each replaces what its
        // container holds under its own tag through a separate transaction.
        if (cookingStyleFragment == null || styleFragment == null) {
            cookingStyleFragment = new BusinessAreaFragment2(this);
            styleFragment = new BusinessAreaListFragment(this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.cooking_style, cookingStyleFragment, "cooking_style");
            transaction.commit();
            FragmentTransaction styleTransaction = getSupportFragmentManager().beginTransaction();
            styleTransaction.replace(R.id.style, styleFragment, "style");
            styleTransaction.commit();
        }
    }

    @Override
    public final void onLocateFailed() {
        // Code 2 means the locator failed.
        this.handler.sendEmptyMessage(2);
    }

    @Override
    public final void onAddressNotFound(String lat, String lon) {
        // Code 1 is also the one onAddressFound sends when no city id results.
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onAddressFound(String lat, String lon, List list) {
        // The location is stored before the city id is checked; an address with no city posts the
        // same code as onAddressNotFound.
        LocationHelper.setCityLocation(lat, lon, list);
        if (TextUtils.isEmpty(UserSession.getCityId())) {
            this.handler.sendEmptyMessage(1);
        } else {
            // Code 4 is sent once a city id is stored.
            this.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public final void onLocated() {
        // Code 3 is sent from onLocated.
        this.handler.sendEmptyMessage(3);
    }

    @Override
    public final ArrayList getBusinessAreas() {
        // Returns the list itself rather than a copy, so the caller sees the entries that the
        // bridge callback adds.
        return this.businessAreas;
    }

    @Override
    public final ArrayList getItems() {
        // Holds the three type entries built in onCreate.
        return this.typeItems;
    }

    @Override
    public final void onAreaSelected(int positon) {
        // The panel closes even when the same type is picked again, which then reloads nothing.
        hideStyleLayout();
        
        if (this.selectedType != positon) {
            this.selectedType = positon;
            // Any position other than 1 or 2 is handled like 0. For example, position 1 gives
            // discountFlag "1" and friendFlag "0", with the label set to "有优惠".
            switch (positon) {
                case 0 :
                    this.discountFlag = "0";
                    this.friendFlag = "0";
                    typeButton.setText("全部类别");
                    break;
                case 1 :
                    this.discountFlag = "1";
                    this.friendFlag = "0";
                    typeButton.setText("有优惠");
                    break;
                case 2 :
                    this.discountFlag = "0";
                    this.friendFlag = "1";
                    typeButton.setText("朋友去过");
                    break;
                default :
                    this.discountFlag = "0";
                    this.friendFlag = "0";
                    typeButton.setText("全部类别");
                    break;
            }
            
            // Clearing the rows and resetting page before the reload makes the new filter start
            // again from page 1.
            merchants.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            errorLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            loadMerchants(true, page + 1, areaFilter, discountFlag, friendFlag);
        }
    }

    @Override
    public final void onSelect(FlagPairEntity selected) {
        hideCuisineLayout();
        
        // Compares ids, so choosing the cuisine that is already active does nothing apart from
        // closing the panel.
        if (!areaFilter.equals(selected.getId())) {
            areaFilter = selected.getId();
            cuisineButton.setText(selected.getName());
            merchants.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            errorLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            loadMerchants(true, page + 1, areaFilter, discountFlag, friendFlag);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the bitmaps are recycled, and super.onDestroy runs
        // last.
        footerView.setVisibility(View.GONE);
        merchantList.removeFooterView(footerView);
        bridge.cancelAll();
        dataLoader.cancel();

        if (couponBitmap != null && !couponBitmap.isRecycled()) {
            couponBitmap.recycle();
            couponBitmap = null;
        }
        
        if (rankBitmap != null && !rankBitmap.isRecycled()) {
            rankBitmap.recycle();
            rankBitmap = null;
        }
        
        if (memberBitmap != null && !memberBitmap.isRecycled()) {
            memberBitmap.recycle();
            memberBitmap = null;
        }
        
        super.onDestroy();
    }
    
    // 处理android实体返回键时逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; repeats from a held key go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The cuisine panel is checked before the type panel, and closing either one consumes
            // the key without leaving the screen.
            if (this.cookingStyleLayout.getVisibility() == View.VISIBLE) {
                hideCuisineLayout();
                return true;
            } else if (this.styleLayout.getVisibility() == View.VISIBLE) {
                hideStyleLayout();
                return true;
            }
            
            // With no panel open, the activity finishes with a slide-right transition, and the
            // event is still passed to super.
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        
        return super.onKeyDown(keyCode, event);
    }
}
