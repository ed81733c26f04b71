/*
 * Stores TestCollocationCache rows in the test_exclude_collocation_cache table through Room and
 * treats the table as a queue ordered by ID. insertAll appends a batch, getFirst and getAll read
 * from the lowest ID upward, deleteFirst drops the lowest-ID row, and count and clearAll report on
 * or empty the whole table. All methods share the RoomDatabase given to the constructor, where the
 * insert and delete statements are prepared once. Each write runs in its own transaction, so a
 * failed write leaves the table as it was.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TestExcludeCollocationCacheDao_Impl implements TestCollocationCacheDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor; bind fills placeholders 1 to 16 in the column order written
     * in createQuery, so adding or moving a column means changing both in step.
     */
    private final EntityInsertionAdapter<TestCollocationCache> __insertionAdapterOfTestCollocationCache;
    /**
     * Reusable compiled statements: acquire hands out the cached statement, or a new one if it is
     * already in use, and every acquire must be matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFirst;

    public TestExcludeCollocationCacheDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTestCollocationCache = new EntityInsertionAdapter<TestCollocationCache>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TestCollocationCache testCollocationCache) {
                // Placeholders 1 to 3 are the numeric columns and are set without a null check.
                statement.bindLong(1, testCollocationCache.getCollocationId());
                statement.bindLong(2, testCollocationCache.getBookId());
                statement.bindLong(3, testCollocationCache.getPosition());
                // Each text column from 4 to 14 takes one of two branches: a null field calls O
                // with only the index, and a present one calls u with the string.
                if (testCollocationCache.getPhrase() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, testCollocationCache.getPhrase());
                }
                if (testCollocationCache.getExplanation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, testCollocationCache.getExplanation());
                }
                if (testCollocationCache.getEnExample() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, testCollocationCache.getEnExample());
                }
                if (testCollocationCache.getCnExample() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, testCollocationCache.getCnExample());
                }
                if (testCollocationCache.getEnExample2() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, testCollocationCache.getEnExample2());
                }
                if (testCollocationCache.getCnExample2() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, testCollocationCache.getCnExample2());
                }
                if (testCollocationCache.getBlankEnExample() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, testCollocationCache.getBlankEnExample());
                }
                if (testCollocationCache.getBlankEnExample2() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, testCollocationCache.getBlankEnExample2());
                }
                if (testCollocationCache.getBlankAnswer1() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, testCollocationCache.getBlankAnswer1());
                }
                if (testCollocationCache.getBlankAnswer2() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, testCollocationCache.getBlankAnswer2());
                }
                if (testCollocationCache.getUpdateTime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, testCollocationCache.getUpdateTime());
                }
                statement.bindLong(15, testCollocationCache.getIsReview());
                // Index 16 feeds nullif(?, 0), so an entity whose id is 0 inserts NULL into ID
                // rather than 0, while any other id is written as given.
                statement.bindLong(16, testCollocationCache.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT raises an error on a conflicting row instead of skipping or replacing
                // it; inside insertAll that error bypasses setTransactionSuccessful, so the whole
                // batch rolls back.
                return "INSERT OR ABORT INTO `test_exclude_collocation_cache` (`collocationId`,`bookId`,`position`,`phrase`,`explanation`,`enExample`,`cnExample`,`enExample2`,`cnExample2`,`blankEnExample`,`blankEnExample2`,`blankAnswer1`,`blankAnswer2`,`updateTime`,`isReview`,`ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.__preparedStmtOfDeleteFirst = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes only the row with the smallest ID, the same row getFirst returns; for
                // example, IDs 3, 7 and 9 leave 7 and 9. On an empty table MIN yields NULL, `ID =
                // NULL` matches nothing, and nothing is deleted.
                return "DELETE FROM test_exclude_collocation_cache WHERE `ID` = (SELECT MIN(`ID`) FROM test_exclude_collocation_cache)";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM test_exclude_collocation_cache";
            }
        };
    }

    /**
     * No type converters are needed, because every column is read and written as a long, int or
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearAll.acquire();
        // The statement is acquired before the transaction opens and released after endTransaction
        // in finally, so it goes back for reuse even when the delete throws.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only if the delete completed; without this mark, endTransaction rolls the
            // delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(statement);
        }
    }

    @Override
    public int count() {
        // COUNT(*) always yields one row, so an empty table gives 0 from the query itself.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM test_exclude_collocation_cache", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query is released, and both happen on every path,
            // including exceptions.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteFirst() {
        this.__db.assertNotSuspendingTransaction();
        // Follows the same acquire, transaction and release order as clearAll.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteFirst.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFirst.release(statement);
        }
    }

    @Override
    public List<TestCollocationCache> getAll() {
        // Ascending ID puts the row that deleteFirst would remove at index 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM test_exclude_collocation_cache ORDER BY `ID` ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // The sixteen index variables are computed once, before any row is read, and every row
            // reuses them.
            int collocationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collocationId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int phraseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phrase");
            int explanationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "explanation");
            int enExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enExample");
            int cnExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cnExample");
            int enExample2Index = CursorUtil.getColumnIndexOrThrow(cursor, "enExample2");
            int cnExample2Index = CursorUtil.getColumnIndexOrThrow(cursor, "cnExample2");
            int blankEnExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blankEnExample");
            int blankEnExample2Index = CursorUtil.getColumnIndexOrThrow(cursor, "blankEnExample2");
            int blankAnswer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "blankAnswer1");
            int blankAnswer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "blankAnswer2");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int isReviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isReview");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
            // Sized to the row count; an empty table returns an empty list, never null.
            ArrayList<TestCollocationCache> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the TestCollocationCache constructor order: collocationId as
                // long, bookId and position as int, the eleven text columns with SQL NULL kept as
                // null, then isReview and ID as int.
                arrayList.add(new TestCollocationCache(cursor.getLong(collocationIdIndex), cursor.getInt(bookIdIndex), cursor.getInt(positionIndex), cursor.isNull(phraseIndex) ? null : cursor.getString(phraseIndex), cursor.isNull(explanationIndex) ? null : cursor.getString(explanationIndex), cursor.isNull(enExampleIndex) ? null : cursor.getString(enExampleIndex), cursor.isNull(cnExampleIndex) ? null : cursor.getString(cnExampleIndex), cursor.isNull(enExample2Index) ? null : cursor.getString(enExample2Index), cursor.isNull(cnExample2Index) ? null : cursor.getString(cnExample2Index), cursor.isNull(blankEnExampleIndex) ? null : cursor.getString(blankEnExampleIndex), cursor.isNull(blankEnExample2Index) ? null : cursor.getString(blankEnExample2Index), cursor.isNull(blankAnswer1Index) ? null : cursor.getString(blankAnswer1Index), cursor.isNull(blankAnswer2Index) ? null : cursor.getString(blankAnswer2Index), cursor.isNull(updateTimeIndex) ? null : cursor.getString(updateTimeIndex), cursor.getInt(isReviewIndex), cursor.getInt(idIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public TestCollocationCache getFirst() {
        TestCollocationCache testCollocationCache;
        // LIMIT 1 with the same ascending order returns exactly the row that deleteFirst would
        // delete next.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM test_exclude_collocation_cache ORDER BY `ID` ASC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int collocationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collocationId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int phraseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phrase");
            int explanationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "explanation");
            int enExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enExample");
            int cnExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cnExample");
            int enExample2Index = CursorUtil.getColumnIndexOrThrow(cursor, "enExample2");
            int cnExample2Index = CursorUtil.getColumnIndexOrThrow(cursor, "cnExample2");
            int blankEnExampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blankEnExample");
            int blankEnExample2Index = CursorUtil.getColumnIndexOrThrow(cursor, "blankEnExample2");
            int blankAnswer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "blankAnswer1");
            int blankAnswer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "blankAnswer2");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int isReviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isReview");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
            // An empty table skips the constructor and returns null, so callers must check the
            // result before using it.
            if (cursor.moveToFirst()) {
                testCollocationCache = new TestCollocationCache(cursor.getLong(collocationIdIndex), cursor.getInt(bookIdIndex), cursor.getInt(positionIndex), cursor.isNull(phraseIndex) ? null : cursor.getString(phraseIndex), cursor.isNull(explanationIndex) ? null : cursor.getString(explanationIndex), cursor.isNull(enExampleIndex) ? null : cursor.getString(enExampleIndex), cursor.isNull(cnExampleIndex) ? null : cursor.getString(cnExampleIndex), cursor.isNull(enExample2Index) ? null : cursor.getString(enExample2Index), cursor.isNull(cnExample2Index) ? null : cursor.getString(cnExample2Index), cursor.isNull(blankEnExampleIndex) ? null : cursor.getString(blankEnExampleIndex), cursor.isNull(blankEnExample2Index) ? null : cursor.getString(blankEnExample2Index), cursor.isNull(blankAnswer1Index) ? null : cursor.getString(blankAnswer1Index), cursor.isNull(blankAnswer2Index) ? null : cursor.getString(blankAnswer2Index), cursor.isNull(updateTimeIndex) ? null : cursor.getString(updateTimeIndex), cursor.getInt(isReviewIndex), cursor.getInt(idIndex));
            } else {
                testCollocationCache = null;
            }
            return testCollocationCache;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<TestCollocationCache> list) {
        // The whole list goes in one transaction: all rows are stored, or none are if any insert
        // throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTestCollocationCache.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
