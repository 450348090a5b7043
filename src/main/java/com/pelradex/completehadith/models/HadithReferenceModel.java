/*
 * Holds one link between a tag and a hadith, with the hadith's book table, number, chapter, list
 * position and sort name. The full constructor serves rows read from the table; the shorter one
 * builds a link before it is stored and delegates to the full constructor.
 */
package com.pelradex.completehadith.models;

/**
 * One row of tbl_taggedHadith: the link of a hadith (by book table and text) to a tag.
 */
public final class HadithReferenceModel {

    /**
     * id has no getter here; a link built by the shorter constructor carries 0 until it is read
     * back from the table.
     */
    private final int id;
    private final int tagID;
    private final String tableName;
    private final String hadithNumber;
    private final int indexID;
    private final String hadithText;
    private final String chapterNumber;
    private final String sortName;

    public HadithReferenceModel(int id, int tagID, String tableName, String hadithNumber, int indexID,
                                String hadithText, String chapterNumber, String sortName) {
        this.id = id;
        this.tagID = tagID;
        this.tableName = tableName;
        this.hadithNumber = hadithNumber;
        this.indexID = indexID;
        this.hadithText = hadithText;
        this.chapterNumber = chapterNumber;
        this.sortName = sortName;
    }

    /**
     * A link that is not stored yet has no _id.
     */
    public HadithReferenceModel(int tagID, String tableName, String hadithNumber, int indexID,
                                String hadithText, String chapterNumber, String sortName) {
        // Delegating keeps the field assignments in one place; 0 marks a link without a stored
        // row.
        this(0, tagID, tableName, hadithNumber, indexID, hadithText, chapterNumber, sortName);
    }

    public int getTagID() {
        return tagID;
    }

    public String getTableName() {
        return tableName;
    }

    public String getHadithNumber() {
        return hadithNumber;
    }

    public int getIndexID() {
        return indexID;
    }

    public String getHadithText() {
        return hadithText;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getSortName() {
        return sortName;
    }
}
