/*
 * Binds each MapEntity in the activity's messages list to a reused comment-style row showing the
 * nickname, the description joined with the comment, the shared content, the relative time and the
 * avatar. It reads state that the activity owns and other classes change: the list, dataCache, the
 * image loader, and the loading flag that DynamicTouchListener sets while a finger is down.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;
import com.rentedor.vfood.support.TimeFormatter;

/**
 * 动态消息列表适配器。数据为 activity.messages 中的 MapEntity：0 昵称，1 评论内容，3 时间（秒），
 * 5 动态说明，6 相关分享的内容，7 头像地址。行布局与微博评论消息相同。
 */
final class DynamicAdapter extends BaseAdapter {

    final MessageDynamicActivity activity;

    private LayoutInflater inflater;

    DynamicAdapter(Context context, MessageDynamicActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return activity.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.message_weibocomment_item, null);
        }
        MapEntity message = (MapEntity) getItem(position);

        ((TextView) view.findViewById(R.id.wbc_nickname)).setText(message.getString(0));
        // 动态说明后接评论内容（赞、关注等没有评论内容）
        String text = message.getString(5);
        if (!TextUtils.isEmpty(message.getString(1))) {
            // Example: description "X" with comment "Y" shows "X：Y"; an empty or null comment
            // leaves just "X".
            text = text + "：" + message.getString(1);
        }
        ((TextView) view.findViewById(R.id.wbc_comment)).setText(activity.dataCache.toSpannable(text));
        ((TextView) view.findViewById(R.id.wbc_weibo)).setText(message.getString(6));
        ((TextView) view.findViewById(R.id.wbc_time))
                .setText(TimeFormatter.formatRelativeTime(Long.valueOf(message.getString(3))));

        // 头像：有缓存直接显示，否则先显示默认图，手指未按住列表时才去加载
        ImageView headPic = (ImageView) view.findViewById(R.id.wbc_headpic);
        String url = message.getString(7);
        // A cache hit is shown at once even while a finger is down; only new loads wait.
        Bitmap bitmap = activity.loader.getCached(url);
        if (bitmap != null) {
            headPic.setImageBitmap(bitmap);
        } else {
            headPic.setImageBitmap(activity.defaultBitmap);
            // While a finger is down no request is queued; on release, the touch listener's
            // notifyDataSetChanged rebinds the rows, so any remaining misses are requested then.
            if (!activity.loading) {
                activity.loader.submit(new ImageRequest(url, 150));
            }
        }
        return view;
    }
}
