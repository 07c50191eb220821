/*
 * Shows ad pictures in one page view that is reused for every ad: showFirstPage and the scroll
 * task both ask BannerAdapter to refill pageView for a position, so only the first show adds it as
 * a child. Load answers come through BannerImageListener into updateLoadState, which waits until
 * every ad URL has an entry in loadStates. showBanners must come before any answer, because
 * updateLoadState walks ads. All timing runs on a Handler bound to the thread that created the
 * view.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页关注列表顶部的广告条。
 * <p>
 * showBanners loads the picture of every ad (field 3 is its URL and cache key). Once each picture
 * has arrived or failed and at least one arrived, one ad page shows (BannerAdapter's row); with
 * more than one ad it moves on to the next every four seconds, wrapping around. A finger on the
 * picture holds it (BannerTouchListener), a tap opens the ad (BannerItemClickListener), the close
 * button hides the banner (BannerClickListener → handleClick, then the outside listener). Until
 * shown the view has no height.
 */
public final class BannerView extends FrameLayout {

    /** 自动切换间隔 */
    private static final long SCROLL_INTERVAL = 4000L;

    final LayoutInflater inflater;
    final ImageLoader imageCache;
    /**
     * The ads last given to showBanners; updateLoadState requires an answer for the URL of every
     * one of them.
     */
    List<MapEntity> ads;
    /** pictures loaded for the current ads */
    final ArrayList<Bitmap> loadedBitmaps = new ArrayList<Bitmap>();
    BannerActionListener actionListener;

    /** URL → whether its picture loaded, for the pictures that have answered */
    private final HashMap<String, Boolean> loadStates = new HashMap<String, Boolean>();
    private final BannerAdapter adapter;
    private final ImageView closeButton;
    private final BannerTouchListener touchListener;
    /**
     * Created with the no-argument constructor, so scrollTask always runs on the thread that built
     * the banner.
     */
    private final Handler handler = new Handler();
    /**
     * Null until the first show; every later show or step refills this same view instead of adding
     * another.
     */
    private View pageView;
    /** adapter position of the page shown; the adapter wraps it around the ads */
    private int position;
    /**
     * Set only when more than one ad is shown; cleared by handleClick.
     */
    private boolean autoScroll;
    /** false while a finger is on the picture */
    private boolean canScroll = true;

    /**
     * Reposts itself every interval even while a finger holds the picture, so a hold only skips
     * steps; only stopAutoScroll ends the loop.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (canScroll) {
                // position is never reset here and only grows; the adapter maps it onto an ad.
                position++;
                // The returned view is ignored because the page is refilled in place.
                adapter.getView(position, pageView, BannerView.this);
                pageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
            }
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        imageCache = new ImageLoader(new BannerImageListener(this), 2);
        adapter = new BannerAdapter(this);
        touchListener = new BannerTouchListener(this);

        closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(new BannerClickListener(this));
        // Hidden until a page shows, so the banner offers nothing to tap before its pictures have
        // loaded.
        closeButton.setVisibility(View.GONE);
        addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Told after the banner has been closed by its close button.
     */
    public final void setBannerListener(BannerActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Starts loading the pictures of these ads; the banner shows when they have all answered.
     */
    public final void showBanners(List<MapEntity> items) {
        ads = items;
        // Answers for earlier ads are forgotten, so only the URLs of this list decide when the
        // banner shows.
        loadStates.clear();
        loadedBitmaps.clear();
        // Every picture is requested at the screen width in pixels.
        int size = getResources().getDisplayMetrics().widthPixels;
        // An empty list submits nothing, so no answer ever arrives and the banner stays hidden.
        for (MapEntity ad : items) {
            String url = ad.getString(3);
            imageCache.submit(new ImageRequest(url, url, size));
        }
    }

    /**
     * BannerTouchListener: false while a finger is down on the picture, so the banner holds still,
     * true again when it lifts.
     */
    static void setPaused(BannerView banner, boolean canScroll) {
        banner.canScroll = canScroll;
    }

    /**
     * BannerImageListener: the picture of url has loaded (true) or failed (false).
     */
    static void updateLoadState(BannerView banner, String url, boolean loaded) {
        // Ads with the same URL share one entry, so a single answer counts for all of them.
        banner.loadStates.put(url, Boolean.valueOf(loaded));
        // Returns while any ad is still without an answer; only the answer that completes the set
        // goes on.
        for (MapEntity ad : banner.ads) {
            if (!banner.loadStates.containsKey(ad.getString(3))) {
                return;
            }
        }
        // If every picture failed, nothing is shown and the banner stays hidden.
        if (!banner.loadedBitmaps.isEmpty()) {
            banner.showFirstPage();
        }
    }

    private void showFirstPage() {
        // Each completed set of answers starts again from the first ad, including after a new
        // showBanners.
        position = 0;
        View page = adapter.getView(position, pageView, this);
        // Only the first page view is added and given the touch listener; later shows reuse it as
        // it is.
        if (pageView == null) {
            pageView = page;
            ((BannerViewHolder) page.getTag()).image.setOnTouchListener(touchListener);
            // Index 0 puts the page below the close button added in the constructor, so the button
            // is drawn on top of it.
            addView(page, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pageView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        // A single ad gets no timer, since each step would only redraw the same ad.
        autoScroll = ads.size() > 1;
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /**
     * Reports whether showFirstPage turned scrolling on; the flag stays true after stopAutoScroll,
     * so a caller can tell whether to call startAutoScroll again.
     */
    public final boolean isAutoScrollEnabled() {
        return autoScroll;
    }

    public final void startAutoScroll() {
        // Any pending step is removed first, so repeated calls never run two loops at once.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    public final void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * The close button: stops and hides the banner.
     */
    final void handleClick() {
        // Clearing the flag makes isAutoScrollEnabled false, so a caller checking it does not
        // restart a closed banner.
        autoScroll = false;
        stopAutoScroll();
        // pageView is still null when the banner is closed or dismissed before any page has shown.
        if (pageView != null) {
            pageView.setVisibility(View.GONE);
        }
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Hides the banner for good and stops its picture loading.
     */
    public final void dismiss() {
        handleClick();
        // Unlike handleClick, this also releases the image loader.
        imageCache.release();
    }
}
