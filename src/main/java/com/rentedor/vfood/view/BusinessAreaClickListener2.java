/*
 * Makes the clicked business area the only enabled item, redraws the list and then reports the
 * position to the fragment's callback.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class BusinessAreaClickListener2 implements View.OnClickListener
{
	BusinessAreaClickListener2(final BusinessAreaAdapter2 adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		// Every other item is disabled, so at most one stays enabled. The flags change before the
		// callback runs, so it sees the new selection.
		for (int i = 0; i < this.adapter.fragment.items.size(); i++)
		{
			if (i == position)
			{
				this.adapter.fragment.items.get(i).setEnabled(true);
			}
			else
			{
				this.adapter.fragment.items.get(i).setEnabled(false);
			}
		}
		this.adapter.notifyDataSetChanged();

		this.adapter.fragment.callback.onAreaSelected(position);
	}

	final BusinessAreaAdapter2 adapter;
	private final int position;

}
