/*
 * Behaves exactly like ScrollView; since it has only the attribute-set constructor, it is meant to
 * be inflated from a layout file.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 点评/分享编辑页的内容滚动区域。
 */
public class CommentScrollView extends ScrollView {

    public CommentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
