/*
 * Holds portrait and landscape constants with the same names as those in Orientation.
 */
package com.rentedor.vfood.view;

enum OrientationType {

    IDR_PORT,
    IDR_LAND
}
