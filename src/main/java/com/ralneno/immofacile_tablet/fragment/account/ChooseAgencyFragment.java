/*
 * Lets a user who has already entered a login and password pick a site, then optionally a
 * manufacturer and an admin, and completes the agency login with those choices. On creation it
 * logs in once and keeps the session id from the cookie handler. A local token provider then
 * supplies that id to the sites adapter and to every later request made under the same owner key.
 * Choosing a site loads manufacturers, and choosing a manufacturer loads admins; each list feeds a
 * spinner whose container hides while the list is empty. The connect button sends login, password,
 * site and admin, and on success stores the account and tells the listener.
 */
package com.ralneno.immofacile_tablet.fragment.account;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.SitesAdapter;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.result.IdName;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.util.auth.AuthTokenProvider;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.newrelic.agent.android.instrumentation.AdapterViewInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

@Instrumented
public class ChooseAgencyFragment extends BaseFragment {
    @BindView(R.id.autocomplete_sites)
    AutoCompleteTextView autoSites;
    @BindView(R.id.manufacturer)
    Spinner manufacturerSpinner;
    @BindView(R.id.manufacturer_container)
    View manufacturerContainer;
    @BindView(R.id.admin)
    Spinner adminSpinner;
    @BindView(R.id.admin_container)
    View adminContainer;
    @BindView(R.id.connect)
    View connectButton;

    /**
     * Owner key shared by the sites adapter and every request here, so they all use one cookie
     * handler, and its last session id is the one read after the initial login.
     */
    private static final String ACCOUNT_CONTAINER = "choose_agency_container";

    private static final String ARG_LOGIN = "arg_login";
    private static final String ARG_PASSWORD = "arg_password";

    /**
     * Told of a successful connection by onLogged; it has to be set through setListener before a
     * login can succeed.
     */
    private LoginFragment.Listener listener;
    private AuthTokenProvider tokenProvider;

    private SitesAdapter adapter;
    /**
     * Null until the initial login response arrives, and until then the token provider hands out
     * null.
     */
    private String sessionId;
    private String login;
    private String password;
    /**
     * Selected ids; null means nothing is chosen or the placeholder entry is selected. The
     * manufacturer is only used to fetch admins and is not sent when connecting.
     */
    private String site;
    private String manufacturer;
    private String admin;

    private ArrayAdapter<IdName> manufacturers;
    private ArrayAdapter<IdName> admins;

    public static ChooseAgencyFragment newInstance(String login, String password) {
        ChooseAgencyFragment fragment = new ChooseAgencyFragment();

        Bundle args = new Bundle();
        args.putString(ARG_LOGIN, login);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns whatever sessionId holds at the moment of each call; invalidateToken does
        // nothing, so a rejected token stays in place.
        tokenProvider = new AuthTokenProvider() {
            @Nullable
            @Override
            public String getToken() {
                return sessionId;
            }

            @Override
            public void invalidateToken(String token) {

            }
        };

        adapter = new SitesAdapter(getThemedContext(), ACCOUNT_CONTAINER);
        adapter.setTokenProvider(tokenProvider);

        // spinners
        manufacturers = new ArrayAdapter<>(getThemedContext(), android.R.layout.simple_spinner_item);
        manufacturers.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        admins = new ArrayAdapter<>(getThemedContext(), android.R.layout.simple_spinner_item);
        admins.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // ArrayAdapter clear, add and addAll notify observers, so every reload re-evaluates
        // visibility; for example, a reload with zero manufacturers hides the manufacturer row.
        // These observers touch bound views, and the lists are only filled after a site is picked
        // in the view.
        manufacturers.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                manufacturerContainer.setVisibility(manufacturers.getCount() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        admins.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                adminContainer.setVisibility(admins.getCount() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        // get session id
        login = getArguments().getString(ARG_LOGIN);
        password = getArguments().getString(ARG_PASSWORD);

        // The response body is ignored; only the cookie handler's last session id is kept. Errors
        // are not shown to the user.
        disposeOn(DESTROY, RetrofitAPI.get().withOwner(ACCOUNT_CONTAINER)
                .shouldBeNotified(false)
                .getLoginApi()
                .login("process", login, password)
                .to(RxUtil::network)
                .subscribe(s -> sessionId = RetrofitAPI.getCookieHandler(ACCOUNT_CONTAINER).getLastSessionId()));
    }

    /**
     * Builds a new dark-themed wrapper on each call; the adapters created in onCreate use it, so
     * their rows take that theme.
     */
    public Context getThemedContext() {
        return new ContextThemeWrapper(super.getContext(), R.style.AppTheme_Dark);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same boolean resource decides in onViewCreated whether the background image is
        // loaded.
        int layout = getResources().getBoolean(R.bool.use_static_login_background) ? R.layout.fragment_choose_agency_static : R.layout.fragment_choose_agency;
        LayoutInflater contextLayoutInflater = inflater.cloneInContext(getContext());

        View view = contextLayoutInflater.inflate(layout, container, false);
        butterBind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays disabled until a site is chosen; checkValidateButton turns it back on.
        connectButton.setEnabled(false);

        autoSites.setAdapter(adapter);
        manufacturerSpinner.setAdapter(manufacturers);
        adminSpinner.setAdapter(admins);

        // Picking a suggestion hides the keyboard and passes the chosen site's id on, which starts
        // the manufacturer load.
        AdapterView.OnItemClickListener siteSelected = (parent, view1, position, id) -> {
            Divers.showHideKeyBoard(getActivity(), false);
            String siteId = adapter.getItem(position).id;
            onSiteSelected(siteId);
        };
        if (!((Object) autoSites instanceof AdapterView)) {
            autoSites.setOnItemClickListener(siteSelected);
        } else {
            AdapterViewInstrumentation.setOnItemClickListener((AdapterView) (Object) autoSites, siteSelected);
        }

        manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onManufacturerSelected(manufacturers.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adminSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onAdminSelected(admins.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (getResources().getBoolean(R.bool.use_static_login_background)) {
            ImageView background = ButterKnife.findById(view, R.id.background);
            // Waits until the ImageView is laid out, so its real width and height are known for
            // resize and centerCrop; the load is dropped if the view is destroyed first.
            disposeOn(DESTROY_VIEW, ViewHelper.waitLayoutLoad(background)
                    .subscribe(ignore -> {
                        Picasso.with(getContext())
                                .load(R.drawable.ecran_formulaire)
                                .placeholder(R.color.black_87)
                                .resize(background.getWidth(), background.getHeight())
                                .centerCrop()
                                .into(background);
                    }));
        }
    }

    @OnClick(R.id.connect)
    public void onWantValidate() {
        connectButton.setEnabled(false);
        // The button is disabled while the request runs and re-enabled by doAfterTerminate after
        // either success or error. The manufacturer is not part of this request.
        disposeOn(DESTROY_VIEW, retrofitAPI()
                .withOwner(ACCOUNT_CONTAINER)
                .withTokenProvider(tokenProvider)
                .getLoginApi()
                .loginAgency("process", login, password, site, admin)
                .doAfterTerminate(() -> ChooseAgencyFragment.this.connectButton.setEnabled(true))
                .to(RxUtil::network)
                .subscribe(loginInfo -> {
                    // SUCCESS saves the account and finishes. NEED_SITE and FAIL both show the
                    // same error_invalid_email dialog, and any other status does nothing.
                    switch (loginInfo.getStatus()) {
                        case LoginInfo.SUCCESS: {
                            onLogged(site, admin);
                        } break;

                        case LoginInfo.NEED_SITE:
                        case LoginInfo.FAIL: {
                            new AlertDialog.Builder(getActivity())
                                    .setView(LayoutInflater.from(getContext())
                                            .inflate(android.R.layout.select_dialog_item, null))
                                    .setTitle(R.string.title_main_activity)
                                    .setMessage(R.string.error_invalid_email)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .create()
                                    .show();
                        } break;
                    }
                }));
    }

    private void onSiteSelected(String site) {
        this.site = site;

        // Uses DESTROY, which is shared with the admin-list request. The validate request and the
        // background load use DESTROY_VIEW.
        disposeOn(DESTROY, retrofitAPI()
                .withOwner(ACCOUNT_CONTAINER)
                .withTokenProvider(tokenProvider)
                .getLoginApi()
                .getManufacturers(site)
                .to(RxUtil::network)
                .map(IdName::asIdNames)
                .subscribe(this::onLoadManufacturer));
    }

    private void onLoadManufacturer(List<IdName> manufacturers) {
        this.manufacturers.clear();
        // A placeholder is added only when there are two or more choices. For example, [A] stays
        // [A] and A is auto-selected, which loads its admins, while [A, B] becomes [Select, A, B]
        // and leaves manufacturer null until the user picks one.
        if (manufacturers.size() >= 2)
            this.manufacturers.add(new IdName(null, getString(R.string.select)));
        this.manufacturers.addAll(manufacturers);
        manufacturerSpinner.setSelection(0);

        // load admin list
        if (!this.manufacturers.isEmpty()) {
            onManufacturerSelected(this.manufacturers.getItem(0));
        } else {
            this.manufacturer = null;
            this.admin = null;
            this.admins.clear();
            checkValidateButton();
        }
    }

    private void onManufacturerSelected(IdName manufacturer) {
        // The placeholder is recognised by its display text, so a real entry whose name equals
        // that string counts as no choice.
        if (manufacturer.name.equals(getString(R.string.select))) {
            this.manufacturer = null;
            this.admin = null;
            checkValidateButton();
        } else {
            this.manufacturer = manufacturer.id;

            disposeOn(DESTROY, retrofitAPI()
                    .withOwner(ACCOUNT_CONTAINER)
                    .withTokenProvider(tokenProvider)
                    .getLoginApi()
                    .getAdmins(site, this.manufacturer)
                    .to(RxUtil::network)
                    .map(IdName::asIdNames)
                    .subscribe(this::onLoadAdmin));
        }

        // Runs in both branches, so the previous manufacturer's admins disappear, and their
        // container hides, until the new list arrives.
        this.admins.clear();
    }

    private void onLoadAdmin(List<IdName> admins) {
        this.admins.clear();
        // Same rule as for manufacturers: a single admin is auto-selected, while two or more get a
        // leading placeholder, so admin stays null until one is chosen.
        if (admins.size() >= 2)
            this.admins.add(new IdName(null, getString(R.string.select)));
        this.admins.addAll(admins);
        adminSpinner.setSelection(0);

        if (!this.admins.isEmpty()) {
            onAdminSelected(this.admins.getItem(0));
        } else {
            this.admin = null;
            checkValidateButton();
        }
    }

    private void onAdminSelected(IdName admin) {
        if (admin.name.equals(getString(R.string.select)))
            this.admin = null;
        else this.admin = admin.id;

        checkValidateButton();
    }

    /**
     * Depends only on site. A connect with no manufacturer or admin chosen is allowed, and admin
     * is then sent as null.
     */
    private void checkValidateButton() {
        connectButton.setEnabled(site != null);
    }

    private void onLogged(String site, String admin) {
        // Persists the credentials with the chosen site and admin and records the login as the
        // last account, then hands control to the listener.
        AccountHelper accountHelper = new AccountHelper(getContext());
        accountHelper.saveAdminLog(login, password, site, admin);

        AppPreference.get().setLastAccount(login);

        listener.onConnected();
    }

    public LoginFragment.Listener getListener() {
        return listener;
    }

    public void setListener(LoginFragment.Listener listener) {
        this.listener = listener;
    }
}
