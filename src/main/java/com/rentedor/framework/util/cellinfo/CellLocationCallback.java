/*
 * Callback that receives a Location together with an integer type code.
 */
package com.rentedor.framework.util.cellinfo;

import android.location.Location;

/**
 * 回调接口
 */
public interface CellLocationCallback {
    void onLocation(Location location, int type);
}
