/*
 * Caches the thumbnail ImageView and its FrameLayout for one photo tile, stored as the tag of the
 * inflated view so MenuPhotoAdapter.getView can reuse them without findViewById.
 */
package com.rentedor.vfood.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 美食照片列表的视图持有者 
 */
final class MenuPhotoHolder {

	/** 照片 */
	ImageView photoImage;
	
	/** 照片的父布局 */
	FrameLayout photoLayout;

	/** 所属的adapter */
	final MenuPhotoAdapter adapter;
	
	/** 
	 * 构造函数 
	 * @param adapter
	 *            所属的adapter
	 * 
	 */
	private MenuPhotoHolder(MenuPhotoAdapter adapter) {
		this.adapter = adapter;
	}

	/** 供包内其他类使用的构造函数 */
	MenuPhotoHolder(MenuPhotoAdapter adapter, byte unused) {
		// The byte argument is ignored; this constructor only forwards to the private one.
		this(adapter);
	}

}
