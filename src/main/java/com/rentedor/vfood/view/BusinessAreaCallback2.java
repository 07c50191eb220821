/*
 * Contract the business-area fragment uses to obtain its list of entries and to report the entry
 * the user picks.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.FlagPairEntity;

import java.util.ArrayList;

/**
 * 商区回调接口--fragment
 */
public interface BusinessAreaCallback2 {

    public abstract ArrayList getBusinessAreas();

    public void onSelect(FlagPairEntity businessArea);
}
