/*
 * Holds portrait and landscape values; OrientationListener sets CameraActivity.orientation to one
 * of them.
 */
package com.rentedor.vfood.view;

enum Orientation {

    IDR_PORT, IDR_LAND
}
