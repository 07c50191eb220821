/*
 * Shows a paged list of stores for the company passed in the "company_id" extra. onCreate wires
 * the list, its footer and the adapter, then calls loadStores, which sends the current page to
 * storeApi with an ECardStoreLoadCallback. The static helpers take the activity as an argument, so
 * other classes in the package can end a load, show the empty or error views, show a result
 * dialog, open a map route or dial a store. The fields page, total, stores and loading are shared
 * by those helpers and onScroll. onScroll starts another load only while loading is false and
 * fewer than total stores are held. Without a company id the activity finishes at once.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.TopListBridge;

import java.util.ArrayList;

public class ECardUseStoreActivity extends Activity implements AbsListView.OnScrollListener
{
	/**公司id*/
	private String companyId;
	/**店铺数据集**/
	ArrayList stores;
	/**
	 * Sends the page requests; onDestroy calls cancelAll on it to drop any still outstanding.
	 */
	private TopListBridge storeApi;
	ECardStoreListAdapter adapter;
	/**店铺list**/
	ListView listView;
	/**list的footer部分**/
	View footerView;
	/**无数据ui**/
	LinearLayout layoutNoData;
	TextView txtNoData;
	/**当前请求的page**/
	int page;
	/**data总数**/
	int total;
	/**是否正在加载下一页**/
	boolean loading;
	private Button btnBack;

	/**
	 * 读取商铺
	 * */
	final void loadStores()
	{
		// Cleared first so that, when offline, the flag stays false and a later scroll can try
		// again.
		loading = false;
		if(SystemUtil.isNetworkAvailable())
		{
			// Set before the request so onScroll cannot start a second request for the same page
			// while this one runs; stopLoading clears it.
			loading = true;
			setFooterLoading(true);
			// showNetworkError or showNoData may have hidden the list, so it is shown again before
			// new rows arrive.
			if(listView.getVisibility() != View.VISIBLE)
			{
				listView.setVisibility(View.VISIBLE);
			}
			Logger.d("getStoreInfo page = " + page);
			storeApi.loadTopList(companyId, page, new ECardStoreLoadCallback(this));
		}
		else
		{
			// Offline, the no-data layout gets the network error text, a toast is shown and the
			// footer goes back to its tap-to-load-more text; the list itself is hidden only when
			// no stores are held yet, so earlier pages stay visible.
			layoutNoData.setVisibility(View.VISIBLE);
			txtNoData.setText(R.string.err_network_error);
			ToastUtil.showShort(getString(R.string.comm_no_internet));
			setFooterLoading(false);
			if(stores.isEmpty())
			{
				showNetworkError();
			}
		}
	}

	/**
	 * 结束加载状态
	 * */
	static void stopLoading(ECardUseStoreActivity activity)
	{
		activity.loading = false;
	}

	/**
	 * 弹框显示结果信息
	 * */
	static void showResult(ECardUseStoreActivity activity, FrameworkException resultInfo)
	{
		new ConfirmDialog(activity).showResult(resultInfo);
	}

	/**
	 * 打开商户的地图路线页
	 * */
	static void openMapRoute(ECardUseStoreActivity activity, MapEntity entity)
	{
		Intent intent = new Intent(activity, MapRouteActivity.class);
		// The cast to Parcelable needs the given MapEntity to implement Parcelable, or it throws
		// ClassCastException.
		intent.putExtra("MERCHANT_INFO", (android.os.Parcelable) entity);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 拨打商户电话
	 * */
	static void dial(ECardUseStoreActivity activity, String phone)
	{
		// A null or empty number opens no dialer; ACTION_DIAL only fills in the number and the
		// user still places the call.
		if(!TextUtils.isEmpty(phone))
		{
			activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
		}
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 设置footer显示读取状态
	 * */
	final void setFooterLoading(boolean flag)
	{
		// Switches the footer between a spinner with loading text and the click-to-load-more text.
		TextView footText = (TextView)footerView.findViewById(R.id.tv_add_data);
		if(flag)
		{
			footerView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
			footText.setText(R.string.comm_txt_loading);
		}
		else
		{
			footerView.findViewById(R.id.progressbar).setVisibility(View.GONE);
			footText.setText(R.string.comm_txt_click_load_more);
		}
	}

	/**
	 * 断网情况下的显示情况
	 * */
	final void showNetworkError()
	{
		// loadStores calls this only when no stores are held, so the whole list is swapped for the
		// error layout.
		if(listView.getVisibility() != View.GONE)
		{
			listView.setVisibility(View.GONE);
		}
		if(layoutNoData.getVisibility() != View.VISIBLE)
		{
			layoutNoData.setVisibility(View.VISIBLE);
		}
		txtNoData.setText(R.string.err_network_error);
	}

	static void hideFooterLoading(ECardUseStoreActivity activity)
	{
		activity.setFooterLoading(false);
	}

	/**
	 * 无数据情况下的显示情况
	 * */
	static void showNoData(ECardUseStoreActivity activity)
	{
		// Same swap as showNetworkError, but with the no-data text.
		if(activity.listView.getVisibility() != View.GONE)
		{
			activity.listView.setVisibility(View.GONE);
		}
		if(activity.layoutNoData.getVisibility() != View.VISIBLE)
		{
			activity.layoutNoData.setVisibility(View.VISIBLE);
		}
		activity.txtNoData.setText(R.string.comm_txt_no_data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ecard_use_store);
		Bundle bundle = getIntent().getExtras();
		// company_id is required; without it the activity closes with the slide-back animation and
		// none of the fields below are set.
		if(bundle != null && bundle.containsKey("company_id"))
		{
			companyId = bundle.getString("company_id");
			stores = new ArrayList();
			storeApi = new TopListBridge();
			page = 1;
			layoutNoData = (LinearLayout)findViewById(R.id.layout_no_data);
			txtNoData = (TextView)layoutNoData.findViewById(R.id.txt_no_data);
			listView = (ListView)findViewById(R.id.more_store_list);
			btnBack = (Button)findViewById(R.id.btn_back);
			btnBack.setVisibility(View.GONE);
			btnBack.setOnClickListener(new ECardUseStoreBackListener(this));
			// Inflated once and kept, so onScroll can add the same view back if the footer has
			// been removed.
			footerView = getLayoutInflater().inflate(R.layout.more_store_footer_more_data, null);
			footerView.setOnClickListener(new ECardUseStoreRetryListener(this));
			adapter = new ECardStoreListAdapter(this);
			// Added before setAdapter, as older ListView versions require; false keeps the footer
			// from being selectable as a row.
			listView.addFooterView(footerView, null, false);
			listView.setFooterDividersEnabled(false);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(this);
			loadStores();
		}
		else
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// storeApi is null when onCreate finished early for a missing company_id, so this guard
		// keeps teardown off the unset fields.
		if(storeApi != null)
		{
			storeApi.cancelAll();
			setFooterLoading(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, keyevent);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.a.a.a_2.a(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		com.a.a.a_2.b(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		// A load starts when none is running, the last visible position has reached the last
		// stored row, and more rows exist. With 10 stores and total 25, reaching position 9 loads;
		// with 25 of 25 nothing happens.
		if(!loading
				&& view.getLastVisiblePosition() >= stores.size() - 1
				&& stores.size() < total)
		{
			// The footer is put back if it was removed, so the loading indicator has a place to
			// show.
			if(listView.getFooterViewsCount() == 0)
			{
				listView.addFooterView(footerView, null, false);
			}
			// Checked here so that scrolling while offline does not run loadStores' error path and
			// its toast on every scroll event.
			if(SystemUtil.isNetworkAvailable())
			{
				loadStores();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
