/*
 * A clickable card showing a customer linked through an association. init inflates the layout,
 * applies the theme's ripple or selection background, binds the children, and makes the switch
 * display-only. bind builds a customer view model and an association view model from the holder,
 * using a shared criteria-values helper. It fills the text fields and shows the inform switch only
 * for child associations.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.viewmodel.AssociationViewModel;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;

public class AssoView extends FrameLayout {

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.role)
	TextView role;

	@BindView(R.id.phone)
	TextView phone;

	@BindView(R.id.email)
	TextView email;

	@BindView(R.id.gender)
	TextView gender;

	@BindView(R.id.inform)
	SwitchCompat inform;

	@BindView(R.id.inform_container)
	LinearLayout informContainer;

	public AssoView(Context context) {
		super(context);
		init();
	}

	public AssoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AssoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_asso, this);

		// selectableItemBackground is resolved from the current theme, so touch feedback follows
		// the app theme.
		TypedValue outValue = new TypedValue();
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		setBackgroundResource(outValue.resourceId);

		ButterKnife.bind(this);

		// The switch only reflects the stored flag. Taps pass to the card instead of toggling it.
		inform.setClickable(false);
	}

	public void bind(CustomerAssociationHolder holder) {
		// Both view models use the same default helper instance, which presumably turns stored
		// values into display text.
		CriteriaValDBHelper helper = CriteriaValDBHelper.getDefaultInstance();

		LocalCustomerViewModel  customer = new LocalCustomerViewModel(getContext(), helper, holder.getCustomer());
		AssociationViewModel asso     = new AssociationViewModel(getContext(), helper, holder);

		title.setText(customer.title());
		gender.setText(customer.gender());
		phone.setText(customer.phone());
		email.setText(customer.email());
		role.setText(asso.role());

		// For any type other than CHILD the container is hidden, and the switch keeps whatever
		// checked state it had before.
		if (holder.getType() == CustomerAssociation.Type.CHILD) {
			inform.setChecked(holder.getAssociation().isFlagInfo());
			informContainer.setVisibility(VISIBLE);
		} else {
			informContainer.setVisibility(GONE);
		}
	}

}
