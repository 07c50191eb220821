/*
 * Lets the user confirm the current city or switch to the GPS-detected one. onCreate fills both
 * rows from UserSession and lists cities through CityListAdapter, with row taps handled by
 * CityClickListener. The selected-city row proceeds only when a city id is already stored. The GPS
 * row copies the GPS city's id and name into UserSession when CityRegistry supports it. After a
 * successful choice, fromType decides between returning to the previous screen and goHome; the
 * back button and back key always just finish.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.PairEntity;
import com.rentedor.vfood.support.CityRegistry;

import java.util.ArrayList;

public class ChangecityActivity extends Activity implements View.OnClickListener {

    /**
     * Package-visible, and rewritten in onClick when the GPS city is adopted.
     */
    TextView selectCityText;

    private TextView gpsCityText;

    private RelativeLayout selectCityLayout;

    private RelativeLayout gpsCityLayout;

    private Button backButton;

    private ListView cityList;

    ArrayList<PairEntity> cities;

    private CityListAdapter cityAdapter;

    /**
     * 0：切换后返回上一页 非0：切换后进入首页
     */
    int fromType = 0;

    /**
     * Goes to RecommendPersonActivity's recommendation step ("recommend" = "1") while LaunchPrefs.isRecommended() is false, otherwise to
     * MainFrameActivity. This screen finishes either way, so back does not return to it.
     */
    final void goHome() {
        if (!LaunchPrefs.isRecommended()) {
            Intent intent = new Intent(this, RecommendPersonActivity.class);
            intent.putExtra("recommend", "1");
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            this.finish();
        } else {
            Intent intent = new Intent(this, MainFrameActivity.class);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            this.finish();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Confirms the already stored city without changing it; an empty id keeps the user on
            // this screen with a hint.
            case R.id.select_city_layout:
                if (TextUtils.isEmpty(UserSession.getCityId())) {
                    ToastUtil.showShort("请先选择一个城市");
                } else {
                    if (this.fromType != 0) {
                        ChangecityActivity.this.goHome();
                    } else {
                        this.finish();
                        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                }

                break;
            case R.id.gps_city_layout:
                if (TextUtils.isEmpty(UserSession.getGpsCityId())) {
                    ToastUtil.showShort("未成功定位，请选择一个城市");
                } else {
                    // Id and name are copied only for a supported city, keeping the two
                    // UserSession values consistent; an unsupported GPS city leaves the current
                    // choice untouched.
                    if (CityRegistry.getInstance().isSupportedCity(UserSession.getGpsCityId())) {
                        this.selectCityText.setText(UserSession.getGpsCityName());
                        UserSession.setCityId(UserSession.getGpsCityId());
                        UserSession.setCityName(UserSession.getGpsCityName());
                        if (this.fromType != 0) {
                            ChangecityActivity.this.goHome();
                        } else {
                            this.finish();
                            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        }
                    } else {
                        ToastUtil.showShort("暂不支持当前GPS定位城市");
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.changecity);
        this.selectCityText = this.findViewById(R.id.select_city);
        this.gpsCityText = this.findViewById(R.id.gps_city);
        this.cityList = this.findViewById(R.id.select_city_list);
        this.selectCityLayout = this.findViewById(R.id.select_city_layout);
        this.gpsCityLayout = this.findViewById(R.id.gps_city_layout);
        this.backButton = this.findViewById(R.id.btn_back);
        // The selected city is shown as stored even if empty, whereas an empty GPS name gets a
        // placeholder.
        this.selectCityText.setText(UserSession.getCityName());
        final String gpsCityName = UserSession.getGpsCityName();
        if (TextUtils.isEmpty(gpsCityName)) {
            this.gpsCityText.setText("暂无定位信息");
        } else {
            this.gpsCityText.setText(gpsCityName);
        }
        this.cityAdapter = new CityListAdapter(this);
        this.cityList.setAdapter(this.cityAdapter);
        this.selectCityLayout.setOnClickListener(ChangecityActivity.this);
        this.gpsCityLayout.setOnClickListener(ChangecityActivity.this);
        this.backButton.setOnClickListener(ChangecityActivity.this);
        // A missing extra means 0, so by default a confirmed choice returns to the previous
        // screen.
        this.fromType = this.getIntent().getIntExtra("fromtype", 0);
        // List taps are handled outside this class by a listener given this activity.
        this.cityList.setOnItemClickListener(new CityClickListener(this));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key only finishes with the slide-right animation, even when fromType is
        // nonzero, so it never goes through goHome and UserSession stays as it was.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
