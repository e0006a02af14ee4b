/*
 * Category node of a tree, read from JSON by Jackson and passed between Android components as a
 * Parcelable. Children sit under the "cat" key and nest recursively, and path is a '-'-separated
 * chain that hasCategory tests segment by segment. Active criteria arrive as one delimited string;
 * the nested Deserializer turns it into a list and the Serializer joins it back with ';'. Default
 * values stay a raw string and are split into a map only when getParsedDefaultValues is called.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Parcelable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("path")
    private String path;

    @JsonProperty("name")
    private String name;

    /**
     * The custom serializer and deserializer map between the wire string and this list. When the
     * deserializer returns null the field stays null, and getCriteresActifs then hands back an
     * empty list.
     */
    @JsonDeserialize(using = Deserializer.class)
    @JsonSerialize(using = Serializer.class)
    @JsonProperty("criteresActifs")
    private ArrayList<String> criteresActifs;

    @JsonProperty("defaultValues")
    private String defaultValues;

    @JsonProperty("cat")
    private ArrayList<Category> childs;

    public Category() {
        // JACKSON
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Matches category as a whole '-'-delimited segment of path. For path "3-12-40", "12" matches
     * through the inner check and "3" and "40" through the prefix and suffix checks, while "1" or
     * "4" do not match. path must be non-null.
     */
    public boolean hasCategory(String category) {
        return this.path.equals(category)
                || this.path.startsWith(category + "-")
                || this.path.endsWith("-" + category)
                || this.path.contains("-" + category + "-");
    }

    public String getDefaultValues() {
        return defaultValues;
    }

    /**
     * Expects defaultValues as ';'-separated key:value pairs, so "a:1;b:2" gives {a=1, b=2}. Each
     * entry must contain a ':', and only the text between the first and second ':' becomes the
     * value. A repeated key keeps its last value, and a null string gives an empty map.
     */
    public Map<String, String> getParsedDefaultValues() {
        Map<String, String> map = new HashMap<>();
        if (defaultValues != null) {
            for (String value : Splitter.on(';').split(defaultValues)) {
                String[] parts = value.split(":");
                map.put(parts[0], parts[1]);
            }
        }
        return map;
    }

    public void setDefaultValues(String defaultValues) {
        this.defaultValues = defaultValues;
    }

    public ArrayList<String> getCriteresActifs() {
        // Returns a fresh empty list when unset, so adding to that result stores nothing on this
        // category.
        return criteresActifs != null ? criteresActifs : new ArrayList<String>();
    }

    public void setCriteresActifs(ArrayList<String> criteresActifs) {
        this.criteresActifs = criteresActifs;
    }

    public ArrayList<Category> getChilds() {
        return childs != null ? childs : new ArrayList<Category>();
    }

    public void setChilds(ArrayList<Category> childs) {
        this.childs = childs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        // writeList and readList handle each child through its own Parcelable form, recursing down
        // the tree. The read order below must stay id, name, path, childs, defaultValues,
        // criteresActifs.
        dest.writeList(this.childs);
        dest.writeString(this.defaultValues);
        dest.writeStringList(this.criteresActifs);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        // readList fills an existing list, so childs must be allocated before it is called.
        this.childs = new ArrayList<Category>();
        in.readList(this.childs, Category.class.getClassLoader());
        this.defaultValues = in.readString();
        this.criteresActifs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Compares all six fields, children recursively. hashCode leaves out path, so equal objects
     * still hash alike, but categories that differ only in path collide.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Category category = (Category) o;
        return Objects.equal(id, category.id) &&
                Objects.equal(name, category.name) &&
                Objects.equal(path, category.path) &&
                Objects.equal(childs, category.childs) &&
                Objects.equal(defaultValues, category.defaultValues) &&
                Objects.equal(criteresActifs, category.criteresActifs);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, childs, defaultValues, criteresActifs);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("path", path)
                .add("childs", childs)
                .add("defaultValues", defaultValues)
                .add("criteresActifs", criteresActifs)
                .toString();
    }

    public static class Serializer extends JsonSerializer<ArrayList<String>> {

        @Override
        public void serialize(ArrayList<String> value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
            // Writes the list as one string, so ["12","15"] becomes "12;15"; a null list becomes
            // JSON null.
            if (value != null) {
                gen.writeString(
                        Joiner.on(';').join(value)
                );
            } else {
                gen.writeNull();
            }
        }
    }

    public static class Deserializer extends JsonDeserializer<ArrayList<String>> {

        @Override
        public ArrayList<String> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // Reads the value as text, keeps only the part before the first '/' and splits it on
            // ';', so "12;15/7" gives ["12","15"]. A null value gives null. "/" also gives null,
            // because String.split drops trailing empty strings and returns a zero-length array.
            String critaryRequired = p.getValueAsString();
            if (critaryRequired != null) {
                String[] criteraFormated = critaryRequired.split("/");
                if (criteraFormated.length >= 1) {
                    return Lists.newArrayList(
                            Splitter.on(';').split(criteraFormated[0])
                    );
                }
            }
            return null;
        }
    }

}
