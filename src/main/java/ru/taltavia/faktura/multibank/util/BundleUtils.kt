/*
 * Builds an Android Bundle step by step through chained put calls. The first put creates the
 * bundle, and it stays null if no put is ever made, so readers of bundle must handle null. Each
 * put returns the same builder, so BundleUtils().putInt("a", 1).putBoolean("b", true).bundle holds
 * both keys.
 */
package ru.taltavia.faktura.multibank.util

import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList

class BundleUtils {
	/**
	 * Settable only inside the class. The getter returns the same Bundle each time, so later puts
	 * also change a bundle that was read earlier.
	 */
	var bundle: Bundle? = null
		private set

	fun putString(key: String?, value: String?): BundleUtils {
		if (bundle == null) bundle = Bundle()
		bundle?.putString(key, value)
		return this
	}

	fun putInt(key: String?, value: Int): BundleUtils {
		if (bundle == null) bundle = Bundle()
		bundle?.putInt(key, value)
		return this
	}

	/**
	 * A null value skips the put but still creates the bundle, so the key is left out rather than
	 * stored.
	 */
	fun putLong(key: String?, value: Long?): BundleUtils {
		if (bundle == null) bundle = Bundle()
		value?.let { bundle?.putLong(key, value) }
		return this
	}

	fun putDouble(key: String?, value: Double): BundleUtils {
		if (bundle == null) bundle = Bundle()
		bundle?.putDouble(key, value)
		return this
	}

	fun putBoolean(key: String?, value: Boolean): BundleUtils {
		if (bundle == null) bundle = Bundle()
		bundle?.putBoolean(key, value)
		return this
	}

	fun putParcelable(key: String?, value: Parcelable?): BundleUtils {
		if (bundle == null) bundle = Bundle()
		bundle?.putParcelable(key, value)
		return this
	}

	fun putParcelableArrayList(key: String?, value: ArrayList<out Parcelable>?): BundleUtils {
		if (bundle == null) bundle = Bundle()
		bundle?.putParcelableArrayList(key, value)
		return this
	}
}
