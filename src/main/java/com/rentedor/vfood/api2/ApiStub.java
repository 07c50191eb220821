/*
 * Declares an empty final subclass of BaseApi with no members of its own.
 */
package com.rentedor.vfood.api2;

public final class ApiStub extends BaseApi {
}
