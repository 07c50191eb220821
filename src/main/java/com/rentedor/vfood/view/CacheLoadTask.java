/*
 * Reads the cached list from the controller's DishDataSource off the UI thread, then fills the
 * list from it on the UI thread or reports failure. RefreshCallback starts it when a network
 * refresh fails while the list is empty.
 */
package com.rentedor.vfood.view;

import android.os.AsyncTask;

import com.rentedor.vfood.entity.HomeFollowData;

import java.util.ArrayList;

final class CacheLoadTask extends AsyncTask<Object, Object, HomeFollowData>
{
    final DishListController owner;

    private CacheLoadTask(DishListController owner)
    {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the owner.
     */
    CacheLoadTask(DishListController owner, byte unused)
    {
        this(owner);
    }

    @Override
    protected final HomeFollowData doInBackground(Object... params)
    {
        return owner.dataSource.loadCache();
    }

    @Override
    protected final void onPostExecute(HomeFollowData homeFollowEntity)
    {
        super.onPostExecute(homeFollowEntity);

        // On a hit, loadState becomes 3 and the cached items and cursor are applied before the
        // pull-down is completed. A null result completes the pull-down with a pull-down-to-retry
        // message, shown only if the list is still empty.
        if (homeFollowEntity != null)
        {
            owner.loadState = 3;
            ArrayList comments = homeFollowEntity.getPagedList().getList();
            owner.items.addAll(comments);
            owner.adapter.notifyDataSetChanged();
            owner.cursor = homeFollowEntity.getCursor();
            owner.pullDownList.setUpdateTime(owner.cursor);
            owner.onLoadFailed(owner.cursor, owner.dataSource.getCategory());
        }
        else {
            owner.onLoadFailed(owner.cursor, "加载失败, 请下拉重试!");
        }
    }
}
