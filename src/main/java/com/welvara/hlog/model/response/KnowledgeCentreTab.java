/*
 * Parcelable tab entry holding only a name, read from the JSON key "name" and tagged with type 2.
 * The Parcel constructor reads name then mType in the order writeToParcel writes them, so changing
 * one side requires changing the other.
 */
package com.welvara.hlog.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KnowledgeCentreTab extends Base implements Parcelable{

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    public static final Creator<KnowledgeCentreTab> CREATOR = new Creator<KnowledgeCentreTab>() {
        @Override
        public KnowledgeCentreTab createFromParcel(Parcel parcel) {
            return new KnowledgeCentreTab(parcel);
        }

        @Override
        public KnowledgeCentreTab[] newArray(int i) {
            return new KnowledgeCentreTab[i];
        }
    };

    public KnowledgeCentreTab() {
        super(2);
    }

    private KnowledgeCentreTab(Parcel parcel) {
        // Runs the Base constructor first, then the parcel value overwrites mType.
        this();
        name = parcel.readString();
        mType = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(mType);
    }
}
