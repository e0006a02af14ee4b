package com.ralneno.immofacile_tablet.manager.draft;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.exception.CreateProductFailed;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.model.CreateProductResult;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.Notifier;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * Per-owner manager of the product drafts: creates them, saves the editor's changes and sends
 * them to the server. A draft to send is marked PENDING and a draft sync is requested; the sync
 * (DraftSyncAdapter, TaskService) then sends the PENDING drafts one by one through sendPending,
 * each one going SENDING, then SENT or SENT_ERROR (back to PENDING when the network is missing, so
 * that the next sync retries it).
 */
public class DraftManager {

    private static final Map<String, DraftManager> managers = new HashMap<>();

    private final String owner;

    /**
     * Emits each draft whose state changes while drafts are sent, whatever the thread.
     */
    private final Subject<Object> draftSending = PublishSubject.create().toSerialized();

    private DraftManager(String owner) {
        this.owner = owner;
    }

    /**
     * One manager per owner, kept for the process, so the screens and the sync share its
     * onDraftSending stream.
     */
    public synchronized static DraftManager getInstance(String owner) {
        DraftManager manager = managers.get(owner);
        if (manager == null) {
            manager = new DraftManager(owner);
            managers.put(owner, manager);
        }
        return manager;
    }

    private DraftDBHelper dbHelper() {
        return DraftDBHelper.getInstance(owner);
    }

    /**
     * Builds an empty product of this category, with the category's default criteria and the BTI
     * questionnaire of the cache, and stores it as a new draft.
     */
    public Single<ProductDraft> newDraft(Category category) {
        return newBien(category).map(bien -> dbHelper().saveAsDraft(bien));
    }

    /**
     * Builds an empty lot of this category for the programme {@code parent}; the lot is stored
     * with its programme, not as a draft of its own.
     */
    public Single<Bien> newLot(Category category, Bien parent) {
        return newBien(category);
    }

    private Single<Bien> newBien(Category category) {
        return CacheManager.getInstance(owner).data()
                .observeOn(Schedulers.io())
                .map(services -> {
                    Bien bien = new Bien();
                    bien.setCategory(category);
                    for (Map.Entry<String, String> entry : category.getParsedDefaultValues().entrySet()) {
                        CValue value = criterionValue(services.getCriteres(), entry.getKey(), entry.getValue());
                        if (value != null) {
                            bien.putCrit(entry.getKey(), value);
                        } else {
                            bien.putCrit(entry.getKey(), entry.getValue());
                        }
                    }
                    bien.setBtiInfo(services.getQuestBti());
                    return bien;
                });
    }

    /**
     * The value of criterion {@code cid} whose id is {@code remoteId}, among the cached criteria,
     * as the editor's spinners put it (name and model); null when none is cached, as for a typed
     * criterion.
     */
    private static CValue criterionValue(List<Critere> criteres, String cid, String remoteId) {
        for (Critere critere : criteres) {
            if (cid.equals(critere.getCid()) && critere.getCvalues() != null) {
                for (CValue value : critere.getCvalues()) {
                    if (remoteId.equals(String.valueOf(value.getRemoteId()))) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Saves the editor's product into its draft. The stored state is kept (a draft being sent
     * stays so), and a draft already sent or deleted is left alone.
     */
    public synchronized void update(ProductDraft draft, Bien bien) {
        draft.setBien(bien);
        ProductDraft stored = dbHelper().getDraft(draft.getId());
        if (stored == null || stored.getDraftType() == DraftType.SENT) {
            return;
        }
        stored.setBien(bien);
        stored.setLastUpdate(DateTime.now());
        stored.update();
    }

    /**
     * Moves a draft back to the drafts list.
     */
    public synchronized void draftIt(int draftId) {
        dbHelper().saveAsDraft(draftId);
        draftSending.onNext(draftId);
    }

    public synchronized void delete(ProductDraft draft) {
        dbHelper().deleteDraft(draft.getId());
        draftSending.onNext(draft.getId());
    }

    /**
     * Queues the draft for sending and asks for a draft sync of this owner at once.
     */
    public void send(int draftId) {
        synchronized (this) {
            dbHelper().saveAsPending(draftId);
        }
        draftSending.onNext(draftId);
        SyncHelper.syncDraft(owner);
    }

    /**
     * Drafts left SENDING by an interrupted sync go back to PENDING.
     */
    public synchronized void fixTransientState() {
        dbHelper().fixTransientState();
    }

    /**
     * Emits whenever a draft changes state through this manager (queued, sending, sent, failed).
     */
    public Observable<Object> onDraftSending() {
        return draftSending;
    }

    /**
     * Sends every PENDING draft of this owner.
     */
    public Observable<SendResult> sendPending() {
        return sendPending(new ArrayList<>());
    }

    /**
     * Sends, one after the other, the PENDING drafts of this owner whose id is not in
     * {@code excludedIds} (the drafts already handled by an earlier pass), emitting one result per
     * draft. The products sent are notified once, when all are done.
     */
    public Observable<SendResult> sendPending(ArrayList<Integer> excludedIds) {
        return Observable.defer(() -> {
            List<Bien> sent = new ArrayList<>();
            return Observable.fromIterable(pendingDrafts(excludedIds))
                    .map(draft -> {
                        SendResult result = sendDraft(draft);
                        if (result.error == null) {
                            sent.add(draft.getBien());
                        }
                        return result;
                    })
                    .doOnComplete(() -> {
                        if (!sent.isEmpty()) {
                            Notifier.getInstance(owner).notifyProductSent(sent);
                        }
                    });
        });
    }

    private synchronized List<ProductDraft> pendingDrafts(Collection<Integer> excludedIds) {
        List<ProductDraft> drafts = new ArrayList<>();
        for (ProductDraft draft : dbHelper().getDrafts(DraftType.PENDING)) {
            if (!excludedIds.contains(draft.getId())) {
                drafts.add(draft);
            }
        }
        // oldest first
        Collections.reverse(drafts);
        return drafts;
    }

    /**
     * Sends the product, then each of its lots under the id the server gave the product.
     */
    private SendResult sendDraft(ProductDraft draft) {
        synchronized (this) {
            dbHelper().saveAsSending(draft);
        }
        draftSending.onNext(draft.getId());

        SendResult result;
        try {
            ProductAPI api = RetrofitAPI.get().withOwner(owner).shouldBeNotified(false).getProductApi(false);
            long remoteId = create(api, draft.getBien());

            int lotNotSent = 0;
            for (Bien lot : draft.getBien().getLots()) {
                Bien child = new Bien(lot);
                child.setParentId(Long.toString(remoteId));
                try {
                    create(api, child);
                } catch (Exception e) {
                    Error.reportRequest(e);
                    lotNotSent++;
                }
            }

            synchronized (this) {
                dbHelper().saveAsSent(draft, remoteId, 0, lotNotSent);
            }
            result = new SendResult(draft, null);
        } catch (Exception e) {
            synchronized (this) {
                if (Error.isNoNetworkError(e)) {
                    dbHelper().saveAsPending(draft);
                } else {
                    dbHelper().saveAsErrorSent(draft);
                }
            }
            result = new SendResult(draft, e);
        }

        draftSending.onNext(draft.getId());
        return result;
    }

    /**
     * Posts one product and returns the id the server gave it.
     */
    private long create(ProductAPI api, Bien bien) throws Exception {
        Response<CreateProductResult> response = api.createProduct(bien).blockingGet();
        if (!response.isSuccessful()) {
            throw new ApiException(response);
        }

        CreateProductResult result = response.body();
        if (result == null || !result.isOk()) {
            throw new CreateProductFailed(String.valueOf(result));
        }
        return Long.parseLong(result.getId());
    }

    /**
     * Outcome of sending one draft: {@code error} is null when the draft was sent.
     */
    public static class SendResult {

        public final ProductDraft draft;
        public final Throwable error;

        public SendResult(ProductDraft draft, Throwable error) {
            this.draft = draft;
            this.error = error;
        }
    }
}
