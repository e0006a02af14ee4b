/*
 * Stores and reads criteria reference data (criteria, their descriptions, value descriptions,
 * global values, typed CValue rows and typed CriteriaVal lists) in the DBFlow CriteriaValDatabase,
 * scoping every read, write and delete to the owner string fixed when the helper is built. Writers
 * stamp the owner, and sometimes a type, onto the models and then save the whole batch in one
 * transaction. When a lookup finds no description, markAsMissing records a CriteriaNotFound row;
 * the first time, it also starts a criteria sync for the owner's account. incrementSyncCount later
 * deletes the markers whose target now resolves and bumps sync_count on the rest, so a later miss
 * on the same item is reported as an error.
 */
package com.ralneno.immofacile_tablet.database.criteria_values;

import android.accounts.Account;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.DatabaseUtil;
import com.ralneno.immofacile_tablet.database.converter.JobsConverter;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValueType;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesDescription;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesDescription_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesToCriteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesToCriteria_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaType;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.GlobalCValues;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.GlobalCValues_Table;
import com.ralneno.immofacile_tablet.database.product.entity.TextCriteria;
import com.ralneno.immofacile_tablet.request.result.ValuesGlobalResult;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.crashlytics.android.Crashlytics;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CriteriaValDBHelper {

    /**
     * Keys stored in CriteriaVal.type; TYPE_TYPE and TYPE_STATUS are the same ids that
     * resolveValue handles as cases 27 and 121.
     */
    public static final String TYPE_BAIL = "1801";
    public static final String TYPE_AGENCY = "manufacturers";
    public static final String TYPE_LANGUAGE = "language";
    public static final String TYPE_ROLE = "role";
    public static final String TYPE_CONTRACT_MARITAL = "type_contrat_mr";
    public static final String TYPE_CONTRACT_PROFESSION = "type_contrat_tr";
    public static final String TYPE_MARITAL = "situation_mr";
    public static final String TYPE_COUNTRY = "country";
    public static final String TYPE_FOLLOWER = "admins";
    public static final String TYPE_GROUPS = "customer_groups";
    public static final String TYPE_TYPE = "27";
    public static final String TYPE_STATUS = "121";

    /**
     * The owner is the name of the last account returned by AccountHelper, or null when there is
     * none.
     */
    public static CriteriaValDBHelper getDefaultInstance() {
        AccountHelper accountHelper = new AccountHelper();
        Account account = accountHelper.getLastAccount();

        String email = account != null ? account.name : null;

        return new CriteriaValDBHelper(email);
    }

    /**
     * Each call builds a new helper; nothing is cached, so helpers for different owners can be
     * used side by side.
     */
    public static CriteriaValDBHelper getInstance(String owner) {
        return new CriteriaValDBHelper(owner);
    }

    /**
     * Written onto every saved row and added to the where clause of every query, update and
     * delete, so rows of other owners are never seen or touched.
     */
    private String owner;

    private CriteriaValDBHelper(String owner) {
        this.owner = owner;
    }

    /**
     * Mutates the caller's models by setting their owner, then saves them all in one database
     * transaction with BaseModel::save, which inserts or updates each model.
     */
    public void addAll(Collection<CriteriaVal> criteria) {
        for (CriteriaVal crit : criteria) {
            crit.setOwner(this.owner);
        }

        FlowManager.getDatabase(CriteriaValDatabase.class)
                .executeTransaction(new ProcessModelTransaction.Builder<>(BaseModel::save)
                        .addAll(criteria)
                        .build());
    }

    /**
     * Overwrites the type of every model, then delegates so the owner is stamped as well.
     */
    public void addAll(Collection<CriteriaVal> models, String type) {
        for (CriteriaVal criteria : models) {
            criteria.setType(type);
        }

        addAll(models);
    }

    /**
     * Matches on type, remote_id as a string and owner; querySingle yields null when no row
     * matches.
     */
    public CriteriaVal getCriteria(String type, String id) {
        return SQLite.select()
                .from(CriteriaVal.class)
                .where(CriteriaVal_Table.type.is(type), CriteriaVal_Table.remote_id.is(id), ownerCriteriaValCondition())
                .querySingle();
    }

    /**
     * remote_id is compared as text, so numeric ids are turned into their decimal strings, for
     * example 42 becomes "42".
     */
    public CriteriaVal getCriteria(String type, int id) {
        return getCriteria(type, Integer.toString(id));
    }

    public CriteriaVal getCriteria(String type, long id) {
        return getCriteria(type, Long.toString(id));
    }

    public List<CriteriaVal> getByType(String type) {
        return SQLite.select().from(CriteriaVal.class)
                .where(CriteriaVal_Table.type.is(type), ownerCriteriaValCondition())
                .queryList();
    }

    /**
     * Same query as getCriteria(TYPE_TYPE, id).
     */
    public CriteriaVal getProductType(String id) {
        return SQLite.select().from(CriteriaVal.class)
                .where(CriteriaVal_Table.type.is(TYPE_TYPE), CriteriaVal_Table.remote_id.is(id), ownerCriteriaValCondition())
                .querySingle();
    }

    public CriteriaVal getProductStatus(String id) {
        return SQLite.select().from(CriteriaVal.class)
                .where(CriteriaVal_Table.type.is(TYPE_STATUS), CriteriaVal_Table.remote_id.is(id), ownerCriteriaValCondition())
                .querySingle();
    }

    /**
     * Maps each requested criteria id to its decoded jobs list, and guarantees a non-null entry
     * for every id in ids. Example: for ids [3, 5], where only 3 exists, the result is {3: decoded
     * jobs of 3, 5: empty list}.
     */
    public SparseArray<List<String>> getJobs(List<Integer> ids) {
        SparseArray<List<String>> jobs = new SparseArray<>();
        JobsConverter converter = new JobsConverter();

        // The column order here fixes the cursor indexes read below: 0 is remote_id and 1 is jobs.
        Cursor cursor = SQLite.select(Criteria_Table.remote_id, Criteria_Table.jobs)
                .from(Criteria.class)
                .where(ownerCriteriaCondition(), Criteria_Table.remote_id.in(ids))
                .query();

        if (cursor.moveToFirst()) {
            do {
                List<String> value = converter.getModelValue(cursor.getString(1));
                int id = cursor.getInt(0);

                // A jobs value that JobsConverter cannot decode to a list is stored as an empty
                // list rather than null.
                jobs.put(id, value != null ? value : Collections.emptyList());
            } while (cursor.moveToNext());
        }

        cursor.close();

        // The filter is lazy and checks jobs at iteration time; this is safe because the loop
        // iterates ids, not the SparseArray it fills.
        Iterable<Integer> emptyJobs = Iterables.filter(ids, id -> jobs.get(id) == null);

        for (int id : emptyJobs) {
            jobs.put(id, Collections.emptyList());
        }

        return jobs;
    }

    /**
     * For criteria 27 and 121 the value is a comma-separated id list. Each id is looked up as a
     * product type or status and replaced by its name, or kept as-is when unknown, and the parts
     * are joined with ", ". Example: "1,9" where only 1 is named "Flat" gives "Flat, 9". Any other
     * criteria id returns the value unchanged.
     */
    public String resolveValue(int criteriaId, String value) {
        switch (criteriaId) {
            case 27: {
                List<String> types = new ArrayList<>();

                // Splitter does not trim, so in "1, 9" the second id is looked up as " 9".
                for (String typeId : Splitter.on(',').split(value)) {
                    CriteriaVal typeCriteria = getProductType(typeId);
                    String type = typeCriteria != null ? typeCriteria.getName() : typeId;

                    types.add(type);
                }

                return Joiner.on(", ").join(types);
            }

            case 121: {
                List<String> statuses = new ArrayList<>();

                for (String statusId : Splitter.on(',').split(value)) {
                    CriteriaVal statusCriteria = getProductStatus(statusId);
                    String status = statusCriteria != null ? statusCriteria.getName() : statusId;

                    statuses.add(status);
                }

                return Joiner.on(", ").join(statuses);
            }

            default:
                return value;
        }
    }

    /**
     * Fills a holder with the criteria and its description for the id. The raw value is translated
     * through the global value tables only when the criteria is unknown or of type UNIQUE;
     * otherwise the raw value is kept.
     */
    public CriteriaHolder resolveValue(TextCriteria textCriteria) {
        CriteriaHolder holder = new CriteriaHolder();

        holder.criteria = getCriteriaById(textCriteria.getCriteriaId());
        holder.description = getCriteriaDescription(textCriteria.getCriteriaId());

        if (holder.criteria == null || holder.criteria.getType() == CriteriaType.UNIQUE) {
            CValuesDescription cValuesDescription = resoleValue(textCriteria.getValue());

            // When no description matches, the raw stored value is shown instead.
            if (cValuesDescription != null) {
                holder.value = cValuesDescription.getName();
            } else {
                holder.value = textCriteria.getValue();
            }
        } else {
            holder.value = textCriteria.getValue();

            if (holder.criteria == null) {
                markAsMissing(CriteriaNotFound.Type.CRITERIA, textCriteria.getCriteriaId());
            }
        }

        // A missing description is recorded, which may start a sync or report an error (see
        // markAsMissing).
        if (holder.description == null) {
            markAsMissing(CriteriaNotFound.Type.CRITERIA_DESCRIPTION, textCriteria.getCriteriaId());
        }

        return holder;
    }


    /**
     * Finds the value description whose GlobalCValues.model equals the given value, in language id
     * 4, with all three tables owned by this owner. Only CValuesDescription columns are selected,
     * qualified by table, so the joined row maps back onto that entity. The where filters on the
     * joined tables drop any row without join partners, so these outer joins match only fully
     * linked rows.
     */
    private CValuesDescription resoleValue(String criteriaValue) {
        return SQLite.select(DatabaseUtil.withTable(CValuesDescription_Table.ALL_COLUMN_PROPERTIES))
                .from(CValuesDescription.class)
                    .join(CValuesToCriteria.class, Join.JoinType.LEFT_OUTER)
                    .on(CValuesDescription_Table.remote_id.withTable().is(CValuesToCriteria_Table.cvalues_id.withTable()))
                    .join(GlobalCValues.class, Join.JoinType.LEFT_OUTER)
                    .on(GlobalCValues_Table.remote_id.withTable().is(CValuesToCriteria_Table.cvalues_id.withTable()))
                .where(GlobalCValues_Table.model.withTable().eq(criteriaValue), CValuesDescription_Table.languageId.withTable().eq(4),
                        ownerCValuesDescriptionCondition(), ownerCValuesToCriteriaCondition(), ownerGlobalCValuesCondition())
                .querySingle();
    }

    /**
     * Fetches the description in language id 4 only, the same language resoleValue uses; it is
     * null when that language has no row.
     */
    public CriteriaDescription getCriteriaDescription(int id) {
        return SQLite.select().from(CriteriaDescription.class)
                .where(CriteriaDescription_Table.remote_id.is(id), CriteriaDescription_Table.language_id.eq(4), ownerCriteriaDescriptionCondition())
                .querySingle();
    }

    public Criteria getCriteriaById(int criteriaId) {
        return SQLite.select().from(Criteria.class)
                .where(Criteria_Table.remote_id.is(criteriaId), ownerCriteriaCondition())
                .querySingle();
    }

    public CriteriaNotFound getMarkedAsMissing(CriteriaNotFound.Type type, int id) {
        return SQLite.select().from(CriteriaNotFound.class)
                .where(CriteriaNotFound_Table.missing_id.is(id), CriteriaNotFound_Table.type.is(type), ownerNotFoundCondition())
                .querySingle();
    }

    /**
     * True when a marker exists for this type, id and owner.
     */
    public boolean isMarkedAsMissing(CriteriaNotFound.Type type, int id) {
        return getMarkedAsMissing(type, id) != null;
    }

    public void markAsMissing(CriteriaNotFound.Type type, int id) {
        markAsMissing(type, id, null);
    }

    /**
     * The first miss saves a marker with requestCount 1, the optional value, the owner and a
     * creation time, then starts a silent CRITERIA sync for the owner's account. Later misses
     * increase requestCount, and once incrementSyncCount has raised syncCount above 0 they also
     * log to Crashlytics and report an exception. Example: miss → count 1 and sync;
     * incrementSyncCount → syncCount 1; next miss → count 2 and the error is reported.
     */
    public void markAsMissing(CriteriaNotFound.Type type, int id, @Nullable String value) {
        CriteriaNotFound notFound = SQLite.select().from(CriteriaNotFound.class)
                .where(CriteriaNotFound_Table.missing_id.eq(id), CriteriaNotFound_Table.type.eq(type), ownerNotFoundCondition())
                .querySingle();

        if (notFound == null) {
            notFound = new CriteriaNotFound();

            notFound.setType(type);
            notFound.setNotFoundId(id);
            notFound.setNotFoundValue(value);
            notFound.setRequestCount(1);
            notFound.setOwner(owner);

            notFound.setCreatedAt(DateTime.now());

            // The row is saved before the sync starts, so a second miss during the sync takes the
            // update branch instead of starting another sync.
            notFound.save();

            new SyncRequest.Builder()
                    .type(SyncRequest.Type.CRITERIA)
                    .account(new AccountHelper().getAccount(owner))
                    .shouldNotify(false)
                    .build()
                    .sync();
        } else {
            notFound.setRequestCount(notFound.getRequestCount() + 1);
            notFound.update();

            if (notFound.getSyncCount() > 0) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("info", notFound);

                // For callers of the two-argument overload the stored value is null, and the
                // message then reads "value null".
                Exception exception = new Exception("Criteria of type " + type + " not found for id " + id + " and value " + notFound.getNotFoundValue());

                Crashlytics.log(Log.WARN, "config", "Criteria not found " + notFound);
                com.ralneno.immofacile_tablet.util.Error.report(exception);
            }
        }
    }

    /**
     * Deletes the markers whose target now resolves: CRITERIA and CRITERIA_DESCRIPTION by id, and
     * CRITERIA_VALUE by its stored value through resoleValue. It then raises sync_count by one on
     * every remaining marker of this owner, so only items still missing after a sync count toward
     * the error report in markAsMissing.
     */
    public void incrementSyncCount() {
        List<CriteriaNotFound> all = SQLite.select().from(CriteriaNotFound.class)
                .where(ownerNotFoundCondition())
                .queryList();

        for (CriteriaNotFound criteriaNotFound : all) {
            switch (criteriaNotFound.getType()) {
                case CRITERIA: {
                    if (getCriteriaById(criteriaNotFound.getNotFoundId()) != null) {
                        criteriaNotFound.delete();
                    }

                    break;
                }

                case CRITERIA_DESCRIPTION: {
                    if (getCriteriaDescription(criteriaNotFound.getNotFoundId()) != null) {
                        criteriaNotFound.delete();
                    }
                    break;
                }

                case CRITERIA_VALUE: {
                    if (resoleValue(criteriaNotFound.getNotFoundValue()) != null) {
                        criteriaNotFound.delete();
                    }

                    break;
                }
            }
        }

        // The increment is written as a raw SQL expression, "sync_count = sync_count + 1", so it
        // runs as one UPDATE without loading rows.
        new Update<>(CriteriaNotFound.class)
                .set(Operator.op(CriteriaNotFound_Table.sync_count.getNameAlias())
                        .operation(" = " + CriteriaNotFound_Table.sync_count + " + 1"))
                .where(ownerNotFoundCondition())
                .execute();
    }

    /**
     * Stamps the owner on every entity of the five result lists, then saves all of them in a
     * single transaction, so one response is written as one batch.
     */
    public void save(ValuesGlobalResult response) {
        for (Criteria criteria : response.getCriteria()) {
            criteria.setOwner(owner);
        }

        for (CriteriaDescription description : response.getCriteriaDescriptions()) {
            description.setOwner(owner);
        }

        for (CValuesDescription cValuesDescription : response.getcValuesDescriptions()) {
            cValuesDescription.setOwner(owner);
        }

        for (CValuesToCriteria cValuesToCriteria : response.getcValuesToCriterias()) {
            cValuesToCriteria.setOwner(owner);
        }

        for (GlobalCValues globalCValues : response.getGlobalCValues()) {
            globalCValues.setOwner(owner);
        }

        FlowManager.getDatabase(CriteriaValDatabase.class)
                .executeTransaction(new ProcessModelTransaction.Builder<>(BaseModel::save)
                        .addAll(response.getCriteria())
                        .addAll(response.getCriteriaDescriptions())
                        .addAll(response.getcValuesDescriptions())
                        .addAll(response.getcValuesToCriterias())
                        .addAll(response.getGlobalCValues())
                        .build());
    }

    /**
     * Sets both type and owner on each value before the batch save; getCValue depends on both to
     * find it again.
     */
    public void saveCValues(Collection<CValue> values, CValueType type) {
        for (CValue cValue : values) {
            cValue.setType(type);
            cValue.setOwner(owner);
        }

        FlowManager.getDatabase(CriteriaValDatabase.class)
                .executeTransaction(new ProcessModelTransaction.Builder<>(Model::save)
                        .addAll(values)
                        .build());
    }

    /**
     * Returns every owned CValue of the given type; the values argument does not affect the query.
     */
    public List<CValue> getCValues(Collection<CValue> values, CValueType type) {
        return SQLite.select().from(CValue.class)
                .where(CValue_Table.type.is(type), ownerCValueCondition())
                .queryList();
    }

    /**
     * Matches on model, type and owner; the result is null when no such row exists.
     */
    public CValue getCValue(CValueType type, String model) {
        return SQLite.select().from(CValue.class)
                .where(CValue_Table.model.is(model), CValue_Table.type.is(type), ownerCValueCondition())
                .querySingle();
    }

    public CValue getRoomValue(String model) {
        return getCValue(CValueType.ROOM, model);
    }

    public CValue getPictoValue(String model) {
        return getCValue(CValueType.PICTO, model);
    }

    public CValue getPhoneValue(String model) {
        return getCValue(CValueType.PHONE, model);
    }

    /**
     * Origin ids are stored as text in the model column, so the id is turned into its decimal
     * string.
     */
    public CValue getOriginValue(int originId) {
        return getCValue(CValueType.ORIGIN, Integer.toString(originId));
    }

    public CValue getGenderValue(String model) {
        return getCValue(CValueType.GENDER, model);
    }

    public CValue getManufacturerValue(String model) {
        return getCValue(CValueType.MANUFACTURER, model);
    }

    /**
     * Clears all of the owner's data, including the not-found markers.
     */
    public void clear() {
        clearAll(true);
    }

    /**
     * Deletes only this owner's rows, table by table. Passing false keeps the CriteriaNotFound
     * markers, with their request and sync counts, across a reload.
     */
    public void clearAll(boolean notFound) {
        new Delete().from(CriteriaVal.class).where(ownerCriteriaValCondition()).execute();
        new Delete().from(Criteria.class).where(ownerCriteriaCondition()).execute();
        new Delete().from(CriteriaDescription.class).where(ownerCriteriaDescriptionCondition()).execute();
        new Delete().from(CValuesDescription.class).where(ownerCValuesDescriptionCondition()).execute();
        new Delete().from(CValuesToCriteria.class).where(ownerCValuesToCriteriaCondition()).execute();
        new Delete().from(GlobalCValues.class).where(ownerGlobalCValuesCondition()).execute();
        new Delete().from(CValue.class).where(ownerCValueCondition()).execute();

        if (notFound) {
            new Delete().from(CriteriaNotFound.class).where(ownerNotFoundCondition()).execute();
        }
    }

    /**
     * These conditions qualify owner with its table name, so they stay unambiguous inside the
     * three-table join in resoleValue.
     */
    private Operator ownerNotFoundCondition() {
        return CriteriaNotFound_Table.owner.withTable().is(owner);
    }

    private Operator ownerCriteriaValCondition() {
        return CriteriaVal_Table.owner.withTable().is(owner);
    }

    private Operator ownerCriteriaCondition() {
        return Criteria_Table.owner.withTable().is(owner);
    }

    private Operator ownerCriteriaDescriptionCondition() {
        return CriteriaDescription_Table.owner.withTable().is(owner);
    }

    private Operator ownerCValuesDescriptionCondition() {
        return CValuesDescription_Table.owner.withTable().is(owner);
    }

    private Operator ownerCValuesToCriteriaCondition() {
        return CValuesToCriteria_Table.owner.withTable().is(owner);
    }

    private Operator ownerGlobalCValuesCondition() {
        return GlobalCValues_Table.owner.withTable().is(owner);
    }

    private Operator ownerCValueCondition() {
        return CValue_Table.owner.withTable().is(owner);
    }
}
