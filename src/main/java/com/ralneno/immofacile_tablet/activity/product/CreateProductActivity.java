/*
 * Edits one Bien, either held by a stored draft loaded by id or passed in standalone through the
 * Intent or saved state. getBien returns whichever of the two is set. Pager fragments report edits
 * through listeners wired in onAttachFragment; each listener changes the Bien and emits on
 * publishRecord. A debounced subscription then writes draft changes through DraftManager. The tabs
 * and pager are built only when cached services arrive, and the same services feed the
 * mandatory-criteria check that gates returning a Bien or sending a draft.
 */
package com.ralneno.immofacile_tablet.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductBTIFragment;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductDetailFragment;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductLotFragment;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductPiecesFragment;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductSynthFragment;
import com.ralneno.immofacile_tablet.fragment.create_product.ProductVendeurFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Customer;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.ralneno.immofacile_tablet.util.BienChecker;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CreateProductActivity extends BaseActivity implements ProductSynthFragment.SynthListener, ProductDetailFragment.DetailsListener, ProductLotFragment.Listener {

    /**
     * Used both as input (the draft id to load, -1 meaning none) and in results (the id of the
     * kept or sent draft).
     */
    private static final String DRAFT_ID = "draft_id";
    private static final String BIEN = "bien";

    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.sliding_tabs) TabLayout tabLayout;

    /**
     * Emits one token per edit. It feeds both the debounced draft save and the transaction-status
     * refresh of the detail fragment.
     */
    private transient PublishProcessor<Object> publishRecord = PublishProcessor.create();

    /**
     * Only one of draft and lot is filled: draft when a draft id was given, otherwise lot.
     */
    private ProductDraft draft;
    private Bien lot;
    private CacheServices services;

    public static Bien getProduct(Intent intent) {
        return intent.getParcelableExtra(BIEN);
    }

    public static int getDraft(Intent intent) {
        return intent.getIntExtra(DRAFT_ID, -1);
    }

    public static Intent newIntent(Context context, int bienId) {
        Intent intent = new Intent(context, CreateProductActivity.class);
        intent.putExtra(DRAFT_ID, bienId);
        return intent;
    }

    public static Intent newIntent(Context context, final Bien bien) {
        Intent intent = new Intent(context, CreateProductActivity.class);
        intent.putExtra(BIEN, bien);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The source is picked before super.onCreate, which may restore fragments, so that getBien
        // already has a value when they reach it.
        int id = getIntent().getIntExtra(DRAFT_ID, -1);
        if (id != -1) {
            // The draft is reloaded from the database on every creation, including recreation.
            // Saved state is used only for the standalone Bien.
            draft = DraftDBHelper.getInstance(getOwner()).getDraft(id);
        } else if (savedInstanceState == null) {
            lot = getIntent().getParcelableExtra(BIEN);
        } else {
            lot = savedInstanceState.getParcelable(BIEN);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_product);
        ButterKnife.bind(this);

        // Edits are grouped, and a save runs only after one second with no new edit, on the main
        // thread. Standalone Bien and sent drafts are never written.
        publishRecord.debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(o -> draft != null && draft.getDraftType() != DraftType.SENT)
                .subscribe(o -> DraftManager.getInstance(getOwner()).update(draft, getBien()));

        // Until initView has run, services is null, no tabs exist and checkMissingCritere refuses
        // every send.
        disposeOn(DESTROY, CacheManager.getInstance(getOwner()).data()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initView));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ProductDetailFragment) {
            // Maps each edit to the current value of criterion "121" and passes it on only when it
            // changes. The value is wrapped in Optional because an RxJava 2 stream cannot carry
            // null. The subscription is tied to the fragment through unsubscribeOnDetach.
            unsubscribeOnDetach(fragment, publishRecord
                    .map(o -> Optional.fromNullable(getBien().getCritereValue("121")))
                    .distinctUntilChanged()
                    .subscribe(optional -> ((ProductDetailFragment) fragment).setTransactionStatus(optional.isPresent() ? optional.get() : null)));
        }

        if (fragment instanceof ProductPiecesFragment) {
            ((ProductPiecesFragment) fragment).setListener(rooms -> {
                getBien().setRooms(rooms);
                notifyProductUpdated();
            });
        }

        if (fragment instanceof ProductLotFragment) {
            ((ProductLotFragment) fragment).setListener(this);
        }

        if (fragment instanceof ProductVendeurFragment) {
            ((ProductVendeurFragment) fragment).setListener(new ProductVendeurFragment.Listener() {
                @Override
                public void onCustomerUpdated(Customer customer) {
                    getBien().setCustomer(customer);
                    notifyProductUpdated();
                }

                @Override
                public void onAlertVendeurUpdated(boolean value) {
                    getBien().setFlag_info_vendeur(value);
                    notifyProductUpdated();
                }
            });
        }

        if (fragment instanceof ProductBTIFragment) {
            ((ProductBTIFragment) fragment).setListener((key, value) -> {
                getBien().putQuest(key, value);
                notifyProductUpdated();
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the standalone Bien is saved. A draft is reloaded by the id still in the launch
        // Intent.
        outState.putParcelable(BIEN, lot);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_create_bien, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            sendProduct();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A standalone Bien is returned only when all mandatory criteria are set; otherwise the
        // error dialog shows and the activity stays open. A draft always finishes with its id and
        // no check.
        if (draft == null) {
            if (checkMissingCritere()) {
                returnProduct();
            }
        } else {
            keepDraft();
        }
    }

    /**
     * Builds four tabs, plus a fifth when Global.useBti() is true. This must match
     * CreateBienPagerAdapter.getCount. The third tab's label uses the same hasLot test as pager
     * position 2.
     */
    private void initView(CacheServices services) {
        this.services = services;

        CreateBienPagerAdapter adapter = new CreateBienPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_action_bulleted_list).setText(R.string.informations));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_action_view_as_list).setText(R.string.criterias));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_action_home).setText(getBien().hasLot() ? R.string.lot : R.string.piece));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_action_person).setText(R.string.vendeur));

        if (Global.useBti()) {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_action_view_as_list).setText(R.string.bti));
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // These two listeners keep the selected tab and the pager page in sync in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private void sendProduct() {
        // Emits an edit so that a debounced save of the draft is scheduled before deciding what to
        // do.
        publishRecord.onNext(RxUtil.NONE);

        if (draft == null) {
            if (checkMissingCritere()) {
                returnProduct();
            }
        } else {
            // For a draft, the user chooses between sending it (only if mandatory criteria pass)
            // and keeping it. Both paths finish with the draft id as the result.
            new MaterialDialog.Builder(this)
                    .title(R.string.draft)
                    .content(R.string.want_keep_draft)
                    .positiveText(R.string.send_draft)
                    .negativeText(R.string.keep_draft)
                    .onPositive((dialog, which) -> {if (checkMissingCritere()) sendDraft();})
                    .onNegative((dialog, which) -> keepDraft())
                    .show();
        }
    }

    private void returnProduct() {
        Intent intent = new Intent();
        intent.putExtra(BIEN, getBien());

        setResult(RESULT_OK, intent);
        finish();
    }

    private void sendDraft() {
        // Asks DraftManager to send by id, then returns the same id under DRAFT_ID.
        DraftManager.getInstance(getOwner()).send(draft.getId());

        Intent intent = new Intent();
        intent.putExtra(DRAFT_ID, draft.getId());

        setResult(RESULT_OK, intent);
        finish();
    }

    private void keepDraft() {
        Intent intent = new Intent();
        intent.putExtra(DRAFT_ID, draft.getId());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns false with no dialog while services is still null. Otherwise BienChecker tests the
     * Bien against the mandatory criteria, and any missing names are shown joined by ", ". For
     * example, two missing criteria A and B show as "A, B".
     */
    private boolean checkMissingCritere() {
        if (services == null) {
            return false;
        }
        BienChecker checker = new BienChecker(this, getBien(), services.getCriteresMandatory());

        if (!checker.isReadyToSend()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.msg_title_error_crit_oblig)
                    .content(Joiner.on(", ").join(checker.missingCritary()))
                    .positiveText(android.R.string.ok)
                    .show();
            return false;
        }

        return true;
    }

    @Override
    public void setProducts_picto(String picto) {
        getBien().setPicto(picto);
    }

    @Override
    public void notifyProductUpdated() {
        publishRecord.onNext(RxUtil.NONE);
    }

    @Override
    public void onLotUpdated(ArrayList<Bien> lot) {
        getBien().setLots(lot);
        notifyProductUpdated();
    }

    @Override
    public Bien getBien() {
        // A draft's Bien takes precedence over lot.
        return draft != null ? draft.getBien() : lot;
    }

    /**
     * True only when the Bien came from the Intent or saved state rather than from a draft.
     */
    public boolean isLot() {
        return lot != null;
    }

    public class CreateBienPagerAdapter extends FragmentPagerAdapter {

        public CreateBienPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            // Must match the number of tabs added in initView: 4, or 5 with BTI.
            return Global.useBti() ? 5 : 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions follow the tab order: 0 synthesis, 1 criteria, 2 lots or rooms, 3 vendeur,
            // 4 BTI.
            switch (position) {
                case 0:
                    return BaseFragment.withOwner(ProductSynthFragment.newInstance(), getOwner());
                case 1:
                    return BaseFragment.withOwner(ProductDetailFragment.newInstance(getBien().getCategory().getCriteresActifs()), getOwner());
                case 2:
                    // Same hasLot test as the third tab label, so the label and the fragment
                    // agree.
                    return getBien().hasLot()
                            ? BaseFragment.withOwner(ProductLotFragment.newInstance(getBien().getLots()), getOwner())
                            : BaseFragment.withOwner(ProductPiecesFragment.newInstance(getBien().getRooms()), getOwner());
                case 3:
                    ProductVendeurFragment fragment = ProductVendeurFragment.newInstance(getBien().getCustomer(), getBien().getFlag_info_vendeur());
                    // Adds the values of criteria "122", "54" and "52" to the arguments under the
                    // keys street, city and postal. This relies on newInstance having set a
                    // non-null arguments Bundle.
                    Bundle arguments = fragment.getArguments();
                    arguments.putString("street", getBien().getCritereValue("122"));
                    arguments.putString("city", getBien().getCritereValue("54"));
                    arguments.putString("postal", getBien().getCritereValue("52"));
                    return BaseFragment.withOwner(fragment, getOwner());
                case 4:
                    return BaseFragment.withOwner(ProductBTIFragment.newInstance(getBien().getQuest()), getOwner());
                default:
                    // Reached only for a position at or beyond getCount.
                    throw new RuntimeException("Too many fragments");
            }
        }
    }

}
