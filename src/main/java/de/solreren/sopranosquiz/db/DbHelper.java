package de.solreren.sopranosquiz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local highscore table. viewHighscore returns the columns id, name and score, best first.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "highscore.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HIGHSCORE = "highscore";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HIGHSCORE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, score INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    public void addScore(String name, int score) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("score", score);
        getWritableDatabase().insert(TABLE_HIGHSCORE, null, values);
    }

    public Cursor viewHighscore() {
        return getReadableDatabase().rawQuery(
                "SELECT id, name, score FROM " + TABLE_HIGHSCORE + " ORDER BY score DESC, id", null);
    }

}
