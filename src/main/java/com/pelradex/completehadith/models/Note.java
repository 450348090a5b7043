/*
 * Immutable record of one note and where its hadith stands. NotesPreviewFragment reads tableName,
 * chapterNumber and indexId from it to load the chapter's hadiths and open the one at that
 * position, so these three must describe the same hadith.
 */
package com.pelradex.completehadith.models;

/**
 * One row of tbl_notes: a note on a hadith, with where the hadith stands. indexID is the hadith's
 * position in its chapter list.
 */
public final class Note {

    private final String bookName;
    private final String chapterTitle;
    private final String chapterNumber;
    private final String hadithText;
    private final String hadithNumber;
    /**
     * NotesPreviewFragment passes this to the listener unchanged, together with the chapter loaded
     * by chapterNumber, so a value outside that chapter's list points past its hadiths.
     */
    private final int indexId;
    private final String sortName;
    /**
     * The book table holding the hadith; chapter loading and the book details lookup both go
     * through this value, not through bookName.
     */
    private final String tableName;
    private final String noteText;

    public Note(String bookName, String chapterTitle, String chapterNumber, String hadithText, String hadithNumber,
                int indexId, String sortName, String tableName, String noteText) {
        this.bookName = bookName;
        this.chapterTitle = chapterTitle;
        this.chapterNumber = chapterNumber;
        this.hadithText = hadithText;
        this.hadithNumber = hadithNumber;
        this.indexId = indexId;
        this.sortName = sortName;
        this.tableName = tableName;
        this.noteText = noteText;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getHadithText() {
        return hadithText;
    }

    public String getHadithNumber() {
        return hadithNumber;
    }

    public int getIndexId() {
        return indexId;
    }

    public String getSortName() {
        return sortName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getNoteText() {
        return noteText;
    }
}
