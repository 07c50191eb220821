/*
 * Renders the activity's weibo page as list rows, reading activity.weiboPage on each call. Each
 * item is a TreeNode: its address supplies the brand name and avatar key, and its contact supplies
 * the source HTML, timestamp, text, image key and full-size link. An optional child is a retweet
 * and is drawn below the post. Images come from the activity's two image queues: a cached bitmap
 * is shown at once; otherwise the default bitmap is shown, and a request is queued only while the
 * list is not scrolling.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.ContactEntity;
import com.rentedor.vfood.entity.TreeNode;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.support.TimeFormatter;

/**
 * <p>
 * 品牌微博Adapter
 * 
 */
public final class BrandWeiboAdapter extends BaseAdapter {
	final BrandWeiboActivity activity;
	/**
	 * Reassigned on every getView, so it refers to the row being bound only during that call.
	 */
	private WeiboViewHolder viewHolder;
	private Context context;
	private LayoutInflater inflater;

	public BrandWeiboAdapter(BrandWeiboActivity activity, final Context ctx) {
		this.activity = activity;
		this.context = ctx;
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public final int getCount() {
		// 获取品牌微博数量
		return activity.weiboPage.getItems().size();
	}

	@Override
	public final Object getItem(int position) {
		// 返回TreeNode对象
		return activity.weiboPage.getItems().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String cacheKey;
		Bitmap cacheAlbum;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.brand_weibo_weibo_list_item, null);
			viewHolder = new WeiboViewHolder(this);
			viewHolder.profileImage = (ImageView) convertView
					.findViewById(R.id.profileImg);// 品牌头像
			viewHolder.userName = (TextView) convertView
					.findViewById(R.id.userName);// 品牌名称
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.weiboContent);// 微博内容
			viewHolder.weiboImage = (ImageView) convertView
					.findViewById(R.id.weiboImg);// 图片
			viewHolder.placeholderImage = new ImageView(this.activity);// 图片
			viewHolder.source = (TextView) convertView.findViewById(R.id.from);// 自定义来源，如平台信息
			viewHolder.flagImage = (ImageView) convertView
					.findViewById(R.id.imgFlag);// 图片标志
			viewHolder.timeAgo = (TextView) convertView.findViewById(R.id.ago);// 微博时间
			viewHolder.retweetedContent = (TextView) convertView
					.findViewById(R.id.txt_retweeted_name_content);// 转发微博的Weibo内容
			viewHolder.retweetedImage = (ImageView) convertView
					.findViewById(R.id.img_retweeted_img);// 转发微博的Weibo图片
			viewHolder.retweetedPlaceholder = new ImageView(this.activity);// 转发微博的Weibo图片占位符
			convertView.setTag(this.viewHolder);
		} else {
			this.viewHolder = (WeiboViewHolder) convertView.getTag();
		}
		// 品牌名称
		AddressEntity shop = ((TreeNode) activity.weiboPage.getItems().get(position)).getAddress();
		// The address's province is shown as the brand name, and just below, its city serves as
		// the avatar's cache key.
		viewHolder.userName.setText(shop.getProvince());
		// 异步获取品牌头像
		cacheKey = shop.getCity();
		cacheAlbum = activity.couponImageQueue.getCached(cacheKey);
		if (cacheAlbum != null) {
			this.viewHolder.profileImage.setImageBitmap(cacheAlbum);
		} else {
			// While scrolling, nothing is queued; the default bitmap stays until a later getView
			// for this row finds the image cached or queues the request.
			if (!activity.isScrolling) {
				// The request id is the position plus a slot suffix, so row 3 gives
				// "3_profileImg". The three suffixes keep one row's images apart.
				activity.couponImageQueue.submit(new ImageRequest(position
						+ "_profileImg", cacheKey, 100));
			}
			this.viewHolder.profileImage.setImageBitmap(activity.defaultBitmap);
		}
		// 品牌微博
		ContactEntity weibo = ((TreeNode) activity.weiboPage.getItems().get(position)).getContact();
		// 品牌来源
		viewHolder.source.setText(Html.fromHtml(weibo.getZip()));
		// LinkMovementMethod makes links in the source HTML clickable. Below, the phone value is
		// parsed as the post time, so non-numeric text throws NumberFormatException.
		viewHolder.source.setMovementMethod(LinkMovementMethod.getInstance());
		// 以前发布
		viewHolder.timeAgo.setText(TimeFormatter.formatRelativeTime(Long
				.parseLong(weibo.getPhone())));
		// 微博内容
		viewHolder.content.setText(EmojiManager.getInstance().toSpannable(
				weibo.getEmail()));
		// 微博图片
		cacheKey = weibo.getFax();
		// A null image key means the post has no picture. Visibility is set on both branches
		// because a recycled row may have been shown or hidden for another post.
		if (cacheKey != null) {
			viewHolder.flagImage.setVisibility(View.VISIBLE);
			viewHolder.weiboImage.setVisibility(View.VISIBLE);
			cacheAlbum = activity.menuImageQueue.getCached(cacheKey);
			if (cacheAlbum != null) {
				this.viewHolder.weiboImage.setImageBitmap(cacheAlbum);
			} else {
				if (!activity.isScrolling) {
					activity.menuImageQueue.submit(new ImageRequest(position
							+ "_weiboImg", cacheKey, 100));
				}
				this.viewHolder.weiboImage
						.setImageBitmap(activity.defaultBitmap);
			}
			final String shopImageUrl = weibo.getMobile();
			// The mobile value is the link opened in full size when the image is tapped.
			if (shopImageUrl != null) {
				this.viewHolder.weiboImage
						.setOnClickListener(new WeiboImageClickListener(this,
								shopImageUrl));
			}
		} else {
			viewHolder.flagImage.setVisibility(View.GONE);
			viewHolder.weiboImage.setVisibility(View.GONE);
		}
		// 转发微博
		final TreeNode node = ((TreeNode) activity.weiboPage.getItems().get(position)).getChild();
		// A null child means the post is not a retweet. The else branch blanks the retweet text
		// and hides its image so a recycled row keeps nothing from an earlier retweet.
		if (node != null) {
			String retweetedWeibo = node.getContact().getEmail();
			// 如果有品牌名称就显示品牌名称
			if (node.getAddress() != null
					&& node.getAddress().getProvince() != null) {
				// When the retweeted post has a brand name, it is prefixed, e.g. "Brand:original
				// text".
				retweetedWeibo = node.getAddress().getProvince() + ":"
						+ retweetedWeibo;
			}
			viewHolder.retweetedContent.setText(EmojiManager.getInstance()
					.toSpannable(retweetedWeibo));
			// 转发微博图片
			cacheKey = node.getContact().getFax();
			// Uses the same cache-or-queue handling as the post image, but with the retweet's own
			// image key and a separate request suffix.
			if (cacheKey != null) {
				viewHolder.retweetedImage.setVisibility(View.VISIBLE);
				cacheAlbum = activity.menuImageQueue.getCached(cacheKey);
				if (cacheAlbum != null) {
					this.viewHolder.retweetedImage.setImageBitmap(cacheAlbum);
				} else {
					if (!activity.isScrolling) {
						activity.menuImageQueue
								.submit(new ImageRequest(position
										+ "_retweetedWeiboImg", cacheKey, 100));
					}
					this.viewHolder.retweetedImage
							.setImageBitmap(activity.defaultBitmap);
				}
				final String shopImageUrl = node.getContact().getMobile();
				if (shopImageUrl != null) {
					this.viewHolder.retweetedImage
							.setOnClickListener(new RetweetedImageClickListener(
									this, shopImageUrl));
				}
			} else {
				viewHolder.retweetedImage.setVisibility(View.GONE);
			}
		} else {
			viewHolder.retweetedContent.setText("");
			viewHolder.retweetedImage.setVisibility(View.GONE);
		}
		return convertView;
	}

}
