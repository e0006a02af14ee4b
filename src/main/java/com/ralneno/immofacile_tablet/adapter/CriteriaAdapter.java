/*
 * Shows a product's criteria as an expandable list, with one group per parent header and one row
 * per criterion. setProduct clears the maps at once and emits the product into a replay processor.
 * resolve then runs on a computation thread: it drops excluded or job-mismatched criteria, formats
 * the values and groups them by parent header. The result is applied on the main thread to map,
 * and updateInternalMap derives the displayed internalMap from it. When useProductHeader is set,
 * group 0 is a ProductDetailHeader with no children, every other group position shifts by one, and
 * the header's vendeur events are forwarded to onVendeur.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaHolder;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound;
import com.ralneno.immofacile_tablet.database.product.entity.FullTextCriteria;
import com.ralneno.immofacile_tablet.database.product.entity.NumberCriteria;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.TextCriteria;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.view.ProductDetailHeader;
import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CriteriaAdapter extends AbstractExpandableItemAdapter<AbstractExpandableItemViewHolder, CriteriaAdapter.ItemHolder> {

    private static final int TYPE_GROUP_HEADER = 0;
    private static final int TYPE_GROUP_SIMPLE = 1;

    private static final int TYPE_CHILD = 2;


    /**
     * disposable holds this header's subscription to its view's vendeur events, so the next bind
     * can drop it before subscribing again.
     */
    public class HeaderHolder extends AbstractExpandableItemViewHolder {
        Disposable disposable;
        public HeaderHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public ProductDetailHeader getView() {
            return ((ProductDetailHeader) itemView);
        }
    }

    public class GroupHolder extends AbstractExpandableItemViewHolder {
        @BindView(R.id.text) public TextView title;
        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemHolder extends AbstractExpandableItemViewHolder {
        @BindView(R.id.label) public TextView label;
        @BindView(R.id.value) public TextView value;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Product product;
    private boolean useProductHeader;
    /**
     * internalMap is the displayed subset of map. Confidential entries are removed unless shown,
     * empty groups are dropped and lists are sorted. Both maps order keys by header sortOrder,
     * with null last, then by key.
     */
    private TreeMap<HeaderSimpleCriteria, List<SimpleCriteria>> internalMap = new TreeMap<>(getHeaderComparator());
    private TreeMap<HeaderSimpleCriteria, List<SimpleCriteria>> map = new TreeMap<>(getHeaderComparator());
    private boolean showConfidential = false;
    /**
     * Holds only the latest product, and its pipeline is subscribed once in the constructor.
     */
    private ReplayProcessor<Product> productReplayProcessor = ReplayProcessor.createWithSize(1);
    private PublishProcessor<Object> onVendeur = PublishProcessor.create();
    private CriteriaValDBHelper dbHelper;
    private String owner;

    public CriteriaAdapter(String owner) {
        // Stable ids here are just positions, since getGroupId and getChildId return the position
        // they are given.
        setHasStableIds(true);
        this.owner = owner;
        dbHelper = CriteriaValDBHelper.getDefaultInstance();
        // Each product is paired with its resolved map, so the main thread can still see which
        // product a result belongs to. The database work runs on the computation thread, and map
        // and internalMap are changed only inside the main-thread subscriber.
        productReplayProcessor.observeOn(Schedulers.computation())
                .map(p -> new Pair<>(p, resolve(p)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A result for a product that has since been replaced is dropped.
                    if (result.first != product) {
                        return;
                    }
                    // The map is replaced in full rather than merged, and internalMap is rebuilt
                    // from it before the list is told to refresh.
                    map.clear();
                    map.putAll(result.second);
                    updateInternalMap();
                    notifyDataSetChanged();
                });
    }

    @Override
    public int getGroupCount() {
        int size = internalMap.size();
        // The header counts as one extra group, so 3 displayed groups plus the header gives 4.
        return isUseProductHeader() ? size + 1 : size;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The product header group never has children.
        if (isUseProductHeader() && groupPosition == 0) {
            return 0;
        } else {
            return getGroup(groupPosition).second.size();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group keeps the same id for as long as it stays at the same position.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        if (isUseProductHeader() && groupPosition == 0) {
            return TYPE_GROUP_HEADER;
        } else {
            return TYPE_GROUP_SIMPLE;
        }
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @Override
    public AbstractExpandableItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GROUP_HEADER:
                return new HeaderHolder(new ProductDetailHeader(parent.getContext()));
            case TYPE_GROUP_SIMPLE:
                return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.form_title, parent, false));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public ItemHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.form_field, parent, false));
    }

    private int flatGroupPosition(int groupPosition) {
        // Turns an adapter group position into an index into internalMap; with the header on,
        // position 2 becomes index 1.
        return isUseProductHeader() ? groupPosition - 1 : groupPosition;
    }

    @Override
    public void onBindGroupViewHolder(AbstractExpandableItemViewHolder holder, int groupPosition, int viewType) {
        switch (viewType) {
            case TYPE_GROUP_HEADER:
                HeaderHolder headerHolder = ((HeaderHolder) holder);
                // A recycled header still holds its old subscription, and keeping it would send
                // each vendeur event to onVendeur twice.
                if (headerHolder.disposable != null) {
                    headerHolder.disposable.dispose();
                }
                // The header is given the current confidential flag along with the product, so it
                // follows setShowConfidential through the rebind that setter triggers.
                headerHolder.getView().setProduct(product, showConfidential);
                headerHolder.disposable = headerHolder
                        .getView()
                        .onVendeur()
                    .subscribe(onVendeur::onNext);
                break;
            case TYPE_GROUP_SIMPLE:
                ((GroupHolder) holder).title.setText(getGroup(groupPosition).first.key);
                break;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindChildViewHolder(CriteriaAdapter.ItemHolder holder, int groupPosition, int childPosition, int viewType) {
        // Each call to getGroup walks internalMap from the start, so binding a row costs time in
        // proportion to the number of groups.
        holder.label.setText(getGroup(groupPosition).second.get(childPosition).key);
        holder.value.setText(getGroup(groupPosition).second.get(childPosition).value);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(AbstractExpandableItemViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Only the product header is blocked from expanding or collapsing; every other group can
        // toggle.
        return !isUseProductHeader() || groupPosition > 0;
    }

    /**
     * Walks the keys in comparator order until the count reaches the index. For example, with keys
     * A, B and C, index 1 returns B with its list, and an index of 3 or more throws
     * IllegalStateException.
     */
    private Pair<HeaderSimpleCriteria, List<SimpleCriteria>> getGroup(int groupPosition) {
        groupPosition = flatGroupPosition(groupPosition);
        int count = 0;
        for (HeaderSimpleCriteria headerSimpleCriteria : internalMap.keySet()) {
            if (count == groupPosition) {
                return new Pair<>(headerSimpleCriteria, internalMap.get(headerSimpleCriteria));
            }
            count++;
        }
        throw new IllegalStateException();
    }

    public static class SimpleCriteria {
        public int id;
        public String key;
        public String value;
        public boolean confidential;
        public int sortOrder;
        public Set<String> jobs;

        @Override
        public String toString() {
            return "SimpleCriteria{" +
                    "id=" + id +
                    ", key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", confidential=" + confidential +
                    ", sortOrder=" + sortOrder +
                    ", jobs=" + jobs +
                    '}';
        }
    }

    /**
     * In the TreeMaps, keys are matched by the comparator on sortOrder and key. equals and hashCode
     * only apply in the HashMap built by resolve. construct never sets id, so it stays 0.
     */
    private static class HeaderSimpleCriteria {
        public int id;
        public String key;
        @Nullable
        public Integer sortOrder;

        @Nullable
        public static HeaderSimpleCriteria construct(int criteriaId, CriteriaValDBHelper dbHelper) {
            CriteriaDescription description = dbHelper.getCriteriaDescription(criteriaId);
            if (description != null) {
                HeaderSimpleCriteria simpleCriteria = new HeaderSimpleCriteria();
                simpleCriteria.key = description.getName();
                Criteria criteria = dbHelper.getCriteriaById(criteriaId);
                if (criteria == null) {
                    dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA, criteriaId);
                }
                simpleCriteria.sortOrder = criteria != null ? criteria.getSortOrder() : null;
                return simpleCriteria;
            }
            return null;
        }

        @Override
        public String toString() {
            return "HeaderSimpleCriteria{" +
                    "id=" + id +
                    ", key='" + key + '\'' +
                    ", sortOrder=" + sortOrder +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HeaderSimpleCriteria)) return false;

            HeaderSimpleCriteria that = (HeaderSimpleCriteria) o;

            // Since id is always 0, equality comes down to the name, so two parent ids whose
            // headers share a name collect into one list.
            if (id != that.id) return false;
            return key != null ? key.equals(that.key) : that.key == null;
        }

        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + (key != null ? key.hashCode() : 0);
            return result;
        }
    }

    /**
     * Appends to the list for this key, creating the list on first use. Putting the same list back
     * again is harmless.
     */
    private static void put(@NonNull HeaderSimpleCriteria key, SimpleCriteria value, Map<HeaderSimpleCriteria, List<SimpleCriteria>> map) {
        List<SimpleCriteria> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(value);
        map.put(key, list);
    }

    /**
     * Clearing here empties the list straight away, so the previous product's criteria are not
     * shown while the new one is being resolved.
     */
    public void setProduct(Product product) {
        this.product = product;
        map.clear();
        updateInternalMap();
        notifyDataSetChanged();
        productReplayProcessor.onNext(product);
    }

    private Map<HeaderSimpleCriteria, List<SimpleCriteria>> resolve(final Product product) {
        return resolve(owner, product);
    }

    /**
     * Returns an empty map for a null product. It uses the owner's database helper instance rather
     * than the field set in the constructor.
     */
    public static Map<HeaderSimpleCriteria, List<SimpleCriteria>> resolve(String owner, Product product) {
        CriteriaValDBHelper dbHelper = CriteriaValDBHelper.getInstance(owner);
        Map<HeaderSimpleCriteria, List<SimpleCriteria>> map = new HashMap<>();
        if (product != null) {
            ConfigPreference config = ConfigPreference.get(owner);
            Set<String> jobs = config.jobs();
            // Job lists for the text, full-text and number criteria ids are fetched together in
            // one query.
            SparseArray<List<String>> criteriaJobs = dbHelper.getJobs(Lists.newArrayList(Iterables.concat(
                    Iterables.transform(product.getTextCriterias(), element -> element.getCriteriaId()),
                    Iterables.transform(product.getFulltextCriterias(), element -> element.getCriteriaId()),
                    Iterables.transform(product.getNumberCriterias(), element -> element.getCriteriaId())
            )));
            // rootCriteria is copied into a new list before the config's excluded confidential ids
            // are added, which leaves the shared constant untouched.
            List<Integer> excluded = new ArrayList<>(rootCriteria);
            excluded.addAll(config.excludedConfidentialCriteria());
            for (TextCriteria textCriteria : Iterables.filter(product.getTextCriterias(), element -> canShowCriteria(element.getCriteriaId(), excluded, jobs, criteriaJobs.get(element.getCriteriaId())))) {
                CriteriaHolder criteria = dbHelper.resolveValue(textCriteria);
                // Text criteria are kept only when the criterion exists and has a parent id other
                // than 0; all others are skipped without being recorded as missing.
                if (criteria.criteria != null && criteria.criteria.getParentId() != 0) {
                    SimpleCriteria simpleCriteria = new SimpleCriteria();
                    simpleCriteria.id = textCriteria.getCriteriaId();
                    simpleCriteria.value = criteria.value;
                    if (criteria.description != null) {
                        // The key stays null when no description is found.
                        simpleCriteria.key = criteria.description.getName();
                    }
                    simpleCriteria.confidential = criteria.criteria.getConfidential();
                    simpleCriteria.sortOrder = criteria.criteria.getSortOrder();
                    HeaderSimpleCriteria parentCriteria = HeaderSimpleCriteria.construct(criteria.criteria.getParentId(), dbHelper);
                    if (parentCriteria != null) {
                        put(parentCriteria, simpleCriteria, map);
                    }
                }
            }
            for (FullTextCriteria textCriteria : Iterables.filter(product.getFulltextCriterias(), element -> canShowCriteria(element.getCriteriaId(), excluded, jobs, criteriaJobs.get(element.getCriteriaId())))) {
                put(dbHelper, textCriteria, map);
            }
            for (NumberCriteria numberCriteria : Iterables.filter(product.getNumberCriterias(), element -> canShowCriteria(element.getCriteriaId(), excluded, jobs, criteriaJobs.get(element.getCriteriaId())))) {
                put(dbHelper, numberCriteria, map);
            }
        }
        return map;
    }

    /**
     * These ids are always excluded, whatever the config says.
     */
    private static final List<Integer> rootCriteria = Arrays.asList(64, 1935);
    public static boolean canShowCriteria(int cid, Collection<Integer> excluded, Collection<String> myJobs, Collection<String> criteriaJobs) {
        // A criterion is shown if its id is not excluded and it has no jobs, the user has no jobs,
        // or the two share at least one. With my jobs {A, B}, criterion jobs {B} pass, {C} fail
        // and an empty set passes.
        return !excluded.contains(cid) && (criteriaJobs.isEmpty() || myJobs.isEmpty() || !Collections.disjoint(myJobs, criteriaJobs));
    }

    /**
     * The raw text is shown as is. A missing description leaves the key null, and a missing
     * Criteria drops the row; both gaps are recorded through markAsMissing.
     */
    private static void put(CriteriaValDBHelper dbHelper, FullTextCriteria textCriteria, Map<HeaderSimpleCriteria, List<SimpleCriteria>> map) {
        Criteria criteria = dbHelper.getCriteriaById(textCriteria.getCriteriaId());
        CriteriaDescription criteriaDescription = dbHelper.getCriteriaDescription(textCriteria.getCriteriaId());
        SimpleCriteria simpleCriteria = new SimpleCriteria();
        simpleCriteria.id = textCriteria.getCriteriaId();
        simpleCriteria.value = textCriteria.getValue();
        if (criteriaDescription != null) {
            simpleCriteria.key = criteriaDescription.getName();
        } else {
            dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA_DESCRIPTION, textCriteria.getCriteriaId());
        }
        if (criteria != null) {
            simpleCriteria.confidential = criteria.getConfidential();
            simpleCriteria.sortOrder = criteria.getSortOrder();
            HeaderSimpleCriteria parentCriteria = HeaderSimpleCriteria.construct(criteria.getParentId(), dbHelper);
            if (parentCriteria != null) {
                put(parentCriteria, simpleCriteria, map);
            }
        } else {
            dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA, textCriteria.getCriteriaId());
        }
    }

    private static void put(CriteriaValDBHelper dbHelper, NumberCriteria numberCriteria, Map<HeaderSimpleCriteria, List<SimpleCriteria>> map) {
        // Fresh formatters are made on each call, so no format object is shared between concurrent
        // runs of resolve.
        final NumberFormat currencyFormat = DecimalFormat.getCurrencyInstance(Locale.FRANCE);
        final NumberFormat numberFormat = DecimalFormat.getNumberInstance(Locale.FRANCE);
        Criteria criteria = dbHelper.getCriteriaById(numberCriteria.getCriteriaId());
        CriteriaDescription criteriaDescription = dbHelper.getCriteriaDescription(numberCriteria.getCriteriaId());

        SimpleCriteria simpleCriteria = new SimpleCriteria();
        simpleCriteria.id = numberCriteria.getCriteriaId();
        if (criteriaDescription != null) {
            simpleCriteria.key = criteriaDescription.getName();
        } else {
            dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA_DESCRIPTION, numberCriteria.getCriteriaId());
        }
        if (criteria != null) {
            simpleCriteria.confidential = criteria.getConfidential();
            simpleCriteria.sortOrder = criteria.getSortOrder();
            CriteriaDescription description = dbHelper.getCriteriaDescription(criteria.getParentId());
            // The output format depends on the remote id of the parent's description, and -1 means
            // the parent has no description.
            int remoteId = description != null ? description.getRemoteId() : -1;
            switch (remoteId) {
                case 235:
                    simpleCriteria.value = numberFormat.format(numberCriteria.getValue());
                    simpleCriteria.value = currencyFormat.format(numberCriteria.getValue());
                    break;
                case 59:
                case 144:
                    // These ids use the French currency format, so 1500 shows as something like "1
                    // 500,00 €".
                    simpleCriteria.value = currencyFormat.format(numberCriteria.getValue());
                    break;
                default:
                    // All other values keep only the integer part, followed by the unit if there
                    // is one; 12.7 with unit "m2" becomes "12 m2".
                    StringBuilder value = new StringBuilder(Integer.toString(numberCriteria.getValue().intValue()));
                    if (!TextUtils.isEmpty(criteria.getUnity())) {
                        value.append(' ');
                        value.append(criteria.getUnity());
                    }
                    simpleCriteria.value = value.toString();
                    // A parent without a description is recorded as missing, and construct then
                    // returns null for it, so this row is also dropped.
                    if (remoteId == -1) {
                        dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA_DESCRIPTION, criteria.getParentId());
                    }
            }
            HeaderSimpleCriteria parentCriteria = HeaderSimpleCriteria.construct(criteria.getParentId(), dbHelper);
            if (parentCriteria != null) {
                put(parentCriteria, simpleCriteria, map);
            }
        } else {
            dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA, numberCriteria.getCriteriaId());
        }
    }

    private void updateInternalMap() {
        internalMap.clear();
        for (Map.Entry<HeaderSimpleCriteria, List<SimpleCriteria>> entry : map.entrySet()) {
            // The lists are copied so that map keeps every item, which lets a change to
            // showConfidential rebuild the view without running resolve again.
            List<SimpleCriteria> copy = new ArrayList<>(entry.getValue());
            Iterables.removeIf(copy, value -> value.confidential && !isShowConfidential());
            if (!copy.isEmpty()) {
                // Rows are sorted within each group only after confidential ones are filtered out.
                Collections.sort(copy, getItemComparator());
                internalMap.put(entry.getKey(), copy);
            }
        }
    }

    public boolean isUseProductHeader() {
        return useProductHeader;
    }

    /**
     * Toggling the header shifts every group position by one, so the whole list is refreshed.
     */
    public void setUseProductHeader(boolean useProductHeader) {
        this.useProductHeader = useProductHeader;
        notifyDataSetChanged();
    }

    public boolean isShowConfidential() {
        return showConfidential;
    }

    public void setShowConfidential(boolean showConfidential) {
        this.showConfidential = showConfidential;
        // The rebuild uses the map already held in memory, with no new database lookup.
        updateInternalMap();
        notifyDataSetChanged();
    }

    public Observable<Object> onVendeur() {
        return onVendeur.toObservable();
    }

    private static Comparator<HeaderSimpleCriteria> getHeaderComparator() {
        // Sorts by sortOrder ascending, then by key, with nulls last in each. So (5,"B"),
        // (null,"A") and (5,"A") sort as (5,"A"), (5,"B"), (null,"A"). Keys equal on both count as
        // the same TreeMap key, so putAll keeps only the last list for them.
        return Ordering.natural().nullsLast().onResultOf((Function<HeaderSimpleCriteria, Integer>) ts -> ts.sortOrder)
                .compound(Ordering.natural().nullsLast().onResultOf((Function<HeaderSimpleCriteria, String>) ts -> ts.key));
    }

    private static Comparator<SimpleCriteria> getItemComparator() {
        // Collections.sort is stable, so rows with equal sortOrder keep the order resolve added
        // them in: text criteria first, then full text, then numbers.
        return Ordering.natural().onResultOf((Function<SimpleCriteria, Integer>) simpleCriteria -> simpleCriteria.sortOrder);
    }
}
