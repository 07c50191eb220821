/*
 * Shows a paged list of merchants matching a search keyword, narrowed by three filters: business
 * area, cooking style, and a category tab (all, with discount, visited by friends). onCreate
 * builds the category list itself and requests business-area and cooking-style data through
 * filterLoader. Each ready source raises loadedFilterCount, and the first page loads only when
 * that count reaches exactly 3. The filter fragments read their lists back through getItems,
 * getAreas and getBusinessAreas and report a pick through onAreaSelected or onSelect, which clear
 * the list and reload page 1. onScroll requests further pages while the adapter holds fewer rows
 * than totalCount.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.MerchantDataLoader;
import com.rentedor.vfood.api.OrderManager;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CompanyInfo;
import com.rentedor.vfood.entity.FilteredListEntity;
import com.rentedor.vfood.entity.FlagPairEntity;

import java.util.ArrayList;

/**
 * 搜索结果界面
 */
public class SearchResultActivity extends FragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener, BusinessAreaCallback, BusinessAreaCallback2, BusinessAreaCallback3 {
	/**
	 * Intent extra and saved-state key for the store id; read in onCreate and written in
	 * onSaveInstanceState.
	 */
	public static String storeIdKey = "search_result_store_id";
	
	/**
	 * Key for the search keyword, which is shown in the search box and sent with the filter
	 * requests and every merchant request.
	 */
	public static String keywordKey = "search_key_word";
	
	private Context context = null;

	private TextView searchText;

	private RelativeLayout rootLayout;

	LinearLayout searchLayout = null;

	ListView resultList = null;

	/**
	 * resetResults hands this adapter the cleared merchants list, so both refer to the same rows.
	 */
	SearchResultAdapter resultAdapter;

	private LinearLayout errorLayout = null;

	private TextView errorText = null;

	ConfirmDialog locator;

	/**
	 * Spinner row under the list: showError removes it, and resetResults and onScroll add it back.
	 */
	LinearLayout loadingFooter;

	ArrayList<CompanyInfo> merchants = null;

	/**
	 * Business area entries for the area fragment, returned by getAreas; it starts with one
	 * all-areas entry.
	 */
	ArrayList businessAreas;
	
	/**
	 * Cooking style entries, returned by getBusinessAreas rather than by a method named for
	 * cooking styles.
	 */
	ArrayList cookingStyles;
	
	/**
	 * The three fixed category entries built in onCreate, returned by getItems.
	 */
	private ArrayList styles;

	/**
	 * onScroll keeps paging only while the adapter holds fewer rows than this; this class reads it
	 * but never assigns it.
	 */
	int totalCount;

	float density = 0;
	
	TextView businessNameView;
	
	TextView cookingStyleView;
	
	TextView styleView;
	
	private LinearLayout businessAreaPanel;
	
	private LinearLayout businessAreaDataPanel;
	
	private LinearLayout cookingStylePanel;
	
	private FrameLayout cookingStyleContainer;
	
	private LinearLayout stylePanel;
	
	private FrameLayout styleContainer;
	
	BusinessAreaFragment businessAreaFragment;
	
	BusinessAreaFragment2 cookingStyleFragment;
	
	private BusinessAreaListFragment styleFragment;

	private boolean businessAreaShown = false;
	
	private boolean cookingStyleShown = false;
	
	private boolean styleShown = false;

	private TranslateAnimation slideAnimation;
	
	private MerchantDataLoader merchantLoader = null;
	
	private OrderManager filterLoader;
	
	/**
	 * Decoded once in onCreate and recycled in onDestroy, like the two icons below.
	 */
	Bitmap couponIcon = null;
	
	Bitmap rankIcon = null;
	
	Bitmap memberIcon = null;
	
	/**
	 * onScroll treats 0 and 2 as states that block a page request, and sets 0 when it starts one;
	 * the initial 1 allows the first request.
	 */
	int loadState = 1;
	
	/**
	 * Rows per page, sent with every request and used to work out the next page number.
	 */
	private int pageSize = 10;
	
	private String storeId = "";
	
	private String keyword = "";
	
	/**
	 * businessAreaId and subAreaId are never both set by a selection: choosing one clears the
	 * other.
	 */
	String businessAreaId = "";
	
	String subAreaId = "";
	
	String cookingStyleId = "";
	
	String discountFlag = "0";
	
	String friendVisitedFlag = "0";
	
	/**
	 * Index of the chosen category entry; onAreaSelected(int) reloads only when a different index
	 * is picked.
	 */
	private int selectedTab = 0;// 0-全部 1-有优惠 2-朋友去过
	
	/**
	 * Number of filter sources ready (categories, business areas, cooking styles); the equality
	 * test fires on the third one only.
	 */
	int loadedFilterCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_result);

		// get arguments
		if (savedInstanceState != null) {
			// Saved state takes precedence over the launching intent's extras.
			storeId = savedInstanceState.getString(storeIdKey);
			keyword = savedInstanceState.getString(keywordKey);
		} else {
			Bundle extras = getIntent().getExtras();
			// Without extras, storeId and keyword keep their empty defaults.
			if (extras != null) {
				storeId = extras.getString(storeIdKey);
				keyword = extras.getString(keywordKey);
			}
		}

		context = this;

		filterLoader = new OrderManager();
		merchantLoader = new MerchantDataLoader();
		locator = new ConfirmDialog(context);

		merchants = new ArrayList();
		businessAreas = new ArrayList();
		cookingStyles = new ArrayList();
		styles = new ArrayList();

		searchText = (TextView) findViewById(R.id.edt_result_search);
		rootLayout = (RelativeLayout) findViewById(R.id.lay_all_widget);
		searchLayout = (LinearLayout) findViewById(R.id.layout_result_search);
		resultList = (ListView) findViewById(R.id.result_search_merchant_list);
		businessAreaPanel = (LinearLayout) findViewById(R.id.lay_select_business_area);
		businessAreaDataPanel = (LinearLayout) findViewById(R.id.lay_select_business_area_data);
		cookingStylePanel = (LinearLayout) findViewById(R.id.lay_select_cooking_style);
		cookingStyleContainer = (FrameLayout) findViewById(R.id.cooking_style);
		stylePanel = (LinearLayout) findViewById(R.id.lay_select_style);
		styleContainer = (FrameLayout) findViewById(R.id.style);
		
		resultAdapter = new SearchResultAdapter(this);
		// The footer is added before setAdapter because platform versions before KitKat reject
		// addFooterView after an adapter is set.
		loadingFooter = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		resultList.addFooterView(loadingFooter);
		resultList.setAdapter(resultAdapter);

		searchText.setText(keyword);
		errorLayout = (LinearLayout) findViewById(R.id.layoutError);
		errorText = (TextView) findViewById(R.id.txtErrorInfo);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;

		couponIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.merchant_coupon);
		rankIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.merchant_rank);
		memberIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.merchant_e_member);
		
		businessNameView = (TextView) findViewById(R.id.txt_business_name);
		cookingStyleView = (TextView) findViewById(R.id.txt_cooking_style_name);
		styleView = (TextView) findViewById(R.id.txt_style_name);

		// bind OnScrollListener
		resultList.setOnScrollListener(this);

		// bind OnClickListener
		rootLayout.setOnClickListener(this);
		// Stays disabled until loadedFilterCount reaches 3 and the first page is requested.
		searchLayout.setEnabled(false);
		searchLayout.setOnClickListener(this);
		
		businessNameView.setOnClickListener(this);
		cookingStyleView.setOnClickListener(this);
		styleView.setOnClickListener(this);
		businessAreaPanel.setOnClickListener(this);
		cookingStylePanel.setOnClickListener(this);
		stylePanel.setOnClickListener(this);

		// bind OnItemClickListener
		resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
		
		// The style fragment is created once and placed in the R.id.style container.
		if (this.styleFragment == null) {
			this.styleFragment = new BusinessAreaListFragment(this);
		}
		this.replaceFragment(R.id.style, this.styleFragment, "style");
		// get styles
		FlagPairEntity fg = new FlagPairEntity();
		// Each entry's title equals its list position, the same index onAreaSelected(int) switches
		// on: "0" all, "1" with discount, "2" visited by friends.
		fg.setTitle("0");
		fg.setSummary("全部类别");
		styles.add(fg);
		FlagPairEntity fg1 = new FlagPairEntity();
		fg1.setTitle("1");
		fg1.setSummary("有优惠");
		styles.add(fg1);
		FlagPairEntity fg2 = new FlagPairEntity();
		fg2.setTitle("2");
		fg2.setSummary("朋友去过");
		styles.add(fg2);
		// The categories need no request, so they count as one ready source straight away.
		loadedFilterCount++;
		// 三项筛选数据均就绪后才加载商家列表
		if (loadedFilterCount == 3) {
			loadMerchants(1, true, businessAreaId, subAreaId, cookingStyleId, discountFlag, friendVisitedFlag);	
			searchLayout.setEnabled(true);
		}
		
		// 初始化商圈数据
		FilteredListEntity fl = new FilteredListEntity();
		// Seeded with an all-areas entry whose only sub-item is also all-areas, so the list is not
		// empty before the request answers.
		fl.setTitle("0");
		fl.setSubtitle("全部商圈");
		ArrayList items = new ArrayList();
		FilteredListEntity fl2 = new FilteredListEntity();
		fl2.setTitle("0");
		fl2.setSubtitle("全部商圈");
		items.add(fl2);
		fl.setItems(items);
		businessAreas.add(fl);
		// loading
		String[] params = new String[] {UserSession.getCityId() , keyword };
		// Business area data is requested for the current city and keyword, and
		// SearchResultCallback receives it.
		filterLoader.loadOrders(new SearchResultCallback(this), params);
		// 初始化菜系数据
		FlagPairEntity fpe = new FlagPairEntity();
		// Seeded with an all-cooking-styles entry titled "0" before the request answers.
		fpe.setTitle("0");
		fpe.setSummary("全部菜系");
		cookingStyles.add(fpe);
		
		// loading
		String[] cookingStyleParams = new String[] {UserSession.getCityId() , keyword};
		// Cooking style data is requested with the same city and keyword, and
		// SearchResultMoreCallback receives it.
		filterLoader.loadCoupons(new SearchResultMoreCallback(this), cookingStyleParams);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending filter and merchant requests are cancelled before the footer and icons are
		// released.
		filterLoader.cancelAll();
		merchantLoader.cancel();
		resultList.removeFooterView(loadingFooter);
		loadingFooter.setVisibility(View.GONE);
		
		// Each icon is recycled at most once and then nulled.
		if (couponIcon != null && !couponIcon.isRecycled()) {
			couponIcon.recycle();
			couponIcon = null;
		}
		
		if (rankIcon != null && !rankIcon.isRecycled()) {
			rankIcon.recycle();
			rankIcon = null;
		}
		
		if (memberIcon != null && !memberIcon.isRecycled()) {
			memberIcon.recycle();
			memberIcon = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 1000 is SearchCompanyActivity, launched from the search box; RESULT_OK there
		// closes this screen as well.
		case 1000:
			switch (resultCode) {
			case RESULT_OK:
				finish();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 搜索框
		case R.id.layout_result_search:
			startActivityForResult(new Intent(this, SearchCompanyActivity.class), 1000);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.txt_business_name:
			// Reads the real panel visibility first, so each header acts as a toggle even after a
			// panel was hidden elsewhere.
			this.refreshPanelStates();
			
			if (!businessAreaShown) {
				// 动画初始化
				this.slideAnimation = new TranslateAnimation(0, 0, -500, 0);
				slideAnimation.setDuration(300);
				businessAreaDataPanel.startAnimation(slideAnimation);
				// 显示商圈选择
				businessAreaPanel.setVisibility(View.VISIBLE);
				
				// 隐藏其他选择项
				this.hideCookingStyle();
				this.hideStyle();
			} else {
				hideBusinessArea();
			}
			break;
		case R.id.txt_cooking_style_name:
			this.refreshPanelStates();
			
			if (!cookingStyleShown) {
				// 动画初始化
				this.slideAnimation = new TranslateAnimation(0, 0, -500, 0);
				slideAnimation.setDuration(300);
				cookingStyleContainer.startAnimation(slideAnimation);
				// 显示菜系选择
				cookingStylePanel.setVisibility(View.VISIBLE);
				
				// 隐藏其他选择项
				this.hideBusinessArea();
				this.hideStyle();
			} else {
				this.hideCookingStyle();
			}
			
			break;
		case R.id.txt_style_name:
			this.refreshPanelStates();
			
			if (!styleShown) {
				// 动画初始化
				this.slideAnimation = new TranslateAnimation(0, 0, -500, 0);
				slideAnimation.setDuration(300);
				styleContainer.startAnimation(slideAnimation);
				// 显示类别选择
				stylePanel.setVisibility(View.VISIBLE);
				
				// 隐藏其他选择项
				this.hideBusinessArea();
				this.hideCookingStyle();
			} else {
				this.hideStyle();
			}
			
			break;
		// Any other registered view, such as the root layout or a panel's background, closes all
		// three panels.
		default:
			this.hideBusinessArea();
			this.hideCookingStyle();
			this.hideStyle();
			break;
		}
	}

	/**
	 * 加载商家数据
	 * @param pageIndex
	 * @param reload
	 * @param businessAreaId
	 * @param subAreaId
	 * @param cookingStyleId
	 * @param discountFlag
	 * @param friendVisitedFlag
	 */
	final void loadMerchants(int pageIndex, boolean reload, String businessAreaId, String subAreaId, String cookingStyleId, String discountFlag, String friendVisitedFlag) {
		// stop all loader
		merchantLoader.cancel();

		// Without a network only the error is shown and no request is made.
		if (!SystemUtil.isNetworkAvailable()) {
			showError(getString(R.string.err_network_error));
		} else {
			// The three filter headers are disabled while a request is running; nothing in this
			// class enables them again.
			businessNameView.setEnabled(false);
			cookingStyleView.setEnabled(false);
			styleView.setEnabled(false);
			
			// Page index and size go as strings, e.g. page 3 with pageSize 10 sends "3" and "10";
			// the reload flag goes to SearchResultCallback2.
			merchantLoader.searchMerchants(new SearchResultCallback2(this, reload), UserSession.getCityId(), keyword, "", "", pageIndex + "", pageSize + "", businessAreaId, subAreaId, cookingStyleId, discountFlag, friendVisitedFlag);
		}
	}

	final void showError(String text) {
		errorLayout.setVisibility(View.VISIBLE);
		errorText.setText(text);

		// Removing the footer keeps the spinner from showing under the error; resetResults adds it
		// back.
		resultList.removeFooterView(loadingFooter);
	}

	final void hideError() {
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * 隐藏商圈
	 */
	private void hideBusinessArea() {
		this.businessAreaPanel.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏菜系
	 */
	private void hideCookingStyle() {
		this.cookingStylePanel.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏全部类别
	 */
	private void hideStyle() {
		this.stylePanel.setVisibility(View.GONE);
	}
	
	/**
	 * 刷新面板状态
	 */
	private void refreshPanelStates() {
		// Each flag is true only when its panel is currently VISIBLE.
		this.businessAreaShown = this.businessAreaPanel.getVisibility() == View.VISIBLE ? true : false;
		this.cookingStyleShown = this.cookingStylePanel.getVisibility() == View.VISIBLE ? true : false;
		this.styleShown = this.stylePanel.getVisibility() == View.VISIBLE ? true : false;
	}
	
	/**
	 * 重置结果列表
	 */
	private void resetResults() {
		this.hideError();
		
		merchants.clear();
		
		// The footer is added back only when the list has none, e.g. after showError removed it.
		if (resultList.getFooterViewsCount() == 0) {
			resultList.addFooterView(loadingFooter);
		}
		resultAdapter.setItems(merchants);
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示商圈选择，三项筛选数据均就绪后加载商家列表
	 */
	final void showBusinessAreaFilter() {
		// The business area fragment is created once and placed in the R.id.business_area
		// container.
		if (this.businessAreaFragment == null) {
			this.businessAreaFragment = new BusinessAreaFragment(this);
		}
		this.replaceFragment(R.id.business_area, this.businessAreaFragment, "business_area");
		// Whichever source is ready last starts the first page: e.g. categories (1), cooking
		// styles (2), business areas (3).
		loadedFilterCount++;
		if (loadedFilterCount == 3) {
			loadMerchants(1, true, businessAreaId, subAreaId, cookingStyleId, discountFlag, friendVisitedFlag);
			searchLayout.setEnabled(true);
		}
	}

	/**
	 * 显示菜系选择，三项筛选数据均就绪后加载商家列表
	 */
	final void showCookingStyleFilter() {
		if (this.cookingStyleFragment == null) {
			this.cookingStyleFragment = new BusinessAreaFragment2(this);
		}
		// The cooking style fragment is created once and placed in the R.id.cooking_style
		// container.
		this.replaceFragment(R.id.cooking_style, this.cookingStyleFragment, "cooking_style");
		loadedFilterCount++;
		if (loadedFilterCount == 3) {
			loadMerchants(1, true, businessAreaId, subAreaId, cookingStyleId, discountFlag, friendVisitedFlag);
			searchLayout.setEnabled(true);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 计算当前获得的数据总数
		int currentSize = resultAdapter.getCount();
		// 数据未加载完，滚动到底部，且底部已显示，且状态不为异常和加载中则继续加载
		if (currentSize < totalCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& loadState != 0 && loadState != 2) {
			// Setting 0 before the request blocks more requests from scroll events that arrive
			// while this one runs.
			loadState = 0;
			resultList.addFooterView(loadingFooter);
			// 计算下一页页号
			int page = currentSize / pageSize + 1;					
			loadMerchants(page, false, this.businessAreaId, this.subAreaId, this.cookingStyleId, this.discountFlag, this.friendVisitedFlag);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		// Only storeId and keyword are kept; the chosen filters are not saved.
		state.putString(storeIdKey, storeId);
		state.putString(keywordKey, keyword);
	}

	/**
	 * The filter fragments read their lists through these three methods.
	 */
	@Override
	public final ArrayList getItems() {
		return this.styles;
	}

	@Override
	public final ArrayList getAreas() {
		return this.businessAreas;
	}
	
	@Override
	public final ArrayList getBusinessAreas() {
		return this.cookingStyles;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// 如果按下的是back键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Back closes the first open panel in the order business area, cooking style,
			// category, and only with none open does it finish the screen.
			this.refreshPanelStates();
			
			if (this.businessAreaShown) {
				// 隐藏商圈面板
				this.hideBusinessArea();
				handled = true;
			} else if (this.cookingStyleShown) {
				// 隐藏菜系面板
				this.hideCookingStyle();
				handled = true;
			} else if (this.styleShown) {
				// 隐藏全部类别面板				
				this.hideStyle();
				handled = true;
			} else {
				// 回到上一界面
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				handled = super.onKeyDown(keyCode, event);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	final void replaceFragment(int containerViewId, Fragment fragment,
			String tag) {
		FragmentManager fragmentManager = SearchResultActivity.this
				.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// commit schedules the transaction, so the fragment appears once it runs, not during this
		// call.
		fragmentTransaction.replace(containerViewId, fragment, tag);
		fragmentTransaction.commit();
	}

	@Override
	public final void onAreaSelected(int pos) {
		// 关闭全部类别下滑框
		hideStyle();

		// Picking the tab already selected only closes the panel and keeps the list.
		if (selectedTab != pos) {
			resetResults();
			
			selectedTab = pos;
			
			// 0-全部 1-有优惠 2-朋友去过 
			switch (pos) {
			case 0:
				// 全部
				this.discountFlag = "0";
				this.friendVisitedFlag = "0";
				styleView.setText("全部类别");
				break;
			case 1:
				// 有优惠
				this.discountFlag = "1";
				this.friendVisitedFlag = "0";
				styleView.setText("有优惠");
				break;
			case 2:
				// 朋友去过
				this.discountFlag = "0";
				this.friendVisitedFlag = "1";
				styleView.setText("朋友去过");
				break;
			default:
				// 默认为全部
				this.discountFlag = "0";
				this.friendVisitedFlag = "0";
				styleView.setText("全部类别");
				break;
			}
			
			// 执行商家数据加载
			loadMerchants(1, true, this.businessAreaId, this.subAreaId, this.cookingStyleId, this.discountFlag, this.friendVisitedFlag);
		}
	}

	/**
	 * 选择商圈回调
	 */
	@Override
	public final void onAreaSelected(FilteredListEntity fle1, FilteredListEntity fle2) {
		// fle1 sets a whole area and clears subAreaId; otherwise fle2 sets a sub-area and clears
		// businessAreaId.
		this.hideBusinessArea();
		
		if (fle1 != null) {
			// Picking the area already active returns without reloading.
			if (this.businessAreaId.equals(fle1.getTitle())) {
				return;
			} 
			
			this.businessAreaId = fle1.getTitle();
			this.subAreaId = "";
			
			businessNameView.setText(fle1.getSubtitle());
		} else if (fle2 != null) {
			if (this.subAreaId.equals(fle2.getTitle())) {
				return;
			}
			
			this.subAreaId = fle2.getTitle();
			this.businessAreaId = "";
			
			((TextView) this.findViewById(R.id.txt_business_name)).setText(fle2.getSubtitle());
		}
		
		// If both arguments are null the ids stay as they were, but the list is still cleared and
		// reloaded.
		resetResults();
		
		// 执行商家数据加载
		loadMerchants(1, true, this.businessAreaId, this.subAreaId, this.cookingStyleId, this.discountFlag, this.friendVisitedFlag);
	}
	
	/**
	 * 选择菜系回调
	 */
	@Override
	public final void onSelect(FlagPairEntity fpe) {
		this.hideCookingStyle();
		
		// Picking the cooking style already active only closes the panel.
		if (this.cookingStyleId.equals(fpe.getTitle())) {
			return;
		} 
		
		cookingStyleId = fpe.getTitle();
		
		String summary = fpe.getSummary();
		
		cookingStyleView.setText(summary);
		
		resetResults();
		
		// 执行商家数据加载
		loadMerchants(1, true, this.businessAreaId, this.subAreaId, this.cookingStyleId, this.discountFlag, this.friendVisitedFlag);
	}
}
