/*
 * Represents one hadith row. The bookmark, tag and note marks arrive as integers and are kept as
 * mutable booleans, so callers can change them after the row is loaded. The constructor maps any
 * nonzero value to true, and writeToParcel writes 1 or 0 back, so a Parcel round trip keeps each
 * mark, though a stored 2 comes back as 1. The table name is not stored; it is looked up from
 * bookTitle on each call.
 */
package com.pelradex.completehadith.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelradex.completehadith.TableNames;

/**
 * One row of a book table, built by HadithDao in COLUMNS order. Callers read the row's chapterName
 * column as getHadithNumber (the search, bookmark and note code pass it where a chapter name
 * belongs) and its hadithNumber column as getHadithTitle.
 */
public final class HadithModel implements Parcelable {

    private final int id;
    private final String bookTitle;
    private final String chapterTitle;
    private final String hadithNumber;
    private final String chapterNumber;
    private final String hadithTitle;
    private final String hadithText;
    private boolean bookmarked;
    private boolean tagged;
    private boolean notes;
    /**
     * Unlike the three marks, locked keeps the raw int and passes through the Parcel unchanged.
     */
    private final int locked;

    public HadithModel(int id, String bookTitle, String chapterTitle, String hadithNumber, String chapterNumber,
                       String hadithTitle, String hadithText, int bookmarked, int tagged, int notes, int locked) {
        this.id = id;
        this.bookTitle = bookTitle;
        this.chapterTitle = chapterTitle;
        this.hadithNumber = hadithNumber;
        this.chapterNumber = chapterNumber;
        this.hadithTitle = hadithTitle;
        this.hadithText = hadithText;
        // Any nonzero value counts as set: 1 or -1 both give true, and only 0 gives false.
        this.bookmarked = bookmarked != 0;
        this.tagged = tagged != 0;
        this.notes = notes != 0;
        this.locked = locked;
    }

    public int getId() {
        return id;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    /**
     * The book's table, looked up from its title.
     */
    public String getTableName() {
        // Returns null when TableNames.titleToTable has no entry for this exact title string.
        return (String) TableNames.titleToTable.get(bookTitle);
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getHadithNumber() {
        return hadithNumber;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getHadithTitle() {
        return hadithTitle;
    }

    public String getHadithText() {
        return hadithText;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isTagged() {
        return tagged;
    }

    public void setTagged(boolean tagged) {
        this.tagged = tagged;
    }

    public boolean hasNotes() {
        return notes;
    }

    public void setHasNotes(boolean notes) {
        this.notes = notes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Eleven values in constructor order; createFromParcel reads them back in exactly this
        // order, so the leading int, the six strings and the four trailing ints must keep their
        // places.
        out.writeInt(id);
        out.writeString(bookTitle);
        out.writeString(chapterTitle);
        out.writeString(hadithNumber);
        out.writeString(chapterNumber);
        out.writeString(hadithTitle);
        out.writeString(hadithText);
        // The booleans are written as ints because the constructor takes ints; true becomes 1 and
        // reads back as true.
        out.writeInt(bookmarked ? 1 : 0);
        out.writeInt(tagged ? 1 : 0);
        out.writeInt(notes ? 1 : 0);
        out.writeInt(locked);
    }

    public static final Parcelable.Creator<HadithModel> CREATOR = new Parcelable.Creator<HadithModel>() {
        @Override
        public HadithModel createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the writes: one int, six
            // strings, four ints.
            return new HadithModel(in.readInt(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(),
                    in.readInt(), in.readInt());
        }

        @Override
        public HadithModel[] newArray(int size) {
            return new HadithModel[size];
        }
    };
}
