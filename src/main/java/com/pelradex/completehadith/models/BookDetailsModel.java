/*
 * Carries one book's details and can travel in a Parcel, such as an Intent extra. writeToParcel
 * and CREATOR must agree on the field order: tableName, title, introduction, description.
 */
package com.pelradex.completehadith.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of tbl_books: a book's table, title, introduction and description.
 */
public final class BookDetailsModel implements Parcelable {

    private final String tableName;
    private final String title;
    private final String introduction;
    private final String description;

    public BookDetailsModel(String tableName, String title, String introduction, String description) {
        this.tableName = tableName;
        this.title = title;
        this.introduction = introduction;
        this.description = description;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel reads back in exactly this order; a new field has to be added at the
        // same place in both.
        out.writeString(tableName);
        out.writeString(title);
        out.writeString(introduction);
        out.writeString(description);
    }

    public static final Parcelable.Creator<BookDetailsModel> CREATOR = new Parcelable.Creator<BookDetailsModel>() {
        @Override
        public BookDetailsModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readString calls fill the
            // constructor parameters in the order they were written.
            return new BookDetailsModel(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public BookDetailsModel[] newArray(int size) {
            return new BookDetailsModel[size];
        }
    };
}
