package com.zentavan.telugudictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zentavan.telugudictionary.model.ListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper whose database file is named after fontFileName. The file is copied from the app assets
 * and holds the "Dictionary" table with the English, Hindi, Id and Fav columns.
 */
public class DictionaryDatabase extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    public static String databasePath;
    /**
     * This is also the database name passed to SQLiteOpenHelper. Changing it changes both the
     * asset that is copied and the file that every query opens.
     */
    public static String fontFileName = "telugufont.ttf";
    private SQLiteDatabase externalDatabase;
    private Context context;

    public DictionaryDatabase(Context context) {
        super(context, fontFileName, null, 1);
        // Static, and reassigned on every construction. Anything that reads it before the first
        // instance is built sees null.
        databasePath = context.getDatabasePath(fontFileName).getParent() + "/";
        this.context = context;

    }

    /**
     * Left empty because the tables come from the copied asset file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty, so raising the version above 1 would not migrate any existing data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Copy font from assets folder to database folder
    private void copyFontFromAssets() throws IOException {

        // Open your local font file as the input stream
        InputStream myInput = context.getAssets().open("font/" + fontFileName);

        // Must be the same path that fontFileExists and openFontDatabase build, or the copy would
        // not be found.
        String outFileName = databasePath + fontFileName;

        // Open the empty font as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, and the loop also stops on a 0-length read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }

    }

    public void insertWord(ListItem item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("English", item.EnglishWord);
        values.put("Hindi", item.HindiWord);
        values.put("Fav", item.Fav);
        values.put("Id", item.WordId);
        // Inserting Row
        db.insert("Dictionary", null, values);
        // Closes the helper's shared connection. Later calls reopen it through getReadableDatabase
        // or getWritableDatabase.
        db.close(); // Closing database connection

        Log.i("result", "add record Successfully");
    }

    public boolean fontFileExists() {

        File dbFile = new File(databasePath + fontFileName);
        return dbFile.exists();

    }

    public List<ListItem> searchWords(String text) {

        SQLiteDatabase db = getReadableDatabase();

        List<ListItem> wordsList = new ArrayList<>();
        // Prefix match: "cat" is bound as "cat%". Any % or _ the user types still acts as a
        // wildcard, and SQLite LIKE ignores ASCII case by default.
        String SQL_SELECT_QUERY = "English  LIKE ?";

        Cursor c = db.query(
                "Dictionary",  // The table to query
                new String[]{"English", "Hindi", "Id", "Fav"},
                // The columns to return
                SQL_SELECT_QUERY,
                // The columns for the where clause
                new String[]{text + "%"},
                // The values for the where clause
                null,  // don't group the rows
                null,  // don't filter by row groups
                null, // The sort order
                "10"
        );

        if (c != null && c.moveToFirst()) {
            do {
                ListItem wordItem = new ListItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                wordsList.add(wordItem);
            } while (c.moveToNext());

        }
        if (c != null) c.close();

        return wordsList;

    }

    public void createDatabase() throws IOException {

        // The copy runs only when the file is missing, so a file already on the device is never
        // replaced by newer asset contents.
        if (!fontFileExists()) {
            // Opening once creates the databases folder, so FileOutputStream has somewhere to
            // write. Closing releases the file before it is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyFontFromAssets();
                Log.e("DB", "createDatabase font created");
            } catch (IOException e) {
                // A failed copy becomes an Error, which catch (Exception) blocks do not catch.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public void updateWord(ListItem item) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("English", item.EnglishWord);
        values.put("Hindi", item.HindiWord);
        values.put("Fav", item.Fav);
        values.put("Id", item.WordId);
        Log.i("result", "=>" + item.WordId);
        // updating row
        db.update("Dictionary", values, "Id = ?",
                new String[]{item.WordId});
        db.close(); // Closing database connection
        Log.i("result", "Update record Successfully");
    }

    public List<ListItem> getFavorites() {

        SQLiteDatabase db = getReadableDatabase();

        List<ListItem> wordsList = new ArrayList<>();

        // Lowercase here, but SQLite table names ignore case, so this reads the same table as the
        // other queries.
        Cursor c = db.query(
                "dictionary",  // The table to query
                new String[]{"English", "Hindi", "Id", "Fav"},
                // The columns to return
                "Fav =?" + " OR " + "Fav =?",
                // The columns for the where clause
                new String[]{"1", "2"},
                // The values for the where clause
                null,  // don't group the rows
                null,  // don't filter by row groups
                null, // The sort order
                null
        );

        if (c != null && c.moveToFirst()) {
            do {
                ListItem wordItem = new ListItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                wordsList.add(wordItem);
            } while (c.moveToNext());

        }
        if (c != null) c.close();

        return wordsList;

    }

    /**
     * Same query as searchWords, but any exception is printed and the rows gathered so far are
     * returned, which may be none.
     */
    public List<ListItem> searchWordsSafely(String text) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<ListItem> wordsList = new ArrayList<>();
        Cursor c = null;

        try {
            // Use a simple, direct query to find words starting with the search text
            c = db.query(
                    "Dictionary",
                    new String[]{"English", "Hindi", "Id", "Fav"},
                    "English  LIKE ?",
                    new String[]{text + "%"},
                    null, null, null,
                    "10"
            );

            if (c != null && c.moveToFirst()) {
                do {
                    ListItem item = new ListItem(
                            c.getString(0),  // English
                            c.getString(1),  // Hindi/Translation
                            c.getString(2),  // Id
                            c.getString(3)   // Fav
                    );
                    wordsList.add(item);
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }

        return wordsList;
    }

    /**
     * Also closes the connection opened by openFontDatabase, since super.close only closes the
     * helper's own.
     */
    @Override
    public synchronized void close() {
        if (externalDatabase != null) {
            externalDatabase.close();
        }
        super.close();
    }

    public List<ListItem> getRandomWords() {
        SQLiteDatabase db = getReadableDatabase();
        List<ListItem> wordsList = new ArrayList<>();
        // Ordering by random() with a limit of 5 gives up to five different rows, fewer when the
        // table is smaller.
        Cursor c = db.query(
                "Dictionary",  // The table to query
                new String[]{"English", "Hindi", "Id", "Fav"},
                //  The columns to return
                null,  // The columns for the where clause
                null,  // The values for the where clause
                null,  // don't group the rows
                null,  // don't filter by row groups
                "random()", // The sort order
                "5"
        );

        if (c != null && c.moveToFirst()) {
            do {
                ListItem wordItem = new ListItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                wordsList.add(wordItem);
            } while (c.moveToNext());

        }
        if (c != null) c.close();

        return wordsList;
    }

    /**
     * Opens a second connection to the same file, separate from the helper. CREATE_IF_NECESSARY
     * creates an empty database if the file is missing.
     */
    public boolean openFontDatabase() {
        externalDatabase = SQLiteDatabase.openDatabase(databasePath + fontFileName, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return externalDatabase != null;
    }

}
