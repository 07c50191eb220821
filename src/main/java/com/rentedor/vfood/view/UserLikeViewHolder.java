/*
 * Caches the four child views of one user-like list row.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class UserLikeViewHolder {

	ImageView icon;
	ImageView gender;
	TextView location;
	TextView name;
}
