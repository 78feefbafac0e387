/*
 * Creates the memo database with one table of numbered pages and fills it with MAX_PAGE rows, ids
 * 1 to 100, each holding empty text, so every page id already has a row. An upgrade drops the
 * table and rebuilds it with the same empty rows, which discards any stored text.
 */
package com.callaro.myhomereproduce.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class MemoDataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "memo.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time the database is
     * opened.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "memo";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEXT = "text";

    // 最大ページ数
    public static final int MAX_PAGE = 100;

    public MemoDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_TEXT + " TEXT" +
                    ");";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // db null check
        if (db == null) return;

        // テーブルの作成.
        db.execSQL(TABLE_CREATE);
        // The inserts run in one transaction: if any of them throws, setTransactionSuccessful is
        // skipped and endTransaction does not commit them.
        db.beginTransaction();

        SQLiteStatement statement = null;
        try {
            statement = db.compileStatement("INSERT INTO " + TABLE_NAME +
                    "(" + COLUMN_ID + "," +
                    COLUMN_TEXT + ")" +
                    " VALUES" +
                    "(" + "?" + "," +
                    "?" + ")");

            for (int i = 1; i <= MAX_PAGE; i++) {
                statement.bindLong(1, i);
                // Empty text rather than SQL NULL, so each fresh page reads back as an empty
                // string.
                statement.bindString(2, "");
                statement.executeInsert();
            }
            db.setTransactionSuccessful();
        }finally {
            if (statement != null) statement.close();
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
