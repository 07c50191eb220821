/*
 * Declares an empty final subclass of BaseApi with no requests of its own.
 */
package com.rentedor.vfood.api2;

public final class PlaceholderApi extends BaseApi {

}
