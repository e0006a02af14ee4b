/*
 * Keeps a picture repository in line with a ranked URI list, where earlier entries rank higher.
 * productInstance ranks the product database's most important pictures; sync prunes first, then
 * fetches missing pictures front to back, evicting from the tail while the repository is full.
 */
package com.ralneno.immofacile_tablet.manager;

import android.net.Uri;

import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.util.picture.PictureRepository;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.ListIterator;

public class PictureManager {

	private final PictureRepository repository;
	private final ArrayList<Uri>    uris;

	public PictureManager(PictureRepository repository, ArrayList<Uri> uris) {

		this.repository = repository;
		this.uris = uris;
	}

	public static PictureManager productInstance() {

		LinkedHashSet<String> myUrlPictureSet = ProductDBHelper.mostImportantPictures();
		ArrayList<Uri> myUriPictureList = new ArrayList<>(myUrlPictureSet.size());

		for(String myUrlPicture : myUrlPictureSet) {
			myUriPictureList.add(Uri.parse(myUrlPicture));
		}

		return new PictureManager(PictureRepositoryFactory.getGlobalRepository(), myUriPictureList);
	}

	public void deleteOutdated() {

		repository.retain(uris);

		ListIterator<Uri> descending = uris.listIterator(uris.size());
		while(descending.hasPrevious() && repository.isFull()) {

			Uri next = descending.previous();
			repository.remove(next);
		}
	}

	public void sync() {

		deleteOutdated();

		ListIterator<Uri> ascending = uris.listIterator();
		// Shared across outer iterations, so a tail entry is considered for eviction at most once.
		ListIterator<Uri> descending = uris.listIterator(uris.size());

		boolean persist = false;

		while(!persist && ascending.hasNext()) {

			Uri next = ascending.next();
			if(!repository.isAvailable(next)) {

				while(!persist && repository.isFull()) {

					Uri previous = descending.previous();
					// For example, with [a,b,c,d], a full repository and b missing, d then c may
					// be evicted; reaching b sets persist, which ends all further downloads.
					persist = uris.indexOf(next) >= uris.indexOf(previous);
					if(!persist && repository.isAvailable(previous)) {
						repository.remove(previous);
					}
				}

				if(!persist) {
					// Fire-and-forget download whose errors are swallowed by onErrorComplete.
					repository.save(next).retry((i, e) -> i < 1 && (e instanceof SocketTimeoutException)).toMaybe().onErrorComplete().subscribe();
				}
			}
		}
	}
}
