/*
 * Feeds at most four photo thumbnails of one recommended person into that row's horizontal strip.
 * Each tile is sized to a quarter of the screen width minus padding, and pictures come from
 * activity.loader. The adapter is created per row with that row's position, which becomes part of
 * each image request key so loaded pictures can be matched to a row and a photo.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.Photo;

import java.util.ArrayList;

/**
 * 美食照片列表的适配器 
 */
final class MenuPhotoAdapter extends BaseAdapter {

	/** 所持有的activity */
	final RecommendPersonActivity activity;

	/** LayoutInflater */
	private LayoutInflater inflater;

	/** 照片列表 */
	private ArrayList items;

	/** 所属用户在推荐人列表中的位置 */
	private int position;

	/**
	 * 构造函数 
	 *
	 */
	public MenuPhotoAdapter(RecommendPersonActivity activity, int position) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();// 初始化LayoutInflater
		items = new ArrayList();
		// this.position keeps the owning person's row index; inside getView the parameter of the
		// same name is the photo index.
		this.position = position;
	}

	/**
	 * 赋值 
	 *
	 * @param items
	 */
	public final void setItems(ArrayList items) {
		// Until this is called the list is the empty one from the constructor, so getCount returns
		// 0.
		this.items = items;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final int getCount() {
		// Caps the strip at four tiles: 6 photos give 4, 2 photos give 2.
		return items.size() < 4 ? items.size() : 4;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the index rather than the Photo; getView reads items directly.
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
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ImageView photoImage;
		FrameLayout photoLayout;

		MenuPhotoHolder holder = null;
		if (convertView == null) {
			holder = new MenuPhotoHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.recommend_person_menu_item, null);
			photoImage = (ImageView) convertView.findViewById(R.id.imgMenuPhotoPic);
			photoLayout = (FrameLayout) convertView.findViewById(R.id.layoutMenuPhotoPic);
			holder.photoImage = photoImage;
			holder.photoLayout = photoLayout;
			// Tile side = (screen width − 70 dp) / 4. With screenWidth 720 and density 2 this is
			// (720 − 140) / 4 = 145 px, applied as a square only when a view is first inflated.
			float imgWidth = (activity.screenWidth - 70 * activity.density) / 4;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoLayout.getLayoutParams();
			params.width = (int) imgWidth;
			params.height = (int) imgWidth;
			photoLayout.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (MenuPhotoHolder) convertView.getTag();
			photoImage = holder.photoImage;
		}
		
		Photo photo = (Photo) items.get(position);
		
		String imgUrl = photo.getImageUrl();
		// A cached bitmap is shown at once; otherwise the default picture fills the tile, which
		// also replaces any image left in a recycled view.
		Bitmap bitmap = activity.loader.getCached(imgUrl);
		if (bitmap != null) {
			photoImage.setImageBitmap(bitmap);
		} else {
			// Requests are submitted only while the list is idle, keyed by row and photo index,
			// e.g. row 3 photo 1 gives "3-1".
			if (!activity.scrolling) {
				//使用加载器加载图片
				ImageRequest request = new ImageRequest(this.position + "-"
						+ position, imgUrl, 100);
				activity.loader.submit(request);
			}
			photoImage.setImageBitmap(activity.defaultPic);
		}
		return convertView;
	}

}
