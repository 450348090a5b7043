/*
 * Holds a chapter's title and number together with its hadith list.
 */
package com.pelradex.completehadith.models;

import java.util.ArrayList;

/**
 * One chapter of a book with the hadiths that HadithDao loaded for it.
 */
public final class Chapter {

    private final String tableName;
    private final String bookName;
    private final String title;
    private final String number;
    /**
     * The list is stored as passed, not copied, and getHadiths returns that same object, so a
     * caller's changes show in this chapter.
     */
    private final ArrayList hadiths;

    public Chapter(String tableName, String bookName, String title, String number, ArrayList hadiths) {
        this.tableName = tableName;
        this.bookName = bookName;
        this.title = title;
        this.number = number;
        this.hadiths = hadiths;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public ArrayList getHadiths() {
        return hadiths;
    }
}
