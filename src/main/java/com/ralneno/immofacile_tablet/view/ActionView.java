/*
 * An expandable editor for one action. setData fills the labels and editable description from a
 * view model and keeps that model. Tapping the group row shows or hides the section, erase empties
 * the description, and save emits an UpdateAction pairing the model's action with the current
 * text. Listeners get updates by subscribing to onUpdate.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ActionNotification;
import com.ralneno.immofacile_tablet.viewmodel.ActionViewModel;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class ActionView extends FrameLayout {

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.name)
	TextView name;

	@BindView(R.id.ref)
	TextView reference;

	@BindView(R.id.date)
	TextView date;

	@BindView(R.id.section)
	View section;

	@BindView(R.id.description)
	EditText description;

	/**
	 * Emits only when save is clicked. Subscribers receive updates made after they subscribe, not
	 * earlier ones.
	 */
	private PublishProcessor<UpdateAction> onUpdate = PublishProcessor.create();

	/**
	 * Null until setData runs, and onSave reads it.
	 */
	private ActionViewModel data;

	public ActionView(Context context) {
		super(context);
		init();
	}

	public ActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_action, this, true);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.group)
	public void onClick() {
		// Flips between VISIBLE and GONE. A section that starts INVISIBLE becomes VISIBLE on the
		// first tap.
		section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.erase)
	public void onErase() {
		description.setText(null);
	}

	@OnClick(R.id.save)
	public void onSave() {
		// setData must have been called before save is tapped, since data.getAction() is read
		// here.
		onUpdate.onNext(new UpdateAction(data.getAction(), description.getText().toString()));
	}

	public void setData(ActionViewModel data) {
		title.setText(data.title());
		name.setText(data.name());
		reference.setText(data.ref());
		date.setText(data.date());
		description.setText(data.description());

		this.data = data;
	}

	public Observable<UpdateAction> onUpdate() {
		return onUpdate.toObservable();
	}

	/**
	 * Immutable pair sent to onUpdate subscribers: the action being saved and the description text
	 * at save time.
	 */
	public static class UpdateAction {

		public final ActionNotification notification;
		public final String             text;

		public UpdateAction(ActionNotification notification, String text) {
			this.notification = notification;
			this.text = text;
		}

	}

}
