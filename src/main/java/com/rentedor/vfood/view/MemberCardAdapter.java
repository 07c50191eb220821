/*
 * Supplies rows for SearchMemberCardActivity's card list, reading straight from the activity's
 * cards list. Replacing or editing that list and then calling notifyDataSetChanged is how the
 * display changes. Each row shows the merchant name, the member count, a background chosen by
 * position, and a logo. The logo comes from the activity's image cache, or is the default image
 * while a load request is submitted.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MemberCard;

final class MemberCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	final SearchMemberCardActivity activity;
	
	public MemberCardAdapter(SearchMemberCardActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return activity.cards.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.cards.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		MemberCardViewHolder2 holder;

		// New rows inflate the layout once and keep the looked-up views in a holder stored as the
		// tag. Recycled rows reuse that holder, so every field below must be set again on each
		// call.
		if (convertView == null) {
			holder = new MemberCardViewHolder2(this);
			convertView = inflater.inflate(R.layout.member_cards_list_item, null);
			holder.background = (LinearLayout) convertView.findViewById(R.id.lay_card_bg);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_card_icon);
			holder.merchantName = (TextView) convertView.findViewById(R.id.txt_card_merchant_name);
			holder.memberCount = (TextView) convertView.findViewById(R.id.txt_card_member_count);
			convertView.setTag(holder);

		} else {
			holder = (MemberCardViewHolder2) convertView.getTag();
		}
		
		// Backgrounds cycle through five drawables by position modulo 5. For example, position 7
		// gives 7 % 5 = 2 and card_c, and every non-negative position matches one branch.
		Integer[] backCards = { R.drawable.card_a, R.drawable.card_b, R.drawable.card_c, R.drawable.card_d, R.drawable.card_e };
		if (position % 5 == 0) {
			holder.background.setBackgroundResource(backCards[0]);
		} else if (position % 5 == 1) {
			holder.background.setBackgroundResource(backCards[1]);
		} else if (position % 5 == 2) {
			holder.background.setBackgroundResource(backCards[2]);
		} else if (position % 5 == 3) {
			holder.background.setBackgroundResource(backCards[3]);
		} else if (position % 5 == 4) {
			holder.background.setBackgroundResource(backCards[4]);
		}

		holder.merchantName.setText(((MemberCard) activity.cards.get(position)).getMerchantName());
		// Appending an empty string makes the count a String before it goes to setText.
		holder.memberCount.setText(((MemberCard) activity.cards.get(position)).getMemberCount() + "");
		
		final String url = ((MemberCard) activity.cards.get(position)).getLogoUrl();
		Bitmap bitmap = activity.imageLoader.getCached(url);
		if (bitmap != null) {
			holder.icon.setImageBitmap(bitmap);
		} else {
			// On a cache miss a load is queued under a key built from the position, such as
			// merchant_logo3, and the default image shows in the meantime. This method shows the
			// bitmap only once getCached returns it on a later call.
			activity.imageLoader.submit(new ImageRequest("merchant_logo" + position, url, 100));
			holder.icon.setImageBitmap(activity.defaultImage);
		}
		return convertView;
	}

}
