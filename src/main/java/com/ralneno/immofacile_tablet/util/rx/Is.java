/*
 * Static predicates meant for filter calls and method references, such as filter(Is::success) in
 * RxUtil. The CharSequence checks treat null and zero-length text alike, and the Collection check
 * treats null as empty.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.text.TextUtils;

import com.google.common.base.Optional;

import java.util.Collection;

import retrofit2.Response;

public final class Is {
	public static <T> boolean success(Response<T> response) {
		return response.isSuccessful();
	}

	public static boolean notEmpty(CharSequence string) {
		return !TextUtils.isEmpty(string);
	}

	public static boolean empty(CharSequence string) {
		return TextUtils.isEmpty(string);
	}

	public static boolean empty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean absent(Optional<?> optional) {
		return !optional.isPresent();
	}

	public static boolean present(Optional<?> optional) {
		return optional.isPresent();
	}

	/**
	 * Zero counts as positif: positif(0) is true and positif(-1) is false.
	 */
	public static boolean positif(int n) {
		return n >= 0;
	}
}
