/*
 * Turns one Customer record into display strings for the customer detail screens, and groups those
 * strings into titled FormViewModel sections. Most values come from a hasX() check paired with an
 * X() formatter, and the formatter falls back to the localized "not specified" text when the check
 * fails. Stored ids for country, origin, groups, admin, manufacturer, marital status, language,
 * gender and contract types are turned into names through the CriteriaValDBHelper, which is
 * queried again on every call. Dates are printed as dd/MM/yyyy and money in the French currency
 * format. followModel adds only the rows whose check passes, while the other sections add every
 * row and rely on the fallback text.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValueType;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.util.GenderUtil;
import com.ralneno.immofacile_tablet.util.ISOConverter;
import com.ralneno.immofacile_tablet.viewmodel.form.FormViewModel;
import com.ralneno.immofacile_tablet.viewmodel.form.FormViewModelBuilder;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.commons.text.WordUtils;
import org.joda.time.format.DateTimeFormat;

public class LocalCustomerViewModel {
    private Context context;
    /**
     * Source of the names shown for stored ids; each lookup accessor reads from it again rather
     * than caching results.
     */
    private CriteriaValDBHelper dbHelper;
    private Customer customer;

    /**
     * Nothing is loaded here; every accessor reads the customer and, where needed, the helper at
     * the moment it is called.
     */
    public LocalCustomerViewModel(@NonNull Context context,
                                  @NonNull CriteriaValDBHelper dbHelper,
                                  @NonNull Customer customer) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String title() {
        return title(customer);
    }

    public String reference() {
        return customer.getModel();
    }

    /**
     * Returns the number formatted for the device's region, or the "not specified" text when the
     * phone field is null or empty.
     */
    public String phone() {
        if (hasPhone()) {
            // formatNumber(String, String) expects a two-letter region code, so the locale's
            // three-letter country is converted first; before Lollipop the one-argument overload
            // is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return PhoneNumberUtils.formatNumber(
                        customer.getPhone(),
                        ISOConverter.countryISO3toISO2(Locale.getDefault().getISO3Country()));
            }
            return PhoneNumberUtils.formatNumber(customer.getPhone());
        }
        return context.getString(R.string.not_specified);
    }

    public String email() {
        return hasEmail() ? customer.getEmail() : context.getString(R.string.not_specified);
    }

    public String fax() {
        return hasFax() ? customer.getFax() : context.getString(R.string.not_specified);
    }

    public String residence() {
        return hasResidence() ? customer.getResidence() : context.getString(R.string.not_specified);
    }

    public String postalCode() {
        return hasPostalCode() ? customer.getPostalCode() : context.getString(R.string.not_specified);
    }

    public String city() {
        return hasCity() ? customer.getCity() : context.getString(R.string.not_specified);
    }

    /**
     * Scans every "country" row and returns the first one whose id, parsed as an integer, equals
     * the customer's country id; a row id that is not numeric makes parseInt throw.
     */
    public String country() {
        for (CriteriaVal criteria : this.dbHelper.getByType("country")) {
            if (Integer.parseInt(criteria.getCriteriaId()) == customer.getCountryId())
                return criteria.getName();
        }

        return context.getString(R.string.not_specified);
    }

    public String notaryName() {
        return hasNotaryName() ? customer.getNotaryName() : context.getString(R.string.not_specified);
    }

    /**
     * capitalizeFully lowercases each word and then capitalizes its first letter, so "jEAN DUPONT"
     * becomes "Jean Dupont".
     */
    public static String title(Customer customer) {
        return WordUtils.capitalizeFully(customer.getFirstName() + " " + customer.getLastName());
    }

    public String origine() {
        // The origin id is resolved through the helper; a null row gives the fallback text.
        CValue cv = this.dbHelper.getOriginValue(customer.getOrigin());
        return cv != null ? cv.getName() : context.getString(R.string.not_specified);
    }

    public boolean hasContactType() {
        // Relies on getGroupsId returning a list, never null.
        return !customer.getGroupsId().isEmpty();
    }

    /**
     * Get contact type
     * @return String if contact type is not null else the default case
     */
    public String contactType() {
        // Maps each group id to its "customer_groups" row name, drops ids with no row or a null
        // name, and joins the rest. For example, ids [3, 7] where only 3 has a row named "A" give
        // "A".
        Iterable<String> list = Iterables.transform(
                Iterables.filter(Iterables.transform(
                        customer.getGroupsId(),
                        integer -> {
                            CriteriaVal c = this.dbHelper.getCriteria("customer_groups", integer);
                            // Create an Optional<String> for each group id
                            return c != null ? Optional.fromNullable(c.getName()) : Optional.<String>absent();
                        }),
                        // check if the value is present and wasn't null.
                        Optional::isPresent),
                // Get the value from every present Optional
                Optional::get);

        // The Iterables views are lazy, so the helper lookups actually run here, while the joiner
        // walks the list.
        String result = Joiner.on(", ").join(list);

        // When no group resolves, the joined string is empty and defaultReturn swaps in "not
        // specified".
        return defaultReturn(result);
    }

    public boolean hasNextContact() {
        return customer.getNextContact() != null;
    }

    /**
     * Get the date of the next contact
     * @return String if nextContact is not null else the default case
     */
    public String nextContact() {
        return hasNextContact() ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getNextContact()) : context.getString(R.string.not_specified);
    }

    public boolean hasFollowedBy() {
        // An admin id of zero or less means no follower is assigned; followModel uses this to skip
        // the row.
        return customer.getAdminId() > 0L;
    }

    public boolean hasManufacturer() {
        return customer.getManufacturerId() > 0L;
    }

    public boolean hasCreate() {
        return customer.getCreated_at() != null;
    }

    public String createDate() {
        return hasCreate() ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getCreated_at()) : context.getString(R.string.not_specified);
    }

    public boolean hasLastUpdate() {
        return customer.getLastRemoteUpdate() != null;
    }

    public String lastUpdate() {
        return hasLastUpdate() ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getLastRemoteUpdate()) : context.getString(R.string.not_specified);
    }

    public boolean hasOrigin() {
        // Origin ids of zero or less count as unset.
        return customer.getOrigin() > 0;
    }

    /**
     * Get the next call to this customer contact
     * @return String if nextContact is not null else the default case
     */
    public String relance() {
        // Produces the same text as nextContact for the same customer.
        return customer.getNextContact() != null ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getNextContact()) : context.getString(R.string.not_specified);
    }

    /**
     * Get the admin that follow this contact
     * @return String if the admin exist else the default case
     */
    public String followedBy() {
        for (CriteriaVal c : this.dbHelper.getByType("admins")) {
            // Compares the id as a decimal string with the row id, so admin id 12 matches "12" but
            // not "012"; the first match wins.
            if (Long.toString(customer.getAdminId()).equals(c.getCriteriaId())) return c.getName();
        }
        return context.getString(R.string.not_specified);
    }

    /**
     * Get the manufacturer that interest this contact
     * @return String if the manufacturer is not null else the default case
     */
    public String manufacturer() {
        // Same string-matching scan as followedBy, over the "manufacturers" rows.
        for (CriteriaVal c : this.dbHelper.getByType("manufacturers")) {
            if (Long.toString(customer.getManufacturerId()).equals(c.getCriteriaId()))
                return c.getName();
        }
        return context.getString(R.string.not_specified);
    }

    /**
     * Get the state of this contact newsletter
     * @return String if acceptNewsLetter is not null else the default case
     */
    public String acceptMail() {
        // Three-way choice: a null flag gives "not specified", true gives the accept text and
        // false gives the refusal text.
        return context.getString(customer.getAcceptNewsLetter() != null ? (customer.getAcceptNewsLetter() ? R.string.accept_mail : R.string.not_accept_mail) : R.string.not_specified);
    }

    /**
     * Get the customer comment string
     * @return The comment if it's not null nor empty, else the default case
     */
    public String comment() {
        return !TextUtils.isEmpty(customer.getComment()) ? customer.getComment() : context.getString(R.string.not_specified);
    }

    /**
     * Get the contact gender
     * @return The gender name if it is known, else null
     */
    public String gender() {
        // Unlike most accessors, this returns null rather than the fallback text when the gender
        // is empty or has no matching value, and contactInformationModel passes that null on to
        // the builder.
        if(TextUtils.isEmpty(customer.getGender())) return null;
        CValue genderValue = this.dbHelper.getCValue(CValueType.GENDER, customer.getGender());
        return (genderValue != null) ? genderValue.getName() : null;
    }

    @DrawableRes
    public int icon() {
        // Checks run in this order and the first match picks the drawable; a gender matching none
        // of them gets the unknown icon.
        if (GenderUtil.isMan(customer.getGender())) {
            return R.drawable.man;
        }
        else if (GenderUtil.isWoman(customer.getGender())) {
            return R.drawable.woman;
        }
        else if(GenderUtil.isCouple(customer.getGender())) {
            return R.drawable.ic_group_24dp;
        }
        else if (GenderUtil.isOrganization(customer.getGender())) {
            return R.drawable.ic_business_black_24px;
        }
        return R.drawable.unknow;
    }

    public boolean hasLastLogin() {
        // Both the info object and its last-login date must be present.
        return customer.getInfo() != null && customer.getInfo().getLastLogin() != null;
    }

    public String lastLogin() {
        // The fallback here is the "never" text, not "not specified".
        return hasLastLogin() ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getInfo().getLastLogin()) : context.getString(R.string.never);
    }

    public boolean hasProjectAmount() {
        return customer.getProject() != null;
    }

    public String projectAmount() {
        if (hasProjectAmount()) {
            // Formats with the French currency format, so the amount is shown in euros with a
            // comma as the decimal separator.
            return DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(customer.getProject().getTotalAmount());
        }
        return context.getString(R.string.not_specified);
    }

    public boolean hasProjectApport() {
        return customer.getProject() != null;
    }

    public String projectApport() {
        if (hasProjectApport()) {
            return DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(customer.getProject().getApport());
        }
        return context.getString(R.string.not_specified);
    }

    public boolean hasProjectDuration() {
        // A duration of zero counts as unset; taux and mensualites below accept zero, so a zero
        // value is still printed as an amount.
        return customer.getProject() != null && customer.getProject().getDuree() > 0;
    }

    public String projectDuration() {
        return hasProjectDuration() ? Integer.toString(customer.getProject().getDuree()) : context.getString(R.string.not_specified);
    }

    public boolean hasProjectTaux() {
        return customer.getProject() != null && customer.getProject().getTaux() >= 0;
    }

    public String projectTaux() {
        // The rate goes through the same currency formatter as the amounts.
        return hasProjectTaux() ? DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(customer.getProject().getTaux()) : context.getString(R.string.not_specified);
    }

    public boolean hasProjectMensualite() {
        return customer.getProject() != null && customer.getProject().getMensualites() >= 0;
    }

    public String projectMensualité() {
        return hasProjectMensualite() ? DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(customer.getProject().getMensualites()) : context.getString(R.string.not_specified);
    }

    public boolean hasMonthlyEarning() {
        return customer.getMonthlyEarning() != null;
    }

    public String monthlyEarning() {
        return hasMonthlyEarning() ? DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(customer.getMonthlyEarning()) : context.getString(R.string.not_specified);
    }

    public boolean hasOutstandingLoans() {
        return customer.getOutstandingLoans() != null;
    }

    public String outstandingLoans() {
        return hasOutstandingLoans() ? DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(customer.getOutstandingLoans()) : context.getString(R.string.not_specified);
    }

    public boolean hasBank() {
        return !TextUtils.isEmpty(customer.getBank());
    }

    public String bank() {
        return hasBank() ? customer.getBank() : context.getString(R.string.not_specified);
    }

    public boolean hasProject() {
        return customer.getProject() != null;
    }

    public boolean hasEmail() {
        return !TextUtils.isEmpty(customer.getEmail());
    }
    public boolean hasFax() {
        return !TextUtils.isEmpty(customer.getFax());
    }

    public boolean hasPhone() { return !TextUtils.isEmpty(customer.getPhone()); }

    public boolean hasReference() { return !TextUtils.isEmpty(customer.getModel()); }

    public boolean hasResidence() { return !TextUtils.isEmpty(customer.getResidence()); }

    public boolean hasPostalCode() { return !TextUtils.isEmpty(customer.getPostalCode()); }

    public boolean hasCity() { return !TextUtils.isEmpty(customer.getCity()); }

    public boolean hasNotaryName() { return !TextUtils.isEmpty(customer.getNotaryName()); }

    public boolean hasMaidenName() { return !TextUtils.isEmpty(customer.getMaidenName()); }

    public boolean hasBirthday() { return customer.getBirthday() != null; }

    public boolean hasBirthplace() { return !TextUtils.isEmpty(customer.getBirthplace()); }

    public boolean hasMaritalStatus() { return customer.getMaritalStatus() > 0;}

    public boolean hasLanguage() { return customer.getLanguageId() > 0; }

    /**
     * Always true, so childCount always prints the stored number, zero included.
     */
    public boolean hasChildCount() { return true; }

    public boolean hasContractType() { return customer.getContractType() > 0; }

    public boolean hasWeddingDate() { return customer.getWeddingDate() != null; }

    public boolean hasWeddingPlace() { return !TextUtils.isEmpty(customer.getWeddingPlace()); }

    public boolean hasProfession() { return !TextUtils.isEmpty(customer.getProfession()); }

    public boolean hasWorkspace() { return !TextUtils.isEmpty(customer.getWorkplace()); }

    public boolean hasIndustry() { return !TextUtils.isEmpty(customer.getIndustry()); }

    public boolean hasProfessionContractType() { return customer.getProfessionContractType() > 0; }

    /**
     * Always true, so seniority always prints the stored number.
     */
    public boolean hasSeniority() { return true; }

    /**
     * A missing row and a row with an empty name both end in the "not specified" text.
     */
    private String defaultReturn(@Nullable CriteriaVal value) {
        return defaultReturn(value != null ? value.getName() : null);
    }

    private String defaultReturn(@Nullable String value) {
        // Null and empty strings are both replaced by the fallback.
        return TextUtils.isEmpty(value) ? context.getString(R.string.not_specified) : value;
    }

    /**
     * Each row is added only when its check passes, in this fixed order, so a customer with
     * nothing set yields a section holding just the title.
     */
    public FormViewModel followModel() {
        FormViewModelBuilder builder = new FormViewModelBuilder()
                .title(R.string.follow);
        if (hasReference()) {
            builder.add(R.string.reference, reference());
        }
        if (hasNextContact()) {
            builder.add(R.string.nextContact, nextContact());
        }
        if (hasFollowedBy()) {
            builder.add(R.string.follow_by, followedBy());
        }
        if (hasManufacturer()) {
            builder.add(R.string.prompt_manufacturer, manufacturer());
        }
        if (hasCreate()) {
            builder.add(R.string.create_date, createDate());
        }
        if (hasLastUpdate()) {
            builder.add(R.string.last_update, lastUpdate());
        }
        if (hasOrigin()) {
            builder.add(R.string.origine, origine());
        }
        return builder.build();
    }

    /**
     * Holds a title and no rows.
     */
    public FormViewModel financeModel() {
        return new FormViewModelBuilder()
                .title(R.string.finance)
                .build();
    }

    /**
     * Every row is added whether a project exists or not; the formatters supply "not specified"
     * for missing values.
     */
    public FormViewModel projectModel() {
        FormViewModelBuilder builder = new FormViewModelBuilder()
                .title(R.string.project);
        builder.add(R.string.project_amount, projectAmount());
        builder.add(R.string.apport, projectApport());
        builder.add(R.string.duration_year, projectDuration());
        builder.add(R.string.taux, projectTaux());
        builder.add(R.string.mensualite, projectMensualité());
        builder.add(R.string.monthly_earnings, monthlyEarning());
        builder.add(R.string.outstanding_loans, outstandingLoans());
        builder.add(R.string.bank, bank());
        // Passed as a boolean, which is false when there is no project.
        builder.add(R.string.primo_accedant, (customer.getProject() != null && customer.getProject().isPrimoAccedant()));
        return builder.build();
    }

    public FormViewModel internetModel() {

        FormViewModelBuilder builder = new FormViewModelBuilder()
                .title(R.string.internet);
        // The three flags are passed as booleans straight from the customer.
        builder.add(R.string.access_web_site, customer.isAccessWebSite());
        builder.add(R.string.accept_newsletter, customer.isAcceptNewsletter());
        builder.add(R.string.accept_partner_newsletter, customer.isAcceptPartnerNewsletter());
        // The login count falls back to "not specified" when the info object is null.
        builder.add(R.string.login_count, customer.getInfo() != null ? Integer.toString(customer.getInfo().getLoginCount()) : context.getString(R.string.not_specified));
        builder.add(R.string.last_login, lastLogin());

        return builder.build();
    }

    /**
     * Last name, first name and street address are passed unformatted with no fallback, and gender
     * may be null.
     */
    public FormViewModel contactInformationModel() {
        FormViewModelBuilder builder = new FormViewModelBuilder()
                .title(R.string.contact_information);
        builder.add(R.string.status, contactType());
        builder.add(R.string.genre, gender());
        builder.add(R.string.last_name, customer.getLastName());
        builder.add(R.string.first_name, customer.getFirstName());
        builder.add(R.string.notaire, notaryName());
        builder.add(R.string.email, email());
        builder.add(R.string.fax, fax());
        builder.add(R.string.address, customer.getStreetAddress());
        builder.add(R.string.residence, residence());
        builder.add(R.string.postal_code, postalCode());
        builder.add(R.string.city, city());
        builder.add(R.string.country, country());
        return builder.build();
    }

    /**
     * The contract_type label is used twice: first for the marriage contract and then for the work
     * contract.
     */
    public FormViewModel civilStatusModel() {
        FormViewModelBuilder builder = new FormViewModelBuilder()
                .title(R.string.civil_status);
        builder.add(R.string.maiden_name, maidenName());
        builder.add(R.string.birthday, birthday());
        builder.add(R.string.birthplace, birthplace());
        builder.add(R.string.marital_status, maritalStatus());
        builder.add(R.string.main_language, language());
        builder.add(R.string.child_count, childCount());
        builder.add(R.string.contract_type, maritalContractType());
        builder.add(R.string.wedding_date, weddingDate());
        builder.add(R.string.wedding_place, weddingPlace());
        builder.add(R.string.workspace, workspace());
        builder.add(R.string.profession, profession());
        builder.add(R.string.industry, industry());
        builder.add(R.string.contract_type, professionContractType());
        builder.add(R.string.seniority, seniority());
        return builder.build();
    }

    public String maidenName() {
        return hasMaidenName() ? customer.getMaidenName() : context.getString(R.string.not_specified);
    }

    public String birthday() {
        return hasBirthday() ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getBirthday()) : context.getString(R.string.not_specified);
    }

    public String birthplace() {
        return hasBirthplace() ? customer.getBirthplace() : context.getString(R.string.not_specified);
    }

    public String maritalStatus() {
        // There is no has-check before the scan, so an unset status of 0 matches only if a
        // "situation_mr" row has the id "0".
        for (CriteriaVal c : this.dbHelper.getByType("situation_mr")) {
            if (Integer.toString(customer.getMaritalStatus()).equals(c.getCriteriaId()))
                return c.getName();
        }
        return context.getString(R.string.not_specified);
    }

    public String language() {
        // Same scan as maritalStatus, over the "language" rows.
        for (CriteriaVal c : this.dbHelper.getByType("language")) {
            if (Integer.toString(customer.getLanguageId()).equals(c.getCriteriaId()))
                return c.getName();
        }
        return context.getString(R.string.not_specified);
    }

    public String childCount() {
        return hasChildCount() ? Integer.toString(customer.getChildCount()) : context.getString(R.string.not_specified);
    }

    public String maritalContractType() {
        // Ids of zero or less skip the scan entirely and go straight to the fallback.
        if (hasContractType()) {
            for (CriteriaVal c : this.dbHelper.getByType("type_contrat_mr")) {
                if (Integer.toString(customer.getContractType()).equals(c.getCriteriaId()))
                    return c.getName();
            }
        }
        return context.getString(R.string.not_specified);
    }

    public String weddingDate() {
        return hasWeddingDate() ? DateTimeFormat.forPattern("dd/MM/yyyy").print(customer.getWeddingDate()) : context.getString(R.string.not_specified);
    }

    public String weddingPlace() {
        return hasWeddingPlace() ? customer.getWeddingPlace() : context.getString(R.string.not_specified);
    }

    public String profession() {
        return hasProfession() ? customer.getProfession() : context.getString(R.string.not_specified);
    }

    public String workspace() {
        return hasWorkspace() ? customer.getWorkplace() : context.getString(R.string.not_specified);
    }

    public String industry() {
        return hasIndustry() ? customer.getIndustry() : context.getString(R.string.not_specified);
    }

    public String professionContractType() {
        if (hasProfessionContractType()) {
            // Same guard and scan as maritalContractType, over the "type_contrat_tr" rows.
            for (CriteriaVal c : this.dbHelper.getByType("type_contrat_tr")) {
                if (Integer.toString(customer.getProfessionContractType()).equals(c.getCriteriaId()))
                   return c.getName();
            }
        }
        return context.getString(R.string.not_specified);
    }

    public String seniority() {
        return hasSeniority() ? Integer.toString(customer.getSeniority()) : context.getString(R.string.not_specified);
    }
}
