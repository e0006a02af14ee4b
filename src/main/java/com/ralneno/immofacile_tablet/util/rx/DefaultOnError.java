/*
 * Error consumer that hands each Throwable to Error.reportRequest, for use as a doOnError side
 * effect.
 */
package com.ralneno.immofacile_tablet.util.rx;

import io.reactivex.functions.Consumer;

public class DefaultOnError implements Consumer<Throwable> {
	@Override public void accept(Throwable e) throws Exception {
		com.ralneno.immofacile_tablet.util.Error.reportRequest(e);
	}
}
