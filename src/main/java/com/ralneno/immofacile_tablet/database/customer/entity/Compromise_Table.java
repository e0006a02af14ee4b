/*
 * Lets DBFlow read and write Compromise rows in SQLite. The static Property objects give queries
 * typed handles on the columns. The adapter methods copy the model's fields into ContentValues or
 * numbered statement parameters for insert, update and delete, and copy cursor values back into a
 * model on load. Every list here walks the columns in one shared order, and positions must line up
 * across all of them. DateTime fields pass through the single DateTimeConverter taken from the
 * DatabaseHolder in the constructor.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

/**
 * Maps the public fields of Compromise to the `compromise` table, one column each (field name in snake case,
 * c_ before a leading digit), keyed on id.
 */
public final class Compromise_Table extends ModelAdapter<Compromise> {
  /**
   * Sole key column. getPrimaryConditionClause, the DELETE and the UPDATE's WHERE all match on id
   * and nothing else. It is typed Long because model.id is bound with bindLong and read with
   * getLongOrDefault.
   */
  public static final Property<Long> id = new Property<Long>(Compromise.class, "id");

  /**
   * customer_id is, like id, a Long property bound with bindLong and read with getLongOrDefault,
   * so values beyond the int range survive a save and load. Integer columns such as mandat_id just
   * below go through getIntOrDefault and hold int values only.
   */
  public static final Property<Long> customer_id = new Property<Long>(Compromise.class, "customer_id");

  /**
   * mandat_id and mandat_id_search are independent columns, as are mandat_number and
   * mandat_number_search. Each is copied from its own model field, and nothing in this adapter
   * derives the search copy from the other.
   */
  public static final Property<Integer> mandat_id = new Property<Integer>(Compromise.class, "mandat_id");

  public static final Property<Integer> mandat_id_search = new Property<Integer>(Compromise.class, "mandat_id_search");

  public static final Property<String> mandat_number = new Property<String>(Compromise.class, "mandat_number");

  public static final Property<String> mandat_number_search = new Property<String>(Compromise.class, "mandat_number_search");

  /**
   * products_id is INTEGER and products_model is TEXT. In the CREATE statement, Integer and Long
   * properties become INTEGER, String becomes TEXT and Float becomes REAL, and the non-date
   * columns below follow the same mapping.
   */
  public static final Property<Integer> products_id = new Property<Integer>(Compromise.class, "products_id");

  public static final Property<String> products_model = new Property<String>(Compromise.class, "products_model");

  public static final Property<Integer> products_admin_id = new Property<Integer>(Compromise.class, "products_admin_id");

  public static final Property<Integer> sites_id = new Property<Integer>(Compromise.class, "sites_id");

  public static final Property<Integer> intercabinet = new Property<Integer>(Compromise.class, "intercabinet");

  /**
   * First of the date columns. The model holds a Joda DateTime, and the column stores the Long
   * that DateTimeConverter produces. The getter keeps no converter of its own: it asks FlowManager
   * for the adapter of the model class and reads its global_typeConverterDateTimeConverter. So it
   * works only once FlowManager has built this adapter, and the cast fails if that adapter is of
   * another class.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_creation = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_creation", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  /**
   * admin_creation is an Integer column bound with bindLong. Because the field is an int, the
   * statement path never writes NULL here, only a number.
   */
  public static final Property<Integer> admin_creation = new Property<Integer>(Compromise.class, "admin_creation");

  public static final Property<String> compromis_model = new Property<String>(Compromise.class, "compromis_model");

  public static final Property<String> status_offre = new Property<String>(Compromise.class, "status_offre");

  /**
   * Uses the same converter route as date_creation. Every date property shares the one converter
   * instance held by the adapter, so changing how a DateTime is stored means changing
   * DateTimeConverter, not these getters.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_modification = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_modification", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Integer> modifie_par = new Property<Integer>(Compromise.class, "modifie_par");

  /**
   * status is an INTEGER column while status_offre above is TEXT. They are separate fields, and
   * neither is computed from the other here.
   */
  public static final Property<Integer> status = new Property<Integer>(Compromise.class, "status");

  public static final Property<Integer> signature_prevue = new Property<Integer>(Compromise.class, "signature_prevue");

  /**
   * date_propo and the three date properties after it follow the same pattern: a Long in SQLite, a
   * DateTime in the model, and a null DateTime written as SQL NULL by both bind paths.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_propo = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_propo", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> date_compro = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_compro", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> date_condition = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_condition", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> date_expiration_offre = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_expiration_offre", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  /**
   * no_dossier and type_mandat_vente are TEXT, so values with leading zeros or letters are stored
   * exactly as the model holds them.
   */
  public static final Property<String> no_dossier = new Property<String>(Compromise.class, "no_dossier");

  public static final Property<String> type_mandat_vente = new Property<String>(Compromise.class, "type_mandat_vente");

  public static final Property<Integer> suivi_par = new Property<Integer>(Compromise.class, "suivi_par");

  /**
   * date_suivi_par sits next to suivi_par but is bound, read and converted on its own. Either one
   * can be set while the other stays empty.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_suivi_par = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_suivi_par", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  /**
   * manufacturers_id is one of several manufacturers columns, alongside vendeur_manufacturers_id,
   * acquereur_manufacturers_id, manufacturers_id_intercabinet and products_manufacturers_id. The
   * adapter links none of them; each is copied from its own field.
   */
  public static final Property<Integer> manufacturers_id = new Property<Integer>(Compromise.class, "manufacturers_id");

  /**
   * vendeur_id is the third Long property, after id and customer_id. It is bound with bindLong at
   * index 29 and read with getLongOrDefault.
   */
  public static final Property<Long> vendeur_id = new Property<Long>(Compromise.class, "vendeur_id");

  /**
   * The vendeur_ block runs from vendeur_origine to vendeur_nom_jeune_fille, at bind indices 30 to
   * 55. Inserting a column inside it shifts every later index, as well as the UPDATE's WHERE
   * position.
   */
  public static final Property<Integer> vendeur_origine = new Property<Integer>(Compromise.class, "vendeur_origine");

  public static final Property<String> vendeur_firstname = new Property<String>(Compromise.class, "vendeur_firstname");

  public static final Property<String> vendeur_lastname = new Property<String>(Compromise.class, "vendeur_lastname");

  public static final Property<String> vendeur_address = new Property<String>(Compromise.class, "vendeur_address");

  /**
   * vendeur_cp is TEXT, so a value such as "01000" keeps its leading zero; an INTEGER column would
   * store 1000.
   */
  public static final Property<String> vendeur_cp = new Property<String>(Compromise.class, "vendeur_cp");

  public static final Property<String> vendeur_city = new Property<String>(Compromise.class, "vendeur_city");

  public static final Property<String> vendeur_mail = new Property<String>(Compromise.class, "vendeur_mail");

  /**
   * vendeur_telephone and vendeur_telephone2 are TEXT for the same reason, while the four
   * vendeur_type_tel columns beside them are Integer.
   */
  public static final Property<String> vendeur_telephone = new Property<String>(Compromise.class, "vendeur_telephone");

  public static final Property<String> vendeur_telephone2 = new Property<String>(Compromise.class, "vendeur_telephone2");

  public static final Property<Integer> vendeur_type_tel1 = new Property<Integer>(Compromise.class, "vendeur_type_tel1");

  public static final Property<Integer> vendeur_type_tel2 = new Property<Integer>(Compromise.class, "vendeur_type_tel2");

  public static final Property<Integer> vendeur_type_tel3 = new Property<Integer>(Compromise.class, "vendeur_type_tel3");

  public static final Property<Integer> vendeur_type_tel4 = new Property<Integer>(Compromise.class, "vendeur_type_tel4");

  public static final Property<String> vendeur_gsm = new Property<String>(Compromise.class, "vendeur_gsm");

  public static final Property<String> vendeur_gsm2 = new Property<String>(Compromise.class, "vendeur_gsm2");

  public static final Property<String> vendeur_profession = new Property<String>(Compromise.class, "vendeur_profession");

  /**
   * vendeur_date_naissance goes through the shared DateTime converter, like the other date
   * properties.
   */
  public static final TypeConvertedProperty<Long, DateTime> vendeur_date_naissance = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "vendeur_date_naissance", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> vendeur_lieu_naissance = new Property<String>(Compromise.class, "vendeur_lieu_naissance");

  public static final Property<Integer> vendeur_situation_maritale = new Property<Integer>(Compromise.class, "vendeur_situation_maritale");

  public static final Property<String> vendeur_date_mariage = new Property<String>(Compromise.class, "vendeur_date_mariage");

  public static final Property<String> vendeur_lieu_mariage = new Property<String>(Compromise.class, "vendeur_lieu_mariage");

  public static final Property<String> vendeur_comments = new Property<String>(Compromise.class, "vendeur_comments");

  public static final Property<Integer> vendeur_manufacturers_id = new Property<Integer>(Compromise.class, "vendeur_manufacturers_id");

  public static final Property<String> vendeur_raison_sociale = new Property<String>(Compromise.class, "vendeur_raison_sociale");

  public static final Property<String> vendeur_gender = new Property<String>(Compromise.class, "vendeur_gender");

  public static final Property<String> vendeur_nom_jeune_fille = new Property<String>(Compromise.class, "vendeur_nom_jeune_fille");

  /**
   * prop_asso and acq_asso are TEXT columns placed between the vendeur_ block and
   * vendeur_type_contrat, bound at 56 and 57. vendeur_type_contrat follows at 58.
   */
  public static final Property<String> prop_asso = new Property<String>(Compromise.class, "prop_asso");

  public static final Property<String> acq_asso = new Property<String>(Compromise.class, "acq_asso");

  public static final Property<Integer> vendeur_type_contrat = new Property<Integer>(Compromise.class, "vendeur_type_contrat");

  /**
   * The acquereur_ block, acquereur_origine through acquereur_type_contrat, lists its fields in
   * the same order as the vendeur_ block. It has acquereur_name where that block has
   * vendeur_lastname and has no acquereur_id column. It occupies bind indices 59 to 85.
   */
  public static final Property<Integer> acquereur_origine = new Property<Integer>(Compromise.class, "acquereur_origine");

  public static final Property<String> acquereur_firstname = new Property<String>(Compromise.class, "acquereur_firstname");

  public static final Property<String> acquereur_name = new Property<String>(Compromise.class, "acquereur_name");

  public static final Property<String> acquereur_address = new Property<String>(Compromise.class, "acquereur_address");

  public static final Property<String> acquereur_cp = new Property<String>(Compromise.class, "acquereur_cp");

  public static final Property<String> acquereur_city = new Property<String>(Compromise.class, "acquereur_city");

  public static final Property<String> acquereur_mail = new Property<String>(Compromise.class, "acquereur_mail");

  public static final Property<String> acquereur_telephone = new Property<String>(Compromise.class, "acquereur_telephone");

  public static final Property<String> acquereur_telephone2 = new Property<String>(Compromise.class, "acquereur_telephone2");

  public static final Property<Integer> acquereur_type_tel1 = new Property<Integer>(Compromise.class, "acquereur_type_tel1");

  public static final Property<Integer> acquereur_type_tel2 = new Property<Integer>(Compromise.class, "acquereur_type_tel2");

  public static final Property<Integer> acquereur_type_tel3 = new Property<Integer>(Compromise.class, "acquereur_type_tel3");

  public static final Property<Integer> acquereur_type_tel4 = new Property<Integer>(Compromise.class, "acquereur_type_tel4");

  public static final Property<String> acquereur_gsm = new Property<String>(Compromise.class, "acquereur_gsm");

  public static final Property<String> acquereur_gsm2 = new Property<String>(Compromise.class, "acquereur_gsm2");

  public static final Property<String> acquereur_profession = new Property<String>(Compromise.class, "acquereur_profession");

  /**
   * acquereur_date_naissance and acquereur_date_mariage below both use the DateTime converter,
   * bound at 75 and 78.
   */
  public static final TypeConvertedProperty<Long, DateTime> acquereur_date_naissance = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "acquereur_date_naissance", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> acquereur_lieu_naissance = new Property<String>(Compromise.class, "acquereur_lieu_naissance");

  public static final Property<Integer> acquereur_situation_maritale = new Property<Integer>(Compromise.class, "acquereur_situation_maritale");

  public static final TypeConvertedProperty<Long, DateTime> acquereur_date_mariage = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "acquereur_date_mariage", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<String> acquereur_lieu_mariage = new Property<String>(Compromise.class, "acquereur_lieu_mariage");

  public static final Property<String> acquereur_comments = new Property<String>(Compromise.class, "acquereur_comments");

  public static final Property<Integer> acquereur_manufacturers_id = new Property<Integer>(Compromise.class, "acquereur_manufacturers_id");

  public static final Property<String> acquereur_raison_sociale = new Property<String>(Compromise.class, "acquereur_raison_sociale");

  public static final Property<String> acquereur_gender = new Property<String>(Compromise.class, "acquereur_gender");

  public static final Property<String> acquereur_nom_jeune_fille = new Property<String>(Compromise.class, "acquereur_nom_jeune_fille");

  public static final Property<Integer> acquereur_type_contrat = new Property<Integer>(Compromise.class, "acquereur_type_contrat");

  /**
   * The notaire_v columns take bind indices 86 to 97 and the notaire_acq_ columns take 98 to 109.
   * Each group holds an identifier, first and last names, address, cp, city, mail, telephone, fax,
   * comments, raison_sociale and gender.
   */
  public static final Property<String> notaire_vid = new Property<String>(Compromise.class, "notaire_vid");

  public static final Property<String> notaire_vfirstname = new Property<String>(Compromise.class, "notaire_vfirstname");

  public static final Property<String> notaire_vlastname = new Property<String>(Compromise.class, "notaire_vlastname");

  public static final Property<String> notaire_vaddress = new Property<String>(Compromise.class, "notaire_vaddress");

  public static final Property<String> notaire_vcp = new Property<String>(Compromise.class, "notaire_vcp");

  public static final Property<String> notaire_vcity = new Property<String>(Compromise.class, "notaire_vcity");

  public static final Property<String> notaire_vmail = new Property<String>(Compromise.class, "notaire_vmail");

  public static final Property<String> notaire_vtelephone = new Property<String>(Compromise.class, "notaire_vtelephone");

  public static final Property<String> notaire_vfax = new Property<String>(Compromise.class, "notaire_vfax");

  public static final Property<String> notaire_vcomments = new Property<String>(Compromise.class, "notaire_vcomments");

  public static final Property<String> notaire_vraison_sociale = new Property<String>(Compromise.class, "notaire_vraison_sociale");

  public static final Property<String> notaire_vgender = new Property<String>(Compromise.class, "notaire_vgender");

  public static final Property<Integer> notaire_acq_id = new Property<Integer>(Compromise.class, "notaire_acq_id");

  public static final Property<String> notaire_acq_firstname = new Property<String>(Compromise.class, "notaire_acq_firstname");

  public static final Property<String> notaire_acq_lastname = new Property<String>(Compromise.class, "notaire_acq_lastname");

  public static final Property<String> notaire_acq_address = new Property<String>(Compromise.class, "notaire_acq_address");

  public static final Property<String> notaire_acq_cp = new Property<String>(Compromise.class, "notaire_acq_cp");

  public static final Property<String> notaire_acq_city = new Property<String>(Compromise.class, "notaire_acq_city");

  public static final Property<String> notaire_acq_mail = new Property<String>(Compromise.class, "notaire_acq_mail");

  public static final Property<String> notaire_acq_telephone = new Property<String>(Compromise.class, "notaire_acq_telephone");

  public static final Property<String> notaire_acq_fax = new Property<String>(Compromise.class, "notaire_acq_fax");

  public static final Property<String> notaire_acq_comments = new Property<String>(Compromise.class, "notaire_acq_comments");

  public static final Property<String> notaire_acq_raison_sociale = new Property<String>(Compromise.class, "notaire_acq_raison_sociale");

  public static final Property<String> notaire_acq_gender = new Property<String>(Compromise.class, "notaire_acq_gender");

  /**
   * prix_acq starts the Float columns. They are REAL in SQLite, bound with bindDouble and read
   * back with getFloatOrDefault, so stored values carry float precision.
   */
  public static final Property<Float> prix_acq = new Property<Float>(Compromise.class, "prix_acq");

  public static final Property<Float> prix_immo = new Property<Float>(Compromise.class, "prix_immo");

  public static final Property<Float> mobilier = new Property<Float>(Compromise.class, "mobilier");

  /**
   * honoraires_redaction_actes and the three frais columns after it are Integer, unlike the REAL
   * prix_ columns around them. Only whole values reach these columns.
   */
  public static final Property<Integer> honoraires_redaction_actes = new Property<Integer>(Compromise.class, "honoraires_redaction_actes");

  public static final Property<Integer> frais_emprunt = new Property<Integer>(Compromise.class, "frais_emprunt");

  public static final Property<Integer> frais_divers = new Property<Integer>(Compromise.class, "frais_divers");

  public static final Property<Integer> autres_frais = new Property<Integer>(Compromise.class, "autres_frais");

  /**
   * products_com_ven, products_com_acq, their _old counterparts, pourcentage_commission and
   * commission are all REAL, bound at 117 to 122. The adapter computes none of them from another.
   */
  public static final Property<Float> products_com_ven = new Property<Float>(Compromise.class, "products_com_ven");

  public static final Property<Float> products_com_acq = new Property<Float>(Compromise.class, "products_com_acq");

  public static final Property<Float> products_comven_old = new Property<Float>(Compromise.class, "products_comven_old");

  public static final Property<Float> products_comacq_old = new Property<Float>(Compromise.class, "products_comacq_old");

  public static final Property<Float> pourcentage_commission = new Property<Float>(Compromise.class, "pourcentage_commission");

  public static final Property<Float> commission = new Property<Float>(Compromise.class, "commission");

  /**
   * manufacturers_id_intercabinet, manufacturers_name_intercabinet and type_intercabinet are
   * stored independently of the intercabinet column near the top.
   */
  public static final Property<Integer> manufacturers_id_intercabinet = new Property<Integer>(Compromise.class, "manufacturers_id_intercabinet");

  public static final Property<String> manufacturers_name_intercabinet = new Property<String>(Compromise.class, "manufacturers_name_intercabinet");

  public static final Property<Integer> type_intercabinet = new Property<Integer>(Compromise.class, "type_intercabinet");

  public static final Property<Float> honoraire_retrocede = new Property<Float>(Compromise.class, "honoraire_retrocede");

  /**
   * c_33 holds model._33. getProperty, bindToInsertValues, loadFromCursor and every SQL string use
   * the c_33 spelling, and no column named 33 or _33 exists, so raw SQL must use c_33 too.
   */
  public static final Property<String> c_33 = new Property<String>(Compromise.class, "c_33");

  public static final Property<String> cond_part = new Property<String>(Compromise.class, "cond_part");

  public static final Property<String> cond_susp = new Property<String>(Compromise.class, "cond_susp");

  /**
   * actif, c_218 and accord_de_pret are Integer columns bound with bindLong at 130 to 132.
   */
  public static final Property<Integer> actif = new Property<Integer>(Compromise.class, "actif");

  public static final Property<Integer> c_218 = new Property<Integer>(Compromise.class, "c_218");

  public static final Property<Integer> accord_de_pret = new Property<Integer>(Compromise.class, "accord_de_pret");

  /**
   * The sequestre columns mix TEXT with the REAL montant_sequestre and occupy bind indices 133 to
   * 137.
   */
  public static final Property<String> banque_sequestre = new Property<String>(Compromise.class, "banque_sequestre");

  public static final Property<Float> montant_sequestre = new Property<Float>(Compromise.class, "montant_sequestre");

  public static final Property<String> sequestre_nom = new Property<String>(Compromise.class, "sequestre_nom");

  public static final Property<String> references_sequestre = new Property<String>(Compromise.class, "references_sequestre");

  public static final Property<String> no_recu_sequestre = new Property<String>(Compromise.class, "no_recu_sequestre");

  public static final Property<String> reseau_retrait = new Property<String>(Compromise.class, "reseau_retrait");

  /**
   * date_retrait, date_acte_provisoire and date_acte are three consecutive date columns bound
   * through bindNumberOrNull at 139 to 141.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_retrait = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_retrait", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> date_acte_provisoire = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_acte_provisoire", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<Long, DateTime> date_acte = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_acte", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Integer> cartepro_id = new Property<Integer>(Compromise.class, "cartepro_id");

  public static final Property<String> localisation_bien = new Property<String>(Compromise.class, "localisation_bien");

  public static final Property<String> designation_bien = new Property<String>(Compromise.class, "designation_bien");

  public static final Property<Integer> motif_annulation = new Property<Integer>(Compromise.class, "motif_annulation");

  /**
   * date_annulation is a DateTime column bound at 146. motif_annulation just above it is a
   * separate Integer column.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_annulation = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_annulation", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Float> pourcent_entree = new Property<Float>(Compromise.class, "pourcent_entree");

  public static final Property<Float> pourcent_sortie = new Property<Float>(Compromise.class, "pourcent_sortie");

  public static final Property<String> no_facture_acq = new Property<String>(Compromise.class, "no_facture_acq");

  public static final Property<String> no_facture_vend = new Property<String>(Compromise.class, "no_facture_vend");

  /**
   * unknown_price is an Integer column bound with bindLong at 151. The adapter does not tie it to
   * prix_net_vend or commission_totale.
   */
  public static final Property<Integer> unknown_price = new Property<Integer>(Compromise.class, "unknown_price");

  public static final Property<Float> commission_totale = new Property<Float>(Compromise.class, "commission_totale");

  public static final Property<Integer> acte_number = new Property<Integer>(Compromise.class, "acte_number");

  public static final Property<Float> prix_net_vend = new Property<Float>(Compromise.class, "prix_net_vend");

  public static final Property<Integer> products_manufacturers_id = new Property<Integer>(Compromise.class, "products_manufacturers_id");

  public static final Property<Integer> notaire_principal = new Property<Integer>(Compromise.class, "notaire_principal");

  /**
   * date_fin_sru and date_reco are the last two date columns, bound at 157 and 159 with
   * offre_locked between them.
   */
  public static final TypeConvertedProperty<Long, DateTime> date_fin_sru = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_fin_sru", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Integer> offre_locked = new Property<Integer>(Compromise.class, "offre_locked");

  public static final TypeConvertedProperty<Long, DateTime> date_reco = new TypeConvertedProperty<Long, DateTime>(Compromise.class, "date_reco", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Compromise_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateTimeConverter;
    }
  });

  public static final Property<Integer> compromis_id_intercab = new Property<Integer>(Compromise.class, "compromis_id_intercab");

  public static final Property<Integer> gestion_loc = new Property<Integer>(Compromise.class, "gestion_loc");

  public static final Property<String> observations = new Property<String>(Compromise.class, "observations");

  /**
   * duree_pret, taux_pret and apport_pret are REAL like the price columns, while duree_csop after
   * them is Integer.
   */
  public static final Property<Float> duree_pret = new Property<Float>(Compromise.class, "duree_pret");

  public static final Property<Float> taux_pret = new Property<Float>(Compromise.class, "taux_pret");

  public static final Property<Float> apport_pret = new Property<Float>(Compromise.class, "apport_pret");

  public static final Property<Integer> duree_csop = new Property<Integer>(Compromise.class, "duree_csop");

  public static final Property<String> acte_status = new Property<String>(Compromise.class, "acte_status");

  /**
   * From here to the end, each c_ column maps model._NNN to c_NNN with its own type. Most are TEXT
   * or Integer, and c_262 is the only REAL among them.
   */
  public static final Property<String> c_163 = new Property<String>(Compromise.class, "c_163");

  public static final Property<String> c_122 = new Property<String>(Compromise.class, "c_122");

  public static final Property<String> c_124 = new Property<String>(Compromise.class, "c_124");

  public static final Property<Integer> c_166 = new Property<Integer>(Compromise.class, "c_166");

  public static final Property<Integer> c_167 = new Property<Integer>(Compromise.class, "c_167");

  /**
   * c_1847 to c_1854 come in rising order and c_1846 follows them. Column order here is list
   * order, not numeric, so c_1846 must stay after c_1854 in every list and at bind index 181.
   */
  public static final Property<String> c_1847 = new Property<String>(Compromise.class, "c_1847");

  public static final Property<String> c_1848 = new Property<String>(Compromise.class, "c_1848");

  public static final Property<String> c_1849 = new Property<String>(Compromise.class, "c_1849");

  public static final Property<String> c_1850 = new Property<String>(Compromise.class, "c_1850");

  public static final Property<String> c_1851 = new Property<String>(Compromise.class, "c_1851");

  public static final Property<String> c_1852 = new Property<String>(Compromise.class, "c_1852");

  public static final Property<String> c_1853 = new Property<String>(Compromise.class, "c_1853");

  public static final Property<String> c_1854 = new Property<String>(Compromise.class, "c_1854");

  public static final Property<String> c_1846 = new Property<String>(Compromise.class, "c_1846");

  public static final Property<Integer> c_1731 = new Property<Integer>(Compromise.class, "c_1731");

  public static final Property<Integer> c_1732 = new Property<Integer>(Compromise.class, "c_1732");

  public static final Property<Integer> c_1766 = new Property<Integer>(Compromise.class, "c_1766");

  public static final Property<Integer> c_1767 = new Property<Integer>(Compromise.class, "c_1767");

  public static final Property<String> c_27 = new Property<String>(Compromise.class, "c_27");

  public static final Property<String> c_28 = new Property<String>(Compromise.class, "c_28");

  public static final Property<Integer> c_34 = new Property<Integer>(Compromise.class, "c_34");

  public static final Property<String> c_2186 = new Property<String>(Compromise.class, "c_2186");

  public static final Property<String> c_54 = new Property<String>(Compromise.class, "c_54");

  public static final Property<String> c_65 = new Property<String>(Compromise.class, "c_65");

  public static final Property<String> c_1914 = new Property<String>(Compromise.class, "c_1914");

  public static final Property<String> c_2285 = new Property<String>(Compromise.class, "c_2285");

  public static final Property<Integer> c_41 = new Property<Integer>(Compromise.class, "c_41");

  public static final Property<Integer> c_36 = new Property<Integer>(Compromise.class, "c_36");

  public static final Property<Integer> c_38 = new Property<Integer>(Compromise.class, "c_38");

  public static final Property<String> c_211 = new Property<String>(Compromise.class, "c_211");

  public static final Property<Integer> c_51 = new Property<Integer>(Compromise.class, "c_51");

  /**
   * c_262 is bound with bindDouble at index 199 and read with getFloatOrDefault, like the named
   * Float columns.
   */
  public static final Property<Float> c_262 = new Property<Float>(Compromise.class, "c_262");

  public static final Property<Integer> c_2239 = new Property<Integer>(Compromise.class, "c_2239");

  public static final Property<Integer> c_2185 = new Property<Integer>(Compromise.class, "c_2185");

  public static final Property<Integer> c_1808 = new Property<Integer>(Compromise.class, "c_1808");

  public static final Property<Integer> c_201 = new Property<Integer>(Compromise.class, "c_201");

  public static final Property<Integer> c_2174 = new Property<Integer>(Compromise.class, "c_2174");

  /**
   * c_191 is the last column, number 205. It is bound at 205 plus start and read last in
   * loadFromCursor, and in the UPDATE it is followed by the WHERE id at 206.
   */
  public static final Property<String> c_191 = new Property<String>(Compromise.class, "c_191");

  /**
   * Lists the properties in the same order as the INSERT and CREATE column lists. A column added
   * anywhere must be added at the same position here, in getProperty, in both bind methods, in
   * loadFromCursor and in all three SQL strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,customer_id,mandat_id,mandat_id_search,mandat_number,mandat_number_search,products_id,products_model,products_admin_id,sites_id,intercabinet,date_creation,admin_creation,compromis_model,status_offre,date_modification,modifie_par,status,signature_prevue,date_propo,date_compro,date_condition,date_expiration_offre,no_dossier,type_mandat_vente,suivi_par,date_suivi_par,manufacturers_id,vendeur_id,vendeur_origine,vendeur_firstname,vendeur_lastname,vendeur_address,vendeur_cp,vendeur_city,vendeur_mail,vendeur_telephone,vendeur_telephone2,vendeur_type_tel1,vendeur_type_tel2,vendeur_type_tel3,vendeur_type_tel4,vendeur_gsm,vendeur_gsm2,vendeur_profession,vendeur_date_naissance,vendeur_lieu_naissance,vendeur_situation_maritale,vendeur_date_mariage,vendeur_lieu_mariage,vendeur_comments,vendeur_manufacturers_id,vendeur_raison_sociale,vendeur_gender,vendeur_nom_jeune_fille,prop_asso,acq_asso,vendeur_type_contrat,acquereur_origine,acquereur_firstname,acquereur_name,acquereur_address,acquereur_cp,acquereur_city,acquereur_mail,acquereur_telephone,acquereur_telephone2,acquereur_type_tel1,acquereur_type_tel2,acquereur_type_tel3,acquereur_type_tel4,acquereur_gsm,acquereur_gsm2,acquereur_profession,acquereur_date_naissance,acquereur_lieu_naissance,acquereur_situation_maritale,acquereur_date_mariage,acquereur_lieu_mariage,acquereur_comments,acquereur_manufacturers_id,acquereur_raison_sociale,acquereur_gender,acquereur_nom_jeune_fille,acquereur_type_contrat,notaire_vid,notaire_vfirstname,notaire_vlastname,notaire_vaddress,notaire_vcp,notaire_vcity,notaire_vmail,notaire_vtelephone,notaire_vfax,notaire_vcomments,notaire_vraison_sociale,notaire_vgender,notaire_acq_id,notaire_acq_firstname,notaire_acq_lastname,notaire_acq_address,notaire_acq_cp,notaire_acq_city,notaire_acq_mail,notaire_acq_telephone,notaire_acq_fax,notaire_acq_comments,notaire_acq_raison_sociale,notaire_acq_gender,prix_acq,prix_immo,mobilier,honoraires_redaction_actes,frais_emprunt,frais_divers,autres_frais,products_com_ven,products_com_acq,products_comven_old,products_comacq_old,pourcentage_commission,commission,manufacturers_id_intercabinet,manufacturers_name_intercabinet,type_intercabinet,honoraire_retrocede,c_33,cond_part,cond_susp,actif,c_218,accord_de_pret,banque_sequestre,montant_sequestre,sequestre_nom,references_sequestre,no_recu_sequestre,reseau_retrait,date_retrait,date_acte_provisoire,date_acte,cartepro_id,localisation_bien,designation_bien,motif_annulation,date_annulation,pourcent_entree,pourcent_sortie,no_facture_acq,no_facture_vend,unknown_price,commission_totale,acte_number,prix_net_vend,products_manufacturers_id,notaire_principal,date_fin_sru,offre_locked,date_reco,compromis_id_intercab,gestion_loc,observations,duree_pret,taux_pret,apport_pret,duree_csop,acte_status,c_163,c_122,c_124,c_166,c_167,c_1847,c_1848,c_1849,c_1850,c_1851,c_1852,c_1853,c_1854,c_1846,c_1731,c_1732,c_1766,c_1767,c_27,c_28,c_34,c_2186,c_54,c_65,c_1914,c_2285,c_41,c_36,c_38,c_211,c_51,c_262,c_2239,c_2185,c_1808,c_201,c_2174,c_191};

  /**
   * One converter instance serves every date column in every bind and cursor read of this adapter.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  /**
   * The holder must have a DateTimeConverter registered for DateTime. Otherwise the cast throws
   * ClassCastException here, and a null result would make the first non-null date bind throw
   * NullPointerException.
   */
  public Compromise_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<Compromise> getModelClass() {
    return Compromise.class;
  }

  /**
   * Returns a fresh Compromise. loadFromCursor then assigns every mapped field of it.
   */
  @Override
  public final Compromise newInstance() {
    return new Compromise();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps an unquoted name in backticks, so "id" and "`id`" both arrive here as
    // "`id`" and match the first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      // Each case returns the same static instance declared above, so what this lookup returns is
      // identical to, say, Compromise_Table.id.
      case "`id`": {
        return id;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`mandat_id`": {
        return mandat_id;
      }
      case "`mandat_id_search`": {
        return mandat_id_search;
      }
      case "`mandat_number`": {
        return mandat_number;
      }
      case "`mandat_number_search`": {
        return mandat_number_search;
      }
      case "`products_id`": {
        return products_id;
      }
      case "`products_model`": {
        return products_model;
      }
      case "`products_admin_id`": {
        return products_admin_id;
      }
      case "`sites_id`": {
        return sites_id;
      }
      case "`intercabinet`": {
        return intercabinet;
      }
      // Date cases return their TypeConvertedProperty through the raw Property return type;
      // callers wanting the DateTime-side typing must cast it back.
      case "`date_creation`": {
        return date_creation;
      }
      case "`admin_creation`": {
        return admin_creation;
      }
      case "`compromis_model`": {
        return compromis_model;
      }
      case "`status_offre`": {
        return status_offre;
      }
      case "`date_modification`": {
        return date_modification;
      }
      case "`modifie_par`": {
        return modifie_par;
      }
      case "`status`": {
        return status;
      }
      case "`signature_prevue`": {
        return signature_prevue;
      }
      case "`date_propo`": {
        return date_propo;
      }
      case "`date_compro`": {
        return date_compro;
      }
      case "`date_condition`": {
        return date_condition;
      }
      case "`date_expiration_offre`": {
        return date_expiration_offre;
      }
      case "`no_dossier`": {
        return no_dossier;
      }
      case "`type_mandat_vente`": {
        return type_mandat_vente;
      }
      case "`suivi_par`": {
        return suivi_par;
      }
      case "`date_suivi_par`": {
        return date_suivi_par;
      }
      case "`manufacturers_id`": {
        return manufacturers_id;
      }
      case "`vendeur_id`": {
        return vendeur_id;
      }
      case "`vendeur_origine`": {
        return vendeur_origine;
      }
      case "`vendeur_firstname`": {
        return vendeur_firstname;
      }
      case "`vendeur_lastname`": {
        return vendeur_lastname;
      }
      case "`vendeur_address`": {
        return vendeur_address;
      }
      case "`vendeur_cp`": {
        return vendeur_cp;
      }
      case "`vendeur_city`": {
        return vendeur_city;
      }
      case "`vendeur_mail`": {
        return vendeur_mail;
      }
      case "`vendeur_telephone`": {
        return vendeur_telephone;
      }
      case "`vendeur_telephone2`": {
        return vendeur_telephone2;
      }
      case "`vendeur_type_tel1`": {
        return vendeur_type_tel1;
      }
      case "`vendeur_type_tel2`": {
        return vendeur_type_tel2;
      }
      case "`vendeur_type_tel3`": {
        return vendeur_type_tel3;
      }
      case "`vendeur_type_tel4`": {
        return vendeur_type_tel4;
      }
      case "`vendeur_gsm`": {
        return vendeur_gsm;
      }
      case "`vendeur_gsm2`": {
        return vendeur_gsm2;
      }
      case "`vendeur_profession`": {
        return vendeur_profession;
      }
      case "`vendeur_date_naissance`": {
        return vendeur_date_naissance;
      }
      case "`vendeur_lieu_naissance`": {
        return vendeur_lieu_naissance;
      }
      case "`vendeur_situation_maritale`": {
        return vendeur_situation_maritale;
      }
      case "`vendeur_date_mariage`": {
        return vendeur_date_mariage;
      }
      case "`vendeur_lieu_mariage`": {
        return vendeur_lieu_mariage;
      }
      case "`vendeur_comments`": {
        return vendeur_comments;
      }
      case "`vendeur_manufacturers_id`": {
        return vendeur_manufacturers_id;
      }
      case "`vendeur_raison_sociale`": {
        return vendeur_raison_sociale;
      }
      case "`vendeur_gender`": {
        return vendeur_gender;
      }
      case "`vendeur_nom_jeune_fille`": {
        return vendeur_nom_jeune_fille;
      }
      case "`prop_asso`": {
        return prop_asso;
      }
      case "`acq_asso`": {
        return acq_asso;
      }
      case "`vendeur_type_contrat`": {
        return vendeur_type_contrat;
      }
      // The acquereur_ cases follow the vendeur_ ones in column order. That order is for reading
      // only: a string switch finds its case by value, so reordering cases changes nothing.
      case "`acquereur_origine`": {
        return acquereur_origine;
      }
      case "`acquereur_firstname`": {
        return acquereur_firstname;
      }
      case "`acquereur_name`": {
        return acquereur_name;
      }
      case "`acquereur_address`": {
        return acquereur_address;
      }
      case "`acquereur_cp`": {
        return acquereur_cp;
      }
      case "`acquereur_city`": {
        return acquereur_city;
      }
      case "`acquereur_mail`": {
        return acquereur_mail;
      }
      case "`acquereur_telephone`": {
        return acquereur_telephone;
      }
      case "`acquereur_telephone2`": {
        return acquereur_telephone2;
      }
      case "`acquereur_type_tel1`": {
        return acquereur_type_tel1;
      }
      case "`acquereur_type_tel2`": {
        return acquereur_type_tel2;
      }
      case "`acquereur_type_tel3`": {
        return acquereur_type_tel3;
      }
      case "`acquereur_type_tel4`": {
        return acquereur_type_tel4;
      }
      case "`acquereur_gsm`": {
        return acquereur_gsm;
      }
      case "`acquereur_gsm2`": {
        return acquereur_gsm2;
      }
      case "`acquereur_profession`": {
        return acquereur_profession;
      }
      case "`acquereur_date_naissance`": {
        return acquereur_date_naissance;
      }
      case "`acquereur_lieu_naissance`": {
        return acquereur_lieu_naissance;
      }
      case "`acquereur_situation_maritale`": {
        return acquereur_situation_maritale;
      }
      case "`acquereur_date_mariage`": {
        return acquereur_date_mariage;
      }
      case "`acquereur_lieu_mariage`": {
        return acquereur_lieu_mariage;
      }
      case "`acquereur_comments`": {
        return acquereur_comments;
      }
      case "`acquereur_manufacturers_id`": {
        return acquereur_manufacturers_id;
      }
      case "`acquereur_raison_sociale`": {
        return acquereur_raison_sociale;
      }
      case "`acquereur_gender`": {
        return acquereur_gender;
      }
      case "`acquereur_nom_jeune_fille`": {
        return acquereur_nom_jeune_fille;
      }
      case "`acquereur_type_contrat`": {
        return acquereur_type_contrat;
      }
      // Matching is by whole quoted name. "notaire_v", a prefix of several columns, becomes
      // "`notaire_v`", matches no case and reaches the default.
      case "`notaire_vid`": {
        return notaire_vid;
      }
      case "`notaire_vfirstname`": {
        return notaire_vfirstname;
      }
      case "`notaire_vlastname`": {
        return notaire_vlastname;
      }
      case "`notaire_vaddress`": {
        return notaire_vaddress;
      }
      case "`notaire_vcp`": {
        return notaire_vcp;
      }
      case "`notaire_vcity`": {
        return notaire_vcity;
      }
      case "`notaire_vmail`": {
        return notaire_vmail;
      }
      case "`notaire_vtelephone`": {
        return notaire_vtelephone;
      }
      case "`notaire_vfax`": {
        return notaire_vfax;
      }
      case "`notaire_vcomments`": {
        return notaire_vcomments;
      }
      case "`notaire_vraison_sociale`": {
        return notaire_vraison_sociale;
      }
      case "`notaire_vgender`": {
        return notaire_vgender;
      }
      case "`notaire_acq_id`": {
        return notaire_acq_id;
      }
      case "`notaire_acq_firstname`": {
        return notaire_acq_firstname;
      }
      case "`notaire_acq_lastname`": {
        return notaire_acq_lastname;
      }
      case "`notaire_acq_address`": {
        return notaire_acq_address;
      }
      case "`notaire_acq_cp`": {
        return notaire_acq_cp;
      }
      case "`notaire_acq_city`": {
        return notaire_acq_city;
      }
      case "`notaire_acq_mail`": {
        return notaire_acq_mail;
      }
      case "`notaire_acq_telephone`": {
        return notaire_acq_telephone;
      }
      case "`notaire_acq_fax`": {
        return notaire_acq_fax;
      }
      case "`notaire_acq_comments`": {
        return notaire_acq_comments;
      }
      case "`notaire_acq_raison_sociale`": {
        return notaire_acq_raison_sociale;
      }
      case "`notaire_acq_gender`": {
        return notaire_acq_gender;
      }
      case "`prix_acq`": {
        return prix_acq;
      }
      case "`prix_immo`": {
        return prix_immo;
      }
      case "`mobilier`": {
        return mobilier;
      }
      case "`honoraires_redaction_actes`": {
        return honoraires_redaction_actes;
      }
      case "`frais_emprunt`": {
        return frais_emprunt;
      }
      case "`frais_divers`": {
        return frais_divers;
      }
      case "`autres_frais`": {
        return autres_frais;
      }
      case "`products_com_ven`": {
        return products_com_ven;
      }
      case "`products_com_acq`": {
        return products_com_acq;
      }
      case "`products_comven_old`": {
        return products_comven_old;
      }
      case "`products_comacq_old`": {
        return products_comacq_old;
      }
      case "`pourcentage_commission`": {
        return pourcentage_commission;
      }
      case "`commission`": {
        return commission;
      }
      case "`manufacturers_id_intercabinet`": {
        return manufacturers_id_intercabinet;
      }
      case "`manufacturers_name_intercabinet`": {
        return manufacturers_name_intercabinet;
      }
      case "`type_intercabinet`": {
        return type_intercabinet;
      }
      case "`honoraire_retrocede`": {
        return honoraire_retrocede;
      }
      // Only the c_ spelling matches. "_33" becomes "`_33`" and throws, even though the model
      // field is named _33.
      case "`c_33`": {
        return c_33;
      }
      case "`cond_part`": {
        return cond_part;
      }
      case "`cond_susp`": {
        return cond_susp;
      }
      case "`actif`": {
        return actif;
      }
      case "`c_218`": {
        return c_218;
      }
      case "`accord_de_pret`": {
        return accord_de_pret;
      }
      case "`banque_sequestre`": {
        return banque_sequestre;
      }
      case "`montant_sequestre`": {
        return montant_sequestre;
      }
      case "`sequestre_nom`": {
        return sequestre_nom;
      }
      case "`references_sequestre`": {
        return references_sequestre;
      }
      case "`no_recu_sequestre`": {
        return no_recu_sequestre;
      }
      case "`reseau_retrait`": {
        return reseau_retrait;
      }
      case "`date_retrait`": {
        return date_retrait;
      }
      case "`date_acte_provisoire`": {
        return date_acte_provisoire;
      }
      case "`date_acte`": {
        return date_acte;
      }
      case "`cartepro_id`": {
        return cartepro_id;
      }
      case "`localisation_bien`": {
        return localisation_bien;
      }
      case "`designation_bien`": {
        return designation_bien;
      }
      case "`motif_annulation`": {
        return motif_annulation;
      }
      case "`date_annulation`": {
        return date_annulation;
      }
      case "`pourcent_entree`": {
        return pourcent_entree;
      }
      case "`pourcent_sortie`": {
        return pourcent_sortie;
      }
      case "`no_facture_acq`": {
        return no_facture_acq;
      }
      case "`no_facture_vend`": {
        return no_facture_vend;
      }
      case "`unknown_price`": {
        return unknown_price;
      }
      case "`commission_totale`": {
        return commission_totale;
      }
      case "`acte_number`": {
        return acte_number;
      }
      case "`prix_net_vend`": {
        return prix_net_vend;
      }
      case "`products_manufacturers_id`": {
        return products_manufacturers_id;
      }
      case "`notaire_principal`": {
        return notaire_principal;
      }
      case "`date_fin_sru`": {
        return date_fin_sru;
      }
      case "`offre_locked`": {
        return offre_locked;
      }
      case "`date_reco`": {
        return date_reco;
      }
      case "`compromis_id_intercab`": {
        return compromis_id_intercab;
      }
      case "`gestion_loc`": {
        return gestion_loc;
      }
      case "`observations`": {
        return observations;
      }
      case "`duree_pret`": {
        return duree_pret;
      }
      case "`taux_pret`": {
        return taux_pret;
      }
      case "`apport_pret`": {
        return apport_pret;
      }
      case "`duree_csop`": {
        return duree_csop;
      }
      case "`acte_status`": {
        return acte_status;
      }
      case "`c_163`": {
        return c_163;
      }
      case "`c_122`": {
        return c_122;
      }
      case "`c_124`": {
        return c_124;
      }
      case "`c_166`": {
        return c_166;
      }
      case "`c_167`": {
        return c_167;
      }
      case "`c_1847`": {
        return c_1847;
      }
      case "`c_1848`": {
        return c_1848;
      }
      case "`c_1849`": {
        return c_1849;
      }
      case "`c_1850`": {
        return c_1850;
      }
      case "`c_1851`": {
        return c_1851;
      }
      case "`c_1852`": {
        return c_1852;
      }
      case "`c_1853`": {
        return c_1853;
      }
      case "`c_1854`": {
        return c_1854;
      }
      case "`c_1846`": {
        return c_1846;
      }
      case "`c_1731`": {
        return c_1731;
      }
      case "`c_1732`": {
        return c_1732;
      }
      case "`c_1766`": {
        return c_1766;
      }
      case "`c_1767`": {
        return c_1767;
      }
      case "`c_27`": {
        return c_27;
      }
      case "`c_28`": {
        return c_28;
      }
      case "`c_34`": {
        return c_34;
      }
      case "`c_2186`": {
        return c_2186;
      }
      case "`c_54`": {
        return c_54;
      }
      case "`c_65`": {
        return c_65;
      }
      case "`c_1914`": {
        return c_1914;
      }
      case "`c_2285`": {
        return c_2285;
      }
      case "`c_41`": {
        return c_41;
      }
      case "`c_36`": {
        return c_36;
      }
      case "`c_38`": {
        return c_38;
      }
      case "`c_211`": {
        return c_211;
      }
      case "`c_51`": {
        return c_51;
      }
      case "`c_262`": {
        return c_262;
      }
      case "`c_2239`": {
        return c_2239;
      }
      case "`c_2185`": {
        return c_2185;
      }
      case "`c_1808`": {
        return c_1808;
      }
      case "`c_201`": {
        return c_201;
      }
      case "`c_2174`": {
        return c_2174;
      }
      // Last column case. Any name after the c_ list must be added above the default.
      case "`c_191`": {
        return c_191;
      }
      // A misspelt or other-table column throws. For example, "customerId" becomes "`customerId`"
      // and matches nothing, and since string switches are case-sensitive "ID" throws as well.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, not a copy, so a caller that writes into it changes
    // it for every later caller.
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues keyed by backtick-quoted column names. ContentValues is a map, so the
   * order of these puts does not matter, but every column needs its key. Primitive fields are
   * boxed, and date fields are converted only when non-null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Compromise model) {
    // id is put like any other column, so an insert built from these values sets the key
    // explicitly instead of leaving it to SQLite.
    values.put("`id`", model.id);
    values.put("`customer_id`", model.customerId);
    values.put("`mandat_id`", model.mandatId);
    values.put("`mandat_id_search`", model.mandatIdSearch);
    values.put("`mandat_number`", model.mandatNumber);
    values.put("`mandat_number_search`", model.mandatNumberSearch);
    values.put("`products_id`", model.productsId);
    values.put("`products_model`", model.productsModel);
    values.put("`products_admin_id`", model.productsAdminId);
    values.put("`sites_id`", model.sitesId);
    values.put("`intercabinet`", model.intercabinet);
    // The ternary keeps a null DateTime away from the converter and puts a null Long instead,
    // which inserts SQL NULL.
    values.put("`date_creation`", model.dateCreation != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateCreation) : null);
    values.put("`admin_creation`", model.adminCreation);
    values.put("`compromis_model`", model.compromisModel);
    values.put("`status_offre`", model.statusOffre);
    values.put("`date_modification`", model.dateModification != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateModification) : null);
    values.put("`modifie_par`", model.modifiePar);
    values.put("`status`", model.status);
    values.put("`signature_prevue`", model.signaturePrevue);
    values.put("`date_propo`", model.datePropo != null ? global_typeConverterDateTimeConverter.getDBValue(model.datePropo) : null);
    values.put("`date_compro`", model.dateCompro != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateCompro) : null);
    values.put("`date_condition`", model.dateCondition != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateCondition) : null);
    values.put("`date_expiration_offre`", model.dateExpirationOffre != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateExpirationOffre) : null);
    values.put("`no_dossier`", model.noDossier);
    values.put("`type_mandat_vente`", model.typeMandatVente);
    values.put("`suivi_par`", model.suiviPar);
    values.put("`date_suivi_par`", model.dateSuiviPar != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateSuiviPar) : null);
    values.put("`manufacturers_id`", model.manufacturersId);
    // vendeurId is a long and is boxed to Long, matching its Long property.
    values.put("`vendeur_id`", model.vendeurId);
    values.put("`vendeur_origine`", model.vendeurOrigine);
    values.put("`vendeur_firstname`", model.vendeurFirstname);
    values.put("`vendeur_lastname`", model.vendeurLastname);
    values.put("`vendeur_address`", model.vendeurAddress);
    values.put("`vendeur_cp`", model.vendeurCp);
    values.put("`vendeur_city`", model.vendeurCity);
    values.put("`vendeur_mail`", model.vendeurMail);
    values.put("`vendeur_telephone`", model.vendeurTelephone);
    values.put("`vendeur_telephone2`", model.vendeurTelephone2);
    values.put("`vendeur_type_tel1`", model.vendeurTypeTel1);
    values.put("`vendeur_type_tel2`", model.vendeurTypeTel2);
    values.put("`vendeur_type_tel3`", model.vendeurTypeTel3);
    values.put("`vendeur_type_tel4`", model.vendeurTypeTel4);
    values.put("`vendeur_gsm`", model.vendeurGsm);
    values.put("`vendeur_gsm2`", model.vendeurGsm2);
    values.put("`vendeur_profession`", model.vendeurProfession);
    values.put("`vendeur_date_naissance`", model.vendeurDateNaissance != null ? global_typeConverterDateTimeConverter.getDBValue(model.vendeurDateNaissance) : null);
    values.put("`vendeur_lieu_naissance`", model.vendeurLieuNaissance);
    values.put("`vendeur_situation_maritale`", model.vendeurSituationMaritale);
    values.put("`vendeur_date_mariage`", model.vendeurDateMariage);
    values.put("`vendeur_lieu_mariage`", model.vendeurLieuMariage);
    values.put("`vendeur_comments`", model.vendeurComments);
    values.put("`vendeur_manufacturers_id`", model.vendeurManufacturersId);
    values.put("`vendeur_raison_sociale`", model.vendeurRaisonSociale);
    values.put("`vendeur_gender`", model.vendeurGender);
    values.put("`vendeur_nom_jeune_fille`", model.vendeurNomJeuneFille);
    values.put("`prop_asso`", model.propAsso);
    values.put("`acq_asso`", model.acqAsso);
    values.put("`vendeur_type_contrat`", model.vendeurTypeContrat);
    values.put("`acquereur_origine`", model.acquereurOrigine);
    values.put("`acquereur_firstname`", model.acquereurFirstname);
    values.put("`acquereur_name`", model.acquereurName);
    values.put("`acquereur_address`", model.acquereurAddress);
    values.put("`acquereur_cp`", model.acquereurCp);
    values.put("`acquereur_city`", model.acquereurCity);
    values.put("`acquereur_mail`", model.acquereurMail);
    values.put("`acquereur_telephone`", model.acquereurTelephone);
    values.put("`acquereur_telephone2`", model.acquereurTelephone2);
    values.put("`acquereur_type_tel1`", model.acquereurTypeTel1);
    values.put("`acquereur_type_tel2`", model.acquereurTypeTel2);
    values.put("`acquereur_type_tel3`", model.acquereurTypeTel3);
    values.put("`acquereur_type_tel4`", model.acquereurTypeTel4);
    values.put("`acquereur_gsm`", model.acquereurGsm);
    values.put("`acquereur_gsm2`", model.acquereurGsm2);
    values.put("`acquereur_profession`", model.acquereurProfession);
    values.put("`acquereur_date_naissance`", model.acquereurDateNaissance != null ? global_typeConverterDateTimeConverter.getDBValue(model.acquereurDateNaissance) : null);
    values.put("`acquereur_lieu_naissance`", model.acquereurLieuNaissance);
    values.put("`acquereur_situation_maritale`", model.acquereurSituationMaritale);
    values.put("`acquereur_date_mariage`", model.acquereurDateMariage != null ? global_typeConverterDateTimeConverter.getDBValue(model.acquereurDateMariage) : null);
    values.put("`acquereur_lieu_mariage`", model.acquereurLieuMariage);
    values.put("`acquereur_comments`", model.acquereurComments);
    values.put("`acquereur_manufacturers_id`", model.acquereurManufacturersId);
    values.put("`acquereur_raison_sociale`", model.acquereurRaisonSociale);
    values.put("`acquereur_gender`", model.acquereurGender);
    values.put("`acquereur_nom_jeune_fille`", model.acquereurNomJeuneFille);
    values.put("`acquereur_type_contrat`", model.acquereurTypeContrat);
    values.put("`notaire_vid`", model.notaireVId);
    values.put("`notaire_vfirstname`", model.notaireVFirstname);
    values.put("`notaire_vlastname`", model.notaireVLastname);
    values.put("`notaire_vaddress`", model.notaireVAddress);
    values.put("`notaire_vcp`", model.notaireVCp);
    values.put("`notaire_vcity`", model.notaireVCity);
    values.put("`notaire_vmail`", model.notaireVMail);
    values.put("`notaire_vtelephone`", model.notaireVTelephone);
    values.put("`notaire_vfax`", model.notaireVFax);
    values.put("`notaire_vcomments`", model.notaireVComments);
    values.put("`notaire_vraison_sociale`", model.notaireVRaisonSociale);
    values.put("`notaire_vgender`", model.notaireVGender);
    values.put("`notaire_acq_id`", model.notaireAcqId);
    values.put("`notaire_acq_firstname`", model.notaireAcqFirstname);
    values.put("`notaire_acq_lastname`", model.notaireAcqLastname);
    values.put("`notaire_acq_address`", model.notaireAcqAddress);
    values.put("`notaire_acq_cp`", model.notaireAcqCp);
    values.put("`notaire_acq_city`", model.notaireAcqCity);
    values.put("`notaire_acq_mail`", model.notaireAcqMail);
    values.put("`notaire_acq_telephone`", model.notaireAcqTelephone);
    values.put("`notaire_acq_fax`", model.notaireAcqFax);
    values.put("`notaire_acq_comments`", model.notaireAcqComments);
    values.put("`notaire_acq_raison_sociale`", model.notaireAcqRaisonSociale);
    values.put("`notaire_acq_gender`", model.notaireAcqGender);
    // Float fields go in as Float, which SQLite stores as REAL.
    values.put("`prix_acq`", model.prixAcq);
    values.put("`prix_immo`", model.prixImmo);
    values.put("`mobilier`", model.mobilier);
    values.put("`honoraires_redaction_actes`", model.honorairesRedactionActes);
    values.put("`frais_emprunt`", model.fraisEmprunt);
    values.put("`frais_divers`", model.fraisDivers);
    values.put("`autres_frais`", model.autresFrais);
    values.put("`products_com_ven`", model.productsComVen);
    values.put("`products_com_acq`", model.productsComAcq);
    values.put("`products_comven_old`", model.productsComvenOld);
    values.put("`products_comacq_old`", model.productsComacqOld);
    values.put("`pourcentage_commission`", model.pourcentageCommission);
    values.put("`commission`", model.commission);
    values.put("`manufacturers_id_intercabinet`", model.manufacturersIdIntercabinet);
    values.put("`manufacturers_name_intercabinet`", model.manufacturersNameIntercabinet);
    values.put("`type_intercabinet`", model.typeIntercabinet);
    values.put("`honoraire_retrocede`", model.honoraireRetrocede);
    // model._33 is keyed as `c_33`, the same spelling as its Property and its SQL column.
    values.put("`c_33`", model._33);
    values.put("`cond_part`", model.condPart);
    values.put("`cond_susp`", model.condSusp);
    values.put("`actif`", model.actif);
    values.put("`c_218`", model._218);
    values.put("`accord_de_pret`", model.accordDePret);
    values.put("`banque_sequestre`", model.banqueSequestre);
    values.put("`montant_sequestre`", model.montantSequestre);
    values.put("`sequestre_nom`", model.sequestreNom);
    values.put("`references_sequestre`", model.referencesSequestre);
    values.put("`no_recu_sequestre`", model.noRecuSequestre);
    values.put("`reseau_retrait`", model.reseauRetrait);
    // The three consecutive date puts each guard their own field, so one null date does not affect
    // the others.
    values.put("`date_retrait`", model.dateRetrait != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateRetrait) : null);
    values.put("`date_acte_provisoire`", model.dateActeProvisoire != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateActeProvisoire) : null);
    values.put("`date_acte`", model.dateActe != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateActe) : null);
    values.put("`cartepro_id`", model.carteproId);
    values.put("`localisation_bien`", model.localisationBien);
    values.put("`designation_bien`", model.designationBien);
    values.put("`motif_annulation`", model.motifAnnulation);
    values.put("`date_annulation`", model.dateAnnulation != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateAnnulation) : null);
    values.put("`pourcent_entree`", model.pourcentEntree);
    values.put("`pourcent_sortie`", model.pourcentSortie);
    values.put("`no_facture_acq`", model.noFactureAcq);
    values.put("`no_facture_vend`", model.noFactureVend);
    values.put("`unknown_price`", model.unknownPrice);
    values.put("`commission_totale`", model.commissionTotale);
    values.put("`acte_number`", model.acteNumber);
    values.put("`prix_net_vend`", model.prixNetVend);
    values.put("`products_manufacturers_id`", model.productsManufacturersId);
    values.put("`notaire_principal`", model.notairePrincipal);
    values.put("`date_fin_sru`", model.dateFinSru != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateFinSru) : null);
    values.put("`offre_locked`", model.offreLocked);
    values.put("`date_reco`", model.dateReco != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateReco) : null);
    values.put("`compromis_id_intercab`", model.compromisIdIntercab);
    values.put("`gestion_loc`", model.gestionLoc);
    values.put("`observations`", model.observations);
    values.put("`duree_pret`", model.dureePret);
    values.put("`taux_pret`", model.tauxPret);
    values.put("`apport_pret`", model.apportPret);
    values.put("`duree_csop`", model.dureeCsop);
    values.put("`acte_status`", model.acteStatus);
    values.put("`c_163`", model._163);
    values.put("`c_122`", model._122);
    values.put("`c_124`", model._124);
    values.put("`c_166`", model._166);
    values.put("`c_167`", model._167);
    values.put("`c_1847`", model._1847);
    values.put("`c_1848`", model._1848);
    values.put("`c_1849`", model._1849);
    values.put("`c_1850`", model._1850);
    values.put("`c_1851`", model._1851);
    values.put("`c_1852`", model._1852);
    values.put("`c_1853`", model._1853);
    values.put("`c_1854`", model._1854);
    values.put("`c_1846`", model._1846);
    values.put("`c_1731`", model._1731);
    values.put("`c_1732`", model._1732);
    values.put("`c_1766`", model._1766);
    values.put("`c_1767`", model._1767);
    values.put("`c_27`", model._27);
    values.put("`c_28`", model._28);
    values.put("`c_34`", model._34);
    values.put("`c_2186`", model._2186);
    values.put("`c_54`", model._54);
    values.put("`c_65`", model._65);
    values.put("`c_1914`", model._1914);
    values.put("`c_2285`", model._2285);
    values.put("`c_41`", model._41);
    values.put("`c_36`", model._36);
    values.put("`c_38`", model._38);
    values.put("`c_211`", model._211);
    values.put("`c_51`", model._51);
    values.put("`c_262`", model._262);
    values.put("`c_2239`", model._2239);
    values.put("`c_2185`", model._2185);
    values.put("`c_1808`", model._1808);
    values.put("`c_201`", model._201);
    values.put("`c_2174`", model._2174);
    // Last key. The map now holds all 205 columns, the same set as the INSERT string.
    values.put("`c_191`", model._191);
  }

  /**
   * Binds parameters 1 + start to 205 + start in getCompiledStatementQuery's column order. With
   * start 0, id goes to 1, mandat_number to 5 and c_191 to 205.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Compromise model, int start) {
    // bindLong takes the model's long id. int fields below are widened to long by the same call.
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.customerId);
    statement.bindLong(3 + start, model.mandatId);
    statement.bindLong(4 + start, model.mandatIdSearch);
    // bindStringOrNull writes SQL NULL for a null string. The primitive fields bound with bindLong
    // or bindDouble cannot be null, so their columns always receive a number on this path.
    statement.bindStringOrNull(5 + start, model.mandatNumber);
    statement.bindStringOrNull(6 + start, model.mandatNumberSearch);
    statement.bindLong(7 + start, model.productsId);
    statement.bindStringOrNull(8 + start, model.productsModel);
    statement.bindLong(9 + start, model.productsAdminId);
    statement.bindLong(10 + start, model.sitesId);
    statement.bindLong(11 + start, model.intercabinet);
    // Index 12 takes date_creation as the converter's Long, or NULL through bindNumberOrNull when
    // the DateTime is null.
    statement.bindNumberOrNull(12 + start, model.dateCreation != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateCreation) : null);
    statement.bindLong(13 + start, model.adminCreation);
    statement.bindStringOrNull(14 + start, model.compromisModel);
    statement.bindStringOrNull(15 + start, model.statusOffre);
    statement.bindNumberOrNull(16 + start, model.dateModification != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateModification) : null);
    statement.bindLong(17 + start, model.modifiePar);
    statement.bindLong(18 + start, model.status);
    statement.bindLong(19 + start, model.signaturePrevue);
    statement.bindNumberOrNull(20 + start, model.datePropo != null ? global_typeConverterDateTimeConverter.getDBValue(model.datePropo) : null);
    statement.bindNumberOrNull(21 + start, model.dateCompro != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateCompro) : null);
    statement.bindNumberOrNull(22 + start, model.dateCondition != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateCondition) : null);
    statement.bindNumberOrNull(23 + start, model.dateExpirationOffre != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateExpirationOffre) : null);
    statement.bindStringOrNull(24 + start, model.noDossier);
    statement.bindStringOrNull(25 + start, model.typeMandatVente);
    statement.bindLong(26 + start, model.suiviPar);
    statement.bindNumberOrNull(27 + start, model.dateSuiviPar != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateSuiviPar) : null);
    statement.bindLong(28 + start, model.manufacturersId);
    // vendeurId is bound at 29. The vendeur_ block fills 30 to 55 after it.
    statement.bindLong(29 + start, model.vendeurId);
    statement.bindLong(30 + start, model.vendeurOrigine);
    statement.bindStringOrNull(31 + start, model.vendeurFirstname);
    statement.bindStringOrNull(32 + start, model.vendeurLastname);
    statement.bindStringOrNull(33 + start, model.vendeurAddress);
    statement.bindStringOrNull(34 + start, model.vendeurCp);
    statement.bindStringOrNull(35 + start, model.vendeurCity);
    statement.bindStringOrNull(36 + start, model.vendeurMail);
    statement.bindStringOrNull(37 + start, model.vendeurTelephone);
    statement.bindStringOrNull(38 + start, model.vendeurTelephone2);
    statement.bindLong(39 + start, model.vendeurTypeTel1);
    statement.bindLong(40 + start, model.vendeurTypeTel2);
    statement.bindLong(41 + start, model.vendeurTypeTel3);
    statement.bindLong(42 + start, model.vendeurTypeTel4);
    statement.bindStringOrNull(43 + start, model.vendeurGsm);
    statement.bindStringOrNull(44 + start, model.vendeurGsm2);
    statement.bindStringOrNull(45 + start, model.vendeurProfession);
    statement.bindNumberOrNull(46 + start, model.vendeurDateNaissance != null ? global_typeConverterDateTimeConverter.getDBValue(model.vendeurDateNaissance) : null);
    statement.bindStringOrNull(47 + start, model.vendeurLieuNaissance);
    statement.bindLong(48 + start, model.vendeurSituationMaritale);
    statement.bindStringOrNull(49 + start, model.vendeurDateMariage);
    statement.bindStringOrNull(50 + start, model.vendeurLieuMariage);
    statement.bindStringOrNull(51 + start, model.vendeurComments);
    statement.bindLong(52 + start, model.vendeurManufacturersId);
    statement.bindStringOrNull(53 + start, model.vendeurRaisonSociale);
    statement.bindStringOrNull(54 + start, model.vendeurGender);
    statement.bindStringOrNull(55 + start, model.vendeurNomJeuneFille);
    statement.bindStringOrNull(56 + start, model.propAsso);
    statement.bindStringOrNull(57 + start, model.acqAsso);
    statement.bindLong(58 + start, model.vendeurTypeContrat);
    // The acquereur_ block starts at 59, right after vendeur_type_contrat at 58.
    statement.bindLong(59 + start, model.acquereurOrigine);
    statement.bindStringOrNull(60 + start, model.acquereurFirstname);
    statement.bindStringOrNull(61 + start, model.acquereurName);
    statement.bindStringOrNull(62 + start, model.acquereurAddress);
    statement.bindStringOrNull(63 + start, model.acquereurCp);
    statement.bindStringOrNull(64 + start, model.acquereurCity);
    statement.bindStringOrNull(65 + start, model.acquereurMail);
    statement.bindStringOrNull(66 + start, model.acquereurTelephone);
    statement.bindStringOrNull(67 + start, model.acquereurTelephone2);
    statement.bindLong(68 + start, model.acquereurTypeTel1);
    statement.bindLong(69 + start, model.acquereurTypeTel2);
    statement.bindLong(70 + start, model.acquereurTypeTel3);
    statement.bindLong(71 + start, model.acquereurTypeTel4);
    statement.bindStringOrNull(72 + start, model.acquereurGsm);
    statement.bindStringOrNull(73 + start, model.acquereurGsm2);
    statement.bindStringOrNull(74 + start, model.acquereurProfession);
    statement.bindNumberOrNull(75 + start, model.acquereurDateNaissance != null ? global_typeConverterDateTimeConverter.getDBValue(model.acquereurDateNaissance) : null);
    statement.bindStringOrNull(76 + start, model.acquereurLieuNaissance);
    statement.bindLong(77 + start, model.acquereurSituationMaritale);
    statement.bindNumberOrNull(78 + start, model.acquereurDateMariage != null ? global_typeConverterDateTimeConverter.getDBValue(model.acquereurDateMariage) : null);
    statement.bindStringOrNull(79 + start, model.acquereurLieuMariage);
    statement.bindStringOrNull(80 + start, model.acquereurComments);
    statement.bindLong(81 + start, model.acquereurManufacturersId);
    statement.bindStringOrNull(82 + start, model.acquereurRaisonSociale);
    statement.bindStringOrNull(83 + start, model.acquereurGender);
    statement.bindStringOrNull(84 + start, model.acquereurNomJeuneFille);
    statement.bindLong(85 + start, model.acquereurTypeContrat);
    // notaireVId is bound as a string at 86 and opens the notaire_v run, which ends at 97.
    statement.bindStringOrNull(86 + start, model.notaireVId);
    statement.bindStringOrNull(87 + start, model.notaireVFirstname);
    statement.bindStringOrNull(88 + start, model.notaireVLastname);
    statement.bindStringOrNull(89 + start, model.notaireVAddress);
    statement.bindStringOrNull(90 + start, model.notaireVCp);
    statement.bindStringOrNull(91 + start, model.notaireVCity);
    statement.bindStringOrNull(92 + start, model.notaireVMail);
    statement.bindStringOrNull(93 + start, model.notaireVTelephone);
    statement.bindStringOrNull(94 + start, model.notaireVFax);
    statement.bindStringOrNull(95 + start, model.notaireVComments);
    statement.bindStringOrNull(96 + start, model.notaireVRaisonSociale);
    statement.bindStringOrNull(97 + start, model.notaireVGender);
    statement.bindLong(98 + start, model.notaireAcqId);
    statement.bindStringOrNull(99 + start, model.notaireAcqFirstname);
    statement.bindStringOrNull(100 + start, model.notaireAcqLastname);
    statement.bindStringOrNull(101 + start, model.notaireAcqAddress);
    statement.bindStringOrNull(102 + start, model.notaireAcqCp);
    statement.bindStringOrNull(103 + start, model.notaireAcqCity);
    statement.bindStringOrNull(104 + start, model.notaireAcqMail);
    statement.bindStringOrNull(105 + start, model.notaireAcqTelephone);
    statement.bindStringOrNull(106 + start, model.notaireAcqFax);
    statement.bindStringOrNull(107 + start, model.notaireAcqComments);
    statement.bindStringOrNull(108 + start, model.notaireAcqRaisonSociale);
    statement.bindStringOrNull(109 + start, model.notaireAcqGender);
    // Float fields widen to double. 0.1f is bound as 0.10000000149011612 but still reads back as
    // exactly 0.1f through getFloatOrDefault.
    statement.bindDouble(110 + start, model.prixAcq);
    statement.bindDouble(111 + start, model.prixImmo);
    statement.bindDouble(112 + start, model.mobilier);
    statement.bindLong(113 + start, model.honorairesRedactionActes);
    statement.bindLong(114 + start, model.fraisEmprunt);
    statement.bindLong(115 + start, model.fraisDivers);
    statement.bindLong(116 + start, model.autresFrais);
    statement.bindDouble(117 + start, model.productsComVen);
    statement.bindDouble(118 + start, model.productsComAcq);
    statement.bindDouble(119 + start, model.productsComvenOld);
    statement.bindDouble(120 + start, model.productsComacqOld);
    statement.bindDouble(121 + start, model.pourcentageCommission);
    statement.bindDouble(122 + start, model.commission);
    statement.bindLong(123 + start, model.manufacturersIdIntercabinet);
    statement.bindStringOrNull(124 + start, model.manufacturersNameIntercabinet);
    statement.bindLong(125 + start, model.typeIntercabinet);
    statement.bindDouble(126 + start, model.honoraireRetrocede);
    // Index 127 carries model._33 into c_33, the 127th column of the INSERT list.
    statement.bindStringOrNull(127 + start, model._33);
    statement.bindStringOrNull(128 + start, model.condPart);
    statement.bindStringOrNull(129 + start, model.condSusp);
    statement.bindLong(130 + start, model.actif);
    statement.bindLong(131 + start, model._218);
    statement.bindLong(132 + start, model.accordDePret);
    statement.bindStringOrNull(133 + start, model.banqueSequestre);
    statement.bindDouble(134 + start, model.montantSequestre);
    statement.bindStringOrNull(135 + start, model.sequestreNom);
    statement.bindStringOrNull(136 + start, model.referencesSequestre);
    statement.bindStringOrNull(137 + start, model.noRecuSequestre);
    statement.bindStringOrNull(138 + start, model.reseauRetrait);
    // Indices 139 to 141 are the three act-related date columns, each bound NULL or as a converted
    // Long on its own.
    statement.bindNumberOrNull(139 + start, model.dateRetrait != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateRetrait) : null);
    statement.bindNumberOrNull(140 + start, model.dateActeProvisoire != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateActeProvisoire) : null);
    statement.bindNumberOrNull(141 + start, model.dateActe != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateActe) : null);
    statement.bindLong(142 + start, model.carteproId);
    statement.bindStringOrNull(143 + start, model.localisationBien);
    statement.bindStringOrNull(144 + start, model.designationBien);
    statement.bindLong(145 + start, model.motifAnnulation);
    statement.bindNumberOrNull(146 + start, model.dateAnnulation != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateAnnulation) : null);
    statement.bindDouble(147 + start, model.pourcentEntree);
    statement.bindDouble(148 + start, model.pourcentSortie);
    statement.bindStringOrNull(149 + start, model.noFactureAcq);
    statement.bindStringOrNull(150 + start, model.noFactureVend);
    statement.bindLong(151 + start, model.unknownPrice);
    statement.bindDouble(152 + start, model.commissionTotale);
    statement.bindLong(153 + start, model.acteNumber);
    statement.bindDouble(154 + start, model.prixNetVend);
    statement.bindLong(155 + start, model.productsManufacturersId);
    statement.bindLong(156 + start, model.notairePrincipal);
    statement.bindNumberOrNull(157 + start, model.dateFinSru != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateFinSru) : null);
    statement.bindLong(158 + start, model.offreLocked);
    statement.bindNumberOrNull(159 + start, model.dateReco != null ? global_typeConverterDateTimeConverter.getDBValue(model.dateReco) : null);
    statement.bindLong(160 + start, model.compromisIdIntercab);
    statement.bindLong(161 + start, model.gestionLoc);
    statement.bindStringOrNull(162 + start, model.observations);
    statement.bindDouble(163 + start, model.dureePret);
    statement.bindDouble(164 + start, model.tauxPret);
    statement.bindDouble(165 + start, model.apportPret);
    statement.bindLong(166 + start, model.dureeCsop);
    statement.bindStringOrNull(167 + start, model.acteStatus);
    // The c_ tail starts at 168 with c_163 and runs to 205.
    statement.bindStringOrNull(168 + start, model._163);
    statement.bindStringOrNull(169 + start, model._122);
    statement.bindStringOrNull(170 + start, model._124);
    statement.bindLong(171 + start, model._166);
    statement.bindLong(172 + start, model._167);
    statement.bindStringOrNull(173 + start, model._1847);
    statement.bindStringOrNull(174 + start, model._1848);
    statement.bindStringOrNull(175 + start, model._1849);
    statement.bindStringOrNull(176 + start, model._1850);
    statement.bindStringOrNull(177 + start, model._1851);
    statement.bindStringOrNull(178 + start, model._1852);
    statement.bindStringOrNull(179 + start, model._1853);
    statement.bindStringOrNull(180 + start, model._1854);
    statement.bindStringOrNull(181 + start, model._1846);
    statement.bindLong(182 + start, model._1731);
    statement.bindLong(183 + start, model._1732);
    statement.bindLong(184 + start, model._1766);
    statement.bindLong(185 + start, model._1767);
    statement.bindStringOrNull(186 + start, model._27);
    statement.bindStringOrNull(187 + start, model._28);
    statement.bindLong(188 + start, model._34);
    statement.bindStringOrNull(189 + start, model._2186);
    statement.bindStringOrNull(190 + start, model._54);
    statement.bindStringOrNull(191 + start, model._65);
    statement.bindStringOrNull(192 + start, model._1914);
    statement.bindStringOrNull(193 + start, model._2285);
    statement.bindLong(194 + start, model._41);
    statement.bindLong(195 + start, model._36);
    statement.bindLong(196 + start, model._38);
    statement.bindStringOrNull(197 + start, model._211);
    statement.bindLong(198 + start, model._51);
    // c_262, the only floating c_ column, is bound with bindDouble at 199.
    statement.bindDouble(199 + start, model._262);
    statement.bindLong(200 + start, model._2239);
    statement.bindLong(201 + start, model._2185);
    statement.bindLong(202 + start, model._1808);
    statement.bindLong(203 + start, model._201);
    statement.bindLong(204 + start, model._2174);
    // Last parameter, 205 + start. Any column added after c_191 would take 206 + start and push
    // the UPDATE's WHERE index on by one.
    statement.bindStringOrNull(205 + start, model._191);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Compromise model) {
    // Every column in order, then the id of the WHERE clause.
    bindToInsertStatement(statement, model, 0);
    // 206 is one past the 205 SET placeholders. For a model with id 42, 42 goes to SET `id` at 1
    // and to the WHERE at 206, so the row keeps its id.
    statement.bindLong(206, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Compromise model) {
    // Fills the single placeholder of getDeleteStatementQuery, so only the row with model.id is
    // removed.
    statement.bindLong(1, model.id);
  }

  /**
   * Reads each plain column by unquoted name through the OrDefault getters. A column missing from
   * the cursor or holding NULL yields 0, 0f or null instead of throwing. A projection such as
   * SELECT id, status therefore leaves the strings null and the other numbers 0.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Compromise model) {
    // getLongOrDefault keeps the full 64-bit id; an absent id column gives 0.
    model.id = cursor.getLongOrDefault("id");
    model.customerId = cursor.getLongOrDefault("customer_id");
    model.mandatId = cursor.getIntOrDefault("mandat_id");
    model.mandatIdSearch = cursor.getIntOrDefault("mandat_id_search");
    model.mandatNumber = cursor.getStringOrDefault("mandat_number");
    model.mandatNumberSearch = cursor.getStringOrDefault("mandat_number_search");
    model.productsId = cursor.getIntOrDefault("products_id");
    model.productsModel = cursor.getStringOrDefault("products_model");
    model.productsAdminId = cursor.getIntOrDefault("products_admin_id");
    model.sitesId = cursor.getIntOrDefault("sites_id");
    model.intercabinet = cursor.getIntOrDefault("intercabinet");
    // The index is computed once and used for both the NULL check and getLong. An absent or NULL
    // date thus reaches the converter as null instead of as the Long 0.
    int index_date_creation = cursor.getColumnIndex("date_creation");
    model.dateCreation = global_typeConverterDateTimeConverter.getModelValue(index_date_creation != -1 && !cursor.isNull(index_date_creation) ? cursor.getLong(index_date_creation) : null);
    model.adminCreation = cursor.getIntOrDefault("admin_creation");
    model.compromisModel = cursor.getStringOrDefault("compromis_model");
    model.statusOffre = cursor.getStringOrDefault("status_offre");
    int index_date_modification = cursor.getColumnIndex("date_modification");
    model.dateModification = global_typeConverterDateTimeConverter.getModelValue(index_date_modification != -1 && !cursor.isNull(index_date_modification) ? cursor.getLong(index_date_modification) : null);
    model.modifiePar = cursor.getIntOrDefault("modifie_par");
    model.status = cursor.getIntOrDefault("status");
    model.signaturePrevue = cursor.getIntOrDefault("signature_prevue");
    int index_date_propo = cursor.getColumnIndex("date_propo");
    model.datePropo = global_typeConverterDateTimeConverter.getModelValue(index_date_propo != -1 && !cursor.isNull(index_date_propo) ? cursor.getLong(index_date_propo) : null);
    int index_date_compro = cursor.getColumnIndex("date_compro");
    model.dateCompro = global_typeConverterDateTimeConverter.getModelValue(index_date_compro != -1 && !cursor.isNull(index_date_compro) ? cursor.getLong(index_date_compro) : null);
    int index_date_condition = cursor.getColumnIndex("date_condition");
    model.dateCondition = global_typeConverterDateTimeConverter.getModelValue(index_date_condition != -1 && !cursor.isNull(index_date_condition) ? cursor.getLong(index_date_condition) : null);
    int index_date_expiration_offre = cursor.getColumnIndex("date_expiration_offre");
    model.dateExpirationOffre = global_typeConverterDateTimeConverter.getModelValue(index_date_expiration_offre != -1 && !cursor.isNull(index_date_expiration_offre) ? cursor.getLong(index_date_expiration_offre) : null);
    model.noDossier = cursor.getStringOrDefault("no_dossier");
    model.typeMandatVente = cursor.getStringOrDefault("type_mandat_vente");
    model.suiviPar = cursor.getIntOrDefault("suivi_par");
    // date_suivi_par follows the same guard. What the field finally holds for a null input is
    // whatever DateTimeConverter.getModelValue returns.
    int index_date_suivi_par = cursor.getColumnIndex("date_suivi_par");
    model.dateSuiviPar = global_typeConverterDateTimeConverter.getModelValue(index_date_suivi_par != -1 && !cursor.isNull(index_date_suivi_par) ? cursor.getLong(index_date_suivi_par) : null);
    model.manufacturersId = cursor.getIntOrDefault("manufacturers_id");
    model.vendeurId = cursor.getLongOrDefault("vendeur_id");
    model.vendeurOrigine = cursor.getIntOrDefault("vendeur_origine");
    model.vendeurFirstname = cursor.getStringOrDefault("vendeur_firstname");
    model.vendeurLastname = cursor.getStringOrDefault("vendeur_lastname");
    model.vendeurAddress = cursor.getStringOrDefault("vendeur_address");
    model.vendeurCp = cursor.getStringOrDefault("vendeur_cp");
    model.vendeurCity = cursor.getStringOrDefault("vendeur_city");
    model.vendeurMail = cursor.getStringOrDefault("vendeur_mail");
    model.vendeurTelephone = cursor.getStringOrDefault("vendeur_telephone");
    model.vendeurTelephone2 = cursor.getStringOrDefault("vendeur_telephone2");
    model.vendeurTypeTel1 = cursor.getIntOrDefault("vendeur_type_tel1");
    model.vendeurTypeTel2 = cursor.getIntOrDefault("vendeur_type_tel2");
    model.vendeurTypeTel3 = cursor.getIntOrDefault("vendeur_type_tel3");
    model.vendeurTypeTel4 = cursor.getIntOrDefault("vendeur_type_tel4");
    model.vendeurGsm = cursor.getStringOrDefault("vendeur_gsm");
    model.vendeurGsm2 = cursor.getStringOrDefault("vendeur_gsm2");
    model.vendeurProfession = cursor.getStringOrDefault("vendeur_profession");
    int index_vendeur_date_naissance = cursor.getColumnIndex("vendeur_date_naissance");
    model.vendeurDateNaissance = global_typeConverterDateTimeConverter.getModelValue(index_vendeur_date_naissance != -1 && !cursor.isNull(index_vendeur_date_naissance) ? cursor.getLong(index_vendeur_date_naissance) : null);
    model.vendeurLieuNaissance = cursor.getStringOrDefault("vendeur_lieu_naissance");
    model.vendeurSituationMaritale = cursor.getIntOrDefault("vendeur_situation_maritale");
    model.vendeurDateMariage = cursor.getStringOrDefault("vendeur_date_mariage");
    model.vendeurLieuMariage = cursor.getStringOrDefault("vendeur_lieu_mariage");
    model.vendeurComments = cursor.getStringOrDefault("vendeur_comments");
    model.vendeurManufacturersId = cursor.getIntOrDefault("vendeur_manufacturers_id");
    model.vendeurRaisonSociale = cursor.getStringOrDefault("vendeur_raison_sociale");
    model.vendeurGender = cursor.getStringOrDefault("vendeur_gender");
    model.vendeurNomJeuneFille = cursor.getStringOrDefault("vendeur_nom_jeune_fille");
    model.propAsso = cursor.getStringOrDefault("prop_asso");
    model.acqAsso = cursor.getStringOrDefault("acq_asso");
    model.vendeurTypeContrat = cursor.getIntOrDefault("vendeur_type_contrat");
    model.acquereurOrigine = cursor.getIntOrDefault("acquereur_origine");
    model.acquereurFirstname = cursor.getStringOrDefault("acquereur_firstname");
    model.acquereurName = cursor.getStringOrDefault("acquereur_name");
    model.acquereurAddress = cursor.getStringOrDefault("acquereur_address");
    model.acquereurCp = cursor.getStringOrDefault("acquereur_cp");
    model.acquereurCity = cursor.getStringOrDefault("acquereur_city");
    model.acquereurMail = cursor.getStringOrDefault("acquereur_mail");
    model.acquereurTelephone = cursor.getStringOrDefault("acquereur_telephone");
    model.acquereurTelephone2 = cursor.getStringOrDefault("acquereur_telephone2");
    model.acquereurTypeTel1 = cursor.getIntOrDefault("acquereur_type_tel1");
    model.acquereurTypeTel2 = cursor.getIntOrDefault("acquereur_type_tel2");
    model.acquereurTypeTel3 = cursor.getIntOrDefault("acquereur_type_tel3");
    model.acquereurTypeTel4 = cursor.getIntOrDefault("acquereur_type_tel4");
    model.acquereurGsm = cursor.getStringOrDefault("acquereur_gsm");
    model.acquereurGsm2 = cursor.getStringOrDefault("acquereur_gsm2");
    model.acquereurProfession = cursor.getStringOrDefault("acquereur_profession");
    // acquereur_date_naissance and acquereur_date_mariage are each read with their own guarded
    // index, independent of the text columns around them.
    int index_acquereur_date_naissance = cursor.getColumnIndex("acquereur_date_naissance");
    model.acquereurDateNaissance = global_typeConverterDateTimeConverter.getModelValue(index_acquereur_date_naissance != -1 && !cursor.isNull(index_acquereur_date_naissance) ? cursor.getLong(index_acquereur_date_naissance) : null);
    model.acquereurLieuNaissance = cursor.getStringOrDefault("acquereur_lieu_naissance");
    model.acquereurSituationMaritale = cursor.getIntOrDefault("acquereur_situation_maritale");
    int index_acquereur_date_mariage = cursor.getColumnIndex("acquereur_date_mariage");
    model.acquereurDateMariage = global_typeConverterDateTimeConverter.getModelValue(index_acquereur_date_mariage != -1 && !cursor.isNull(index_acquereur_date_mariage) ? cursor.getLong(index_acquereur_date_mariage) : null);
    model.acquereurLieuMariage = cursor.getStringOrDefault("acquereur_lieu_mariage");
    model.acquereurComments = cursor.getStringOrDefault("acquereur_comments");
    model.acquereurManufacturersId = cursor.getIntOrDefault("acquereur_manufacturers_id");
    model.acquereurRaisonSociale = cursor.getStringOrDefault("acquereur_raison_sociale");
    model.acquereurGender = cursor.getStringOrDefault("acquereur_gender");
    model.acquereurNomJeuneFille = cursor.getStringOrDefault("acquereur_nom_jeune_fille");
    model.acquereurTypeContrat = cursor.getIntOrDefault("acquereur_type_contrat");
    // notaireVId is read as a string, matching the bindStringOrNull used when it is written.
    model.notaireVId = cursor.getStringOrDefault("notaire_vid");
    model.notaireVFirstname = cursor.getStringOrDefault("notaire_vfirstname");
    model.notaireVLastname = cursor.getStringOrDefault("notaire_vlastname");
    model.notaireVAddress = cursor.getStringOrDefault("notaire_vaddress");
    model.notaireVCp = cursor.getStringOrDefault("notaire_vcp");
    model.notaireVCity = cursor.getStringOrDefault("notaire_vcity");
    model.notaireVMail = cursor.getStringOrDefault("notaire_vmail");
    model.notaireVTelephone = cursor.getStringOrDefault("notaire_vtelephone");
    model.notaireVFax = cursor.getStringOrDefault("notaire_vfax");
    model.notaireVComments = cursor.getStringOrDefault("notaire_vcomments");
    model.notaireVRaisonSociale = cursor.getStringOrDefault("notaire_vraison_sociale");
    model.notaireVGender = cursor.getStringOrDefault("notaire_vgender");
    model.notaireAcqId = cursor.getIntOrDefault("notaire_acq_id");
    model.notaireAcqFirstname = cursor.getStringOrDefault("notaire_acq_firstname");
    model.notaireAcqLastname = cursor.getStringOrDefault("notaire_acq_lastname");
    model.notaireAcqAddress = cursor.getStringOrDefault("notaire_acq_address");
    model.notaireAcqCp = cursor.getStringOrDefault("notaire_acq_cp");
    model.notaireAcqCity = cursor.getStringOrDefault("notaire_acq_city");
    model.notaireAcqMail = cursor.getStringOrDefault("notaire_acq_mail");
    model.notaireAcqTelephone = cursor.getStringOrDefault("notaire_acq_telephone");
    model.notaireAcqFax = cursor.getStringOrDefault("notaire_acq_fax");
    model.notaireAcqComments = cursor.getStringOrDefault("notaire_acq_comments");
    model.notaireAcqRaisonSociale = cursor.getStringOrDefault("notaire_acq_raison_sociale");
    model.notaireAcqGender = cursor.getStringOrDefault("notaire_acq_gender");
    // A REAL is narrowed to float on read. 1234567.89 written by other code comes back as
    // 1234567.875, the nearest float.
    model.prixAcq = cursor.getFloatOrDefault("prix_acq");
    model.prixImmo = cursor.getFloatOrDefault("prix_immo");
    model.mobilier = cursor.getFloatOrDefault("mobilier");
    model.honorairesRedactionActes = cursor.getIntOrDefault("honoraires_redaction_actes");
    model.fraisEmprunt = cursor.getIntOrDefault("frais_emprunt");
    model.fraisDivers = cursor.getIntOrDefault("frais_divers");
    model.autresFrais = cursor.getIntOrDefault("autres_frais");
    model.productsComVen = cursor.getFloatOrDefault("products_com_ven");
    model.productsComAcq = cursor.getFloatOrDefault("products_com_acq");
    model.productsComvenOld = cursor.getFloatOrDefault("products_comven_old");
    model.productsComacqOld = cursor.getFloatOrDefault("products_comacq_old");
    model.pourcentageCommission = cursor.getFloatOrDefault("pourcentage_commission");
    model.commission = cursor.getFloatOrDefault("commission");
    model.manufacturersIdIntercabinet = cursor.getIntOrDefault("manufacturers_id_intercabinet");
    model.manufacturersNameIntercabinet = cursor.getStringOrDefault("manufacturers_name_intercabinet");
    model.typeIntercabinet = cursor.getIntOrDefault("type_intercabinet");
    model.honoraireRetrocede = cursor.getFloatOrDefault("honoraire_retrocede");
    // The c_33 column feeds model._33, the reverse of the c_ naming used on write.
    model._33 = cursor.getStringOrDefault("c_33");
    model.condPart = cursor.getStringOrDefault("cond_part");
    model.condSusp = cursor.getStringOrDefault("cond_susp");
    model.actif = cursor.getIntOrDefault("actif");
    model._218 = cursor.getIntOrDefault("c_218");
    model.accordDePret = cursor.getIntOrDefault("accord_de_pret");
    model.banqueSequestre = cursor.getStringOrDefault("banque_sequestre");
    model.montantSequestre = cursor.getFloatOrDefault("montant_sequestre");
    model.sequestreNom = cursor.getStringOrDefault("sequestre_nom");
    model.referencesSequestre = cursor.getStringOrDefault("references_sequestre");
    model.noRecuSequestre = cursor.getStringOrDefault("no_recu_sequestre");
    model.reseauRetrait = cursor.getStringOrDefault("reseau_retrait");
    // The three act-related dates each get their own index variable. Reusing one index across
    // blocks would read the wrong column.
    int index_date_retrait = cursor.getColumnIndex("date_retrait");
    model.dateRetrait = global_typeConverterDateTimeConverter.getModelValue(index_date_retrait != -1 && !cursor.isNull(index_date_retrait) ? cursor.getLong(index_date_retrait) : null);
    int index_date_acte_provisoire = cursor.getColumnIndex("date_acte_provisoire");
    model.dateActeProvisoire = global_typeConverterDateTimeConverter.getModelValue(index_date_acte_provisoire != -1 && !cursor.isNull(index_date_acte_provisoire) ? cursor.getLong(index_date_acte_provisoire) : null);
    int index_date_acte = cursor.getColumnIndex("date_acte");
    model.dateActe = global_typeConverterDateTimeConverter.getModelValue(index_date_acte != -1 && !cursor.isNull(index_date_acte) ? cursor.getLong(index_date_acte) : null);
    model.carteproId = cursor.getIntOrDefault("cartepro_id");
    model.localisationBien = cursor.getStringOrDefault("localisation_bien");
    model.designationBien = cursor.getStringOrDefault("designation_bien");
    model.motifAnnulation = cursor.getIntOrDefault("motif_annulation");
    int index_date_annulation = cursor.getColumnIndex("date_annulation");
    model.dateAnnulation = global_typeConverterDateTimeConverter.getModelValue(index_date_annulation != -1 && !cursor.isNull(index_date_annulation) ? cursor.getLong(index_date_annulation) : null);
    model.pourcentEntree = cursor.getFloatOrDefault("pourcent_entree");
    model.pourcentSortie = cursor.getFloatOrDefault("pourcent_sortie");
    model.noFactureAcq = cursor.getStringOrDefault("no_facture_acq");
    model.noFactureVend = cursor.getStringOrDefault("no_facture_vend");
    model.unknownPrice = cursor.getIntOrDefault("unknown_price");
    model.commissionTotale = cursor.getFloatOrDefault("commission_totale");
    model.acteNumber = cursor.getIntOrDefault("acte_number");
    model.prixNetVend = cursor.getFloatOrDefault("prix_net_vend");
    model.productsManufacturersId = cursor.getIntOrDefault("products_manufacturers_id");
    model.notairePrincipal = cursor.getIntOrDefault("notaire_principal");
    int index_date_fin_sru = cursor.getColumnIndex("date_fin_sru");
    model.dateFinSru = global_typeConverterDateTimeConverter.getModelValue(index_date_fin_sru != -1 && !cursor.isNull(index_date_fin_sru) ? cursor.getLong(index_date_fin_sru) : null);
    model.offreLocked = cursor.getIntOrDefault("offre_locked");
    int index_date_reco = cursor.getColumnIndex("date_reco");
    model.dateReco = global_typeConverterDateTimeConverter.getModelValue(index_date_reco != -1 && !cursor.isNull(index_date_reco) ? cursor.getLong(index_date_reco) : null);
    model.compromisIdIntercab = cursor.getIntOrDefault("compromis_id_intercab");
    model.gestionLoc = cursor.getIntOrDefault("gestion_loc");
    model.observations = cursor.getStringOrDefault("observations");
    model.dureePret = cursor.getFloatOrDefault("duree_pret");
    model.tauxPret = cursor.getFloatOrDefault("taux_pret");
    model.apportPret = cursor.getFloatOrDefault("apport_pret");
    model.dureeCsop = cursor.getIntOrDefault("duree_csop");
    model.acteStatus = cursor.getStringOrDefault("acte_status");
    model._163 = cursor.getStringOrDefault("c_163");
    model._122 = cursor.getStringOrDefault("c_122");
    model._124 = cursor.getStringOrDefault("c_124");
    model._166 = cursor.getIntOrDefault("c_166");
    model._167 = cursor.getIntOrDefault("c_167");
    model._1847 = cursor.getStringOrDefault("c_1847");
    model._1848 = cursor.getStringOrDefault("c_1848");
    model._1849 = cursor.getStringOrDefault("c_1849");
    model._1850 = cursor.getStringOrDefault("c_1850");
    model._1851 = cursor.getStringOrDefault("c_1851");
    model._1852 = cursor.getStringOrDefault("c_1852");
    model._1853 = cursor.getStringOrDefault("c_1853");
    model._1854 = cursor.getStringOrDefault("c_1854");
    model._1846 = cursor.getStringOrDefault("c_1846");
    model._1731 = cursor.getIntOrDefault("c_1731");
    model._1732 = cursor.getIntOrDefault("c_1732");
    model._1766 = cursor.getIntOrDefault("c_1766");
    model._1767 = cursor.getIntOrDefault("c_1767");
    model._27 = cursor.getStringOrDefault("c_27");
    model._28 = cursor.getStringOrDefault("c_28");
    model._34 = cursor.getIntOrDefault("c_34");
    model._2186 = cursor.getStringOrDefault("c_2186");
    model._54 = cursor.getStringOrDefault("c_54");
    model._65 = cursor.getStringOrDefault("c_65");
    model._1914 = cursor.getStringOrDefault("c_1914");
    model._2285 = cursor.getStringOrDefault("c_2285");
    model._41 = cursor.getIntOrDefault("c_41");
    model._36 = cursor.getIntOrDefault("c_36");
    model._38 = cursor.getIntOrDefault("c_38");
    model._211 = cursor.getStringOrDefault("c_211");
    model._51 = cursor.getIntOrDefault("c_51");
    // c_262 is narrowed to float like the named REAL columns.
    model._262 = cursor.getFloatOrDefault("c_262");
    model._2239 = cursor.getIntOrDefault("c_2239");
    model._2185 = cursor.getIntOrDefault("c_2185");
    model._1808 = cursor.getIntOrDefault("c_1808");
    model._201 = cursor.getIntOrDefault("c_201");
    model._2174 = cursor.getIntOrDefault("c_2174");
    // Last read. All 205 columns have now been assigned, so no field keeps a value from before the
    // load.
    model._191 = cursor.getStringOrDefault("c_191");
  }

  /**
   * Counts rows whose id equals model.id on the given wrapper; hasData is true when that count is
   * above zero. A model with id 42 therefore exists whenever any row has id 42, whatever its other
   * columns hold.
   */
  @Override
  public final boolean exists(Compromise model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Compromise.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Compromise model) {
    // The clause holds id alone. Two models with the same id but different fields address the same
    // row in exists, update and delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here fixes the bind indices used by bindToInsertStatement, and there are 205
    // placeholders, one per column. A plain INSERT of an id that already exists violates PRIMARY
    // KEY(`id`), and SQLite rejects the row.
    return "INSERT INTO `compromise`(`id`,`customer_id`,`mandat_id`,`mandat_id_search`,`mandat_number`,`mandat_number_search`,`products_id`,`products_model`,`products_admin_id`,`sites_id`,`intercabinet`,`date_creation`,`admin_creation`,`compromis_model`,`status_offre`,`date_modification`,`modifie_par`,`status`,`signature_prevue`,`date_propo`,`date_compro`,`date_condition`,`date_expiration_offre`,`no_dossier`,`type_mandat_vente`,`suivi_par`,`date_suivi_par`,`manufacturers_id`,`vendeur_id`,`vendeur_origine`,`vendeur_firstname`,`vendeur_lastname`,`vendeur_address`,`vendeur_cp`,`vendeur_city`,`vendeur_mail`,`vendeur_telephone`,`vendeur_telephone2`,`vendeur_type_tel1`,`vendeur_type_tel2`,`vendeur_type_tel3`,`vendeur_type_tel4`,`vendeur_gsm`,`vendeur_gsm2`,`vendeur_profession`,`vendeur_date_naissance`,`vendeur_lieu_naissance`,`vendeur_situation_maritale`,`vendeur_date_mariage`,`vendeur_lieu_mariage`,`vendeur_comments`,`vendeur_manufacturers_id`,`vendeur_raison_sociale`,`vendeur_gender`,`vendeur_nom_jeune_fille`,`prop_asso`,`acq_asso`,`vendeur_type_contrat`,`acquereur_origine`,`acquereur_firstname`,`acquereur_name`,`acquereur_address`,`acquereur_cp`,`acquereur_city`,`acquereur_mail`,`acquereur_telephone`,`acquereur_telephone2`,`acquereur_type_tel1`,`acquereur_type_tel2`,`acquereur_type_tel3`,`acquereur_type_tel4`,`acquereur_gsm`,`acquereur_gsm2`,`acquereur_profession`,`acquereur_date_naissance`,`acquereur_lieu_naissance`,`acquereur_situation_maritale`,`acquereur_date_mariage`,`acquereur_lieu_mariage`,`acquereur_comments`,`acquereur_manufacturers_id`,`acquereur_raison_sociale`,`acquereur_gender`,`acquereur_nom_jeune_fille`,`acquereur_type_contrat`,`notaire_vid`,`notaire_vfirstname`,`notaire_vlastname`,`notaire_vaddress`,`notaire_vcp`,`notaire_vcity`,`notaire_vmail`,`notaire_vtelephone`,`notaire_vfax`,`notaire_vcomments`,`notaire_vraison_sociale`,`notaire_vgender`,`notaire_acq_id`,`notaire_acq_firstname`,`notaire_acq_lastname`,`notaire_acq_address`,`notaire_acq_cp`,`notaire_acq_city`,`notaire_acq_mail`,`notaire_acq_telephone`,`notaire_acq_fax`,`notaire_acq_comments`,`notaire_acq_raison_sociale`,`notaire_acq_gender`,`prix_acq`,`prix_immo`,`mobilier`,`honoraires_redaction_actes`,`frais_emprunt`,`frais_divers`,`autres_frais`,`products_com_ven`,`products_com_acq`,`products_comven_old`,`products_comacq_old`,`pourcentage_commission`,`commission`,`manufacturers_id_intercabinet`,`manufacturers_name_intercabinet`,`type_intercabinet`,`honoraire_retrocede`,`c_33`,`cond_part`,`cond_susp`,`actif`,`c_218`,`accord_de_pret`,`banque_sequestre`,`montant_sequestre`,`sequestre_nom`,`references_sequestre`,`no_recu_sequestre`,`reseau_retrait`,`date_retrait`,`date_acte_provisoire`,`date_acte`,`cartepro_id`,`localisation_bien`,`designation_bien`,`motif_annulation`,`date_annulation`,`pourcent_entree`,`pourcent_sortie`,`no_facture_acq`,`no_facture_vend`,`unknown_price`,`commission_totale`,`acte_number`,`prix_net_vend`,`products_manufacturers_id`,`notaire_principal`,`date_fin_sru`,`offre_locked`,`date_reco`,`compromis_id_intercab`,`gestion_loc`,`observations`,`duree_pret`,`taux_pret`,`apport_pret`,`duree_csop`,`acte_status`,`c_163`,`c_122`,`c_124`,`c_166`,`c_167`,`c_1847`,`c_1848`,`c_1849`,`c_1850`,`c_1851`,`c_1852`,`c_1853`,`c_1854`,`c_1846`,`c_1731`,`c_1732`,`c_1766`,`c_1767`,`c_27`,`c_28`,`c_34`,`c_2186`,`c_54`,`c_65`,`c_1914`,`c_2285`,`c_41`,`c_36`,`c_38`,`c_211`,`c_51`,`c_262`,`c_2239`,`c_2185`,`c_1808`,`c_201`,`c_2174`,`c_191`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing `compromise` table as it is, so a column added to this
    // string reaches only tables created afterwards. Date columns are declared INTEGER to hold the
    // converter's Long.
    return "CREATE TABLE IF NOT EXISTS `compromise`(`id` INTEGER, `customer_id` INTEGER, `mandat_id` INTEGER, `mandat_id_search` INTEGER, `mandat_number` TEXT, `mandat_number_search` TEXT, `products_id` INTEGER, `products_model` TEXT, `products_admin_id` INTEGER, `sites_id` INTEGER, `intercabinet` INTEGER, `date_creation` INTEGER, `admin_creation` INTEGER, `compromis_model` TEXT, `status_offre` TEXT, `date_modification` INTEGER, `modifie_par` INTEGER, `status` INTEGER, `signature_prevue` INTEGER, `date_propo` INTEGER, `date_compro` INTEGER, `date_condition` INTEGER, `date_expiration_offre` INTEGER, `no_dossier` TEXT, `type_mandat_vente` TEXT, `suivi_par` INTEGER, `date_suivi_par` INTEGER, `manufacturers_id` INTEGER, `vendeur_id` INTEGER, `vendeur_origine` INTEGER, `vendeur_firstname` TEXT, `vendeur_lastname` TEXT, `vendeur_address` TEXT, `vendeur_cp` TEXT, `vendeur_city` TEXT, `vendeur_mail` TEXT, `vendeur_telephone` TEXT, `vendeur_telephone2` TEXT, `vendeur_type_tel1` INTEGER, `vendeur_type_tel2` INTEGER, `vendeur_type_tel3` INTEGER, `vendeur_type_tel4` INTEGER, `vendeur_gsm` TEXT, `vendeur_gsm2` TEXT, `vendeur_profession` TEXT, `vendeur_date_naissance` INTEGER, `vendeur_lieu_naissance` TEXT, `vendeur_situation_maritale` INTEGER, `vendeur_date_mariage` TEXT, `vendeur_lieu_mariage` TEXT, `vendeur_comments` TEXT, `vendeur_manufacturers_id` INTEGER, `vendeur_raison_sociale` TEXT, `vendeur_gender` TEXT, `vendeur_nom_jeune_fille` TEXT, `prop_asso` TEXT, `acq_asso` TEXT, `vendeur_type_contrat` INTEGER, `acquereur_origine` INTEGER, `acquereur_firstname` TEXT, `acquereur_name` TEXT, `acquereur_address` TEXT, `acquereur_cp` TEXT, `acquereur_city` TEXT, `acquereur_mail` TEXT, `acquereur_telephone` TEXT, `acquereur_telephone2` TEXT, `acquereur_type_tel1` INTEGER, `acquereur_type_tel2` INTEGER, `acquereur_type_tel3` INTEGER, `acquereur_type_tel4` INTEGER, `acquereur_gsm` TEXT, `acquereur_gsm2` TEXT, `acquereur_profession` TEXT, `acquereur_date_naissance` INTEGER, `acquereur_lieu_naissance` TEXT, `acquereur_situation_maritale` INTEGER, `acquereur_date_mariage` INTEGER, `acquereur_lieu_mariage` TEXT, `acquereur_comments` TEXT, `acquereur_manufacturers_id` INTEGER, `acquereur_raison_sociale` TEXT, `acquereur_gender` TEXT, `acquereur_nom_jeune_fille` TEXT, `acquereur_type_contrat` INTEGER, `notaire_vid` TEXT, `notaire_vfirstname` TEXT, `notaire_vlastname` TEXT, `notaire_vaddress` TEXT, `notaire_vcp` TEXT, `notaire_vcity` TEXT, `notaire_vmail` TEXT, `notaire_vtelephone` TEXT, `notaire_vfax` TEXT, `notaire_vcomments` TEXT, `notaire_vraison_sociale` TEXT, `notaire_vgender` TEXT, `notaire_acq_id` INTEGER, `notaire_acq_firstname` TEXT, `notaire_acq_lastname` TEXT, `notaire_acq_address` TEXT, `notaire_acq_cp` TEXT, `notaire_acq_city` TEXT, `notaire_acq_mail` TEXT, `notaire_acq_telephone` TEXT, `notaire_acq_fax` TEXT, `notaire_acq_comments` TEXT, `notaire_acq_raison_sociale` TEXT, `notaire_acq_gender` TEXT, `prix_acq` REAL, `prix_immo` REAL, `mobilier` REAL, `honoraires_redaction_actes` INTEGER, `frais_emprunt` INTEGER, `frais_divers` INTEGER, `autres_frais` INTEGER, `products_com_ven` REAL, `products_com_acq` REAL, `products_comven_old` REAL, `products_comacq_old` REAL, `pourcentage_commission` REAL, `commission` REAL, `manufacturers_id_intercabinet` INTEGER, `manufacturers_name_intercabinet` TEXT, `type_intercabinet` INTEGER, `honoraire_retrocede` REAL, `c_33` TEXT, `cond_part` TEXT, `cond_susp` TEXT, `actif` INTEGER, `c_218` INTEGER, `accord_de_pret` INTEGER, `banque_sequestre` TEXT, `montant_sequestre` REAL, `sequestre_nom` TEXT, `references_sequestre` TEXT, `no_recu_sequestre` TEXT, `reseau_retrait` TEXT, `date_retrait` INTEGER, `date_acte_provisoire` INTEGER, `date_acte` INTEGER, `cartepro_id` INTEGER, `localisation_bien` TEXT, `designation_bien` TEXT, `motif_annulation` INTEGER, `date_annulation` INTEGER, `pourcent_entree` REAL, `pourcent_sortie` REAL, `no_facture_acq` TEXT, `no_facture_vend` TEXT, `unknown_price` INTEGER, `commission_totale` REAL, `acte_number` INTEGER, `prix_net_vend` REAL, `products_manufacturers_id` INTEGER, `notaire_principal` INTEGER, `date_fin_sru` INTEGER, `offre_locked` INTEGER, `date_reco` INTEGER, `compromis_id_intercab` INTEGER, `gestion_loc` INTEGER, `observations` TEXT, `duree_pret` REAL, `taux_pret` REAL, `apport_pret` REAL, `duree_csop` INTEGER, `acte_status` TEXT, `c_163` TEXT, `c_122` TEXT, `c_124` TEXT, `c_166` INTEGER, `c_167` INTEGER, `c_1847` TEXT, `c_1848` TEXT, `c_1849` TEXT, `c_1850` TEXT, `c_1851` TEXT, `c_1852` TEXT, `c_1853` TEXT, `c_1854` TEXT, `c_1846` TEXT, `c_1731` INTEGER, `c_1732` INTEGER, `c_1766` INTEGER, `c_1767` INTEGER, `c_27` TEXT, `c_28` TEXT, `c_34` INTEGER, `c_2186` TEXT, `c_54` TEXT, `c_65` TEXT, `c_1914` TEXT, `c_2285` TEXT, `c_41` INTEGER, `c_36` INTEGER, `c_38` INTEGER, `c_211` TEXT, `c_51` INTEGER, `c_262` REAL, `c_2239` INTEGER, `c_2185` INTEGER, `c_1808` INTEGER, `c_201` INTEGER, `c_2174` INTEGER, `c_191` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The one placeholder is filled by bindToDeleteStatement at index 1.
    return "DELETE FROM `compromise` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted, the same form as in the SQL strings of this adapter.
    return "`compromise`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET lists every column, including id, in INSERT order, then WHERE `id`=? at position 206.
    // That is why bindToUpdateStatement reuses the insert binding with start 0 and adds the id
    // last.
    return "UPDATE `compromise` SET `id`=?,`customer_id`=?,`mandat_id`=?,`mandat_id_search`=?,`mandat_number`=?,`mandat_number_search`=?,`products_id`=?,`products_model`=?,`products_admin_id`=?,`sites_id`=?,`intercabinet`=?,`date_creation`=?,`admin_creation`=?,`compromis_model`=?,`status_offre`=?,`date_modification`=?,`modifie_par`=?,`status`=?,`signature_prevue`=?,`date_propo`=?,`date_compro`=?,`date_condition`=?,`date_expiration_offre`=?,`no_dossier`=?,`type_mandat_vente`=?,`suivi_par`=?,`date_suivi_par`=?,`manufacturers_id`=?,`vendeur_id`=?,`vendeur_origine`=?,`vendeur_firstname`=?,`vendeur_lastname`=?,`vendeur_address`=?,`vendeur_cp`=?,`vendeur_city`=?,`vendeur_mail`=?,`vendeur_telephone`=?,`vendeur_telephone2`=?,`vendeur_type_tel1`=?,`vendeur_type_tel2`=?,`vendeur_type_tel3`=?,`vendeur_type_tel4`=?,`vendeur_gsm`=?,`vendeur_gsm2`=?,`vendeur_profession`=?,`vendeur_date_naissance`=?,`vendeur_lieu_naissance`=?,`vendeur_situation_maritale`=?,`vendeur_date_mariage`=?,`vendeur_lieu_mariage`=?,`vendeur_comments`=?,`vendeur_manufacturers_id`=?,`vendeur_raison_sociale`=?,`vendeur_gender`=?,`vendeur_nom_jeune_fille`=?,`prop_asso`=?,`acq_asso`=?,`vendeur_type_contrat`=?,`acquereur_origine`=?,`acquereur_firstname`=?,`acquereur_name`=?,`acquereur_address`=?,`acquereur_cp`=?,`acquereur_city`=?,`acquereur_mail`=?,`acquereur_telephone`=?,`acquereur_telephone2`=?,`acquereur_type_tel1`=?,`acquereur_type_tel2`=?,`acquereur_type_tel3`=?,`acquereur_type_tel4`=?,`acquereur_gsm`=?,`acquereur_gsm2`=?,`acquereur_profession`=?,`acquereur_date_naissance`=?,`acquereur_lieu_naissance`=?,`acquereur_situation_maritale`=?,`acquereur_date_mariage`=?,`acquereur_lieu_mariage`=?,`acquereur_comments`=?,`acquereur_manufacturers_id`=?,`acquereur_raison_sociale`=?,`acquereur_gender`=?,`acquereur_nom_jeune_fille`=?,`acquereur_type_contrat`=?,`notaire_vid`=?,`notaire_vfirstname`=?,`notaire_vlastname`=?,`notaire_vaddress`=?,`notaire_vcp`=?,`notaire_vcity`=?,`notaire_vmail`=?,`notaire_vtelephone`=?,`notaire_vfax`=?,`notaire_vcomments`=?,`notaire_vraison_sociale`=?,`notaire_vgender`=?,`notaire_acq_id`=?,`notaire_acq_firstname`=?,`notaire_acq_lastname`=?,`notaire_acq_address`=?,`notaire_acq_cp`=?,`notaire_acq_city`=?,`notaire_acq_mail`=?,`notaire_acq_telephone`=?,`notaire_acq_fax`=?,`notaire_acq_comments`=?,`notaire_acq_raison_sociale`=?,`notaire_acq_gender`=?,`prix_acq`=?,`prix_immo`=?,`mobilier`=?,`honoraires_redaction_actes`=?,`frais_emprunt`=?,`frais_divers`=?,`autres_frais`=?,`products_com_ven`=?,`products_com_acq`=?,`products_comven_old`=?,`products_comacq_old`=?,`pourcentage_commission`=?,`commission`=?,`manufacturers_id_intercabinet`=?,`manufacturers_name_intercabinet`=?,`type_intercabinet`=?,`honoraire_retrocede`=?,`c_33`=?,`cond_part`=?,`cond_susp`=?,`actif`=?,`c_218`=?,`accord_de_pret`=?,`banque_sequestre`=?,`montant_sequestre`=?,`sequestre_nom`=?,`references_sequestre`=?,`no_recu_sequestre`=?,`reseau_retrait`=?,`date_retrait`=?,`date_acte_provisoire`=?,`date_acte`=?,`cartepro_id`=?,`localisation_bien`=?,`designation_bien`=?,`motif_annulation`=?,`date_annulation`=?,`pourcent_entree`=?,`pourcent_sortie`=?,`no_facture_acq`=?,`no_facture_vend`=?,`unknown_price`=?,`commission_totale`=?,`acte_number`=?,`prix_net_vend`=?,`products_manufacturers_id`=?,`notaire_principal`=?,`date_fin_sru`=?,`offre_locked`=?,`date_reco`=?,`compromis_id_intercab`=?,`gestion_loc`=?,`observations`=?,`duree_pret`=?,`taux_pret`=?,`apport_pret`=?,`duree_csop`=?,`acte_status`=?,`c_163`=?,`c_122`=?,`c_124`=?,`c_166`=?,`c_167`=?,`c_1847`=?,`c_1848`=?,`c_1849`=?,`c_1850`=?,`c_1851`=?,`c_1852`=?,`c_1853`=?,`c_1854`=?,`c_1846`=?,`c_1731`=?,`c_1732`=?,`c_1766`=?,`c_1767`=?,`c_27`=?,`c_28`=?,`c_34`=?,`c_2186`=?,`c_54`=?,`c_65`=?,`c_1914`=?,`c_2285`=?,`c_41`=?,`c_36`=?,`c_38`=?,`c_211`=?,`c_51`=?,`c_262`=?,`c_2239`=?,`c_2185`=?,`c_1808`=?,`c_201`=?,`c_2174`=?,`c_191`=? WHERE `id`=?";
  }
}
