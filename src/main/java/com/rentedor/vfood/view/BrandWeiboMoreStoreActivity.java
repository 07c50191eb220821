/*
 * Lists a brand's stores page by page in a ListView whose footer shows a spinner while loading and
 * a load-more prompt otherwise. onCreate reads brandId from saved state or the intent extras,
 * builds the list and footer, and calls loadStores for the first page; onScroll calls it again
 * when the last loaded store is visible and more remain. loadStores sends brandId, city, an
 * optional "lon,lat" string and pageIndex to ItemListLoader with a StoreDataCallback. The static
 * helpers let other classes clear isLoading, reset the footer, show errors, open a route map or
 * dial a store.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ItemListLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.ShopDetailEntity;

import java.util.ArrayList;

public class BrandWeiboMoreStoreActivity extends Activity implements AbsListView.OnScrollListener
{

    ListView storeListView;
    /**
     * 返回按钮
     */
    private ImageButton backButton;
    private String brandId;

    private ItemListLoader storeListLoader;

    ConfirmDialog toaster;
    /**
     * Stores loaded so far; onScroll compares its size with totalStores.
     */
    ArrayList stores;
    int totalStores;
    int pageIndex;
    /**
     * Set when a request is sent and cleared by clearLoading; onScroll starts nothing while it is
     * true.
     */
    boolean isLoading;

    View footerView;
    StoreAdapter storeAdapter;

    final void loadStores()
    {
        // Cleared first, so a call made without a network leaves no request marked as pending.
        isLoading = false;
        if (SystemUtil.isNetworkAvailable() != false)
        {
            isLoading = true;
            setFooterLoading(true);

            // 0 is View.VISIBLE; a list hidden after an earlier failed load is shown again before
            // the request.
            if (storeListView.getVisibility() != 0)
            {
                storeListView.setVisibility(0);
            }

            Logger.info("getStoreInfo page = " + this.pageIndex);

            String lonLat = "";
            // The location is sent only when both latitude and longitude are present; otherwise
            // lonLat stays empty.
            if (!TextUtils.isEmpty(UserSession.getLatDefault(""))
                    && !TextUtils.isEmpty(UserSession.getLonDefault("")))
            {
                UserSession.isDisabled();
                lonLat = UserSession.getLonDefault("") + "," + UserSession.getLatDefault("");
            }
            storeListLoader.loadItems(brandId, UserSession.getCityIdDefault(""),
                    lonLat, this.pageIndex, new StoreDataCallback(this, (byte) 0));

        }
        else
        {
            toaster.show(getString(R.string.comm_no_internet));
            setFooterLoading(false);
            // The list is hidden only when nothing has been loaded yet, so stores already shown
            // stay visible after a failed later load.
            if (stores.isEmpty())
            {
                hideStoreList();
            }
        }
    }

    /**
     * Static entry points for other classes to clear the loading flag, show an error, open a route
     * or dial.
     */
    static void clearLoading(BrandWeiboMoreStoreActivity activity)
    {
        activity.isLoading = false;
    }

    static void showError(BrandWeiboMoreStoreActivity activity, FrameworkException error)
    {
        activity.toaster.showError(error);
    }

    static void openMapRoute(BrandWeiboMoreStoreActivity activity, ShopDetailEntity store)
    {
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

    static void dialPhone(BrandWeiboMoreStoreActivity activity, String phone)
    {
        if (!TextUtils.isEmpty(phone))
        {
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Loading shows the spinner with loading text; otherwise the spinner is hidden and the
     * click-to-load-more text is shown.
     */
    final void setFooterLoading(boolean loading)
    {

        TextView textView = (TextView) footerView.findViewById(R.id.tv_add_data);
        if (loading)
        {
            footerView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
            textView.setText(R.string.comm_txt_loading);
        }
        else
        {
            footerView.findViewById(R.id.progressbar).setVisibility(View.GONE);
            textView.setText(R.string.comm_txt_click_load_more);
        }
    }

    /**
     * 隐藏数据
     */
    final void hideStoreList()
    {

        // 8 is View.GONE.
        if (storeListView.getVisibility() != 8)
        {
            storeListView.setVisibility(View.GONE);
        }
    }

    static void resetFooter(BrandWeiboMoreStoreActivity activity)
    {
        activity.setFooterLoading(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean handle;
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN; only the first, non-repeated
        // press closes the screen with a slide animation and consumes the event.
        if (event.getRepeatCount() == 0 && event.getKeyCode() == 4 && event.getAction() == 0)
        {

            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            handle = true;
        }
        else
        {
            handle = super.dispatchKeyEvent(event);
        }
        return handle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_weibo_more_store_list);
        // A saved brandId takes priority over the intent extra; with neither present, an empty
        // string is used.
        if (savedInstanceState != null)
        {
            brandId = savedInstanceState.getString("brandId");
        }
        else
        {

            Bundle paramBundle = getIntent().getExtras();
            if (paramBundle != null)
            {
                brandId = paramBundle.getString("brandId");
            }
            else
            {
                brandId = "";
            }
        }

        toaster = new ConfirmDialog(this);
        stores = new ArrayList();
        this.storeListLoader = new ItemListLoader();

        this.pageIndex = 1;
        storeListView = (ListView) findViewById(R.id.more_store_list);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new FinishClickListener(this));
        footerView = this.getLayoutInflater().inflate(R.layout.more_store_footer_more_data, null);
        footerView.setOnClickListener(new LoadMoreClickListener(this));

        storeAdapter = new StoreAdapter(this);
        // The footer is non-selectable and is added before setAdapter; footer dividers are turned
        // off.
        storeListView.addFooterView(footerView, null, false);
        storeListView.setFooterDividersEnabled(false);
        storeListView.setAdapter(storeAdapter);
        storeListView.setOnScrollListener(this);

        loadStores();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels loader requests and returns the footer to its idle text.
        storeListLoader.cancelAll();
        setFooterLoading(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity reads brandId from here before looking at the intent.
        outState.putString("brandId", brandId);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount)
    {

        if (!isLoading)
        {
            // Example: with 10 stores held, a total of 25 and last visible position 9, the check 9
            // >= 9 passes and the next page is requested.
            if ((view.getLastVisiblePosition() >= this.stores.size() - 1)
                    && !this.stores.isEmpty()
                    && (this.stores.size() < this.totalStores))
            {
                // Re-adds the footer if it was removed, non-selectable as in onCreate.
                if (this.storeListView.getFooterViewsCount() == 0)
                {
                    this.storeListView.addFooterView(footerView, null, false);
                }
                // Without a network nothing happens here; loadStores is not called, so scrolling
                // shows no toast.
                if (SystemUtil.isNetworkAvailable())
                {
                    this.loadStores();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

}
