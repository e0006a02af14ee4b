/*
 * One question row of a form, drawn from a BTI definition. setData hides every input, labels the
 * row, then shows a text field, a date field with a picker button, or a choice spinner according
 * to the type string. It then styles the label as a heading or as normal text. Edits to the text
 * field and spinner selections both feed one stream, so subscribers to value() see the current
 * answer as a string whichever input is active.
 */
package com.ralneno.immofacile_tablet.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.BTI;
import com.ralneno.immofacile_tablet.model.BTIOption;
import com.ralneno.immofacile_tablet.util.Divers;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BTIView extends FrameLayout {

	@BindView(R.id.lbl_tv)
	TextView mNom;

	@BindView(R.id.edit_et)
	EditText    mEdit;
	@BindView(R.id.list_sp)
	Spinner     mSpinner;
	@BindView(R.id.btn_date)
	ImageButton mDate;

	/**
	 * The same adapter serves the yes/no list and the option list, and each loader clears it
	 * first.
	 */
	private ArrayAdapter<CValue> adapter;
	private SimpleDateFormat     dateFormat;

	/**
	 * Both the text watcher and the spinner listener push into this processor, so the latest
	 * emission is the current answer.
	 */
	private PublishProcessor<String> value = PublishProcessor.create();

	public BTIView(Context context) {
		super(context);
		init();
	}

	public BTIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BTIView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.row_fiche_bti, this, true);
		ButterKnife.bind(this);

		adapter = Divers.constructDefaultCVSpinnerAdapter(getContext());
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		mSpinner.setAdapter(adapter);

		// textChanges emits the current text once on subscribe and then on every edit, including
		// setText calls from setData and the date picker.
		RxTextView.textChanges(mEdit)
				.map(CharSequence::toString)
				.subscribe(s -> {
					value.onNext(s);
				});
		// itemSelections reports INVALID_POSITION, which is -1, when nothing is selected, so the
		// filter lets only real rows reach getItem.
		RxAdapterView.itemSelections(mSpinner)
				.filter(integer -> integer >= 0)
				.map(adapter::getItem)
				.subscribe(value1 -> {
					// "Choisir" has no model: no answer, sent as an empty text is (a null can't be emitted).
					value.onNext(value1.getModel() != null ? value1.getModel() : "");
				});
	}

	public void setData(BTI button, @Nullable String datas) {

		// Every input starts hidden, so a reused row does not keep controls from its previous
		// type.
		mEdit.setVisibility(View.GONE);
		mSpinner.setVisibility(View.GONE);
		mDate.setVisibility(View.GONE);

		String type = button.getType();

		mNom.setText(button.getLabel());

		// A null type throws here, as a switch on a null String does.
		switch(type) {
			case "date":
				mEdit.setHint(dateFormat.format(new Date()));
				mEdit.setText(datas);
				mEdit.setVisibility(View.VISIBLE);
				mDate.setVisibility(View.VISIBLE);
				mEdit.setHint(button.getLabel());
				mEdit.setSingleLine(true);
				mEdit.setMinLines(1);
				break;
			case "text":
				mEdit.setText(datas);
				mEdit.setVisibility(View.VISIBLE);
				mEdit.setHint(button.getLabel());
				mEdit.setSingleLine(true);
				mEdit.setMinLines(1);
				break;
			case "fulltext":
				mEdit.setText(datas);
				mEdit.setVisibility(View.VISIBLE);
				mEdit.setHint(button.getLabel());
				mEdit.setSingleLine(false);
				mEdit.setMinLines(3);
				break;
			// Types such as "multiple" and "rubrique" show only the label, with no input.
			case "multiple":
				break;
			case "ouinon":
				loadOuiNon();
				select(datas);
				mSpinner.setVisibility(View.VISIBLE);
				break;
			case "radio":
				loadOption(button.getOptions());
				select(datas);
				mSpinner.setVisibility(View.VISIBLE);
				break;
			case "rubrique":
			default:
				break;
		}

		// A rubrique row gets a larger, bold label in the primary color. Every other type goes
		// back to 16 with normal weight in black, so reused rows reset.
		if(type.equals("rubrique")) {
			mNom.setTextSize(18);
			mNom.setTypeface(null, Typeface.BOLD);
			mNom.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.primaryColor));
		} else {
			mNom.setTextSize(16);
			mNom.setTypeface(null, Typeface.NORMAL);
			mNom.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.black));
		}
	}

	@OnClick(R.id.btn_date)
	public void onSelectDate() {
		Calendar cal = Calendar.getInstance();

		try {
			// Empty or malformed text raises ParseException, which is reported, and the picker
			// then opens on today's date.
			cal.setTime(dateFormat.parse(mEdit.getText().toString()));
		} catch(ParseException e) {
			com.ralneno.immofacile_tablet.util.Error.report(e);
		}

		new DatePickerDialog(getContext(), (v, year, monthOfYear, dayOfMonth) -> {
			Calendar calendar = Calendar.getInstance();
			// Only day, month and year are replaced, so the time of day is today's. The result is
			// written as dd/MM/yyyy, and that text change then reaches value().
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.YEAR, year);
			mEdit.setText(dateFormat.format(calendar.getTime()));
		}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
	}

	public Observable<String> value() {
		return value.toObservable();
	}

	private void loadOuiNon() {
		// Index 0 is always the choose placeholder with a null model, which select and the
		// selection handler rely on.
		adapter.clear();
		adapter.add(new CValue(getContext().getString(R.string.choose), null, null));
		adapter.add(new CValue("Oui", "oui", 0));
		adapter.add(new CValue("Non", "non", 1));
	}

	private void loadOption(List<BTIOption> options) {
		// Sorts in place and in descending order: orders 1, 3, 2 become 3, 2, 1.
		Collections.sort(options, (o1, o2) -> o2.getOrder() - o1.getOrder());

		adapter.clear();
		adapter.add(new CValue(getContext().getString(R.string.choose), null, null));
		for(BTIOption opt : options) {
			// The option id becomes the model, so stored answers are matched by id, not by label.
			adapter.add(new CValue(opt.getLabel(), opt.getId(), null));
		}
	}

	/**
	 * An empty answer selects the placeholder. Otherwise every row is scanned, and the last one
	 * whose model matches wins. With no match, the current selection stays.
	 */
	private void select(@Nullable String option) {
		if(TextUtils.isEmpty(option)) {
			mSpinner.setSelection(0);
		} else {
			for(int i = 0; i < adapter.getCount(); i++) {
				if(option.equals(adapter.getItem(i).getModel())) {
					mSpinner.setSelection(i);
				}
			}
		}
	}

	public interface Listener {

		void onUpdated(String clef, String valeur);

	}

}
