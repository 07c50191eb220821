/*
 * Opens ImgFullScreenActivity for the comment's image. It passes the image's URL, type and style
 * from commentEntity, the store name and address, and whether the image is vertical, each under a
 * key constant that ImgFullScreenActivity defines.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class ImageClickListener implements OnClickListener {// NO_UCD
    final CommentDetailActivity activity;

    ImageClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String imgType = activity.commentEntity.getImgType();
        String imageUrl = activity.commentEntity.getImageUrl();

        Intent intent = new Intent(activity, ImgFullScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ImgFullScreenActivity.imgUrl, imageUrl);
        bundle.putString(ImgFullScreenActivity.imgType, imgType);

        bundle.putString(ImgFullScreenActivity.imgStoreName, activity.storeName);
        bundle.putString(ImgFullScreenActivity.imgStoreAddress, activity.storeAddress);
        bundle.putString(ImgFullScreenActivity.imgStyle, activity.commentEntity.getImgStyle());

        // This is the same isVertical that CommentDetailHandler uses to choose the image request
        // size and the default bitmap.
        bundle.putBoolean(ImgFullScreenActivity.imgVertical, activity.isVertical);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
