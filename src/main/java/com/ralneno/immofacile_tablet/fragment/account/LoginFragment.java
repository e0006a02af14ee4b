/*
 * Signs the user in with an email and password, first against an account already stored on the
 * device and otherwise through the login web service, then reports success through the Listener. A
 * click on the connect button or the keyboard's done action runs attemptLogin. It validates the
 * email, shows the progress indicator and compares the stored password; a mismatch reaches the
 * network only when the device is online. The server's status then leads to saving a classic
 * account, opening the agency login for a result, or asking the user to pick a site or admin
 * client before a second login call.
 */
package com.ralneno.immofacile_tablet.fragment.account;

import android.accounts.Account;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginAgencyActivity;
import com.ralneno.immofacile_tablet.adapter.AccountAdapter;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Joiner;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.Map;

import retrofit2.Response;

@Instrumented
public class LoginFragment extends BaseFragment {

    /**
     * Suggestion source for the email field, created once in onCreate so the same adapter is
     * reused whenever the view is rebuilt.
     */
    private AccountAdapter adapter;
    /**
     * Request code for the agency login activity; onActivityResult only reacts when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_SITE = 666;

    @BindView(R.id.email)
    AutoCompleteTextView emailView;
    @BindView(R.id.password)
    EditText passwordView;
    @BindView(R.id.progress)
    View mProgressView;
    @BindView(R.id.connect)
    Button signinButton;
    /**
     * Receiver of the connected event; every success path checks it for null because onDetach
     * clears it and the host may never have set it.
     */
    private Listener listener;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AccountAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The boolean resource chooses between the static-background layout, whose image is loaded
        // in onViewCreated, and the default layout.
        boolean staticBackground = getResources().getBoolean(R.bool.use_static_login_background);
        View view = inflater.cloneInContext(getContext()).inflate(staticBackground ? R.layout.fragment_login_static : R.layout.fragment_login, container, false);
        // When the resource turns the feature off, the missing-password link is hidden, though it
        // is still bound to onMissingPassword.
        boolean missingPwd = getResources().getBoolean(R.bool.use_missing_password);
        if (!missingPwd) {
            view.findViewById(R.id.missing_password).setVisibility(View.GONE);
        }

        // Binding must run before emailView and passwordView are used below, since those fields
        // are null until then.
        butterBind(view);
        emailView.setAdapter(adapter);
        // Picking a suggested account fills the email with that account's name and moves focus to
        // the password, so the user can type it next.
        emailView.setOnItemClickListener((adapterView, view1, i, l) -> {
            emailView.setText(adapter.getItem(i).name);
            passwordView.requestFocus();
        });
        // Only the IME done action starts a login and consumes the event; other actions return
        // false so their default handling still runs.
        passwordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                attemptLogin();
                return true;
            }
            return false;
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same flag as in onCreateView, so the background image view is looked up only when the
        // static layout was inflated.
        boolean staticBackground = getResources().getBoolean(R.bool.use_static_login_background);
        if (staticBackground) {
            ImageView backgroundView = ButterKnife.findById(view, R.id.background);
            // The image is resized to the view's size, so loading waits until layout has given it
            // a width and height; the subscription is disposed with the view.
            disposeOn(DESTROY_VIEW, ViewHelper.waitLayoutLoad(backgroundView)
                    .subscribe(o -> Picasso.with(getContext())
                            .load(R.drawable.ecran_formulaire)
                            .placeholder(R.color.black_87) // in case bitmap not find
                            .resize(backgroundView.getWidth(), backgroundView.getHeight())
                            .centerCrop()
                            .into(backgroundView)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the agency login counts as connected; a cancelled or
        // failed one leaves the form as it is.
        if (requestCode == REQUEST_SITE && resultCode == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.missing_password)
    public void onMissingPassword() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.getMissingPasswordUrl())));
    }

    /**
     * Fades the sign-in button and the progress view in opposite directions and changes visibility
     * only when each fade ends; the null checks cover views unbound before the animation finishes.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        signinButton.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (signinButton != null) {
                    signinButton.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            }
        });

        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mProgressView != null) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.connect)
    public void attemptLogin() {
        // Clears errors left by a previous attempt before validating again.
        emailView.setError(null);
        passwordView.setError(null);

        // The email is trimmed but the password is taken exactly as typed, so leading or trailing
        // spaces in it count.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Only an empty email blocks the attempt; an empty password still goes on to the local and
        // network checks.
        if (TextUtils.isEmpty(email)) {
            emailView.setError(getString(R.string.error_field_required));
            focusView = emailView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgress(true);
            attemptLogin(email, password);
        }
    }

    /**
     * Try to connect with local {@link android.accounts.Account}
     * then, try to connect with network account
     *
     * @param email    email account
     * @param password account password
     */
    private void attemptLogin(String email, String password) {
        AccountHelper accountHelper = new AccountHelper();

        // A non-null account means this email has a stored local account whose password can be
        // checked without the network.
        Account clientLogAccount = accountHelper.getAccount(email);
        if (clientLogAccount != null) {
            String localPassword = accountHelper.getPassword(clientLogAccount);
            // Fast local connect
            if (password.equals(localPassword)) {
                showProgress(false);
                onLogged(clientLogAccount);
                return;
            }

            // Verify if password has changed online before throw error
            if (!Divers.isOnline(getContext())) {
                showProgress(false);
                throwBadLogin();
                return;
            }
        }

        // Reached when no local account exists for the email, or when the device is online and the
        // local password did not match.
        attemptNetworkLogin(email, password);
    }

    /**
     * Try to connect with network account
     *
     * @param email    email account
     * @param password account password
     */
    private void attemptNetworkLogin(String email, String password) {
        if (Divers.isOnline(getContext())) {
            // Both successful and error bodies are read as LoginInfo, so a rejected request still
            // carries a status for onLoginResult; a failure delivered to the error callback shows
            // the bad-login dialog.
            disposeOn(DESTROY_VIEW, RetrofitAPI.get()
                    .shouldBeNotified(false)
                    .getLoginApi()
                    .login("process", email, password)
                    .subscribe(
                            response -> {
                                showProgress(false);
                                LoginInfo loginInfo;
                                if (response.isSuccessful()) {
                                    loginInfo = response.body();
                                } else {
                                    loginInfo = RetrofitAPI.objectMapper().readValue(response.errorBody().byteStream(), LoginInfo.class);
                                }
                                onLoginResult(email, password, loginInfo);
                            }, e -> {
                                showProgress(false);
                                throwBadLogin();
                            }));

        } else {
            // Reached only when no local account exists for the email and the device is offline,
            // so a separate message is shown instead of the bad-login one.
            showProgress(false);
            new MaterialDialog.Builder(getContext())
                    .title(R.string.title_main_activity)
                    .content(R.string.no_network_account)
                    .positiveText(android.R.string.ok)
                    .show();
        }
    }

    /**
     * Throw default error message
     */
    private void throwBadLogin() {
        // Shared by local failures, network errors and failed site or admin logins; it only shows
        // a dialog and leaves the typed fields untouched.
        new MaterialDialog.Builder(getContext())
                .title(R.string.title_main_activity)
                .content(R.string.error_invalid_email)
                .positiveText(android.R.string.ok)
                .show();
    }

    private void onLoginResult(String email, String password, LoginInfo loginInfo) {
        // A status outside these five cases leaves the form with no message, and the progress
        // indicator is already hidden.
        switch (loginInfo.getStatus()) {
            case LoginInfo.SUCCESS:
                onLogged(email, password);
                break;

            case LoginInfo.NEED_SITE:
                onLogAdmin(email, password);
                break;

            case LoginInfo.FAIL:
                new MaterialDialog.Builder(getContext())
                        .title(R.string.title_main_activity)
                        .content(R.string.error_invalid_email)
                        .positiveText(android.R.string.ok)
                        .show();
                break;

            case LoginInfo.NEED_SITE_CLIENT: // Multi client site
                // The ids are joined with commas, so ids 4 and 7 give "4,7"; the returned
                // id-to-name map and this response's infoNego value feed the site picker.
                disposeOn(DESTROY_VIEW, retrofitAPI().getLoginApi()
                        .getSitesClient(Joiner.on(",").join(loginInfo.getIds())) // like 1,2,3,...
                        .to(RxUtil::network)
                        .subscribe(getSitesClient -> onNeedSiteClient(email, password, loginInfo.getInfoNego(), getSitesClient)));
                break;

            case LoginInfo.NEED_ADMIN_CLIENT: // Multi admin client
                // Same id joining as for sites, but the admin picker needs no infoNego value.
                disposeOn(DESTROY_VIEW, retrofitAPI().getLoginApi()
                        .getAdminsClient(Joiner.on(",").join(loginInfo.getIds())) // like 1,2,3,...
                        .to(RxUtil::network)
                        .subscribe(getAdminsClient -> onNeedAdminClient(email, password, getAdminsClient)));
                break;
        }
    }

    /**
     * Save the classic account and notify the listener
     *
     * @param email    user email
     * @param password user password
     */
    private void onLogged(String email, String password) {
        // Only this network path stores a classic account, so a later login with the same
        // credentials can succeed offline through the local check.
        new AccountHelper(getContext()).saveClassicLog(email, password);
        AppPreference.get().setLastAccount(email);

        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * Connect with an existing local account
     */
    private void onLogged(Account account) {
        // Nothing is saved because the account already exists locally; only the last-used account
        // is updated.
        AppPreference.get().setLastAccount(account.name);

        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * Log in admin account
     *
     * @param email    user email
     * @param password user password
     */
    private void onLogAdmin(String email, String password) {
        // The credentials go to the agency activity, and a connection is reported only through
        // onActivityResult with REQUEST_SITE.
        startActivityForResult(LoginAgencyActivity.newInstance(getContext(), email, password), REQUEST_SITE);
    }

    private void onNeedSiteClient(final String email, final String password, final String infoNego, final Map<String, String> sitesClient) {
        // The dialog shows only names; the callback maps the chosen name back to its key by
        // scanning the map, so if two sites share a name the first match in iteration order wins.
        new MaterialDialog.Builder(getContext())
                .title(R.string.prompt_site)
                .items(sitesClient.values())
                .itemsCallback((dialog, itemView, position, text) -> {
                    for (Map.Entry<String, String> entry : sitesClient.entrySet()) {
                        if (entry.getValue().equals(text)) {
                            attemptNetworkSiteLogin(email, password, infoNego, entry.getKey());
                            return;
                        }
                    }
                })
                .show();
    }

    private void attemptNetworkSiteLogin(String email, String password, String infoNego, String siteId) {
        // On SUCCESS the site-client account is saved with the chosen site id and infoNego value;
        // any other status or an error shows the bad-login dialog.
        disposeOn(DESTROY_VIEW, RetrofitAPI.get()
                .shouldBeNotified(false)
                .getLoginApi()
                .loginSiteClient("process", email, password, infoNego, siteId)
                .map(Response::body)
                .subscribe(
                        loginInfo -> {
                            if (loginInfo.getStatus() == LoginInfo.SUCCESS) {
                                new AccountHelper(getContext()).saveClientSiteLog(email, password, infoNego, siteId);
                                AppPreference.get().setLastAccount(email);

                                if (listener != null) {
                                    listener.onConnected();
                                }
                            } else {
                                throwBadLogin();
                            }
                        }, e -> throwBadLogin()));
    }

    private void onNeedAdminClient(final String email, final String password, final Map<String, String> adminsClient) {
        // Same name-to-key lookup as the site picker, with the same first-match rule for duplicate
        // names.
        new MaterialDialog.Builder(getContext())
                .title(R.string.prompt_site)
                .items(adminsClient.values())
                .itemsCallback((dialog, itemView, position, text) -> {
                    for (Map.Entry<String, String> entry : adminsClient.entrySet()) {
                        if (entry.getValue().equals(text)) {
                            attemptNetworkAdminLogin(email, password, entry.getKey());
                            return;
                        }
                    }
                })
                .show();
    }

    private void attemptNetworkAdminLogin(String email, String password, String adminId) {
        // Same flow as the site-client login, but the saved account records the chosen admin id
        // instead of a site id and infoNego value.
        disposeOn(DESTROY_VIEW, RetrofitAPI.get()
                .shouldBeNotified(false)
                .getLoginApi()
                .loginAdminClient("process", email, password, adminId)
                .map(Response::body)
                .subscribe(
                        loginInfo -> {
                            if (loginInfo.getStatus() == LoginInfo.SUCCESS) {
                                new AccountHelper(getContext()).saveClientAdminLog(email, password, adminId);
                                AppPreference.get().setLastAccount(email);

                                if (listener != null) {
                                    listener.onConnected();
                                }
                            } else {
                                throwBadLogin();
                            }
                        }, e -> throwBadLogin()));
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Must be set by the host before a login finishes; otherwise onConnected is skipped and the
     * success is not reported.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callback to the host, fired on every successful login path, whether local, classic, agency,
     * site client or admin client.
     */
    public interface Listener {
        void onConnected();
    }
}
