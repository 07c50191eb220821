/*
 * Opens ImgFullScreenActivity for the image of one home-list comment entry. The adapter creates
 * one listener per row, and the CommentEntity is held so that the click uses the row's data as it
 * was when the listener was made. The intent carries the image URL and a vertical flag, under key
 * names defined by ImgFullScreenActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.CommentEntity;

final class ImageFullScreenClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final HomeListAdapter outer;

    private final CommentEntity store;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    ImageFullScreenClickListener(final HomeListAdapter outer, final CommentEntity store)
    {
        this.outer = outer;
        this.store = store;
    }

    // ----------------------------------------------------- OnClickListener methods --------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        // The intent is built with the application context, but it is started through the
        // adapter's context, which keeps the new screen in the current task.
        Intent intent = new Intent(MyApplication.getContext(), ImgFullScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ImgFullScreenActivity.imgUrl, this.store.getImageUrl());
        // Only the exact orientation "v" counts as vertical. "h", an empty string or null all give
        // false, and calling equals on the literal keeps a null orientation from throwing.
        bundle.putBoolean(ImgFullScreenActivity.imgVertical, "v".equals(this.store.getOrientation()));
        intent.putExtras(bundle);
        this.outer.context.startActivity(intent);
    }
}
