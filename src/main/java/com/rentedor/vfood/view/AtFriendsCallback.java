/*
 * Appends a page of friends to the activity's friend list and refreshes its adapter, or hides the
 * loading bar and hands the error to the activity's image loader.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

import java.util.ArrayList;

/**
 * 获取下一页好友列表
 * 
 */
final class AtFriendsCallback extends SimpleCallback
{
	final AtFriendsActivity act;

	AtFriendsCallback( AtFriendsActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onResult( Object result )
	{
		// The result must be an array: element 0 is the user list and element 1 the page number.
		// Any other shape throws ClassCastException.
		Object[] info = (Object[]) result;

		this.act.loadingBar.setVisibility( View.GONE );

		ArrayList userList = (ArrayList) info[0];

		int currentPage = (Integer) info[1];

		// Inserting at index size() appends the new page after the friends already shown.
		this.act.friends.addAll( this.act.friends.size(), userList );

		this.act.adapter.setItems( this.act.friends );
		this.act.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError( FrameworkException e )
	{
		this.act.loadingBar.setVisibility( View.GONE );

		act.imageLoader.handleError( e );

		e.printStackTrace();
	}

}
