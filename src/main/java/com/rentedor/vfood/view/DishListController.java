/*
 * Drives a pull-to-refresh comment list. initialize builds the adapter, footer and image loaders;
 * after that, pull-downs (onRefresh), scrolling (onScroll, onScrollStateChanged) and footer taps
 * ask the DishDataSource for pages. Results come back through the callback classes, which write
 * straight into the package-visible fields items, currentPage, totalPages, loadState, loading and
 * cursor and then notify the adapter. Like, dislike, share and single-item refresh go through
 * CommentService with callbacks keyed by list position. The pullDownList and listView fields must
 * be assigned before initialize, and release, which may cache up to ten items and frees bitmaps
 * and loaders, must come after it.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.CommentService;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.HomeFollowData;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;

/**
 * Takes four listener roles so that one object can be handed to the list, the pull-down view, the
 * image loaders and the adapter.
 */
final class DishListController implements OnScrollListener, LoadCallback, StoreActionCallback, OnPullDownListener
{
    HomeListAdapter adapter;

    /**
     * True while a page request is in flight; onScroll checks it to avoid starting a second load,
     * and the callbacks clear it.
     */
    boolean          loading     = false;

    int              totalPages  = 0;

    /**
     * Pages already loaded; the next request asks for currentPage + 1, and RefreshCallback resets
     * it to 1.
     */
    int              currentPage = 0;

    /**
     * Starts at 1, becomes 2 when a network page arrives and 3 after a cache load; auto-paging,
     * caching in release and retryLoad all branch on these values.
     */
    int              loadState;

    ArrayList        items;

    private int      listType;

    /**
     * Cursor from the data source or cache, also given to the pull-down view as its update time.
     */
    String           cursor;

    View             footerView;

    View             progressBar;

    TextView         promptText;

    ListView         listView;

    PullDownListView pullDownList;

    CommentService   api;

    CacheLoadTask    loadTask;

    DishDataSource   dataSource;

    private Bitmap   dividerShadow;

    private Bitmap   defaultHorizontalImage;

    private Bitmap   defaultVerticalImage;

    private Bitmap   defaultImage;

    private ImageLoader    imageLoaderFirst;

    private ImageLoader    imageLoaderSecond;

    public DishListController(int listType, DishDataSource dataSource)
    {
        this.listType = listType;
        items         = new ArrayList();
        loadState     = 1;
        api           = new CommentService();
        this.dataSource = dataSource;
    }

    /**
     * With currentPage 1 and totalPages 3 this is true; both are 0 before any load, so it is false
     * and no footer is added.
     */
    private boolean hasMorePages()
    {
        return currentPage < totalPages;
    }

    final void release()
    {
        // Only network-loaded lists (loadState 2) are cached, at most ten items. When no user is
        // logged in, the liked flag is cleared on these same objects, which are still in items.
        if ((items.size() > 0) && (loadState == 2))
        {
            PagedList pagedList = new PagedList();
            int       n;

            if (items.size() > 10) {
                n = 10;
            } else {
                n = items.size();
            }

            pagedList.setTotalCount(n);

            boolean isUserLogined = UserSession.isUserLogined();

            for (int i = 0; i < n; i++)
            {
                CommentEntity comment = (CommentEntity) items.get(i);

                if (!isUserLogined) {
                    comment.setLiked(false);
                }

                pagedList.getList().add(comment);
            }

            HomeFollowData data = new HomeFollowData(cursor, pagedList);
            dataSource.saveCache(data);
        }

        loading = false;

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        // Needs initialize to have run, since the loaders and footer are created there. The
        // bitmaps are null-checked because decoding may have stopped at an OutOfMemoryError.
        imageLoaderFirst.release();
        imageLoaderSecond.release();

        footerView.setVisibility(View.GONE);

        if (dividerShadow != null)
            dividerShadow        .recycle();

        if (defaultHorizontalImage != null)
            defaultHorizontalImage.recycle();

        if (defaultVerticalImage != null)
            defaultVerticalImage.recycle();

        if (defaultImage != null)
            defaultImage         .recycle();
    }

    @Override
    public final void favoriteStore(int position, String commentId) {
        api.likeComment(position, UserSession.getGuid(), commentId, new LikeCallback2(this, position));
    }

    final void initialize(final Activity activity)
    {
        // The OutOfMemoryError is caught so the screen still opens; any bitmap not decoded by then
        // stays null and is passed to the adapter as null.
        try
        {
            dividerShadow = BitmapFactory.decodeResource(activity.getResources(), R.drawable.home_list_divider_shadow);
            defaultImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_img_75_75);
            defaultVerticalImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.home_def_img_vertical);
            defaultHorizontalImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.home_def_img_horizontal);
        } catch (OutOfMemoryError localOutOfMemoryError) {
            localOutOfMemoryError.printStackTrace();
        }

        pullDownList .hideDivider();

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Row width is the screen width minus 20dp: on a 1080px screen at density 3 that is 1080 -
        // 60 = 1020px.
        adapter =
        new HomeListAdapter(
        listType,
        activity,
        items,
        displayMetrics.widthPixels - (int)(20.0F * displayMetrics.density),
        dividerShadow,
        defaultVerticalImage,
        defaultHorizontalImage,
        defaultImage,
        this);

        imageLoaderFirst  = new ImageLoader(this, 2);
        imageLoaderSecond = new ImageLoader(this, 2);
        adapter.setImageLoaders(imageLoaderFirst, imageLoaderSecond);

        footerView = activity.getLayoutInflater().inflate(R.layout.footer_more_data, null);
        footerView.setOnClickListener(new FooterClickListener(this));

        progressBar = footerView.findViewById(R.id.progressbar);
        promptText  = (TextView) footerView.findViewById(R.id.tv_prompt);
        progressBar.setVisibility(View.GONE);
        listView   .setOnScrollListener(this);
        pullDownList.setRefreshCallback(this);

        // A cursor already held is shown as the last update time.
        if (!TextUtils.isEmpty(cursor)) {
            pullDownList.setUpdateTime(cursor);
        }

        // The footer is added only when more pages exist and none is attached yet, so it never
        // appears twice.
        if (hasMorePages() && (listView.getFooterViewsCount() == 0))
            listView.addFooterView(footerView, null, false);
    }

    @Override
    public final void onSuccess(ImageRequest imageRequest)
    {
        // The URL string holds a tag and a list position separated by a comma. The tag big targets
        // the large image; any other tag targets the user icon.
        String[] imgUrlInfo = imageRequest.getUrl().split(",");

        int       listPos = Integer.valueOf(imgUrlInfo[1]).intValue();

        // only update rows that are currently on screen
        if ((listPos >= listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()) && (listPos <= listView.getLastVisiblePosition() - listView.getHeaderViewsCount()))
        {
            // Converts the data position to a child index: listPos 5, with the first visible
            // position at 3 and one header, gives child 3.
            int       childIndex = listPos - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();

            View      itemView = listView.getChildAt(childIndex);

            if ("big".equals(imgUrlInfo[0]))
            {
                ((ImageView) itemView.findViewById(R.id.img_big_src)).setImageBitmap(
                    imageRequest.getBitmap());

                itemView.findViewById(R.id.img_loading).setVisibility(View.INVISIBLE);
            }
            else
            {
                Bitmap bm = imageRequest.getBitmap();

                ((ImageView) itemView.findViewById(R.id.img_user_icon)).setBackgroundDrawable(
                    new BitmapDrawable(bm));
            }
        }
    }

    /**
     * Called after both successful and failed loads. It always completes the pull-down, and shows
     * emptyMessage only when the list has no items.
     */
    final void onLoadFailed(String cursor, String emptyMessage)
    {
        pullDownList.completeRefresh(cursor);

        if (items.size() == 0)
            dataSource.showMessage(emptyMessage);
    }

    final void attachAdapter()
    {
        listView.setAdapter(adapter);
    }

    @Override
    public final void unfavoriteStore(int position, String commentId) {
        api.dislikeComment(position, UserSession.getGuid(), commentId, new DislikeCallback(this, position));
    }

    @Override
    public final void onFailure(ImageRequest imageRequest)
    {
        String[] imgUrlInfo = imageRequest.getUrl().split(",");

        // Only large-image failures are handled, by hiding the visible row's loading label; icon
        // failures are ignored.
        if ("big".equals(imgUrlInfo[0]))
        {
            int       listPos = Integer.valueOf(imgUrlInfo[1]).intValue();

            // only update rows that are currently on screen
            if ((listPos >= listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()) && (listPos <= listView.getLastVisiblePosition() - listView.getHeaderViewsCount()))
            {
                int       childIndex = listPos - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();

                View      itemView = listView.getChildAt(childIndex);

                ((TextView) itemView.findViewById(R.id.img_loading)).setVisibility(View.INVISIBLE);
            }
        }
    }

    final void retryLoad()
    {
        // Acts only on an empty list. Before any load (loadState 1) it starts a refresh; otherwise
        // it shows the category text as the message.
        if (items.size() == 0)
        {
            if (loadState == 1) {
                pullDownList.startRefreshDirectly();
            } else {
                dataSource.showMessage(dataSource.getCategory());
            }
        }
    }

    @Override
    public final void shareStore(int position, String commentId) {
        api.forwardComment(position, UserSession.getGuid(), commentId, new ShareCallback2(this, position));
    }

    @Override
    public final void onRefresh()
    {
        Logger.d("onRefresh");
        dataSource.refreshData(new RefreshCallback(this));
    }

    final void finishRefresh() {
        pullDownList.startRefreshDirectly();
    }

    final void refreshItem()
    {
        int       selectedIndex = adapter.getSelectedIndex();

        // Nothing happens when the adapter returns -1. An index outside the list is dropped, but
        // the selection is still reset.
        if (selectedIndex != -1)
        {
            if ((selectedIndex >= 0) && (selectedIndex < items.size()))
            {
                String cid = ((CommentEntity) items.get(selectedIndex)).getCommentId();
                api.getCommentInfo(selectedIndex, new ItemUpdateCallback(this, (byte) 0), UserSession.getGuid(), cid);
            }

            adapter.resetSelectedIndex();
        }
    }

    public final void resetPage() {
        currentPage = 0;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (hasMorePages())
        {
            int lastVisiblePos = view.getLastVisiblePosition() - listView.getHeaderViewsCount();

            // Auto-paging fires when the last visible data row reaches the last item, the list
            // came from the network (loadState 2), and no load is running.
            if ((lastVisiblePos >= items.size() - 1) && (loadState == 2) && (!loading))
            {
                // After the footer is added, the adapter is set again and the first visible item
                // is re-selected so the list stays in place.
                if (listView.getFooterViewsCount() == 0)
                {
                    listView.addFooterView(footerView, null, false);
                    listView.setAdapter   (adapter);
                    listView.setSelection (firstVisibleItem);
                }

                if (SystemUtil.isNetworkAvailable())
                {
                    Logger.d("分页加载");
                    loading = true;
                    promptText.setText("数据加载中...");
                    progressBar.setVisibility(View.VISIBLE);

                    // The first item's comment id is sent as lastCommentId; FooterClickListener
                    // does the same.
                    CommentEntity comment    = ((CommentEntity)items.get(0));
                    String        lastCommentId = comment.getCommentId();
                    dataSource.fetchPage(currentPage + 1, lastCommentId, new LoadMoreCallback(this, false));
                }
                else
                {
                    promptText.setText("网络已断开");
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
        else if (listView.getFooterViewsCount() > 0)
        {
            // Once every page is loaded, the footer is removed and the adapter refreshed.
            listView.removeFooterView(footerView);
            adapter .notifyDataSetChanged  ();
        }

        // Every scroll event is forwarded to the data source, whatever happened above.
        dataSource.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int state)
    {
        boolean isScrolling = false;

        switch (state)
        {
        // Touch scrolling falls through to the fling case, and both fall through to the idle case,
        // so one block applies the resulting flag.
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            {
                int sdkVersion = Build.VERSION.SDK_INT;
            }
            // falls through
        case OnScrollListener.SCROLL_STATE_FLING:
            isScrolling = true;

            // Near the top (first visible row 2 or less) with scroll direction 2, or within three
            // rows of the end with direction 1, the list is treated as not scrolling.
            if ((this.listView.getFirstVisiblePosition() <= 2) && (pullDownList.getScrollDirection() == 2))
                isScrolling = false;

            if ((this.listView.getLastVisiblePosition() >= this.listView.getHeaderViewsCount() + items.size() - 3) && (pullDownList.getScrollDirection() == 1)) {
                isScrolling = false;
            }
            // falls through
        case OnScrollListener.SCROLL_STATE_IDLE:
            // Work is done only when the flag changes: both loader queues are cleared, and when
            // scrolling stops the adapter is notified so the visible rows are rebuilt.
            if (adapter.isScrolling() != isScrolling)
            {
                adapter.setScrolling(isScrolling);
                imageLoaderFirst .clearQueue();
                imageLoaderSecond.clearQueue();

                if (!isScrolling) {
                    adapter.notifyDataSetChanged();
                }
            }

            // Only these three states reach the data source; any other state is dropped by the
            // default branch.
            dataSource.onScrollStateChanged(listView, state);
            break;
        default:
            break;
        }
    }
}
