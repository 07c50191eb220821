/*
 * Shows the details of one coupon. onCreate takes the identifying fields from saved state or
 * intent extras, adapts the layout to the coupon type, and, when the network is available, starts
 * two couponService requests whose callbacks receive this activity. onClick routes user actions to
 * login, sharing, participating, merchant, phone and store screens. The static helpers take the
 * activity as an argument to toggle its loading indicators, show dialogs or open follow-up
 * screens. The login and download screens report back through onActivityResult under the two
 * request codes, and onSaveInstanceState writes the same keys onCreate reads back.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.tracker.EventTracker;
import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.CouponBridge;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends Activity implements View.OnClickListener, LoadCallback {

    /**
     * Request code for the login screen opened from the participate button; onActivityResult
     * retries participate() when it returns RESULT_OK.
     */
    private static final int REQUEST_PARTICIPATE = 132;

    /**
     * Request code for CouponsDownloadActivity; a RESULT_OK under this code makes onActivityResult
     * update the participate button and the joined count from the returned "userJoinNum" extra.
     */
    private static final int REQUEST_DOWNLOAD = 133;

    /**
     * Restored from saved state or intent extras under the key "couponId", and sent with the
     * detail, store-list and participate requests.
     */
    String couponId;

    /**
     * Compared with the session's weibo id in participate() to block joining one's own type "2"
     * activity; the merchant-info click ignores it when empty.
     */
    String brandId;

    /**
     * "1" selects the download-style texts and hides the activity rules; "2" keeps the lucky-time
     * row, enables the self-participation check and lets a finished download disable the
     * participate button; any other value is treated as join-style.
     */
    String couponType;

    private String couponName;

    /**
     * Replaced by the "userJoinNum" string when the download screen returns RESULT_OK, and saved
     * across recreation.
     */
    String totalJoined;

    /**
     * Stored under the key "coupon_code" in both extras and saved state; when it is empty, the
     * coupon-code row is hidden.
     */
    private String couponCode;
    
    private String myCouponState;
    
    /**
     * Defaults to false when the key is absent; when true, the second bottom bar is shown with
     * myCouponState as its text.
     */
    boolean fromMyCoupon;

    /**
     * Created in onCreate, and its pending requests are cancelled in onDestroy.
     */
    CouponBridge couponService;

    ImageLoader imageLoader;

    /**
     * Starts as an empty list in onCreate.
     */
    List<MapEntity> merchants;

    /**
     * Placeholder shown until the real image loads; it stays null when decoding runs out of
     * memory, which is why every use is null-checked, and onSuccess recycles it once the loaded
     * bitmap replaces it.
     */
    private Bitmap defaultBitmap;
    
    ImageView couponImage;
    private ProgressBar shareProgress, participateProgress;
    TextView totalJoinView; 
    // 活动时间、活动规则、使用范围等
    TextView activityTimeView, activityRulesView, useScopeView, couponContentView, couponReadmeView, totalJoinPromptView, luckyTimeView;
    private TextView couponNameView, couponCodeView, myCouponStatusView;
    TextView validityView,phoneView;
    Button participateButton;
    private Button backButton, shareButton, moreStoreButton;
    
    LinearLayoutForListView merchantList;
    CouponStoreAdapter merchantListAdapter;
    
    /** 商家详情和查看门店布局 */
    private LinearLayout merchantInfoLayout, storeUseLayout;
    
    /** 门店列表、底部栏、查看更多门店布局 */
    View storeListLayout, bottomBar, moreStoreLayout;
    private View merchantInfoPanel, couponCodeLayout, bottomBar2, couponInfoLayout;
    String storeIdList;

    String imageUrl;
    
    /**
     * Dialed when the phone row is tapped; dialPhone does nothing while it is null or empty.
     */
    String phoneNumber;

    /** 每日开奖时间（HH:mm） */
    String couponSubtitle;

    /**
     * 关注商家
     */
    static void requestFollowBrand(CouponDetailActivity activity) {
        // The network check comes first, so no loading state is shown when the request cannot be
        // sent.
        if (SystemUtil.isNetworkAvailable()) {
            activity.setParticipateLoading(true);
            // Calls couponService.clearCoupon with the session guid and brandId;
            // CouponFollowCallback receives the activity, so the result can be handled against
            // this screen.
            activity.couponService.clearCoupon(UserSession.getGuid(), activity.brandId, new CouponFollowCallback(activity));
        } else {
            activity.showNetworkError();
        }
    }

    /**
     * 分享优惠活动
     */
    static void requestShare(CouponDetailActivity activity) {
        if (SystemUtil.isNetworkAvailable()) {
            activity.setShareLoading(true);
            // Calls couponService.useCoupon with the session guid and couponId; the spinner set on
            // the previous line stays until hideShareLoading is called.
            activity.couponService.useCoupon(UserSession.getGuid(), activity.couponId, new CouponShareCallback(activity));
            EventTracker.onEvent(activity, "CouponShare");
        } else {
            activity.showNetworkError();
        }
    }

    /**
     * 将剩余秒数格式化为天/时/分/秒的文字，负数返回空串
     */
    static String formatRemainingTime(CouponDetailActivity activity, int seconds) {
        // Only the two largest non-zero units are kept, apart from the day branch, which adds
        // minutes and drops seconds. For example, 90061 gives 1 day, 1 hour and 1 minute; 3725
        // gives 1 hour, 2 minutes and 5 seconds; 0 gives "0" followed by the second suffix.
        StringBuffer buffer = new StringBuffer();
        String text;
        if (seconds < 0) {
            text = "";
        } else {
            if (seconds >= 86400) {
                buffer.append(seconds / 86400).append(activity.getString(R.string.coupon_detail_txt_day));
                int rest = seconds % 86400;
                buffer.append(rest / 3600).append(activity.getString(R.string.coupon_detail_txt_hour));
                buffer.append(rest % 3600 / 60).append(activity.getString(R.string.coupon_detail_txt_minute));
            } else if (seconds >= 3600) {
                buffer.append(seconds / 3600).append(activity.getString(R.string.coupon_detail_txt_hour));
                int rest = seconds % 3600;
                buffer.append(rest / 60).append(activity.getString(R.string.coupon_detail_txt_minute));
                buffer.append(rest % 60).append(activity.getString(R.string.coupon_detail_txt_second));
            } else if (seconds >= 60) {
                buffer.append(seconds / 60).append(activity.getString(R.string.coupon_detail_txt_minute));
                buffer.append(seconds % 60).append(activity.getString(R.string.coupon_detail_txt_second));
            } else {
                buffer.append(seconds).append(activity.getString(R.string.coupon_detail_txt_second));
            }
            text = buffer.toString();
        }
        return text;
    }

    static void hideParticipateLoading(CouponDetailActivity activity) {
        activity.setParticipateLoading(false);
    }

    static void handleResult(CouponDetailActivity activity, FrameworkException result) {
        new ConfirmDialog(activity).handle(result);
    }

    /**
     * 打开商家路线地图
     */
    static void openMapRoute(CouponDetailActivity activity, MapEntity entity) {
        // The entity is cast to Parcelable before putExtra, so MapRouteActivity reads it under
        // "MERCHANT_INFO".
        Intent intent = new Intent(activity, MapRouteActivity.class);
        intent.putExtra("MERCHANT_INFO", (android.os.Parcelable) entity);
        activity.startActivity(intent);
    }

    /**
     * 提示关注商家后再参与
     */
    static void showFollowMerchantDialog(CouponDetailActivity activity) {
        // Following the merchant and then joining is left to FollowAndJoinClickListener, and
        // cancelling to CouponCloseListener; both receive the activity.
        new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_title_image)
                .setTitle(R.string.comm_prompt)
                .setMessage(R.string.coupon_detail_txt_follow_merchant)
                .setPositiveButton(R.string.coupon_detail_txt_follow_and_join, new FollowAndJoinClickListener(activity))
                .setNegativeButton(R.string.comm_cancel, new CouponCloseListener(activity)).create().show();
    }

    /**
     * 打开优惠券下载页
     */
    static void openCouponsDownload(CouponDetailActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("couponType", activity.couponType);
        bundle.putString("couponId", activity.couponId);
        Intent intent = new Intent(activity, CouponsDownloadActivity.class);
        intent.putExtras(bundle);
        // Started for a result under REQUEST_DOWNLOAD so that onActivityResult can refresh the
        // counts afterwards; the slide-up animation applies only to the incoming screen.
        activity.startActivityForResult(intent, REQUEST_DOWNLOAD);
        activity.overridePendingTransition(R.anim.slide_up_in, 0);
    }

    static void callPhone(CouponDetailActivity activity, String phone) {
        activity.dialPhone(phone);
    }

    static void hideShareLoading(CouponDetailActivity activity) {
        activity.setShareLoading(false);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, and before resizeDetailLayout, which looks up
        // layoutDetailImg.
        setContentView(R.layout.coupon_detail);
        
        // Saved state takes precedence over the intent, so a recreated activity keeps the values
        // it saved rather than the original extras.
        if (savedInstanceState != null) {
            couponId = savedInstanceState.getString("couponId");
            brandId = savedInstanceState.getString("brandId");
            couponType = savedInstanceState.getString("couponType");
            couponName = savedInstanceState.getString("couponName");
            totalJoined = savedInstanceState.getString("totalJoined");
            couponCode = savedInstanceState.getString("coupon_code");
            fromMyCoupon = savedInstanceState.getBoolean("fromMyCoupon", false);
            myCouponState = savedInstanceState.getString("myCouponState");
            
        } else {
            // When the activity is started without extras, every field stays null (false for
            // fromMyCoupon); couponCode then hides its row, and the requests go out with a null
            // couponId.
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                couponId = extras.getString("couponId");
                brandId = extras.getString("brandId");
                couponType = extras.getString("couponType");
                couponName = extras.getString("couponName");
                totalJoined = extras.getString("totalJoined");
                couponCode = extras.getString("coupon_code");
                fromMyCoupon = extras.getBoolean("fromMyCoupon", false);
                myCouponState = extras.getString("myCouponState");
            }
        }
        
        couponService = new CouponBridge();
        imageLoader = new ImageLoader(this, 1);
        
        merchants = new ArrayList();
        
        // Decoding the large placeholder may exhaust memory; catching the error keeps the screen
        // usable without it.
        try {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_detail_img);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        merchantList = (LinearLayoutForListView) findViewById(R.id.coupon_detail_merchant_list);
        merchantListAdapter = new CouponStoreAdapter(this);
        merchantList.setAdapter(merchantListAdapter);

        // Gives the image area a 4:3 height-to-width shape before the real image is known;
        // onSuccess resizes it to the bitmap's actual proportions.
        resizeDetailLayout(0.75f);

        storeListLayout = findViewById(R.id.layout_store_list);
        moreStoreLayout = findViewById(R.id.layout_more_store);
        couponCodeLayout = findViewById(R.id.layout_coupon_code);
        shareProgress = (ProgressBar) findViewById(R.id.share_progress);
        participateProgress = (ProgressBar) findViewById(R.id.participate_progress);
        bottomBar = findViewById(R.id.coupon_detail_bottom);
        bottomBar2 = findViewById(R.id.coupon_detail_bottom_2);
        
        myCouponStatusView = (TextView) findViewById(R.id.my_coupon_status);
        totalJoinPromptView = (TextView) findViewById(R.id.total_join_prompt);
        luckyTimeView = (TextView) findViewById(R.id.tv_luckytime);
        
        backButton = (Button) findViewById(R.id.btn_back);
        shareButton = (Button) findViewById(R.id.btn_share);
        couponImage = (ImageView) findViewById(R.id.imgview_coupon_img);

        if (defaultBitmap != null) {
            couponImage.setImageBitmap(defaultBitmap);
        }
        
        participateButton = (Button) findViewById(R.id.btn_participate);
        moreStoreButton = (Button) findViewById(R.id.btn_more_store);
        merchantInfoPanel = findViewById(R.id.layout_merchantinfo);
        couponInfoLayout = findViewById(R.id.layout_coupon_info);
        
        findViewById(R.id.layout_phone).setOnClickListener(this);

        merchantInfoLayout = (LinearLayout) findViewById(R.id.layout_merchant_info);
        storeUseLayout = (LinearLayout) findViewById(R.id.layout_store_use);

        merchantInfoLayout.setOnClickListener(this);
        storeUseLayout.setOnClickListener(this);

        couponNameView = (TextView) findViewById(R.id.tv_coupon_name);
        activityTimeView = (TextView) findViewById(R.id.tv_activity__time);
        activityRulesView = (TextView) findViewById(R.id.tv_activity_rules);
        useScopeView = (TextView) findViewById(R.id.tv_use_scope);
        couponContentView = (TextView) findViewById(R.id.tv_coupon_content);
        couponReadmeView = (TextView) findViewById(R.id.tv_coupon_readme);
        validityView = (TextView) findViewById(R.id.tv_validity);
        
        totalJoinView = (TextView) findViewById(R.id.total_join);

        couponCodeView = (TextView) findViewById(R.id.tv_coupon_code);
        
        phoneView = (TextView) findViewById(R.id.tv_phone);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        participateButton.setOnClickListener(this);
        moreStoreButton.setOnClickListener(this);
        
        // Only the visible state is set here; the bar is otherwise left as the layout defines it.
        if (fromMyCoupon) {
            bottomBar2.setVisibility(View.VISIBLE);
            myCouponStatusView.setText(myCouponState);
        }
        
        // The string comparison puts the literal first, so a null couponType falls through to the
        // join-style branch.
        if ("1".equals(couponType)) {
            // 下载式
            participateButton.setText(getString(R.string.coupon_detail_txt_download));
            totalJoinPromptView.setText(getString(R.string.coupon_detail_txt_total_downed));
            findViewById(R.id.layout_activity_rules).setVisibility(View.GONE);
        } else {
            // 加入式
            participateButton.setText(getString(R.string.coupon_detail_txt_participate));
            totalJoinPromptView.setText(getString(R.string.coupon_detail_txt_total_joined));
        }
        
        // The lucky-time row belongs only to type "2" coupons and is hidden for every other type,
        // including null.
        if (!"2".equals(couponType)) {
            findViewById(R.id.layout_luckytime).setVisibility(View.GONE);
        }

        couponNameView.setText(couponName);
        if (!TextUtils.isEmpty(couponCode)) {
            couponCodeLayout.setVisibility(View.VISIBLE);
            couponCodeView.setText(couponCode);
        } else {
            couponCodeLayout.setVisibility(View.GONE);
        }
        // 加载网络数据
        if (SystemUtil.isNetworkAvailable()) {
            // Loads the coupon details for this user; CouponDetailCallback receives the activity
            // so it can fill the views found above.
            couponService.getCouponList(couponId, UserSession.getGuid(), new CouponDetailCallback(this));
            String city;
            // The coordinate is sent only when both the latitude and the longitude are
            // non-empty, formatted as "longitude,latitude". Otherwise an empty string is sent.
            if (!TextUtils.isEmpty(UserSession.getLatDefault(""))
                    && !TextUtils.isEmpty(UserSession.getLonDefault(""))) {
                UserSession.isDisabled();
                city = UserSession.getLonDefault("")+","+UserSession.getLatDefault("");
            } else {
                city = "";
            }
            // Requests the store list for this coupon, with the coordinate string built above;
            // MerchantLoadCallback receives the activity.
            couponService.pageCoupons(couponId, city, new MerchantLoadCallback(this, (byte) 0));
        } else {
            // Without a network, neither request is made, and the store list and merchant spinner
            // are hidden instead.
            showNetworkError();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending coupon requests are cancelled and the image loader released as the activity goes
        // away, in step with their creation in onCreate.
        couponService.cancelAll();
        imageLoader.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // EventTracker pause and resume calls are paired with the activity lifecycle.
        EventTracker.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys match those read in onCreate, including "coupon_code" for couponCode, so the
        // restored state fills the same fields.
        super.onSaveInstanceState(outState);
        outState.putString("couponId", couponId);
        outState.putString("brandId", brandId);
        outState.putString("couponType", couponType);
        outState.putString("couponName", couponName);
        outState.putString("totalJoined", totalJoined);
        outState.putString("coupon_code", couponCode);
        outState.putString("myCouponState", myCouponState);
        outState.putBoolean("fromMyCoupon", fromMyCoupon);
    }

    /**
     * 重设优惠券详情大图的大小
     * 
     * @param widthHeightRatio 高和宽的比例
     */
    private void resizeDetailLayout(float widthHeightRatio) {
    	// The usable width is the screen width minus 10dp on each side. For example, widthPixels
    	// 1080 at density 3 gives 1080 - 60 = 1020, and a ratio of 0.75 gives a height of 765.
    	DisplayMetrics metric = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int layoutWidth = metric.widthPixels - (int)(metric.density * 10 * 2);
        int layoutHeight = (int) (layoutWidth * widthHeightRatio);

        Logger.d("couponDetail width = " + layoutWidth + " height = " + layoutHeight);

        // The layout params are replaced outright, so the view must sit in a RelativeLayout
        // parent, as these params assume.
        findViewById(R.id.layoutDetailImg).setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));
    }

    /**
     * 参与优惠活动
     */
    void participate() {

        // Participation is allowed unless a type "2" coupon belongs to the logged-in user.
        boolean enableParticipate = true;

        // 不能参与自己发起的活动
        if ("2".equals(couponType)) {
            if (UserSession.getWeiboId().equals(brandId)) {
                enableParticipate = false;
            }
        }

        if (enableParticipate) {
            if (SystemUtil.isNetworkAvailable()) {
                setParticipateLoading(true);
                // Calls countCoupons with the guid and couponId; the participate spinner stays
                // until something calls hideParticipateLoading.
                couponService.countCoupons(UserSession.getGuid(), couponId, new CouponDownloadCallback(this, (byte) 0));
            } else {
                showNetworkError();
            }
        } else {
            ToastUtil.showShort("无法参与自己发起的活动");
        }
    }

    private void dialPhone(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
		// without the user; a null or empty number does nothing.
		if (!TextUtils.isEmpty(phone)) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		}
	}
    
    private void setShareLoading(boolean isLoading) {
        if (isLoading) {
            // INVISIBLE rather than GONE keeps the button's space, so the progress bar takes its
            // place without moving the bottom bar.
            shareButton.setVisibility(View.INVISIBLE);
            shareProgress.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            shareProgress.setVisibility(View.INVISIBLE);
        }
    }
    
    private void setParticipateLoading(boolean isLoading) {
        if (isLoading) {
            participateButton.setVisibility(View.INVISIBLE);
            participateProgress.setVisibility(View.VISIBLE);
        } else {
            participateButton.setVisibility(View.VISIBLE);
            participateProgress.setVisibility(View.INVISIBLE);
        }
    }
    
    final void showNetworkError() {
        ToastUtil.showShort(getString(R.string.comm_no_internet));
        // Also hides the store list and merchant spinner, so no loading indicator stays up when
        // nothing will load.
        storeListLayout.setVisibility(View.GONE);
        findViewById(R.id.layout_merchant_loading).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;
        case R.id.btn_share: // 分享活动
            
            // A logged-out user goes to login without a request code, so sharing does not resume
            // afterwards, unlike participation.
            if (UserSession.isUserLogined()) {
                // Confirming starts sharing through ShareConfirmClickListener; cancelling is
                // handled by CouponDismissListener.
                new AlertDialog.Builder(this).setIcon(R.drawable.dialog_title_image)
                        .setTitle(R.string.comm_prompt).setMessage("通过新浪微博分享")
                        .setPositiveButton("分享", new ShareConfirmClickListener(this))
                        .setNegativeButton(R.string.comm_cancel, new CouponDismissListener(this)).create().show();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.btn_participate: // 参与活动

            if (UserSession.isUserLogined()) {
                participate();
            } else {
                // Started for a result so that a successful login continues straight into
                // participate().
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_PARTICIPATE);
            }
            break;
        case R.id.layout_merchant_info: // 查看商家详情

            // Nothing opens when no brand id is known.
            if (!TextUtils.isEmpty(brandId)) {
                Intent intent = new Intent(this, BrandWeiboActivity.class);
                intent.putExtra(BrandWeiboActivity.brandIdKey, brandId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            break;
        case R.id.layout_phone: // 拨打电话
        	dialPhone(phoneNumber);
        	break;
        // Tapping the store-use row and tapping the more-stores button open the same store list.
        case R.id.layout_store_use:
            openStoreList();
            break;
        case R.id.btn_more_store: // 查看更多门店
            openStoreList();
            break;
        default:
            break;
        }
    }

    void openStoreList() {
        Intent intent = new Intent(this, MoreCouponUseStoreActivity.class);
        // Only the coupon id is passed; MoreCouponUseStoreActivity loads the stores itself.
        intent.putExtra("couponId", couponId);
        startActivity(intent);
    }

    @Override
    public final void onSuccess(ImageRequest imageRequest) {
        // Called when an image request delivered to this LoadCallback succeeds; the loading
        // overlay is hidden first.
        findViewById(R.id.layout_detail_img_loading).setVisibility(View.INVISIBLE);

        if (defaultBitmap != null) {
            // The placeholder is recycled before the ImageView switches to the new bitmap two
            // lines below.
            defaultBitmap.recycle();
        }

        Bitmap bitmap = imageRequest.getBitmap();
        // The area is resized to the bitmap's own proportions. For example, an 800x600 bitmap
        // gives 600/800 = 0.75, so a 1020-pixel-wide area becomes 765 pixels tall.
        resizeDetailLayout(bitmap.getHeight() * 1.0f / bitmap.getWidth());
        couponImage.setImageBitmap(bitmap);
        couponImage.clearAnimation();
        // The new image fades in from 70% to full opacity over one second; clearAnimation stops
        // any earlier fade first.
        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1);
        alpha.setDuration(1000);
        couponImage.startAnimation(alpha);
    }

    @Override
    public final void onFailure(ImageRequest imageRequest) {
        Logger.d("加载优惠券大图失败");
        // On failure, only the overlay is hidden, so the placeholder or the previous image stays
        // visible.
        findViewById(R.id.layout_detail_img_loading).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns from either screen change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PARTICIPATE) {
                // 登录后参与优惠券活动
                participate();
            } else if (requestCode == REQUEST_DOWNLOAD) {
                
                if ("2".equals(couponType)) {
                    // Only type "2" coupons lock the participate button after a successful return
                    // from the download screen.
                    participateButton.setEnabled(false);
                    participateButton.setText(R.string.coupon_detail_btn_have_participated);
                    participateButton.setTextColor(getResources().getColor(R.color.btn_enabled_text_color));
                }
                
                // The prompt is reset for the coupon type, and the count is made visible, showing
                // the number returned by the download screen.
                totalJoinPromptView.setText("1".equals(couponType) ? 
                        R.string.coupon_detail_txt_total_downed : R.string.coupon_detail_txt_total_joined);
                totalJoinView.setVisibility(View.VISIBLE);
                totalJoined = data.getStringExtra("userJoinNum");
                totalJoinView.setText(totalJoined);
            }
        }
    }
}
