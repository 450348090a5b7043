/*
 * Immutable holder for one bookmark. BookmarkDao builds it from a cursor in its COLUMNS order and
 * writes every field back on insert. Together, tableName and hadithText identify the bookmark,
 * because the delete and the isBookmark update match on them.
 */
package com.pelradex.completehadith.models;

/**
 * One row of tbl_bookmarks. indexID is the hadith's position in its chapter list.
 */
public final class BookmarkModel {

    private final String bookName;
    private final String chapterTitle;
    private final String chapterNumber;
    private final String hadithText;
    private final String hadithNumber;
    /**
     * The only int field; BookmarkDao reads it with getInt and every other column with getString.
     */
    private final int indexID;
    private final String nextColumn;
    private final String tableName;

    public BookmarkModel(String bookName, String chapterTitle, String chapterNumber, String hadithText,
                         String hadithNumber, int indexID, String nextColumn, String tableName) {
        this.bookName = bookName;
        this.chapterTitle = chapterTitle;
        this.chapterNumber = chapterNumber;
        this.hadithText = hadithText;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.nextColumn = nextColumn;
        this.tableName = tableName;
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

    public int getIndexID() {
        return indexID;
    }

    public String getNextColumn() {
        return nextColumn;
    }

    public String getTableName() {
        return tableName;
    }
}
