/*
 * Flips the bookmark state of the hadith at fragment.position from the options dialog. It builds a
 * BookmarkModel from that hadith, with the table name looked up from its book title in
 * TableNames.titleToTable. It inserts or deletes that model through BookmarkDao, depending on the
 * in-memory isBookmarked flag, then updates the flag and the dialog label to match and shows a
 * toast. Afterwards the bookmarks screen is refreshed, the fragment's icons are re-read from the
 * database, and the dialog closes.
 */
package com.pelradex.completehadith.hadithdetails;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.database.BookmarkDao;
import com.pelradex.completehadith.models.BookmarkModel;
import com.pelradex.completehadith.models.HadithModel;

final class BookmarkToggleListener implements View.OnClickListener {

    final HadithDetailsFragment fragment;
    private final TextView bookmarkLabel;
    private final Dialog dialog;

    BookmarkToggleListener(HadithDetailsFragment f, TextView t, Dialog d) {
        fragment = f;
        bookmarkLabel = t;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {

        // The hadith is taken from hadithList by position rather than from fragment.hadith. The
        // flag set below lives on this list entry, which is also what the options dialog reads
        // when it chooses its bookmark label.
        HadithModel hadith = fragment.hadithList.get(fragment.position);
        BookmarkModel bookmark = new BookmarkModel(hadith.getBookTitle(),
                hadith.getHadithNumber(),
                hadith.getChapterNumber(),
                hadith.getHadithText(),
                hadith.getHadithTitle(),
                fragment.position,
                hadith.getHadithNumber(),
                (String) TableNames.titleToTable.get(hadith.getBookTitle()));
        if(!hadith.isBookmarked()) {
            // bookmark it
            BookmarkDao.insertBookmark(bookmark);
            // display msg
            Toast.makeText(fragment.getActivity(), "Hadith is Bookmarked!",
                    Toast.LENGTH_SHORT).show();

            // Update hadith model
            hadith.setBookmarked(true);

            // Change the text to Un-Bookmark
            bookmarkLabel.setText("Un-Bookmark");
        } else {
            // un-bookmark the hadith
            BookmarkDao.deleteBookmark(bookmark);
            // Display msg
            Toast.makeText(fragment.getActivity(), "Hadith is Un-Bookmarked!",
                    Toast.LENGTH_SHORT).show();

            // Update hadith model
            hadith.setBookmarked(false);

            // Change the text to Bookmark
            bookmarkLabel.setText("Bookmark");
        }
        BookmarksFragment.getInstance().refresh();

        fragment.refreshIcons();
        dialog.dismiss();
    }

}
