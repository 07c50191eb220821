/*
 * List adapter that shows the activity's shared cards list as member card rows. getView reuses
 * recycled rows through MemberCardViewHolder and cycles five background drawables by position. It
 * fills in the merchant name and member count, and takes the logo from the activity's image loader
 * cache, queuing a request and showing the default image when the logo is not cached.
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

final class MemberCardsAdapter2 extends BaseAdapter {

	final MemberCardsActivity activity;

	// 布局填充器
	private LayoutInflater inflater;

	public MemberCardsAdapter2(MemberCardsActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		// The count is read live from the activity's list, so every change to that list must be
		// followed by notifyDataSetChanged.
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
		MemberCardViewHolder holder;
		if (convertView == null) {
			holder = new MemberCardViewHolder(this);
			convertView = inflater.inflate(R.layout.member_cards_list_item, null);
			holder.cardBackground = (LinearLayout) convertView.findViewById(R.id.lay_card_bg);
			holder.cardIcon = (ImageView) convertView.findViewById(R.id.img_card_icon);
			holder.merchantName = (TextView) convertView.findViewById(R.id.txt_card_merchant_name);
			holder.memberCount = (TextView) convertView.findViewById(R.id.txt_card_member_count);
			convertView.setTag(holder);
		} else {
			holder = (MemberCardViewHolder) convertView.getTag();
		}

		// 按位置循环使用卡片背景
		Integer[] arr = { R.drawable.card_a, R.drawable.card_b, R.drawable.card_c, R.drawable.card_d,
			R.drawable.card_e };
		// The drawable is picked by position % 5, so position 7 gives 2 and card_c. Every
		// non-negative position hits one branch, so a recycled row never keeps an old background.
		if (position % 5 == 0) {
			holder.cardBackground.setBackgroundResource(arr[0]);
		} else if (position % 5 == 1) {
			holder.cardBackground.setBackgroundResource(arr[1]);
		} else if (position % 5 == 2) {
			holder.cardBackground.setBackgroundResource(arr[2]);
		} else if (position % 5 == 3) {
			holder.cardBackground.setBackgroundResource(arr[3]);
		} else if (position % 5 == 4) {
			holder.cardBackground.setBackgroundResource(arr[4]);
		}

		holder.merchantName.setText(activity.cards.get(position).getMerchantName());
		// Appending an empty string turns the count into a String before it is set as text.
		holder.memberCount.setText(activity.cards.get(position).getMemberCount() + "");
		// icon
		String imageUrl = activity.cards.get(position).getLogoUrl();

		// The logo URL is the cache key for the lookup.
		Bitmap bitmap = activity.loader.getCached(imageUrl);
		// 查看缓存中是否有图片
		if (bitmap != null) {
			// 缓存存在,设置图片
			holder.cardIcon.setImageBitmap(bitmap);
		} else {
			// 缓存不存在,插入缓存列队
			ImageRequest request = new ImageRequest("merchant_logo" + position, imageUrl, 100);
			// On a cache miss, a request keyed by "merchant_logo" plus the position is queued, and
			// the row shows the default image meanwhile. Both branches set the icon, so a recycled
			// row never shows the previous card's logo.
			activity.loader.submit(request);
			// 设置默认图片
			holder.cardIcon.setImageBitmap(activity.defaultImage);
		}

		return convertView;
	}
}
