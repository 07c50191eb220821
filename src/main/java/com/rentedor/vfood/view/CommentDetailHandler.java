/*
 * Applies comment-detail updates to the activity's views on the handler's thread, keyed by
 * msg.what. Code 0 fills the whole header from activity fields. Codes 1 and 2 show the avatar and
 * brand image from the cache, or queue a load behind a default bitmap. Codes 3 and 4 apply a like
 * or unlike whose count LikeCallback or UnlikeCallback already changed, 5 shows totalCount, and
 * other codes are ignored.
 */
package com.rentedor.vfood.view;

import static com.rentedor.vfood.support.TimeFormatter.formatDistance;
import static com.rentedor.vfood.support.TimeFormatter.formatRelativeTime;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;

final class CommentDetailHandler extends Handler {// NO_UCD
    final CommentDetailActivity activity;

    CommentDetailHandler(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 0:
            // An empty or null avgPrice hides the whole price row instead of showing a blank
            // value.
            String avgPrice = activity.commentEntity.getAvgPrice();
            if (!TextUtils.isEmpty(avgPrice)) {
                activity.avgPriceLayout.setVisibility(View.VISIBLE);
                activity.avgPriceView.setText(avgPrice);
            } else {
                activity.avgPriceLayout.setVisibility(View.GONE);
            }

            // 填充品牌名称
            activity.brandNameView.setText(activity.storeName);

            // storeAvgPrice is compared as a string and then parsed for formatDistance: "0" leaves
            // the distance blank, and any other value must be a whole number or Integer.valueOf
            // throws NumberFormatException.
            if (activity.storeAvgPrice.equals("0")) {
                activity.distanceView.setText("");
            } else {
                // 填充距离信息
                activity.distanceView.setText(formatDistance(Integer.valueOf(activity.storeAvgPrice)));
            }

            // 加载点评内容信息
            if (activity.commentContent.equals("")) {
                activity.contentView.setVisibility(View.GONE);
            } else {
                activity.contentView.setVisibility(View.VISIBLE);
                activity.contentView.setText(activity.emotionHelper.toSpannable(activity.commentContent));
            }

            // 设置点评人
            activity.userNameView.setText(activity.userNick);

            // 加载评分信息
            if (Float.valueOf(activity.commentStatus) != 0) {
                // commentStatus is parsed as a float: "4.5" shows the star row with rating 4.5,
                // while "0" hides the row.
                activity.starLayout.setVisibility(View.VISIBLE);
                activity.scoreBar.setRating(Float.valueOf(activity.commentStatus));
            } else {
                activity.starLayout.setVisibility(View.GONE);
            }

            // 给喜欢点评数赋值
            activity.favCountView.setText(activity.favCount + "");

            // 加载点评条数
            activity.commentCountView.setText(activity.commentTime + "");
            // Both count views show commentTime here; case 5 later overwrites them with
            // totalCount.
            activity.simpleCommentCountView.setText(activity.commentTime + "");

            // 设置点评时间
            activity.commentTimeView.setText(formatRelativeTime(activity.commentTimeMillis));

            // 设置喜欢按钮状态
            if (activity.isLiked) {
                activity.likeButton.setImageResource(R.drawable.home_btn_has_like_bg);
            } else {
                activity.likeButton.setImageResource(R.drawable.home_btn_like_bg);
            }
            break;
        case 1:
            // 加载用户头像
            Bitmap icon75 = activity.eventListener.getCached(activity.userPicUrl);// 从缓存中读取
            // On a cache hit the avatar is shown at once; otherwise a "header_user" request of
            // size 150 is submitted and the default bitmap is shown in its place.
            if (icon75 != null) {
                activity.userPicView.setImageBitmap(icon75);
            } else {
                activity.eventListener.submit(new ImageRequest("header_user", activity.userPicUrl, 150));
                activity.userPicView.setImageBitmap(activity.defaultBitmap75);
            }
            break;
        case 2:
            // 加载品牌图片
            Bitmap imageBitmap = activity.eventListener.getCached(activity.mediaUrl);// 从缓存中读取
            if (imageBitmap != null) {
                activity.brandPicView.setImageBitmap(imageBitmap);

                // 隐藏加载控件
                activity.loadingView.setVisibility(View.GONE);
            } else {
                // The requested size follows the image orientation: the layout height for a
                // vertical image, the width otherwise, each with its matching default bitmap.
                // loadingView is hidden here only on a cache hit.
                if (activity.isVertical) {
                    activity.eventListener.submit(new ImageRequest("header_brand", activity.mediaUrl, activity.imageLayoutParams.height));
                    activity.brandPicView.setImageBitmap(activity.verticalDefaultBitmap);
                } else {
                    activity.eventListener.submit(new ImageRequest("header_brand", activity.mediaUrl, activity.imageLayoutParams.width));
                    activity.brandPicView.setImageBitmap(activity.horizontalDefaultBitmap);
                }
            }
            break;
        case 3:
            // The like state is also written to commentEntity, which SubmitResultClickListener
            // returns; favCount was already raised before this message was sent.
            activity.isLiked = true;
            // 设置喜欢按钮为已被喜欢
            activity.commentEntity.setLiked(activity.isLiked);

            activity.likeButton.setImageResource(R.drawable.home_btn_has_like_bg);
            activity.favCountView.setText(activity.favCount + "");
            break;
        case 4:
            // Mirror of case 3; UnlikeCallback already lowered favCount.
            activity.isLiked = false;
            // 设置喜欢按钮为未被喜欢
            activity.commentEntity.setLiked(activity.isLiked);

            activity.likeButton.setImageResource(R.drawable.home_btn_like_bg);
            activity.favCountView.setText(activity.favCount + "");
            break;
        case 5:
            // totalCount replaces the commentTime value that case 0 put in both count views.
            activity.commentCountView.setText(activity.totalCount + "");
            activity.simpleCommentCountView.setText(activity.totalCount + "");

            break;
        default:
            break;
        }
    }
}
