/*
 * Loads the next page when the list footer is tapped, the manual counterpart of the automatic load
 * in DishListController.onScroll. Its LoadMoreCallback is created with showError true, so failures
 * here open a dialog.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CommentEntity;

final class FooterClickListener
    implements OnClickListener
{
    final DishListController owner;

    FooterClickListener(DishListController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        // A visible progress bar means a load is already running, so the tap is ignored rather
        // than requesting the same page twice.
        if (owner.progressBar.getVisibility() != View.VISIBLE)
        {
            if (SystemUtil.isNetworkAvailable())
            {
                owner.loading = true;
                owner.promptText.setText("数据加载中...");
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.footerView.requestLayout();

                CommentEntity comment = ((CommentEntity)owner.items.get(0));
                String        lastCommentId = comment.getCommentId();

                owner.dataSource.fetchPage(owner.currentPage + 1, lastCommentId, new LoadMoreCallback(owner, true));
            }
            else
            {
                // When offline, the footer goes back to its idle text and a no-internet toast is
                // shown.
                owner.promptText.setText("更多");
                owner.progressBar.setVisibility(View.GONE);
                ToastUtil.showShort(MyApplication.getInstance().getString(R.string.comm_no_internet));
            }
        }
    }
}
