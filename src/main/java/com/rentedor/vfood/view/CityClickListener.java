/*
 * Handles a tap in the city list: the chosen entry's getName() becomes the session city id and its
 * getValue() both the shown and the stored city name. The screen then closes, in one of two ways
 * picked by the activity's fromType.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

final class CityClickListener implements OnItemClickListener { // NO_UCD
    final ChangecityActivity activity;

    CityClickListener(ChangecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectCityText.setText(activity.cities.get(position).getValue());
        UserSession.setCityId(activity.cities.get(position).getName());
        UserSession.setCityName(activity.cities.get(position).getValue());
        activity.finish();

        // A fromType of 0 returns to the previous screen with the push_right transition; any other
        // value calls goHome instead.
        if (activity.fromType == 0) { // 返回时显示切换动画
            activity.finish();
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            // 跳转到主界面
            activity.goHome();
        }
    }

}
