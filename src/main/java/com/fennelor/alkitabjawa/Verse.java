/*
 * Carries one verse as read from the database; callers read its verse number and its Javanese and
 * Indonesian texts, which MainActivity orders by language code.
 */
package com.fennelor.alkitabjawa;

/**
 * Holds one verse row with its Javanese (jw) and Indonesian (id) text.
 */
public class Verse {

    private int id, chapter, verse;
    private String book, text_jw, text_id;

    public Verse(int id, String book, int chapter, int verse, String text_jw, String text_id) {

        this.id = id;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.text_jw = text_jw;
        this.text_id = text_id;

    }

    public int getVerse(){
        return verse;
    }

    public String getTextJW(){
        return text_jw;
    }

    public String getTextID(){
        return text_id;
    }
}
