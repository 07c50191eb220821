/*
 * Groups attribute resource IDs into int arrays, one per custom widget, in the form Android's
 * obtainStyledAttributes takes.
 */
package com.rentedor.vfood;

public final class ResourceIds {
	public static final int[] indicatorAttrs = {
		R.attr.is_blur
	};
	
	public static final int[] badgeAttrs = {
		R.attr.badge_fill_color
	};
	
	/**
	 * With obtainStyledAttributes, index i of the result matches element i here, so inserting or
	 * reordering entries changes which index reads which attribute.
	 */
	public static final int[] dialogAttrs = {
		R.attr.message_area,
		R.attr.message_area_btn_height,
		R.attr.message_area_btn_layout,
		R.attr.message_area_btn_width,
		R.attr.message_area_height,
		R.attr.message_area_layout,
		R.attr.message_area_padding,
		R.attr.message_area_width,
		R.attr.message_area_wrap
	};
	
	public static final int[] toolbarAttrs = {
		R.attr.icon_img,
		R.attr.nav_up,
		R.attr.left_text,
		R.attr.left_left_text,
		R.attr.center_text,
		R.attr.right_text,
		R.attr.right_right_text
	};
	
	public static final int[] galleryAttrs = {
		R.attr.gallery_spacing,
		R.attr.gallery_spacing_odd,
		R.attr.gallery_spacing_even,
		R.attr.gallery_column,
		R.attr.griview_width,           
		R.attr.griview_height,         
		R.attr.griview_placeholderImg, 
		R.attr.gallery_autoloadMore,   
		R.attr.griview_flipY,
		R.attr.griview_animationDuration,
		R.attr.gallery_spacing_index
	};
}
