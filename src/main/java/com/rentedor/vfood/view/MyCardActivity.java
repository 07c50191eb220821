/*
 * Shows the logged-in user's member cards in a pull-to-refresh list, loading ten per page.
 * onCreate asks the pull-down view to start refreshing, and this activity is that view's refresh
 * callback. Its onRefresh loads page 1 with the clear flag set, and scrolling to the bottom loads
 * the next page through loadCards. Requests go to the network when it is available and to cached
 * pages otherwise; both kinds report to MyCardListCallback. The page field also works as a busy
 * flag, and each finished image load redraws the list so rows pick up their pictures.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.StoreDataLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡查询
 * 
 * **/

public class MyCardActivity extends Activity implements AbsListView.OnScrollListener, LoadCallback, OnPullDownListener {
	
	Context context;
	
	// 加载状态，为0时表示正在加载
	int page = 1;
	
	// 每一页的数量
	private int pageSize = 10;
	
	// 总数量
	int totalCount;

	// 网络请求manager
	private StoreDataLoader cardManager;
	// 卡片列表
	ListView listView;

	// 卡片下拉列表
	PullDownListView pullDownView;

	// 加载进度条视图
	LinearLayout loadingFooter;

	// 卡片列表适配器
	MyCardListAdapter adapter;
	
	// 总列表
	List cards;

	// 异常提示栏
	LinearLayout exceptionLayout;
	
	// 异常提示文字
	TextView exceptionText;

	// 查询的背景图
	private RelativeLayout searchBgLayout;
	
	// 显示主要内容的区块
	private FrameLayout dataLayout;
	
	// 标题
	private TextView titleText;
	
	// 提示框架
	ConfirmDialog toastHelper;
	
	// 图片加载器
	ImageLoader loader;
	
	/**
	 * Stays null if decoding the placeholder image runs out of memory, because onCreate catches
	 * that error.
	 */
	Bitmap defaultBitmap;
	// 本区域地址
	private TextView addressText;
	
	// 无数据提示
	Button noDataButton;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_cards);
		context = this;
		cardManager = new StoreDataLoader();
		loader = new ImageLoader(this, 3);

		cards = new ArrayList();
		
		toastHelper = new ConfirmDialog(context);

		titleText = (TextView) findViewById(R.id.comm_txt_title);
		addressText = (TextView) findViewById(R.id.txt_card_address);
		addressText.setVisibility(View.GONE);

		titleText.setText("我的卡包");

		// Inflated without a parent; it is attached to the list only while a further page is
		// loading.
		loadingFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);

		listView = (ListView) findViewById(R.id.search_member_card_list);
		adapter = new MyCardListAdapter(this);
		
		// The footer is added before setAdapter and removed right after. This makes the ListView
		// wrap its adapter so that onScroll can add the footer again later, while the list still
		// starts without a loading row.
		listView.addFooterView(loadingFooter);
		
		listView.setAdapter(adapter);
		
		listView.removeFooterView(loadingFooter);

		pullDownView = (PullDownListView) findViewById(R.id.card_pull_down_view);

		// This activity handles the pull-down refresh, so onRefresh runs when the list is pulled
		// down.
		pullDownView.setRefreshCallback(this);
		pullDownView.hideDivider();
		listView.setOnScrollListener(this);

		try {
			// If decoding throws OutOfMemoryError, the stack trace is printed and the screen still
			// opens with defaultBitmap null.
			defaultBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_img_75_75);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		searchBgLayout = (RelativeLayout) findViewById(R.id.lay_search_bg);
		searchBgLayout.setVisibility(View.GONE);
		
		exceptionLayout = (LinearLayout)findViewById(R.id.lay_exception);
		exceptionText = (TextView)findViewById(R.id.txt_exception);
		
		dataLayout = (FrameLayout)findViewById(R.id.lay_main_data);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts 15 density-independent pixels to pixels for the top padding. Density 2.0 gives
		// 30, and density 1.5 gives 22 after truncation.
		int factor = (int)(15 * dm.density);
		
		dataLayout.setPadding(0, factor, 0, 0);
		
		noDataButton = (Button)findViewById(R.id.btn_nodata);
		
		// 进入后直接进入刷新状态
		pullDownView.startRefreshDirectly();
		
		// Row taps and the no-data button are handled by their own listener objects, which hold
		// this activity.
		listView.setOnItemClickListener(new MyCardItemClickListener(this));
		
		noDataButton.setOnClickListener(new MyCardsButtonClickListener(this));
	}
	
	/**
	 * 加载卡包列表数据
	 * 
	 * @param pageNo
	 * @param cleared
	 */
	private void loadCards(int pageNo, final boolean cleared) {
		
		// With network, the query gets the user guid, the page number and the page size as
		// strings, such as "2" and "10" for page 2. Without network, a no-internet toast is shown
		// and only the page number goes to the cached-page loader. Both paths pass the cleared
		// flag to a MyCardListCallback.
		if (SystemUtil.isNetworkAvailable()) {
			String params[] = {UserSession.getGuid(), pageNo + "", pageSize +""};
			
			cardManager.query(new MyCardListCallback(this, cleared), params);
		} else {
			toastHelper.showToast(getString(R.string.comm_no_internet));
			
			String params[] = {pageNo + ""};
			
			cardManager.loadCachedCardsPage(new MyCardListCallback(this, cleared), params);
		}
	}
	
	/**
	 * 隐藏列表并显示异常提示
	 */
	static void showException(MyCardActivity activity, String message) {
		// The no-data button is hidden too, so the message is the only thing left visible.
		activity.listView.setVisibility(View.GONE);
		activity.exceptionLayout.setVisibility(View.VISIBLE);
		activity.exceptionText.setText(message);
		activity.noDataButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the image loader, then detaches and hides the loading footer.
		loader.release();
		// 加载完毕，取消Footer view 
		listView.removeFooterView(loadingFooter);
		loadingFooter.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes with the slide-right animation. The event is
		// still passed on to the default handler afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();

			MyCardActivity.this.overridePendingTransition(
					R.anim.push_right_in, R.anim.push_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Loads more only when the adapter holds fewer items than totalCount, the last row is
		// visible, and page is neither 0 (loading) nor 2. Setting page to 0 stops later scroll
		// events from starting a second request.
		if (adapter.getCount() < totalCount && firstVisibleItem + visibleItemCount >= totalItemCount &&
				page != 0 && page != 2) {
			page = 0;
			
			// The footer shows a loading row at the bottom while the next page is fetched.
			listView.addFooterView(loadingFooter);
			
			// The next page follows from the items already held. For example, 20 items with page
			// size 10 gives page 3, and 25 items also gives 3 because of integer division.
			int pageNo = (adapter.getCount() / pageSize) + 1;
			Logger.d("page++++++++" + pageNo);
			
			loadCards(pageNo, false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}


	@Override
	public final void onSuccess(ImageRequest request) {
		adapter.notifyDataSetChanged();
		
	}

	/**
	 * A failed image load changes nothing, and the row keeps what it had.
	 */
	@Override
	public final void onFailure(ImageRequest request) {
		
	}

	@Override
	public final void onRefresh() {
		// A pull-down refresh always asks for page 1 with the clear flag set.
		loadCards(1, true);
		adapter.notifyDataSetChanged();
	}

}
