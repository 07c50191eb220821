/*
 * Parcelable creator that rebuilds CouponDetailActivityNew.PageData objects from a Parcel and
 * makes PageData-typed arrays of the requested size.
 */
package com.rentedor.vfood.view;

import android.os.Parcel;
import android.os.Parcelable;

final class PageDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CouponDetailActivityNew.PageData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new CouponDetailActivityNew.PageData[size];
    }
}
