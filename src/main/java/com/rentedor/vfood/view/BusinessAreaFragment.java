/*
 * Shows the first-level business areas and drives the second-level SubAreaFragment held in
 * R.id.details_business_area. onCreate takes areas from the callback and builds the adapter.
 * onActivityCreated then attaches the adapter, restores the saved choice and calls selectItem.
 * selectItem swaps in a new SubAreaFragment that carries the index, the callback and that area's
 * sub-items; if the area has no sub-items, it reports the area at once through the callback. The
 * chosen index is saved as "curChoice" across recreation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.FilteredListEntity;

import java.util.ArrayList;

/**
 * <p>
 * 商圈一级目录
 * 
 */
public final class BusinessAreaFragment extends ListFragment {
	// 商圈数据列表
	ArrayList areas;
	// 默认选择菜单
	int selected = 0;
	// 回调函数
	private BusinessAreaCallback callback;
	// 商圈一级菜单适配器
	private AreaAdapter adapter;

	/**
	 * 系统重建时使用的空构造函数
	 */
	public BusinessAreaFragment() {
	}

	/**
	 * Callback取得接口实现
	 * 
	 * @param callback
	 */
	public BusinessAreaFragment(BusinessAreaCallback callback) {
		// A callback given here is kept; onAttach adopts the activity only when this field is
		// still null.
		this.callback = callback;
	}

	/**
	 * 选择一级菜单项并显示其二级菜单
	 * 
	 * @param index
	 */
	public final void selectItem(int index) {
		// Recorded first so onSaveInstanceState saves the latest choice.
		this.selected = index;
		this.getListView().setItemChecked(index, true);
		SubAreaFragment subAreaFragment = ((SubAreaFragment) getFragmentManager()
				.findFragmentById(R.id.details_business_area));
		// A new sub-menu is built only when none is shown or it shows another index. Reselecting
		// the same area therefore keeps the current sub-menu and its flags.
		if ((subAreaFragment == null)
				|| (subAreaFragment.getArguments().getInt("index", 0) != index)) {
			// 显示子菜单
			SubAreaFragment detail = new SubAreaFragment();
			Bundle args = new Bundle();
			args.putInt("index", index);
			detail.setArguments(args);
			detail.setCallback(callback);// 传・回调函数
			// 取得商圈二级目录
			if (areas.size() != 0) {
				ArrayList subItems = ((FilteredListEntity) areas.get(index))
						.getItems();
				if (subItems.size() != 0) {
					// 有二级目录，显示二级菜单
					for (FilteredListEntity item : (ArrayList<FilteredListEntity>) subItems) {
						// Flags are cleared so the new sub-menu starts with no pressed row, since
						// entries keep flags set on an earlier visit.
						item.setFlag(false);
					}
					detail.setItems(subItems);// 传・二级菜单
				} else {
					// 没有二级目录，选择商圈
					callback.onAreaSelected(
							(FilteredListEntity) areas.get(index), null);
				}
			}
			// The replacement happens even when areas is empty or the area had no sub-items. The
			// new sub-menu then has no items set, and its onCreate gives it an empty list.
			FragmentTransaction ft = getFragmentManager()
					.beginTransaction();
			// 用新的二级菜单替换当前二级菜单
			ft.replace(R.id.details_business_area, detail);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}

	}

	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A zero cache color hint stops the list from painting a solid color over the custom
		// background while scrolling.
		this.getListView().setCacheColorHint(0);
		this.getListView().setDivider(null);
		this.getListView().setDividerHeight(0);
		this.getListView().setFastScrollEnabled(true);
		this.getListView().setFadingEdgeLength(0);
		this.getListView().setScrollbarFadingEnabled(false);
		this.getListView()
				.setBackgroundResource(R.drawable.menu_bg_left);

		this.setListAdapter(adapter);

		if (savedInstanceState != null) {
			// A saved choice replaces the default 0; the selectItem call below reapplies it and
			// rebuilds the sub-menu.
			this.selected = savedInstanceState.getInt("curChoice", 0);

		}
		this.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		selectItem(this.selected);
	}

	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		if (callback == null && activity instanceof BusinessAreaCallback) {
			callback = (BusinessAreaCallback) activity;
		}
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// callback must be set by this point, either from the constructor or from onAttach when
		// the activity implements BusinessAreaCallback. Otherwise, reading areas from it throws
		// NullPointerException.
		System.out.println("Fragment-->onCreate");
		// 取得商圈
		this.areas = callback.getAreas();
		// 初始化ListView adapter
		getActivity();
		adapter = new AreaAdapter(this);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public final void onDestroy() {
		super.onDestroy();
		
	}

	public final void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

	}

	public final void onPause() {
		super.onPause();
	
	}

	public final void onResume() {
		super.onResume();
	}

	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("curChoice", this.selected);
	}

	public final void onStart() {
		super.onStart();
	}

	public final void onStop() {
		super.onStop();
	}

}
