/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.rentedor.vfood.widget;

public interface BannerMarker {
}
