/*
 * Starts MainActivity under Robolectric and checks the text it shows. With the default session,
 * Purwaning Dumadi 1 appears in Javanese only, at size 18. After row 3, "id-jw" and size 22 are
 * saved, a new activity shows Pangentasan 1 with each verse's Indonesian text followed by its
 * Javanese on the next line.
 */
package com.fennelor.alkitabjawa;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Follows the nesting set by setContentView: the ScrollView is the content frame's first child
     * and holds the TextView.
     */
    private static TextView start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ScrollView scrollView = (ScrollView) content.getChildAt(0);
        TextView textView = (TextView) scrollView.getChildAt(0);
        System.out.println(textView.getText() + "\n");
        return textView;
    }

    @Test
    public void showsTheSavedChapter() {
        TextView textView = start();
        assertEquals("Purwaning Dumadi 1\n1 Ayat 1 bab 1 Purwaning Dumadi.\n2 Ayat 2 bab 1 Purwaning Dumadi.",
                textView.getText().toString());
        assertEquals(18f, textView.getTextSize(), 0f);

        // This helper writes to the same database file, so the next start reads the new session.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.updateChapterbyRowID(3, "id-jw");
        helper.updateFontSize("22");
        textView = start();
        assertEquals("Pangentasan 1\n1 Ayat 1 pasal 1 Pangentasan.\nAyat 1 bab 1 Pangentasan."
                + "\n2 Ayat 2 pasal 1 Pangentasan.\nAyat 2 bab 1 Pangentasan.", textView.getText().toString());
        assertEquals(22f, textView.getTextSize(), 0f);
    }
}
