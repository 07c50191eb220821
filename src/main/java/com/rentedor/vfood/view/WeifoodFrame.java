/*
 * Abstract frame with a title bar, a user info header, follow buttons and four labelled radio tabs
 * above a body area. onCreate binds the views, creates two image loaders and a DataService, labels
 * the tabs and attaches TabChangeListener. It then calls initData and setupViews, in that order,
 * for subclasses to fill in. A finished image request posts a message to FrameHandler. onDestroy
 * recycles bitmaps, releases the loaders, cancels data requests and removes child activities
 * before calling the onRelease hook.
 */
package com.rentedor.vfood.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.DataService;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.widget.MyRadioButton;

public abstract class WeifoodFrame extends ActivityGroup implements
        LoadCallback {
    /**
     * Decoded in onCreate and recycled in onDestroy.
     */
    protected Bitmap defaultPic;
    protected DataService dataHelper;
    protected SettingsEntity weifood;
    protected SettingsEntity weifoodTemp;
    protected RelativeLayout titleBar;
    protected RadioGroup tabGroup;
    protected LinearLayout bodyView, userInfoLayout;
    protected TextView titleText, nameText, locationText;

    protected ImageView userPicView, genderView, couponLineView;
    protected ImageLoader sharedLoader, userLoader;
    protected Intent sharedIntent, footprintIntent, galleryIntent, likeIntent;
    /**
     * Created at field initialisation and attached to tabGroup in onCreate.
     */
    protected RadioGroup.OnCheckedChangeListener checkedListener = new TabChangeListener(this);
    protected int tabIndex, currentTab;
    protected MyRadioButton sharedTab, footprintTab, galleryTab, likeTab;

    protected View contentView = null;
    /**
     * Set in onCreate from the display metrics; adjustLayoutHeight relies on it.
     */
    protected float screenHeight = 0f;
    
    protected ImageButton leftButton;
    protected ImageButton rightButton;
    protected ImageButton followButton;
    protected LinearLayout attentionLayout;
    protected Button attentionButton;
    protected Button cancelAttentionButton;

    /**
     * Sizes bodyView to fill the screen below the status bar, title bar and tabs. View heights
     * read 0 before layout, so call this after measurement. Example: a 1280 screen with a 50
     * status bar, 96 title bar and 80 tabs gives 1054.
     */
    protected final void adjustLayoutHeight(LinearLayout bodyView) {
        ViewGroup.LayoutParams ls = bodyView.getLayoutParams();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        ls.height = (int) (screenHeight - statusBarHeight - titleBar.getHeight()
                - tabGroup.getHeight());
        bodyView.setLayoutParams(ls);
    }

    @Override
    public final void onSuccess(ImageRequest imgRequest) {
        // Only message 2 is posted here; FrameHandler decides what runs.
        handler.sendEmptyMessage(2);
    }

    /**
     * Empty hook for subclasses; the base class does nothing here.
     */
    protected void onWeifoodLoaded(SettingsEntity weifood2) {
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onExtraSetup() {
    }

    /**
     * Created during field initialisation, together with the activity.
     */
    Handler handler = new FrameHandler(this);

    @Override
    public final void onFailure(ImageRequest imgRequest) {

    }

    protected TextView weiboText;
    protected TextView likedCountText;
    protected LinearLayout likedCountLayout;

    /**
     * Empty hook that onDestroy calls last, after the base cleanup.
     */
    protected void onRelease() {
    }

    /**
     * Forces each of the four tabs to redraw.
     */
    protected final void refreshTabs() {
        sharedTab.invalidate();
        footprintTab.invalidate();
        galleryTab.invalidate();
        likeTab.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weifood_frame);

        weifood = new SettingsEntity();
        attentionLayout = (LinearLayout) this.findViewById(R.id.lay_attention);
        attentionButton = (Button) this.findViewById(R.id.attention);
        cancelAttentionButton = (Button) this.findViewById(R.id.cancel_attention);
        leftButton = (ImageButton) this.findViewById(R.id.comm_btn_left);
        rightButton = (ImageButton) this.findViewById(R.id.comm_btn_right);
        followButton = (ImageButton) this.findViewById(R.id.btn_follow);
        tabGroup = (RadioGroup) this.findViewById(R.id.weifood_radioGroup);
        bodyView = (LinearLayout) this.findViewById(R.id.myweifood_bodyView);
        titleText = (TextView) this.findViewById(R.id.comm_txt_title);
        nameText = (TextView) this.findViewById(R.id.name);
        locationText = (TextView) this.findViewById(R.id.location);
        titleBar = (RelativeLayout) this.findViewById(R.id.title);
        this.userInfoLayout = (LinearLayout) this
                .findViewById(R.id.lay_user_info);
        userPicView = (ImageView) this.findViewById(R.id.img_weifood_user_pic);
        genderView = (ImageView) this.findViewById(R.id.gender);
        couponLineView = (ImageView) this
                .findViewById(R.id.weifood_coupon_line);

        // sharedLoader reports to this frame, while userLoader reports to a separate
        // ImageLoadCallback; onDestroy releases both.
        this.sharedLoader = new ImageLoader(this, 1);
        userLoader = new ImageLoader(new ImageLoadCallback(this), 1);
        defaultPic = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_pic);

        // Full screen height in pixels, read by adjustLayoutHeight.
        screenHeight = getResources().getDisplayMetrics().heightPixels; // 屏幕高度

        sharedTab = (MyRadioButton) this.findViewById(R.id.weifood_shared);
        sharedTab.setText("分享");
        footprintTab = (MyRadioButton) this
                .findViewById(R.id.weifood_footprint);
        footprintTab.setText("足迹");
        galleryTab = (MyRadioButton) this.findViewById(R.id.weifood_gallery);
        galleryTab.setText("相册");

        likeTab = (MyRadioButton) this.findViewById(R.id.weifood_like);
        likeTab.setText("喜欢");

        dataHelper = new DataService();
        this.tabGroup.setOnCheckedChangeListener(this.checkedListener);
        this.likedCountLayout = (LinearLayout) this
                .findViewById(R.id.lay_liked_count);
        this.likedCountText = (TextView) this
                .findViewById(R.id.txt_liked_count);
        this.weiboText = (TextView) this.findViewById(R.id.txt_his_weibo);
        // initData runs before setupViews, so the view setup can use state that initData prepared.
        this.initData(savedInstanceState);
        this.setupViews();
    }

    protected abstract void setupViews();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.defaultPic != null)
            this.defaultPic.recycle();
        // Each tab's bitmap is recycled only if it is present and not already recycled.
        if (sharedTab.getBitmap() != null
                && !sharedTab.getBitmap().isRecycled())
            sharedTab.getBitmap().recycle();
        if (footprintTab.getBitmap() != null
                && !footprintTab.getBitmap().isRecycled())
            footprintTab.getBitmap().recycle();
        if (galleryTab.getBitmap() != null
                && !galleryTab.getBitmap().isRecycled())
            galleryTab.getBitmap().recycle();
        if (likeTab.getBitmap() != null
                && !likeTab.getBitmap().isRecycled())
            likeTab.getBitmap().recycle();

        this.sharedLoader.release();
        this.userLoader.release();
        // Pending DataService requests are cancelled along with the loaders.
        this.dataHelper.cancelAll();
        // Child activities started in this group are removed.
        if (this.getLocalActivityManager() != null)
            this.getLocalActivityManager().removeAllActivities();
        this.onRelease();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // The back key always finishes this frame with the push-right transition and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, msg);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
