/*
 * Holds a personality type and an optional list of nested types of the same class, passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel use one fixed
 * order: types, type, id, introduce, type_name, type_icon. CREATOR rebuilds each nested entry
 * through the same constructor, so the whole tree is restored recursively.
 */
package com.galtatec.fantasycam.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class PersonalityTypeInfo implements Parcelable {
    public List<PersonalTable> list;
    public List<PersonalityTypeInfo> types;
    public int type;
    public int id;
    public String introduce;
    public String type_name;
    public String type_icon;


    protected PersonalityTypeInfo(Parcel in) {
        // Each element is rebuilt by this class's own CREATOR, so a nested entry reads its own
        // types list before its ints and strings, just as writeToParcel wrote it.
        types = in.createTypedArrayList(PersonalityTypeInfo.CREATOR);
        type = in.readInt();
        id = in.readInt();
        introduce = in.readString();
        type_name = in.readString();
        type_icon = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonalityTypeInfo that = (PersonalityTypeInfo) o;
        // Entries count as equal when introduce, the nested types list and type all match; id,
        // type_name and type_icon play no part, and hashCode hashes the same three fields so equal
        // entries hash alike.
        return Objects.equals(introduce, that.introduce) && Objects.equals(types, that.types) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(types, introduce, type);
    }

    public static final Creator<PersonalityTypeInfo> CREATOR = new Creator<PersonalityTypeInfo>() {
        @Override
        public PersonalityTypeInfo createFromParcel(Parcel in) {
            return new PersonalityTypeInfo(in);
        }

        @Override
        public PersonalityTypeInfo[] newArray(int size) {
            return new PersonalityTypeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(types);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(introduce);
        dest.writeString(type_name);
        dest.writeString(type_icon);
    }
}
