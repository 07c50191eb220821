/*
 * Supplies the rows of the select-merchant list, each showing a name, an address and a distance
 * read from a MapEntity by integer key. The list starts empty and is replaced as a whole through
 * setMerchants, which does not notify, so callers must call notifyDataSetChanged afterwards. Row
 * views are recycled through a MerchantViewHolder2 kept in each view's tag.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;

import java.util.ArrayList;
import java.util.List;

public final class MerchantListAdapter2 extends BaseAdapter
{
    final SelectMerchantActivity activity;
    private LayoutInflater inflater;
    /**
     * setMerchants stores a reference to the caller's list, not a copy, so later changes to that
     * list appear after the next notify.
     */
    private List merchants;

    public MerchantListAdapter2(SelectMerchantActivity selectmerchantactivity)
    {
        merchants = new ArrayList();
        activity = selectmerchantactivity;
        inflater = selectmerchantactivity.getLayoutInflater();
    }

    @Override
    public final int getCount()
    {
        return merchants.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return merchants.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position is also the id, so an id follows the slot and not the merchant when rows
        // shift.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MerchantViewHolder2 merchantviewholder2;
        // A null view means there is no recycled row, so one is inflated and its child views
        // cached; otherwise the cached holder is taken from the tag.
        if(view == null)
        {
            merchantviewholder2 = new MerchantViewHolder2(this);
            view = inflater.inflate(com.rentedor.vfood.R.layout.select_merchant_item, null);
            merchantviewholder2.nameView = (TextView)view.findViewById(com.rentedor.vfood.R.id.select_merchant_name);
            merchantviewholder2.distanceView = (TextView)view.findViewById(com.rentedor.vfood.R.id.select_merchant_distance);
            merchantviewholder2.addressView = (TextView)view.findViewById(com.rentedor.vfood.R.id.select_merchant_address);
            view.setTag(merchantviewholder2);
        } else
        {
            merchantviewholder2 = (MerchantViewHolder2)view.getTag();
        }
        try
        {
            merchantviewholder2.nameView.setText(((MapEntity)merchants.get(i)).getString(Integer.valueOf(2)));
            merchantviewholder2.addressView.setText(((MapEntity)merchants.get(i)).getString(Integer.valueOf(8)));
            // The parameter i is reused here to hold the distance from key 5, where -1 means no
            // distance.
            i = ((MapEntity)merchants.get(i)).getInt(5);
            if(i == -1)
            {
                // INVISIBLE keeps the row's layout the same as rows that do show a distance.
                merchantviewholder2.distanceView.setVisibility(4);
                return view;
            }
            if(i >= 1000)
            {
                merchantviewholder2.distanceView.setVisibility(0);
                // From 1000 on, the value is divided by 1000 and formatted with distanceFormat,
                // e.g. 2350 becomes 2.35 before the km suffix.
                merchantviewholder2.distanceView.setText((new StringBuilder(String.valueOf(activity.distanceFormat.format((double)i / 1000D)))).append("km").toString());
                return view;
            } else
            {
                merchantviewholder2.distanceView.setVisibility(0);
                // Below 1000 the raw number shows with an m suffix, e.g. 850 gives 850m.
                merchantviewholder2.distanceView.setText((new StringBuilder(String.valueOf(i))).append("m").toString());
                return view;
            }
        }
        catch(Exception exception)
        {
            // A read failure is only logged and the row is returned as it stands, so any field not
            // yet set keeps its previous text.
            exception.printStackTrace();
        }
        return view;
    }

    public final void setMerchants(List list)
    {
        merchants = list;
    }
}
