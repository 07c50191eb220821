/*
 * Shows one coupon or activity detail page, rebuilt from a PageData restored from the arguments or
 * the saved state. It lays out the image, join counts, store details and rules, and moves the
 * participate button through numbered states with setButtonState. A couponType of "1" gives a
 * download-style page and "2" a lottery page with a daily draw time. Missing detail data and the
 * user's participation status are requested through ReviewBridge. PageData is shared with the host
 * activity, which is handed the current copy through onPageDataReady. The static helpers let the
 * listener and callback classes it builds act on it.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ReviewBridge;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.view.CouponDetailActivityNew.PageData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 优惠活动详情页
 */
public final class CouponDetailFragment extends Fragment implements LoadCallback {
    /**
     * Index of this page, handed back to the host together with pageData in onPageDataReady.
     */
    int position;
    /**
     * Changed in place by setButtonState and onActivityResult and parceled again in
     * onSaveInstanceState, so the page status survives recreation.
     */
    PageData pageData;
    /**
     * Field 2 of the coupon map, read once in onCreate; every later branch compares against this
     * cached value.
     */
    String couponType;
    /**
     * Placeholder image; it stays null if decoding runs out of memory, and it is recycled in
     * onDestroyView.
     */
    Bitmap defaultBitmap;
    /**
     * Only created when initCountdown finds time left, so it may be null at teardown.
     */
    CountdownTimer countDownTimer;
    ImageLoader imageLoader;
    ReviewBridge couponApi;
    /**
     * Width in pixels of the image box; the placeholder box is half this tall, the loaded image
     * keeps its own aspect ratio.
     */
    int imgWidth;

    View layoutDetailImg;
    View layoutDetailImgLoading;
    
    View layoutLoadingProgress;//图片加载进度
    TextView tvPicLoading;//图片消息
    
    View layoutDetailinfoLoading;
    View layoutDetailinfo;
    
    View layoutOneStore;
    View layoutLoc;
    View layoutStorePhone;
    TextView tvAddress;
    TextView tvDistance;
    TextView tvStorePhone;
    View layoutMoreStores;
    TextView tvMoreStores;
    
    ImageView imgviewCouponImg;
    ImageButton imgbtnZoom;
    TextView tvTotalJoin;
    TextView tvTodayJoin;
    TextView tvActivityTime;
    Button btnParticipate;
    ProgressBar participateProgress;
    LinearLayout layoutMemberCondition;
    TextView txtMemberCanParticipate;
    
    View layoutActivityRules;
    TextView tvActivityRules;
    View layoutLuckytime;
    TextView tvLuckytime;
    View layoutUseStore;
    TextView tvUseScope;
    TextView tvCouponContent;
    TextView tvCouponReadme;
    TextView tvValidity;
    
    
    TextView tvPhone;
    View layoutPhone;

    /**
     * Set by initCountdown when no time is left; the participation checks in onCreateView are
     * skipped so the ended button state is kept.
     */
    boolean activityEnded;
    /**
     * The host activity, cast in onCreate; the fragment must be attached to a
     * CouponDetailActivityNew.
     */
    PageDataListener pageDataListener;

    /*
     * 活动是否已结束
     */

    {
        activityEnded = false;
    }

    /**
     * Stores the page index, data and width under "num", "data" and "imgWidth", the same keys
     * onSaveInstanceState writes, so onCreate can read from either bundle.
     */
    public static CouponDetailFragment newInstance(int which, 
                        PageData pageData, int imgWidth) {
        CouponDetailFragment f = new CouponDetailFragment();

        Bundle args = new Bundle();
        args.putInt("num", which);
        args.putParcelable("data", pageData);
        args.putInt("imgWidth", imgWidth);
        
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved bundle is used instead of the arguments, because it holds the
        // pageData with any status changes made while the page was live.
        if (savedInstanceState == null) {
            position = getArguments().getInt("num");
            pageData = getArguments().getParcelable("data");
            imgWidth = getArguments().getInt("imgWidth");
        } else {
            position = savedInstanceState.getInt("num");
            pageData = savedInstanceState.getParcelable("data");
            imgWidth = savedInstanceState.getInt("imgWidth");
        }
        couponType = pageData.coupon.getString(2);
        
        // 加载默认图片
        try {
            // An OutOfMemoryError is only printed; the image view then gets a null placeholder.
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_detail_img);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        
        // Throws ClassCastException if the host is any other activity type.
        pageDataListener = (CouponDetailActivityNew) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        System.out.println("pos = " + position + "   coupnType = " + couponType);
        View view = inflater.inflate(R.layout.coupon_detail_new_item, container, false);
        
        // 未确认图片宽度值前的图片布局和进度样式设置
        layoutDetailImg = view.findViewById(R.id.layoutDetailImg);
        // Until the real image arrives the box is imgWidth by half of it, e.g. 720 px wide gives a
        // 360 px tall placeholder.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, (int) (imgWidth * 0.5F));
        layoutDetailImg.setLayoutParams(params);
        imgviewCouponImg = (ImageView) view.findViewById(R.id.imgview_coupon_img);
        TextView couponNameText = (TextView) view.findViewById(R.id.tv_coupon_name);
        tvTotalJoin = (TextView) view.findViewById(R.id.tv_coupon_total_join);
        tvTodayJoin = (TextView) view.findViewById(R.id.tv_coupon_today_join);
        btnParticipate = (Button) view.findViewById(R.id.btn_participate);
        participateProgress = (ProgressBar) view.findViewById(R.id.participate_progress);
        layoutMemberCondition = (LinearLayout) view.findViewById(R.id.layout_member_participation_condition);
        txtMemberCanParticipate = (TextView) layoutMemberCondition.findViewById(R.id.txt_member_can_participation);
        tvActivityTime = (TextView) view.findViewById(R.id.tv_activity__time);
        layoutLoc = view.findViewById(R.id.layout_loc);
        layoutStorePhone = view.findViewById(R.id.layout_store_phone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        tvStorePhone = (TextView) view.findViewById(R.id.tv_store_phone);
        layoutActivityRules = view.findViewById(R.id.layout_activity_rules);
        tvActivityRules = (TextView) view.findViewById(R.id.tv_activity_rules);
        layoutLuckytime = view.findViewById(R.id.layout_luckytime);
        tvLuckytime = (TextView) view.findViewById(R.id.tv_luckytime);
        layoutUseStore = view.findViewById(R.id.layout_use_store);
        tvUseScope = (TextView) view.findViewById(R.id.tv_use_scope);
        tvCouponContent = (TextView) view.findViewById(R.id.tv_coupon_content);
        tvCouponReadme = (TextView) view.findViewById(R.id.tv_coupon_readme);
        tvValidity = (TextView) view.findViewById(R.id.tv_validity);

        layoutPhone = view.findViewById(R.id.layout_phone);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        
        layoutDetailImgLoading = view.findViewById(R.id.layout_detail_img_loading);
        layoutLoadingProgress = view.findViewById(R.id.layout_loading_progress);
        tvPicLoading = (TextView) view.findViewById(R.id.tv_pic_loading);
        layoutDetailinfoLoading = view.findViewById(R.id.layout_detailinfo_loading);
        layoutDetailinfo = view.findViewById(R.id.layout_detailinfo);
        layoutMoreStores = view.findViewById(R.id.layout_more_stores);
        layoutOneStore = view.findViewById(R.id.layout_one_store);
        tvMoreStores = (TextView) view.findViewById(R.id.tv_more_stores);
        imgbtnZoom = (ImageButton) view.findViewById(R.id.imgbtn_zoom);
        /*
         * 活动和活动详情
         */
        TextView tv_total_join_prompt = (TextView) view.findViewById(R.id.tv_total_join_prompt);
        TextView tv_today_join_prompt = (TextView) view.findViewById(R.id.tv_today_join_prompt);
        View layout_today_join = view.findViewById(R.id.layout_today_join);
        // Download coupons show only a total download count; other types show total and today's
        // participation; a count of "0" is shown as 暂无 in both.
        if ("1".equals(couponType)) {
            layout_today_join.setVisibility(View.GONE);
            tv_total_join_prompt.setText("累计下载：");
        } else {
            tv_total_join_prompt.setText("累计参与：");
            tv_today_join_prompt.setText("今日参与：");
            String count = pageData.coupon.getString(8);
            tvTodayJoin.setText("0".equals(count) ? "暂无" : count);
        }
        
        String count = pageData.coupon.getString(7);
        tvTotalJoin.setText("0".equals(count) ? "暂无" : count);
        imgbtnZoom.setOnClickListener(new CouponRuleClickListener(this));
        layoutMoreStores.setOnClickListener(new UseStoreClickListener(this));
        View layout_merchant_info = view.findViewById(R.id.layout_merchant_info);
        
        layout_merchant_info.setOnClickListener(new PhoneClickListener2(this));
        
        layoutLoc.setOnClickListener(new DetailClickListener(this));
        layoutStorePhone.setOnClickListener(new CopyClickListener(this));
        layoutPhone.setOnClickListener(new ShareClickListener2(this));
        btnParticipate.setOnClickListener(new LoginClickListener(this));
        layoutMemberCondition.setOnClickListener(new JoinMemberClickListener(this));

        // The fragment is passed as the LoadCallback, so onSuccess and onFailure below receive the
        // big image.
        imageLoader = new ImageLoader(CouponDetailFragment.this, 1);

        couponNameText.setText(pageData.coupon.getText(4));
        
        // Must run before the button logic below, since it may set activityEnded and lock the
        // button in state 3.
        initCountdown();
        
        if ("1".equals(couponType)) {
            layoutActivityRules.setVisibility(View.GONE);
        }
        if (!"2".equals(couponType)) {
            layoutLuckytime.setVisibility(View.GONE);   // 只有抽奖页面才有开奖时间
        } else if ("2".equals(couponType)) {
            // Field 12 is parsed as HH:mm:ss and shown as HH:mm, e.g. "20:00:00" becomes "20:00";
            // if parsing fails the raw string is shown.
            String luckyTime = pageData.coupon.getString(12);
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                Date d = format.parse(luckyTime);
                long time = d.getTime();
                luckyTime =  DateUtil.formatDate("HH:mm", new Date(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvLuckytime.setText("每天" + luckyTime + "开奖，系统抽取可能延迟1-10分钟");
        }
        
        imgviewCouponImg.setImageBitmap(defaultBitmap);   // 加载默认图片
        
        // 提交大图加载任务
        ImageRequest request = new ImageRequest(pageData.coupon.getText(6), imgWidth);
        imageLoader.submit(request);
        
        couponApi = new ReviewBridge();
        // With merchant data present the details are bound at once. Otherwise the loading view is
        // shown while listReviews fetches the detail, sending "lon,lat", or an empty string if
        // either coordinate is empty. With no network no request is made and the loading view
        // stays.
        if (pageData.hasMerchant()) {
            bindDetail();
        } else {
            layoutDetailinfo.setVisibility(View.GONE);
            layoutDetailinfoLoading.setVisibility(View.VISIBLE);
            String couponId = pageData.coupon.getString(1);
            String location;
            if (!TextUtils.isEmpty(UserSession.getLat()) && !TextUtils.isEmpty(UserSession.getLon())) {
                UserSession.isDisabled();
                location =  UserSession.getLon() + "," + UserSession.getLat();
            } else {
                location = "";
            }
            if (SystemUtil.isNetworkAvailable()) {
                couponApi.listReviews(couponId, location, new DetailLoadCallback(this));
            }
        }

        // Participation state is only checked while the activity is still running.
        if (!activityEnded) {
            if (UserSession.isUserLogined()) {
                // For visibleState 1, 2 or 4 the status is asked again online: the button shows
                // progress (state 1) and visibleState becomes 2. Offline it falls back to the
                // plain participate button (state 2).
                if (pageData.visibleState == 1
                        || pageData.visibleState == 4
                        || pageData.visibleState == 2) {
                    // 访问网络，检验用户登录后的参与状态
                    if (SystemUtil.isNetworkAvailable()) {
                        setButtonState(1);
                        pageData.visibleState = 2;
                        couponApi.countReviews(UserSession.getGuid(), pageData.coupon.getString(1),
                                new CouponCheckCallback(this));
                    } else {
                        setButtonState(2);
                    }
                } else if (pageData.visibleState == 5) {
                    if (SystemUtil.isNetworkAvailable()) {
                        setButtonState(1);
                        pageData.visibleState = 2;
                        couponApi.countReviews(UserSession.getGuid(), pageData.coupon.getString(1),
                                new CouponCheckCallback(this));
                    } else {
                        setButtonState(pageData.pageStatus);
                    }
                } else {
                    setButtonState(pageData.pageStatus);
                }
            } else {
                // Logged-out users always get the participate button, with visibleState reset to 1
                // so the status is queried once they log in.
                pageData.visibleState = 1;
                setButtonState(2);
            }
        }
        return view;
    }
    
    /**
     * 活动倒计时
     */
    final void initCountdown() {
        String endTime = pageData.coupon.getString(12);
        if ("null".equals(endTime)) {  // 活动截止日期没有时间点
            endTime = "23:59:59";  // 默认当天23:59:59结束
        }
        long millisUntilEnd = computeMillisUntilEnd(pageData.coupon.getText(10), 
                                                                                endTime, couponType);
        if (millisUntilEnd <= 0) {
            tvActivityTime.setText("活动已结束");
            setButtonState(3);
            activityEnded = true;
        } else {
            countDownTimer = new CountdownTimer(this, millisUntilEnd);
            countDownTimer.start();
        }
    }

    /**
     * 计算距离活动结束（抽奖活动为距离下次开奖）的毫秒数，已结束或无法解析时返回0
     */
    private long computeMillisUntilEnd(String date, String time, String type) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 按东八区解析时间
            String[] availableIDs = TimeZone.getAvailableIDs(28800000);
            format.setTimeZone(availableIDs.length == 0 ? TimeZone.getDefault()
                    : new SimpleTimeZone(28800000, availableIDs[0]));
            // Date and time are joined with a space to match the "yyyy-MM-dd HH:mm:ss" pattern.
            Date endDate = format.parse(date + " " + time);
            Calendar now = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.setTime(endDate);
            // An end time already reached returns 0. So does any type other than "1" or "2", even
            // before the end.
            if (now.before(end)) {
                long nowMillis = now.getTimeInMillis();
                if ("1".equals(type)) {
                    return end.getTimeInMillis() - nowMillis;
                }
                if ("2".equals(type)) {
                    // 今天的开奖时间已过则取明天的开奖时间
                    Calendar nextDraw = (Calendar) end.clone();
                    nextDraw.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    if (!now.before(nextDraw)) {
                        nextDraw.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    return nextDraw.getTimeInMillis() - nowMillis;
                }
            }
        } catch (ParseException e) {
            // A parse failure is logged with the coupon id and falls through to 0, which
            // initCountdown treats as ended.
            Logger.d("CouponDetailInfo couponId = " + pageData.coupon.getString(1));
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 根据优惠券id填充优惠券信息界面的其它细节
     * 
     */
    final void bindDetail() {
        if ("2".equals(couponType)) {
            String todayJoinNum = pageData.coupon.getString(8);
            tvTodayJoin.setText("0".equals(todayJoinNum) ? "暂无" : todayJoinNum);
        }
        
        String totalJoinNum = pageData.coupon.getString(7);
        tvTotalJoin.setText("0".equals(totalJoinNum) ? "暂无" : totalJoinNum);

        layoutDetailinfo.setVisibility(View.VISIBLE);
        layoutDetailinfoLoading.setVisibility(View.GONE);

        MapEntity m = pageData.detail;
        // Store count: exactly 1 shows that store's address, distance and phone; more than 1 shows
        // only the count row; 0 or less hides both rows.
        int locationCount = m.getInt(-1);
        
        // 唯一门店，直接获取地址、距离和电话
        if (1 == locationCount) {
            layoutMoreStores.setVisibility(View.GONE);
            
            // 门店地址
            String address = m.getString(3);
            
            tvAddress.setText(TextUtils.isEmpty(address) ? "暂无" : address);
            
            // 距离
            if (m.has(6)) {
                String distance = m.getString(6);
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(distance);
            } else {
                tvDistance.setVisibility(View.GONE);
            }
            
            // 门店电话
            String storePhone = m.getString(4);
            if (TextUtils.isEmpty(storePhone)) {
                tvStorePhone.setText("暂无");
            } else {
                tvStorePhone.setText(storePhone);
            }
        } else if (locationCount > 1) {
            // 隐藏单个店地址
            layoutOneStore.setVisibility(View.GONE);
            
            // 显示所有门店地址
            String s = "共有 <font color=\"#F7A600\">" + locationCount + "</font> 家门店";
            tvMoreStores.setText(Html.fromHtml(s));
        } else {
            layoutOneStore.setVisibility(View.GONE);
            layoutMoreStores.setVisibility(View.GONE);
        }
        
        MapEntity merchant = pageData.merchant;
        // For download coupons the rules row was hidden in onCreateView, so its text is only set
        // for other types.
        if (!"1".equals(couponType)) {
            tvActivityRules.setText(merchant.getText(18));
        }
        if (!merchant.has(13)) {
            layoutUseStore.setVisibility(View.GONE);
        } else {
            tvUseScope.setText(merchant.getText(13));
        }
        tvCouponContent.setText(merchant.getText(14));
        tvCouponReadme.setText(merchant.getText(15));

        String beginDateString = merchant.getString(16);
        String endDateString = merchant.getString(17);
        String dateString = null;
        // Equal begin and end strings mean a single day, shown as the date plus the valid-today
        // text; otherwise it reads begin, the "to" text, then end.
        if (beginDateString.equals(endDateString)) {
            dateString = beginDateString + getString(R.string.coupon_detail_txt_valid_on_today);
        } else {
            dateString = beginDateString + getString(R.string.coupon_detail_txt_to)
                                                      + endDateString;
        }
        
        tvValidity.setText(dateString);
        tvPhone.setText(merchant.getText(22));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133) {
            if (resultCode == Activity.RESULT_OK) {
                String userJoinNum = data.getStringExtra("userJoinNum");
                String todayJoinNum = data.getStringExtra("todayJoinNum");
                pageData.coupon.put(7, userJoinNum);
                pageData.coupon.put(8, todayJoinNum);
                pageDataListener.onPageDataReady(position, pageData);
                if ("2".equals(couponType)) {
                    setButtonState(4);
                    tvTodayJoin.setText("0".equals(todayJoinNum) ? "暂无" : todayJoinNum);
                } else {
                    setButtonState(2);
                }
                tvTotalJoin.setText("0".equals(userJoinNum) ? "暂无" : userJoinNum);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setButtonState(2);
            }
        } else if (requestCode == 135 && resultCode == Activity.RESULT_OK) {
            participate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        imageLoader.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            // Nulled after recycling so the recycled bitmap is not referenced again.
            defaultBitmap = null;
        }
        pageDataListener.onPageDataReady(position, pageData);
        couponApi.cancelAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num", position);
        outState.putInt("imgWidth", imgWidth);
        outState.putParcelable("data", pageData);
    }

    /**
     * Records the state in pageData.pageStatus before updating the views, so it can be restored
     * later. States: 1 progress, 2 participate or download, 3 ended, 4 joined, 5 won, 6
     * member-only prompt. States 3 to 5 disable the button; any other value is only recorded.
     */
    void setButtonState(int state) {
        pageData.pageStatus = state;
        switch (state) {
        case 1:
            participateProgress.setVisibility(View.VISIBLE);
            btnParticipate.setVisibility(View.INVISIBLE);
            layoutMemberCondition.setVisibility(View.GONE);
            break;
        case 2:
            participateProgress.setVisibility(View.INVISIBLE);
            btnParticipate.setVisibility(View.VISIBLE);
            layoutMemberCondition.setVisibility(View.GONE);
            if ("1".equals(couponType)) {
                btnParticipate.setText("立即下载");
            } else {
                btnParticipate.setText("立即参与");
            }
            break;
        case 3:
            participateProgress.setVisibility(View.INVISIBLE);
            btnParticipate.setVisibility(View.VISIBLE);
            btnParticipate.setText("已结束");
            btnParticipate.setEnabled(false);
            layoutMemberCondition.setVisibility(View.GONE);
            break;
        case 4:
            participateProgress.setVisibility(View.INVISIBLE);
            btnParticipate.setVisibility(View.VISIBLE);
            btnParticipate.setText("已参与");
            btnParticipate.setEnabled(false);
            layoutMemberCondition.setVisibility(View.GONE);
            break;
        case 5:
            participateProgress.setVisibility(View.INVISIBLE);
            btnParticipate.setVisibility(View.VISIBLE);
            btnParticipate.setText("已中奖");
            btnParticipate.setEnabled(false);
            layoutMemberCondition.setVisibility(View.GONE);
            break;
        case 6:
            if ("1".equals(couponType)) {
                txtMemberCanParticipate.setText("“会员”才能参与下载哦！");
            } else {
                txtMemberCanParticipate.setText("“会员”才能参与抽奖哦！");
            }
            layoutMemberCondition.setVisibility(View.VISIBLE);
            participateProgress.setVisibility(View.INVISIBLE);
            btnParticipate.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
    }

    /**
     * 参与活动
     */
    final void participate() {
        if ("2".equals(couponType) && UserSession.getWeiboId().equals(pageData.coupon.getString(3))) {
            // 无法参与自己发起的活动
            ToastUtil.showLong("无法参与自己发起的活动");
        } else if (SystemUtil.isNetworkAvailable()) {
            setButtonState(1);
            
            couponApi.countReviews(UserSession.getGuid(), pageData.coupon.getString(1), new CouponGetCallback(this));
        } else {
            ToastUtil.showLong(getString(R.string.comm_no_internet));
        }
    }

    /**
     * 打开下载（参与）页面
     */
    static void startDownload(CouponDetailFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("couponType", fragment.couponType);
        bundle.putString("couponId", fragment.pageData.coupon.getString(1));
        Intent intent = new Intent(MyApplication.getContext(), CouponsDownloadActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 133);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Static entry point so helper classes can change the button state.
     */
    static void changeButtonState(CouponDetailFragment fragment, int state) {
        fragment.setButtonState(state);
    }

    /**
     * 跳转到地图路线界面
     */
    static void openMapRoute(CouponDetailFragment fragment, MapEntity entity) {
        Intent intent = new Intent(MyApplication.getContext(), MapRouteActivity.class);
        intent.putExtra("MERCHANT_INFO", (android.os.Parcelable) entity);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 图片预览放大
     */
    static void showZoomDialog(CouponDetailFragment fragment, String imgUrl) {
        Dialog dialog = new ImageViewerDialog(fragment, fragment.getActivity(), imgUrl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 提示关注商家后参与
     */
    static void showFollowMerchantDialog(CouponDetailFragment fragment) {
        new AlertDialog.Builder(fragment.getActivity()).setIcon(R.drawable.dialog_title_image)
                .setTitle(R.string.comm_prompt)
                .setMessage(R.string.coupon_detail_txt_follow_merchant)
                .setPositiveButton(R.string.coupon_detail_txt_follow_and_join, new DialogOkListener(fragment))
                .setNegativeButton(R.string.comm_cancel, new NoOpDialogClickListener(fragment)).create().show();
    }

    /**
     * 跳转到多门店界面
     */
    static void openUseStores(CouponDetailFragment fragment, String couponId) {
        Intent intent = new Intent(MyApplication.getContext(), MoreCouponUseStoreActivity.class);
        intent.putExtra("couponId", couponId);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    static void openBrandWeibo(CouponDetailFragment fragment, String value) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), BrandWeiboActivity.class);
        intent.putExtra(BrandWeiboActivity.brandIdKey, value);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开拨号界面
     */
    static void dialPhone(CouponDetailFragment fragment, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
        }
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 关注商家
     */
    static void followMerchant(CouponDetailFragment fragment) {
        if (SystemUtil.isNetworkAvailable()) {
            fragment.setButtonState(1);
            String merchantWeiboId = fragment.pageData.coupon.getString(3);
            fragment.couponApi.clearReviews(UserSession.getGuid(), merchantWeiboId, new FollowCallback(fragment));
        } else {
            ToastUtil.showLong(fragment.getString(R.string.comm_no_internet));
        }
    }

    /**
     * 大图加载成功
     */
    @Override
    public void onSuccess(ImageRequest request) {
        Bitmap bitmap = request.getBitmap();
        float scale = 1.0F * bitmap.getHeight() / bitmap.getWidth();
        // 用获取的图片大小调整layoutDetailImg的高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                             imgWidth, (int) (scale * imgWidth));
        layoutDetailImg.setLayoutParams(params);
        imgviewCouponImg.setImageBitmap(bitmap);
        
        layoutDetailImgLoading.setVisibility(View.GONE);
        imgbtnZoom.setVisibility(View.VISIBLE);
    }

    /**
     * 图片获取失败处理
     */
    @Override
    public void onFailure(ImageRequest request) {
        layoutLoadingProgress.setVisibility(View.GONE);
        tvPicLoading.setText("图片加载失败");
    }
}
