/*
 * Maps one JSON record, identified by compromis_id, onto public fields, one per snake_case or
 * numeric key, in a class that extends DBFlow's BaseModel. Jackson writes these fields directly
 * because getter and setter detection is switched off. Keys with no matching field are dropped.
 * Fields whose key is absent keep Java defaults: 0 for numbers and null for String and DateTime.
 * The fields fall into groups: mandate and product references, seller (vendeur) and buyer
 * (acquereur) details, two notaries, prices and fees, escrow, act dates, and a run of numerically
 * keyed values.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

/**
 * With getters and setters set to NONE, Jackson binds only through fields, which by default means
 * public ones, so any getter inherited from BaseModel is not treated as a JSON property. Because
 * ignoreUnknown is true, an extra key in the payload is skipped instead of raising
 * UnrecognizedPropertyException, so new server keys do not break reading.
 */
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Compromise extends BaseModel {

    /**
     * Stored as long, so an identifier above 2147483647 still fits. The companion
     * compromis_id_intercab further down is only an int.
     */
    @JsonProperty("compromis_id")
    public long id;

    /**
     * Also long. If customers_id is missing from the payload, the field stays 0 rather than null,
     * so 0 cannot be told apart from an absent value.
     */
    @JsonProperty("customers_id")
    public long customerId;

    /**
     * mandat_id and mandat_id_search are separate ints, each filled only from its own key; nothing
     * here copies one into the other.
     */
    @JsonProperty("mandat_id")
    public int mandatId;

    @JsonProperty("mandat_id_search")
    public int mandatIdSearch;

    @JsonProperty("mandat_number")
    public String mandatNumber;

    @JsonProperty("mandat_number_search")
    public String mandatNumberSearch;

    @JsonProperty("products_id")
    public int productsId;

    @JsonProperty("products_model")
    public String productsModel;

    @JsonProperty("products_admin_id")
    public int productsAdminId;

    @JsonProperty("sites_id")
    public int sitesId;

    @JsonProperty("intercabinet")
    public int intercabinet;

    /**
     * The DateTime fields need a Joda-aware module registered on the ObjectMapper, or Jackson
     * cannot build them. When the key is absent or the value is null, the field stays null, so
     * callers must null-check before calling DateTime methods.
     */
    @JsonProperty("date_creation")
    public DateTime dateCreation;

    @JsonProperty("admin_creation")
    public int adminCreation;

    @JsonProperty("compromis_model")
    public String compromisModel;

    @JsonProperty("status_offre")
    public String statusOffre;

    @JsonProperty("date_modification")
    public DateTime dateModification;

    @JsonProperty("modifie_par")
    public int modifiePar;

    @JsonProperty("status")
    public int status;

    @JsonProperty("signature_prevue")
    public int signaturePrevue;

    @JsonProperty("date_propo")
    public DateTime datePropo;

    @JsonProperty("date_compro")
    public DateTime dateCompro;

    @JsonProperty("date_condition")
    public DateTime dateCondition;

    @JsonProperty("date_expiration_offre")
    public DateTime dateExpirationOffre;

    @JsonProperty("no_dossier")
    public String noDossier;

    @JsonProperty("type_mandat_vente")
    public String typeMandatVente;

    @JsonProperty("suivi_par")
    public int suiviPar;

    @JsonProperty("date_suivi_par")
    public DateTime dateSuiviPar;

    @JsonProperty("manufacturers_id")
    public int manufacturersId;

    /**
     * The seller identifier is a long, while the other foreign ids in this class (products, sites,
     * manufacturers) are ints.
     */
    @JsonProperty("vendeur_id")
    public long vendeurId;

    @JsonProperty("vendeur_origine")
    public int vendeurOrigine;

    @JsonProperty("vendeur_firstname")
    public String vendeurFirstname;

    @JsonProperty("vendeur_lastname")
    public String vendeurLastname;

    @JsonProperty("vendeur_address")
    public String vendeurAddress;

    @JsonProperty("vendeur_cp")
    public String vendeurCp;

    @JsonProperty("vendeur_city")
    public String vendeurCity;

    @JsonProperty("vendeur_mail")
    public String vendeurMail;

    @JsonProperty("vendeur_telephone")
    public String vendeurTelephone;

    @JsonProperty("vendeur_telephone_2")
    public String vendeurTelephone2;

    /**
     * There are four type_tel ints but only two telephone and two gsm strings. Each int is bound
     * from its own key, and nothing in this class links it to a particular number field.
     */
    @JsonProperty("vendeur_type_tel_1")
    public int vendeurTypeTel1;

    @JsonProperty("vendeur_type_tel_2")
    public int vendeurTypeTel2;

    @JsonProperty("vendeur_type_tel_3")
    public int vendeurTypeTel3;

    @JsonProperty("vendeur_type_tel_4")
    public int vendeurTypeTel4;

    @JsonProperty("vendeur_gsm")
    public String vendeurGsm;

    @JsonProperty("vendeur_gsm_2")
    public String vendeurGsm2;

    @JsonProperty("vendeur_profession")
    public String vendeurProfession;

    /**
     * Unlike vendeur_date_mariage below, the birth date is parsed into a DateTime, so a malformed
     * value makes deserialization fail rather than keeping the raw text.
     */
    @JsonProperty("vendeur_date_naissance")
    public DateTime vendeurDateNaissance;

    @JsonProperty("vendeur_lieu_naissance")
    public String vendeurLieuNaissance;

    @JsonProperty("vendeur_situation_maritale")
    public int vendeurSituationMaritale;

    /**
     * Held as a String, so whatever text the server sends is kept as is. The buyer's matching
     * acquereur_date_mariage is a DateTime and must parse.
     */
    @JsonProperty("vendeur_date_mariage")
    public String vendeurDateMariage;

    @JsonProperty("vendeur_lieu_mariage")
    public String vendeurLieuMariage;

    @JsonProperty("vendeur_comments")
    public String vendeurComments;

    @JsonProperty("vendeur_manufacturers_id")
    public int vendeurManufacturersId;

    @JsonProperty("vendeur_raison_sociale")
    public String vendeurRaisonSociale;

    @JsonProperty("vendeur_gender")
    public String vendeurGender;

    @JsonProperty("vendeur_nom_jeune_fille")
    public String vendeurNomJeuneFille;

    @JsonProperty("prop_asso")
    public String propAsso;

    @JsonProperty("acq_asso")
    public String acqAsso;

    @JsonProperty("vendeur_type_contrat")
    public int vendeurTypeContrat;

    @JsonProperty("acquereur_origine")
    public int acquereurOrigine;

    @JsonProperty("acquereur_firstname")
    public String acquereurFirstname;

    @JsonProperty("acquereur_name")
    public String acquereurName;

    @JsonProperty("acquereur_address")
    public String acquereurAddress;

    @JsonProperty("acquereur_cp")
    public String acquereurCp;

    @JsonProperty("acquereur_city")
    public String acquereurCity;

    @JsonProperty("acquereur_mail")
    public String acquereurMail;

    @JsonProperty("acquereur_telephone")
    public String acquereurTelephone;

    @JsonProperty("acquereur_telephone_2")
    public String acquereurTelephone2;

    @JsonProperty("acquereur_type_tel_1")
    public int acquereurTypeTel1;

    @JsonProperty("acquereur_type_tel_2")
    public int acquereurTypeTel2;

    @JsonProperty("acquereur_type_tel_3")
    public int acquereurTypeTel3;

    @JsonProperty("acquereur_type_tel_4")
    public int acquereurTypeTel4;

    @JsonProperty("acquereur_gsm")
    public String acquereurGsm;

    @JsonProperty("acquereur_gsm_2")
    public String acquereurGsm2;

    @JsonProperty("acquereur_profession")
    public String acquereurProfession;

    @JsonProperty("acquereur_date_naissance")
    public DateTime acquereurDateNaissance;

    @JsonProperty("acquereur_lieu_naissance")
    public String acquereurLieuNaissance;

    @JsonProperty("acquereur_situation_maritale")
    public int acquereurSituationMaritale;

    /**
     * A DateTime, in contrast to the seller's String marriage date, so both sides of the same kind
     * of data need different handling when read or displayed.
     */
    @JsonProperty("acquereur_date_mariage")
    public DateTime acquereurDateMariage;

    @JsonProperty("acquereur_lieu_mariage")
    public String acquereurLieuMariage;

    @JsonProperty("acquereur_comments")
    public String acquereurComments;

    @JsonProperty("acquereur_manufacturers_id")
    public int acquereurManufacturersId;

    @JsonProperty("acquereur_raison_sociale")
    public String acquereurRaisonSociale;

    @JsonProperty("acquereur_gender")
    public String acquereurGender;

    @JsonProperty("acquereur_nom_jeune_fille")
    public String acquereurNomJeuneFille;

    @JsonProperty("acquereur_type_contrat")
    public int acquereurTypeContrat;

    /**
     * The seller notary id is a String and accepts any JSON scalar as text. The buyer notary id at
     * notaire_acq_id is an int.
     */
    @JsonProperty("notaire_v_id")
    public String notaireVId;

    @JsonProperty("notaire_v_firstname")
    public String notaireVFirstname;

    @JsonProperty("notaire_v_lastname")
    public String notaireVLastname;

    @JsonProperty("notaire_v_address")
    public String notaireVAddress;

    @JsonProperty("notaire_v_cp")
    public String notaireVCp;

    @JsonProperty("notaire_v_city")
    public String notaireVCity;

    @JsonProperty("notaire_v_mail")
    public String notaireVMail;

    @JsonProperty("notaire_v_telephone")
    public String notaireVTelephone;

    @JsonProperty("notaire_v_fax")
    public String notaireVFax;

    @JsonProperty("notaire_v_comments")
    public String notaireVComments;

    @JsonProperty("notaire_v_raison_sociale")
    public String notaireVRaisonSociale;

    @JsonProperty("notaire_v_gender")
    public String notaireVGender;

    /**
     * As an int, a numeric string such as "12" is coerced to 12 under Jackson's default scalar
     * coercion, but non-numeric text throws InvalidFormatException and aborts reading the whole
     * record.
     */
    @JsonProperty("notaire_acq_id")
    public int notaireAcqId;

    @JsonProperty("notaire_acq_firstname")
    public String notaireAcqFirstname;

    @JsonProperty("notaire_acq_lastname")
    public String notaireAcqLastname;

    @JsonProperty("notaire_acq_address")
    public String notaireAcqAddress;

    @JsonProperty("notaire_acq_cp")
    public String notaireAcqCp;

    @JsonProperty("notaire_acq_city")
    public String notaireAcqCity;

    @JsonProperty("notaire_acq_mail")
    public String notaireAcqMail;

    @JsonProperty("notaire_acq_telephone")
    public String notaireAcqTelephone;

    @JsonProperty("notaire_acq_fax")
    public String notaireAcqFax;

    @JsonProperty("notaire_acq_comments")
    public String notaireAcqComments;

    @JsonProperty("notaire_acq_raison_sociale")
    public String notaireAcqRaisonSociale;

    @JsonProperty("notaire_acq_gender")
    public String notaireAcqGender;

    /**
     * Prices are float, which keeps about seven significant digits. For example, 1234567.89 is
     * stored as 1234567.875, because floats near 1.2 million are spaced 0.125 apart. Any total
     * computed from these fields inherits that rounding.
     */
    @JsonProperty("prix_acq")
    public float prixAcq;

    @JsonProperty("prix_immo")
    public float prixImmo;

    @JsonProperty("mobilier")
    public float mobilier;

    /**
     * The fee fields are ints. With Jackson's default settings, a JSON value such as 12.5 is
     * truncated to 12 rather than rejected.
     */
    @JsonProperty("honoraires_redaction_actes")
    public int honorairesRedactionActes;

    @JsonProperty("frais_emprunt")
    public int fraisEmprunt;

    @JsonProperty("frais_divers")
    public int fraisDivers;

    @JsonProperty("autres_frais")
    public int autresFrais;

    @JsonProperty("products_ComVen")
    public float productsComVen;

    @JsonProperty("products_ComAcq")
    public float productsComAcq;

    /**
     * The _old commission values are separate fields from products_ComVen and products_ComAcq
     * above and are filled only from their own keys.
     */
    @JsonProperty("products_comven_old")
    public float productsComvenOld;

    @JsonProperty("products_comacq_old")
    public float productsComacqOld;

    @JsonProperty("pourcentage_commission")
    public float pourcentageCommission;

    @JsonProperty("commission")
    public float commission;

    @JsonProperty("manufacturers_id_intercabinet")
    public int manufacturersIdIntercabinet;

    @JsonProperty("manufacturers_name_intercabinet")
    public String manufacturersNameIntercabinet;

    @JsonProperty("type_intercabinet")
    public int typeIntercabinet;

    @JsonProperty("honoraire_retrocede")
    public float honoraireRetrocede;

    @JsonProperty("33")
    public String _33;

    @JsonProperty("cond_part")
    public String condPart;

    @JsonProperty("cond_susp")
    public String condSusp;

    @JsonProperty("actif")
    public int actif;

    /**
     * Numerically keyed fields differ in type: this one is an int, so a JSON null gives 0 and a
     * non-numeric string fails deserialization. The String ones accept any scalar.
     */
    @JsonProperty("218")
    public int _218;

    @JsonProperty("accord_de_pret")
    public int accordDePret;

    @JsonProperty("banque_sequestre")
    public String banqueSequestre;

    @JsonProperty("montant_sequestre")
    public float montantSequestre;

    @JsonProperty("sequestre_nom")
    public String sequestreNom;

    @JsonProperty("references_sequestre")
    public String referencesSequestre;

    @JsonProperty("no_recu_sequestre")
    public String noRecuSequestre;

    @JsonProperty("reseau_retrait")
    public String reseauRetrait;

    @JsonProperty("date_retrait")
    public DateTime dateRetrait;

    @JsonProperty("date_acte_provisoire")
    public DateTime dateActeProvisoire;

    @JsonProperty("date_acte")
    public DateTime dateActe;

    @JsonProperty("cartepro_id")
    public int carteproId;

    @JsonProperty("localisation_bien")
    public String localisationBien;

    @JsonProperty("designation_bien")
    public String designationBien;

    @JsonProperty("motif_annulation")
    public int motifAnnulation;

    @JsonProperty("date_annulation")
    public DateTime dateAnnulation;

    @JsonProperty("pourcent_entree")
    public float pourcentEntree;

    @JsonProperty("pourcent_sortie")
    public float pourcentSortie;

    @JsonProperty("no_facture_acq")
    public String noFactureAcq;

    @JsonProperty("no_facture_vend")
    public String noFactureVend;

    /**
     * An int, so any JSON number here is read as a whole value. Absence, null and 0 all end up as
     * 0.
     */
    @JsonProperty("unknown_price")
    public int unknownPrice;

    @JsonProperty("commission_totale")
    public float commissionTotale;

    @JsonProperty("acte_number")
    public int acteNumber;

    @JsonProperty("prix_net_vend")
    public float prixNetVend;

    @JsonProperty("products_manufacturers_id")
    public int productsManufacturersId;

    @JsonProperty("notaire_principal")
    public int notairePrincipal;

    @JsonProperty("date_fin_sru")
    public DateTime dateFinSru;

    @JsonProperty("offre_locked")
    public int offreLocked;

    @JsonProperty("date_reco")
    public DateTime dateReco;

    @JsonProperty("compromis_id_intercab")
    public int compromisIdIntercab;

    @JsonProperty("gestion_loc")
    public int gestionLoc;

    @JsonProperty("observations")
    public String observations;

    /**
     * The loan duration is a float, while duree_csop below is an int, so the same fractional input
     * is kept in one and truncated in the other.
     */
    @JsonProperty("duree_pret")
    public float dureePret;

    @JsonProperty("taux_pret")
    public float tauxPret;

    @JsonProperty("apport_pret")
    public float apportPret;

    @JsonProperty("duree_csop")
    public int dureeCsop;

    @JsonProperty("acte_status")
    public String acteStatus;

    /**
     * A second run of numerically keyed fields starts here, mixing String and int types. Each
     * one's type must match what the server sends under that key.
     */
    @JsonProperty("163")
    public String _163;

    @JsonProperty("122")
    public String _122;

    @JsonProperty("124")
    public String _124;

    @JsonProperty("166")
    public int _166;

    @JsonProperty("167")
    public int _167;

    @JsonProperty("1847")
    public String _1847;

    @JsonProperty("1848")
    public String _1848;

    @JsonProperty("1849")
    public String _1849;

    @JsonProperty("1850")
    public String _1850;

    @JsonProperty("1851")
    public String _1851;

    @JsonProperty("1852")
    public String _1852;

    @JsonProperty("1853")
    public String _1853;

    @JsonProperty("1854")
    public String _1854;

    /**
     * Declared after _1854 although its key is lower. Field order has no effect on Jackson
     * binding, which matches by key name only.
     */
    @JsonProperty("1846")
    public String _1846;

    @JsonProperty("1731")
    public int _1731;

    @JsonProperty("1732")
    public int _1732;

    @JsonProperty("1766")
    public int _1766;

    @JsonProperty("1767")
    public int _1767;

    @JsonProperty("27")
    public String _27;

    @JsonProperty("28")
    public String _28;

    @JsonProperty("34")
    public int _34;

    @JsonProperty("2186")
    public String _2186;

    @JsonProperty("54")
    public String _54;

    @JsonProperty("65")
    public String _65;

    @JsonProperty("1914")
    public String _1914;

    @JsonProperty("2285")
    public String _2285;

    @JsonProperty("41")
    public int _41;

    @JsonProperty("36")
    public int _36;

    @JsonProperty("38")
    public int _38;

    @JsonProperty("211")
    public String _211;

    @JsonProperty("51")
    public int _51;

    /**
     * The only numerically keyed float. It carries the same seven-significant-digit precision
     * limit as the price fields.
     */
    @JsonProperty("262")
    public float _262;

    @JsonProperty("2239")
    public int _2239;

    @JsonProperty("2185")
    public int _2185;

    @JsonProperty("1808")
    public int _1808;

    @JsonProperty("201")
    public int _201;

    @JsonProperty("2174")
    public int _2174;

    /**
     * The last mapped key. A key added on the server side without a new field here is silently
     * dropped because of ignoreUnknown.
     */
    @JsonProperty("191")
    public String _191;

}
