/*
 * Plain holder of a list row's view references, so an adapter can reuse them without looking them
 * up again.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;

final class ImageViewHolder {
	View headerView;
	ImageView avatar;
	ImageView genderIcon;
	ImageView shareIcon;
	ImageView thumb;
	ImageView badge;
	View footerView;
	View itemRoot;
	ImageView cover;
}
