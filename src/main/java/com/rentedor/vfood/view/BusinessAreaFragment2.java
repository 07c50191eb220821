/*
 * Hosts a three-column grid of business areas. The callback comes from the constructor or, failing
 * that, from the attaching activity in onAttach. onCreate then pulls the list from the callback
 * and builds the adapter, and onCreateView wires the adapter and an item-click listener into a new
 * GridView. The list and callback are package fields that the adapter and both listeners read
 * directly.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * 商区列表fragment
 */
public final class BusinessAreaFragment2 extends Fragment {

    private BusinessAreaAdapter adapter;
    /**
     * This list is shared by reference with the adapter and both click listeners, and is set once
     * in onCreate from the callback.
     */
    ArrayList businessAreas;
    BusinessAreaCallback2 callback;
    /**
     * Written into the saved-instance bundle under the key curChoice; it starts at 0.
     */
    int selectedIndex = 0;

    public BusinessAreaFragment2() {
    }

    /**
     * Lets the caller supply the callback directly; onAttach keeps it rather than replacing it
     * with the activity.
     */
    public BusinessAreaFragment2(BusinessAreaCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Falls back to the activity only when no callback was given, so a constructor-supplied
        // callback takes precedence.
        if (callback == null && activity instanceof BusinessAreaCallback2) {
            callback = (BusinessAreaCallback2) activity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback must be set by this point; if neither the constructor nor onAttach provided
        // one, this call throws a NullPointerException.
        businessAreas = callback.getBusinessAreas();
        getActivity();
        adapter = new BusinessAreaAdapter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView list = new GridView(getActivity());
        list.setNumColumns(3);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new BusinessAreaItemClickListener(this));
        return list;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curChoice", selectedIndex);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
