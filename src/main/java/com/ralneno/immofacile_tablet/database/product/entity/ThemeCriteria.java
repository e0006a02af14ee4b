/*
 * Links a product to a theme id as a DBFlow model read from JSON. The products_id key goes through
 * setProductId and fills both id and productId; setId does the same, so after either setter runs
 * the two fields hold one value. Equality and hashing use id alone, so two records for the same
 * product with different themes compare equal.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThemeCriteria extends BaseModel
{

	@JsonProperty("theme_id")
	private long themeId;

	private long id;

	private long productId;

	public long getThemeId()
	{
		return themeId;
	}

	public void setThemeId(long themeId)
	{
		this.themeId = themeId;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		setProductId(id);
	}

	public long getProductId()
	{
		return productId;
	}

	// The product id doubles as this entity's own id
	@JsonProperty("products_id")
	public void setProductId(long productId)
	{
		this.id = productId;
		this.productId = productId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof ThemeCriteria))
		{
			return false;
		}
		ThemeCriteria that = (ThemeCriteria) o;
		return id == that.id;
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(id);
	}
}
