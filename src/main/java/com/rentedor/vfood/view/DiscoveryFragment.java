/*
 * Fragment for the discovery tab. On creation it tells HomeActivity to show its message area,
 * inflates the discovery layout and marks the discovery tab selected. It then wires the follow tab
 * and four shortcut buttons to listeners that each keep this fragment to reach its activity.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rentedor.vfood.R;

public final class DiscoveryFragment extends Fragment {

    /**
     * Requires the host activity to be a HomeActivity, since the cast below throws
     * ClassCastException otherwise.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ((HomeActivity) this.getActivity()).setMessageVisible(true);

        // Passing false leaves attaching the view to the fragment manager; true would add it to
        // the container a second time.
        final View v = inflater.inflate(R.layout.home_discovery, container, false);

        // Highlights the discovery tab in this layout's own tab bar, while tapping the follow tab
        // switches HomeActivity to tab 0.
        v.findViewById(R.id.discovery).setSelected(true);
        v.findViewById(R.id.follow).setOnClickListener(new FollowTabClickListener(this));

        ((ImageButton) v.findViewById(R.id.nearby_merchant)).setOnClickListener(new NearbyMerchantClickListener(this));
        ((ImageButton) v.findViewById(R.id.recommend_user)).setOnClickListener(new RecommendPersonClickListener(this));
        ((ImageButton) v.findViewById(R.id.nearby_share)).setOnClickListener(new NearbyShareClickListener(this));
        ((ImageButton) v.findViewById(R.id.search_merchant)).setOnClickListener(new SearchCompanyClickListener(this));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
