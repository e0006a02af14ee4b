/*
 * Lets the user pick or create a prospect address through two chained dialogs. selectAddress()
 * loads the prospect's Feuille on the IO scheduler and switches to the main thread. It then shows
 * the Feuille's streets, asks for a street number, and passes both to
 * ProspectManager.getOrCreateAddress on IO. Tapping the new-address button ends the chain with
 * RequestNewAddressException instead, which the caller can catch to start a different flow.
 */
package com.ralneno.immofacile_tablet.util.prospect;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.model.StreetHolder;
import com.ralneno.immofacile_tablet.view.NumeroPickerView;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class AddressSelector {
	private Context context;
	private ProspectManager manager;

	public AddressSelector(Context context, ProspectManager manager) {
		// The dialogs built here take the CreateBienDialog theme from this wrapped context.
		this.context = new ContextThemeWrapper(context, R.style.CreateBienDialog);
		this.manager = manager;
	}

	public Single<Address> selectAddress() {
		return manager.getProspect().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.flatMap(feuille -> selectAddress(feuille))
				.flatMap(holder -> selectNumero().flatMap(s -> manager.getOrCreateAddress(holder.streetId, s).subscribeOn(Schedulers.io())));
	}

	private Single<StreetHolder> selectAddress(Feuille feuille) {
		return Single.create(emitter -> {
			// LinkedHashSet drops StreetHolders that StreetHolder's equality treats as the same
			// street and keeps first-seen order, so item index i in the dialog matches index i of
			// the ArrayList copied from the set.
			Set<StreetHolder> set = new LinkedHashSet<>();

			for (Address address : feuille.getAddresses()) {
				set.add(new StreetHolder(address.getStreetId(), address.getName()));
			}

			new MaterialDialog.Builder(context)
					.title(R.string.address)
					.positiveText(R.string.new_address).onPositive((dialog, action) -> {
						// Signalled as an error rather than a value, so the downstream flatMaps
						// that ask for a number and create the address are skipped.
						RequestNewAddressException exception = new RequestNewAddressException();
						emitter.onError(exception);
					})
					.items(set)
					.itemsCallback((dialog, view, i, sequence) -> emitter.onSuccess(new ArrayList<>(set).get(i)))
					.show();
		});
	}

	private Single<String> selectNumero() {
		return Single.create(emitter -> {
			NumeroPickerView view = new NumeroPickerView(new ContextThemeWrapper(context, R.style.CreateBienDialog));

			new MaterialDialog.Builder(new ContextThemeWrapper(context, R.style.CreateBienDialog))
					.title(R.string.address_numero).customView(view, false)
					.positiveText(R.string.ok).onPositive((dialog, action) -> {
						// After onSuccess the emitter reports itself disposed, so the dismiss
						// listener that runs as the dialog closes does not emit a second value.
						emitter.onSuccess(view.getNumero());
					})
					.dismissListener(di -> {
						// Dismissed without a numero: emit an empty one
						if (!emitter.isDisposed()) {
							emitter.onSuccess("");
						}
					})
					.show();
		});
	}

	/**
	 * Marks the user's request for a new address rather than a real failure.
	 */
	public class RequestNewAddressException extends Exception {}
}
