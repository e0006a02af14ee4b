/*
 * Builds the price-editing view for a product and wires its edits back into the product held by a
 * SynthListener. bind picks the view again each time the transaction or type value changes. Each
 * create method seeds its view or calculator from the product's current criteria and fields, then
 * subscribes to the view's streams so that every change writes the product and calls
 * notifyProductUpdated. Both rent forms share loyerBinding, and the Alur and standard sale forms
 * share bindPrice.
 */
package com.ralneno.immofacile_tablet.manager;

import android.content.Context;
import android.view.View;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductSynthFragment;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.price.AlurPriceCalculator;
import com.ralneno.immofacile_tablet.util.price.DefaultEstimationCalculator;
import com.ralneno.immofacile_tablet.util.price.EstimationCalculator;
import com.ralneno.immofacile_tablet.util.price.ImmoPriceCalculator;
import com.ralneno.immofacile_tablet.util.price.PriceCalculator;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.view.price.AlurPriceView;
import com.ralneno.immofacile_tablet.view.price.EstimationView;
import com.ralneno.immofacile_tablet.view.price.ProductPriceView;
import com.ralneno.immofacile_tablet.view.price.RentProductPriceView;
import com.ralneno.immofacile_tablet.view.price.RentProfessionalPriceView;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ProductPriceManager {

	/**
	 * Chooses in priority order: an Estimation transaction first, then a Location type (the
	 * professional form when the category has "24"), then the Alur form when the resource flag or
	 * the owner's config asks for it, and otherwise the standard sale form. combineLatest waits
	 * until both inputs have emitted once.
	 */
	public static Observable<View> bind(Context context, String owner, ProductSynthFragment.SynthListener listener, Observable<Optional<CValue>> transaction, Observable<Optional<CValue>> type) {

		return Observable.combineLatest(transaction, type, (t, ty) -> {

			if(t != null && ty != null) {

				if(t.isPresent() && "Estimation".equals(t.get().getModel())) {
					return createEstimation(context, listener);
				} else if(ty.isPresent() && "Location".equals(ty.get().getModel())) {
					return listener.getBien().getCategory().hasCategory("24")
							? createProfessionalRent(context, listener)
							: createRent(context, CriteriaValDBHelper.getInstance(owner).getByType(CriteriaValDBHelper.TYPE_BAIL), listener);
				} else if(context.getResources().getBoolean(R.bool.use_laforet_price_specification)
						|| ConfigPreference.get(owner).isAlur()
						) {
					return createAlurPrice(context, listener);
				} else {
					return createImmoPrice(context, listener);
				}
			}

			return null;
		});
	}

	/**
	 * Estimation shows a price range instead of one price; the minimum maps to the net seller
	 * price and the maximum to the listed price.
	 */
	private static View createEstimation(Context context, ProductSynthFragment.SynthListener listener) {

		EstimationCalculator calculator = new DefaultEstimationCalculator();
		// Minimum and maximum are read from criteria "1936" and "128" and written back to the same
		// keys below, each paired with a product price field.
		calculator.setMinPrice(To.toFloat(listener.getBien().getCriteres().get("1936")));
		calculator.setMaxPrice(To.toFloat(listener.getBien().getCriteres().get("128")));

		EstimationView view = new EstimationView(context);
		view.bind(calculator);
		calculator.minPrice().subscribe(price -> {
			listener.getBien().setPriceNetVendeur(price.isPresent() ? price.get() : null);
			listener.getBien().putCrit("1936", To.string(price));
			listener.notifyProductUpdated();
		});
		calculator.maxPrice().subscribe(price -> {
			listener.getBien().setPrice(price.isPresent() ? price.get() : null);
			listener.getBien().putCrit("128", To.string(price));
			listener.notifyProductUpdated();
		});

		return view;
	}

	/**
	 * Residential rent form: seeds every field from the product's criteria, then stores each edit
	 * under the same key.
	 */
	private static View createRent(Context context, List<CriteriaVal> values, ProductSynthFragment.SynthListener listener) {

		RentProductPriceView view = new RentProductPriceView(context);
		// Gives the lease-type choices first, then the current choice read from criterion "1801".
		view.setBailType(values);
		view.setBailType(listener.getBien().getCritereValue("1801"));
		view.setUseLoyer(true);
		view.setLoyer(To.toFloat(listener.getBien().getCritereValue("31")));
		view.setProvision(To.toFloat(listener.getBien().getCritereValue("247")));
		view.setFraisAgence(To.toFloat(listener.getBien().getCritereValue("1727")));
		view.setDepot(To.toFloat(listener.getBien().getCritereValue("262")));
		view.setRentLoNego(To.toFloat(listener.getBien().getCritereValue("2343")));
		view.setRentBaNego(To.toFloat(listener.getBien().getCritereValue("2344")));
		view.setRentLoVda(To.toFloat(listener.getBien().getCritereValue("2338")));
		view.setRentBaVda(To.toFloat(listener.getBien().getCritereValue("2339")));
		view.setRentLoEl(To.toFloat(listener.getBien().getCritereValue("2324")));
		view.setRentBaEl(To.toFloat(listener.getBien().getCritereValue("2325")));
		view.setRentLoFd(To.toFloat(listener.getBien().getCritereValue("2326")));
		view.setRentBaFd(To.toFloat(listener.getBien().getCritereValue("2327")));

		view.loyer().subscribe(loyerBinding(listener));
		view.depot().subscribe(price -> {
			listener.getBien().putCrit("262", price);
			listener.notifyProductUpdated();
		});

		// Agency fees are derived, not typed: combineLatest emits only after all eight fee streams
		// have emitted once. It compounds them, treats an absent result as 0 and writes the result
		// to "1727" and back into the view.
		Observable.combineLatest(Lists.newArrayList(
				view.negoLocataire(),
				view.negoBailleur(),
				view.vdaLocataire(),
				view.vdaBailleur(),
				view.etatLieuxLocataire(),
				view.etatLieuxBailleur(),
				view.fraisDiversLocataire(),
				view.fraisDiversBailleur()
			),		To::compoundAsFloat)
				  .map(p -> p.isPresent() ? p.get() : 0.f)
				  .subscribe(honoraire -> {
			listener.getBien().putCrit("1727", honoraire);
			listener.notifyProductUpdated();
			// Pushing the sum back keeps the displayed fee equal to what was stored.
			view.setFraisAgence(honoraire);
		});

		view.provision().subscribe(provision -> {
			listener.getBien().putCrit("247", provision);
			listener.notifyProductUpdated();
		});
		// An absent lease type stores null under "1801".
		view.bailType().subscribe(type -> {
			listener.getBien().putCrit("1801", type.isPresent() ? type.get() : null);
			listener.notifyProductUpdated();
		});

		// Each fee part is also stored under its own criterion, matching the keys read when the
		// view was seeded.
		view.negoLocataire()   .subscribe(l -> { listener.getBien().putCrit("2343", l); listener.notifyProductUpdated(); });
		view.negoBailleur()    .subscribe(l -> { listener.getBien().putCrit("2344", l); listener.notifyProductUpdated(); });
		view.vdaLocataire()    .subscribe(l -> { listener.getBien().putCrit("2338", l); listener.notifyProductUpdated(); });
		view.vdaBailleur()     .subscribe(l -> { listener.getBien().putCrit("2339", l); listener.notifyProductUpdated(); });
		view.etatLieuxLocataire().subscribe(l -> { listener.getBien().putCrit("2324", l); listener.notifyProductUpdated(); });
		view.etatLieuxBailleur().subscribe(l -> { listener.getBien().putCrit("2325", l); listener.notifyProductUpdated(); });
		view.fraisDiversLocataire()   .subscribe(l -> { listener.getBien().putCrit("2326", l); listener.notifyProductUpdated(); });
		view.fraisDiversBailleur()    .subscribe(l -> { listener.getBien().putCrit("2327", l); listener.notifyProductUpdated(); });

		return view;
	}

	private static View createProfessionalRent(Context context, ProductSynthFragment.SynthListener listener) {

		RentProfessionalPriceView view = new RentProfessionalPriceView(context);
		// Unlike the residential form, the agency fee is entered directly and saved to "1727" as
		// is.
		view.setLoyer(To.toFloat(listener.getBien().getCritereValue("31")));
		view.setProvision(To.toFloat(listener.getBien().getCritereValue("247")));
		view.setFraisAgence(To.toFloat(listener.getBien().getCritereValue("1727")));
		view.setDepot(To.toFloat(listener.getBien().getCritereValue("262")));

		view.loyer().subscribe(loyerBinding(listener));
		view.depot().subscribe(price -> {
			listener.getBien().putCrit("262", price);
			listener.notifyProductUpdated();
		});
		view.fraisAgence().subscribe(price -> {
			listener.getBien().putCrit("1727", price);
			listener.notifyProductUpdated();
		});
		view.provision().subscribe(price -> {
			listener.getBien().putCrit("247", price);
			listener.notifyProductUpdated();
		});

		return view;
	}

	/**
	 * The Alur and standard sale forms differ only in calculator and view class; both go through
	 * bindPrice.
	 */
	private static View createAlurPrice(Context context, ProductSynthFragment.SynthListener listener) {

		AlurPriceCalculator calculator = new AlurPriceCalculator();

		AlurPriceView view = new AlurPriceView(context);
		view.bind(calculator);

		bindPrice(listener, calculator);
		return view;
	}

	private static View createImmoPrice(Context context, ProductSynthFragment.SynthListener listener) {

		ImmoPriceCalculator calculator = new ImmoPriceCalculator();

		ProductPriceView view = new ProductPriceView(context);
		view.bind(calculator);

		bindPrice(listener, calculator);
		return view;
	}

	/**
	 * Copies the product's net seller price, commissions and notary fees into the calculator, then
	 * mirrors each calculator stream back into the product.
	 */
	private static void bindPrice(ProductSynthFragment.SynthListener listener, PriceCalculator calculator) {

		calculator.setPrice(listener.getBien().getPriceNetVendeur());
		calculator.setHonoAcquereur(listener.getBien().getPriceComAcq());
		calculator.setHonoVendeur(listener.getBien().getPriceComVendeur());
		calculator.setNotaire(listener.getBien().getPriceFrais());

		// skip(1) drops each stream's first emission, so only later values update the product and
		// notify.
		calculator.price().skip(1).subscribe(price -> {
			listener.getBien().setPriceNetVendeur(price.isPresent() ? price.get() : null);
			listener.notifyProductUpdated();
		});
		calculator.honoAcquereur().skip(1).subscribe(price -> {
			listener.getBien().setPriceComAcq(price.isPresent() ? price.get() : null);
			listener.notifyProductUpdated();
		});
		calculator.honoVendeur().skip(1).subscribe(price -> {
			listener.getBien().setPriceComVendeur(price.isPresent() ? price.get() : null);
			listener.notifyProductUpdated();
		});
		calculator.notaire().skip(1).subscribe(price -> {
			listener.getBien().setPriceFrais(price.isPresent() ? price.get() : null);
			listener.notifyProductUpdated();
		});
		// The total goes to "30" and to the product price. "1924" is the total divided by the
		// surface in "34", set only when that surface is positive; for example, 200000 over 80
		// gives 2500. An absent total clears "1924".
		calculator.totalPrice().skip(1).subscribe(price -> {
			listener.getBien().putCrit("30", price);
			CValue surface = listener.getBien().getCriteres().get("34");
			if(surface != null) {
				Float square = Float.parseFloat(surface.getModel());
				if(square > 0) {
					listener.getBien().putCrit("1924", price.isPresent() ? price.get() / square : null);
				}
			}
			listener.getBien().setPrice(price.isPresent() ? price.get() : null);
			listener.notifyProductUpdated();
		});
	}

	/**
	 * Shared rent handler for both rent forms: the rent fills "31" and "67" and replaces the sale
	 * price fields.
	 */
	private static Consumer<Optional<Float>> loyerBinding(ProductSynthFragment.SynthListener listener) {
		return loyer -> {
			Float rent = loyer.isPresent() ? loyer.get() : null;

			listener.getBien().putCrit("31", rent);

			CValue surfaceCrit = listener.getBien().getCriteres().get("34");
			if(surfaceCrit != null) {
				Float surface = Float.parseFloat(surfaceCrit.getModel());
				if(surface > 0) {
					// A rent of 800 on a surface of 50 gives 12 × 800 / 50 = 192. Without a rent
					// the value is 0, and with no positive surface the criterion is left
					// unchanged.
					listener.getBien().putCrit("85", rent != null ? 12.f * rent/surface : 0.f);
				}
			}

			listener.getBien().putCrit("67", rent);
			// A rent of 800 gives about 66.67 here; an absent rent stores null.
			listener.getBien().putCrit("1799", rent != null ? rent/12.f : null);

			// Both the net and listed price take the rent, and commissions and notary fees are
			// cleared.
			listener.getBien().setPriceNetVendeur(rent);
			listener.getBien().setPrice(rent);
			listener.getBien().setPriceComVendeur(null);
			listener.getBien().setPriceComAcq(null);
			listener.getBien().setPriceFrais(null);

			listener.notifyProductUpdated();
		};
	}
}
