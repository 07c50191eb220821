/*
 * Holds one HashMap from int keys to String values behind many alias accessors, which all forward
 * to put, getString or has. Typed getters parse the stored String on every call. The Parcel form
 * writes the entry count followed by key and value pairs, and CREATOR reads them back in the same
 * order.
 */
package com.rentedor.framework.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A record of values under small int keys (-1 to 22); each producer documents what its keys mean.
 * Values are kept as Strings (put converts them), so the record goes into a Parcel
 * ("MERCHANT_INFO" extra, CouponDetailActivityNew.PageData) and, inside an ArrayList, into a
 * Serializable extra ("coupon_list"). Being both, it must be passed to Intent.putExtra as
 * (Parcelable).
 */
public final class MapEntity implements Parcelable, Serializable {
	/**
	 * Every value passes through put, so the map holds only Strings or null. Integer keys and
	 * String values keep the map serializable.
	 */
	private final HashMap<Integer, String> values = new HashMap<Integer, String>();

	public MapEntity() {
	}

	/** Stores the value as a String; null stays null. */
	public final void put(int key, Object value) {
		// Example: put(3, 12.5) stores "12.5" and put(4, true) stores "true". Putting the same key
		// again replaces its value.
		values.put(key, value == null ? null : String.valueOf(value));
	}

	/** Same as put. */
	public final void setValue(int key, Object value) {
		put(key, value);
	}

	/** Same as put. */
	public final void a(int key, Object value) {
		put(key, value);
	}

	/** The value as a String, null if absent. */
	public final String getString(int key) {
		return values.get(key);
	}

	/** Same as getString. */
	public final String get(int key) {
		return getString(key);
	}

	/** Same as getString. */
	public final String c(int key) {
		return getString(key);
	}

	/** Same as getString. */
	public final String getValue(int key) {
		return getString(key);
	}

	/** Same as getString. */
	public final String getText(int key) {
		return getString(key);
	}

	/** Same as getString. */
	public final String getStringAt(int key) {
		return getString(key);
	}

	/** Same as getString. */
	public final String getStringValue(int key) {
		return getString(key);
	}

	/** Same as getString. */
	public final String getStringByKey(int key) {
		return getString(key);
	}

	/** The value parsed as an int; 0 if absent. */
	public final int getInt(int key) {
		String value = values.get(key);
		// A stored value that is not a whole number, such as "12.5", makes parseInt throw
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	/** true only for a value "true" (a Boolean put as true). */
	public final boolean getBoolean(int key) {
		return Boolean.parseBoolean(values.get(key));
	}

	/** The value parsed as a double; callers check hasValue first. */
	public final double getDouble(int key) {
		// An absent key passes null to parseDouble, which throws NullPointerException. An empty
		// string throws NumberFormatException.
		return Double.parseDouble(values.get(key));
	}

	/** Whether the key was put, even with null. */
	public final boolean has(int key) {
		return values.containsKey(key);
	}

	/** Same as has. */
	public final boolean containsKey(int key) {
		return has(key);
	}

	/** Same as has. */
	public final boolean contains(int key) {
		return has(key);
	}

	/** Whether the key holds a non-empty value. */
	public final boolean hasValue(int key) {
		String value = values.get(key);
		// Unlike has, this returns false for a key put with null or with an empty string.
		return value != null && value.length() > 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// HashMap order does not matter here because createFromParcel restores each pair by key.
		// Null values survive, since writeString and readString carry null.
		parcel.writeInt(values.size());
		for (Map.Entry<Integer, String> entry : values.entrySet()) {
			parcel.writeInt(entry.getKey());
			parcel.writeString(entry.getValue());
		}
	}

	public static final Parcelable.Creator<MapEntity> CREATOR = new Parcelable.Creator<MapEntity>() {
		@Override
		public MapEntity createFromParcel(Parcel parcel) {
			MapEntity entity = new MapEntity();
			int size = parcel.readInt();
			for (int i = 0; i < size; i++) {
				int key = parcel.readInt();
				// Writes straight into the map rather than through put, since the values are
				// already Strings.
				entity.values.put(key, parcel.readString());
			}
			return entity;
		}

		@Override
		public MapEntity[] newArray(int size) {
			return new MapEntity[size];
		}
	};
}
