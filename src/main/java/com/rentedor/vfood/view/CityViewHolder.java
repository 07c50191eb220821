/*
 * Holds the name and check-mark views of one city row, stored in the row's tag by CityListAdapter
 * so recycled rows are rebound without lookups.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {
    final CityListAdapter adapter;
    ImageView checked;
    TextView name;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
