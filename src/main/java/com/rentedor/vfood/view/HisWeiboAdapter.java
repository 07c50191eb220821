/*
 * List adapter for a user's post timeline in HisWeiboActivity. getView fills a recycled row from a
 * TreeNode, whose address and contact fields carry the poster name, time, source, text and picture
 * URLs, and whose child is an embedded post. Images come from the activity's two loaders: a cached
 * bitmap is shown at once, otherwise a request is queued unless the list is scrolling, and the
 * default avatar is shown meanwhile. Picture taps go to the activity's image viewer.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.ContactEntity;
import com.rentedor.vfood.entity.TreeNode;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.support.TimeFormatter;

import java.util.ArrayList;

final class HisWeiboAdapter extends BaseAdapter {
	
	final HisWeiboActivity activity;

	private Context context;
	/**
	 * Rows are read from this list by position, but getCount uses activity.weibos, so both must
	 * hold the same items, which HisWeiboCallback ensures by passing activity.weibos to
	 * setWeiboList.
	 */
	private ArrayList weiboList;
	private LayoutInflater inflater;

	public HisWeiboAdapter( HisWeiboActivity activity,Context context) {
		this.activity=activity;
		this.context = context;
		weiboList = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	public final void setWeiboList(ArrayList weiboList) {
		this.weiboList = weiboList;
	}

	@Override
	public final int getCount() {
		return activity.weibos.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the row's TreeNode, so callers that need the data must
		// read the list.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Image view holder.
		WeiboViewHolder2 holder;

		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// views are cached in a holder tag; recycled rows read the tag and skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.his_weibo_list_item, null);

			holder = new WeiboViewHolder2(this);
			holder.portrait = (ImageView) convertView
					.findViewById(R.id.img_ItemPortrait);
			holder.userName = (TextView) convertView
					.findViewById(R.id.txt_ItemName);
			holder.pic = (ImageView) convertView.findViewById(R.id.img_ItemPic);
			holder.date = (TextView) convertView.findViewById(R.id.txt_ItemDate);
			holder.content = (TextView) convertView
					.findViewById(R.id.txt_ItemContent);
			holder.uploadPic1 = (ImageView) convertView
					.findViewById(R.id.img_upload_pic1);
			holder.subContent = (TextView) convertView
					.findViewById(R.id.txt_ItemSubContent);
			holder.uploadPic2 = (ImageView) convertView
					.findViewById(R.id.img_upload_pic2);
			holder.from = (TextView) convertView.findViewById(R.id.txt_from);
			holder.subLayout = (LinearLayout) convertView
					.findViewById(R.id.sub_Layout);
			convertView.setTag(holder);
		} else {
			holder = (WeiboViewHolder2) convertView.getTag();
		}

		// The poster's display name is stored in the node address's province field.
		AddressEntity address = ((TreeNode) weiboList.get(position))
				.getAddress();
		holder.userName.setText(address.getProvince());

		// Show icon.
		final Bitmap icon = this.activity.refreshLoader.getCached(activity.profileUrl);
		if (icon != null) {
			holder.portrait.setImageBitmap(icon);
		} else {
			// Download avatar.
			if (!this.activity.isScrolling) {
				this.activity.refreshLoader.submit(new ImageRequest(String.valueOf(position),
						activity.profileUrl, 100));
			}
			holder.portrait.setImageBitmap(this.activity.defaultAvatar);
		}

		// Set timestamp.
		ContactEntity contact = ((TreeNode) weiboList.get(position)).getContact();
		// The contact's phone field holds the creation time as a number string, so a non-numeric
		// value throws NumberFormatException here.
		long createTime = Long.parseLong(contact.getPhone());
		holder.date.setText(TimeFormatter.formatRelativeTime(createTime));

		// The source line is the localized label, a space, then the contact's zip field rendered
		// from HTML.
		holder.from.setText(context.getResources().getString(
				R.string.vfood_share_txt_from)
				+ " "
				+ Html.fromHtml(contact.getZip()));

		holder.content.setText(EmojiManager.getInstance()
				.toSpannable(contact.getEmail()));
		// The fax field holds the first picture's URL and the mobile field holds its tap link; a
		// null URL hides both picture views.
		String uploadPic1 = contact.getFax();

		if (uploadPic1 != null) {
			holder.pic.setVisibility(View.VISIBLE);
			holder.uploadPic1.setVisibility(View.VISIBLE);
			// Set pic 1 image.
			final Bitmap uploadPic1Image = this.activity.moreLoader.getCached(uploadPic1);

			if (uploadPic1Image != null) {
				holder.uploadPic1.setImageBitmap(uploadPic1Image);
			} else {
				if (!this.activity.isScrolling) {
					// The request key joins the slot name and the row position, for example
					// "img_upload_pic1,3" for row 3.
					this.activity.moreLoader.submit(new ImageRequest("img_upload_pic1,"
							+ String.valueOf(position), uploadPic1,
							150));
				}

				holder.uploadPic1.setImageBitmap(this.activity.defaultAvatar);
			}

			final String uploadPic1Link = contact.getMobile();
			if (uploadPic1Link != null) {
				holder.uploadPic1.setOnClickListener(new WeiboPicClickListener(
						this, uploadPic1Link));
			}
		} else {
			holder.pic.setVisibility(View.GONE);
			holder.uploadPic1.setVisibility(View.GONE);
		}
		TreeNode sub = ((TreeNode) weiboList.get(position)).getChild();
		if (sub != null) {
			holder.subLayout.setVisibility(View.VISIBLE);
			String subContent = sub.getContact().getEmail();
			// When the embedded post has a name, its text becomes "name: text".
			if (sub.getAddress() != null && sub.getAddress().getProvince() != null) {
				String subUser = sub.getAddress().getProvince();
				subContent = subUser + ": " + subContent;
			}
			holder.subContent.setText(EmojiManager.getInstance().toSpannable(
					subContent));
			final String subUploadPic2 = sub.getContact().getFax();
			if (subUploadPic2 != null) {
				// These writes to holder.pic override those made for the first picture, so when an
				// embedded post exists, its picture alone decides whether pic shows.
				holder.pic.setVisibility(View.VISIBLE);
				holder.uploadPic2.setVisibility(View.VISIBLE);
				// Set pic 2 image.
				final Bitmap uploadPic2Image = this.activity.moreLoader
						.getCached(subUploadPic2);

				if (uploadPic2Image != null) {
					holder.uploadPic2.setImageBitmap(uploadPic2Image);
				} else {
					if (!this.activity.isScrolling) {
						this.activity.moreLoader.submit(new ImageRequest(
								"img_upload_pic2," + String.valueOf(position),
								subUploadPic2, 150));
					}

					holder.uploadPic2.setImageBitmap(this.activity.defaultAvatar);
				}

				final String subUploadPic2Link = sub.getContact().getMobile();
				if (subUploadPic2Link != null) {
					holder.uploadPic2
							.setOnClickListener(new WeiboSubPicClickListener(
									this, subUploadPic2Link));
				}
			} else {
				holder.pic.setVisibility(View.GONE);
				holder.uploadPic2.setVisibility(View.GONE);
			}
		} else {
			holder.subLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
