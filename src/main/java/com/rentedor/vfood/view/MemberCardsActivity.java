/*
 * Lists member cards in a pull-down list that loads ten at a time. Loading starts either from a
 * pull-down refresh, which reports to onRefresh here, or from onScroll near the end of the list,
 * and both go through loadCards. loadCards queries by companyId when it is set and otherwise
 * starts network location. Location results arrive through the AddressCallback methods, which
 * store a found city in UserSession and post a message code to the handler instead of acting
 * themselves. Image loads report back through LoadCallback, and a broadcast receiver filtered on
 * broadcastAction is registered in onCreate and unregistered in onDestroy.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.AddressCallback;
import com.rentedor.framework.util.CityAddress;
import com.rentedor.framework.util.LocationResolver;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.RangeBridge;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.MemberCard;
import com.rentedor.vfood.support.CityRegistry;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员名片列表界面
 * 
 */
public class MemberCardsActivity extends Activity implements
		OnScrollListener, LoadCallback, AddressCallback, OnPullDownListener {
	PullDownListView pullDownView ;
	TextView addressView;

	// 广播接收相关
	public static String cardEntityKey = "member_card_entity";
	public static String broadcastAction = "member_card_broadcast";// 广播Action

	LinearLayout loadingFooter;// loading框
	LinearLayout exceptionLayout;// 异常布局
	private LinearLayout searchLayout;// 搜索布局
	private TextView titleView;// 界面标题
	private TextView exceptionText;// 异常文本

	private MemberCardUpdateReceiver broadcastReceiver;// 广播接收器
	ListView cardListView;// 名片列表
	private Context context;// 上下文
	MemberCardsAdapter2 adapter;// 名片数据适配器
	private RangeBridge cardRequest;// 请求网络工具类
	ImageLoader loader;
	Bitmap defaultImage;

	/**
	 * 成员变量
	 */
	String sessionId;
	List<MemberCard> cards;// 名片卡片数据
	ConfirmDialog messageHelper;
	private LocationResolver networkHelper;// 网络定位工具

	/**
	 * Filled in onCreate from UserSession's restored GPS city id; while it is empty, loadCards
	 * starts location instead of sending a card request.
	 */
	String companyId = "";/* 公司Id */

	private int pageSize = 10;// 页码大小
	int totalCount;// 查询的总数
	/**
	 * Starts at LOAD_STATE_1 so the first scroll check may request a page; onScroll sets
	 * LOAD_STATE_0 when it asks for one, and while the state is LOAD_STATE_0 or LOAD_STATE_2 no
	 * further page is requested.
	 */
	int loadState = LOAD_STATE_1;/* 加载状态 */
	int selectedPosition = -1;
	private static final int LOAD_STATE_0 = 0;/* 正在加载 */
	private static final int LOAD_STATE_1 = 1;/* 加载完毕 */
	private static final int LOAD_STATE_2 = 2;/* 加载失败 */

	/******************** 常量 ************************/
	private static final int HANDLER_CHANGE_CITY = 1;
	private static final int HANDLER_NETWORK_FAIL = 2;
	private static final int HANDLE_TO_DEFAULT_CITY = 3;
	private static final int HANDLE_GPS_REDIRECT = 4;

	// handler处理定位城市
	private Handler handler = new MemberCardsHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_cards);// 设置布局文件
		context = MemberCardsActivity.this;

		/** 从userSession中取出上次的定位城市再次作为这次的初始定位城市 **/
		companyId = UserSession.getGpsRestoreCityId();

		cardRequest = new RangeBridge();// 查询网络请求
		// 图片加载器
		loader = new ImageLoader(this, 3);
		cards = new ArrayList();
		networkHelper = new LocationResolver(this);
		messageHelper = new ConfirmDialog(context);
		broadcastReceiver = new MemberCardUpdateReceiver(this, (byte) 0);

		// 根据ID获取控件
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		addressView = (TextView)findViewById(R.id.txt_card_address);
		titleView.setText("\u901b\u5546\u5bb6");

		// Footer shown at the end of the list while a further page is being requested.
		loadingFooter = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		cardListView = (ListView) findViewById(R.id.search_member_card_list);
		adapter = new MemberCardsAdapter2(this);
		// list控件的初始化
		cardListView.addFooterView(loadingFooter);// 设置列表显示的头
		cardListView.setAdapter(adapter);
		cardListView.removeFooterView(loadingFooter);

		pullDownView = (PullDownListView)findViewById(R.id.card_pull_down_view);
		pullDownView.setRefreshCallback(this);
		pullDownView.hideDivider();

		cardListView.setOnScrollListener(this);
		// If decoding the placeholder runs out of memory, the error is printed and defaultImage
		// stays null.
		try {
			defaultImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_img_75_75);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		searchLayout = (LinearLayout) findViewById(R.id.layout_member_card_search);
		exceptionLayout = (LinearLayout) findViewById(R.id.lay_exception);
		exceptionText = (TextView) findViewById(R.id.txt_exception);

		// 搜索布局监听器
		searchLayout.setOnClickListener(new MemberCardsSearchClickListener(this));
		// Without network the list is replaced by the error layout and the address line is hidden,
		// so no request is sent until the user pulls down again.
		if (SystemUtil.isNetworkAvailable()) {// 网络可用时初始化网络查询
			pullDownView.startRefreshDirectly();
		} else {// 初始化失败
			showError("网络异常，下拉重新刷新!");
			addressView.setVisibility(View.GONE);
			messageHelper.showMessage(getString(R.string.comm_no_internet));
		}

		cardListView.setOnItemClickListener(new MemberCardItemClickListener(
				this));

		// 注册名片广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(broadcastAction);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, intentFilter);
	}

	/** ListView数据加载方法 **/
	final void loadCards(int from, boolean clear) {
		// from is a 1-based page number: onRefresh passes 1 and onScroll passes the next page.
		// clear travels with MemberCardsLoadCallback. With an empty companyId no request goes out,
		// and the outcome comes back through the AddressCallback methods.
		if (!TextUtils.isEmpty(companyId)) {// 公司ID不为空，则通过公司ID查询其下的名片
			// sessionId is set to the restored GPS city name before each request.
			sessionId = UserSession.getGpsRestoreCityName();
			cardRequest.loadRange(new MemberCardsLoadCallback(this, clear), companyId,
					UserSession.getGuid(), from, pageSize);// 调用网络请求从网络获取名片

		} else {// 公司ID为空，开始定位
			networkHelper.start();
		}
	}

	/** 错误显示 **/
	void showError(String string) {
		cardListView.setVisibility(View.GONE);
		exceptionLayout.setVisibility(View.VISIBLE);
		exceptionText.setText(string);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image loader, stops location and unregisters the receiver registered in
		// onCreate.
		loader.release();
		networkHelper.stop();
		cardListView.removeFooterView(loadingFooter);
		unregisterReceiver(broadcastReceiver);
		loadingFooter.setVisibility(View.GONE);
	}

	/**
	 * 返回键监听事件
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a right slide animation; overridePendingTransition must follow finish
		// to apply to this exit, and returning true keeps the default back handling from also
		// running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onResume() {
		super.onResume();
	}

	/*---------------------------------LoadCallback Methods---------------------------------*/
	@Override
	public final void onSuccess(ImageRequest request) {
		// Each finished image load redraws the list rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(ImageRequest request) {
	}

	/*---------------------------------AddressCallback Methods---------------------------------*/
	@Override
	public final void onAddressesFound(List addresses) {
		// Only the first address is read, so the list must hold at least one. Its city name is
		// mapped to an id through CityRegistry. A known city is stored in UserSession as the
		// restored GPS city and HANDLE_GPS_REDIRECT is posted; an unknown city posts
		// HANDLER_CHANGE_CITY.
		String cityName = ((CityAddress) addresses.get(0)).city;
		String cityId = CityRegistry.getInstance().findCityIdByName(cityName);

		if (!TextUtils.isEmpty(cityId)) {
			UserSession.setGpsRestoreCityId(cityId);
			UserSession.setGpsRestoreCityName(cityName);
			handler.sendEmptyMessage(HANDLE_GPS_REDIRECT);
		} else {
			handler.sendEmptyMessage(HANDLER_CHANGE_CITY);
		}
	}

	@Override
	public final void onAddressNotFound() {
		handler.sendEmptyMessage(HANDLE_TO_DEFAULT_CITY);
	}

	@Override
	public final void onLocationFailed() {
		handler.sendEmptyMessage(HANDLER_NETWORK_FAIL);
	}

	@Override
	public final void onLocating() {
		// Posts the same code as an unrecognised city.
		handler.sendEmptyMessage(HANDLER_CHANGE_CITY);
	}

	/**
	 * A pull-down refresh reloads from page 1 with clear set to true, whereas scroll paging
	 * appends.
	 */
	@Override
	public final void onRefresh() {
		// 界面刷新，重新加载商家列表
		loadCards(1, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A page is requested only when fewer cards are shown than totalCount, the last visible
		// row reaches the end, and loadState is neither loading nor failed. The next page is count
		// / pageSize + 1: with 20 cards, pageSize 10 and totalCount 35, page 3 is requested. The
		// footer is added before the call.
		if (adapter.getCount() < totalCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& (loadState != LOAD_STATE_0 && loadState != LOAD_STATE_2)) {
			loadState = LOAD_STATE_0;// 修改状态
			// 设置列表显示的头
			cardListView.addFooterView(loadingFooter);
			loadCards(adapter.getCount() / pageSize + 1, false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
