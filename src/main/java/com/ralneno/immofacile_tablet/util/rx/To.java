/*
 * Static conversions between Optional, nullable Floats and Strings, criteria values and
 * collections, plus a helper that sums optional totals. Parse failures and missing input become
 * null or absent rather than exceptions.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.CValues;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class To {
	public static Float floatNullZero(Optional<Float> value) {
		// An absent value counts as 0f.
		return value.isPresent() ? value.get() : 0f;
	}

	/**
	 * Shaped as a map function that replaces any item with RxUtil.NONE.
	 */
	public static Object Void(Object x) {
		return RxUtil.NONE;
	}

	@Nullable public static Float toFloat(@Nullable String string) {
		if (string == null) {
			return null;
		}

		try {
			// Float.parseFloat trims surrounding whitespace, so " 2 " parses to 2.0, while a comma
			// decimal such as "1,5" gives null.
			return Float.parseFloat(string);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Nullable public static Float toFloat(@Nullable CValues values) {
		// A null holder, or one whose model is null or empty, gives null before any parsing is
		// tried.
		if (values == null || TextUtils.isEmpty(values.getModel())) {
			return null;
		}

		try {
			return Float.parseFloat(values.getModel());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Nullable public static Float toFloat(@Nullable CValue values) {
		if (values == null || TextUtils.isEmpty(values.getModel())) {
			return null;
		}

		try {
			return Float.parseFloat(values.getModel());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Nullable public static String string(@Nullable Float value) {
		if (value == null) {
			return null;
		}
		
		// Float.toString keeps a decimal part, so 2f becomes "2.0".
		return value.toString();
	}

	@Nullable public static String string(@Nullable Integer value) {
		if (value == null) {
			return null;
		}

		return value.toString();
	}

	@Nullable public static String string(Optional<Float> value) {
		return value.isPresent() ? value.get().toString() : null;
	}

	public static <T> List<T> emptyIfNull(Collection<T> c) {
		if (c == null) {
			// A new list is returned in both branches, so the caller can change it without
			// touching the source collection.
			return new ArrayList<>();
		}

		return new ArrayList<>(c);
	}

	public static String nullIfEmpty(String string) {
		return TextUtils.isEmpty(string) ? null : string;
	}

	public static Optional<Float> compound(Collection<Optional<Float>> totals) {
		float sum = 0;
		boolean have = false;

		// Absent entries are skipped. [2, absent, 3] gives Optional.of(5f), while an empty
		// collection or one holding only absents gives absent, not zero.
		for (Optional<Float> total : totals) {
			if (total.isPresent()) {
				sum += total.get();
				have = true;
			}
		}

		return have ? Optional.of(sum) : Optional.<Float>absent();
	}

	public static Optional<Float> compoundAsFloat(Object[] totals) {
		// Each element is cast to Optional while the list is built, so an element that is not an
		// Optional throws ClassCastException here.
		return compound(Lists.newArrayList(Iterables.transform(Arrays.asList(totals), input -> (Optional<Float>) input)));
	}
}
