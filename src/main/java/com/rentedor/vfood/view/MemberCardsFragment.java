/*
 * Shows a paged list of member cards for the user's city, with pull-down refresh and load-more on
 * scroll. A refresh, or a new-card broadcast caught by RefreshReceiver, reloads page 1 through
 * loadMerchants. If no city id is stored, location lookup runs instead. Its callbacks post codes 1
 * to 4 to MemberCardsHandler, and code 4 retries the load with the newly found city. Page results
 * go to MerchantListCallback. Logo loads finish in onSuccess, which patches the image into the row
 * only if that row is still on screen.
 */
package com.rentedor.vfood.view;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.util.AddressCallback;
import com.rentedor.framework.util.CityAddress;
import com.rentedor.framework.util.LocationResolver;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.RangeBridge;
import com.rentedor.vfood.support.CityRegistry;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

public final class MemberCardsFragment extends Fragment implements
AbsListView.OnScrollListener, LoadCallback, AddressCallback, OnPullDownListener {

    /**
     * Holds MemberCard entries. The adapter and item click listener read it by position; it is
     * created empty in onCreate.
     */
    List merchantList;
    ListView listView;
    MemberCardsAdapter adapter;
    TextView addressText;
    LinearLayout footerLayout;
    LinearLayout exceptionLayout;
    private TextView exceptionText;
    private Button noDataButton;
    PullDownListView pullDownView;
    /**
     * Loads merchant logos, with this fragment as its LoadCallback; it is released in
     * onDestroyView.
     */
    ImageLoader asyncLoader;
    Bitmap defaultBitmap;
    private RangeBridge merchantService;
    private LocationResolver locationHelper;
    /**
     * Used to show the no-internet message when the view is created offline.
     */
    ConfirmDialog imageLoader;
    private RefreshReceiver refreshReceiver;

    /**
     * Total card count. onScroll compares it with the adapter count and requests a further page
     * only while fewer cards are loaded.
     */
    int totalCount;
    /**
     * An empty value means no city is known yet, so loadMerchants starts location lookup instead
     * of sending a request.
     */
    String cityId = "";
    String cityName = "";
    /**
     * Number of rows per page; it is also used to derive the next page number from the adapter
     * count.
     */
    private int pageSize = 10;
    // 0: loading a page, 2: no more pages
    int loadState = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityId = UserSession.getGpsRestoreCityId();
        asyncLoader = new ImageLoader(this, 3);
        merchantList = new ArrayList();
        merchantService = new RangeBridge();
        locationHelper = new LocationResolver(this);
        imageLoader = new ConfirmDialog(getActivity());
        refreshReceiver = new RefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroyView; a new-card broadcast
        // makes it start a pull-down refresh.
        filter.addAction(CardIndexNewActivity.newMemberCardAction);
        getActivity().registerReceiver(refreshReceiver, filter);
        try {
            // If decoding runs out of memory, defaultBitmap stays null and rows without a cached
            // logo get no placeholder.
            defaultBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.default_img_75_75);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cards_new, container,
                false);
        footerLayout = (LinearLayout) inflater.inflate(R.layout.loading_add_data, null);
        addressText = (TextView) view.findViewById(R.id.txt_card_address);
        exceptionLayout = (LinearLayout) view.findViewById(R.id.lay_exception);
        exceptionText = (TextView) view.findViewById(R.id.txt_exception);
        noDataButton = (Button) view.findViewById(R.id.btn_nodata);
        listView = (ListView) view.findViewById(R.id.search_member_card_list);
        adapter = new MemberCardsAdapter(this);
        // The footer must be added before setAdapter so that the list wraps the adapter and
        // onScroll can add the footer later, which older Android versions require. It is removed
        // at once so it shows only while a page loads.
        listView.addFooterView(footerLayout);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerLayout);
        listView.setOnScrollListener(this);
        pullDownView = (PullDownListView) view.findViewById(R.id.card_pull_down_view);
        pullDownView.setRefreshCallback(this);
        pullDownView.hideDivider();

        listView.setOnItemClickListener(new ItemClickListener2(this));
        noDataButton.setOnClickListener(new RetryClickListener(this));
        // With a network, the first load starts as a pull-down refresh. Without one, the list is
        // replaced by a message that has no retry button.
        if (SystemUtil.isNetworkAvailable()) {
            pullDownView.startRefreshDirectly();
        } else {
            // 做一些网络异常处理
            this.showExceptionView("网络异常，下拉重新刷新!", false);
            addressText.setVisibility(View.GONE);
            imageLoader.showMessage(getString(R.string.comm_no_internet));
        }

        return view;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Tears down what onCreate and onCreateView set up, so no loader, location lookup or
        // broadcast reaches this view after it is gone.
        asyncLoader.release();
        locationHelper.stop();
        listView.removeFooterView(footerLayout);
        footerLayout.setVisibility(View.GONE);
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Location callbacks post message codes here, and MemberCardsHandler applies them to the
     * views.
     */
    private Handler handler = new MemberCardsHandler(this);

    @Override
    public final void onRefresh() {
        // A footer left over from an unfinished page load is removed before page 1 is reloaded.
        if (listView.getFooterViewsCount() != 0) {
            listView.removeFooterView(footerLayout);
        }
        // The city id is re-read so that a city stored by an earlier location lookup is used.
        cityId = UserSession.getGpsRestoreCityId();
        loadMerchants(1, true);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // A page is requested only when fewer cards are shown than totalCount, the last item is
        // visible, and no load is running or finished.
        if ((adapter.getCount() < totalCount) && ((firstVisibleItem + visibleItemCount) >= totalItemCount) &&
                (loadState != 0 && loadState != 2)) {
            // This is set before the request so that scroll events arriving during the load do not
            // request the same page again.
            loadState = 0;
            listView.addFooterView(footerLayout);
            // Integer division gives the next page: 20 loaded cards with pageSize 10 give 20/10+1
            // = 3, and 25 cards also give 3.
            loadMerchants((adapter.getCount() / pageSize) + 1, false);
        }
    }

    void loadMerchants(int pageNo, boolean refresh) {
        // With no stored city id, no request is made. Lookup starts instead and, if a city is
        // resolved, MemberCardsHandler calls back here with page 1.
        if (!TextUtils.isEmpty(cityId)) {
            cityName = UserSession.getGpsRestoreCityName();
            merchantService.loadRange(
                    new MerchantListCallback(this, refresh),
                    cityId,
                    UserSession.getGuid(),
                    pageNo, pageSize);
        } else {
            getActivity();
            locationHelper.start2();
        }
    }

    /**
     * Hides the list and shows the message; the retry button appears only when showRetryButton is
     * true.
     */
    void showExceptionView(String message, boolean showRetryButton) {
        listView.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.VISIBLE);
        exceptionText.setText(message);
        if (showRetryButton) {
            noDataButton.setVisibility(View.VISIBLE);
        } else {
            noDataButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLocating() {
        // Code 3 hides the address text while location lookup runs.
        handler.sendEmptyMessage(3);
    }

    @Override
    public final void onLocationFailed() {
        // Code 2 shows the location-failed message and ends the refresh.
        handler.sendEmptyMessage(2);
    }

    @Override
    public final void onSuccess(ImageRequest request) {
        // The value is expected as "merchant_logo,<position>", as built in
        // MemberCardsAdapter.getView. A value without a comma or with a non-numeric part would
        // throw.
        String key = request.getUrl();
        if (!TextUtils.isEmpty(key)) {
            String keys[] = key.split(",");
            int position = Integer.valueOf(keys[1]);
            // Only rows on screen are patched. For example, with first visible position 5 and one
            // header, position 7 is in range if the last visible position is at least 8, and its
            // child index is 7-5+1 = 3.
            if (position >= listView.getFirstVisiblePosition() - listView.getHeaderViewsCount() &&
                    position <= listView.getLastVisiblePosition() - listView.getHeaderViewsCount()) {
                int index = position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
                View view = listView.getChildAt(index);
                if ("merchant_logo".equals(keys[0])) {
                    Bitmap bitmap = request.getBitmap();
                    if (bitmap != null) {
                        ImageView iconView = (ImageView) view.findViewById(R.id.img_card_icon);
                        iconView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(ImageRequest request) {

    }

    @Override
    public final void onAddressesFound(List addresses) {
        // Only the first address is used; an empty list would throw here.
        CityAddress address = (CityAddress) addresses.get(0);
        String city = address.city;
        // The local cityId hides the field. The field changes only when the handler processes code
        // 4, after the id and name are stored in UserSession.
        String cityId = CityRegistry.getInstance().findCityIdByName(city);
        if (!TextUtils.isEmpty(cityId)) {
            UserSession.setGpsRestoreCityId(cityId);
            UserSession.setGpsRestoreCityName(city);
            handler.sendEmptyMessage(4);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public final void onAddressNotFound() {
        handler.sendEmptyMessage(1);
    }
}
