/*
 * Shows the details of one store, identified by an integer store id taken from saved state or the
 * launching intent. onCreate binds the views, builds the adapters and asks the DualLoader for the
 * first load. The show methods then fill the info block and the friends, coupons, photos and
 * comments sections, and each list section is hidden when its list is null or empty. showStoreInfo
 * stores the coordinates, phone, name, address, share text, rank flag and comment total in fields
 * that the click handler and the paging logic read later. Further comment pages are requested from
 * onScroll through loadSecond, and the loading footer on the comments list acts as the in-flight
 * flag.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.DualLoader;
import com.rentedor.vfood.entity.ShopDetailEntity;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.HorizontialListView;
import com.rentedor.vfood.widget.RentedorScrollView;

import java.util.ArrayList;

/**
 * One instance is the click listener for every tappable view, the scroll listener of the comments
 * list and the image load callback.
 */
public class StoreDetailActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, LoadCallback {
	/**
	 * 远程数据加载器
	 */
	private DualLoader storeDataLoader;
	/**
	 * 返回按钮
	 */
	private ImageButton backButton = null;
	/**
	 * 标题
	 */
	private TextView titleText = null;
	/**
	 * 标题栏
	 */
	private RelativeLayout titleBarLayout = null;
	/**
	 * 网络异常出错时显示
	 */
	LinearLayout errorLayout = null;
	/**
	 * 数据加载中显示
	 */
	LinearLayout loadingLayout = null;
	/**
	 * 网络异常出错时显示出错信息
	 */
	TextView errorInfoText = null;
	/**
	 * 摄影图片
	 */
	private RelativeLayout storeImageArea = null;

	private Button captureButton = null;

	private Button detailCommentButton = null;

	TextView brandNameText = null;

	RatingBar storeRatingBar = null;

	LinearLayout storeTypeLayout = null;

	TextView storeTypeText = null;

	TextView averagePriceText = null;

	private RelativeLayout storeAddrLayout = null;

	TextView storeAddrText = null;

	private RelativeLayout storePhoneLayout = null;
	/**
	 * 电话号码
	 */
	TextView storePhoneText = null;
	/**
	 * 分隔线
	 */
	ImageView infoDivider = null;

	LinearLayout rankLayout = null;
	/**
	 * 品牌类型
	 */
	TextView brandTypeText = null;
	/**
	 * 品牌
	 */
	TextView brandText = null;

	LinearLayout friendsTitleLayout = null;

	TextView friendsCountText = null;

	LinearLayout friendsListLayout = null;

	HorizontialListView friendsListView = null;

	RelativeLayout couponsLayout = null;

	TextView couponsCountText = null;

	ListView couponsListView = null;

	RelativeLayout photosLayout = null;

	TextView photosCountText = null;

	LinearLayout photosListLayout = null;

	HorizontialListView photosListView = null;

	LinearLayout commentLayout = null;

	TextView commentCountText = null;

	ListView commentsListView = null;

	RentedorScrollView scrollView = null;

	ConfirmDialog confirmDialog = null;

	ImageLoader imageLoader = null;

	/**
	 * 默认图片75*75
	 */
	Bitmap defaultImage = null;

	Bitmap defaultPic = null;

	Bitmap couponType1Image = null;

	Bitmap couponType2Image = null;

	Bitmap couponType3Image = null;

	/**
	 * Pixel width from DisplayMetrics, set in onCreate; used as the exact width when measuring
	 * comment rows and the bars around them.
	 */
	float screenWidth = 0;

	private float screenHeight = 0;

	/**
	 * Display density, used to turn a 2dp allowance into pixels in adjustListHeight.
	 */
	float density = 0;

	String storeId = "";

	String latitude = "";

	String longitude = "";

	String phone = "";

	String storeName = "";

	String address = "";

	/**
	 * Total number of comments reported by the store info; paging continues while fewer than this
	 * many are held in comments.
	 */
	int commentCount = 0;

	int photoCount = 0;

	String shareText = "";

	boolean hasRank = false;

	ArrayList friends = null;

	ArrayList coupons = null;

	/**
	 * Created non-null because showComments appends each page to it; its size also decides which
	 * page number onScroll requests next.
	 */
	ArrayList comments = new ArrayList();

	ArrayList photos = null;

	/**
	 * Exactly four backgrounds, chosen in onCreate by store id modulo 4.
	 */
	private int[] templateBackgrounds = { R.drawable.store_template_a,
			R.drawable.store_template_b, R.drawable.store_template_c,
			R.drawable.store_template_d };

	EmojiManager emojiManager = null;
	/**
	 * Attached to the comments list while a page is loading; onScroll only requests a new page
	 * when no footer is attached.
	 */
	LinearLayout loadingFooter;
	FriendsListAdapter friendsAdapter;
	CouponListAdapter2 couponsAdapter;
	PhotosListAdapter photosAdapter;
	StoreCommentsAdapter commentsAdapter;
	private ImageButton sendToFriendButton;
	private ImageButton commentButton;
	RelativeLayout commentBarLayout;

	/**
	 * Sets the comments list height to the sum of its rows, capped so the list fits in the screen
	 * area left below the title bar, comment header and comment bar. Nothing changes when the
	 * adapter is missing or empty.
	 */
	void adjustListHeight(ListView listView) {
		ListAdapter listAdapter;
		if ((listAdapter = listView.getAdapter()) != null
				&& listAdapter.getCount() != 0) {
			int adapterCount = listAdapter.getCount();
			int totalHeight = 0;
			for (int i = 0, len = adapterCount; i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				// The height spec 0 is MeasureSpec.UNSPECIFIED, so each row reports its natural
				// height at full screen width.
				listItem.measure(View.MeasureSpec.makeMeasureSpec((int) screenWidth,
						View.MeasureSpec.EXACTLY), 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			// 获取listview的高度
			int measuredHeight = totalHeight
					+ listView.getDividerHeight()
					* (listAdapter.getCount() - 1) + listView.getPaddingTop()
					+ listView.getPaddingBottom();
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			
			Rect frame = new Rect();
			// The top of the visible display frame gives the status bar height.
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;
			
			int w = View.MeasureSpec.makeMeasureSpec((int) screenWidth, View.MeasureSpec.EXACTLY);
			// The comment bar is measured here instead of read from getHeight, so its height is
			// known even before the next layout pass.
			commentBarLayout.measure(w, 0);
			
			w = View.MeasureSpec.makeMeasureSpec((int) screenWidth, View.MeasureSpec.EXACTLY);
			commentLayout.measure(w, 0);
			// Example: a 800px screen, a 25px status bar, a 50px title, a 300px comment section,
			// density 1.5 and a 60px comment bar give 800-25-50-300+3-60 = 368. A list that
			// measures 500px is then capped at 368.
			int i2 = (int) (screenHeight
					- statusBarHeight
					- titleBarLayout.getHeight() - commentLayout
					.getMeasuredHeight() + 2 * density - commentBarLayout.getMeasuredHeight());
			// 判断是否超出Screen
			if (measuredHeight >= i2) {
				params.height = i2;
			} else {
				params.height = measuredHeight;
			}
			listView.setLayoutParams(params);
		}
	}

	/**
	 * 显示商家详细信息
	 */
	void showStoreInfo(ShopDetailEntity entity) {
		// Besides filling the views, this copies the store values into the fields that onClick and
		// onScroll rely on, so it needs to run before those act on real data.
		infoDivider.setVisibility(View.VISIBLE);
		brandNameText.setText(entity.getPhone());
		storeRatingBar.setRating(entity.getRating());
		if (TextUtils.isEmpty(entity.getStoreType())) {
			storeTypeText.setVisibility(View.GONE);
		} else {
			storeTypeText.setText(entity.getStoreType());
		}
		// An empty average price or the text "0" shows the "none" string instead of a price.
		if (!TextUtils.isEmpty(entity.getAveragePrice())
				&& !"0".equals(entity.getAveragePrice())) {
			averagePriceText.setText(entity.getAveragePrice()
					+ getString(R.string.store_detail_price));
		} else {
			averagePriceText.setText(getString(R.string.store_detail_none));
		}
		// Each count is shown in parentheses after its heading, for example " (12)".
		friendsCountText.setText(" (" + entity.getFriendsCount() + ")");
		couponsCountText.setText(" (" + entity.getCouponsCount() + ")");
		photosCountText.setText(" (" + entity.getPhotosCount() + ")");
		commentCountText.setText(" (" + entity.getCommentsCount() + ")");
		storeTypeLayout.setVisibility(View.VISIBLE);
		latitude = entity.getLatitude();
		longitude = entity.getLongitude();
		phone = entity.getDistrict();
		storeName = entity.getPhone();
		address = entity.getAddress();
		shareText = entity.getShareText();
		hasRank = entity.hasRank();
		// The counts need to be decimal strings, because Integer.parseInt throws
		// NumberFormatException otherwise; commentCount sets the limit for paging.
		commentCount = Integer.parseInt(entity.getCommentsCount());
		photoCount = Integer.parseInt(entity.getPhotosCount());
		commentBarLayout.setVisibility(View.VISIBLE);
		// The rank row is only switched on here. When hasRank is false it keeps whatever
		// visibility the layout gave it.
		if (hasRank) {
			rankLayout.setVisibility(View.VISIBLE);
			brandTypeText.setText(entity.getBrandType());
			brandText.setText(entity.getBrand());
		}
		// The text "null" is treated the same as an empty value, and the "none" string is shown.
		if (!TextUtils.isEmpty(address) && !"null".equals(address)) {
			storeAddrText.setText(address);
		} else {
			storeAddrText.setText(getString(R.string.store_detail_none));
		}
		if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
			storePhoneText.setText(phone);
		} else {
			storePhoneText.setText(getString(R.string.store_detail_none));
		}
	}

	/**
	 * 显示去过的好友列表
	 */
	void showFriends(ArrayList list) {
		// A non-empty list fills the horizontal friends strip; null or empty hides both its title
		// and its list.
		if (list != null && list.size() != 0) {
			friendsListLayout.setVisibility(View.VISIBLE);
			friends = list;
			// The divider is hidden once any section has content, unless the store has a rank;
			// hasRank comes from showStoreInfo, so before that call it is still false.
			if (!hasRank) {
				infoDivider.setVisibility(View.GONE);
			}
			friendsAdapter.setItems(list);
			friendsAdapter.notifyDataSetChanged();
			friendsListView.attachContainer(friendsListLayout);
			friendsListView.setOnItemClickListener(new CommentItemClickListener2(this));
		} else {
			friendsTitleLayout.setVisibility(View.GONE);
			friendsListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示优惠券列表
	 */
	void showCoupons(ArrayList list) {
		// A non-empty list fills the coupons list and stretches it to its full height; null or
		// empty hides the header and the list.
		if (list != null && list.size() != 0) {
			coupons = list;
			if (!hasRank) {
				infoDivider.setVisibility(View.GONE);
			}
			couponsAdapter.setItems(list);
			couponsAdapter.notifyDataSetChanged();
			ListView listView = couponsListView;
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null && listAdapter.getCount() != 0) {
				int adapterCount = listAdapter.getCount();
				int totalHeight = 0;
				for (int i = 0; i < adapterCount; i++) {
					View listItem = listAdapter.getView(i, null, listView);
					// measure(0, 0) leaves both dimensions UNSPECIFIED. Unlike the comments list,
					// the height is not capped. For example, three 80px rows with a 1px divider
					// and no padding give 242px.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = listView.getDividerHeight()
						* (listAdapter.getCount() - 1) + totalHeight
						+ listView.getPaddingTop() + listView.getPaddingBottom();
				listView.setLayoutParams(params);
			}
			couponsListView.setOnItemClickListener(new CouponItemClickListener2(this));
		} else {
			couponsLayout.setVisibility(View.GONE);
			couponsListView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示商家图片列表
	 */
	void showPhotos(ArrayList list) {
		if (list != null && list.size() != 0) {
			photosListLayout.setVisibility(View.VISIBLE);
			photos = list;
			if (!hasRank) {
				infoDivider.setVisibility(View.GONE);
			}
			photosAdapter.setItems(list);
			photosAdapter.notifyDataSetChanged();
			photosListView.attachContainer(photosListLayout);
			photosListView.setOnItemClickListener(new PhotoItemClickListener(this));
		} else {
			photosLayout.setVisibility(View.GONE);
			photosListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 追加显示点评列表
	 */
	void showComments(ArrayList list) {
		// Appends the page to the comments already held instead of replacing them. A null or empty
		// list hides the comment section and its list.
		if (list != null && list.size() != 0) {
			comments.addAll(list);
			if (!hasRank) {
				infoDivider.setVisibility(View.GONE);
			}
			commentsAdapter.setComments(comments);
			// Removing the footer marks the page load as finished, so onScroll may request the
			// next page. The first call also removes the footer added in onCreate.
			commentsListView.removeFooterView(loadingFooter);
			commentsAdapter.notifyDataSetChanged();
			// The height is recomputed after every page, because the list grows with each append.
			adjustListHeight(commentsListView);
			commentsListView.setOnItemClickListener(new StoreCommentItemClickListener(this));
		} else {
			commentLayout.setVisibility(View.GONE);
			commentsListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true when a user session exists. Otherwise it opens LoginActivity and returns false,
	 * so the caller drops its action and the user has to tap again after logging in.
	 */
	private boolean checkLoggedIn() {
		boolean loggedIn = false;
		if (!UserSession.isUserLogined()) {
			startActivity(new Intent(this.getApplicationContext(), LoginActivity.class));
			loggedIn = false;
		} else {
			loggedIn = true;
		}
		return loggedIn;
	}

	/**
	 * 加载数据成功时回调使数据显示
	 */
	@Override
	public final void onSuccess(ImageRequest imageRequest) {
		// When an image request finishes, all four adapters are notified so their rows rebind.
		friendsAdapter.notifyDataSetChanged();
		couponsAdapter.notifyDataSetChanged();
		photosAdapter.notifyDataSetChanged();
		commentsAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载数据失败时回调
	 */
	@Override
	public final void onFailure(ImageRequest imageRequest) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 点击监听事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 返回按钮
		case R.id.comm_btn_left:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_comment:
			// Writing a comment needs a login; the store id and name go in a bundle, and the
			// result is requested with code 1.
			if (checkLoggedIn()) {
				intent = new Intent(this, ShareCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("KEY_ACCESS_TYPE", String.valueOf(3));
				bundle.putString("KEY_STORE_ID", storeId);
				bundle.putString("KEY_STORE_NAME", storeName);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.layoutStoreAddr:
			// The map route only opens when both coordinates are non-empty and not the text
			// "null"; otherwise the tap is ignored.
			if (TextUtils.isEmpty(latitude) || "null".equals(latitude)
					|| TextUtils.isEmpty(longitude) || "null".equals(longitude))
				break;
			intent = new Intent(this, MapRouteActivity.class);
			MapEntity me = new MapEntity();
			me.put(Integer.valueOf(1), storeId);
			me.put(Integer.valueOf(2), storeName);

			me.put(Integer.valueOf(4), phone);
			me.put(Integer.valueOf(3), address);

			me.put(Integer.valueOf(8), latitude);
			me.put(Integer.valueOf(7), longitude);

			// The cast needs MapEntity to implement Parcelable, or the cast throws
			// ClassCastException.
			intent.putExtra("MERCHANT_INFO", (android.os.Parcelable) me);
			startActivity(intent);
			break;
		case R.id.layoutStorePhone:
			if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
				break;
			}
			String telephoneNumber = phone;
			if (!TextUtils.isEmpty(telephoneNumber)) {

				// ACTION_DIAL only opens the dialer with the number filled in. The user still has
				// to place the call.
				Intent callItent = new Intent(Intent.ACTION_DIAL,
						Uri.parse((new StringBuilder("tel:").append(
								telephoneNumber).toString())));
				startActivity(callItent);
			}
			break;
		case R.id.layoutStoreCoupons:
			intent = new Intent(this, MerchantCouponsListActivity.class);
			intent.putExtra("merchant_coupon_access_type", "1");
			intent.putExtra("weibo_id", storeId);
			startActivity(intent);
			break;
		case R.id.layoutStorePhotos:
			intent = new Intent(this, StorePhotoActivity.class);
			intent.putExtra("store_id", storeId);
			startActivity(intent);
			break;
		case R.id.btn_sendto_friend:
			if (checkLoggedIn()) {
				// An smsto: URI with no recipient lets the user choose one, and the share text
				// from the store info is used as the body.
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				intent.putExtra("sms_body", shareText);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Activity创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_detail);
		// A saved store id takes precedence over the launching intent, so the same store is shown
		// again after the activity is recreated.
		if (savedInstanceState != null) {
			storeId = savedInstanceState.getString("store_id");
		} else {
			Intent intent = getIntent();
			if (intent != null)
				storeId = intent.getStringExtra("store_id");
		}
		
		sendToFriendButton = (ImageButton) findViewById(R.id.btn_sendto_friend);
		sendToFriendButton.setOnClickListener(this);
		commentButton = (ImageButton) findViewById(R.id.btn_comment);
		commentButton.setOnClickListener(this);
		commentBarLayout = (RelativeLayout) findViewById(R.id.layout_commont);
		backButton = (ImageButton) findViewById(R.id.comm_btn_left);
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleBarLayout = (RelativeLayout) findViewById(R.id.layoutStoreDetailTitle);
		errorLayout = (LinearLayout) findViewById(R.id.layoutError);
		loadingLayout = (LinearLayout) findViewById(R.id.layoutLoadingData);
		errorInfoText = (TextView) findViewById(R.id.txtErrorInfo);
		storeImageArea = (RelativeLayout) findViewById(R.id.store_img_area);
		captureButton = (Button) findViewById(R.id.btnStoreDetailCapture);
		detailCommentButton = (Button) findViewById(R.id.btnStoreDetailComment);

		brandNameText = (TextView) findViewById(R.id.txtBrandName);
		storeRatingBar = (RatingBar) findViewById(R.id.ratingBarStore);
		storeTypeLayout = (LinearLayout) findViewById(R.id.layoutStoreType);
		storeTypeText = (TextView) findViewById(R.id.txtStoreType);
		averagePriceText = (TextView) findViewById(R.id.txtStoreAveragePrice);
		storeAddrLayout = (RelativeLayout) findViewById(R.id.layoutStoreAddr);
		storeAddrText = (TextView) findViewById(R.id.txtStoreAddr);
		storePhoneLayout = (RelativeLayout) findViewById(R.id.layoutStorePhone);
		storePhoneText = (TextView) findViewById(R.id.txtStorePhone);
		infoDivider = (ImageView) findViewById(R.id.dividerStoreDetailInfo);
		rankLayout = (LinearLayout) findViewById(R.id.layoutRank);
		brandTypeText = (TextView) findViewById(R.id.txtBrandType);
		brandText = (TextView) findViewById(R.id.txtBrand);

		friendsTitleLayout = (LinearLayout) findViewById(R.id.layoutStoreDetailFriendsTitle);
		friendsCountText = (TextView) findViewById(R.id.txtStoreFriendsCount);
		friendsListLayout = (LinearLayout) findViewById(R.id.layoutStoreDetailFriendsList);
		friendsListView = (HorizontialListView) findViewById(R.id.lstStoreFriendWentBefore);

		couponsLayout = (RelativeLayout) findViewById(R.id.layoutStoreCoupons);
		couponsCountText = (TextView) findViewById(R.id.txtStoreCouponsCount);
		couponsListView = (ListView) findViewById(R.id.lstStoreCoupons);

		photosLayout = (RelativeLayout) findViewById(R.id.layoutStorePhotos);
		photosCountText = (TextView) findViewById(R.id.txtStorePhotosCount);
		photosListLayout = (LinearLayout) findViewById(R.id.layoutStorePhotosList);
		photosListView = (HorizontialListView) findViewById(R.id.lstStorePhotos);

		commentLayout = (LinearLayout) findViewById(R.id.layoutStoreDetailComment);
		commentCountText = (TextView) findViewById(R.id.txtStoreCommentCount);
		commentsListView = (ListView) findViewById(R.id.lstStoreComments);
		scrollView = (RentedorScrollView) findViewById(R.id.scrollStoreDetail);

		loadingFooter = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		backButton.setVisibility(View.GONE);
		backButton.setImageResource(R.drawable.btn_back_bg);
		titleText.setText(R.string.store_detail_title);
		defaultImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_img_75_75);
		defaultPic = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_pic);
		couponType1Image = BitmapFactory.decodeResource(getResources(),
				R.drawable.coupon_type_1);
		couponType2Image = BitmapFactory.decodeResource(getResources(),
				R.drawable.coupon_type_2);
		couponType3Image = BitmapFactory.decodeResource(getResources(),
				R.drawable.coupon_type_3);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Logger.debug((new StringBuilder("dm.density=")).append(dm.density)
				.toString());
		Logger.debug((new StringBuilder("dm.widthPixels=")).append(dm.widthPixels)
				.toString());
		Logger.debug((new StringBuilder("dm.heightPixels=")).append(dm.heightPixels)
				.toString());
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		storeDataLoader = new DualLoader();
		friendsAdapter = new FriendsListAdapter(this);
		couponsAdapter = new CouponListAdapter2(this);
		photosAdapter = new PhotosListAdapter(this);
		commentsAdapter = new StoreCommentsAdapter(this);
		emojiManager = EmojiManager.getInstance();

		// The footer is added before setAdapter, which ListView requires on older platform
		// versions. Because it stays attached until the first showComments, onScroll cannot start
		// paging before the first page arrives.
		commentsListView.addFooterView(loadingFooter);

		friendsListView.attachAdapter(friendsAdapter);
		couponsListView.setAdapter(couponsAdapter);
		photosListView.attachAdapter(photosAdapter);
		commentsListView.setAdapter(commentsAdapter);

		confirmDialog = new ConfirmDialog(this);
		imageLoader = new ImageLoader(this, 3);

		Logger.debug((new StringBuilder("storeID:")).append(storeId).toString());
		// storeId needs to parse as an integer, or parseInt throws. For example, id 10 gives 10 %
		// 4 = 2, which selects store_template_c.
		int id2 = Integer.parseInt(storeId);
		storeImageArea.setBackgroundResource(templateBackgrounds[id2 % 4]);

		String args[] = { storeId, UserSession.getGuid() };
		// The first load is sent the store id and the session guid, and its callback holds this
		// activity.
		storeDataLoader.loadFirst(new StoreDetailCallback(StoreDetailActivity.this), args);

		backButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		detailCommentButton.setOnClickListener(this);
		storeAddrLayout.setOnClickListener(this);
		storePhoneLayout.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		photosLayout.setOnClickListener(this);
		// Scrolling the comments list drives the loading of further pages in onScroll.
		commentsListView.setOnScrollListener(this);
	}

	/**
	 * Activity销毁
	 */
	@Override
	protected void onDestroy() {
		// The footer is detached, pending loader requests are cancelled and the image loader is
		// released before the decoded bitmaps are recycled.
		commentsListView.removeFooterView(loadingFooter);
		loadingFooter.setVisibility(View.GONE);
		storeDataLoader.cancelAll();
		imageLoader.release();
		// Because of the null and isRecycled check, each bitmap is recycled at most once.
		if (defaultImage != null && !defaultImage.isRecycled()) {
			defaultImage.recycle();
			defaultImage = null;
		}
		if (defaultPic != null && !defaultPic.isRecycled()) {
			defaultPic.recycle();
			defaultPic = null;
		}
		if (couponType1Image != null && !couponType1Image.isRecycled()) {
			couponType1Image.recycle();
			couponType1Image = null;
		}
		if (couponType2Image != null && !couponType2Image.isRecycled()) {
			couponType2Image.recycle();
			couponType2Image = null;
		}
		if (couponType3Image != null && !couponType3Image.isRecycled()) {
			couponType3Image.recycle();
			couponType3Image = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean state = true;
		// The back key sends a broadcast with the action "storeDetailActivity", closes the screen
		// with the slide animation and returns true to consume the event. Every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("storeDetailActivity");
			sendBroadcast(intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else {
			state = super.onKeyDown(keyCode, event);
		}
		return state;
	}

	/**
	 * 程序进入后台
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The store id is the only state saved; every view is filled again by a fresh load in
		// onCreate.
		outState.putString("store_id", storeId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 视图发生滚动
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A page is requested only when more comments exist, the last row is visible and no footer
		// is attached. The attached footer stops repeated scroll events from sending duplicate
		// requests.
		if (comments.size() < commentCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& commentsListView.getFooterViewsCount() == 0) {
			commentsListView.addFooterView(loadingFooter);
			// Pages hold 10 comments and the page number comes from integer division. For example,
			// 20 loaded comments give 20/10+1 = 3, and 25 also give page 3.
			String args[] = { storeId, String.valueOf((int) (comments.size() / 10 + 1)),
					String.valueOf(10) };
			storeDataLoader.loadSecond(new StoreCommentsCallback(
					StoreDetailActivity.this), args);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
