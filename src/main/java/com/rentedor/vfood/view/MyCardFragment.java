/*
 * Shows the user's member cards as a sectioned list with pinned headers inside a pull-to-refresh
 * view. onCreateView wires up the list and starts a refresh at once. onRefresh loads cards from
 * the network with the session GUID, or local default data when offline, and
 * MyCardFragmentCallback fills cardItems and rebuilds the adapters. Card logos load through an
 * ImageLoader that reports back to this fragment, and a receiver registered in onCreate restarts
 * the refresh when the card-index screen sends its member-card action. showException swaps the
 * list for a message panel.
 */
package com.rentedor.vfood.view;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.StoreDataLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.MemberCardItem;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PinnedHeaderListView;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;
import java.util.List;

public final class MyCardFragment extends Fragment implements LoadCallback,
        OnPullDownListener {

    PullDownListView pullDownView;
    PinnedHeaderListView listView; // 分节式列表
    LinearLayout exceptionLayout;
    TextView exceptionText;
    /**
     * Raw MemberCard objects from the latest load; MyCardFragmentCallback clears and refills this
     * list and builds cardItems from it.
     */
    List merchants;

    Button noDataButton;
    ImageLoader loader;
    private StoreDataLoader cardService;
    ConfirmDialog messageHelper;

    CardSectionAdapter adapter;
    EntityArrayAdapter arrayAdapter;
    
    /**
     * MemberCardItem wrappers in list order, copied into cardArray each time an adapter is built.
     */
    ArrayList cardItems = new ArrayList();
    MemberCardItem[] cardArray = null;

    private MyCardRefreshReceiver refreshReceiver;

    /**
     * 隐藏列表，显示异常提示文本，并按需显示无数据按钮
     */
    static void showException(MyCardFragment fragment, String message, boolean showButton) {
        // Reads view fields that are assigned in onCreateView, so it can only be called after the
        // view exists.
        fragment.listView.setVisibility(View.GONE);
        fragment.exceptionLayout.setVisibility(View.VISIBLE);
        fragment.exceptionText.setText(message);
        if (showButton) {
            fragment.noDataButton.setVisibility(View.VISIBLE);
        } else {
            fragment.noDataButton.setVisibility(View.GONE);
        }
    }

    public void scrollToTop() {
        listView.setSelection(0);
    }

    /**
     * 图像加载完成后，只刷新列表中可见条目的图像。
     */
    @Override
    public void onSuccess(ImageRequest request) {
        // The request URL is split on commas as a key: part 0 is a tag and part 1 is the item's
        // list index. For the key "mycard_logo,7", with first visible position 5, one header view
        // and a last visible position of at least 8, index 7 passes the range check and j = 7 - 5
        // + 1 = 3, so the fourth visible child gets the bitmap.
        String key = request.getUrl();
        if (!TextUtils.isEmpty(key)) {
            String[] ss = key.split(",");
            int i = Integer.valueOf(ss[1]); // 当前条目的图片在列表中索引值
            if (i >= listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()
                    && i <= listView.getLastVisiblePosition() - listView.getHeaderViewsCount()) {
                // 当前条目的图片在列表中索引值如果在 位置列表中显示的第一条item的position值和最后一条item的position 因为添加了headerview需减去headerview的数量
                int j = i - listView.getFirstVisiblePosition()+ listView.getHeaderViewsCount();
                // 取第j项,然后刷新
                View view = listView.getChildAt(j);
                // Only the logo tag is handled, and a null bitmap leaves the row's current image
                // in place.
                if ("mycard_logo".equals(ss[0])) {
                    Bitmap bitmap = request.getBitmap();
                    if (bitmap != null) {
                        ImageView ivItemRes = (ImageView) view.findViewById(R.id.img_card_icon);
                        ivItemRes.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ImageRequest request) {
    }

    /** 从网络或者本地加载数据 */
    @Override
    public void onRefresh() {
        if (SystemUtil.isNetworkAvailable()) {
            // params[0] carries the session GUID; the other two entries stay null.
            String[] params = new String[3];
            params[0] = UserSession.getGuid();

            cardService.loadCards(new MyCardFragmentCallback(this), params);
        } else {
            // When offline, the user is told there is no connection, and the default data still
            // goes through the same callback type as a network load.
            messageHelper.showMessage(getString(R.string.comm_no_internet));
            // 没有网络时加载本地默认数据
            cardService.loadDefault(new MyCardFragmentCallback(this));
        }
    }

    /**
     * 创建 Fragment 时初始化对象并注册广播接收器。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHelper = new ConfirmDialog(getActivity());
        merchants = new ArrayList();
        cardService = new StoreDataLoader();
        // The loader reports finished requests to this fragment through onSuccess and onFailure.
        loader = new ImageLoader(this, 3);
        refreshReceiver = new MyCardRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CardIndexNewActivity.newMemberMyCardAction);
        // Registered on the host activity. It is paired with the unregister call in onDestroy.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * 创建各个控件，并开始下拉刷新加载数据。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_card_new, container, false);

        listView = (PinnedHeaderListView) view.findViewById(R.id.search_member_card_list);
        pullDownView = (PullDownListView) view.findViewById(R.id.card_pull_down_view);
        exceptionLayout = (LinearLayout) view.findViewById(R.id.lay_exception);
        exceptionText = (TextView) view.findViewById(R.id.txt_exception);
        noDataButton = (Button) view.findViewById(R.id.btn_nodata);
        
        // 把 ArrayList 转成 MemberCardItem[] 数组后交给 adapter
        cardArray = new MemberCardItem[cardItems.size()];
        cardItems.toArray(cardArray);
        // When the fragment is first created cardItems is empty, so the list starts from an empty
        // array until the refresh callback installs new adapters.
        arrayAdapter = new EntityArrayAdapter(getActivity(), 0, cardArray);
        
        adapter = new CardSectionAdapter(getActivity(), inflater, arrayAdapter, loader);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
        // The refresh callback is set before startRefreshDirectly, so that this fragment is the
        // registered callback when the refresh begins.
        pullDownView.setRefreshCallback(this);
        pullDownView.hideDivider();
        pullDownView.startRefreshDirectly();
        noDataButton.setOnClickListener(new MyCardNoDataClickListener(this));

        return view;
    }
        

    /**
     * Fragment销毁，关闭一些资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The image loader and any pending card requests are released along with the view, while
        // the receiver stays registered until onDestroy.
        loader.release();
        cardService.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
