/*
 * Merges one page of comments into the activity after a list request. It optionally clears the
 * list, then appends the page. It writes the server total as the comment count on both the comment
 * and shared entities. It copies the first one or two comments into the shared entity as previews,
 * then sets the load state, removes the loading footer and redraws the list.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.PagedResult;
import com.rentedor.vfood.api3.UserListApi2;

import java.util.List;

/**
 * 获取评论列表任务监听
 */
final class CommentListCallback extends SimpleCallback {

    final CommentDetailActivity activity;
    /**
     * True for a reload that should replace the list rather than extend it.
     */
    private boolean clearList;
    
    public CommentListCallback(CommentDetailActivity activity, boolean clearList) {
        this.activity = activity;
        this.clearList = clearList;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object result) {
        PagedResult<MapEntity> pagedResult = (PagedResult<MapEntity>) result;
        // The null check guards only the clear; the addAll below still needs commentList to be
        // non-null.
        if (clearList && activity.commentList != null) {
            activity.commentList.clear();
        }
        List<MapEntity> comments = pagedResult.getItems();
        // The count written into both entities is the server total, not the number of comments
        // loaded so far.
        activity.totalCount = pagedResult.getTotal();
        activity.commentEntity.setCommentCount(activity.totalCount + "");
        activity.sharedEntity.setCommentCount(activity.totalCount + "");
        activity.uiHandler.sendEmptyMessage(5);
        activity.commentList.addAll(activity.commentList.size(), comments);
        // The preview fields always follow the head of the list. For example, with one comment
        // loaded previewCount becomes 1, and with two or more it becomes 2.
        if (activity.commentList.size() > 0) {
            activity.sharedEntity.setFirstComment(activity.commentList.get(0).getValue(UserListApi2.KEY_COMMENT_TEXT));
            activity.sharedEntity.setFirstUserName(activity.commentList.get(0).getValue(UserListApi2.KEY_USER_NAME));
            activity.sharedEntity.setFirstCommentTime(activity.commentList.get(0).getValue(UserListApi2.KEY_CREATE_TIME));
            activity.sharedEntity.setPreviewCount(1);
        }
        if (activity.commentList.size() > 1) {
            activity.sharedEntity.setSecondComment(activity.commentList.get(1).getValue(UserListApi2.KEY_COMMENT_TEXT));
            activity.sharedEntity.setSecondUserName(activity.commentList.get(1).getValue(UserListApi2.KEY_USER_NAME));
            activity.sharedEntity.setSecondCommentTime(activity.commentList.get(1).getString(UserListApi2.KEY_CREATE_TIME));
            activity.sharedEntity.setPreviewCount(2);
        }
        // 2: 已全部加载; 1: 还可继续加载
        if (activity.commentList.size() == activity.totalCount) {
            // For example, a total of 25 with 20 loaded leaves state 1; once the next page brings
            // the size to 25, the state becomes 2. Exact equality is required.
            activity.loadState = 2;
        } else {
            activity.loadState = 1;
        }
        activity.commentListView.removeFooterView(activity.loadingFooter);
        activity.commentAdapter.notifyDataSetChanged();
    }
    
    @Override
    public final void onError(FrameworkException error) {
        activity.imageHelper.handleError(error);
        // Same rule as the detail callback: the code "9005" cancels the focus timer and closes the
        // screen.
        String errCode = activity.imageHelper.parseError(error)[1];
        if ("9005".equals(errCode)) {
            if (activity.focusTimer != null) {
                activity.focusTimer.cancel();
            }
            activity.finish();
        }
        // The footer is also removed on error, so the loading indicator does not remain after a
        // failed request.
        activity.commentListView.removeFooterView(activity.loadingFooter);
    }
    
}
