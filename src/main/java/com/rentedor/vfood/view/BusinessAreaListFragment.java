/*
 * Hosts a single-selection list of business areas whose data and selection events pass through a
 * BusinessAreaCallback3. The callback comes from the constructor or, if none was given, from the
 * host activity in onAttach. onCreate then reads the items from the callback and builds the
 * adapter, and onCreateView wraps that adapter in a ListView built in code. The other lifecycle
 * methods only log.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rentedor.vfood.entity.FlagPairEntity;

import java.util.ArrayList;

// 商圈选择列表的Fragment
public final class BusinessAreaListFragment extends Fragment
{
	// 当前选中的元素
	int selectedIndex = 0;

	// 数据源
	ArrayList<FlagPairEntity> items;

	// 适配器
	private BusinessAreaAdapter2 adapter;

	// 回调
	BusinessAreaCallback3 callback;

	public BusinessAreaListFragment(final BusinessAreaCallback3 callback)
	{
		this.callback = callback;
	}

	/**
	 * With this constructor the host activity must implement BusinessAreaCallback3, because
	 * onCreate reads its items from the callback.
	 */
	public BusinessAreaListFragment()
	{
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		System.out.println("Fragment-->onActivityCreted");
	}

	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		System.out.println("Fragment-->onAttach");
		// A callback given to the constructor takes precedence over the activity.
		if (callback == null && activity instanceof BusinessAreaCallback3)
		{
			callback = (BusinessAreaCallback3) activity;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.out.println("Fragment-->onCreate");

		// The list the callback returns is kept by reference, so the adapter and the click
		// listener read and flag the same list.
		items = callback.getItems();
		getActivity();

		// 装配适配器
		adapter = new BusinessAreaAdapter2(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		System.out.println("Fragment-->onCreateView");

		// The list gets a transparent cache colour, no dividers or fading edges, fast scroll and a
		// scrollbar that stays visible. Its adapter was built in onCreate, which the framework
		// runs before this method.
		ListView listView = new ListView(getActivity());
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setFastScrollEnabled(true);
		listView.setFadingEdgeLength(0);
		listView.setScrollbarFadingEnabled(false);
		listView.setAdapter(adapter);

		return listView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		System.out.println("Fragment-->onDestroy");

	}

	@Override
	public void onPause()
	{
		super.onPause();
		System.out.println("Fragment-->onPause");

	}

	@Override
	public void onResume()
	{
		super.onResume();
		System.out.println("Fragment-->onResume");
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only selectedIndex is saved; the items are fetched again from the callback in onCreate.
		outState.putInt("curChoice", selectedIndex);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		System.out.println("Fragment-->onStart");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		System.out.println("Fragment-->onStop");

	}
}
