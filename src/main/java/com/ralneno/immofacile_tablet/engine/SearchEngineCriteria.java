/*
 * Base for search criteria that holds only the nullable paging values skip and count, which
 * subclasses set directly through the protected fields. equals, hashCode and toString here cover
 * these two fields, and subclasses add their own fields through super calls. The Parcel
 * constructor reads skip and then count, the order that writeToParcel writes them.
 */
package com.ralneno.immofacile_tablet.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public abstract class SearchEngineCriteria implements Parcelable {

    protected Integer skip;

    protected Integer count;

    public Integer getSkip() {
        return skip;
    }

    public Integer getCount() {
        return count;
    }

    public SearchEngineCriteria() {
    }

    /**
     * instanceof lets any two subclass instances compare equal here on paging alone; subclasses
     * add their own field checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchEngineCriteria)) return false;
        SearchEngineCriteria that = (SearchEngineCriteria) o;
        return Objects.equal(skip, that.skip) &&
               Objects.equal(count, that.count);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(skip, count);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("skip", skip)
                          .add("count", count)
                          .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.skip);
        dest.writeValue(this.count);
    }

    protected SearchEngineCriteria(Parcel in) {
        this.skip = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
