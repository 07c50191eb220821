/*
 * List adapter for friend rows. It binds each FriendEntity in items to a recycled row, loads
 * avatars through the shared ImageLoader and chooses the row's controls from the friend's status.
 * Invite taps go to the InviteListener passed in, and row taps go to saveToDatabase, which
 * subclasses may override. The items list must be set through setItems before the list asks for
 * getCount, and the search filter replaces it through the same setter.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.FriendEntity;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

import java.util.ArrayList;

class MyFriendAdapter extends BaseAdapter {
	/**
	 * Must hold only FriendEntity objects, since getView casts each element.
	 */
	protected ArrayList items;

	private Context context;

	/**
	 * Decoded once and shown for every avatar that is not yet cached.
	 */
	private Bitmap defaultBitmap;

	/**
	 * While true, getView still shows cached avatars but submits no new image requests.
	 */
	private boolean loading;

	/**
	 * Package-private so InviteButtonListener can call it directly.
	 */
	InviteListener listener;

	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	public MyFriendAdapter(Context context, ImageLoader imageLoader,
			InviteListener inviteListener) {
		this.context = context;
		this.imageLoader = imageLoader;

		// 创建界面渲染器
		inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));

		// 创建默认的用户头像
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_pic);

		// 好友的邀请事件监听器
		listener = inviteListener;

		// 初始值为false
		loading = false;
	}

	/**
	 * Does not store anything here. It copies the friend into a SettingsEntity and opens it through
	 * WeifoodNavigator: the id goes into name, the name into address, the avatar URL into phone,
	 * the gender into email, and the location into nickname.
	 */
	protected void saveToDatabase(FriendEntity friend) {
		SettingsEntity userInfo = new SettingsEntity();
		userInfo.setName(friend.getId());
		userInfo.setAddress(friend.getName());
		userInfo.setPhone(friend.getAvatar());
		userInfo.setEmail(friend.getGender());
		userInfo.setNickname(friend.getLocation());
		WeifoodNavigator.launch(context, userInfo);
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final void setLoading(boolean loading) {
		this.loading = loading;
	}

	public final boolean isLoading() {
		return loading;
	}

	public final ArrayList<FriendEntity> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder3 holder;
		// Inflate and look up the child views only for a new row; a recycled row brings its
		// ViewHolder3 in its tag.
		if (convertView == null) {
			holder = new ViewHolder3(this);
			convertView = inflater.inflate(R.layout.myfriend_list_item, null);
			holder.avatar = ((ImageView) convertView.findViewById(R.id.mf_item_head));
			holder.nickname = ((TextView) convertView.findViewById(R.id.mf_item_nickname));
			holder.arrow = ((ImageView) convertView.findViewById(R.id.mf_item_arrow));
			holder.inviteButton = ((Button) convertView.findViewById(R.id.mf_item_btn_invite));
			holder.invitedButton = ((Button) convertView.findViewById(R.id.mf_item_btn_have_invited));
			holder.progress = convertView.findViewById(R.id.progress_inviting);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder3) convertView.getTag();
		}

		// 从合适的列表中取得对应的数据
		FriendEntity friend = (FriendEntity) items.get(position);

		// 显示昵称
		holder.nickname.setText(Html.fromHtml(friend.getName()));

		// 显示头像
		String photoUrl = friend.getAvatar();
		Bitmap cachedPhoto = imageLoader.getCached(photoUrl);
		if (cachedPhoto == null)// 缓存中没有
		{
			// 标记未置位时提交加载请求
			if (!loading) {
				// The request is tagged with the row position and passes 100 to ImageRequest; the
				// default picture is set meanwhile.
				imageLoader.submit(new ImageRequest(String.valueOf(position), photoUrl, 100));
			}

			holder.avatar.setImageBitmap(defaultBitmap);
		} else {
			holder.avatar.setImageBitmap(cachedPhoto);
		}

		// 根据状态显示箭头、邀请和已邀请按钮
		switch (friend.getStatus()) {
		case 0:// 未邀请
			holder.arrow.setVisibility(View.GONE);
			holder.invitedButton.setVisibility(View.GONE);
			if (friend.isInviting()) {
				holder.inviteButton.setVisibility(View.GONE);
				holder.progress.setVisibility(View.VISIBLE);
			} else {
				holder.inviteButton.setVisibility(View.VISIBLE);
				holder.progress.setVisibility(View.GONE);
			}
			break;
		case 1:// 已邀请
			holder.arrow.setVisibility(View.GONE);
			holder.invitedButton.setVisibility(View.VISIBLE);
			holder.inviteButton.setVisibility(View.GONE);
			holder.progress.setVisibility(View.GONE);
			break;
		case 2:// 显示箭头
			holder.arrow.setVisibility(View.VISIBLE);
			holder.invitedButton.setVisibility(View.GONE);
			holder.inviteButton.setVisibility(View.GONE);
			holder.progress.setVisibility(View.GONE);
			break;
		default:
			holder.arrow.setVisibility(View.VISIBLE);
			holder.invitedButton.setVisibility(View.GONE);
			holder.inviteButton.setVisibility(View.GONE);
			holder.progress.setVisibility(View.GONE);
		}

		// 监听item的点击事件
		convertView.setOnClickListener(new ItemClickListener3(this, friend));

		// 设置邀请按钮的点击事件
		holder.inviteButton.setOnClickListener(new InviteButtonListener(this, position, friend));

		return convertView;
	}
}
