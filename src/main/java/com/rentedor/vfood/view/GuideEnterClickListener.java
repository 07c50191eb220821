/*
 * Leaves the guide screens when the enter button is pressed. It calls LaunchPrefs.saveVersion()
 * first. Without a city id it goes to the city picker, otherwise to the main frame. In both cases
 * it slides in from the left and finishes the guide activity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

final class GuideEnterClickListener implements View.OnClickListener {

    final GuideFragment fragment;

    GuideEnterClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LaunchPrefs.saveVersion();

        // An empty or null city id sends the user to ChangecityActivity, with fromtype set to 1.
        if (TextUtils.isEmpty(UserSession.getCityId())) {// 无定位
            Intent intent = new Intent(fragment.getActivity(), ChangecityActivity.class);
            intent.putExtra("fromtype", 1);
            fragment.startActivity(intent);
            // The transition must be set right after startActivity to apply to this switch.
            // finish() keeps the guide out of the back stack.
            fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            fragment.getActivity().finish();
        } else {
            Intent intent = new Intent(fragment.getActivity(), MainFrameActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            fragment.getActivity().finish();
        }
    }
}
