/*
 * Holds one room's details for a product. It is filled from JSON through Jackson field annotations
 * and stored through the DBFlow base model, with its table mapping kept in RoomDescription_Table.
 * Only fields carrying @JsonProperty are read from JSON, because getters and setters are excluded
 * from auto-detection; the accessors serve database binding and callers. Equality and hashing
 * cover the room's own values but leave productId out, so equal rooms attached to different
 * products compare equal.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Unknown JSON keys are skipped instead of failing deserialization. The JSON key names can differ
 * from the column names, such as products_id here versus product_id in the table.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomDescription extends BaseModel
{
	/**
	 * The JSON key products_rooms_id fills id, which is the table's sole primary key; rows are
	 * matched for update, delete and exists only on this value.
	 */
	@JsonProperty("products_rooms_id")
	private long id;

	@JsonProperty("products_id")
	private long productId;

	@JsonProperty("niveau")
	private String niveau;

	@JsonProperty("piece")
	private String piece;

	@JsonProperty("surface")
	private String surface;

	@JsonProperty("exposition")
	private String exposition;

	@JsonProperty("situation")
	private String situation;

	@JsonProperty("sol")
	private String sol;

	@JsonProperty("commentaires")
	private String commentaires;

	/**
	 * Prices and rents per square metre are floats while their units stay free text; a key absent
	 * from the JSON leaves the primitive default of 0.
	 */
	@JsonProperty("prix_m2")
	private float prix_m2;

	@JsonProperty("prix_unity")
	private String prix_unity;

	@JsonProperty("loyer_m2")
	private float loyer_m2;

	@JsonProperty("loyer_unity")
	private String loyer_unity;

	@JsonProperty("ponderation")
	private float ponderation;

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public long getProductId()
	{
		return productId;
	}

	public void setProductId(long productId)
	{
		this.productId = productId;
	}

	public String getNiveau()
	{
		return niveau;
	}

	public void setNiveau(String niveau)
	{
		this.niveau = niveau;
	}

	public String getPiece()
	{
		return piece;
	}

	public void setPiece(String piece)
	{
		this.piece = piece;
	}

	public String getSurface()
	{
		return surface;
	}

	public void setSurface(String surface)
	{
		this.surface = surface;
	}

	public String getExposition()
	{
		return exposition;
	}

	public void setExposition(String exposition)
	{
		this.exposition = exposition;
	}

	public String getSituation()
	{
		return situation;
	}

	public void setSituation(String situation)
	{
		this.situation = situation;
	}

	public String getSol()
	{
		return sol;
	}

	public void setSol(String sol)
	{
		this.sol = sol;
	}

	public String getCommentaires()
	{
		return commentaires;
	}

	public void setCommentaires(String commentaires)
	{
		this.commentaires = commentaires;
	}

	public float getPrix_m2()
	{
		return prix_m2;
	}

	public void setPrix_m2(float prix_m2)
	{
		this.prix_m2 = prix_m2;
	}

	public String getPrix_unity()
	{
		return prix_unity;
	}

	public void setPrix_unity(String prix_unity)
	{
		this.prix_unity = prix_unity;
	}

	public float getLoyer_m2()
	{
		return loyer_m2;
	}

	public void setLoyer_m2(float loyer_m2)
	{
		this.loyer_m2 = loyer_m2;
	}

	public String getLoyer_unity()
	{
		return loyer_unity;
	}

	public void setLoyer_unity(String loyer_unity)
	{
		this.loyer_unity = loyer_unity;
	}

	public float getPonderation()
	{
		return ponderation;
	}

	public void setPonderation(float ponderation)
	{
		this.ponderation = ponderation;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof RoomDescription))
		{
			return false;
		}
		RoomDescription that = (RoomDescription) o;
		// Floats go through Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which
		// keeps equality consistent with the boxed Float hashes used in hashCode; string fields
		// may be null on either side.
		return id == that.id &&
				Float.compare(that.prix_m2, prix_m2) == 0 &&
				Float.compare(that.loyer_m2, loyer_m2) == 0 &&
				Float.compare(that.ponderation, ponderation) == 0 &&
				com.google.common.base.Objects.equal(niveau, that.niveau) &&
				com.google.common.base.Objects.equal(piece, that.piece) &&
				com.google.common.base.Objects.equal(surface, that.surface) &&
				com.google.common.base.Objects.equal(exposition, that.exposition) &&
				com.google.common.base.Objects.equal(situation, that.situation) &&
				com.google.common.base.Objects.equal(sol, that.sol) &&
				com.google.common.base.Objects.equal(commentaires, that.commentaires) &&
				com.google.common.base.Objects.equal(prix_unity, that.prix_unity) &&
				com.google.common.base.Objects.equal(loyer_unity, that.loyer_unity);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same thirteen values that equals compares, productId excluded, so equal
		// objects always hash alike.
		return Objects.hashCode(id, niveau, piece, surface, exposition, situation, sol, commentaires, prix_m2, prix_unity, loyer_m2, loyer_unity, ponderation);
	}

}
