package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.FlagPairEntity;
import com.rentedor.vfood.entity.PagedList;

/**
 * 获取菜系列表
 * 
 */
final class NearbyFirstPageCallback extends SimpleCallback
{
	final NearbyMerchantActivity act;

	NearbyFirstPageCallback( NearbyMerchantActivity activity )
	{
		this.act = activity;
	}

	/**
	 * The byte argument is ignored. It only delegates to the one-argument constructor.
	 */
	NearbyFirstPageCallback( NearbyMerchantActivity activity, byte marker )
	{
		this( activity );
	}

	@Override
	public void onResult( Object result )
	{
		PagedList page = (PagedList) result;

		// 恢复tab的可点击事件
		act.cuisineButton.setEnabled( true );
		act.typeButton.setEnabled( true );

		// page.getList() must return a mutable list, because the extra entry is inserted into it
		// directly.
		act.businessAreas = page.getList();

		// 在列表最前面加入“全部菜系”
		FlagPairEntity all = new FlagPairEntity();
		// The "all cuisines" entry goes at index 0 with an empty title, so the list always has at
		// least one entry.
		all.setTitle( "" );
		all.setSummary( "全部菜系" );
		act.businessAreas.add( 0, all );

		act.initFilterFragments();

		// Merchants are requested only after the cuisine list has arrived.
		act.loadMerchants( true, act.page + 1, act.areaFilter, act.discountFlag, act.friendFlag );
	}

	@Override
	public void onError( FrameworkException e )
	{
		// Logs the error, then goes on as with an empty cuisine list: only "all cuisines", and the
		// merchants are loaded.
		e.printStackTrace();
		onResult( new PagedList() );
	}
}
