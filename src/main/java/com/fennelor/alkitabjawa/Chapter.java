/*
 * Holds one chapter record as plain mutable fields, each read and written through a matching
 * getter and setter; the chapter number comes in as an int but is kept and returned as its decimal
 * string.
 */
package com.fennelor.alkitabjawa;

public class Chapter {

    /**
     * The constructor never sets rowid, so it reads 0 until setRowId is called.
     */
    private int rowid, id;
    private String book, book_id, chapter, audio_id, audio_jw;

    public Chapter(int id, String book, String book_id, int chapter, String audio_id, String audio_jw) {

        this.id = id;
        this.book = book;
        this.book_id = book_id;
        // Kept as text, so chapter 3 is stored as "3" and getChapter returns that string.
        this.chapter = Integer.toString(chapter);
        this.audio_id = audio_id;
        this.audio_jw = audio_jw;

    }

    public int getRowId(){
        return rowid;
    }

    public void setRowId(int rowid){
        this.rowid = rowid;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    public String getBook(){
        return book;
    }

    public void setBook(String book){
        this.book = book;
    }

    public String getBookID(){
        return book_id;
    }

    public void setBookID(String book_id){
        this.book_id = book_id;
    }

    public String getChapter(){
        return chapter;
    }

    /**
     * Converts the int the same way the constructor does, so the field always holds a decimal
     * string.
     */
    public void setChapter(int chapter){
        this.chapter = Integer.toString(chapter);
    }

    public String getAudioID(){
        return audio_id;
    }

    public void setAudioID(String audio_id){
        this.audio_id = audio_id;
    }

    public String getAudioJW(){
        return audio_jw;
    }

    public void setAudioJW(String audio_jw){
        this.audio_jw = audio_jw;
    }
}
