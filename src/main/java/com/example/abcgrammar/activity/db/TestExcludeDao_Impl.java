/*
 * Keeps per-user test records in test_exclude_record, keyed by user, book and word type, and uses
 * them to prune the CacheWord and CollocationCache queues. upsert writes a record; the count, list
 * and max-position queries read records back for a user, book and word type. The remove methods
 * delete queue rows whose ids appear in these records, either all tested ones or only the passed
 * ones, so they only work while the records still exist. deleteByBook clears those records. Each
 * write runs in its own transaction on the shared RoomDatabase.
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

public final class TestExcludeDao_Impl implements TestExcludeDao {
    private final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so upsert overwrites a conflicting row instead of failing.
     */
    private final EntityInsertionAdapter<TestExcludeRecord> __insertionAdapterOfTestExcludeRecord;
    /**
     * Five reusable DELETE statements; each takes userId, bookId and wordType at placeholders 1 to
     * 3, in that order.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByBook;
    private final SharedSQLiteStatement __preparedStmtOfRemovePassedFromCollocationQueue;
    private final SharedSQLiteStatement __preparedStmtOfRemovePassedFromQueue;
    private final SharedSQLiteStatement __preparedStmtOfRemoveTestedFromCollocationQueue;
    private final SharedSQLiteStatement __preparedStmtOfRemoveTestedFromQueue;

    public TestExcludeDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTestExcludeRecord = new EntityInsertionAdapter<TestExcludeRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TestExcludeRecord testExcludeRecord) {
                // Placeholders 1 to 4 and 6 are set without null checks; only word, position and
                // testedAt may be null.
                statement.bindLong(1, testExcludeRecord.getUserId());
                statement.bindLong(2, testExcludeRecord.getBookId());
                statement.bindLong(3, testExcludeRecord.getWordId());
                statement.bindLong(4, testExcludeRecord.getWordType());
                if (testExcludeRecord.getWord() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, testExcludeRecord.getWord());
                }
                statement.bindLong(6, testExcludeRecord.getPassed());
                if (testExcludeRecord.getPosition() == null) {
                    statement.bindNull(7);
                } else {
                    // position is a nullable Integer and is unboxed only after the null check, so
                    // a missing position cannot throw here.
                    statement.bindLong(7, testExcludeRecord.getPosition().intValue());
                }
                if (testExcludeRecord.getTestedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, testExcludeRecord.getTestedAt());
                }
                // Index 9 feeds nullif(?, 0): an id of 0 inserts NULL into id, while any other id
                // is written as given and may match an existing row, which REPLACE then
                // overwrites.
                statement.bindLong(9, testExcludeRecord.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that conflicts on a key or unique
                // constraint, then inserts the new one.
                return "INSERT OR REPLACE INTO `test_exclude_record` (`userId`,`bookId`,`wordId`,`wordType`,`word`,`passed`,`position`,`testedAt`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.__preparedStmtOfDeleteByBook = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the records for one user, book and word type. Run it after the remove
                // methods for that same key, because their subqueries read these rows and would
                // otherwise match nothing.
                return "DELETE FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ?";
            }
        };
        this.__preparedStmtOfRemovePassedFromQueue = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes queued CacheWord rows whose wordId this user passed (passed = 1) in this
                // book and word type. For example, records for word 4 with passed 1 and word 8
                // with passed 0 remove only word 4.
                return "DELETE FROM CacheWord WHERE wordId IN (SELECT wordId FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ? AND passed = 1)";
            }
        };
        this.__preparedStmtOfRemoveTestedFromQueue = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same as the passed variant without the passed filter, so every tested word
                // leaves the queue.
                return "DELETE FROM CacheWord WHERE wordId IN (SELECT wordId FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ?)";
            }
        };
        this.__preparedStmtOfRemovePassedFromCollocationQueue = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // For collocations, the record's wordId column holds the value matched against
                // CollocationCache.collocationId.
                return "DELETE FROM CollocationCache WHERE collocationId IN (SELECT wordId FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ? AND passed = 1)";
            }
        };
        this.__preparedStmtOfRemoveTestedFromCollocationQueue = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CollocationCache WHERE collocationId IN (SELECT wordId FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long countTested(int userId, int bookId, int wordType) {
        // COUNT(*) always returns one row, so a user, book and word type with no records gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ?", 3);
        query.bindLong(1, userId);
        query.bindLong(2, bookId);
        query.bindLong(3, wordType);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByBook(int userId, int bookId, int wordType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByBook.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        statement.bindLong(3, wordType);
        // The arguments are bound before beginTransaction, and release in finally returns the
        // statement whatever the outcome.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByBook.release(statement);
        }
    }

    /**
     * Unlike the other reads, this does not filter on wordType, so it returns records of every
     * word type for the user and book. No ORDER BY is given, so the row order is not fixed.
     */
    public List<TestExcludeRecord> getByBook(int userId, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM test_exclude_record WHERE userId = ? AND bookId = ?", 2);
        query.bindLong(1, userId);
        query.bindLong(2, bookId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int wordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordId");
            int wordTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordType");
            int wordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int passedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passed");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int testedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "testedAt");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // word, position and testedAt keep SQL NULL as null; passed and id are read as
                // int.
                arrayList.add(new TestExcludeRecord(cursor.getInt(userIdIndex), cursor.getInt(bookIdIndex), cursor.getInt(wordIdIndex), cursor.getInt(wordTypeIndex), cursor.isNull(wordIndex) ? null : cursor.getString(wordIndex), cursor.getInt(passedIndex), cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)), cursor.isNull(testedAtIndex) ? null : cursor.getString(testedAtIndex), cursor.getInt(idIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getMaxPosition(int userId, int bookId, int wordType) {
        // COALESCE turns the NULL that MAX gives over no rows, or over only NULL positions, into
        // 0. For example, positions 2, 5 and NULL give 5, and no records give 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(position), 0) FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ?", 3);
        query.bindLong(1, userId);
        query.bindLong(2, bookId);
        query.bindLong(3, wordType);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Integer> getPassedWordIds(int userId, int bookId, int wordType) {
        // Only rows with passed = 1 count here; getTestedWordIds runs the same query without that
        // filter, so its result contains this one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT wordId FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ? AND passed = 1", 3);
        query.bindLong(1, userId);
        query.bindLong(2, bookId);
        query.bindLong(3, wordType);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // A NULL wordId becomes a null element rather than being skipped, so the list size
            // always equals the number of matching rows.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Integer> getTestedWordIds(int userId, int bookId, int wordType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT wordId FROM test_exclude_record WHERE userId = ? AND bookId = ? AND wordType = ?", 3);
        query.bindLong(1, userId);
        query.bindLong(2, bookId);
        query.bindLong(3, wordType);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Differs from removeTestedFromCollocationQueue only by the passed = 1 filter in its subquery.
     */
    public void removePassedFromCollocationQueue(int userId, int bookId, int wordType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfRemovePassedFromCollocationQueue.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        statement.bindLong(3, wordType);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemovePassedFromCollocationQueue.release(statement);
        }
    }

    public void removePassedFromQueue(int userId, int bookId, int wordType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfRemovePassedFromQueue.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        statement.bindLong(3, wordType);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemovePassedFromQueue.release(statement);
        }
    }

    @Override
    public void removeTestedFromCollocationQueue(int userId, int bookId, int wordType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfRemoveTestedFromCollocationQueue.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        statement.bindLong(3, wordType);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveTestedFromCollocationQueue.release(statement);
        }
    }

    @Override
    public void removeTestedFromQueue(int userId, int bookId, int wordType) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfRemoveTestedFromQueue.acquire();
        statement.bindLong(1, userId);
        statement.bindLong(2, bookId);
        statement.bindLong(3, wordType);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveTestedFromQueue.release(statement);
        }
    }

    @Override
    public void upsert(TestExcludeRecord testExcludeRecord) {
        // Writes one record in its own transaction; if the insert throws, the transaction rolls
        // back and the exception reaches the caller.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTestExcludeRecord.insert(testExcludeRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int countUntested(int userId, int bookId, int wordType) {
        // the test caches hold the fetched words that wait for their test, one book at a time
        return wordType == 2
                ? DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM test_exclude_collocation_cache WHERE bookId = ?", bookId)
                : DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM test_exclude_word_cache WHERE bookid = ?", bookId);
    }
}
