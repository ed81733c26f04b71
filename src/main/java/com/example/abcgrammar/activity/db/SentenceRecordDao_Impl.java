/*
 * Persistence for SentenceRecord rows: one insert, two write statements that bump or trim a user's
 * records for a word, three list queries and two counts. The three statement objects are built
 * once in the constructor and reused; each write binds its parameters in placeholder order, runs
 * inside a transaction and gives its statement back in finally. Reads build a fresh query object,
 * map every row with column indexes computed before the loop, and always close the cursor. Order
 * is always by id, so a higher id means a newer record.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

public final class SentenceRecordDao_Impl implements SentenceDao {
    /**
     * Database that every statement and query runs against; its beginTransaction,
     * setTransactionSuccessful and endTransaction calls bracket each write.
     */
    private final RoomDatabase db;

    /**
     * Built once and reused for every insert; the column list in its SQL and the placeholder
     * numbers in its bind must stay in the same order.
     */
    private final EntityInsertionAdapter<SentenceRecord> insertionAdapter;

    /**
     * touchExisting calls a() on it before binding and c() with the result in finally, so the c()
     * call happens even when the update throws.
     */
    private final SharedSQLiteStatement touchExistingStatement;

    /**
     * DELETE statement for pruneWord, used with the same a() and c() pairing as
     * touchExistingStatement.
     */
    private final SharedSQLiteStatement pruneWordStatement;

    /**
     * Builds the three statement objects once per DAO; their SQL strings are fixed, so every call
     * reuses the same definitions.
     */
    public SentenceRecordDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<SentenceRecord>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint violation fail this statement with an error
                // instead of replacing the existing row. nullif(?, 0) turns an id of 0 into NULL,
                // so a new record whose id is still 0 is never stored under literal key 0.
                return "INSERT OR ABORT INTO `SentenceRecord` (`user_id`,`word_id`,`learn_group`,`book_id`,`word`,`cn_example`,`en_example`,`example_index`,`user_text`,`judge_by`,`cost_sec`,`attempts`,`created_at`,`updated_at`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SentenceRecord entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getWordId());
                statement.bindLong(3, entity.getLearnGroup());
                statement.bindLong(4, entity.getBookId());
                if (entity.getWord() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getWord());
                }
                if (entity.getCnExample() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCnExample());
                }
                if (entity.getEnExample() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEnExample());
                }
                statement.bindLong(8, entity.getExampleIndex());
                if (entity.getUserText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUserText());
                }
                if (entity.getJudgeBy() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getJudgeBy());
                }
                statement.bindLong(11, entity.getCostSec());
                statement.bindLong(12, entity.getAttempts());
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCreatedAt());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getUpdatedAt());
                }
                statement.bindLong(15, entity.getId());
            }
        };
        this.touchExistingStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the newest row (highest id) matching user, word and the exact text is
                // changed. Example: matching ids 3 and 7, each with attempts 1, leave 3 untouched
                // and set 7 to attempts 2. When nothing matches, the subquery yields NULL and id =
                // NULL selects no row.
                return "UPDATE SentenceRecord SET attempts = attempts + 1, updated_at = ? WHERE id = (SELECT id FROM SentenceRecord WHERE user_id = ? AND word_id = ? AND user_text = ? ORDER BY id DESC LIMIT 1)";
            }
        };
        this.pruneWordStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery has its own user and word placeholders, so those values are bound
                // twice. Example: ids 1 to 5 for the pair with keep 2 keeps 4 and 5 and deletes 1,
                // 2 and 3. keep 0 empties the subquery and deletes all the pair's rows; a negative
                // LIMIT in SQLite means no limit, so nothing is deleted.
                return "DELETE FROM SentenceRecord WHERE user_id = ? AND word_id = ? AND id NOT IN (SELECT id FROM SentenceRecord WHERE user_id = ? AND word_id = ? ORDER BY id DESC LIMIT ?)";
            }
        };
    }

    /**
     * Runs the insert in its own transaction: the value from g is returned only after
     * setTransactionSuccessful, and if g throws, endTransaction in finally runs without that mark,
     * so the transaction is not committed.
     */
    @Override
    public long insert(SentenceRecord entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long l = this.insertionAdapter.insertAndReturnId(entity);
            this.db.setTransactionSuccessful();
            return l;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * updatedAt is the last argument but placeholder 1, because the SET clause comes before the
     * WHERE values in the SQL. A null userText is bound as NULL, and user_text = NULL is never
     * true, so no row is touched.
     */
    @Override
    public int touchExisting(int userId, int wordId, String userText, String updatedAt) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.touchExistingStatement.acquire();
        if (updatedAt == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, updatedAt);
        }
        stmt.bindLong(2, userId);
        stmt.bindLong(3, wordId);
        if (userText == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, userText);
        }
        // All values are bound before the transaction opens; only executing and marking success
        // happen inside it.
        this.db.beginTransaction();
        try {
            int i = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return i;
        } finally {
            this.db.endTransaction();
            // Runs after endTransaction even when the update throws, so the shared statement is
            // always passed back to c().
            this.touchExistingStatement.release(stmt);
        }
    }

    // Deletes all but the newest `keep` records of the word for the user
    @Override
    public int pruneWord(int userId, int wordId, int keep) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.pruneWordStatement.acquire();
        // The outer DELETE and the inner SELECT both filter on user and word, so placeholders 1–2
        // and 3–4 carry the same two values and 5 carries keep.
        stmt.bindLong(1, userId);
        stmt.bindLong(2, wordId);
        stmt.bindLong(3, userId);
        stmt.bindLong(4, wordId);
        stmt.bindLong(5, keep);
        this.db.beginTransaction();
        try {
            int i = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return i;
        } finally {
            this.db.endTransaction();
            // Same hand-back as in touchExisting, reached on success and on failure alike.
            this.pruneWordStatement.release(stmt);
        }
    }

    /**
     * Returns every record of one word for the user, newest first; a pair with no rows yields an
     * empty list, never null.
     */
    public List<SentenceRecord> getByWord(int userId, int wordId) {
        RoomSQLiteQuery _tmp = RoomSQLiteQuery.acquire("SELECT * FROM SentenceRecord WHERE user_id = ? AND word_id = ? ORDER BY id DESC", 2);
        _tmp.bindLong(1, userId);
        _tmp.bindLong(2, wordId);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _tmp, false, null);
        try {
            // Column indexes are computed once, before the loop, and reused for every row.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
            int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            int _cursorIndexOfCnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_example");
            int _cursorIndexOfEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "en_example");
            int _cursorIndexOfExampleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "example_index");
            int _cursorIndexOfUserText = CursorUtil.getColumnIndexOrThrow(_cursor, "user_text");
            int _cursorIndexOfJudgeBy = CursorUtil.getColumnIndexOrThrow(_cursor, "judge_by");
            int _cursorIndexOfCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_sec");
            int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized to the cursor's row count up front, so adding rows never grows it.
            ArrayList<SentenceRecord> _result = new ArrayList<SentenceRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
                int _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                // Each String column is read as null whenever isNull reports it and through
                // getString only otherwise; the int and long columns are read with no such check.
                String _tmpWord = _cursor.isNull(_cursorIndexOfWord) ? null : _cursor.getString(_cursorIndexOfWord);
                String _tmpCnExample = _cursor.isNull(_cursorIndexOfCnExample) ? null : _cursor.getString(_cursorIndexOfCnExample);
                String _tmpEnExample = _cursor.isNull(_cursorIndexOfEnExample) ? null : _cursor.getString(_cursorIndexOfEnExample);
                int _tmpExampleIndex = _cursor.getInt(_cursorIndexOfExampleIndex);
                String _tmpUserText = _cursor.isNull(_cursorIndexOfUserText) ? null : _cursor.getString(_cursorIndexOfUserText);
                String _tmpJudgeBy = _cursor.isNull(_cursorIndexOfJudgeBy) ? null : _cursor.getString(_cursorIndexOfJudgeBy);
                int _tmpCostSec = _cursor.getInt(_cursorIndexOfCostSec);
                int _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Arguments go in the same order as the INSERT column list, with id last.
                SentenceRecord _item = new SentenceRecord(_tmpUserId, _tmpWordId, _tmpLearnGroup, _tmpBookId, _tmpWord, _tmpCnExample, _tmpEnExample, _tmpExampleIndex, _tmpUserText, _tmpJudgeBy, _tmpCostSec, _tmpAttempts, _tmpCreatedAt, _tmpUpdatedAt, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both clean-up calls run even when mapping a row throws, so the cursor never stays
            // open.
            _cursor.close();
            _tmp.release();
        }
    }

    /**
     * Returns at most limit of the user's newest records across all words, newest first; for
     * example, limit 3 over ids 1 to 10 gives 10, 9 and 8. A limit of 0 gives an empty list, and a
     * negative one means no limit in SQLite.
     */
    public List<SentenceRecord> getLatest(int userId, int limit) {
        RoomSQLiteQuery _tmp = RoomSQLiteQuery.acquire("SELECT * FROM SentenceRecord WHERE user_id = ? ORDER BY id DESC LIMIT ?", 2);
        _tmp.bindLong(1, userId);
        _tmp.bindLong(2, limit);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _tmp, false, null);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
            int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            int _cursorIndexOfCnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_example");
            int _cursorIndexOfEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "en_example");
            int _cursorIndexOfExampleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "example_index");
            int _cursorIndexOfUserText = CursorUtil.getColumnIndexOrThrow(_cursor, "user_text");
            int _cursorIndexOfJudgeBy = CursorUtil.getColumnIndexOrThrow(_cursor, "judge_by");
            int _cursorIndexOfCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_sec");
            int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            ArrayList<SentenceRecord> _result = new ArrayList<SentenceRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
                int _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpWord = _cursor.isNull(_cursorIndexOfWord) ? null : _cursor.getString(_cursorIndexOfWord);
                String _tmpCnExample = _cursor.isNull(_cursorIndexOfCnExample) ? null : _cursor.getString(_cursorIndexOfCnExample);
                String _tmpEnExample = _cursor.isNull(_cursorIndexOfEnExample) ? null : _cursor.getString(_cursorIndexOfEnExample);
                int _tmpExampleIndex = _cursor.getInt(_cursorIndexOfExampleIndex);
                String _tmpUserText = _cursor.isNull(_cursorIndexOfUserText) ? null : _cursor.getString(_cursorIndexOfUserText);
                String _tmpJudgeBy = _cursor.isNull(_cursorIndexOfJudgeBy) ? null : _cursor.getString(_cursorIndexOfJudgeBy);
                int _tmpCostSec = _cursor.getInt(_cursorIndexOfCostSec);
                int _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                SentenceRecord _item = new SentenceRecord(_tmpUserId, _tmpWordId, _tmpLearnGroup, _tmpBookId, _tmpWord, _tmpCnExample, _tmpEnExample, _tmpExampleIndex, _tmpUserText, _tmpJudgeBy, _tmpCostSec, _tmpAttempts, _tmpCreatedAt, _tmpUpdatedAt, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _tmp.release();
        }
    }

    /**
     * Returns all of the user's records oldest first, the reverse of the other two list queries,
     * with the same row mapping.
     */
    @Override
    public List<SentenceRecord> getAllByUser(int userId) {
        RoomSQLiteQuery _tmp = RoomSQLiteQuery.acquire("SELECT * FROM SentenceRecord WHERE user_id = ? ORDER BY id ASC", 1);
        _tmp.bindLong(1, userId);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _tmp, false, null);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
            int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            int _cursorIndexOfCnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_example");
            int _cursorIndexOfEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "en_example");
            int _cursorIndexOfExampleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "example_index");
            int _cursorIndexOfUserText = CursorUtil.getColumnIndexOrThrow(_cursor, "user_text");
            int _cursorIndexOfJudgeBy = CursorUtil.getColumnIndexOrThrow(_cursor, "judge_by");
            int _cursorIndexOfCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_sec");
            int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            ArrayList<SentenceRecord> _result = new ArrayList<SentenceRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
                int _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpWord = _cursor.isNull(_cursorIndexOfWord) ? null : _cursor.getString(_cursorIndexOfWord);
                String _tmpCnExample = _cursor.isNull(_cursorIndexOfCnExample) ? null : _cursor.getString(_cursorIndexOfCnExample);
                String _tmpEnExample = _cursor.isNull(_cursorIndexOfEnExample) ? null : _cursor.getString(_cursorIndexOfEnExample);
                int _tmpExampleIndex = _cursor.getInt(_cursorIndexOfExampleIndex);
                String _tmpUserText = _cursor.isNull(_cursorIndexOfUserText) ? null : _cursor.getString(_cursorIndexOfUserText);
                String _tmpJudgeBy = _cursor.isNull(_cursorIndexOfJudgeBy) ? null : _cursor.getString(_cursorIndexOfJudgeBy);
                int _tmpCostSec = _cursor.getInt(_cursorIndexOfCostSec);
                int _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
                String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                SentenceRecord _item = new SentenceRecord(_tmpUserId, _tmpWordId, _tmpLearnGroup, _tmpBookId, _tmpWord, _tmpCnExample, _tmpEnExample, _tmpExampleIndex, _tmpUserText, _tmpJudgeBy, _tmpCostSec, _tmpAttempts, _tmpCreatedAt, _tmpUpdatedAt, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _tmp.release();
        }
    }

    /**
     * Counts the user's records in one book whose created_at lies in a half-open range: a value
     * equal to startInclusive counts, one equal to endExclusive does not, so back-to-back ranges
     * never count a record twice.
     */
    public int countByRange(int userId, int bookId, String startInclusive, String endExclusive) {
        RoomSQLiteQuery _tmp = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SentenceRecord WHERE user_id = ? AND book_id = ? AND created_at >= ? AND created_at < ?",
                4);
        _tmp.bindLong(1, userId);
        _tmp.bindLong(2, bookId);
        // A null bound is sent as NULL; any comparison with NULL is never true, so the count is
        // then 0.
        if (startInclusive == null) {
            _tmp.bindNull(3);
        } else {
            _tmp.bindString(3, startInclusive);
        }
        if (endExclusive == null) {
            _tmp.bindNull(4);
        } else {
            _tmp.bindString(4, endExclusive);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _tmp, false, null);
        try {
            // COUNT(*) yields one row; the 0 fallback covers a cursor that reports no first row.
            if (_cursor.moveToFirst()) return _cursor.getInt(0);
            return 0;
        } finally {
            _cursor.close();
            _tmp.release();
        }
    }

    /**
     * Counts every record in the table across all users and books, with no parameters bound.
     */
    public int countAll() {
        RoomSQLiteQuery _tmp = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SentenceRecord", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _tmp, false, null);
        try {
            if (_cursor.moveToFirst()) return _cursor.getInt(0);
            return 0;
        } finally {
            _cursor.close();
            _tmp.release();
        }
    }

    /**
     * Every column shown maps to an int, long or String field, and the list of converter classes
     * returned here is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
