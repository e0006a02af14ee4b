/*
 * Reads and writes customer records and their open events through DBFlow, and searches customers
 * through a set of search-cache tables. A search first turns CustomerSearchCriteria into a
 * WhereCondition. Then internalSearch or internalSearchCount builds a query on
 * CustomerSearchCache, adding inner joins to the light-search and type caches only when a
 * condition needs them. Any area filtering runs afterwards in Java. Both search methods poll a
 * Disposable between steps and return null once it is disposed, which is how RxCustomerDBHelper
 * stops emitting. The remaining methods load sync state and delete rows from the customer and
 * cache tables.
 */
package com.ralneno.immofacile_tablet.database.customer;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.DatabaseUtil;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerOpenEvent;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerOpenEvent_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerLightSearchCache;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerLightSearchCache_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerTypeCache;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerTypeCache_Table;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.maps.android.PolyUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class CustomerDBHelper {
    /**
     * Returns a new helper on every call rather than a shared instance; the class holds no fields,
     * so all state lives in the database.
     */
    public static CustomerDBHelper getInstance() {
        return new CustomerDBHelper();
    }

    /**
     * Writes through the writable CustomerDatabase; DBFlow's save inserts a new row or updates the
     * existing one with the same key.
     */
    public void insert(Customer customer){
        customer.save(FlowManager.getWritableDatabase(CustomerDatabase.class));
    }

    /**
     * Inserts every customer inside one database transaction, calling Customer.insert on each, so
     * the batch is not committed row by row.
     */
    public void insert(final Collection<Customer> customers) {
        FlowManager.getDatabase(CustomerDatabase.class).executeTransaction(
                new ProcessModelTransaction.Builder<Customer>(Customer::insert)
                        .addAll(customers)
                        .build());
    }

    /**
     * Returns every customer id, read from column 0 of a raw cursor that selects only the id
     * column; an empty table gives an empty list.
     */
    public List<Long> getAvailableCustomers(){
        final Cursor customerCursor = SQLite.select(Customer_Table.id)
                .from(Customer.class)
                .query();

        List<Long> ids = new ArrayList<>(customerCursor.getCount());
        // moveToFirst guards the do-while: with zero rows it returns false and the loop body never
        // runs.
        if(customerCursor.moveToFirst()) do ids.add(customerCursor.getLong(0)); while (customerCursor.moveToNext());
        customerCursor.close();

        return ids;
    }

    public List<Customer> getCustomers(List<Long> ids){
        // An empty id list returns an immutable empty list without querying, so no IN clause with
        // zero values is built.
        if(!ids.isEmpty()){
            return SQLite.select()
                    .from(Customer.class)
                    .where(Customer_Table.id.in(ids))
                    .queryList();
        }else{
            return Collections.emptyList();
        }
    }

    /**
     * Runs the id search with a Disposable that nothing disposes, so internalSearch cannot return
     * null here, then loads the full Customer rows for those ids.
     */
    public List<Customer> search(CustomerSearchCriteria criteria) {
        return getCustomers(internalSearch(criteria, Disposables.empty()));
    }

    /**
     * Result of compoundConditions: the operators that the query builders AND into the WHERE
     * clause, plus flags saying whether the area filter may apply and which cache tables must be
     * joined.
     */
    private class WhereCondition {
        final List<SQLOperator> conditions;
        /**
         * useFilter can be true even when the criteria's own flag is false, because an empty
         * keyword forces it on.
         */
        final boolean useFilter, searchOnSearches, searchOnTypes;

        private WhereCondition(List<SQLOperator> conditions, boolean useFilter, boolean searchOnSearches, boolean searchOnTypes) {
            this.conditions = conditions;
            this.useFilter = useFilter;
            this.searchOnSearches = searchOnSearches;
            this.searchOnTypes = searchOnTypes;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("conditions", conditions)
                    .add("useFilter", useFilter)
                    .add("searchOnSearches", searchOnSearches)
                    .add("searchOnTypes", searchOnTypes)
                    .toString();
        }
    }

    /**
     * Every condition on a CustomerLightSearchCache column sets searchOnSearches, and a non-empty
     * contact-type condition sets searchOnTypes. Follower and agency conditions use
     * CustomerSearchCache columns, so they set neither flag. Example: a keyword with useFilter
     * false yields one OR group and no joins.
     */
    private WhereCondition compoundConditions(@NonNull CustomerSearchCriteria criteria) {
        List<SQLOperator> conditions = new ArrayList<>();

        boolean useFilter = criteria.isUseFilter();
        boolean searchOnSearches = false;
        boolean searchOnTypes = false;

        // Handle keywords
        if (!TextUtils.isEmpty(criteria.getKeyword())) {
            // Wrapping the keyword in % on both sides makes each LIKE a contains match; a hit in
            // any one of the five columns is enough.
            conditions.add(OperatorGroup.clause().orAll(
                    CustomerSearchCache_Table.first_name.withTable().like("%" + criteria.getKeyword() + "%"),
                    CustomerSearchCache_Table.last_name.withTable().like("%" + criteria.getKeyword() + "%"),
                    CustomerSearchCache_Table.email.withTable().like("%" + criteria.getKeyword() + "%"),
                    CustomerSearchCache_Table.phone.withTable().like("%" + criteria.getKeyword() + "%"),
                    CustomerSearchCache_Table.street_address.withTable().like("%" + criteria.getKeyword() + "%")
            ));
        } else {
            // Force search approximation if there is no keyword
            useFilter = true;
        }

        // Always reached when the keyword is empty, since that forced useFilter to true above;
        // with a keyword it runs only if the criteria ask for filters.
        if (useFilter) {
            // Handle product type
            if (criteria.isSaleType() && criteria.isRentType()) {
                conditions.add(CustomerLightSearchCache_Table.c_28.withTable().in("Vente", "Location"));
                searchOnSearches = true;
            } else if (criteria.isRentType()) {
                conditions.add(CustomerLightSearchCache_Table.c_28.withTable().is("Location"));
                searchOnSearches = true;
            } else if (criteria.isSaleType()) {
                conditions.add(CustomerLightSearchCache_Table.c_28.withTable().is("Vente"));
                searchOnSearches = true;
            }

            if (criteria.getCity() != null) {
                // Matches the city's postal code as a substring of c_65.
                conditions.add(CustomerLightSearchCache_Table.c_65.withTable().like("%" + criteria.getCity().getPostalCode() + "%"));
                searchOnSearches = true;
            }
            // DatabaseUtil.inRange receives the requested value and a column pair; rooms, surface
            // and budget all go through this same helper.
            if (criteria.getCountRoom() != null) {
                // Ask for at least the good number count
                conditions.add(
                        DatabaseUtil.inRange(
                                criteria.getCountRoom(),
                                CustomerLightSearchCache_Table.c_33.withTable(),
                                CustomerLightSearchCache_Table.c_33_max.withTable())
                );
                searchOnSearches = true;
            }
            if (criteria.getSurface() != null) {
                // Ask for at least the good number surface
                conditions.add(
                        DatabaseUtil.inRange(
                                criteria.getSurface(),
                                CustomerLightSearchCache_Table.c_34.withTable(),
                                CustomerLightSearchCache_Table.c_34_max.withTable())
                );
                searchOnSearches = true;
            }
            if (criteria.getPrice() != null) {
                // Ask for at least the good number budget
                conditions.add(
                        DatabaseUtil.inRange(
                                criteria.getPrice(),
                                CustomerLightSearchCache_Table.budget_min.withTable(),
                                CustomerLightSearchCache_Table.budget_max.withTable())
                );
                searchOnSearches = true;
            }
            // Product-type ids extracted by CriteriaVal are matched against c_27 through
            // DatabaseUtil.searchArrayString.
            if (!criteria.getProductType().isEmpty()) {
                conditions.add(DatabaseUtil.searchArrayString(
                        CustomerLightSearchCache_Table.c_27.withTable(),
                        CriteriaVal.extractIds(criteria.getProductType())
                ));
                searchOnSearches = true;
            }

            if (!criteria.getProductFollower().isEmpty()) {
                // Follower ids are copied into a list, passed through DatabaseUtil.crappyToLong
                // and tested with IN on admin_id; no join flag is needed for this column.
                List<String> ids = new ArrayList<>(CriteriaVal.extractIds(criteria.getProductFollower()));
                conditions.add(
                        CustomerSearchCache_Table.admin_id.withTable().in(DatabaseUtil.crappyToLong(ids))
                );
            }

            if (!criteria.getProductAgency().isEmpty()) {
                List<String> ids = new ArrayList<>(CriteriaVal.extractIds(criteria.getProductAgency()));
                conditions.add(
                        CustomerSearchCache_Table.manufacturer_id.withTable().in(DatabaseUtil.crappyToLong(ids))
                );
            }

            if (!criteria.getContactType().isEmpty()) {
                List<Integer> ids = CriteriaVal.extractIdsAsInt(criteria.getContactType());

                // Contact types that yield no ids add nothing and leave searchOnTypes false, so
                // the type join is skipped.
                if (!ids.isEmpty()) {
                    conditions.add(
                            CustomerTypeCache_Table.type.withTable().in(ids)
                    );
                    searchOnTypes = true;
                }
            }
        }

        return new WhereCondition(conditions, useFilter, searchOnSearches, searchOnTypes);
    }

    /**
     * Returns the matching search-cache ids for one page, or null as soon as a check between steps
     * finds the disposable disposed. The SQL runs first. When useFilter holds and an area is set,
     * rows without coordinates or outside the polygon are dropped in Java. If that shortened a
     * full page, the method recurses to fetch replacement rows.
     */
    @Nullable
    List<Long> internalSearch(@NonNull CustomerSearchCriteria criteria, @NonNull Disposable disposable) {
        if (disposable.isDisposed()) return null;

        WhereCondition cond = compoundConditions(criteria);

        // Build the query
        From<CustomerSearchCache> query = SQLite.select(DatabaseUtil.withTable(
                CustomerSearchCache_Table.id.distinct(),
                CustomerSearchCache_Table.latitude,
                CustomerSearchCache_Table.longitude
        )).from(CustomerSearchCache.class);
        // Inner join only when a condition references CustomerLightSearchCache; a customer with
        // several light rows then produces several joined rows, which the groupBy on id collapses
        // to one.
        if (cond.searchOnSearches) {
            query = query
                    .join(CustomerLightSearchCache.class, Join.JoinType.INNER)
                    .on(
                            CustomerSearchCache_Table.id.withTable().eq(CustomerLightSearchCache_Table.search_cache_id.withTable())
                    );
        }
        // Same for CustomerTypeCache; search-cache rows with no type entry are excluded by the
        // inner join.
        if (cond.searchOnTypes) {
            query = query
                    .join(CustomerTypeCache.class, Join.JoinType.INNER)
                    .on(
                            CustomerSearchCache_Table.id.withTable().eq(CustomerTypeCache_Table.search_cache_id.withTable())
                    );
        }

        // Add query clauses
        Where<CustomerSearchCache> extendedQuery = query.where(Iterables.toArray(cond.conditions, SQLOperator.class)).groupBy(CustomerSearchCache_Table.id.withTable());
        // skip becomes OFFSET and count becomes LIMIT, applied after grouping, so paging counts
        // customers rather than joined rows.
        if (criteria.getSkip() != null) extendedQuery = extendedQuery.offset(criteria.getSkip());
        if (criteria.getCount() != null) extendedQuery = extendedQuery.limit(criteria.getCount());

        if (disposable.isDisposed()) return null;

        // Apply the query
        List<CustomerSearchCache> results = extendedQuery.queryList();
        // Ids go into a separate mutable list so the area filter can remove entries from it while
        // also removing them from results.
        List<Long> ids = Lists.newArrayList(Iterables.transform(results, CustomerSearchCache::getId));

        if (disposable.isDisposed()) return null;

        // Apply additional filtering if there is an area set, we cannot do this in sqlite so we just drop them and fix the count
        if (cond.useFilter && criteria.getArea() != null) {
            // Counts rows removed by the area test so the page can be refilled.
            int count_dropped = 0;
            for (Iterator<CustomerSearchCache> it = results.iterator(); it.hasNext(); ) {
                CustomerSearchCache result = it.next();

                // A row is kept only if it has both coordinates and the point lies inside
                // criteria.getArea(); the final true argument makes PolyUtil.containsLocation
                // treat polygon edges as geodesic.
                if (result.getLatitude() == null || result.getLongitude() == null || !PolyUtil.containsLocation(new LatLng(result.getLatitude(), result.getLongitude()), criteria.getArea(), true)) {
                    it.remove();
                    ids.remove(result.getId());
                    ++count_dropped;
                }
            }

            // If we have results we want to have more, recursively process, start building the criteria of the result window missing
            // Use the original criteria to avoid offset issue
            if (count_dropped > 0 && criteria.getCount() != null && criteria.getCount().equals(results.size() + count_dropped)) {
                // The recursive call is made only when a full page came back, meaning kept plus
                // dropped equals count, because a shorter page means no further rows matched.
                // Example: skip 20, count 10 returns ten rows and three lie outside the area.
                // Since 7 + 3 equals 10, the call asks for skip 30, count 3 and appends those ids.
                // That call may recurse in turn.
                List<Long> nextResults = internalSearch(
                        CustomerSearchCriteria.newBuilder(criteria)
                                .skip((criteria.getSkip() != null ? criteria.getSkip() : 0) + results.size() + count_dropped)
                                .count(count_dropped)
                                .build(), disposable);
                // A null here means the disposable was disposed; it stays disposed, so the check
                // below returns null for the whole search.
                if (nextResults != null) ids.addAll(nextResults);
            }
        }

        if (disposable.isDisposed()) return null;

        return ids;
    }

    /**
     * Returns the number of matches for the page described by criteria, or null once disposed. The
     * SQL count cannot apply the polygon, so when an area is set it runs the full id search and
     * returns the size of that list.
     */
    @Nullable
    Long internalSearchCount(@NonNull CustomerSearchCriteria criteria, @NonNull Disposable disposable) {
        if (disposable.isDisposed()) return null;

        // Special case if we use area, we cannot rely on the count method
        if (criteria.getArea() != null) {
            List<Long> ids = internalSearch(criteria, disposable);
            return ids != null ? (long) ids.size() : null;
        }

        WhereCondition cond = compoundConditions(criteria);

        // Build the query
        From<CustomerSearchCache> query = SQLite.selectCountOf(CustomerSearchCache_Table.id.withTable().distinct()).from(CustomerSearchCache.class);
        // Joins mirror internalSearch so the same conditions hold; counting distinct ids makes
        // duplicate joined rows count once.
        if (cond.searchOnSearches) {
            query = query
                    .join(CustomerLightSearchCache.class, Join.JoinType.INNER)
                    .on(
                            CustomerSearchCache_Table.id.withTable().eq(CustomerLightSearchCache_Table.search_cache_id.withTable())
                    );
        }
        if (cond.searchOnTypes) {
            query = query
                    .join(CustomerTypeCache.class, Join.JoinType.INNER)
                    .on(
                            CustomerSearchCache_Table.id.withTable().eq(CustomerTypeCache_Table.search_cache_id.withTable())
                    );
        }

        // Add query clauses
        Where<CustomerSearchCache> extendedQuery = query.where(Iterables.toArray(cond.conditions, SQLOperator.class));
        if (criteria.getCount() != null) extendedQuery = extendedQuery.limit(criteria.getCount());

        if (disposable.isDisposed()) return null;

        // Apply the query; the count is a single row, so skip and count are applied to the total
        long total = extendedQuery.count();
        // Skip and count are applied arithmetically to the total. Example: 25 matches, skip 20,
        // count 10 gives max(0, 5) = 5, then min(5, 10) = 5; with skip 30 the result is 0.
        if (criteria.getSkip() != null) total = Math.max(0L, total - criteria.getSkip());
        if (criteria.getCount() != null) total = Math.min(total, criteria.getCount());
        return total;
    }

    @Nullable
    public static Customer getCustomer(long customerId) {
        return SQLite.select().from(Customer.class)
                .where(Customer_Table.id.is(customerId))
                .querySingle();
    }

    /**
     * Records an open event: productId is stored as the event's customer id, and the event is
     * saved through the model's own save before being returned.
     */
    public CustomerOpenEvent opened(String owner, long productId, DateTime openAt, long session){
        CustomerOpenEvent customerOpenEvent = new CustomerOpenEvent();
        customerOpenEvent.setCustomerId(productId);
        customerOpenEvent.setOwner(owner);
        customerOpenEvent.setOpenAt(openAt);
        customerOpenEvent.setSession(session);
        customerOpenEvent.save();

        return customerOpenEvent;
    }

    /**
     * Returns each customer id with at least one open event, optionally limited to events by owner
     * and strictly after openAt. A null argument drops that filter, so with both null every opened
     * id is returned. groupBy yields one row per customer id.
     */
    public ArrayList<Long> getOpenedIds(@Nullable String owner, @Nullable DateTime openAt){
        final List<SQLOperator> conditions = Lists.newArrayList();
        if (owner != null) conditions.add(CustomerOpenEvent_Table.owner.is(owner));
        if (openAt != null) conditions.add(CustomerOpenEvent_Table.open_at.greaterThan(openAt));

        List<CustomerOpenEvent> openedCustomers = SQLite.select(CustomerOpenEvent_Table.customer_id)
                .from(CustomerOpenEvent.class)
                .where(Iterables.toArray(conditions, SQLOperator.class))
                .groupBy(CustomerOpenEvent_Table.customer_id)
                .queryList();


        return Lists.newArrayList(
                Iterables.transform(openedCustomers, CustomerOpenEvent::getCustomerId)
        );
    }

    /**
     * Maps every customer id to its last_sync value; only those two columns are selected, so the
     * loaded Customer objects are partial and stay local.
     */
    public HashMap<Long, DateTime> getSyncState() {
        List<Customer> states = SQLite.select(Customer_Table.id, Customer_Table.last_sync)
                .from(Customer.class)
                .queryList();

        HashMap<Long, DateTime> result = new HashMap<>(states.size());
        for (Customer state : states) result.put(state.getId(), state.getLastSync());

        return result;
    }

    /**
     * Same id to last_sync map, built from CustomerSearchCache rows.
     */
    public HashMap<Long, DateTime> getCacheSyncState() {
        List<CustomerSearchCache> states = SQLite.select(CustomerSearchCache_Table.id, CustomerSearchCache_Table.last_sync)
                .from(CustomerSearchCache.class)
                .queryList();

        HashMap<Long, DateTime> result = new HashMap<>(states.size());
        for (CustomerSearchCache state : states) result.put(state.getId(), state.getLastSync());

        return result;
    }

    /**
     * Deletes light-search cache rows whose search_cache_id is null and returns how many rows were
     * removed.
     */
    public long fixBrokenCache() {
        return SQLite.delete().from(CustomerLightSearchCache.class)
                .where(CustomerLightSearchCache_Table.search_cache_id.withTable().isNull())
                .executeUpdateDelete();
    }

    /**
     * Empties all three cache tables.
     */
    public void clearCache() {
        SQLite.delete().from(CustomerLightSearchCache.class).execute();
        SQLite.delete().from(CustomerSearchCache.class).execute();
        SQLite.delete().from(CustomerTypeCache.class).execute();
    }

    /**
     * Deletes every Customer and CustomerSearchCache row; the light-search and type caches are not
     * touched here.
     */
    public void clear(){
        new Delete().from(Customer.class).execute();
        new Delete().from(CustomerSearchCache.class).execute();
    }

    /**
     * Wraps this helper in a new RxCustomerDBHelper on each call.
     */
    public RxCustomerDBHelper rx() {
        return new RxCustomerDBHelper(this);
    }
}
