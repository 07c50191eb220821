/*
 * Shows a paged list of people in one of two modes chosen by the "recommend" value. "1" lists
 * recommended people for the GPS city and shows a next-step button; any other value lists people
 * for the session's chosen city and shows a search bar and a city switch. onResume resets the list
 * and calls loadPage for page 1, and onScroll requests the next page while currentPage is below
 * pageCount and the footer is not attached. Both image loader queues are cleared while the list
 * scrolls, and the list is redrawn when scrolling stops. onActivityResult copies the follow state
 * returned by another screen into personList and into the visible row.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.DataService;
import com.rentedor.vfood.api.OrderLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.RecommendPerson;
import com.rentedor.vfood.support.CityRegistry;

import java.util.ArrayList;

public class RecommendPersonActivity extends Activity implements OnScrollListener{
	Context context ;
	ImageLoader loader = null;
	ImageLoader loader2 = null;
	ConfirmDialog toaster;
	DataService personService;
	Bitmap defaultImage = null;
	Bitmap defaultPic = null;
	Bitmap femaleImage = null;
	Bitmap maleImage = null;
	ListView listView;
	LinearLayout footerView;
	/**
	 * Raw list shared with the adapter through setItems; onResume clears it in place, so the
	 * adapter keeps the same instance.
	 */
	ArrayList personList;
	RecommendPersonAdapter adapter ;
	float screenWidth = 0;
	private float screenHeight = 0;
	float density = 0 ;
	boolean loading = false;
	boolean finished = false;
	int page = -1;
	private String city = "";
	String recommend;
	private LinearLayout progressLayout;
	private OrderLoader recommendService;
	LinearLayout noDataLayout;
	TextView noDataText;
	
	private TextView titleText;
	private Button rightButton;
	private RelativeLayout searchLayout;
	
	/**
	 * Paging state: loadPage is always called with currentPage + 1, and onScroll stops requesting
	 * pages once currentPage reaches pageCount.
	 */
	int currentPage = 0;
	int pageCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_person_list);
		
		// Saved state takes precedence over the launch extras, so the mode survives recreation;
		// recommend must come from one of them because onResume calls equals on it.
		if(savedInstanceState != null){
			recommend =savedInstanceState.getString("recommend");
		}else{
			if(getIntent().getExtras()!=null){
				recommend = getIntent().getExtras().getString("recommend");
			}	
		}
	
		context = RecommendPersonActivity.this;
		toaster = new ConfirmDialog(context);
		personService = new DataService();
		recommendService = new OrderLoader();
		personList = new ArrayList();
		
		titleText = (TextView) this.findViewById(R.id.comm_txt_title);
		rightButton = (Button) this.findViewById(R.id.comm_btn_right);
		searchLayout = (RelativeLayout) this.findViewById(R.id.layout_search);
		listView = (ListView) this.findViewById(R.id.recommend_person_list);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
		noDataText = (TextView) findViewById(R.id.txt_no_data);		
		
		// Two separate loaders, each with its own callback, so both queues can be cleared during
		// scrolling and each released in onDestroy.
		loader2 = new ImageLoader(new PortraitLoadCallback(this), 2);
		loader = new ImageLoader(new MenuPhotoLoadCallback(this), 2);
		// Placeholder bitmaps are decoded once here and recycled in onDestroy.
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
		defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);
		femaleImage = BitmapFactory.decodeResource(getResources(), R.drawable.female);
		maleImage = BitmapFactory.decodeResource(getResources(), R.drawable.male);
		/***屏幕适配****/
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Logger.info("dm.density=" + dm.density);
		Logger.info("dm.widthPixels=" + dm.widthPixels);
		Logger.info("dm.heightPixels=" + dm.heightPixels);
		density=dm.density;
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		
		LayoutInflater inflater = getLayoutInflater();
		// The footer carries the progress bar, and whether it is attached to the list is the guard
		// onScroll checks before loading.
		footerView = (LinearLayout)inflater.inflate(R.layout.loading_add_data, null);
		progressLayout = (LinearLayout)footerView.findViewById(R.id.progress_bar_layout);
		
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		listView.addFooterView(footerView);
		adapter = new RecommendPersonAdapter(RecommendPersonActivity.this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnTouchListener(new RecommendPersonTouchListener(this));
		
		searchLayout.setOnClickListener(new RecommendPersonSearchListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Request codes 0 and 1 are handled the same way; the follow-status extra decides which
		// button state is shown.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 0:
			case 1:				
				boolean fllowStatus = intent.getBooleanExtra("status_follow", false);				
				if(fllowStatus){
					// Finds the person whose weibo id matches the returned one, stores the new
					// follow status and stops at the first match, so duplicates after it are left
					// unchanged.
					for (int i = 0; i < personList.size(); i++) {		
						if (intent.getStringExtra("KEY_HIS_WEIBO_ID").equals(
								((RecommendPerson) personList.get(i)).getWeiboId())) {
							((RecommendPerson) personList.get(i)).setFollowStatus(intent
									.getBooleanExtra("status_follow", false));

							// Only on-screen rows have child views, and getChildAt counts from the
							// first visible position: with first visible 5 and i = 7 it returns
							// child 2.
							if (i >= listView.getFirstVisiblePosition()
									&& i <= listView.getLastVisiblePosition()) {
								View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
								Button attBtn = (Button) view.findViewById(R.id.btn_attention);
								attBtn.setVisibility(View.VISIBLE);
								
								// Followed: the button is disabled and shows the followed label.
								attBtn.setEnabled(false);
								attBtn.setText("已关注");
								attBtn.setTextColor(getResources().getColor(R.color.address));
							}
							
							break;
						}
					}
				}else{
					for (int i = 0; i < personList.size(); i++) {		
						if (intent.getStringExtra("KEY_HIS_WEIBO_ID").equals(
								((RecommendPerson) personList.get(i)).getWeiboId())) {
							((RecommendPerson) personList.get(i)).setFollowStatus(intent
									.getBooleanExtra("status_follow", false));
							if (i >= listView.getFirstVisiblePosition()
									&& i <= listView.getLastVisiblePosition()) {
								View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
								Button attBtn = (Button) view.findViewById(R.id.btn_attention);
								attBtn.setVisibility(View.VISIBLE);
								
								// Not followed: the button is enabled again with the follow label
								// so it can be tapped.
								attBtn.setEnabled(true);
								attBtn.setText("+ 关注");
								attBtn.setTextColor(getResources().getColor(R.color.white));
							}
							
							break;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each bitmap is recycled only if it is still live, and its field is then set to null.
		if (null != defaultImage && !defaultImage.isRecycled()) {
			defaultImage.recycle();
			defaultImage = null;
		}
		if (null != defaultPic && !defaultPic.isRecycled()) {
			defaultPic.recycle();
			defaultPic = null;
		}
		if (null != femaleImage && !femaleImage.isRecycled()) {
			femaleImage.recycle();
			femaleImage = null;
		}
		if (null != maleImage && !maleImage.isRecycled()) {
			maleImage.recycle();
			maleImage = null;
		}
		loader.release();
		loader2.release();
		
		// Cancels pending list requests with code 1, the same code onResume cancels when the city
		// changes.
		recommendService.cancelByCode(1);
		progressLayout.setVisibility(View.GONE);
		// Removes the footer only if it is attached.
		if(listView.getFooterViewsCount() > 0)
			listView.removeFooterView(footerView);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen with a slide-right transition and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Recommend mode reloads from page 1 on every resume.
		if(recommend.equals("1")){
			titleText.setText("推荐吃货");
			rightButton.setText("下一步");
			rightButton.setOnClickListener(new RecommendPersonLogoutListener(this));
			searchLayout.setVisibility(View.GONE);
			if(!SystemUtil.isNetworkAvailable()){
				listView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				noDataText.setText(getString(R.string.comm_no_internet));
			}else{
				// Uses the GPS city only when it is non-empty and supported by CityRegistry;
				// otherwise it falls back to the fixed default city id.
				if(!TextUtils.isEmpty(UserSession.getGpsCityId()) && CityRegistry.getInstance().isSupportedCity(UserSession.getGpsCityId())){
					city = UserSession.getGpsCityId();
				}else{
					city = "11000";
				}
				personList.clear();
				currentPage = 0;
				adapter.setItems(personList);
				adapter.notifyDataSetChanged();
				
				noDataLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// Removing and then adding keeps exactly one footer whether or not it was
				// attached, and shows the progress footer while the first page loads.
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView);
				
				loadPage(currentPage + 1);
			}
		}else{
			titleText.setText("找吃货");
			rightButton.setText(UserSession.getCityNameDefault("北京"));
			rightButton.setOnClickListener(new RecommendPersonChangeCityListener(this));
			searchLayout.setVisibility(View.VISIBLE);
			
			// Browse mode reloads only when the session city differs from the last loaded city, so
			// a resume with the same city keeps the list. Before a reload, the old request and the
			// queued image loads are cancelled.
			if(!city.equals(UserSession.getCityIdDefault("11000"))) {
				recommendService.cancelByCode(1);
				loader.clearQueue();
				loader2.clearQueue();
				if(!SystemUtil.isNetworkAvailable()){
					listView.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
					noDataText.setText(getString(R.string.comm_no_internet));
				}else{
					// Marking the list as scrolling makes the next IDLE state count as a change in
					// onScrollStateChanged, which redraws the list.
					scrolling = true;
					city = UserSession.getCityIdDefault("11000");
					personList.clear();
					currentPage = 0;
					adapter.setItems(personList);
					adapter.notifyDataSetChanged();
					
					noDataLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.removeFooterView(footerView);
					listView.addFooterView(footerView);
					
					loadPage(currentPage + 1);
				}
			}
		}		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("recommend", recommend);
	}	
	
	/**
	 * Query arguments are the city, "1" or an empty string for the mode, the page number and a
	 * page size of 10. Results go to RecommendPersonLoadCallback.
	 */
	private void loadPage(int page) {
		String[] args = { city, recommend.equals("1") ? "1" : "",
				String.valueOf(page), String.valueOf(10) };
		recommendService.query(new RecommendPersonLoadCallback(this), args);
	}
	
	/**
	 * Clears the scrolling flag on the given activity. Because it is static and package-visible,
	 * classes in this package can call it.
	 */
	static void resetScrolling(RecommendPersonActivity activity) {
		activity.scrolling = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with currentPage 1 and pageCount 3, reaching the last row while no footer is
		// attached and loading is false adds the footer and requests page 2. Adding the footer
		// first makes later onScroll calls skip, so the same page is not requested twice.
		if (currentPage < pageCount) {
			if (firstVisibleItem + visibleItemCount >= totalItemCount
					&& listView.getFooterViewsCount() == 0 && !loading) {
				listView.addFooterView(footerView);
				loadPage(currentPage + 1);
			}
		}
	}
	/**
	 * 是否属于滚动状态
	 */
	boolean scrolling = false;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean isScrolling = false;
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// A touch scroll counts as scrolling only when SDK_INT is above 7; on older versions
			// only a fling clears the image queues.
			if (Build.VERSION.SDK_INT > 7) {
				isScrolling = true;
			} else {
				isScrolling = false;
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			isScrolling = true;
			break;
		// 当滚动停止时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			isScrolling = false;
			break;
		// Other states return early and leave the flag unchanged.
		default:
			return;
		}

		// 由滚动状态变为未滚动状态时，更新整个listview
		if (scrolling != isScrolling) {
			if (!isScrolling) {
				adapter.notifyDataSetChanged();
			}
		}

		// While the list is scrolling, pending image requests in both loaders are dropped.
		if (isScrolling) {
			loader.clearQueue();
			loader2.clearQueue();
		}

		scrolling = isScrolling;
	}
}
