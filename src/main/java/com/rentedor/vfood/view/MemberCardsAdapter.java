/*
 * Binds the fragment's merchantList to the member-card rows. The list is read through the fragment
 * on every call, so the count and contents follow the list as pages are added. Each row is
 * inflated once and its views are cached in a ViewHolder stored on the row's tag. Logos come from
 * the fragment's ImageLoader cache. On a miss the row shows the default bitmap and a request is
 * queued; the fragment's onSuccess later applies the loaded image to the row if it is visible.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;

final class MemberCardsAdapter extends BaseAdapter {

    final MemberCardsFragment fragment;
    private LayoutInflater inflater;

    public MemberCardsAdapter(MemberCardsFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached, because getActivity is dereferenced here; the
        // adapter is built in onCreateView.
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return fragment.merchantList.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.merchantList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id, so ids shift if entries are inserted before a row.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            // Inflating with a null parent means the list does not apply the item layout's root
            // layout parameters.
            convertView = inflater.inflate(R.layout.member_cards_new_list_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_card_icon);
            holder.merchantNameView = (TextView) convertView.findViewById(R.id.txt_card_merchant_name);
            holder.activityView = (TextView) convertView.findViewById(R.id.txt_card_member_activity);
            holder.ticketView = (TextView) convertView.findViewById(R.id.txt_card_member_ticket);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.merchantNameView.setText(((MemberCard) fragment.merchantList.get(position)).getMerchantName());
        // Concatenating with an empty string turns the value into text; a null value would show as
        // "null".
        holder.activityView.setText(((MemberCard) fragment.merchantList.get(position)).getActivityInfo() + "");
        holder.ticketView.setText(((MemberCard) fragment.merchantList.get(position)).getTicketInfo() + "");

        String iconUrl = ((MemberCard) fragment.merchantList.get(position)).getLogoUrl();
        Bitmap icon = fragment.asyncLoader.getCached(iconUrl);
        if (icon != null) {
            holder.iconView.setImageBitmap(icon);
        } else {
            // The key has the form "merchant_logo,<position>", for example "merchant_logo,7".
            // MemberCardsFragment.onSuccess splits a value of that form at the comma to find the
            // row to update.
            fragment.asyncLoader.submit(
                    new ImageRequest("merchant_logo," + position,
                            iconUrl, 100));
            // The placeholder stays if the load fails, because onFailure in the fragment does
            // nothing.
            holder.iconView.setImageBitmap(fragment.defaultBitmap);
        }
        return convertView;
    }
}
