/*
 * Binds the activity's recommended people to list rows, reusing inflated rows through
 * RecommendPersonViewHolder. For each row it shows the avatar from activity.loader2 or a
 * placeholder, gender, name, location, counts, an optional reason and up to four photos through a
 * fresh MenuPhotoAdapter. It also wires the follow button and navigation listeners. Follow taps go
 * to AttentionClickListener and AttentionCallback, which share activity.page and
 * activity.finished. Row and photo taps go to the HisWeifood listeners unless activity.recommend
 * is "1".
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.RecommendPerson;
import com.rentedor.vfood.widget.HorizontialListView;

import java.util.ArrayList;

/**
 * 推荐人列表的适配器 
 */
final class RecommendPersonAdapter extends BaseAdapter {
	
	/** 所持有的activity */
	final RecommendPersonActivity activity;

	/** LayoutInflater */
	private LayoutInflater inflater;

	/** 展示的内容的键值列表 */
	private ArrayList items;

	/**
	 * 构造函数
	 * @param activity
	 *            所持有的activity 
	 */
	public RecommendPersonAdapter(RecommendPersonActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();// 初始化LayoutInflater
		items = new ArrayList();// 初始化items
	}

	/**
	 * 赋值 
	 *
	 * @param items
	 *            要显示的数据 
	 */
	public final void setItems(ArrayList items) {
		// The list is kept by reference: RecommendPersonLoadCallback passes activity.personList,
		// and AttentionCallback changes entries in it before calling notifyDataSetChanged.
		this.items = items;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final int getCount() {
		// 0 until setItems is given a non-empty list.
		return items.size();
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the index rather than the person; getView reads items directly.
		return position;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecommendPersonViewHolder viewHolder = null;// view持有者
		ImageView portraitImage;// 头像
		TextView nameText;// 用户名
		ImageView genderImage;// 性别图标
		LinearLayout reasonLayout;// 推荐理由布局
		TextView reasonText;// 推荐理由
		TextView locationText;// 地址
		TextView shareCountText;// 分享个数
		TextView likeCountText;// 获得喜欢次数
		Button attention;// 关注
		LinearLayout photoLayout;// 照片列表布局
		HorizontialListView listView ;
		LinearLayout itemLayout;

		// 缓存view持有者
		if (convertView == null) {
			// First use of a row: inflate the layout, look up every child once and keep them in a
			// holder stored as the view tag.
			convertView = inflater.inflate(R.layout.recommend_person_list_item, null);
			viewHolder = new RecommendPersonViewHolder(this, (byte) 0);
			portraitImage = (ImageView) convertView.findViewById(R.id.img_portrait);
			nameText = (TextView) convertView.findViewById(R.id.txt_name);
			genderImage = (ImageView) convertView.findViewById(R.id.img_gender);
			locationText = (TextView) convertView.findViewById(R.id.txt_location);
			shareCountText = (TextView) convertView.findViewById(R.id.txt_share_count);
			likeCountText = (TextView) convertView.findViewById(R.id.txt_like_count);
			reasonText = (TextView) convertView.findViewById(R.id.txt_recommend_reason);
			reasonLayout = (LinearLayout) convertView.findViewById(R.id.layout_recommend_reason);
			photoLayout = (LinearLayout) convertView.findViewById(R.id.layoutMenuPhotosList);
			listView = (HorizontialListView) convertView.findViewById(R.id.lstMenuPhotos);
			attention = (Button) convertView.findViewById(R.id.btn_attention);
			itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			viewHolder.portrait = portraitImage;
			viewHolder.nameText = nameText;
			viewHolder.genderIcon = genderImage;
			viewHolder.reasonContainer = reasonLayout;
			viewHolder.reasonText = reasonText;
			viewHolder.locationText = locationText;
			viewHolder.likeCountText = likeCountText;
			viewHolder.shareCountText = shareCountText;
			viewHolder.attentionButton = attention;
			viewHolder.photosContainer = photoLayout;
			viewHolder.photosList = listView;
			viewHolder.itemLayout = itemLayout;
			convertView.setTag(viewHolder);
		} else {
			// Recycled row: children come from the holder, so each branch below must set every
			// property again, or the row keeps the previous person's state.
			viewHolder = (RecommendPersonViewHolder) convertView.getTag();
			portraitImage = viewHolder.portrait;
			nameText = viewHolder.nameText;
			genderImage = viewHolder.genderIcon;
			reasonLayout = viewHolder.reasonContainer;
			reasonText = viewHolder.reasonText;
			locationText = viewHolder.locationText;
			likeCountText = viewHolder.likeCountText;
			shareCountText = viewHolder.shareCountText;
			attention = viewHolder.attentionButton;
			photoLayout = viewHolder.photosContainer;
			listView = viewHolder.photosList;
			itemLayout = viewHolder.itemLayout;
		}
		
		final RecommendPerson item = (RecommendPerson) items.get(position);
		
		String imgUrl = item.getAvatarUrl();
		// Avatar requests are keyed by the row position as a string, e.g. "5". When the image is
		// not cached and the list is idle a request is submitted, and the default image is shown
		// until the image arrives.
		Bitmap bitmap = activity.loader2.getCached(imgUrl);
		if (bitmap != null) {
			portraitImage.setImageBitmap(bitmap);
		} else {
			if (!activity.scrolling) {
				//使用加载器加载图片
				ImageRequest request = new ImageRequest(position + "", imgUrl, 100);
				activity.loader2.submit(request);
			}
			portraitImage.setImageBitmap(activity.defaultImage);
		}
		// Any gender value other than "f" shows the male icon.
		if (item.getGender().equals("f")) {
			genderImage.setImageBitmap(activity.femaleImage);
		} else {
			genderImage.setImageBitmap(activity.maleImage);
		}
		nameText.setText(item.getName());
		
		locationText.setText(item.getLocation());
		shareCountText.setText(String.valueOf(item.getShareCount()));
		// Html.fromHtml colours the surrounding words grey and the like count itself dark red.
		likeCountText.setText(Html
				.fromHtml("<font color=\"#666666\">共得到 </font><font color=\"#A00101\">"
						+ item.getLikeCount()
						+ "</font><font color=\"#666666\"> 个喜欢</font>"));
		
		// The follow button is shown only for other users.
		if (!UserSession.getWeiboId().equals(item.getWeiboId())) {
			// 关注未关注的人
			if (item.isAttended()) {// 如果已经关注
				// Already followed: the button is disabled with grey text, so taps do nothing even
				// if a listener from an earlier binding of this recycled view is still attached.
				attention.setVisibility(View.VISIBLE);
				attention.setEnabled(false);
				attention.setText("已关注");
				attention.setTextColor(activity.getResources().getColor(
						R.color.address));
			} else {
				// 设置未关注的按钮
				attention.setVisibility(View.VISIBLE);
				// 设置关注按钮可用
				attention.setEnabled(true);
				// Not followed: a new listener is attached on each bind so it carries this row's
				// position and person.
				attention.setText("+ 关注");
				attention.setTextColor(activity.getResources().getColor(
						R.color.white));
				attention.setOnClickListener(new AttentionClickListener(this, position, item));
			}
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the row layout lines up with
			// the others.
			attention.setVisibility(View.INVISIBLE);
		}
		// A null or empty reason hides the whole reason block.
		if (TextUtils.isEmpty(item.getReason())) {
			reasonLayout.setVisibility(View.GONE);
		} else {
			reasonLayout.setVisibility(View.VISIBLE);
			reasonText.setText(item.getReason());
		}
		
		// 添加照片列表
		MenuPhotoAdapter photoAdapter = new MenuPhotoAdapter(activity, position);
		// A null or empty photo list hides both the container and the strip. Otherwise the new
		// adapter is bound, filled and refreshed before the container is shown and attached to the
		// strip.
		if (item.getPhotos() == null || item.getPhotos().size() == 0) {
			photoLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			listView.bindAdapter(photoAdapter);
			photoAdapter.setItems(item.getPhotos());
			photoAdapter.notifyDataSetChanged();
			photoLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			listView.bindContainer(photoLayout);
		}

		// When recommend is "1", both listeners are cleared so a recycled row drops navigation
		// from an earlier bind; otherwise new listeners capture this row's person.
		if (activity.recommend.equals("1")) {
			itemLayout.setOnClickListener(null);
			listView.setOnItemClickListener(null);
		} else {
			itemLayout.setOnClickListener(new HisWeifoodClickListener(this, item));
			listView.setOnItemClickListener(new HisWeifoodItemClickListener(this, item));
		}
		
		return convertView;
	}

}
