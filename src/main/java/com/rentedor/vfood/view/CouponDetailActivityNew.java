/*
 * Shows coupons one per page in a ViewPager, starting from a list and position passed in the
 * intent extras or restored from saved state. When the user moves past the last loaded page,
 * loadMore asks ShareBridge for the next server page and passes a StoreListCallback. The request
 * method is chosen by listType and listSubData. pageList, index, loading and totalCount are shared
 * by the arrows, paging, sharing and state saving. Package-level static helpers give other objects
 * in the package access to this private state. When requestRefresh sets needRefresh, the next
 * onResume resets the current page's visibleState and redraws the pager.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ShareBridge;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

/** 优惠详情页 */
public class CouponDetailActivityNew extends FragmentActivity
implements OnPageChangeListener, View.OnClickListener, PageDataListener {
	private ImageButton leftButton;
	private ImageButton rightButton;
	ViewPager pager;
	ArrayList pageList;
	int index; // The currently displayed page
	private int totalCount;
	private int pageSize;
	private int listType;
	private String listSubData;
	View loadingView;
	boolean loading;
	int pageWidth; // width of a page in the view pager
	GestureDetector gestureDetector;
	PageFragmentAdapter adapter;
	ShareBridge couponApi;
	boolean needRefresh = false;
	private Button backButton;
	private Button shareButton;
	private ProgressBar shareProgress;

	/**
	 * The left arrow shows only when an earlier page exists. The right arrow shows when a later
	 * page is loaded or the server holds more than is loaded: with 10 pages loaded, totalCount 25
	 * and index 9, it stays visible because 10 < 25.
	 */
	private void updateArrows(int index) {
		leftButton.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
		rightButton.setVisibility(index < pageList.size() - 1
				|| pageList.size() < totalCount ? View.VISIBLE:View.INVISIBLE);
	}

	final void showNoInternetToast() {
		ToastUtil.show(getString(R.string.comm_no_internet));
	}

	static void requestRefresh(CouponDetailActivityNew activity) {
		activity.needRefresh = true;
	}

	static void showRequestError(CouponDetailActivityNew activity, FrameworkException error) {
		new ConfirmDialog(activity).showError(error);
	}

	/**
	 * Only appends; it neither notifies the adapter nor refreshes the arrows.
	 */
	static void addPages(CouponDetailActivityNew activity, ArrayList list) {
		activity.appendPages(list);
	}

	/**
	 * Each element must be a MapEntity or the cast throws ClassCastException; each one gets a
	 * fresh PageData in its default state.
	 */
	private void appendPages(ArrayList list) {
		for (Object item : list) {
			MapEntity coupon = (MapEntity) item;
			PageData page = new PageData(coupon);

			pageList.add(page);
		}
	}

	/**
	 * true shows the share button and hides the spinner; false does the reverse while a share
	 * request is outstanding.
	 */
	private void showShareProgress(boolean flag) {
		shareButton.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
		shareProgress.setVisibility(!flag ? View.VISIBLE : View.INVISIBLE);
	}

	final void loadMore() {
		// Returns while a request is in flight or once totalCount items are loaded. With no
		// network it returns without setting loading, so a later call can retry.
		if (loading || pageList.size() >= totalCount) return;
		Logger.d("load More");

		if (!SystemUtil.isNetworkAvailable()) {
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		loading = true;

		// Page numbers start at 1: with 20 pages loaded and pageSize 10, start is 3. pageSize must
		// be nonzero or the division throws ArithmeticException.
		int start = pageList.size() / pageSize + 1;
		String city = UserSession.getCityId();

		// Types 1 and 2 query by city unless listSubData is "near", which switches to a coordinate
		// search. Type 3 always searches by coordinates and passes listSubData through, and type 4
		// uses shareListPaged. Any other value sends nothing, and loading stays true.
		switch (listType) {
		case 1:
			if ("near".equals(listSubData)) {
				// center stays empty unless both latitude and longitude are known; when set it is
				// "lon,lat" with longitude first.
				String center = "";
				if (!TextUtils.isEmpty(UserSession.getLat())
                        && !TextUtils.isEmpty(UserSession.getLon())) {
					UserSession.isDisabled();
					center = UserSession.getLon() + "," + UserSession.getLat();
				}
				couponApi.shareWithDetail(start, pageSize,
						2,
						"5000", center,
						new StoreListCallback(this, (byte) 0));
			} else {
				couponApi.shareFetch(start, pageSize, city, listSubData,
						new StoreListCallback(this, (byte) 0));
			}
			break;
		case 2:
			if ("near".equals(listSubData)) {
				String center = "";
				if (!TextUtils.isEmpty(UserSession.getLat())
						&& !TextUtils.isEmpty(UserSession.getLon())) {
					UserSession.isDisabled();
					center = UserSession.getLon() + "," + UserSession.getLat();
				}
				couponApi.shareWithDetail(start, pageSize,
						1,
						"5000", center,
						new StoreListCallback(this, (byte) 0));
			} else {
				couponApi.shareQuery(start, pageSize, city, listSubData,
						new StoreListCallback(this, (byte) 0));
			}
			break;
		case 3:
			String center = "";
			if (!TextUtils.isEmpty(UserSession.getLat())
					&& !TextUtils.isEmpty(UserSession.getLon())) {
				UserSession.isDisabled();
				center = UserSession.getLon() + "," + UserSession.getLat();
			}
			couponApi.shareWithDetail(start, pageSize, 1,
					listSubData, center, new StoreListCallback(this, (byte) 0));
			break;
		case 4:
			couponApi.shareListPaged(listSubData, city, start, pageSize,
                    new StoreListCallback(this, (byte) 0));
			break;
		}
	}

	static void resetShareButton(CouponDetailActivityNew activity) {
		activity.showShareProgress(true);
	}

	/**
	 * Clears only the flag so that loadMore can send the next request; loadingView is left as it
	 * is.
	 */
	static void finishLoading(CouponDetailActivityNew activity) {
		activity.loading = false;
	}

	// shares the coupon of the current page for the logged-in user
	static void shareCurrentCoupon(CouponDetailActivityNew activity) {
		// Hides the share button behind the spinner, then sends the user's guid, key 1 of the
		// current page's coupon and the page index; resetShareButton restores the button.
		if (SystemUtil.isNetworkAvailable()) {
			activity.showShareProgress(false);
			activity.couponApi.shareTrack(UserSession.getGuid(),
					((PageData) activity.pageList.get(activity.index)).coupon.getValue(Integer.valueOf(1)),
					activity.index, new ShareCallback(activity, (byte) 0));
		} else {
			activity.showNoInternetToast();
		}
	}

	/**
	 * Holds the per-page state. merchant and detail start null and hasMerchant reports whether
	 * merchant is filled; a new page has pageStatus -1 and visibleState 1.
	 */
	static class PageData implements Parcelable {
		// item of pageList
		MapEntity coupon;
		MapEntity merchant;
		MapEntity detail;
		int pageStatus;

		int visibleState;

		public PageData(MapEntity coupon) {
			this.coupon = coupon;
			pageStatus = -1;
			visibleState = 1;
			System.out.println("containsAllInfo = " + containsAllInfo(coupon));
		}

		/**
		 * True only when keys 1 through 12 are all present; the loop stops at the first missing
		 * key.
		 */
		private static boolean containsAllInfo(MapEntity coupon) {
			boolean all = true;
			for (int ii = 1; ii < 13; ii++) {
				if (!coupon.has(ii)) {
					all = false;
					break;
				}
			}
			return all;
		}

		public final boolean hasMerchant() {
			return merchant != null;
		}

		/**
		 * Reads the fields in exactly the order writeToParcel writes them, so a change to either
		 * method must be made to both.
		 */
		public PageData(Parcel parcel) {
			coupon = (MapEntity) parcel.readValue(MapEntity.class.getClassLoader());
			merchant = (MapEntity) parcel.readValue(MapEntity.class.getClassLoader());
			detail = (MapEntity) parcel.readValue(MapEntity.class.getClassLoader());
			pageStatus = parcel.readInt();
			visibleState = parcel.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
    	public void writeToParcel(Parcel parcel, int flags) {
    		parcel.writeValue(coupon);
    		parcel.writeValue(merchant);
    		parcel.writeValue(detail);
    		parcel.writeInt(pageStatus);
    		parcel.writeInt(visibleState);
    	}

        /**
         * Android's Parcelable contract needs a public static CREATOR to rebuild instances from a
         * Parcel.
         */
        public static final Parcelable.Creator CREATOR
            = new PageDataCreator();
	}

	@Override
	public final void onPageDataReady(int index, PageData data) {
		// Replaces the page in place; an index outside the list is ignored.
		if (index >= 0 && index < pageList.size()) {
			pageList.set(index, data);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back: {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			}
			case R.id.btn_share: {
				// Sharing needs a logged-in user; without one the login screen opens instead.
				if (UserSession.isUserLogined()) {
					AlertDialog alertdialog = new AlertDialog.Builder(this)
							.setIcon(R.drawable.dialog_title_image)
							.setTitle(R.string.comm_prompt)
							.setMessage("通过新浪微博分享")
							.setPositiveButton("分享",
									new ConfirmClickListener(this))
							.setNegativeButton(R.string.comm_cancel,
									new DismissClickListener2(this)).create();
					alertdialog.show();
				} else {
					Intent i = new Intent(MyApplication.getInstance(),
							LoginActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				break;
			}
			case R.id.imgbtn_left: {
				int current = pager.getCurrentItem();
				if (current - 1 >= 0) {
					pager.setCurrentItem(current - 1, true);
				}
				break;
			}
			case R.id.imgbtn_right: {
				int current = pager.getCurrentItem();
				// Moves to the next loaded page when there is one. Otherwise it fetches more when
				// online, and loadMore checks the network again, or it shows the no-network toast.
				if (current + 1 < pageList.size()) {
					pager.setCurrentItem(current + 1, true);
				} else if (SystemUtil.isNetworkAvailable()) {
					loadMore();
				} else {
					showNoInternetToast();
				}
				break;
			}
			default:
				break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail_new);

		// The saved-state keys mirror those written in onSaveInstanceState. If there is neither
		// saved state nor extras, pageList stays null.
		if (savedInstanceState != null){
			pageList = (ArrayList) savedInstanceState.getSerializable("coupon_list");
			index = savedInstanceState.getInt("index_in_list");
			totalCount = savedInstanceState.getInt("total_count");
			pageSize = savedInstanceState.getInt("page_size");
			listType = savedInstanceState.getInt("coupon_lst_type");
			listSubData = savedInstanceState.getString("lst_type_sub_data_1");
		} else {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				index = bundle.getInt("index_in_list");
				ArrayList couponList = (ArrayList) bundle.getSerializable("coupon_list");
				// index is read here but applied only after the adapter is attached further down.
				pageList = new ArrayList<PageData>();
				appendPages(couponList);
				totalCount = bundle.getInt("total_count");
				pageSize = bundle.getInt("page_size");
				listType = bundle.getInt("coupon_lst_type");
				listSubData = bundle.getString("lst_type_sub_data_1");

				System.out.println("===传递数据开始==");
				System.out.println("Index of List = " + index);
				System.out.println("total Count = " + totalCount);
				System.out.println("Page Size = " + pageSize);
				System.out.println("couponLstType = " + listType);
				System.out.println("Sub Data = " + listSubData);
				System.out.println("===传递数据结束==");
			}
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Reserves 20dip of margin: a 480px-wide screen at density 1.5 gives 480 - 30 = 450.
		pageWidth = metrics.widthPixels - (int) (20F * metrics.density); // 20dip margin

		couponApi = new ShareBridge();
		leftButton = (ImageButton) findViewById(R.id.imgbtn_left);
		rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
		backButton = (Button) findViewById(R.id.btn_back);
		// The back button stays hidden; onKeyDown handles the back key with the same exit
		// animation.
		backButton.setVisibility(View.GONE);
		shareButton = (Button) findViewById(R.id.btn_share);
		shareProgress = (ProgressBar) findViewById(R.id.share_progress);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		loadingView = findViewById(R.id.layout_loading);
		gestureDetector = new GestureDetector(new SwipeGestureListener(this, (byte) 0));
		pager = (ViewPager) findViewById(R.id.pager);
		// Touches on the pager go through GestureTouchListener, which is built with this activity.
		pager.setOnTouchListener(new GestureTouchListener(this));
		pager.setOnPageChangeListener(this);

		adapter = new PageFragmentAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The adapter must be attached before setCurrentItem, or the restored index has no pages
		// to select.
		pager.setCurrentItem(index);

		updateArrows(index);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ecard_join_state_changed");
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver throws.
        this.registerReceiver(statusReceiver, filter);
	}


	/**
	 * Field initializers run before onCreate, so the receiver already exists when it is
	 * registered.
	 */
	private BroadcastReceiver statusReceiver = new EcardJoinReceiver(this);

	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests once the activity is destroyed.
		couponApi.cancelAll();
        this.unregisterReceiver(statusReceiver);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
        } else {
        	return super.onKeyDown(keyCode, event);
        }
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int currentPage, float x, int offset) {
	}

	public void onPageSelected(int page) {
		// Keeps index in step with the pager, because sharing and onSaveInstanceState read it.
		index = page;
		updateArrows(index);
	}

	protected void onResume() {
		super.onResume();

		// The flag is consumed once: the current page's visibleState returns to 1 and the adapter
		// redraws.
		if (needRefresh){
			needRefresh = false;
			PageData item = (PageData) pageList.get(pager.getCurrentItem());
			item.visibleState = 1;
			adapter.notifyDataSetChanged();
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("coupon_list", pageList);
		outState.putInt("index_in_list", index);
		outState.putInt("total_count", totalCount);
		outState.putInt("page_size", pageSize);
		outState.putInt("coupon_lst_type", listType);
		outState.putString("lst_type_sub_data_1", listSubData);
	}
}
