/*
 * Backs the city list with the registry's supported cities and stores that list on the activity,
 * so CityClickListener reads entries at the same positions. Rows are inflated once and then
 * recycled through a CityViewHolder kept in the row's tag. Each bind sets the city name and shows
 * a check mark on the row whose getName() matches the session city id.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.support.CityRegistry;

final class CityListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final ChangecityActivity activity;

    public CityListAdapter(ChangecityActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        // activity.cities is assigned here; getCount, getItem, getView and the click listener all
        // read it from the activity.
        activity.cities = CityRegistry.getInstance().getSupportedCityList();
    }

    @Override
    public int getCount() {
        return activity.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // A null convertView means there is no recycled row, so the new row keeps its child views
        // in the holder and later binds skip findViewById.
        if (convertView == null) {
            holder = new CityViewHolder(this);
            convertView = inflater.inflate(R.layout.changecity_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.city_name);
            holder.checked = (ImageView) convertView.findViewById(R.id.city_checked);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.name.setText(activity.cities.get(position).getValue());
        // equals is called on UserSession.getCityId(), so it must be non-null here; INVISIBLE
        // rather than GONE keeps the check mark's space in the row.
        if (UserSession.getCityId().equals(activity.cities.get(position).getName())) {
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.checked.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
