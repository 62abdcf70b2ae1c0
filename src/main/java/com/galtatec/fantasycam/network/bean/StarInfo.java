/*
 * Parcelable record holding title, dates, star and image strings, plus a nested list of the same
 * type that is read and written recursively through CREATOR. The Parcel constructor and
 * writeToParcel share one order: stars, title, dates, star, img.
 */
package com.galtatec.fantasycam.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class StarInfo implements Parcelable {
    public List<StarInfo> stars;
    public String dates;
    public String star;
    public String title;
    public String img;

    protected StarInfo(Parcel in) {
        // CREATOR here is StarInfo's own, so every nested element comes back as a StarInfo, which
        // reads its own stars list first.
        stars = in.createTypedArrayList(CREATOR);
        title = in.readString();
        dates = in.readString();
        star = in.readString();
        img = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StarInfo starInfo = (StarInfo) o;
        // img is left out, so two entries that differ only in image compare equal; hashCode uses
        // the same four fields to stay consistent with this.
        return Objects.equals(stars, starInfo.stars) && Objects.equals(title, starInfo.title) && Objects.equals(star, starInfo.star) && Objects.equals(dates, starInfo.dates);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stars, dates, title, star);
    }

    public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
        @Override
        public StarInfo createFromParcel(Parcel in) {
            return new StarInfo(in);
        }

        @Override
        public StarInfo[] newArray(int size) {
            return new StarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(stars);
        dest.writeString(title);
        dest.writeString(dates);
        dest.writeString(star);
        dest.writeString(img);
    }
}
