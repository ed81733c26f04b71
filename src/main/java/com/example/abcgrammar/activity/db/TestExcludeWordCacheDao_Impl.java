/*
 * Keeps TestWordCache rows in the test_exclude_word_cache table and reads and trims them in
 * ascending ID order, so the row with the smallest ID is both the one getFirst returns and the one
 * deleteFirst removes. insertAll binds each entity's 35 fields into one prepared INSERT and runs
 * the whole list in a single transaction. deleteFirst and clearAll run shared DELETE statements in
 * the same way. count, getAll and getFirst run read queries and rebuild entities column by column.
 * Every method uses the one RoomDatabase held in __db and gives back each statement and cursor it
 * takes, even when an exception is thrown.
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

/**
 * Silences unchecked and deprecation warnings from the library calls in this class; it changes
 * nothing at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestExcludeWordCacheDao_Impl implements TestWordCacheDao {
    // The database every method runs on; it is passed in by the caller, used for transactions and
    // as the source of the statements below, and never closed here.
    private final RoomDatabase __db;

    // Holds the INSERT text and the field binding for TestWordCache; insertAll hands it the whole
    // list, and it binds and executes that one statement once per element.
    private final EntityInsertionAdapter<TestWordCache> insertionAdapterOfTestWordCache;

    // Reusable holder for the statement that removes the single row with the smallest ID;
    // deleteFirst acquires it before use and releases it afterwards so later calls can take it
    // again.
    private final SharedSQLiteStatement preparedStmtOfDeleteFirst;

    // Reusable holder for the statement that deletes every row; clearAll follows the same acquire
    // and release order as deleteFirst.
    private final SharedSQLiteStatement preparedStmtOfClearAll;

    // Only builds the three statement holders; no SQL runs here, since each holder supplies its
    // query text through createQuery when a statement is needed.
    public TestExcludeWordCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapterOfTestWordCache = new EntityInsertionAdapter<TestWordCache>(__db) {
            @Override
            public String createQuery() {
                // Column list and placeholders line up one for one: 35 names, 35 question marks,
                // and position N here is bind index N in bind below, so adding, removing or
                // reordering a column means changing both places together. INSERT OR ABORT makes a
                // constraint conflict, such as a duplicate ID, stop the statement with an
                // exception instead of replacing the row. The last placeholder is wrapped in
                // nullif(?, 0): an id of 0 is inserted as NULL, leaving the key to the database,
                // while any other id, say 12, is stored as 12.
                return "INSERT OR ABORT INTO `test_exclude_word_cache` (`word`,`wordId`,`meaning`,`pos`,`phoneticUs`,`phoneticUk`,`audioUrl`,`frequency`,`bnc`,`frq`,`thirdSingular`,`presentParticiple`,`pastTense`,`pastParticiple`,`position`,`enExample1`,`enExample2`,`enExample3`,`tip1`,`tip2`,`tip3`,`cnExample1`,`cnExample2`,`cnExample3`,`createTime`,`updateTime`,`meaningTip`,`phoneticTip`,`wordTip`,`derivatives`,`level`,`bookid`,`learnGroup`,`isReview`,`ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TestWordCache value) {
                // word takes index 1, the first column in the INSERT list; a missing word is
                // stored as NULL, not as an empty string.
                if (value.getWord() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWord());
                }
                if (value.getWordId() == null) {
                    stmt.bindNull(2);
                } else {
                    // wordId is a nullable Integer, so only a present value reaches bindLong;
                    // passing a null there would fail when the value is unboxed.
                    stmt.bindLong(2, value.getWordId());
                }
                if (value.getMeaning() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMeaning());
                }
                if (value.getPos() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPos());
                }
                if (value.getPhoneticUs() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhoneticUs());
                }
                if (value.getPhoneticUk() == null) {
                    stmt.bindNull(6);
                } else {
                    // audioUrl is stored as text at index 7 exactly as given, with no checking of
                    // its form.
                    stmt.bindString(6, value.getPhoneticUk());
                }
                if (value.getAudioUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAudioUrl());
                }
                if (value.getFrequency() == null) {
                    stmt.bindNull(8);
                } else {
                    // frequency, bnc and frq are numeric columns and follow the same null-or-long
                    // pattern at indexes 8 to 10.
                    stmt.bindLong(8, value.getFrequency());
                }
                if (value.getBnc() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getBnc());
                }
                if (value.getFrq() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getFrq());
                }
                // thirdSingular through pastParticiple occupy indexes 11 to 14, in the same order
                // as the column list.
                if (value.getThirdSingular() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getThirdSingular());
                }
                if (value.getPresentParticiple() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPresentParticiple());
                }
                if (value.getPastTense() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPastTense());
                }
                if (value.getPastParticiple() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPastParticiple());
                }
                if (value.getPosition() == null) {
                    stmt.bindNull(15);
                } else {
                    // position is numeric at index 15; a null position is stored as NULL rather
                    // than 0, and getAll maps it back to null.
                    stmt.bindLong(15, value.getPosition());
                }
                if (value.getEnExample1() == null) {
                    stmt.bindNull(16);
                } else {
                    // Indexes 16 to 24 hold the three enExample, three tip and three cnExample
                    // strings in that order; shifting any one of them by an index would store it
                    // under its neighbour's column without an error, since all are text.
                    stmt.bindString(16, value.getEnExample1());
                }
                if (value.getEnExample2() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEnExample2());
                }
                if (value.getEnExample3() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEnExample3());
                }
                if (value.getTip1() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getTip1());
                }
                if (value.getTip2() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getTip2());
                }
                if (value.getTip3() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getTip3());
                }
                if (value.getCnExample1() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCnExample1());
                }
                if (value.getCnExample2() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCnExample2());
                }
                if (value.getCnExample3() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getCnExample3());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(25);
                } else {
                    // createTime and updateTime are bound as strings, so whatever text the entity
                    // carries is stored unchanged and read back by getString.
                    stmt.bindString(25, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUpdateTime());
                }
                if (value.getMeaningTip() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getMeaningTip());
                }
                if (value.getPhoneticTip() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getPhoneticTip());
                }
                if (value.getWordTip() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getWordTip());
                }
                if (value.getDerivatives() == null) {
                    stmt.bindNull(30);
                } else {
                    // derivatives is the last text column, at index 30; level and bookid that
                    // follow are numeric.
                    stmt.bindString(30, value.getDerivatives());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(31);
                } else {
                    // level at 31 and bookid at 32 are the last nullable fields; after them no
                    // null checks remain.
                    stmt.bindLong(31, value.getLevel());
                }
                if (value.getBookid() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindLong(32, value.getBookid());
                }
                // The last three values are bound with no null check, so the getters are expected
                // to return numbers; getAll and getFirst read these same columns straight into
                // int.
                stmt.bindLong(33, value.getLearnGroup());
                stmt.bindLong(34, value.getIsReview());
                // The id is bound as it is, and the nullif in the INSERT decides the key: 0
                // becomes NULL, and any other value is kept.
                stmt.bindLong(35, value.getId());
            }
        };
        // Deletes the row whose ID equals the smallest ID in the table. With IDs 3, 5 and 9 the
        // subquery yields 3 and only that row goes. On an empty table MIN returns NULL, the
        // comparison ID = NULL is never true, and nothing is deleted, without any error.
        this.preparedStmtOfDeleteFirst = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM test_exclude_word_cache WHERE `ID` = (SELECT MIN(`ID`) FROM test_exclude_word_cache)";
                return _query;
            }
        };
        // Removes all rows in one statement; there is no WHERE clause, so it affects the whole
        // table regardless of bookid or any other column.
        this.preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM test_exclude_word_cache";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<TestWordCache> words) {
        // Library check made before any work; it throws when this blocking call is made from
        // inside a suspending transaction, so the transaction below is never opened in that state.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the INSERT once per element in list order; a conflict on any
            // element throws out of this line and skips the success mark below.
            insertionAdapterOfTestWordCache.insert(words);
            // Reached only when every insert succeeded; without this mark, endTransaction rolls
            // back everything inserted so far.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both paths: it commits when the success mark was set and rolls back
            // otherwise, and it keeps begin and end balanced so the database is not left inside an
            // open transaction.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFirst() {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement before the transaction starts; the finally block gives it
        // back after the transaction ends, so the next call reuses the same compiled DELETE.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteFirst.acquire();
        // Begun after the statement is acquired, so if acquire throws, no transaction is left
        // open.
        __db.beginTransaction();
        try {
            // The affected-row count, 1 or 0, is discarded, so callers cannot tell from this
            // method whether a row was removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing inside finally returns the statement to its holder even when the delete
            // throws, and it comes after endTransaction so the statement outlives the transaction
            // that used it.
            preparedStmtOfDeleteFirst.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            // The number of rows removed is not returned; after this call count reports 0 and
            // getFirst returns null.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM test_exclude_word_cache";
        // Takes a pooled query object with zero bind arguments, since the SQL has no placeholders;
        // the release in the finally block hands it back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor obtained here belongs to this method and is closed in the finally block
        // before the query object is released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields exactly one row, so this branch normally reads it; the
            // fallback of 0 covers a cursor with no rows. For three stored rows the single column
            // holds 3.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query is the order every read method here
            // uses; both run even if getInt throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TestWordCache> getAll() {
        final String _sql = "SELECT * FROM test_exclude_word_cache ORDER BY `ID` ASC";
        // Same pooled query pattern as count: zero arguments, released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the order in which
            // SELECT * returns columns does not matter; a missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
            final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
            final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
            final int _cursorIndexOfPhoneticUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUs");
            final int _cursorIndexOfPhoneticUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUk");
            final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfBnc = CursorUtil.getColumnIndexOrThrow(_cursor, "bnc");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfThirdSingular = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdSingular");
            final int _cursorIndexOfPresentParticiple = CursorUtil.getColumnIndexOrThrow(_cursor, "presentParticiple");
            final int _cursorIndexOfPastTense = CursorUtil.getColumnIndexOrThrow(_cursor, "pastTense");
            final int _cursorIndexOfPastParticiple = CursorUtil.getColumnIndexOrThrow(_cursor, "pastParticiple");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEnExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample1");
            final int _cursorIndexOfEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2");
            final int _cursorIndexOfEnExample3 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample3");
            final int _cursorIndexOfTip1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tip1");
            final int _cursorIndexOfTip2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tip2");
            final int _cursorIndexOfTip3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tip3");
            final int _cursorIndexOfCnExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample1");
            final int _cursorIndexOfCnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample2");
            final int _cursorIndexOfCnExample3 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample3");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfMeaningTip = CursorUtil.getColumnIndexOrThrow(_cursor, "meaningTip");
            final int _cursorIndexOfPhoneticTip = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticTip");
            final int _cursorIndexOfWordTip = CursorUtil.getColumnIndexOrThrow(_cursor, "wordTip");
            final int _cursorIndexOfDerivatives = CursorUtil.getColumnIndexOrThrow(_cursor, "derivatives");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
            final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learnGroup");
            final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            // Sized from the cursor's row count so the list does not grow while rows are added;
            // with 0 rows the loop below never runs.
            final List<TestWordCache> _result = new ArrayList<TestWordCache>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tests; each
            // pass builds one entity from the current row.
            while (_cursor.moveToNext()) {
                final TestWordCache _item;
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                final Integer _tmpWordId;
                // Nullable numeric columns are tested with isNull first because getInt returns a
                // primitive and cannot represent NULL; the check keeps a stored NULL wordId as
                // null instead of turning it into a number.
                if (_cursor.isNull(_cursorIndexOfWordId)) {
                    _tmpWordId = null;
                } else {
                    _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
                }
                final String _tmpMeaning;
                if (_cursor.isNull(_cursorIndexOfMeaning)) {
                    _tmpMeaning = null;
                } else {
                    _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
                }
                final String _tmpPos;
                if (_cursor.isNull(_cursorIndexOfPos)) {
                    _tmpPos = null;
                } else {
                    _tmpPos = _cursor.getString(_cursorIndexOfPos);
                }
                final String _tmpPhoneticUs;
                if (_cursor.isNull(_cursorIndexOfPhoneticUs)) {
                    _tmpPhoneticUs = null;
                } else {
                    _tmpPhoneticUs = _cursor.getString(_cursorIndexOfPhoneticUs);
                }
                final String _tmpPhoneticUk;
                if (_cursor.isNull(_cursorIndexOfPhoneticUk)) {
                    _tmpPhoneticUk = null;
                } else {
                    _tmpPhoneticUk = _cursor.getString(_cursorIndexOfPhoneticUk);
                }
                final String _tmpAudioUrl;
                if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                    _tmpAudioUrl = null;
                } else {
                    _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                }
                final Integer _tmpFrequency;
                if (_cursor.isNull(_cursorIndexOfFrequency)) {
                    _tmpFrequency = null;
                } else {
                    _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                }
                final Integer _tmpBnc;
                if (_cursor.isNull(_cursorIndexOfBnc)) {
                    _tmpBnc = null;
                } else {
                    _tmpBnc = _cursor.getInt(_cursorIndexOfBnc);
                }
                final Integer _tmpFrq;
                if (_cursor.isNull(_cursorIndexOfFrq)) {
                    _tmpFrq = null;
                } else {
                    _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                }
                final String _tmpThirdSingular;
                if (_cursor.isNull(_cursorIndexOfThirdSingular)) {
                    _tmpThirdSingular = null;
                } else {
                    _tmpThirdSingular = _cursor.getString(_cursorIndexOfThirdSingular);
                }
                final String _tmpPresentParticiple;
                if (_cursor.isNull(_cursorIndexOfPresentParticiple)) {
                    _tmpPresentParticiple = null;
                } else {
                    _tmpPresentParticiple = _cursor.getString(_cursorIndexOfPresentParticiple);
                }
                final String _tmpPastTense;
                if (_cursor.isNull(_cursorIndexOfPastTense)) {
                    _tmpPastTense = null;
                } else {
                    _tmpPastTense = _cursor.getString(_cursorIndexOfPastTense);
                }
                final String _tmpPastParticiple;
                if (_cursor.isNull(_cursorIndexOfPastParticiple)) {
                    _tmpPastParticiple = null;
                } else {
                    _tmpPastParticiple = _cursor.getString(_cursorIndexOfPastParticiple);
                }
                // position, level, bookid and the other Integer fields use the same isNull check,
                // so a NULL written by bind comes back as null.
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                final String _tmpEnExample1;
                if (_cursor.isNull(_cursorIndexOfEnExample1)) {
                    _tmpEnExample1 = null;
                } else {
                    _tmpEnExample1 = _cursor.getString(_cursorIndexOfEnExample1);
                }
                final String _tmpEnExample2;
                if (_cursor.isNull(_cursorIndexOfEnExample2)) {
                    _tmpEnExample2 = null;
                } else {
                    _tmpEnExample2 = _cursor.getString(_cursorIndexOfEnExample2);
                }
                final String _tmpEnExample3;
                if (_cursor.isNull(_cursorIndexOfEnExample3)) {
                    _tmpEnExample3 = null;
                } else {
                    _tmpEnExample3 = _cursor.getString(_cursorIndexOfEnExample3);
                }
                final String _tmpTip1;
                if (_cursor.isNull(_cursorIndexOfTip1)) {
                    _tmpTip1 = null;
                } else {
                    _tmpTip1 = _cursor.getString(_cursorIndexOfTip1);
                }
                final String _tmpTip2;
                if (_cursor.isNull(_cursorIndexOfTip2)) {
                    _tmpTip2 = null;
                } else {
                    _tmpTip2 = _cursor.getString(_cursorIndexOfTip2);
                }
                final String _tmpTip3;
                if (_cursor.isNull(_cursorIndexOfTip3)) {
                    _tmpTip3 = null;
                } else {
                    _tmpTip3 = _cursor.getString(_cursorIndexOfTip3);
                }
                final String _tmpCnExample1;
                if (_cursor.isNull(_cursorIndexOfCnExample1)) {
                    _tmpCnExample1 = null;
                } else {
                    _tmpCnExample1 = _cursor.getString(_cursorIndexOfCnExample1);
                }
                final String _tmpCnExample2;
                if (_cursor.isNull(_cursorIndexOfCnExample2)) {
                    _tmpCnExample2 = null;
                } else {
                    _tmpCnExample2 = _cursor.getString(_cursorIndexOfCnExample2);
                }
                final String _tmpCnExample3;
                if (_cursor.isNull(_cursorIndexOfCnExample3)) {
                    _tmpCnExample3 = null;
                } else {
                    _tmpCnExample3 = _cursor.getString(_cursorIndexOfCnExample3);
                }
                // createTime and updateTime are read back as the same strings bind stored.
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                final String _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                final String _tmpMeaningTip;
                if (_cursor.isNull(_cursorIndexOfMeaningTip)) {
                    _tmpMeaningTip = null;
                } else {
                    _tmpMeaningTip = _cursor.getString(_cursorIndexOfMeaningTip);
                }
                final String _tmpPhoneticTip;
                if (_cursor.isNull(_cursorIndexOfPhoneticTip)) {
                    _tmpPhoneticTip = null;
                } else {
                    _tmpPhoneticTip = _cursor.getString(_cursorIndexOfPhoneticTip);
                }
                final String _tmpWordTip;
                if (_cursor.isNull(_cursorIndexOfWordTip)) {
                    _tmpWordTip = null;
                } else {
                    _tmpWordTip = _cursor.getString(_cursorIndexOfWordTip);
                }
                final String _tmpDerivatives;
                if (_cursor.isNull(_cursorIndexOfDerivatives)) {
                    _tmpDerivatives = null;
                } else {
                    _tmpDerivatives = _cursor.getString(_cursorIndexOfDerivatives);
                }
                final Integer _tmpLevel;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmpLevel = null;
                } else {
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                }
                final Integer _tmpBookid;
                if (_cursor.isNull(_cursorIndexOfBookid)) {
                    _tmpBookid = null;
                } else {
                    _tmpBookid = _cursor.getInt(_cursorIndexOfBookid);
                }
                // learnGroup, isReview and ID are read straight into int with no null check,
                // matching the unchecked binds at indexes 33 to 35.
                final int _tmpLearnGroup;
                _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
                final int _tmpIsReview;
                _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Arguments are passed by position in the same order as the column list, 35 in
                // all; because many neighbours share a type, swapping two of them would still
                // compile but put values in the wrong fields.
                _item = new TestWordCache(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
                // Each entity is appended only after it is fully built; if a later row fails, the
                // exception discards the list along with the entities already in it.
                _result.add(_item);
            }
            // Rows appear in ascending ID order as the query requests, so a row inserted with a
            // larger ID ends up later in the list.
            return _result;
        } finally {
            // Both cleanups run even if a column lookup or a read throws partway through the rows.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TestWordCache getFirst() {
        // LIMIT 1 keeps the cursor to at most one row, so no list is built and moveToFirst below
        // is the only positioning step.
        final String _sql = "SELECT * FROM test_exclude_word_cache ORDER BY `ID` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name exactly as in getAll; a column missing from the table
            // throws here even when the table has no rows.
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
            final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
            final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
            final int _cursorIndexOfPhoneticUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUs");
            final int _cursorIndexOfPhoneticUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUk");
            final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfBnc = CursorUtil.getColumnIndexOrThrow(_cursor, "bnc");
            final int _cursorIndexOfFrq = CursorUtil.getColumnIndexOrThrow(_cursor, "frq");
            final int _cursorIndexOfThirdSingular = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdSingular");
            final int _cursorIndexOfPresentParticiple = CursorUtil.getColumnIndexOrThrow(_cursor, "presentParticiple");
            final int _cursorIndexOfPastTense = CursorUtil.getColumnIndexOrThrow(_cursor, "pastTense");
            final int _cursorIndexOfPastParticiple = CursorUtil.getColumnIndexOrThrow(_cursor, "pastParticiple");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEnExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample1");
            final int _cursorIndexOfEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2");
            final int _cursorIndexOfEnExample3 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample3");
            final int _cursorIndexOfTip1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tip1");
            final int _cursorIndexOfTip2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tip2");
            final int _cursorIndexOfTip3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tip3");
            final int _cursorIndexOfCnExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample1");
            final int _cursorIndexOfCnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample2");
            final int _cursorIndexOfCnExample3 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample3");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfMeaningTip = CursorUtil.getColumnIndexOrThrow(_cursor, "meaningTip");
            final int _cursorIndexOfPhoneticTip = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticTip");
            final int _cursorIndexOfWordTip = CursorUtil.getColumnIndexOrThrow(_cursor, "wordTip");
            final int _cursorIndexOfDerivatives = CursorUtil.getColumnIndexOrThrow(_cursor, "derivatives");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
            final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learnGroup");
            final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
            // ID is looked up last, matching its place as the final column in the INSERT.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final TestWordCache _result;
            // moveToFirst returns false on an empty result, which sends control to the null
            // branch.
            if (_cursor.moveToFirst()) {
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                final Integer _tmpWordId;
                // Each nullable column uses the same isNull check as getAll, so NULL stays null in
                // the returned entity.
                if (_cursor.isNull(_cursorIndexOfWordId)) {
                    _tmpWordId = null;
                } else {
                    _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
                }
                final String _tmpMeaning;
                if (_cursor.isNull(_cursorIndexOfMeaning)) {
                    _tmpMeaning = null;
                } else {
                    _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
                }
                final String _tmpPos;
                if (_cursor.isNull(_cursorIndexOfPos)) {
                    _tmpPos = null;
                } else {
                    _tmpPos = _cursor.getString(_cursorIndexOfPos);
                }
                final String _tmpPhoneticUs;
                if (_cursor.isNull(_cursorIndexOfPhoneticUs)) {
                    _tmpPhoneticUs = null;
                } else {
                    _tmpPhoneticUs = _cursor.getString(_cursorIndexOfPhoneticUs);
                }
                final String _tmpPhoneticUk;
                if (_cursor.isNull(_cursorIndexOfPhoneticUk)) {
                    _tmpPhoneticUk = null;
                } else {
                    _tmpPhoneticUk = _cursor.getString(_cursorIndexOfPhoneticUk);
                }
                final String _tmpAudioUrl;
                if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                    _tmpAudioUrl = null;
                } else {
                    _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                }
                final Integer _tmpFrequency;
                if (_cursor.isNull(_cursorIndexOfFrequency)) {
                    _tmpFrequency = null;
                } else {
                    _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                }
                final Integer _tmpBnc;
                if (_cursor.isNull(_cursorIndexOfBnc)) {
                    _tmpBnc = null;
                } else {
                    _tmpBnc = _cursor.getInt(_cursorIndexOfBnc);
                }
                final Integer _tmpFrq;
                if (_cursor.isNull(_cursorIndexOfFrq)) {
                    _tmpFrq = null;
                } else {
                    _tmpFrq = _cursor.getInt(_cursorIndexOfFrq);
                }
                final String _tmpThirdSingular;
                if (_cursor.isNull(_cursorIndexOfThirdSingular)) {
                    _tmpThirdSingular = null;
                } else {
                    _tmpThirdSingular = _cursor.getString(_cursorIndexOfThirdSingular);
                }
                final String _tmpPresentParticiple;
                if (_cursor.isNull(_cursorIndexOfPresentParticiple)) {
                    _tmpPresentParticiple = null;
                } else {
                    _tmpPresentParticiple = _cursor.getString(_cursorIndexOfPresentParticiple);
                }
                final String _tmpPastTense;
                if (_cursor.isNull(_cursorIndexOfPastTense)) {
                    _tmpPastTense = null;
                } else {
                    _tmpPastTense = _cursor.getString(_cursorIndexOfPastTense);
                }
                final String _tmpPastParticiple;
                if (_cursor.isNull(_cursorIndexOfPastParticiple)) {
                    _tmpPastParticiple = null;
                } else {
                    _tmpPastParticiple = _cursor.getString(_cursorIndexOfPastParticiple);
                }
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                final String _tmpEnExample1;
                if (_cursor.isNull(_cursorIndexOfEnExample1)) {
                    _tmpEnExample1 = null;
                } else {
                    _tmpEnExample1 = _cursor.getString(_cursorIndexOfEnExample1);
                }
                final String _tmpEnExample2;
                if (_cursor.isNull(_cursorIndexOfEnExample2)) {
                    _tmpEnExample2 = null;
                } else {
                    _tmpEnExample2 = _cursor.getString(_cursorIndexOfEnExample2);
                }
                final String _tmpEnExample3;
                if (_cursor.isNull(_cursorIndexOfEnExample3)) {
                    _tmpEnExample3 = null;
                } else {
                    _tmpEnExample3 = _cursor.getString(_cursorIndexOfEnExample3);
                }
                final String _tmpTip1;
                if (_cursor.isNull(_cursorIndexOfTip1)) {
                    _tmpTip1 = null;
                } else {
                    _tmpTip1 = _cursor.getString(_cursorIndexOfTip1);
                }
                final String _tmpTip2;
                if (_cursor.isNull(_cursorIndexOfTip2)) {
                    _tmpTip2 = null;
                } else {
                    _tmpTip2 = _cursor.getString(_cursorIndexOfTip2);
                }
                final String _tmpTip3;
                if (_cursor.isNull(_cursorIndexOfTip3)) {
                    _tmpTip3 = null;
                } else {
                    _tmpTip3 = _cursor.getString(_cursorIndexOfTip3);
                }
                final String _tmpCnExample1;
                if (_cursor.isNull(_cursorIndexOfCnExample1)) {
                    _tmpCnExample1 = null;
                } else {
                    _tmpCnExample1 = _cursor.getString(_cursorIndexOfCnExample1);
                }
                final String _tmpCnExample2;
                if (_cursor.isNull(_cursorIndexOfCnExample2)) {
                    _tmpCnExample2 = null;
                } else {
                    _tmpCnExample2 = _cursor.getString(_cursorIndexOfCnExample2);
                }
                final String _tmpCnExample3;
                if (_cursor.isNull(_cursorIndexOfCnExample3)) {
                    _tmpCnExample3 = null;
                } else {
                    _tmpCnExample3 = _cursor.getString(_cursorIndexOfCnExample3);
                }
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                final String _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                final String _tmpMeaningTip;
                if (_cursor.isNull(_cursorIndexOfMeaningTip)) {
                    _tmpMeaningTip = null;
                } else {
                    _tmpMeaningTip = _cursor.getString(_cursorIndexOfMeaningTip);
                }
                final String _tmpPhoneticTip;
                if (_cursor.isNull(_cursorIndexOfPhoneticTip)) {
                    _tmpPhoneticTip = null;
                } else {
                    _tmpPhoneticTip = _cursor.getString(_cursorIndexOfPhoneticTip);
                }
                final String _tmpWordTip;
                if (_cursor.isNull(_cursorIndexOfWordTip)) {
                    _tmpWordTip = null;
                } else {
                    _tmpWordTip = _cursor.getString(_cursorIndexOfWordTip);
                }
                final String _tmpDerivatives;
                if (_cursor.isNull(_cursorIndexOfDerivatives)) {
                    _tmpDerivatives = null;
                } else {
                    _tmpDerivatives = _cursor.getString(_cursorIndexOfDerivatives);
                }
                final Integer _tmpLevel;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmpLevel = null;
                } else {
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                }
                final Integer _tmpBookid;
                if (_cursor.isNull(_cursorIndexOfBookid)) {
                    _tmpBookid = null;
                } else {
                    _tmpBookid = _cursor.getInt(_cursorIndexOfBookid);
                }
                // The three int columns are read without a null check, as in getAll.
                final int _tmpLearnGroup;
                _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
                final int _tmpIsReview;
                _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Built with the same 35 positional arguments as in getAll; the two constructor
                // calls must change together if a column is added.
                _result = new TestWordCache(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
            } else {
                // An empty table yields null rather than an exception or a blank entity.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and query object are given back on every path, including when the row
            // could not be read.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports the type converter classes this class depends on; the list is empty because every
    // column is bound and read directly as a string or an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
