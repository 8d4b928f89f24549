/*
 * Knowledge-centre entry read from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle name, folder, url and
 * mType in the same order, and CREATOR is what Android calls to rebuild instances from a Parcel.
 */
package com.welvara.hlog.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KnowledgeCentre extends Base implements Parcelable {

    @Expose(serialize = true, deserialize = true)
    @SerializedName("name")
    public String name;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("folder")
    public String folder;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("url")
    public String url;

    public static final Creator<KnowledgeCentre> CREATOR = new Creator<KnowledgeCentre>() {
        @Override
        public KnowledgeCentre createFromParcel(Parcel parcel) {
            return new KnowledgeCentre(parcel);
        }

        @Override
        public KnowledgeCentre[] newArray(int i) {
            return new KnowledgeCentre[i];
        }
    };

    public KnowledgeCentre() {
        super(2);
    }

    private KnowledgeCentre(Parcel parcel) {
        // this() first sets mType to 2, which the parcel read below then replaces with the written
        // value.
        this();
        name = parcel.readString();
        folder = parcel.readString();
        url = parcel.readString();
        mType  = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(folder);
        parcel.writeString(url);
        parcel.writeInt(mType);
    }

    public static class List extends ArrayList<KnowledgeCentre> {
    }
}
