/*
 * Handler for the empty-state button: starts RecommendPersonActivity through the fragment, passing
 * the extra "recommend" set to "2".
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;

final class RecommendPersonClickListener2 implements View.OnClickListener {

    final HomeFollowFragment fragment;

    RecommendPersonClickListener2(HomeFollowFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent();
        i.setClass(MyApplication.getContext(), RecommendPersonActivity.class);
        i.putExtra("recommend", "2");
        // Starting through the fragment uses its host activity, so no new-task flag is needed.
        fragment.startActivity(i);
    }
}
