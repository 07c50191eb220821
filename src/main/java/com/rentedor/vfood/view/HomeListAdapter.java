/*
 * Turns a list of CommentEntity objects into the rows of the home lists: shop name and address or
 * distance, an optional framed big photo, the user's avatar and name, time, rating, average price,
 * text, like count, up to two replies and the reply total. Rows come in three view types, no
 * photo, vertical and horizontal, so a recycled row keeps the photo frame size set when it was
 * inflated. Cache misses show placeholders and submit image loads unless the scrolling flag is
 * set. Click listeners built on each bind call back into the open methods, which start activities
 * from the context.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.TextUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.ItemEntity;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.entity.ShopDetailEntity;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.support.TimeFormatter;
import com.rentedor.vfood.util.UserPageLauncher;

import java.util.ArrayList;

/**
 * <pre>
 * 首页列表适配器
 * </pre>
 *
 */
final class HomeListAdapter extends BaseAdapter {

    /** 活动引用 */
    Context context;

    /** parent message listener */
    StoreActionCallback itemListener;

    /** 列表数据 */
    ArrayList items;

    /** view管理器 */
    private LayoutInflater inflater;

    /** 图片加载器 */
    private ImageLoader pictureLoader;

    /** 头像加载器 */
    private ImageLoader avatarLoader;

    /** 滚动中 */
    private boolean scrolling = false;

    /** 打开详情的条目位置 */
    int selectedIndex = -1;

    /** 默认图片: 阴影/默认/默认 */
    private Bitmap shadowBitmap;
    /**
     * Placeholder for a vertical photo whose image isn't cached; placeholderHorizontal covers the
     * other orientation and avatarPlaceholder a missing avatar.
     */
    private Bitmap placeholderVertical;
    private Bitmap placeholderHorizontal;
    private Bitmap avatarPlaceholder;

    /** 饭店图大小 */
    private int imageSize;

    /** 引用显示模式 */
    private int displayMode;

    /**
     * constructor
     *
     * @param context
     *            activity context
     */
    public HomeListAdapter(int mode, Context context, ArrayList<CommentEntity> items, int imageSize, Bitmap shadow,
            Bitmap vdefault, Bitmap hdefault, Bitmap hortail, StoreActionCallback listener) {
        super();

        // displayMode 1 shows the shop note under the name, 2 a distance read from the shop's
        // street field, any other value an empty line.
        displayMode = mode;

        this.context = context;
        // The inflater comes from the given context's layout inflater service and is used for rows
        // and for the photo frames.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The list is kept by reference, so changes the owner makes appear after
        // notifyDataSetChanged; every element must be a CommentEntity, since binding casts to it.
        this.items = items;

        this.imageSize = imageSize;
        // The bitmap arguments map in order: shadow to shadowBitmap, vdefault and hdefault to the
        // vertical and horizontal placeholders, hortail to the avatar placeholder.
        shadowBitmap = shadow;
        placeholderVertical = vdefault;
        placeholderHorizontal = hdefault;
        avatarPlaceholder = hortail;

        itemListener = listener;
    }

    /** 打开评论用户的页面 */
    final void openUserPage(CommentEntity comment) {
        // Same mapping as getView: getProvince is the shown name and getCity is the avatar key.
        // The user goes into a SettingsEntity slot for slot as FollowingItemClickListener does.
        SettingsEntity userInfo = new SettingsEntity();
        AddressEntity user = comment.getUser();
        userInfo.setName(user.getCountry());
        userInfo.setAddress(user.getProvince());
        userInfo.setPhone(user.getCity());
        userInfo.setEmail(user.getRoad());
        userInfo.setNickname(user.getStreet());
        UserPageLauncher.open(context, userInfo);
    }

    /** 打开评论详情 */
    final void openCommentDetail(CommentEntity comment, String action, int position) {
        // The position is stored before launching so getSelectedIndex can report which row opened
        // its detail; the action string becomes the comment type extra and the intent type is
        // fixed at "0".
        selectedIndex = position;
        Intent intent = new Intent(MyApplication.getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CommentDetailActivity.commentEntityKey, comment);
        bundle.putString(CommentDetailActivity.commentTypeKey, action);
        bundle.putString(CommentDetailActivity.intentTypeKey, "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** 有赞时打开赞的用户列表 */
    final void openLikeList(CommentEntity comment) {
        // The like count is parsed from its string; for "0" nothing opens, for "3" the like list
        // starts with this comment's id under "comment_id".
        if (Integer.valueOf(comment.getLikeCount()).intValue() > 0) {
            Intent intent = new Intent(MyApplication.getContext(), UserLikeListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("comment_id", comment.getCommentId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /** 打开登录 */
    final void openLogin() {
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both loaders must be set before the first getView, which calls getCached on them without a
     * null check.
     */
    public final void setImageLoaders(ImageLoader pictureLoader, ImageLoader avatarLoader) {
        this.pictureLoader = pictureLoader;
        this.avatarLoader = avatarLoader;
    }

    /**
     * Set by the owner while the list scrolls; while true, getView uses only cached bitmaps and
     * submits no image loads.
     */
    public final void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public final boolean isScrolling() {
        return scrolling;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * -1 means no row has an open detail.
     */
    public final void resetSelectedIndex() {
        selectedIndex = -1;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        // Returns the position itself as an Integer, not the entry.
        return index;
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the three values getItemViewType returns, 0 to 2; ListView recycles a row only
        // into a position of the same type.
        return 3;
    }

    @Override
    public final int getItemViewType(int index) {
        CommentEntity ent = (CommentEntity) items.get(index);

        String big = ent.getBigImage();

        // No big image, or the literal "false", gives type 0; with one, orientation "v" gives 1
        // and anything else, null included, gives 2.
        if (TextUtils.isEmpty(big) || "false".equals(big)) {
            return 0;
        }

        String type = ent.getImageOrientation();

        if ("v".equals(type)) {
            return 1;
        }

        return 2;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StoreItemViewHolder holder;

        // The type is needed up front because it decides the photo frame's visibility and size
        // when a row is inflated.
        int type = getItemViewType(position);

        CommentEntity entity = (CommentEntity) items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_page_list_item, null);
            // The holder keeps the looked-up children on the row through its tag, so a recycled
            // row skips findViewById.
            holder = new StoreItemViewHolder();

            holder.photoView = (ImageView) convertView.findViewById(R.id.imgview_divider_shadow);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_brand_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_distance);

            holder.logoView = (ImageView) convertView.findViewById(R.id.img_big_src);
            holder.coverLayout = (FrameLayout) convertView.findViewById(R.id.layout_img);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.img_user_icon);
            holder.coverLabel = (TextView) convertView.findViewById(R.id.tv_user_name);

            holder.overlayView = convertView.findViewById(R.id.layout_comment);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.reviewCountView = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_avgprice);
            holder.actionRowView = convertView.findViewById(R.id.layout_avgprice);
            holder.dividerView = convertView.findViewById(R.id.layout_ratingbar);

            holder.tipView = (TextView) convertView.findViewById(R.id.tv_comment_like);
            holder.favoriteRow = convertView.findViewById(R.id.layout_comment_list);
            holder.spacerView = convertView.findViewById(R.id.layout_no_comment_bg);
            holder.shareRow = convertView.findViewById(R.id.layout_comment_follow1);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_comment_follow1_user);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_follow1_content);
            holder.bottomBar = convertView.findViewById(R.id.layout_comment_follow2);
            holder.footerView = (TextView) convertView.findViewById(R.id.tv_comment_follow2_user);
            holder.extraTextA = (TextView) convertView.findViewById(R.id.tv_comment_follow2_content);
            holder.extraTextB = (TextView) convertView.findViewById(R.id.tv_all_comment_follow);

            holder.favoriteButton = (ImageButton) convertView.findViewById(R.id.btn_like);
            holder.shareButton = (ImageButton) convertView.findViewById(R.id.btn_comment);
            holder.moreButton = (ImageButton) convertView.findViewById(R.id.btn_share);

            holder.rootView = convertView.findViewById(R.id.layout_foot_divider);

            holder.distanceView = (TextView) convertView.findViewById(R.id.img_loading);

            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_frame_container);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_img_container);

            convertView.setTag(holder);

            // Frame visibility and size are set only on inflation and stay valid for later binds,
            // since such a row only ever receives entries of the same type.
            if (type == 0) {
                if (holder.coverLayout.getVisibility() != View.GONE) {
                    holder.coverLayout.setVisibility(View.GONE);
                }
            } else {
                if (holder.coverLayout.getVisibility() != View.VISIBLE) {
                    holder.coverLayout.setVisibility(View.VISIBLE);
                }

                int w, h;
                if (type == 1) {
                    // With imageSize 400 a vertical frame is 300 wide and 400 high, a horizontal
                    // one 400 wide and 300 high; integer division floors, so 401 gives 300.
                    w = imageSize * 3 / 4;
                    h = imageSize;
                } else {
                    w = imageSize;
                    h = imageSize * 3 / 4;
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                // 设置佳照高宽
                holder.coverLayout.setLayoutParams(params);
            }

        } else {
            holder = (StoreItemViewHolder) convertView.getTag();
        }

        // 底部分割线
        if (position == getCount() - 1) {
            // The last row shows the bottom divider and the others hide it; both branches are
            // needed because a recycled row may move to or from the last place.
            if (holder.rootView.getVisibility() != View.VISIBLE) {
                holder.rootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.rootView.getVisibility() != View.GONE) {
                holder.rootView.setVisibility(View.GONE);
            }
        }

        holder.photoView.setImageBitmap(shadowBitmap);

        int w = imageSize;

        String big = entity.getBigImage();

        // Same test as getItemViewType, so only types 1 and 2 enter; vertical is true only for
        // type 1.
        if (!TextUtils.isEmpty(big) && !"false".equals(big)) {
            boolean vertical;

            if (type == 1) {
                vertical = true;
            } else {
                vertical = false;
            }

            String shape = entity.getFrameType();

            // The frame shows the same shop strings as the header line below: getPhone as name and
            // getNote as address.
            String name = entity.getShop().getPhone();
            String address = entity.getShop().getNote();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // The frame is rebuilt on each bind; clearing first keeps a recycled row from stacking
            // frames.
            holder.infoLayout.removeAllViews();

            View frameView;

            // Frame type "1" to "5" picks the matching vertical or horizontal layout and a padding
            // for tagLayout, and "3" also passes the name through TextUtil.toFullwidthBrackets;
            // any other value, null included, gets frame_0 with padding 2, 1, 2, 3 whatever the
            // orientation.
            if ("1".equals(shape)) {
                if (vertical) {
                    frameView = inflater.inflate(R.layout.frame_1_v, null);
                } else {
                    frameView = inflater.inflate(R.layout.frame_1_h, null);
                }

                holder.tagLayout.setPadding(4, 3, 4, 5);
            } else if ("2".equals(shape)) {
                if (vertical) {
                    frameView = inflater.inflate(R.layout.frame_2_v, null);
                } else {
                    frameView = inflater.inflate(R.layout.frame_2_h, null);
                }
                holder.tagLayout.setPadding(2, 1, 2, 3);
            } else if ("3".equals(shape)) {
                if (vertical) {
                    frameView = inflater.inflate(R.layout.frame_3_v, null);
                } else {
                    frameView = inflater.inflate(R.layout.frame_3_h, null);
                }
                holder.tagLayout.setPadding(2, 1, 2, 3);
                name = TextUtil.toFullwidthBrackets(name);
            } else if ("4".equals(shape)) {
                if (vertical) {
                    frameView = inflater.inflate(R.layout.frame_4_v, null);
                } else {
                    frameView = inflater.inflate(R.layout.frame_4_h, null);
                }
                holder.tagLayout.setPadding(2, 1, 2, 3);
            } else if ("5".equals(shape)) {
                if (vertical) {
                    frameView = inflater.inflate(R.layout.frame_5_v, null);
                } else {
                    frameView = inflater.inflate(R.layout.frame_5_h, null);
                }
                holder.tagLayout.setPadding(5, 4, 5, 6);
            } else {
                frameView = inflater.inflate(R.layout.frame_0, null);
                holder.tagLayout.setPadding(2, 1, 2, 3);
            }

            // Each frame layout must contain txt_store_address and txt_store_name, since both are
            // written without a null check.
            TextView addressView = (TextView) frameView.findViewById(R.id.txt_store_address);
            TextView nameView = (TextView) frameView.findViewById(R.id.txt_store_name);

            nameView.setText(name);
            addressView.setText(address);

            holder.infoLayout.addView(frameView, params);

            // 本地查找缓存
            Bitmap logo = pictureLoader.getCached(big);

            // distanceView serves as the loading label: hidden on a cache hit, shown with loading
            // text and a placeholder matching the orientation on a miss.
            if (logo != null) {
                holder.logoView.setImageBitmap(logo);
                if (holder.distanceView.getVisibility() != View.INVISIBLE) {
                    holder.distanceView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (vertical) {
                    holder.logoView.setImageBitmap(placeholderVertical);
                } else {
                    holder.logoView.setImageBitmap(placeholderHorizontal);
                }

                if (holder.distanceView.getVisibility() != View.VISIBLE) {
                    holder.distanceView.setVisibility(View.VISIBLE);
                }
                holder.distanceView.setText("图片加载中...");

                // 滚动中不加载图片
                if (!scrolling) {
                    // The request key joins a prefix and the position, e.g. "big,7" for row 7, and
                    // asks for width imageSize; while scrolling, the placeholder stays until a
                    // later bind.
                    ImageRequest req = new ImageRequest("big," + position, big, w);
                    pictureLoader.submit(req);
                }
            }
        }

        // 门店
        ShopDetailEntity shop = entity.getShop();

        holder.nameView.setText(shop.getPhone());

        // 门店地址 / 距离
        if (displayMode == 1) {
            holder.addressView.setText(shop.getNote());
        } else if (displayMode == 2) {
            // The street field holds a number read as distance, e.g. "850" is passed as 850 to
            // TimeFormatter.formatDistance; an empty field leaves the line blank.
            if (!TextUtils.isEmpty(shop.getStreet())) {
                int distance = Integer.valueOf(shop.getStreet());
                holder.addressView.setText(TimeFormatter.formatDistance(distance));
            } else {
                holder.addressView.setText("");
            }
        } else {
            holder.addressView.setText("");
        }

        AddressEntity user = entity.getUser();

        // 用户头像
        String upic = user.getCity();

        Bitmap userIcon = avatarLoader.getCached(upic);

        if (userIcon != null) {
            // The avatar is set as background drawable, not image; these BitmapDrawable and
            // setBackgroundDrawable forms are the deprecated ones the annotation silences.
            holder.coverImage.setBackgroundDrawable(new BitmapDrawable(userIcon));
        } else {
            holder.coverImage.setBackgroundDrawable(new BitmapDrawable(avatarPlaceholder));

            // 滚动中不加载图片
            if (!scrolling) {
                // Avatars are requested at a fixed size of 100 under keys like "small,7".
                ImageRequest req = new ImageRequest("small," + position, upic, 100);
                avatarLoader.submit(req);
            }
        }

        // 用户名
        holder.coverLabel.setText(user.getProvince());

        // 评论日期
        holder.scoreView.setText(TimeFormatter.formatRelativeTime(entity.getCreateTime()));

        // The score string is parsed and clamped to 0 to 5, so "6.5" becomes 5 and "-1" becomes 0;
        // a clamped 0 hides the rating row.
        float score = Float.valueOf(entity.getScore());

        // [0, 5]
        if (score > 5.0f) {
            score = 5.0f;
        } else if (score < 0.0f) {
            score = 0.0f;
        }

        if (score != 0.0f) {
            if (holder.dividerView.getVisibility() != View.VISIBLE) {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            // 评星
            holder.ratingBar.setRating(Float.valueOf(entity.getScore()));
        } else {
            if (holder.dividerView.getVisibility() != View.GONE) {
                holder.dividerView.setVisibility(View.GONE);
            }
        }

        // 平均价格
        if (!TextUtils.isEmpty(entity.getAvgPrice())) {
            if (holder.actionRowView.getVisibility() != View.VISIBLE) {
                holder.actionRowView.setVisibility(View.VISIBLE);
            }
            holder.priceView.setText(entity.getAvgPrice());
        } else {
            if (holder.actionRowView.getVisibility() != View.GONE) {
                holder.actionRowView.setVisibility(View.GONE);
            }
        }

        // 评论
        String review = entity.getContent().trim();

        // Content is trimmed before the test, so whitespace-only text hides the view; otherwise it
        // is converted to half width and rendered through EmojiManager.
        if (!TextUtils.isEmpty(review)) {

            // 半角
            review = TextUtil.toHalfWidth(review);

            if (holder.reviewCountView.getVisibility() != View.VISIBLE) {
                holder.reviewCountView.setVisibility(View.VISIBLE);
            }
            holder.reviewCountView.setText(EmojiManager.getInstance().toSpannable(review));
        } else {
            if (holder.reviewCountView.getVisibility() != View.GONE) {
                holder.reviewCountView.setVisibility(View.GONE);
            }
        }

        // 赞数
        int likeCount = Integer.valueOf(entity.getLikeCount());
        // 显示赞数
        holder.tipView.setText(String.valueOf(likeCount));

        ArrayList<ItemEntity> actions = entity.getReplies();

        // No replies show the empty background; one reply shows only the first row; two or more
        // show the first two rows, with the rest left to the total below.
        if (actions.isEmpty()) {
            // 无评论背景
            if (holder.spacerView.getVisibility() != View.VISIBLE) {
                holder.spacerView.setVisibility(View.VISIBLE);
            }

            // 评论列表
            if (holder.favoriteRow.getVisibility() != View.GONE) {
                holder.favoriteRow.setVisibility(View.GONE);
            }

        } else if (actions.size() == 1) {
            // 无评论背景
            if (holder.spacerView.getVisibility() != View.GONE) {
                holder.spacerView.setVisibility(View.GONE);
            }

            // 评论列表
            if (holder.favoriteRow.getVisibility() != View.VISIBLE) {
                holder.favoriteRow.setVisibility(View.VISIBLE);
            }

            // 第一条评论
            if (holder.shareRow.getVisibility() != View.VISIBLE) {
                holder.shareRow.setVisibility(View.VISIBLE);
            }

            // 第二条评论
            if (holder.bottomBar.getVisibility() != View.GONE) {
                holder.bottomBar.setVisibility(View.GONE);
            }

            ItemEntity reply = (ItemEntity) actions.get(0);

            // Each reply row shows getSubtitle followed by a colon and the trimmed getImage text,
            // both converted to half width.
            holder.statusView.setText(TextUtil.toHalfWidth(reply.getSubtitle()) + ":");
            holder.timeView.setText(TextUtil.toHalfWidth(reply.getImage().trim()));

        } else {
            // 无评论背景
            if (holder.spacerView.getVisibility() != View.GONE) {
                holder.spacerView.setVisibility(View.GONE);
            }

            // 评论列表
            if (holder.favoriteRow.getVisibility() != View.VISIBLE) {
                holder.favoriteRow.setVisibility(View.VISIBLE);
            }

            // 第一条评论
            if (holder.shareRow.getVisibility() != View.VISIBLE) {
                holder.shareRow.setVisibility(View.VISIBLE);
            }

            // 第二条评论
            if (holder.bottomBar.getVisibility() != View.VISIBLE) {
                holder.bottomBar.setVisibility(View.VISIBLE);
            }

            ItemEntity reply = (ItemEntity) actions.get(0);

            holder.statusView.setText(TextUtil.toHalfWidth(reply.getSubtitle()) + ":");
            holder.timeView.setText(TextUtil.toHalfWidth(reply.getImage().trim()));

            reply = (ItemEntity) actions.get(1);

            holder.footerView.setText(TextUtil.toHalfWidth(reply.getSubtitle()) + ":");
            holder.extraTextA.setText(TextUtil.toHalfWidth(reply.getImage().trim()));
        }

        // 评论总数
        int totalCount = Integer.valueOf(entity.getReplyCount());

        // The total text is set only when the count is positive, e.g. 12 gives "查看所有12条评论".
        if (totalCount > 0) {
            holder.extraTextB.setText("查看所有" + totalCount + "条评论");
        }

        // Listeners are created on every bind with this adapter and the current entity, some also
        // with the position, so a recycled row acts on its new entry.
        holder.nameView.setOnClickListener(new StoreDetailOpener(this, entity));

        holder.coverImage.setOnClickListener(new StoreFirstActionListener(this, entity));
        holder.tipView.setOnClickListener(new StoreSecondActionListener(this, entity));
        holder.coverLayout.setOnClickListener(new ImageFullScreenClickListener(this, entity));

        // 评论列表
        holder.favoriteRow.setOnClickListener(new StoreVoteClickListener(this, entity, position));

        holder.shareButton.setOnClickListener(new StoreVoteAltClickListener(this, entity, position));

        // 赞
        holder.favoriteButton.setOnClickListener(new StoreFavoriteClickListener(this, entity, position));

        // 分享
        holder.moreButton.setOnClickListener(new ShareClickListener3(this, position, entity));

        // The like button image follows isLiked on each bind, since a recycled row carries the
        // previous entry's state.
        if (entity.isLiked()) {

            holder.favoriteButton.setImageResource(R.drawable.home_btn_has_like_bg);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.home_btn_like_bg);
        }

        return convertView;
    }

}
