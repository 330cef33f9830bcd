/*
 * Declares a mapper subclass whose static initializer builds a zero-capacity SparseIntArray.
 */
package com.alimuzaffar.ramadanalarm;

import android.util.SparseIntArray;

import d.l.a;

public class DataBinderMapperImpl extends a {

	static {
		new SparseIntArray(0);
	}
}
