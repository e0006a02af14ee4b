/*
 * A row for one address-book contact. init inflates the address layout and binds two labels and
 * two icons. setData writes the name and phone, and shows each icon only when the matching flag on
 * the view model is true.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.BalAddressViewModel;

public class BALView extends FrameLayout {

	@BindView(R.id.name)
	TextView name;

	@BindView(R.id.phone)
	TextView phone;

	@BindView(R.id.incognito)
	ImageView incognito;

	@BindView(R.id.worker)
	ImageView worker;

	public BALView(Context context) {
		super(context);
		init();
	}

	public BALView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BALView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_address, this, true);
		ButterKnife.bind(this);
	}

	public void setData(BalAddressViewModel viewModel) {
		name.setText(viewModel.name());
		phone.setText(viewModel.phone());
		// GONE rather than INVISIBLE, so a hidden icon takes no space and the other icon shifts
		// over.
		incognito.setVisibility(viewModel.isInformateur() ? VISIBLE : GONE);
		worker.setVisibility(viewModel.isProjet() ? VISIBLE : GONE);
	}
}
