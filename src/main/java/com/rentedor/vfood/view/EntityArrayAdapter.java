/*
 * Array adapter over member card items that also holds the passed array in entities, alongside the
 * items given to ArrayAdapter.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.rentedor.vfood.entity.MemberCardItem;

public final class EntityArrayAdapter extends ArrayAdapter {

    final MemberCardItem[] entities;

    public EntityArrayAdapter(Context context, int viewResourceId, MemberCardItem[] objects) {

        super(context, viewResourceId, objects);
        this.entities = objects;
    }
}
