/*
 * Final class with no declared members; only its implicit constructor exists.
 */
package com.rentedor.vfood;

public final class ReservedConstants {
}
