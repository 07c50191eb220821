/*
 * Abstract subclass of BaseApi that adds no members of its own.
 */
package com.rentedor.vfood.api3;

public abstract class AbstractApi extends BaseApi {
}
