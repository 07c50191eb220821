/*
 * Shows a second-level area list inside BusinessAreaFragment's detail container. Before adding it,
 * BusinessAreaFragment calls setCallback and, when the area has sub-items, setItems. onCreate
 * supplies an empty list when no items were set and builds SubAreaAdapter; onActivityCreated
 * styles the list and attaches that adapter. Taps on rows are reported through callback by
 * SubAreaClickListener.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.rentedor.vfood.R;

import java.util.ArrayList;

public final class SubAreaFragment extends ListFragment {
	// 商圈子菜单数据列表
	ArrayList items;

	private SubAreaAdapter adapter;
	BusinessAreaCallback callback;

	/**
	 * 初始化Callback接口
	 * 
	 * @param callback
	 */
	public final void setCallback(BusinessAreaCallback callback) {
		// Read by SubAreaClickListener on every tap, so it must be set before the list can be
		// tapped.
		this.callback = callback;
	}

	/**
	 * 二级菜单数据存储
	 * 
	 * @param items
	 *            二级菜单数据列表
	 */
	public final void setItems(ArrayList items) {
		// Stores the given list reference; flag changes made by the click listener act on this
		// same list.
		this.items = items;
	}

	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.getListView().setCacheColorHint(0);
		this.getListView().setDivider(null);
		this.getListView().setDividerHeight(0);
		this.getListView().setFastScrollEnabled(true);
		this.getListView().setFadingEdgeLength(0);
		this.getListView().setScrollbarFadingEnabled(false);
		this.getListView()
				.setBackgroundResource(R.drawable.menu_bg_right);

		// adapter was built in onCreate, which runs before this.
		this.setListAdapter(adapter);

	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opts into options-menu callbacks; the menu overrides below only delegate to the
		// superclass.
		this.setHasOptionsMenu(true);
		// items is null when setItems was never called, for example when the system recreates this
		// fragment, since the list is not kept in the arguments. An empty list keeps getCount from
		// failing.
		if (items == null) {
			items = new ArrayList();

		}
		// 初始化ListView adapter
		getActivity();
		adapter = new SubAreaAdapter(this);
	}

	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public final boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
