/*
 * A view that shows one account in a fixed layout. It inflates that layout into itself, binds its
 * child views, and looks up the system account manager once during setup. The account's stored
 * "user_name" value goes in the title, and the account name goes in the subtitle.
 */
package com.ralneno.immofacile_tablet.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;

public class AccountView extends FrameLayout {

	@BindView(R.id.avatar)
	ImageView avatar;

	@BindView(R.id.title)
	TextView title;


	@BindView(R.id.sub_title)
	TextView subTitle;

	/**
	 * Fetched once in init, so each setAccount call reads user data through the same manager.
	 */
	private AccountManager manager;

	public AccountView(Context context) {
		super(context);
		init();
	}

	public AccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AccountView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_account, this);
		ButterKnife.bind(this);

		manager = AccountManager.get(getContext());
	}

	public void setAccount(Account account) {
		// A null from getUserData, when the key is absent, leaves the title empty.
		title.setText(manager.getUserData(account, "user_name"));
		subTitle.setText(account.name);

	}

}
