/*
 * Shows one member card's details: merchant image, name, phone, available coupon count, stored
 * value and points. Five rows open related screens through listener objects, each given this
 * activity. merchantInfo comes from saved state or the intent extras. The image starts as a
 * decoded default bitmap; this activity implements LoadCallback, onSuccess swaps in the loaded
 * bitmap, and onFailure leaves the default. onDestroy releases the loader and recycles the default
 * bitmap.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;

public class MemberCardDetailActivity extends Activity implements LoadCallback {

    Context context;

    private TextView titleText;
    private ImageView merchantImage;
    private TextView merchantNameText;
    private TextView phoneText;
    private TextView couponCountText;
    private TextView storedValueText;
    private TextView integralText;
    private RelativeLayout memberCouponLayout;
    private RelativeLayout tradingRecordLayout;
    private RelativeLayout merchantCouponLayout;
    private RelativeLayout availableStoreLayout;
    private RelativeLayout memberPrivilegeLayout;

    private Bitmap defaultBitmap;
    private ImageLoader imageLoader;

    MemberCard merchantInfo;
    private int positionIndex = 0;

    /**
     * Five drawables, indexed 0 to 4, in the order card_a to card_e.
     */
    private Integer[] cardImages = new Integer[] {R.drawable.card_a, R.drawable.card_b, R.drawable.card_c,
            R.drawable.card_d, R.drawable.card_e,};

    @Override
    public final void onSuccess(ImageRequest request) {
        // The finished request's bitmap replaces the default set in onCreate.
        merchantImage.setImageBitmap(request.getBitmap());
    }

    @Override
    public final void onFailure(ImageRequest request) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_card_detail);

        // Saved state is preferred over the intent. When the intent has no extras, merchantInfo
        // stays null and positionIndex stays 0.
        if (savedInstanceState != null) {
            merchantInfo = (MemberCard) savedInstanceState.getSerializable("merchant_info");
            positionIndex = savedInstanceState.getInt("position_index", 0);
        } else {
            // 获取商家信息
            if (getIntent().getExtras() != null) {
                merchantInfo = (MemberCard) getIntent().getExtras().getSerializable("merchant_info");
                positionIndex = getIntent().getExtras().getInt("position_index", 0);
            }
        }

        context = this;
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
        imageLoader = new ImageLoader(this, 1);

        titleText = (TextView) findViewById(R.id.comm_txt_title);
        titleText.setText("卡详情");

        merchantImage = (ImageView) findViewById(R.id.img_card_merchant);
        merchantNameText = (TextView) findViewById(R.id.txt_card_merchant_name);
        phoneText = (TextView) findViewById(R.id.txt_card_phone_number);
        couponCountText = (TextView) findViewById(R.id.txt_available_coupon_count);
        storedValueText = (TextView) findViewById(R.id.txt_stored_value);
        integralText = (TextView) findViewById(R.id.txt_integral_value);

        memberCouponLayout = (RelativeLayout) findViewById(R.id.layoutMemberCoupon);
        tradingRecordLayout = (RelativeLayout) findViewById(R.id.layoutTradingRecord);
        merchantCouponLayout = (RelativeLayout) findViewById(R.id.layoutMerchantCoupon);
        availableStoreLayout = (RelativeLayout) findViewById(R.id.layoutAvailableStore);
        memberPrivilegeLayout = (RelativeLayout) findViewById(R.id.layoutMemberPrivilege);

        // The default image shows until the loader's request completes.
        merchantImage.setImageBitmap(defaultBitmap);

        imageLoader.submit(new ImageRequest(merchantInfo.getImageUrl(), 150));

        merchantNameText.setText(merchantInfo.getName());
        // The count is wrapped in a label, e.g. a count of 3 gives "(可用: 3 )".
        couponCountText.setText("(可用: " + merchantInfo.getCouponCount() + " )");

        if (TextUtils.isEmpty((String.valueOf(merchantInfo.getPhone())))) {
            phoneText.setText("暂无");
        } else {
            phoneText.setText(merchantInfo.getPhone());
        }

        // An empty value or exactly "0" shows as "0.00". Any other text is shown unchanged, so
        // "0.0" or "12.5" stays as given.
        if (TextUtils.isEmpty(merchantInfo.getStoredValue()) || "0".equals(merchantInfo.getStoredValue())) {
            storedValueText.setText("0.00");
        } else {
            storedValueText.setText(merchantInfo.getStoredValue());
        }

        // Points follow the same rule as the stored value.
        if (TextUtils.isEmpty(merchantInfo.getIntegral()) || "0".equals(merchantInfo.getIntegral())) {
            integralText.setText("0.00");
        } else {
            integralText.setText(merchantInfo.getIntegral());
        }

        memberCouponLayout.setOnClickListener(new MemberCardCouponClickListener(this));
        tradingRecordLayout.setOnClickListener(new MemberCardDealClickListener(this));
        merchantCouponLayout.setOnClickListener(new MemberCardMerchantCouponClickListener(this));
        memberPrivilegeLayout.setOnClickListener(new MemberCardPrivilegeClickListener(this));
        availableStoreLayout.setOnClickListener(new MemberCardUseStoreClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released first. The default bitmap is then recycled to free its pixel
        // memory and dropped; the guard prevents a second recycle.
        imageLoader.release();
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only merchantInfo is written here, under the key that onCreate reads back.
        outState.putSerializable("merchant_info", merchantInfo);
    }
}
