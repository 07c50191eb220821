/*
 * Fills the coupon detail screen from the detail record returned by the task. Unless the screen
 * came from the user's own coupons, it sets the participate button state for type "2" coupons,
 * shows the join count and slides in the bottom bar. It then sets the rules, countdown, draw time,
 * usage scope, content, readme, validity dates and phone number. Finally it queues the coupon
 * image load. Fields are read from the MapEntity by numeric keys, and errors are passed to the
 * activity's handleResult.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.vfood.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券详情任务回调
 */
final class CouponDetailCallback extends SimpleCallback {

    final CouponDetailActivity activity;

    CouponDetailCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        MapEntity couponDetail = (MapEntity) result;
        if (!activity.fromMyCoupon) {
            if ("2".equals(activity.couponType)) {
                // Statuses "2" and "3" each disable the button with their own label; any other
                // value leaves the button as it is.
                String promotionStatus = couponDetail.getString(13);
                if ("2".equals(promotionStatus)) { // 待开
                    activity.participateButton.setEnabled(false);
                    activity.participateButton.setText(R.string.coupon_detail_btn_pls_wait);
                    activity.participateButton.setTextColor(activity.getResources().getColor(R.color.btn_enabled_text_color));
                } else if ("3".equals(promotionStatus)) { // 已结束
                    activity.participateButton.setEnabled(false);
                    activity.participateButton.setText(R.string.coupon_detail_btn_have_finished);
                    activity.participateButton.setTextColor(activity.getResources().getColor(R.color.btn_enabled_text_color));
                }
                // The store id list is kept on the activity as well as tested here. The prized
                // check runs first, and its branch excludes the next one. The participated label
                // applies only when key 15 is present and at most zero; for example, a value of 0
                // disables the button, while a value of 3 leaves it alone.
                activity.storeIdList = couponDetail.getString(16);
                if (activity.storeIdList.contains("b") && couponDetail.containsKey(19)
                        && couponDetail.getBoolean(19)) {
                    activity.participateButton.setEnabled(false);
                    activity.participateButton.setText(R.string.coupon_detail_btn_have_prized);
                    activity.participateButton.setTextColor(activity.getResources().getColor(R.color.btn_enabled_text_color));
                } else if (couponDetail.containsKey(15) && couponDetail.getInt(15) <= 0) {
                    activity.participateButton.setEnabled(false);
                    activity.participateButton.setText(R.string.coupon_detail_btn_have_participated);
                    activity.participateButton.setTextColor(activity.getResources().getColor(R.color.btn_enabled_text_color));
                }
            }
            // The join count is shown as received. If it parses to zero or less, the prompt
            // switches to a type-specific no-joins text and the count is hidden. A non-numeric
            // count is only logged, and the count stays visible.
            activity.totalJoined = couponDetail.getString(14);
            activity.totalJoinView.setText(activity.totalJoined);
            try {
                if (Integer.valueOf(activity.totalJoined) <= 0) {
                    activity.totalJoinPromptView.setText("1".equals(activity.couponType) ? R.string.coupon_detail_txt_no_total_downed
                            : R.string.coupon_detail_txt_no_total_joined);
                    activity.totalJoinView.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The bottom bar appears and animates in over 100 ms, only on this path where the
            // screen was not opened from the user's own coupons.
            activity.bottomBar.setVisibility(View.VISIBLE);
            Animation push_up_out = AnimationUtils.loadAnimation(activity, R.anim.push_up_in);
            push_up_out.setDuration(100);
            activity.bottomBar.startAnimation(push_up_out);
        }
        // Type "1" coupons leave the rules view untouched.
        if (!"1".equals(activity.couponType)) {
            activity.activityRulesView.setText(couponDetail.getValue(11));
        }
        // A countdown of zero or less overrides any earlier button state with the finished label,
        // including on screens opened from the user's own coupons. A positive countdown is
        // formatted by the activity, with a draw or end prefix depending on the type.
        int countdown = couponDetail.getInt(12);
        String countdownText;
        if (countdown <= 0) {
            countdownText = activity.getString(R.string.coupon_detail_txt_have_finished);
            activity.participateButton.setEnabled(false);
            activity.participateButton.setText(activity.getString(R.string.coupon_detail_btn_have_finished));
            activity.participateButton.setTextColor(activity.getResources().getColor(R.color.btn_enabled_text_color));
        } else {
            countdownText = "2".equals(activity.couponType) ? "距离活动开奖还有" + CouponDetailActivity.formatRemainingTime(activity, countdown) : "距离活动结束还有" + CouponDetailActivity.formatRemainingTime(activity, countdown);
        }
        activity.activityTimeView.setText(countdownText);
        if ("2".equals(activity.couponType)) {
            // The draw time is parsed as HH:mm:ss and reformatted as HH:mm, so 20:30:00 becomes
            // 20:30; if parsing fails, the raw string is kept and shown.
            activity.couponSubtitle = couponDetail.getString(17);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                Date date = sdf.parse(activity.couponSubtitle);
                long drawTime = date.getTime();
                activity.couponSubtitle = DateUtil.formatDate("HH:mm", new Date(drawTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String luckyTime = "每天" + activity.couponSubtitle + "开奖，系统抽取可能延迟1-10分钟";
            activity.luckyTimeView.setText(luckyTime);
        }
        // An empty scope hides the whole store layout instead of showing a blank value.
        if (TextUtils.isEmpty(couponDetail.getString(5))) {
            activity.findViewById(R.id.use_store_layout1).setVisibility(View.GONE);
        } else {
            activity.useScopeView.setText(couponDetail.getValue(5));
        }
        activity.couponContentView.setText(couponDetail.getValue(6));
        activity.couponReadmeView.setText(couponDetail.getValue(7));
        String startDate = couponDetail.getString(8);
        String endDate = couponDetail.getString(9);
        // Equal start and end dates produce a single date with the valid-today suffix; otherwise
        // the text is start, the "to" string, then end.
        String validityText;
        validityText = startDate.equals(endDate) ? startDate + activity.getString(R.string.coupon_detail_txt_valid_on_today) : startDate
                + activity.getString(R.string.coupon_detail_txt_to) + endDate;
        activity.validityView.setText(validityText);
        // The phone number is stored on the activity as well as displayed.
        activity.phoneNumber = couponDetail.getString(20);
        activity.phoneView.setText(couponDetail.getValue(20));

        // 加载图片
        activity.imageLoader.submit(new ImageRequest(couponDetail.getValue(10), activity.couponImage.getWidth()));
    }

    @Override
    public final void onError(FrameworkException error) {
        error.printStackTrace();
        // Errors are logged and then handed to the activity's shared handler, the same one the
        // share callback uses.
        CouponDetailActivity.handleResult(activity, error);
    }

}
