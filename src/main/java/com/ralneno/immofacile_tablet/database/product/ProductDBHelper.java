/*
 * Keeps products and their per-owner data in a local DBFlow database and answers searches over
 * them. Saving a product also creates a LocalProductInfo row, which holds a bookmark flag, for
 * each owner from AccountHelper.owners() that lacks one. A search turns ProductSearchCriteria into
 * SQL conditions on ProductSearchCache, runs them, drops hits outside an optional map polygon and
 * fetches more to refill the page; public search then loads full Product rows in that order. Open
 * events written by opened feed getMostUsed and getOpenedIds, and mostImportantPictures ranks
 * cover and photo URLs. The helper has no fields, so instances share only the database.
 */
package com.ralneno.immofacile_tablet.database.product;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.DatabaseUtil;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.product.entity.LocalProductInfo;
import com.ralneno.immofacile_tablet.database.product.entity.LocalProductInfo_Table;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.ProductCache;
import com.ralneno.immofacile_tablet.database.product.entity.ProductCache_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductOpenEvent;
import com.ralneno.immofacile_tablet.database.product.entity.ProductOpenEvent_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductPhoto;
import com.ralneno.immofacile_tablet.database.product.entity.ProductPhoto_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache_Table;
import com.ralneno.immofacile_tablet.database.product.entity.Product_Table;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.maps.android.PolyUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.javatuples.Pair;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Manage all products
 */
public class ProductDBHelper {
    /**
     * Each call builds a new helper; with no instance fields, nothing is shared between helpers
     * except the database.
     */
    public static ProductDBHelper getInstance() {
        return new ProductDBHelper();
    }

    /**
     * Owner rows are added only when save returns true, and only for owners that have no row for
     * this product yet. Example: owners [a, b] and an existing row for a means one row, for b, is
     * inserted, so saving the same product twice adds no duplicates.
     */
    public void insert(Product product) {
        // The product and its local info are saved in one transaction: no reader sees the product
        // without them, and two loads of the same product save one after the other.
        FlowManager.getDatabase(ProductDatabase.class).executeTransaction(database -> {
        if (product.save(FlowManager.getWritableDatabase(ProductDatabase.class))) {
            final List<String> owners = getMissingOwnerSetup(product.getId(), AccountHelper.owners());
            for (String owner : owners) {
                setUp(product.getId(), owner).insert();
            }

            // Reached only after a successful save; drops the local info held on the passed
            // object.
            product.setLocalInfo(null);
        }
        });
    }

    /**
     * All products are saved in one transaction, so a product that a concurrent load stored
     * meanwhile is updated.
     */
    public void insert(Collection<Product> products) {
        // Their local info is stored in the same transaction: no search lists a product without it.
        FlowManager.getDatabase(ProductDatabase.class).executeTransaction(database -> {
        // Model::save inserts a product or updates the row with the same primary key, so reloading
        // known products overwrites them.
        FlowManager.getDatabase(ProductDatabase.class).executeTransaction(
                new ProcessModelTransaction.Builder<Product>(Model::save)
                .addAll(products).build());

        // Runs after the saves so the new product ids are among the pairs it fills; it covers
        // every stored product, not just this batch.
        createDefaultLocalInfo();
        });

        // Runs after the transaction returns, on each passed object whether or not its save
        // succeeded.
        for (Product product : products) {
            product.setLocalInfo(null);
        }
    }

    /**
     * Builds an unsaved row with the bookmark off; the caller must insert it.
     */
    private LocalProductInfo setUp(long productId, String owner) {
        LocalProductInfo info = new LocalProductInfo();
        info.setProductId(productId);
        info.setOwner(owner);
        info.setBookmarked(false);
        return info;
    }

    /**
     * Convenient method. Accessor for missing (productId, owner) pairs
     *
     * @return List of all missing local info setup
     */
    private List<Pair<Long, String>> getMissingOwnerSetup() {
        // Builds every (product id, owner) pair, then removes the pairs already stored, so the
        // work grows with products times owners. Example: 2 products and 3 owners give 6 pairs;
        // with 4 rows stored, 2 remain. The removal relies on Pair comparing by value, with boxed
        // Long ids on both sides.
        ArrayList<String> owners = AccountHelper.owners();
        List<Pair<Long, String>> result = new ArrayList<>();
        List<Long> products = getAvailableProducts();
        for (Long product : products) {
            for (String owner : owners) {
                result.add(Pair.with(product, owner));
            }
        }

        // Only product_id and owner are selected, so the LocalProductInfo objects read here carry
        // just those two fields.
        result.removeAll(Lists.newArrayList(Iterables.transform(SQLite.select(LocalProductInfo_Table.product_id, LocalProductInfo_Table.owner)
                .from(LocalProductInfo.class).queryList(), new Function<LocalProductInfo, Pair<Long, String>>() {
            @Nullable
            @Override
            public Pair<Long, String> apply(LocalProductInfo input) {
                return Pair.with(input.getProductId(), input.getOwner());
            }
        })));

        return result;
    }

    /**
     * Copies the given owners and removes any that already have a row for productId; what is left
     * is the set of owners still to be set up.
     */
    private List<String> getMissingOwnerSetup(long productId, Collection<String> owners) {
        List<String> result = new ArrayList<>(owners);
        List<String> potentialDeletionCandidate = Lists.newArrayList(Iterables.transform(SQLite.select(LocalProductInfo_Table.owner)
                .from(LocalProductInfo.class).where(LocalProductInfo_Table.product_id.is(productId)).queryList(), new Function<LocalProductInfo, String>() {
            @Nullable
            @Override
            public String apply(@Nullable LocalProductInfo input) {
                return input.getOwner();
            }
        }));
        result.removeAll(potentialDeletionCandidate);
        return result;
    }

    /**
     * The empty Disposable is never disposed, so internalSearch returns a list here. getProducts
     * returns rows in database order, so the sort puts them back in search order by each id's
     * position in ids. Example: ids [9, 4] and rows [4, 9] sort to [9, 4].
     */
    public List<Product> search(ProductSearchCriteria criteria) {
        final List<Long> ids = internalSearch(criteria, Disposables.empty());
        List<Product> products = new ArrayList<>(getProducts(ids));
        Collections.sort(products, (o1, o2) -> Integer.compare(ids.indexOf(o1.getId()), ids.indexOf(o2.getId())));
        return products;
    }

    /**
     * Carries the conditions for one query and whether filter criteria were applied;
     * internalSearch applies the area polygon only when useFilter is true.
     */
    private class WhereCondition {
        final List<SQLOperator> conditions;
        final boolean useFilter;

        private WhereCondition(List<SQLOperator> conditions, boolean useFilter) {
            this.conditions = conditions;
            this.useFilter = useFilter;
        }

        @Override public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("conditions", conditions)
                    .add("useFilter", useFilter)
                    .toString();
        }
    }

    /**
     * All returned conditions are later passed together to where, which joins them with AND. A
     * keyword becomes one OR group of substring LIKE matches over five columns; any % or _ in it
     * acts as a wildcard. Without a keyword, filters are always applied; with one, only when
     * criteria.isUseFilter() is true.
     */
    private WhereCondition compoundConditions(@NonNull ProductSearchCriteria criteria) {
        List<SQLOperator> conditions = new ArrayList<>();
        boolean useFilter;

        useFilter = criteria.isUseFilter();

        if (!TextUtils.isEmpty(criteria.getKeyword())) {
            conditions.add(OperatorGroup.clause().orAll(ProductSearchCache_Table.model.like("%" + criteria.getKeyword() + "%"),
                    ProductSearchCache_Table.first_name.like("%" + criteria.getKeyword() + "%"),
                    ProductSearchCache_Table.last_name.like("%" + criteria.getKeyword() + "%"),
                    ProductSearchCache_Table.phone.like("%" + criteria.getKeyword() + "%"),
                    ProductSearchCache_Table.c_65.like("%" + criteria.getKeyword() + "%")));
        } else {
            useFilter = true;
        }

        if (useFilter) {
            // filter by transaction type
            if (criteria.isSaleType() && criteria.isRentType()) {
                conditions.add(ProductSearchCache_Table.c_28.in("Vente", "Location"));
            } else if (criteria.isRentType()) {
                conditions.add(ProductSearchCache_Table.c_28.is("Location"));
            } else if (criteria.isSaleType()) {
                conditions.add(ProductSearchCache_Table.c_28.is("Vente"));
            }

            // The city is matched by its postal code as a substring of c_65, the same column the
            // keyword searches.
            if (criteria.getCity() != null) {
                conditions.add(ProductSearchCache_Table.c_65.like("%" + criteria.getCity().getPostalCode() + "%"));
            }

            // room criteria
            if (criteria.getMinCountRoom() != null || criteria.getMaxCountRoom() != null) {
                if (criteria.getMinCountRoom() != null) {
                    conditions.add(ProductSearchCache_Table.c_33.withTable().greaterThanOrEq(criteria.getMinCountRoom()));
                }
                if (criteria.getMaxCountRoom() != null) {
                    conditions.add(ProductSearchCache_Table.c_33.withTable().lessThanOrEq(criteria.getMaxCountRoom()));
                }
            }
            if (criteria.getMinSurface() != null || criteria.getMaxSurface() != null) {
                if (criteria.getMinSurface() != null) {
                    conditions.add(ProductSearchCache_Table.c_34.withTable().greaterThanOrEq(criteria.getMinSurface()));
                }
                if (criteria.getMaxSurface() != null) {
                    conditions.add(ProductSearchCache_Table.c_34.withTable().lessThanOrEq(criteria.getMaxSurface()));
                }
            }
            if (criteria.getMinPrice() != null || criteria.getMaxPrice() != null) {
                if (criteria.getMinPrice() != null) {
                    conditions.add(ProductSearchCache_Table.price.withTable().greaterThanOrEq(criteria.getMinPrice()));
                }
                if (criteria.getMaxPrice() != null) {
                    conditions.add(ProductSearchCache_Table.price.withTable().lessThanOrEq(criteria.getMaxPrice()));
                }
            }

            // Selected CriteriaVal entries are reduced to their ids and matched with IN; an empty
            // selection adds no condition.
            if (!criteria.getProductType().isEmpty()) {
                List p = new ArrayList<>(CriteriaVal.extractIds(criteria.getProductType()));
                conditions.add(ProductSearchCache_Table.c_27.in(p));
            }
            if (!criteria.getProductStatus().isEmpty()) {
                List p = new ArrayList<>(CriteriaVal.extractIds(criteria.getProductStatus()));
                conditions.add(ProductSearchCache_Table.c_121.in(p));
            }
            if (!criteria.getProductFollower().isEmpty()) {
                List p = new ArrayList<>(CriteriaVal.extractIds(criteria.getProductFollower()));
                // Unlike the other filters, follower and agency compare Product_Table columns
                // rather than ProductSearchCache ones.
                conditions.add(Product_Table.admin_id.in(DatabaseUtil.crappyToLong(p)));
            }
            if (!criteria.getProductAgency().isEmpty()) {
                List p = new ArrayList<>(CriteriaVal.extractIds(criteria.getProductAgency()));
                conditions.add(Product_Table.manufacturer_id.in(DatabaseUtil.crappyToLong(p)));
            }

            // advance criteria
            if (criteria.isNeedAscenseur()) {
                conditions.add(ProductSearchCache_Table.c_41.is(1));
            }
            if (criteria.isNeedPiscine()) {
                conditions.add(ProductSearchCache_Table.c_110.is(1));
            }
            if (criteria.isNeedPlainPied()) {
                conditions.add(ProductSearchCache_Table.c_217.is(1));
            }
            if (criteria.isNeedBalcon()) {
                conditions.add(ProductSearchCache_Table.c_46.greaterThanOrEq(1));
            }
            if (criteria.isNeedTerrasse()) {
                conditions.add(ProductSearchCache_Table.c_47.is(1));
            }
            if (criteria.isNeedCave()) {
                conditions.add(ProductSearchCache_Table.c_50.is(1));
            }
            if (criteria.isNeedGarage()) {
                conditions.add(ProductSearchCache_Table.c_48.greaterThanOrEq(1));
            }
            if (criteria.isNeedParking()) {
                conditions.add(ProductSearchCache_Table.c_49.is(1));
            }
        }

        return new WhereCondition(conditions, useFilter);
    }

    /**
     * Returns matching ids in query order, or null if the disposable is disposed at any of the
     * checkpoints: before building, before querying, after querying and at the end. Only id,
     * latitude and longitude are read, which is all the area check needs.
     */
    @Nullable
    List<Long> internalSearch(@NonNull ProductSearchCriteria criteria, @NonNull Disposable disposable) {
        if (disposable.isDisposed())
            return null;

        // compound all condition
        WhereCondition whereCondition = compoundConditions(criteria);

        Where<ProductSearchCache> w = SQLite.select(ProductSearchCache_Table.id,
                ProductSearchCache_Table.latitude,
                ProductSearchCache_Table.longitude
        )
                .from(ProductSearchCache.class)
                .where(Iterables.toArray(whereCondition.conditions, SQLOperator.class));

        // A null sort leaves the query unordered; an unknown sort type is logged to Crashlytics
        // and also leaves it unordered.
        if (criteria.getSort() != null) {
            ProductSort sort = criteria.getSort();
            switch (sort.getSortType()) {
                case ProductSort.PRICE:
                    w.orderBy(ProductSearchCache_Table.price, !sort.isAscending());
                    break;
                case ProductSort.PRICE_NET_VENDEUR:
                    w.orderBy(ProductSearchCache_Table.price_net_vendeur, !sort.isAscending());
                    break;
                case ProductSort.SURFACE:
                    w.orderBy(ProductSearchCache_Table.c_34, !sort.isAscending());
                    break;
                case ProductSort.PUBLISH:
                    w.orderBy(ProductSearchCache_Table.last_sync, !sort.isAscending());
                    break;
                default:
                    Crashlytics.log(Log.WARN, "product_search", "Unknown sort type " + criteria.getSort());
                    break;
            }
        }

        // Offset and limit apply in SQL, before the area filter, so a page can come back shorter
        // than count once points outside the polygon are removed.
        if (criteria.getSkip() != null)
            w = w.offset(criteria.getSkip());
        if (criteria.getCount() != null)
            w = w.limit(criteria.getCount());

        if (disposable.isDisposed())
            return null;

        List<ProductSearchCache> cache = w.queryList();
        List<Long> productIds = Lists.newArrayList(Iterables.transform(cache, ProductSearchCache::getId));

        if (disposable.isDisposed())
            return null;

        // Each hit is tested against the polygon with geodesic edges; hits outside are removed and
        // counted in exceed.
        if (whereCondition.useFilter && criteria.getArea() != null) {
            final int[] exceed = {0};  // out of area count
            Iterator<ProductSearchCache> iterator = cache.iterator();
            while (iterator.hasNext()) {
                ProductSearchCache c = iterator.next();
                LatLng coord = new LatLng(c.getLatitude(), c.getLongitude());
                boolean in = PolyUtil.containsLocation(coord, criteria.getArea(), true /*geodesic*/);
                if (!in) {
                    iterator.remove();
                    exceed[0]++;
                }
            }
            productIds = Lists.newArrayList(Iterables.transform(cache, ProductSearchCache::getId));

            // Refills only when some hits were dropped and SQL returned a full page, that is count
            // equals kept plus dropped. Example: skip 0, count 20, 15 kept and 5 dropped run a
            // second search with skip 20 and count 5. That search filters its own page too and may
            // recurse again, so the final list can still be shorter than count. With no count
            // there is no refill.
            if (exceed[0] > 0 && criteria.getCount() != null && criteria.getCount().equals(cache.size() + exceed[0])) {
                // Append some more results
                List<Long> secondSearchResult = internalSearch(ProductSearchCriteria.newBuilder(criteria)
                        .skip((criteria.getSkip() != null ? criteria.getSkip() : 0) + cache.size() + exceed[0])
                        .count(exceed[0])
                        .build(), disposable);

                if (secondSearchResult != null) {
                    productIds.addAll(secondSearchResult);
                }
            }
        }

        // A late dispose discards the results even though the queries have finished.
        return disposable.isDisposed() ? null : productIds;
    }

    /**
     * Returns the number of hits for the criteria after skip and count, or null if disposed.
     */
    @Nullable
    Long internalSearchCount(@NonNull ProductSearchCriteria criteria, @NonNull Disposable disposable) {
        if (disposable.isDisposed())
            return null;

        // Polygon containment is checked in Java, so with an area the full id search has to run
        // and its size is the count.
        if (criteria.getArea() != null) {
            List<Long> result = internalSearch(criteria, disposable);
            return result != null ? (long) result.size() : null;
        }

        // compound all condition
        WhereCondition whereCondition = compoundConditions(criteria);

        Where<ProductSearchCache> w = SQLite.selectCountOf()
                .from(ProductSearchCache.class)
                .where(Iterables.toArray(whereCondition.conditions, SQLOperator.class));

        // The count query returns a single row, so this limit does not cap the total; skip and
        // count are applied to the total by hand below.
        if (criteria.getCount() != null)
            w = w.limit(criteria.getCount());

        if (disposable.isDisposed())
            return null;

        // Example: 50 matches, skip 40 and count 20 give max(0, 10) = 10, then min(10, 20) = 10.
        long total = w.count();
        if (criteria.getSkip() != null)
            total = Math.max(0, total - criteria.getSkip());
        if (criteria.getCount() != null)
            total = Math.min(total, criteria.getCount());
        return total;
    }

    /**
     * Reads ids through a raw cursor and closes it afterwards; an empty table gives an empty list.
     */
    public List<Long> getAvailableProducts() {
        List<Long> products;
        Cursor c = SQLite.select(Product_Table.id).from(Product.class).query();
        products = new ArrayList<>(c.getCount());
        if (c.moveToFirst()) {
            do {
                products.add(c.getLong(0));
            } while (c.moveToNext());
        }
        c.close();
        return products;
    }

    /**
     * An empty collection returns at once without running an IN () query. Rows come back in
     * database order, not in the order of ids.
     */
    public List<Product> getProducts(Collection<Long> ids) {
        if (!ids.isEmpty()) {
            return SQLite.select().from(Product.class).where(Product_Table.id.in(ids)).queryList();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Null when no product has this id.
     */
    @Nullable
    public Product getProduct(long id) {
        return SQLite.select().from(Product.class).where(Product_Table.id.is(id))
                .querySingle();
    }

    /**
     * Saves one event for each opening; getMostUsed later divides session by 60 000 when weighting
     * events.
     */
    public ProductOpenEvent opened(String owner, Product product, DateTime openedAt, long session) {
        ProductOpenEvent event = new ProductOpenEvent();
        event.setProductId(product.getId());
        event.setOwner(owner);
        event.setOpenAt(openedAt);
        event.setSession(session);
        event.save();
        return event;
    }

    /**
     * Sums a weight per product over this owner's open events, then lists those products
     * bookmarked first and by summed weight, highest first. Days.daysBetween(now, openAt) is zero
     * or negative for past events. Example: an event 3 days ago gives -3, which is below 7, so it
     * weighs 1. The comparator needs getLocalInfo(owner) to be non-null for each product. Ids
     * whose product no longer exists are dropped by getProducts.
     */
    public ArrayList<Product> getMostUsed(String owner) {
        // Simple usage map
        final HashMap<Long, Integer> usages = new HashMap<>();
        List<ProductOpenEvent> openEvents = SQLite.select().from(ProductOpenEvent.class)
                .where(ProductOpenEvent_Table.owner.withTable().is(owner))
                .queryList();

        int importance;
        for (ProductOpenEvent event : openEvents) {
            if (Days.daysBetween(DateTime.now(), event.getOpenAt()).getDays() < 7) {
                importance = 1;
            } else {
                // Example: days of 8 and a session of 180 000 give (7 - 8) * 3 + 1 = -2.
                importance = (7 - Days.daysBetween(DateTime.now(), event.getOpenAt()).getDays()) * (int) Math.floor(event.getSession() / 60_000L) + 1;
            }

            if (usages.containsKey(event.getProductId())) {
                importance += usages.get(event.getProductId());
            }
            usages.put(event.getProductId(), importance);
        }

        ArrayList<Product> products = new ArrayList<>(getProducts(new ArrayList<>(usages.keySet())));
        Collections.sort(products, new Comparator<Product>() {
            @Override
            public int compare(Product o1, Product o2) {
                if (o1.getLocalInfo(owner).isBookmarked() && !o2.getLocalInfo(owner).isBookmarked()) {
                    return -1;
                } else if (!o1.getLocalInfo(owner).isBookmarked() && o2.getLocalInfo(owner).isBookmarked()) {
                    return 1;
                }

                return usages.get(o2.getId()) - usages.get(o1.getId());
            }
        });
        return products;
    }

    /**
     * Returns products that this owner has bookmarked. Only Product columns are selected, each
     * qualified with its table, so the joined table's columns do not mix into the result.
     */
    public List<Product> getBookmarked(String owner) {
        return SQLite.select(DatabaseUtil.withTable(Product_Table.ALL_COLUMN_PROPERTIES))
                .from(Product.class)
                .join(LocalProductInfo.class, Join.JoinType.INNER)
                .on(Product_Table.id.withTable().eq(LocalProductInfo_Table.product_id.withTable()))
                .where(LocalProductInfo_Table.bookmark.withTable().is(true),
                        LocalProductInfo_Table.owner.withTable().is(owner))
                .queryList();
    }

    /**
     * A null owner or null last drops that condition, so both null returns every opened id. last
     * is an exclusive lower bound on open_at, and groupBy returns each product id once.
     */
    public ArrayList<Long> getOpenedIds(@Nullable String owner, @Nullable DateTime last) {
        List<SQLOperator> conditions = Lists.newArrayList();
        if (owner != null) {
            conditions.add(ProductOpenEvent_Table.owner.is(owner));
        }
        if (last != null) {
            conditions.add(ProductOpenEvent_Table.open_at.greaterThan(last));
        }
        return Lists.newArrayList(Iterables.transform(SQLite.select(ProductOpenEvent_Table.product_id)
                .from(ProductOpenEvent.class)
                .where(Iterables.toArray(conditions, SQLOperator.class))
                .groupBy(ProductOpenEvent_Table.product_id)
                .queryList(), new Function<ProductOpenEvent, Long>() {
            @Nullable
            @Override
            public Long apply(ProductOpenEvent input) {
                return input.getProductId();
            }
        }));
    }

    /**
     * With a null owner, bookmarks of all owners are returned without grouping, so a product
     * bookmarked by several owners appears once per owner.
     */
    public List<Long> getBookmarkedIds(@Nullable String owner) {
        List<SQLOperator> conditions = Lists.newArrayList();
        conditions.add(LocalProductInfo_Table.bookmark.is(true));
        if (owner != null) {
            conditions.add(LocalProductInfo_Table.owner.is(owner));
        }
        return Lists.newArrayList(Iterables.transform(SQLite.select(LocalProductInfo_Table.product_id)
                .from(LocalProductInfo.class)
                .where(Iterables.toArray(conditions, SQLOperator.class))
                .queryList(), new Function<LocalProductInfo, Long>() {
            @Nullable
            @Override
            public Long apply(@Nullable LocalProductInfo input) {
                return input.getProductId();
            }
        }));
    }

    /**
     * Uses Model::insert rather than save because getMissingOwnerSetup returns only pairs that
     * have no row yet.
     */
    public void createDefaultLocalInfo() {
        final List<Pair<Long, String>> pairs = getMissingOwnerSetup();
        FlowManager.getDatabase(ProductDatabase.class).executeTransaction(
                new ProcessModelTransaction.Builder<LocalProductInfo>(Model::insert)
                .addAll(Lists.newArrayList(Iterables.transform(pairs, new Function<Pair<Long, String>, LocalProductInfo>() {
                    @Nullable
                    @Override
                    public LocalProductInfo apply(Pair<Long, String> input) {
                        return new LocalProductInfo(input.getValue0(), input.getValue1());
                    }
                }))).build());
    }

    /**
     * Maps each stored product id to its last sync time; only these two columns are read.
     */
    public HashMap<Long, DateTime> getSyncState() {
        List<Product> result = SQLite.select(Product_Table.id, Product_Table.last_sync).from(Product.class).queryList();

        HashMap<Long, DateTime> res = new HashMap<>(result.size());
        for (Product p : result) {
            res.put(p.getId(), p.getLastSync());
        }
        return res;
    }

    /**
     * Same mapping, read from the search cache table, which the sync can keep apart from the
     * products.
     */
    public HashMap<Long, DateTime> getCacheSyncState() {
        List<ProductSearchCache> result = SQLite.select(ProductSearchCache_Table.id, ProductSearchCache_Table.last_sync)
                .from(ProductSearchCache.class).queryList();

        HashMap<Long, DateTime> res = new HashMap<>(result.size());
        for (ProductSearchCache p : result) {
            res.put(p.getId(), p.getLastSync());
        }
        return res;
    }

    /**
     * Reset db
     */
    public void clear() {
        // Deletes every row of both tables; per-owner rows are removed by clear(String).
        new Delete().from(Product.class).execute();
        new Delete().from(ProductSearchCache.class).execute();
    }

    /**
     * Clear all local product info for the given owner
     *
     * @param owner target owner
     */
    public void clear(String owner) {
        // Removes this owner's bookmarks and open events; product data stays.
        new Delete().from(LocalProductInfo.class).where(LocalProductInfo_Table.owner.is(owner)).execute();
        new Delete().from(ProductOpenEvent.class).where(ProductOpenEvent_Table.owner.is(owner)).execute();
    }

    /**
     * Each call wraps this helper in a new RxProductDBHelper.
     */
    public RxProductDBHelper rx() {
        return new RxProductDBHelper(this);
    }

    /**
     * One candidate picture with the three facts used to rank it.
     */
    private static class PicHolder implements Comparable<PicHolder> {
        public String url;
        boolean isStared;
        boolean isCover;
        String status;

        PicHolder(String url, boolean isStared, boolean isCover, String status) {
            this.url = url;
            this.isStared = isStared;
            this.isCover = isCover;
            this.status = status;
        }

        /**
         * Ranks starred first, then covers, then status "EnCours"; an earlier factor always
         * decides over later ones. Example: a starred photo ranks before an unstarred cover.
         * status is non-null here because both queries require c_121 to be non-null.
         */
        @Override public int compareTo(@NonNull PicHolder o) {
            if (isStared && !o.isStared) {
                return -1;
            } else if (!isStared && o.isStared) {
                return 1;
            }

            if (isCover && !o.isCover) {
                return -1;
            } else if (!isCover && o.isCover) {
                return 1;
            }

            if (status.equals("EnCours") && !o.status.equals("EnCours")) {
                return -1;
            } else if (!status.equals("EnCours") && o.status.equals("EnCours")) {
                return 1;
            }
            return 0;
        }

        @Override public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("url", url)
                    .add("isStared", isStared)
                    .add("isCover", isCover)
                    .add("status", status)
                    .toString();
        }
    }

    /**
     * Get most important pictures We consider following factor: Has the current product been
     * starred ? Is the product a cover image ? Is the product status "EnCours" ?
     *
     * @return Set of sorted product picture urls
     */
    public static LinkedHashSet<String> mostImportantPictures() {
        // A LinkedHashSet keeps a URL at its first, best-ranked position and ignores later
        // duplicates.
        LinkedHashSet<String> result = new LinkedHashSet<>();

        List<PicHolder> temp = new ArrayList<>();

        // Selecting all product's cover
        Cursor c = SQLite.select(Product_Table.cover.withTable(),
                ProductCache_Table.c_121.withTable(),
                LocalProductInfo_Table.bookmark.withTable())
                .from(Product.class)
                .join(ProductCache.class, Join.JoinType.LEFT_OUTER)
                .on(Product_Table.id.withTable().eq(ProductCache_Table.product_id.withTable()))
                .join(LocalProductInfo.class, Join.JoinType.LEFT_OUTER)
                .on(Product_Table.id.withTable().eq(LocalProductInfo_Table.product_id.withTable()))
                .where(ProductCache_Table.c_121.withTable().isNotNull(), Product_Table.cover.withTable().isNotNull())
                .query();

        if (c.moveToFirst()) {
            do {
                temp.add(new PicHolder(c.getString(0), c.getInt(2) > 0, true, c.getString(1)));
            } while (c.moveToNext());
        }

        c.close();
        // Same query for gallery photos, joined to their product; these holders are marked as not
        // covers.
        c = SQLite.select(ProductPhoto_Table.url.withTable(),
                ProductCache_Table.c_121.withTable(),
                LocalProductInfo_Table.bookmark.withTable())
                .from(ProductPhoto.class)
                .join(Product.class, Join.JoinType.LEFT_OUTER)
                .on(ProductPhoto_Table.product_id.withTable().eq(Product_Table.id.withTable()))
                .join(ProductCache.class, Join.JoinType.LEFT_OUTER)
                .on(Product_Table.id.withTable().eq(ProductCache_Table.product_id.withTable()))
                .join(LocalProductInfo.class, Join.JoinType.LEFT_OUTER)
                .on(Product_Table.id.withTable().eq(LocalProductInfo_Table.product_id.withTable()))
                .where(ProductCache_Table.c_121.withTable().isNotNull(), ProductPhoto_Table.url.withTable().isNotNull())
                .query();

        if (c.moveToFirst()) {
            do {
                temp.add(new PicHolder(c.getString(0), c.getInt(2) > 0, false, c.getString(1)));
            } while (c.moveToNext());
        }
        c.close();

        // Collections.sort is stable, so holders that rank equal keep query order. URLs rejected
        // by LocalProductViewModel.isValidPictureUrl are skipped after sorting.
        Collections.sort(temp);
        for (PicHolder holder : temp) {
            if (LocalProductViewModel.isValidPictureUrl(holder.url)) {
                result.add(holder.url);
            }
        }

        return result;
    }
}
