/*
 * String helpers for hadith numbers and for the bracketed reference line appended to hadith text.
 */
package com.pelradex.completehadith.text;

public final class HadithTextUtils {
	
	/**
	 * Copying starts at the first character that is not '0', so "00120" becomes "120" and "000"
	 * becomes an empty string.
	 */
	public static String stripLeadingZeros(String s) {
		StringBuffer stripped = new StringBuffer();
		boolean hitDigit = false;
		for (int i=0; i<s.length(); i++) {
			if (s.charAt(i) != '0') {
				hitDigit = true;
			}
			if (hitDigit){
				stripped.append(s.charAt(i));
			}
		}
		return stripped.toString();
	}
	
	public static String formatCitation(String bookDetails, String sectionNumber, String hadithText) {
		String citation = "[" + bookDetails;
		
		// Section numbers 999, 998 and 997 get no chapter part: "Book" gives "[Book]", while
		// section "5" with text "T" gives "[Book - Ch 5: T]".
		if(sectionNumber.equals("999") || sectionNumber.equals("998") || sectionNumber.equals("997")) {
			citation += "]";
		}else {
			citation += " - Ch " + sectionNumber + ": " + hadithText + "]";
		}
		
		return citation;
	}
	/**
	 * The same bracket as formatCitation, placed after the trimmed body and a blank line.
	 */
	public static String formatReference(String body, String bookDetails, String sectionNumber, String hadithText) {
		body = body.trim();
		body += "\n\n";
		body += "[" + bookDetails;
		
		if(sectionNumber.equals("999") || sectionNumber.equals("998") || sectionNumber.equals("997")) {
			body += "]";
		}else {
			body += " - Ch " + sectionNumber + ": " + hadithText + "]";
		}
		
		return body;
	}
}
