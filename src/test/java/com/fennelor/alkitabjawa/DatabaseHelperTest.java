/*
 * Runs DatabaseHelper against the installed asset under Robolectric, with setUp installing it
 * before each test. The tests check what the reads return: two books, chapter rows with their
 * audio file names, and verse texts. They check the default session (row 1, "jw", size 18) and
 * which session writes are accepted. The first test shows that install keeps an existing file
 * whose stored version matches and copies the asset again when it differs.
 */
package com.fennelor.alkitabjawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
    }

    @Test
    public void installCopiesTheAssetAgainOnlyForANewVersion() throws Exception {
        // A second helper's install does not overwrite these writes while the file's version is
        // unchanged.
        helper.updateChapterbyRowID(3, "jw-id");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        assertEquals(3, helper.getLastChapterRowID());
        assertEquals("jw-id", helper.getLastLanguage());

        // Setting user_version to 9 straight on the file makes it differ from what the helper
        // expects, so the next install copies the asset again. The session returns to row 1 and
        // "jw", and both books are still there.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("jowo.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(9);
        db.close();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        assertEquals(1, helper.getLastChapterRowID());
        assertEquals("jw", helper.getLastLanguage());
        assertEquals(2, helper.getListBook().size());
    }

    @Test
    public void closesTheCursorOfEverySingleValueRead() {
        // Clearing earlier reports means only close-guard errors raised by these six single-value
        // reads can fail the test.
        ShadowCloseGuard.reset();
        helper.getTotalChapter("Pangentasan");
        helper.getBookTitle("Pangentasan");
        helper.getChapterRowID("Pangentasan", 1);
        helper.getLastChapterRowID();
        helper.getLastLanguage();
        helper.getCurrentFontSize();
        assertTrue(ShadowCloseGuard.getErrors().isEmpty());
    }

    @Test
    public void readsTheBooks() {
        // Books come back in the database's order, not sorted by name.
        assertEquals(Arrays.asList("Purwaning Dumadi", "Pangentasan"), helper.getListBook());
        assertEquals(2, helper.getTotalChapter("Purwaning Dumadi"));
        assertEquals(1, helper.getTotalChapter("Pangentasan"));
        assertEquals("Pangentasan", helper.getBookTitle("Pangentasan"));
    }

    @Test
    public void readsAChapterByItsRowId() {
        // Row ids follow chapter order: Purwaning Dumadi 1 is row 1, chapter 2 is row 2 and
        // Pangentasan 1 is row 3.
        int rowid = helper.getChapterRowID("Purwaning Dumadi", 2);
        assertEquals(2, rowid);
        Chapter chapter = helper.getChapter(rowid);
        assertEquals("Purwaning Dumadi", chapter.getBook());
        assertEquals("2", chapter.getChapter());
        assertEquals("id_1_2.mp3", chapter.getAudioID());
        assertEquals("jw_1_2.mp3", chapter.getAudioJW());
    }

    @Test
    public void readsOnlyThatChaptersVersesInOrder() {
        // Only chapter 2's three verses, numbered 1 to 3; the Javanese text says "bab" where the
        // Indonesian says "pasal".
        List<Verse> verses = helper.getListVerse("Purwaning Dumadi", 2);
        assertEquals(3, verses.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, verses.get(i).getVerse());
            assertEquals("Ayat " + (i + 1) + " bab 2 Purwaning Dumadi.", verses.get(i).getTextJW());
            assertEquals("Ayat " + (i + 1) + " pasal 2 Purwaning Dumadi.", verses.get(i).getTextID());
        }
    }

    @Test
    public void savesTheSessionForTheThreeLanguagesOnly() {
        assertEquals(1, helper.getLastChapterRowID());
        assertEquals("jw", helper.getLastLanguage());
        int rowid = 1;
        // Rows 2, 3 and 4 are saved in turn with each accepted code, ending at row 4 with "jw".
        for (String language : new String[]{"jw-id", "id-jw", "jw"}) {
            helper.updateChapterbyRowID(++rowid, language);
            assertEquals(rowid, helper.getLastChapterRowID());
            assertEquals(language, helper.getLastLanguage());
        }
        // An unsupported code throws and leaves both saved values as they were, so the row id is
        // not written alone.
        assertThrows(RuntimeException.class, () -> helper.updateChapterbyRowID(1, "en"));
        assertEquals(4, helper.getLastChapterRowID());
        assertEquals("jw", helper.getLastLanguage());
    }

    @Test
    public void savesTheFontSize() {
        assertEquals(18, helper.getCurrentFontSize());
        // The size is written as a String and read back as an int.
        helper.updateFontSize("22");
        assertEquals(22, helper.getCurrentFontSize());
    }
}
