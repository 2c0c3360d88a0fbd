/*
 * Ensures the database is installed, then reads the saved chapter row id, language code and font
 * size through DatabaseHelper. It loads that chapter's verses and builds one text block: a heading
 * line, then each verse. The language code sets which of the Javanese and Indonesian texts come
 * first. The text is shown in a TextView inside a ScrollView built in code, with no layout
 * resource.
 */
package com.fennelor.alkitabjawa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

/**
 * Installs jowo.db and shows the saved chapter in the saved language and font size.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        // Every read below uses the installed file, so install must come first; an IOException
        // becomes an unchecked Error that ends onCreate.
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        // The saved session: chapter, language and font size.
        int rowid = myDbHelper.getLastChapterRowID();
        String language = myDbHelper.getLastLanguage();
        int fontsize = myDbHelper.getCurrentFontSize();

        Chapter chapter = myDbHelper.getChapter(rowid);
        // Chapter holds its number as a String, so it is parsed for the verse query; a non-numeric
        // value would throw NumberFormatException.
        List<Verse> verseList = myDbHelper.getListVerse(chapter.getBook(), Integer.parseInt(chapter.getChapter()));

        StringBuilder text = new StringBuilder(chapter.getBook() + " " + chapter.getChapter());
        for (Verse verse : verseList) {
            // Each verse starts a new line with its number, e.g. "1 Ayat 1 pasal 1 Pangentasan."
            // then "\nAyat 1 bab 1 Pangentasan." for id-jw; any other code than the two pairs
            // shows Javanese alone.
            text.append("\n").append(verse.getVerse()).append(" ");
            if ("jw-id".equals(language)) {
                text.append(verse.getTextJW()).append("\n").append(verse.getTextID());
            } else if ("id-jw".equals(language)) {
                text.append(verse.getTextID()).append("\n").append(verse.getTextJW());
            } else {
                text.append(verse.getTextJW());
            }
        }

        TextView textView = new TextView(this);
        // The one-argument setTextSize takes scaled pixels (sp).
        textView.setTextSize(fontsize);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
