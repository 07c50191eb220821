/*
 * Finishes an invite request for one row of the friend search result list, finding the friend
 * again through the stored position. Both outcomes clear the inviting flag and redraw the list.
 * Success, and an API error with code 9006, set status 1, which getView draws as the invited
 * button. Code 20301 shows its own toast, and every other error shows a generic failure toast.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.entity.FriendEntity;

final class InviteResponseCallback extends SimpleCallback {
	final MyFriendSearchResultActivity activity;
	private int position;

	public InviteResponseCallback(MyFriendSearchResultActivity activity, int position) {
		super();
		this.activity = activity;

		this.position = position;
	}

	@Override
	public final void onError(FrameworkException exception) {
		((FriendEntity) activity.friends.get(position)).setInviting(false);

		// 标记错误是否已被正常处理
		boolean flag = false;

		// 邀请失败的接口调用包含错误码，则正常提示错误
		if ((exception instanceof ApiException)) {
			String code = ((ApiException) exception).getCode();

			// 9006表示已邀请
			if ("9006".equals(code)) {
				((FriendEntity) activity.friends.get(position)).setStatus(1);
				flag = true;
			} else if ("20301".equals(code)) {// 20301表示对方拒绝接收您的私信
				ToastUtil.showShort("对方拒绝接收您的私信");
				flag = true;
			}
		}

		// 刷新列表
		activity.friendAdapter.notifyDataSetChanged();

		// 未正常处理错误则弹出提示
		if (!flag) {
			ToastUtil.showShort("邀请失败");
		}
	}

	@Override
	public final void onResult(Object result) {
		// 取消正在邀请的标识
		((FriendEntity) activity.friends.get(position)).setInviting(false);

		// 设置为已邀请状态
		((FriendEntity) activity.friends.get(position)).setStatus(1);

		// 刷新列表
		activity.friendAdapter.notifyDataSetChanged();
	}
}
