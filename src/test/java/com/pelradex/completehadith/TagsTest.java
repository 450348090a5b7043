/*
 * Tags hadiths from the details page, then checks the Tags tab and the manage dialog. Helpers work
 * the tag dialog (press, add, check, labels) and read the tab's adapter (header, row, trash). flag
 * and links query the database directly, reading the isTag column of tbl_bukhari and the rows of
 * tbl_taggedHadith. Every helper that clicks ends with idle, so dialog lists and the tab have
 * reloaded before the next assertion.
 */
package com.pelradex.completehadith;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 10 (tag a hadith from its details) and 11 (the tags tab). */
public class TagsTest extends AppTestCase {

    @Test
    public void tagDialogAddsDeletesAndSavesTagsAndUntagRemovesThem() {
        openBukhariHadith();
        Dialog tags = tagDialog();
        // Add with no name typed only gives a toast.
        press(tags, R.id.btn_tag_addTag);
        assertEquals("Insert new Tag Name", ShadowToast.getTextOfLatestToast());
        add(tags, "Faith");
        add(tags, "Dawn");
        assertEquals(Arrays.asList("Faith", "Dawn"), labels(tags));
        // Checking both rows and pressing Done links BELL to both tags and shows its tag icon.
        check(tags, 0);
        check(tags, 1);
        press(tags, R.id.btn_tag_done);
        assertEquals("Hadith is Tagged!", ShadowToast.getTextOfLatestToast());
        assertEquals(2L, links(BELL));
        assertEquals(View.VISIBLE, view(R.id.iv_viewpage_tag_icon).getVisibility());

        click(R.id.hadith_details_next_button);
        tags = tagDialog();
        check(tags, 1);
        // Deleting a checked tag removes the tag itself, including its link to BELL, so BELL drops
        // from 2 links to 1.
        press(tags, R.id.btn_tag_deleteTag);
        assertEquals(Arrays.asList("Faith"), labels(tags));
        assertEquals(1L, links(BELL));
        press(tags, R.id.btn_tag_close);

        click(R.id.hadith_details_prev_button);
        // The entry reads "Un-Tag It" on a tagged hadith. Tapping it removes the remaining links
        // and clears both the flag and the icon.
        TextView untag = options().findViewById(R.id.tv_alert_tag);
        assertEquals("Un-Tag It", untag.getText().toString());
        untag.performClick();
        idle();
        assertEquals(0L, links(BELL));
        assertEquals(0L, flag(BELL));
        assertEquals(View.GONE, view(R.id.iv_viewpage_tag_icon).getVisibility());
    }

    @Test
    public void tagsTabGroupsOpensDeletesLinksAndManagesTags() {
        openBukhariHadith();
        // BELL ends up with Faith and Dawn, and MERCY with Faith only.
        tag(0, 1);
        click(R.id.hadith_details_next_button);
        tag(0);
        startApp(); // the tags tab builds its groups when its view is created: a new start
        tapItem(R.id.gv_hadithmain_grid, "Sahih Al-Bukhari"); // the first tab shows a chapter index
        activity.getViewPager().setCurrentItem(2);
        idle();
        ExpandableListView list = view(R.id.elv_tags_list);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // A count appears only when a tag holds more than one hadith: Faith has two, while Dawn,
        // with only BELL, shows none.
        assertEquals("Faith (2)", header(groups, 0));
        assertEquals("Dawn", header(groups, 1));
        assertEquals(Arrays.asList("Sahih Al-Bukhari", "Ch 1 - Revelation", MERCY), row(groups, 0, 1));

        list.expandGroup(1);
        View child = groups.getChildView(1, 0, true, null, list);
        // Tapping Dawn's only child switches the pager to page 0 on that hadith.
        list.performItemClick(child, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        idle();
        assertEquals(0, activity.getViewPager().getCurrentItem());
        assertEquals(BELL, text(R.id.hadith_details_content));

        // Removing BELL from Faith keeps its flag at 1, since Dawn still holds it. Removing it
        // from Dawn clears the flag and drops the empty group.
        trash(list, 0, 0);
        assertEquals(1L, flag(BELL));
        trash(list, 1, 0);
        assertEquals(1, groups.getGroupCount());
        assertEquals("Faith", header(groups, 0));
        assertEquals(0L, flag(BELL));

        activity.findViewById(R.id.btn_tags_manage).performClick();
        idle();
        Dialog manage = ShadowDialog.getLatestDialog();
        add(manage, "Night");
        assertEquals(Arrays.asList("Faith", "Dawn", "Night"), labels(manage));
        check(manage, 2); // each reloaded row acts on the tag it shows
        press(manage, R.id.btn_tag_deleteTag);
        assertEquals(Arrays.asList("Faith", "Dawn"), labels(manage));
        check(manage, 0);
        // Deleting Faith also removes MERCY's link to it.
        press(manage, R.id.btn_tag_deleteTag);
        assertEquals(Arrays.asList("Dawn"), labels(manage));
        assertEquals(0L, links(MERCY));
        check(manage, 0); // the reloaded rows show no stale check marks
        press(manage, R.id.btn_tag_deleteTag);
        assertEquals(0, labels(manage).size());
    }

    private Dialog tagDialog() {
        tapOption(R.id.tv_alert_tag);
        return ShadowDialog.getLatestDialog();
    }

    /** Tags the shown hadith, adding the tags Faith and Dawn if they are missing. */
    private void tag(int... rows) {
        Dialog tags = tagDialog();
        for (String name : new String[] {"Faith", "Dawn"}) {
            // labels reads the rows on screen, so on a later call tags added earlier are not added
            // twice.
            if (!labels(tags).contains(name)) {
                add(tags, name);
            }
        }
        for (int row : rows) {
            check(tags, row);
        }
        press(tags, R.id.btn_tag_done);
    }

    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void add(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.et_tag_newtags)).setText(name);
        press(dialog, R.id.btn_tag_addTag);
    }

    private static List<String> labels(Dialog dialog) {
        ListView list = dialog.findViewById(R.id.lv_tag_listOfTags);
        List<String> labels = new ArrayList<String>();
        // getChildCount covers only attached rows, which holds for these short tag lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_tagsLabel)).getText().toString());
        }
        return labels;
    }

    private static void check(Dialog dialog, int row) {
        ((ListView) dialog.findViewById(R.id.lv_tag_listOfTags)).getChildAt(row).findViewById(R.id.cb_tags).performClick();
        idle();
    }

    private static String header(ExpandableListAdapter groups, int group) {
        View header = groups.getGroupView(group, true, null, null);
        return ((TextView) header.findViewById(R.id.tv_tag_elvListHeader)).getText().toString();
    }

    private static List<String> row(ExpandableListAdapter groups, int group, int child) {
        // A fresh child view is built from the adapter, so its texts come from the data without
        // the list laying it out.
        View row = groups.getChildView(group, child, false, null, null);
        List<String> texts = new ArrayList<String>();
        for (int id : new int[] {R.id.tv_tag_elvItemTitle, R.id.tv_tag_elvItemChapterTitle, R.id.tv_tag_elvItemContent}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void trash(ExpandableListView list, int group, int child) {
        // The delete button belongs to a view built for that group and child, so the deletion
        // targets that position.
        list.getExpandableListAdapter().getChildView(group, child, false, null, list)
                .findViewById(R.id.btn_deleteTags).performClick();
        idle();
    }

    private static long flag(String hadith) {
        // longForQuery returns the first column of the first row, the flag of the hadith with this
        // text.
        return DatabaseUtils.longForQuery(MainApplication.getInstance().getDatabase().getSqliteDatabase(),
                "SELECT isTag FROM tbl_bukhari WHERE hadith=?", new String[] {hadith});
    }

    private static long links(String hadith) {
        // Counts the link rows for this text across all tags.
        return DatabaseUtils.queryNumEntries(MainApplication.getInstance().getDatabase().getSqliteDatabase(),
                "tbl_taggedHadith", "hadith=?", new String[] {hadith});
    }
}
