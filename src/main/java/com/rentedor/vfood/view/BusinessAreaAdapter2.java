/*
 * Turns the fragment's shared items list into business-area rows. Each row shows the item's
 * summary over a background chosen by its position, or a pressed background when the item is
 * enabled. Each bind attaches a click listener that carries the row position; the listener updates
 * the enabled flags and reports back to the fragment's callback.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.vfood.R;

final class BusinessAreaAdapter2 extends BaseAdapter
{
	private LayoutInflater inflater;

	/**
	 * The inflater comes from the fragment's activity, so the fragment must already be attached
	 * when the adapter is built.
	 */
	public BusinessAreaAdapter2(final BusinessAreaListFragment fragment)
	{
		super();
		this.fragment = fragment;
		this.inflater = fragment.getActivity().getLayoutInflater();
	}

	@Override
	public int getCount()
	{
		return this.fragment.items.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.fragment.items.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent)
	{
		BusinessAreaViewHolder2 holder;
		// A recycled row already carries its holder in its tag, which skips the findViewById
		// lookups.
		if (view == null)
		{
			holder = new BusinessAreaViewHolder2(this);
			view = inflater.inflate(R.layout.business_area_list_item, null);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.lay_business_list_bg);
			holder.nameView = (TextView) view.findViewById(R.id.txt_business_area_name);
			view.setTag(holder);
		}
		else
		{
			holder = (BusinessAreaViewHolder2) view.getTag();
		}
		holder.nameView.setText(this.fragment.items.get(position).getSummary());
		// The background is reset on every bind because recycled rows keep their last one.
		// Positions 0 and 2 of each group of three get b and position 1 gets c, so position 4 (4 %
		// 3 = 1) gets c.
		holder.itemLayout.setBackgroundResource(R.drawable.cooking_d_bg);

		if (position % 3 == 0)
		{
			holder.itemLayout.setBackgroundResource(R.drawable.cooking_b_bg);

		}
		else if (position % 3 == 1)
		{
			holder.itemLayout.setBackgroundResource(R.drawable.cooking_c_bg);
		}
		else if (position % 3 == 2)
		{
			holder.itemLayout.setBackgroundResource(R.drawable.cooking_b_bg);
		}
		// An enabled item overrides the position background.
		if (this.fragment.items.get(position).getEnabled())
		{
			holder.itemLayout.setBackgroundResource(R.drawable.business_area_sec_pressed);
		}
		holder.itemLayout.setOnClickListener(new BusinessAreaClickListener2(this,position));

		return view;
	}

	final BusinessAreaListFragment fragment;
}
