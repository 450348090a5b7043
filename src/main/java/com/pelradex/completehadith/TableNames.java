/*
 * Two static lookup tables translate between database table names and the display titles of twelve
 * hadith collections, one table per direction. Both stay empty until populateTables runs, which
 * MainApplication does in onCreate.
 */
package com.pelradex.completehadith;

import java.util.Hashtable;

public final class TableNames {

    /**
     * Raw Hashtable, so get returns Object and callers must cast; Hashtable rejects null keys and
     * values.
     */
    public static Hashtable tableToTitle = new Hashtable<String, String>();
    /**
     * Exact inverse of tableToTitle; a collection added to one map needs the mirrored entry in the
     * other.
     */
    public static Hashtable titleToTable = new Hashtable<String, String>();

    /**
     * Repeating the call overwrites the same keys rather than adding entries.
     */
    public static void populateTables() {

        tableToTitle.put("tbl_qudsi", "40 Hadith Qudsi");
        tableToTitle.put("tbl_sunnah", "Revive a Sunnah");
        tableToTitle.put("tbl_nawawis", "40 Nawawis Hadiths");
        tableToTitle.put("tbl_bukhari", "Sahih Al-Bukhari");
        tableToTitle.put("tbl_muslim", "Sahih Muslim");
        tableToTitle.put("tbl_nasai", "Sunan An-Nasai");
        tableToTitle.put("tbl_tirmidhi", "Jami At-Tirmidhi");
        tableToTitle.put("tbl_abudawud", "Sunan Abu Dawud");
        tableToTitle.put("tbl_majah", "Sunan Ibn Majah");
        tableToTitle.put("tbl_malik", "Muwatta Malik");
        tableToTitle.put("tbl_salihin", "Riyad As-Salihin");
        tableToTitle.put("tbl_muhammadiyah", "Shama'il Muhammadiyah");

        titleToTable.put("40 Hadith Qudsi", "tbl_qudsi");
        titleToTable.put("Revive a Sunnah", "tbl_sunnah");
        titleToTable.put("40 Nawawis Hadiths", "tbl_nawawis");
        titleToTable.put("Sahih Al-Bukhari", "tbl_bukhari");
        titleToTable.put("Sahih Muslim", "tbl_muslim");
        titleToTable.put("Sunan An-Nasai", "tbl_nasai");
        titleToTable.put("Jami At-Tirmidhi", "tbl_tirmidhi");
        titleToTable.put("Sunan Abu Dawud", "tbl_abudawud");
        titleToTable.put("Sunan Ibn Majah", "tbl_majah");
        titleToTable.put("Muwatta Malik", "tbl_malik");
        titleToTable.put("Riyad As-Salihin", "tbl_salihin");
        titleToTable.put("Shama'il Muhammadiyah", "tbl_muhammadiyah");

    }

}
