/*
 * Maps one customer to a DBFlow row in CustomerDatabase and to a Jackson JSON object keyed by the
 * @JsonProperty names, ignoring unknown keys and hiding getters and setters so the annotated
 * fields carry the data. Related records (info, project, address book, searches, baskets, action
 * history, compromises, associations) are not columns. They either arrive with the JSON or are
 * queried by their getter on first access, keyed by this customer's id, and then kept in the
 * field. insert and save write this row, then cascade to info, project and address book when set,
 * but not to the lists. getGroupsId turns the group flag columns into group numbers.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.ralneno.immofacile_tablet.engine.BaseSearchEngine;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Implements BaseSearchEngine.Identifier through getIdentifier, which exposes the primary key as
 * the identifier.
 */
@Table(database = CustomerDatabase.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class Customer extends BaseModel implements BaseSearchEngine.Identifier {

  /** PK */
  @PrimaryKey
  @Column
  @JsonProperty("customers_id")
  private long id;
  /**
   * Not a column, so DBFlow does not store it with this row. It is filled from the "info" JSON
   * object or lazily by getInfo, and it is written separately by the insert and save overrides.
   */
  @JsonProperty("info")
  private CustomerInfo info;
  @JsonProperty("projet")
  private Project project;
  @JsonProperty("address")
  private AddressBook addressBook;
  @JsonProperty("search_criteres_cache")
  List<CustomerSearch> customerSearches;
  @JsonProperty("baskets")
  List<CustomerBasket> baskets;
  @JsonProperty("action_history")
  List<ActionHistory> actionHistories;
  @JsonProperty("compromis")
  List<Compromise> compromises;
  @JsonProperty("association")
  List<CustomerAssociation> associations;
  /**
   * Stored as a primitive, so a missing JSON key leaves 0.0; getPosition combines it with
   * longitude.
   */
  @Column
  @JsonProperty("latitude")
  private double latitude;
  @Column
  @JsonProperty("longitude")
  private double longitude;
  @Column
  @JsonProperty("customers_firstname")
  private String firstName;
  @JsonProperty("customers_lastname")
  @Column
  private String lastName;
  @JsonProperty("customers_gender")
  @Column
  private String gender;
  @JsonProperty("customers_telephone")
  @Column
  private String phone;
  @JsonProperty("customers_email_address")
  @Column
  private String email;
  @JsonProperty("customers_type")
  @Column
  private String type;
  @JsonProperty("customers_manufacturers_id")
  @Column
  private long manufacturerId;
  @JsonProperty("customers_admin_id")
  @Column
  private long adminId;
  @Column
  @JsonProperty("origin")
  private int origin;
  /**
   * This single group column is kept apart from the cgroups flags below, and getGroupsId does not
   * read it.
   */
  @JsonProperty("customers_groups_id")
  @Column
  private int groupId;
  /**
   * Each cgroups_N column is read by getGroupsId as a membership flag for group N, and only the
   * value 1 counts as membership.
   */
  @JsonProperty("cgroups_1")
  @Column
  private int groupId1;
  @JsonProperty("cgroups_2")
  @Column
  private int groupId2;
  @JsonProperty("cgroups_8")
  @Column
  private int groupId8;
  @JsonProperty("cgroups_9")
  @Column
  private int groupId9;
  @JsonProperty("cgroups_13")
  @Column
  private int groupId13;
  @JsonProperty("cgroups_15")
  @Column
  private int groupId15;
  @JsonProperty("cgroups_16")
  @Column
  private int groupId16;
  @JsonProperty("cgroups_18")
  @Column
  private int groupId18;
  @JsonProperty("cgroups_19")
  @Column
  private int groupId19;
  /**
   * Boxed Boolean so a missing value stays null. isAcceptNewsletter turns null into false, while
   * getAcceptNewsLetter returns it unchanged; accessWebSite and acceptPartnerNewsletter follow the
   * same pattern.
   */
  @JsonProperty("customers_newsletter")
  @Column
  private Boolean acceptNewsLetter;
  @JsonProperty("customers_comments")
  @Column
  private String comment;
  @JsonProperty("customers_model")
  @Column
  private String model;
  @JsonProperty("customers_status")
  @Column
  private Boolean accessWebSite;
  @JsonProperty("customers_partenaires")
  @Column
  private Boolean acceptPartnerNewsletter;
  /**
   * Boxed Integer, like outstandingLoans, so null stays distinct from zero; no getter substitutes
   * a default.
   */
  @JsonProperty("revenus")
  @Column
  private Integer monthlyEarning;
  @JsonProperty("credits_en_cours")
  @Column
  private Integer outstandingLoans;
  @JsonProperty("banque")
  @Column
  private String bank;

  /**
   * Returns the primary key, which is the same id every lazy getter uses to find related rows.
   */
  @Override
  public long getIdentifier() {
    return id;
  }

  /**
   * Declared between methods but still a mapped column; DateTimeConverter handles the Joda
   * DateTime for storage.
   */
  @JsonProperty("last_update")
  @Column(typeConverter = DateTimeConverter.class)
  private DateTime lastSync;

  public long getId() {
    return id;
  }

  /**
   * Changing id does not clear relations already loaded into their fields, so they keep the rows
   * found under the old id until they are reset to null.
   */
  public void setId(long id) {
    this.id = id;
  }

  /**
   * Read from products_date_added in the JSON; like lastSync, it is left out of equals and
   * hashCode.
   */
  @JsonProperty("products_date_added")
  @Column(typeConverter = DateTimeConverter.class)
  private DateTime created_at;

  public DateTime getCreated_at() {
    return created_at;
  }

  public void setCreated_at(DateTime created_at) {
    this.created_at = created_at;
  }

  public DateTime getLastSync() {
    return lastSync;
  }

  public void setLastSync(DateTime lastSync) {
    this.lastSync = lastSync;
  }

  /**
   * Queries the CustomerInfo whose own id equals this customer's id and keeps the result in the
   * field. Only a non-null result is kept, so while no row matches, each call queries again.
   */
  public CustomerInfo getInfo() {
    if (info == null) {
      info = SQLite.select()
          .from(CustomerInfo.class)
          .where(CustomerInfo_Table.id.is(id))
          .querySingle();
    }
    return info;
  }

  /**
   * Passing null makes the next getInfo query again; a non-null value set here is written by
   * insert and save.
   */
  public void setInfo(CustomerInfo info) {
    this.info = info;
  }

  /**
   * Same lazy pattern as getInfo, matched on Project's id column, so the project shares its
   * customer's id rather than referring to it through a customer_id.
   */
  public Project getProject() {
    if (project == null) {
      project = SQLite.select()
          .from(Project.class)
          .where(Project_Table.id.is(id))
          .querySingle();
    }
    return project;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  /**
   * Matched on AddressBook's customer_id column; querySingle returns one address, with no ordering
   * specified.
   */
  public AddressBook getAddressBook() {
    if (addressBook == null) {
      addressBook = SQLite.select()
          .from(AddressBook.class)
          .where(AddressBook_Table.customer_id.is(id))
          .querySingle();
    }
    return addressBook;
  }

  public void setAddressBook(AddressBook addressBook) {
    this.addressBook = addressBook;
  }

  /**
   * Lazy list load on customer_id. A non-null result is cached, so rows added to the database
   * later aren't seen until the field is reset with setCustomerSearches(null).
   */
  public List<CustomerSearch> getCustomerSearches() {
    if (customerSearches == null) {
      customerSearches = SQLite.select()
          .from(CustomerSearch.class)
          .where(CustomerSearch_Table.customer_id.is(id))
          .queryList();
    }
    return customerSearches;
  }

  public void setCustomerSearches(List<CustomerSearch> customerSearches) {
    this.customerSearches = customerSearches;
  }

  /**
   * Same lazy, cached customer_id load as getCustomerSearches.
   */
  public List<CustomerBasket> getBaskets() {
    if (baskets == null) {
      baskets = SQLite.select()
          .from(CustomerBasket.class)
          .where(CustomerBasket_Table.customer_id.is(id))
          .queryList();
    }
    return baskets;
  }

  public void setBaskets(List<CustomerBasket> baskets) {
    this.baskets = baskets;
  }

  /**
   * Same lazy, cached customer_id load as getCustomerSearches.
   */
  public List<ActionHistory> getActionHistories() {
    if (actionHistories == null) {
      actionHistories = SQLite.select()
          .from(ActionHistory.class)
          .where(ActionHistory_Table.customer_id.is(id))
          .queryList();
    }
    return actionHistories;
  }

  public void setActionHistories(List<ActionHistory> actionHistories) {
    this.actionHistories = actionHistories;
  }

  /**
   * This is a single OR query, so a compromise in which this customer is both buyer and seller is
   * returned once, not twice.
   */
  public List<Compromise> getCompromises() {
    if (compromises == null) {
      // The customer may appear either as buyer or as seller
      compromises = SQLite.select()
          .from(Compromise.class)
          .where(OperatorGroup.clause(Compromise_Table.customer_id.is(id))
              .or(Compromise_Table.vendeur_id.is(id)))
          .queryList();
    }
    return compromises;
  }

  public void setCompromises(List<Compromise> compromises) {
    this.compromises = compromises;
  }

  /**
   * Loads only links where this customer is the parent; rows naming it as the child are not
   * included.
   */
  public List<CustomerAssociation> getAssociations() {
    if (associations == null) {
      associations = SQLite.select()
          .from(CustomerAssociation.class)
          .where(CustomerAssociation_Table.parent_id.is(id))
          .queryList();
    }
    return associations;
  }

  public void setAssociations(List<CustomerAssociation> associations) {
    this.associations = associations;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  /**
   * Builds a new LatLng on each call from the stored coordinates, so a customer without
   * coordinates yields 0,0. LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
   */
  public LatLng getPosition() {
    return new LatLng(latitude, longitude);
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public long getManufacturerId() {
    return manufacturerId;
  }

  public void setManufacturerId(long manufacturerId) {
    this.manufacturerId = manufacturerId;
  }

  public long getAdminId() {
    return adminId;
  }

  public void setAdminId(long adminId) {
    this.adminId = adminId;
  }

  public int getOrigin() {
    return origin;
  }

  public void setOrigin(int origin) {
    this.origin = origin;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGroupId1() {
    return groupId1;
  }

  public void setGroupId1(int groupId1) {
    this.groupId1 = groupId1;
  }

  public int getGroupId2() {
    return groupId2;
  }

  public void setGroupId2(int groupId2) {
    this.groupId2 = groupId2;
  }

  public int getGroupId8() {
    return groupId8;
  }

  public void setGroupId8(int groupId8) {
    this.groupId8 = groupId8;
  }

  public int getGroupId9() {
    return groupId9;
  }

  public void setGroupId9(int groupId9) {
    this.groupId9 = groupId9;
  }

  public int getGroupId13() {
    return groupId13;
  }

  public void setGroupId13(int groupId13) {
    this.groupId13 = groupId13;
  }

  public int getGroupId15() {
    return groupId15;
  }

  public void setGroupId15(int groupId15) {
    this.groupId15 = groupId15;
  }

  public int getGroupId16() {
    return groupId16;
  }

  public void setGroupId16(int groupId16) {
    this.groupId16 = groupId16;
  }

  public int getGroupId18() {
    return groupId18;
  }

  public void setGroupId18(int groupId18) {
    this.groupId18 = groupId18;
  }

  public int getGroupId19() {
    return groupId19;
  }

  public void setGroupId19(int groupId19) {
    this.groupId19 = groupId19;
  }

  /**
   * Builds a fresh set on each call, so changing it does not touch the flags. Each of the nine
   * flag fields adds its group number only when it equals exactly 1. For example, groupId2 = 1,
   * groupId13 = 1 and groupId9 = 2 give {2, 13}. groupId is not consulted, and all flags at 0 give
   * an empty set.
   */
  public Set<Integer> getGroupsId() {
    Set<Integer> groupIdList = new HashSet<>();
    if (groupId1 == 1) {
      groupIdList.add(1);
    }
    if (groupId2 == 1) {
      groupIdList.add(2);
    }
    if (groupId8 == 1) {
      groupIdList.add(8);
    }
    if (groupId9 == 1) {
      groupIdList.add(9);
    }
    if (groupId13 == 1) {
      groupIdList.add(13);
    }
    if (groupId15 == 1) {
      groupIdList.add(15);
    }
    if (groupId16 == 1) {
      groupIdList.add(16);
    }
    if (groupId18 == 1) {
      groupIdList.add(18);
    }
    if (groupId19 == 1) {
      groupIdList.add(19);
    }
    return groupIdList;
  }

  /**
   * Comes from customers_update_date in the JSON and is distinct from lastSync, which comes from
   * last_update.
   */
  public DateTime getLastRemoteUpdate() {
    return lastRemoteUpdate;
  }

  public void setLastRemoteUpdate(DateTime lastRemoteUpdate) {
    this.lastRemoteUpdate = lastRemoteUpdate;
  }

  public DateTime getNextContact() {
    return nextContact;
  }

  public void setNextContact(DateTime nextContact) {
    this.nextContact = nextContact;
  }

  public Boolean getAcceptNewsLetter() {
    return acceptNewsLetter;
  }

  /**
   * Null-safe view where null counts as not accepted; callers that must tell unknown from false
   * need getAcceptNewsLetter.
   */
  public boolean isAcceptNewsletter() {
    return acceptNewsLetter != null ? acceptNewsLetter : false;
  }

  public void setAcceptNewsLetter(Boolean acceptNewsLetter) {
    this.acceptNewsLetter = acceptNewsLetter;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public Boolean getAccessWebSite() {
    return accessWebSite;
  }

  public boolean isAccessWebSite() {
    return accessWebSite != null ? accessWebSite : false;
  }

  public void setAccessWebSite(Boolean accessWebSite) {
    this.accessWebSite = accessWebSite;
  }

  public Boolean getAcceptPartnerNewsletter() {
    return acceptPartnerNewsletter;
  }

  public boolean isAcceptPartnerNewsletter() {
    return acceptPartnerNewsletter != null ? acceptPartnerNewsletter : false;
  }

  public void setAcceptPartnerNewsletter(Boolean acceptPartnerNewsletter) {
    this.acceptPartnerNewsletter = acceptPartnerNewsletter;
  }

  public Integer getMonthlyEarning() {
    return monthlyEarning;
  }

  public void setMonthlyEarning(Integer monthlyEarning) {
    this.monthlyEarning = monthlyEarning;
  }

  public Integer getOutstandingLoans() {
    return outstandingLoans;
  }

  public void setOutstandingLoans(Integer outstandingLoans) {
    this.outstandingLoans = outstandingLoans;
  }

  public String getBank() {
    return bank;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public String getFax() {
    return fax;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  public String getStreetAddress() {
    return streetAddress;
  }

  public void setStreetAddress(String streetAddress) {
    this.streetAddress = streetAddress;
  }

  public String getResidence() {
    return residence;
  }

  public void setResidence(String residence) {
    this.residence = residence;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getNotaryName() {
    return notaryName;
  }

  public void setNotaryName(String notaryName) {
    this.notaryName = notaryName;
  }

  public int getCountryId() {
    return countryId;
  }

  public void setCountryId(int countryId) {
    this.countryId = countryId;
  }

  public String getMaidenName() {
    return maidenName;
  }

  public void setMaidenName(String maidenName) {
    this.maidenName = maidenName;
  }

  public DateTime getBirthday() {
    return birthday;
  }

  public void setBirthday(DateTime birthday) {
    this.birthday = birthday;
  }

  public String getBirthplace() {
    return birthplace;
  }

  public void setBirthplace(String birthplace) {
    this.birthplace = birthplace;
  }

  public int getMaritalStatus() {
    return maritalStatus;
  }

  public void setMaritalStatus(int maritalStatus) {
    this.maritalStatus = maritalStatus;
  }

  public int getLanguageId() {
    return languageId;
  }

  public void setLanguageId(int languageId) {
    this.languageId = languageId;
  }

  public int getChildCount() {
    return childCount;
  }

  public void setChildCount(int childCount) {
    this.childCount = childCount;
  }

  public int getContractType() {
    return contractType;
  }

  public void setContractType(int contractType) {
    this.contractType = contractType;
  }

  public DateTime getWeddingDate() {
    return weddingDate;
  }

  public void setWeddingDate(DateTime weddingDate) {
    this.weddingDate = weddingDate;
  }

  public String getWeddingPlace() {
    return weddingPlace;
  }

  public void setWeddingPlace(String weddingPlace) {
    this.weddingPlace = weddingPlace;
  }

  public String getProfession() {
    return profession;
  }

  public void setProfession(String profession) {
    this.profession = profession;
  }

  public String getWorkplace() {
    return workplace;
  }

  public void setWorkplace(String workplace) {
    this.workplace = workplace;
  }

  public String getIndustry() {
    return industry;
  }

  public void setIndustry(String industry) {
    this.industry = industry;
  }

  public int getProfessionContractType() {
    return professionContractType;
  }

  public void setProfessionContractType(int professionContractType) {
    this.professionContractType = professionContractType;
  }

  public int getSeniority() {
    return seniority;
  }

  public void setSeniority(int seniority) {
    this.seniority = seniority;
  }

  @JsonProperty("nombre_enfants")
  private int childCount;

  @JsonProperty("type_contrat")
  private int contractType;

  @JsonProperty("date_mariage")
  @Column(typeConverter = DateTimeConverter.class)
  private DateTime weddingDate;

  @JsonProperty("lieu_mariage")
  @Column
  private String weddingPlace;

  @JsonProperty("profession")
  @Column
  private String profession;

  @JsonProperty("lieu_travail")
  @Column
  private String workplace;

  @JsonProperty("secteur_activite")
  @Column
  private String industry;

  @JsonProperty("profession_type_contrat")
  private int professionContractType;

  @JsonProperty("anciennete")
  private int seniority;

  @JsonProperty("customers_fax")
  @Column
  private String fax;

  @JsonProperty("entry_street_address")
  @Column
  private String streetAddress;

  @JsonProperty("entry_residence")
  @Column
  private String residence;

  @JsonProperty("entry_postcode")
  @Column
  private String postalCode;

  @JsonProperty("entry_city")
  @Column
  private String city;

  @JsonProperty("notaire_name")
  @Column
  private String notaryName;

  @JsonProperty("entry_country_id")
  @Column
  private int countryId;

  @JsonProperty("nom_jeune_fille")
  @Column
  private String maidenName;

  @JsonProperty("date_naissance")
  @Column(typeConverter = DateTimeConverter.class)
  private DateTime birthday;

  @JsonProperty("lieu_naissance")
  @Column
  private String birthplace;

  @JsonProperty("situation_maritale")
  @Column
  private int maritalStatus;

  @JsonProperty("customers_language_id")
  @Column
  private int languageId;


  @JsonProperty("customers_next_contact")
  @Column(typeConverter = DateTimeConverter.class)
  private DateTime nextContact;


  @JsonProperty("customers_update_date")
  @Column(typeConverter = DateTimeConverter.class)
  private DateTime lastRemoteUpdate;


  /**
   * Compares fields directly, never through the lazy getters. A customer whose relations were
   * loaded therefore differs from an otherwise identical one whose relation fields are still null.
   * Doubles go through Double.compare, so NaN equals NaN but 0.0 and -0.0 differ. The cgroups flag
   * fields, lastSync and created_at are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Customer customer = (Customer) o;
    return id == customer.id
        && Double.compare(customer.latitude, latitude) == 0
        && Double.compare(customer.longitude, longitude) == 0
        && manufacturerId == customer.manufacturerId && adminId == customer.adminId
        && origin == customer.origin && groupId == customer.groupId
        && countryId == customer.countryId && maritalStatus == customer.maritalStatus
        && languageId == customer.languageId && childCount == customer.childCount
        && contractType == customer.contractType
        && professionContractType == customer.professionContractType
        && seniority == customer.seniority && Objects.equal(info, customer.info)
        && Objects.equal(addressBook, customer.addressBook)
        && Objects.equal(project, customer.project)
        && Objects.equal(customerSearches, customer.customerSearches)
        && Objects.equal(baskets, customer.baskets)
        && Objects.equal(actionHistories, customer.actionHistories)
        && Objects.equal(compromises, customer.compromises)
        && Objects.equal(associations, customer.associations)
        && Objects.equal(firstName, customer.firstName)
        && Objects.equal(lastName, customer.lastName)
        && Objects.equal(gender, customer.gender)
        && Objects.equal(phone, customer.phone)
        && Objects.equal(email, customer.email)
        && Objects.equal(type, customer.type)
        && Objects.equal(lastRemoteUpdate, customer.lastRemoteUpdate)
        && Objects.equal(nextContact, customer.nextContact)
        && Objects.equal(acceptNewsLetter, customer.acceptNewsLetter)
        && Objects.equal(comment, customer.comment)
        && Objects.equal(model, customer.model)
        && Objects.equal(accessWebSite, customer.accessWebSite)
        && Objects.equal(acceptPartnerNewsletter, customer.acceptPartnerNewsletter)
        && Objects.equal(monthlyEarning, customer.monthlyEarning)
        && Objects.equal(outstandingLoans, customer.outstandingLoans)
        && Objects.equal(bank, customer.bank)
        && Objects.equal(fax, customer.fax)
        && Objects.equal(streetAddress, customer.streetAddress)
        && Objects.equal(residence, customer.residence)
        && Objects.equal(postalCode, customer.postalCode)
        && Objects.equal(city, customer.city)
        && Objects.equal(notaryName, customer.notaryName)
        && Objects.equal(maidenName, customer.maidenName)
        && Objects.equal(birthday, customer.birthday)
        && Objects.equal(birthplace, customer.birthplace)
        && Objects.equal(weddingDate, customer.weddingDate)
        && Objects.equal(weddingPlace, customer.weddingPlace)
        && Objects.equal(profession, customer.profession)
        && Objects.equal(workplace, customer.workplace)
        && Objects.equal(industry, customer.industry);
  }

  /**
   * Uses the same field set as equals, keeping the two consistent; latitude and longitude are
   * boxed to Double, whose hash agrees with Double.compare equality.
   */
  @Override
  public int hashCode() {
    return Objects.hashCode(id, info, addressBook, project, customerSearches, baskets,
        actionHistories, compromises, associations, latitude, longitude, firstName, lastName,
        gender, phone, email, type, manufacturerId, adminId, origin, groupId, lastRemoteUpdate,
        nextContact, acceptNewsLetter, comment, model, accessWebSite, acceptPartnerNewsletter,
        monthlyEarning, outstandingLoans, bank, fax, streetAddress, residence, postalCode, city,
        notaryName, countryId, maidenName, birthday, birthplace, maritalStatus, languageId,
        childCount, contractType, weddingDate, weddingPlace, profession, workplace, industry,
        professionContractType, seniority);
  }

  /**
   * Prints only identity and contact fields plus info, read from the field so no lazy query runs;
   * a null info prints as null.
   */
  @Override
  public String toString() {
    return "Customer{"
        + "id=" + id
        + ", info=" + info
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", firstName='" + firstName + '\''
        + ", lastName='" + lastName + '\''
        + ", gender='" + gender + '\''
        + ", phone='" + phone + '\''
        + ", email='" + email + '\''
        + ", type='" + type + '\''
        + '}';
  }

  /**
   * Inserts this row first, then each non-null child through the same wrapper. The returned value
   * is super.insert's result, because the local id shadows the field; the children's own results
   * are ignored. Children are not given this customer's id here, so they must already carry it for
   * the lazy getters to find them again. The lists are not inserted.
   */
  @Override
  public long insert(DatabaseWrapper wrapper) {
    long id = super.insert(wrapper);
    if (info != null) {
      info.insert(wrapper);
    }
    if (project != null) {
      project.insert(wrapper);
    }
    if (addressBook != null) {
      addressBook.insert(wrapper);
    }
    return id;
  }

  /**
   * Same cascade as insert, calling save on each child. The return reflects only this row's save,
   * so a child's result is not reported.
   */
  @Override
  public boolean save(DatabaseWrapper wrapper) {
    boolean b = super.save(wrapper);
    if (info != null) {
      info.save(wrapper);
    }
    if (project != null) {
      project.save(wrapper);
    }
    if (addressBook != null) {
      addressBook.save(wrapper);
    }
    return b;
  }
}
