/*
 * Bindable, parcelable holder of a rich-text string with its name and index; only rich text
 * changes notify bound views.
 */
package com.bytedance.live.sdk.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.bytedance.live.sdk.BR;

public class RichTextModel extends BaseObservable implements Parcelable {

    private String mRichText;
    private String mName;
    private String mIndex;

    protected RichTextModel(Parcel in) {
        // Reads the three strings in the same order writeToParcel writes them, so changing one
        // order without the other swaps fields.
        mRichText = in.readString();
        mName = in.readString();
        mIndex = in.readString();
    }

    public static final Creator<RichTextModel> CREATOR = new Creator<RichTextModel>() {
        @Override
        public RichTextModel createFromParcel(Parcel in) {
            return new RichTextModel(in);
        }

        @Override
        public RichTextModel[] newArray(int size) {
            return new RichTextModel[size];
        }
    };

    public RichTextModel(String richText, String name, String index) {
        this.mRichText = richText;
        this.mName = name;
        this.mIndex = index;
    }

    /**
     * Name and index stay null with this constructor.
     */
    public RichTextModel(String richText) {
        this.mRichText = richText;
    }

    public String getIndex() {
        return mIndex;
    }

    public String getName() {
        return mName;
    }

    public String getRichText() {
        return mRichText;
    }

    public void setIndex(String index) {
        this.mIndex = index;
    }

    /**
     * Reports whether the name changed instead of notifying. The name must not be null because
     * equals is called on it.
     */
    public boolean setName(String name) {
        if (!name.equals(this.mName)) {
            this.mName = name;
            return true;
        } else
            return false;
    }

    public void setRichText(String richText) {
        // Notifies BR.richText only on a real change; a null argument throws, since equals is
        // called on it.
        if (!richText.equals(this.mRichText)) {
            this.mRichText = richText;
            notifyPropertyChanged(BR.richText);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRichText);
        dest.writeString(mName);
        dest.writeString(mIndex);
    }
}
