/*
 * Shows menu item pictures one per page in a ViewPager inside a window sized to the screen, with
 * the item's name and price shown below. The list, start index, total count and company id come
 * from saved state or the intent and are saved again in onSaveInstanceState. Page changes update
 * currentIndex and the caption. The right button at the last loaded item calls loadMore, which
 * requests the next page of ten through menuLoader and stays blocked by loadingMore until
 * finishLoadingMore clears it. The recommend button offers sharing to a logged-in user and opens
 * LoginActivity otherwise.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.tracker.EventTracker;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.NoticeBridge;
import com.rentedor.vfood.api.SearchBridge2;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.MenuItem2;

import java.util.ArrayList;

/**
 * 查看菜单图片界面
 * 
 */
public class MenuDetailActivity extends FragmentActivity implements OnPageChangeListener, OnClickListener{
	ArrayList menus;
	/** 下面2个变量来自intent **/
	int currentIndex;
	private int totalCount;
	private String companyId;
	ViewPager pager;
	View loadingView;
	int pageWidth;
	NoticeBridge menuService;
	private SearchBridge2 menuLoader;
	private final int pageSize = 10;
	GestureDetector gestureDetector;
	boolean loadingMore;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Button recommendButton;
	private Button closeButton;
	private TextView nameView;
	private TextView priceView;
	MenuDetailPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_detail);
		
		//还原数据
		if(savedInstanceState!=null){
			// Saved state wins over the intent; only the intent branch replaces a null list with
			// an empty one.
			menus = (ArrayList)savedInstanceState.getSerializable("menu_list");
			currentIndex = savedInstanceState.getInt("index_in_list");
			totalCount = savedInstanceState.getInt("total_count");
			companyId = savedInstanceState.getString("company_id");						
		} else {
			//初始化位置
	    	Bundle bundle = this.getIntent().getExtras();
	    	if(bundle!=null) {
	    		currentIndex = bundle.getInt("index_in_list");
	    		menus = (ArrayList)bundle.getSerializable("menu_list");
	    		totalCount = bundle.getInt("total_count");
	    		companyId = bundle.getString("company_id");
	    	}
	    	
	    	if(menus==null) {
	    		menus = new ArrayList();
	    	}
		}
		
		//设置宽度和左右空隙
		DisplayMetrics dm = getResources().getDisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window is the screen width less 20 density-independent pixels, and the pager area is
		// three quarters as tall. For example, 1080 px at density 3 gives 1020 by 765.
		int width = dm.widthPixels - (int)(dm.density*20);
		params.width = width;
		params.dimAmount = 0.7f;
		getWindow().setAttributes(params);
		int height = (int)(width * 0.75f);
		Logger.d("MenuDetailImg size width = " + width + " ----- height = " + height);
		pageWidth = width;
		View layout = findViewById(R.id.layoutPager);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		layout.setLayoutParams(layoutParams);
		
		menuService = new NoticeBridge();
		menuLoader = new SearchBridge2();
		//初始化图片上一张下一张
		leftButton = (ImageButton)findViewById(R.id.imgbtn_left);
		rightButton = (ImageButton)findViewById(R.id.imgbtn_right);
		
		//监听器
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);		
		
		//初始值
		nameView = (TextView)findViewById(R.id.tv_menu_name);
		priceView = (TextView)findViewById(R.id.tv_menu_price);
		recommendButton = (Button)findViewById(R.id.btn_recommand);
		closeButton = (Button)findViewById(R.id.btn_close);
		// With no items the recommend button is disabled, because share reads the item at
		// currentIndex.
		if (menus.isEmpty()) {
			recommendButton.setEnabled(false);
		}
		loadingView = findViewById(R.id.layout_loading);		
		loadingView.setVisibility(View.INVISIBLE);
		//监听器
		recommendButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		gestureDetector = new GestureDetector(new MenuDetailGestureListener(this, (byte) 0));
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setOnTouchListener(new MenuDetailTouchListener(this));
		pager.setOnPageChangeListener(this);
		pagerAdapter = new MenuDetailPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentIndex);
		// When menus is not empty, currentIndex must be a valid index into it, because showItem reads that element.
		showItem(currentIndex);//显示当前图片说明
	}
	
	//加载更多图片
	final void loadMore() {
		// No request is sent while one is pending or once every item up to totalCount is held. The
		// next page is size / pageSize + 1, so 20 items give page 3, and the loading view is shown
		// once the request is sent.
		if(loadingMore || menus.size()>=totalCount) {//菜单已全部加载完
			return;
		}
		loadingMore = true;
		String[] params = new String[] {companyId, String.valueOf(menus.size() / pageSize + 1), String.valueOf(pageSize)};
		Log.e("TAG", "load More");
		menuLoader.load(new MenuDetailLoadListener(this), params);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	/** 结束加载更多状态 **/
	void finishLoadingMore() {
		// Clears the flag that loadMore checks, so the next request can go out.
		loadingMore = false;
	}
	
	/** 显示请求错误 **/
	void showError(FrameworkException error) {
		new ConfirmDialog(this).showError(error);
	}
	
	/** 分享当前菜品 **/
	void share() {
		// Only with network: sends the current item's id with the user's guid through menuService
		// and logs a FoodShare event. Offline, a toast is shown instead.
		if (SystemUtil.isNetworkAvailable()) {
			String menuId = ((MenuItem2)menus.get(currentIndex)).getId();
			menuService.markRead(UserSession.getGuid(), menuId, new MenuDetailShareListener(this, (byte) 0));
			EventTracker.onEvent(this, "FoodShare");
		} else {
			ToastUtil.show(getString(R.string.comm_no_internet));
		}
	}
	
	/** 显示图片说明信息 **/
	private void showItem(int currentIndex) {
		// The left arrow is hidden on the first item. The right arrow stays visible while there is
		// a later loaded item or the server holds more items than are loaded.
		leftButton.setVisibility(currentIndex>0?View.VISIBLE:View.INVISIBLE);
		rightButton.setVisibility(currentIndex<menus.size()-1 || menus.size()<totalCount?View.VISIBLE:View.INVISIBLE);
		
		// With no items there is nothing to caption; the arrows are already set.
		if (menus.isEmpty()) {
			return;
		}
		MenuItem2 item = (MenuItem2)menus.get(currentIndex);
		nameView.setText(item.getName());
		
		StringBuffer description = new StringBuffer();
		String priceString = item.getPrice();
		// "-1" and "0" are special price values mapped to resource texts. Any other value follows
		// a currency prefix, with "/unit" appended when a unit is set; for example, price "28" and
		// unit "kg" give the prefix plus "28/kg".
		if ("-1".equals(priceString)){
			description.append(getString(R.string.comm_txt_realtime_price));
		}else if ("0".equals(priceString)) {
			description.append(getString(R.string.comm_txt_no_price));
		} else {
			description.append(getString(R.string.menu_detail_price_rmb));
			description.append(priceString);
			
			if (!TextUtils.isEmpty(item.getUnit())){
				description.append("/" + item.getUnit());
			}
		}
		priceView.setText(description.toString());
	}

	/** 上一张图 下一张图按钮事件 **/
	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.imgbtn_left:
			// Moves only within bounds; past the last loaded item the right arrow calls loadMore
			// instead of moving.
			int selectedIndex = pager.getCurrentItem();
			if (selectedIndex - 1 >= 0) {
				pager.setCurrentItem(selectedIndex - 1, true);
			}
			break;
		case R.id.imgbtn_right:
			selectedIndex = pager.getCurrentItem();
			if (selectedIndex + 1 < menus.size()) {
				pager.setCurrentItem(selectedIndex + 1, true);
			} else {
				//加载更多数据
				loadMore();
			}
			break;
		case R.id.btn_recommand:
			// Sharing needs a logged-in user; otherwise the login screen opens and no dialog is
			// shown.
			if (UserSession.isUserLogined()){
				AlertDialog dialog = new AlertDialog.Builder(MenuDetailActivity.this)
				.setIcon(R.drawable.dialog_title_image)
				.setTitle(R.string.comm_prompt)
				.setMessage("通过新浪微博分享")
				.setPositiveButton("分享", new MenuDetailConfirmListener(this))
				.setNegativeButton(R.string.comm_cancel, new MenuDetailDismissListener(this)).create();//创建分享提示框
				dialog.show();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.btn_close:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;		
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending loadMore requests.
		menuLoader.cancelAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)   
		{  
			this.finish();
	    	this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);   
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// currentIndex must stay in step with the pager because share and onSaveInstanceState read
		// it.
		this.currentIndex = position;
		showItem(currentIndex);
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index_in_list", currentIndex);
		// The whole loaded list is saved, so a restored activity keeps the later pages without
		// loading them again.
		outState.putSerializable("menu_list", menus);
		outState.putInt("total_count", totalCount);
		outState.putString("company_id", companyId);
	}
	
}
