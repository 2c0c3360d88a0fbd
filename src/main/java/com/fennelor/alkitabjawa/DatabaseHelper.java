package com.fennelor.alkitabjawa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves a prebuilt database shipped in assets as jowo.db. It is copied into DB_PATH once, and
 * every query opens and closes its own handle on that copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    String DB_PATH = null;

    private static String DB_NAME = "jowo.db";

    private SQLiteDatabase mDataBase;
    private boolean mNeedUpdate = false;
    private final Context myContext;


    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHelper(Context context) {

        // This is version 10. Raising the number makes createDataBase copy the asset over the stored
        // file again, so the asset ships with the same user_version.
        super(context, DB_NAME, null, 10);
        this.myContext = context;

        // checkDataBase, copyDataBase and openDatabase all use DB_PATH + DB_NAME, so the copied
        // file must land exactly here.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{

        boolean dbExist = checkDataBase();
        // Existence is decided by checkDataBase, so a file that SQLite cannot open is copied over
        // again.
        if (dbExist) {
            // Opening it through the helper runs onUpgrade when the version has been raised.
            this.getReadableDatabase();
            this.close();
            if (mNeedUpdate) {
                // push the new one
                mNeedUpdate = false;
                try {
                    copyDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A copy failure surfaces as an Error rather than as the declared IOException.
                throw new Error("Error copying database");
            }
        }
    }

    public void openDatabase() {
        String myPath = DB_PATH + DB_NAME;
        // Opened read-write because the update methods reuse this same handle.
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean fileExists(final Context context, String dbPath) {
        // context is not used.
        File file = new File(dbPath);
        if(file == null || !file.exists())
            return false;
        return true;
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){

        SQLiteDatabase checkDB = null;

        try{
            String myPath = DB_PATH + DB_NAME;
            // Any SQLiteException, including one for a missing file, counts as no database.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){

            //database does't exist yet.

        }

        if(checkDB != null){

            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase() throws IOException{

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[10];
        int length;
        // FileOutputStream has already truncated the target, so the asset replaces the whole file,
        // mysession row included. read returns -1 at the end of the stream, which ends the loop.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void closeDatabase() {
        if(mDataBase != null) {
            mDataBase.close();
        }
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase before the helper's own connection.
        if(mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // createDataBase copies the asset once this connection is closed, as a file replaced inside
        // the upgrade transaction is corrupted by its commit. The recopy replaces mysession too, so
        // the saved chapter, language and font size revert to the asset's. A failed copy is logged.
        if(newVersion > oldVersion){
            mNeedUpdate = true;
        }
    }



    // My Query
    public List<String> getListBook() {

        List<String> BookList = new ArrayList<String>();

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        Cursor cursor = mDataBase.rawQuery("SELECT * FROM book", null);
        // For an empty table isAfterLast is true at once, so the list comes back empty.
        cursor.moveToFirst();

        // Point 3 - Put a query on the summary
        while (cursor.isAfterLast() == false) {
            // This is column 1 of SELECT *, so the result depends on the column order of the book
            // table.
            BookList.add(cursor.getString(1));
            cursor.moveToNext();
        }

        // Point 4 - Close the cursor
        cursor.close();

        // Point 5 - Close the database
        closeDatabase();

        return BookList;
    }

    public int getTotalChapter (String book){

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT total_chapter From book WHERE bname = ?";
        // Reads the first row whose bname equals the argument.
        Cursor cursor = mDataBase.rawQuery(strsql, new String[]{book.toString()});
        cursor.moveToFirst();
        int total = cursor.getInt(0);
        cursor.close();

        // Point 3 - close the database
        closeDatabase();

        return total;
    }

    public String getBookTitle (String book){

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT bname From book WHERE bname = ?";
        Cursor cursor = mDataBase.rawQuery(strsql, new String[]{book.toString()});
        cursor.moveToFirst();
        String title = cursor.getString(0);
        cursor.close();

        // Point 3 - close the database
        closeDatabase();

        return title;
    }

    public int getChapterRowID (String booktitle, int chapter){

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT id_counter From chapter WHERE bname = ? and chapter = " + chapter;
        Cursor cursor = mDataBase.rawQuery(strsql, new String[]{booktitle.toString()});
        cursor.moveToFirst();
        int rowid = cursor.getInt(0);
        cursor.close();

        // Point 3 - close the database
        closeDatabase();

        return rowid;
    }

    public int getLastChapterRowID () {

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT chapter_rowid From mysession WHERE id = 1";
        // mysession is a single row with id 1 that holds the saved session.
        Cursor cursor = mDataBase.rawQuery(strsql, null);
        cursor.moveToFirst();
        int rowid = cursor.getInt(0);
        cursor.close();

        // Point 3 - close the database
        closeDatabase();

        return rowid;
    }

    public String getLastLanguage () {

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT language From mysession WHERE id = 1";
        Cursor cursor = mDataBase.rawQuery(strsql, null);
        cursor.moveToFirst();
        String language = cursor.getString(0);
        cursor.close();

        // Point 3 - close the database
        closeDatabase();

        return language;
    }

    public Chapter getChapter(int id_counter) {


        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT chapter.id, chapter.bname, book.bname, chapter.chapter, audio_id, audio_jw FROM chapter INNER JOIN book ON chapter.bname = book.bname WHERE id_counter = " + id_counter;
        Cursor cursor = mDataBase.rawQuery(strsql, null);
        cursor.moveToFirst();

        Chapter chapter = new Chapter(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getInt(3), cursor.getString(4), cursor.getString(5));

        // Point 3 - Close the cursor
        cursor.close();

        // Point 4 - close the database
        closeDatabase();

        return chapter;
    }

    public List<Verse> getListVerse(String book, int chapter) {

        List<Verse> verseList = new ArrayList<Verse>();

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT verse_jw.id, verse_jw.bname, verse_jw.chapter, verse_jw.verse, verse_jw.text AS text_jw, verse_id.text AS text_id FROM verse_jw INNER JOIN verse_id ON verse_jw.id = verse_id.id WHERE verse_jw.bname = ? AND verse_jw.chapter = " + chapter + " ORDER BY verse_jw.chapter, verse_jw.verse";
        Cursor cursor = mDataBase.rawQuery(strsql, new String[]{String.valueOf(book)});
        cursor.moveToFirst();

        // Point 3 - Put a query on the summary
        while (cursor.isAfterLast() == false) {

            Verse verse = new Verse(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                    cursor.getInt(3), cursor.getString(4), cursor.getString(5));

            verseList.add(verse);
            cursor.moveToNext();
        }

        // Point 4 - Close the cursor
        cursor.close();

        // Point 5 - close the database
        closeDatabase();

        return verseList;
    }

    public void updateChapterbyRowID (int id, String language) {

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "";
        // Only these three language values build an UPDATE.
        if ("jw".equals(language)) {
            strsql = "UPDATE mysession SET chapter_rowid = " + id + ", language = 'jw' WHERE id = 1";
        } else if ("jw-id".equals(language)) {
            strsql = "UPDATE mysession SET chapter_rowid = " + id + ", language = 'jw-id' WHERE id = 1";
        } else if ("id-jw".equals(language)) {
            strsql = "UPDATE mysession SET chapter_rowid = " + id + ", language = 'id-jw' WHERE id = 1";
        }

        // rawQuery runs the statement only when the cursor is first moved, so moveToFirst is what
        // applies the UPDATE.
        Cursor cursor = mDataBase.rawQuery(strsql, null);
        cursor.moveToFirst();

        // Point 3 - Close the cursor
        cursor.close();

        // Point 5 - close the database
        closeDatabase();

    }

    public int getCurrentFontSize () {

        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "SELECT font_size From mysession WHERE id = 1";
        Cursor cursor = mDataBase.rawQuery(strsql, null);
        cursor.moveToFirst();
        int fontsize = cursor.getInt(0);
        cursor.close();

        // Point 3 - close the database
        closeDatabase();

        return fontsize;
    }
    public void updateFontSize (String fontsize)
    {
        // Point 1 - Open database for read the query
        openDatabase();

        // Point 2 - Arrange a query for resultset
        String strsql = "UPDATE mysession SET font_size = " + fontsize + " WHERE id = 1";

        // fontsize goes into the SQL as a bare literal, so it is expected to be numeric text such
        // as "18".
        Cursor cursor = mDataBase.rawQuery(strsql, null);
        cursor.moveToFirst();

        // Point 3 - Close the cursor
        cursor.close();

        // Point 5 - close the database
        closeDatabase();

    }

}
