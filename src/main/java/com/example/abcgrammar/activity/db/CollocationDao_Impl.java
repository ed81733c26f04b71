/*
 * Maps the SQLite tables CollocationCache and CollocationStat to Java objects for the
 * CollocationDao interface. The constructor builds one anonymous statement holder per write
 * operation. Each holder gives its SQL from b() and, where the SQL has parameters, binds an
 * entity's getters to placeholder positions in column order. The write methods run those holders
 * between beginTransaction and endTransaction. Read methods bind their arguments, take the Cursor
 * returned by DBUtil.query, copy rows into entities or small row objects, and close the Cursor in
 * finally. All state is the shared __db handle plus the holders built over it, so a column change
 * must touch the SQL text, the bind indexes and the cursor reads together.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollocationDao_Impl implements CollocationDao {
  // Single database handle from the constructor. Every holder below is built over it, and every
  // read and write method goes through it.
  private final RoomDatabase __db;

  // Holds the CollocationCache write that uses INSERT OR REPLACE. A row that collides with an
  // existing unique key replaces the stored row instead of failing.
  private final EntityInsertionAdapter<CollocationCache> __insertionAdapterOfCollocationCache;

  // Holds the CollocationCache delete. Only the entity's ID is used to find the row.
  private final EntityDeletionOrUpdateAdapter<CollocationCache> __deletionAdapterOfCollocationCache;

  // Holds the full-row CollocationCache update. It finds the row by ID and rewrites every column.
  private final EntityDeletionOrUpdateAdapter<CollocationCache> __updateAdapterOfCollocationCache;

  // Holds the CollocationStat insert. Unlike the cache insert, a conflicting row is skipped rather
  // than replacing the stored one.
  private final EntityInsertionAdapter<CollocationStat> __insertionAdapterOfCollocationStat;

  // Holds the full-row CollocationStat update. It finds the row by stat_id.
  private final EntityDeletionOrUpdateAdapter<CollocationStat> __updateAdapterOfCollocationStat;

  // Holds the parameterless statement that empties CollocationCache.
  private final SharedSQLiteStatement __preparedStmtOfCollocationCache_clearAll;

  // Holds the two-placeholder statement that changes a cache row's ID.
  private final SharedSQLiteStatement __preparedStmtOfCollocationCache_moveToEnd;

  // Only builds the holders; no SQL runs here. Each statement executes when one of the write
  // methods below uses its holder.
  public CollocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollocationCache = new EntityInsertionAdapter<CollocationCache>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder goes through nullif(?, 0), so an entity whose getId() is 0 writes
        // NULL into ID rather than 0, while every other id is written as given. Example: a new
        // entity with id 0 stores ID as NULL. One with id 5 stores 5 and, if ID is unique,
        // replaces the row already holding 5.
        return "INSERT OR REPLACE INTO `CollocationCache` (`collocationId`,`bookId`,`position`,`phrase`,`explanation`,`enExample`,`cnExample`,`enExample2`,`cnExample2`,`blankEnExample`,`blankEnExample2`,`blankAnswer1`,`blankAnswer2`,`updateTime`,`isReview`,`ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CollocationCache value) {
        // Indexes 1 to 16 follow the INSERT column list one to one. Reordering either side without
        // the other writes values into the wrong columns.
        statement.bindLong(1, value.getCollocationId());
        statement.bindLong(2, value.getBookId());
        statement.bindLong(3, value.getPosition());
        // Each nullable String is tested first, and a null takes a separate call at the same
        // index. The string branch therefore only ever receives a non-null value.
        if (value.getPhrase() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhrase());
        }
        if (value.getExplanation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getExplanation());
        }
        if (value.getEnExample() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEnExample());
        }
        if (value.getCnExample() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCnExample());
        }
        if (value.getEnExample2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEnExample2());
        }
        if (value.getCnExample2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCnExample2());
        }
        if (value.getBlankEnExample() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBlankEnExample());
        }
        if (value.getBlankEnExample2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBlankEnExample2());
        }
        if (value.getBlankAnswer1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBlankAnswer1());
        }
        if (value.getBlankAnswer2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getBlankAnswer2());
        }
        if (value.getUpdateTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUpdateTime());
        }
        // isReview and the id are bound without a null test, unlike the text columns above.
        statement.bindLong(15, value.getIsReview());
        // Index 16 is the value that nullif(?, 0) inspects. An id of 0 here is what produces a
        // NULL ID.
        statement.bindLong(16, value.getId());
      }
    };
    this.__insertionAdapterOfCollocationStat = new EntityInsertionAdapter<CollocationStat>(__db) {
      @Override
      public String createQuery() {
        // The stat insert uses INSERT OR IGNORE. If a row would break a unique or primary-key
        // constraint, it is dropped silently and the stored row keeps its counters. stat_id goes
        // through nullif(?, 0), so a stat built with id 0 does not store 0 as its key.
        return "INSERT OR IGNORE INTO `CollocationStat` (`stat_id`,`user_id`,`collocation_id`,`book_id`,`position`,`phrase`,`total_dict_times`,`error_times`,`success_times`,`sum_cost_sec`,`min_cost_sec`,`max_cost_sec`,`last_cost_sec`,`streak_success`,`streak_error`,`first_dict_time`,`last_dict_time`,`last_is_correct`,`memory_level`,`next_review_time`,`is_forget`,`priority`,`skip_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CollocationStat value) {
        // Index 1 is the stat id checked by nullif. Indexes 2 to 23 follow the column list in
        // order.
        statement.bindLong(1, value.getStatId());
        statement.bindLong(2, value.getUserId());
        statement.bindLong(3, value.getCollocationId());
        statement.bindLong(4, value.getBookId());
        statement.bindLong(5, value.getPosition());
        if (value.getPhrase() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPhrase());
        }
        statement.bindLong(7, value.getTotalDictTimes());
        statement.bindLong(8, value.getErrorTimes());
        statement.bindLong(9, value.getSuccessTimes());
        statement.bindLong(10, value.getSumCostSec());
        // Among the numeric columns, only min, max and last cost and last_is_correct have a null
        // test. Only these four numeric values can be stored as NULL by this adapter.
        if (value.getMinCostSec() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getMinCostSec());
        }
        if (value.getMaxCostSec() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getMaxCostSec());
        }
        if (value.getLastCostSec() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getLastCostSec());
        }
        statement.bindLong(14, value.getStreakSuccess());
        statement.bindLong(15, value.getStreakError());
        // first_dict_time, last_dict_time and next_review_time are the nullable text columns. A
        // NULL next_review_time keeps the stat out of collocationStat_getDue and the due count,
        // because both require IS NOT NULL.
        if (value.getFirstDictTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getFirstDictTime());
        }
        if (value.getLastDictTime() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getLastDictTime());
        }
        if (value.getLastIsCorrect() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getLastIsCorrect());
        }
        statement.bindLong(19, value.getMemoryLevel());
        if (value.getNextReviewTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getNextReviewTime());
        }
        statement.bindLong(21, value.getIsForget());
        statement.bindLong(22, value.getPriority());
        statement.bindLong(23, value.getSkipStatus());
      }
    };
    this.__deletionAdapterOfCollocationCache = new EntityDeletionOrUpdateAdapter<CollocationCache>(__db) {
      @Override
      public String createQuery() {
        // Only ID takes part, so an entity with stale other fields still deletes the row carrying
        // its ID. If no row has that ID, nothing is removed.
        return "DELETE FROM `CollocationCache` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CollocationCache value) {
        // The single placeholder is the entity's id.
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCollocationCache = new EntityDeletionOrUpdateAdapter<CollocationCache>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column of the row whose ID equals the entity's id. A
        // constraint violation stops the statement with an error instead of being skipped. If no
        // row has that ID, nothing changes.
        return "UPDATE OR ABORT `CollocationCache` SET `collocationId` = ?,`bookId` = ?,`position` = ?,`phrase` = ?,`explanation` = ?,`enExample` = ?,`cnExample` = ?,`enExample2` = ?,`cnExample2` = ?,`blankEnExample` = ?,`blankEnExample2` = ?,`blankAnswer1` = ?,`blankAnswer2` = ?,`updateTime` = ?,`isReview` = ?,`ID` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CollocationCache value) {
        statement.bindLong(1, value.getCollocationId());
        statement.bindLong(2, value.getBookId());
        statement.bindLong(3, value.getPosition());
        if (value.getPhrase() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhrase());
        }
        if (value.getExplanation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getExplanation());
        }
        if (value.getEnExample() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEnExample());
        }
        if (value.getCnExample() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCnExample());
        }
        if (value.getEnExample2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEnExample2());
        }
        if (value.getCnExample2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCnExample2());
        }
        if (value.getBlankEnExample() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBlankEnExample());
        }
        if (value.getBlankEnExample2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBlankEnExample2());
        }
        if (value.getBlankAnswer1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBlankAnswer1());
        }
        if (value.getBlankAnswer2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getBlankAnswer2());
        }
        if (value.getUpdateTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUpdateTime());
        }
        statement.bindLong(15, value.getIsReview());
        // Indexes 16 and 17 both take getId(): 16 for SET ID and 17 for WHERE ID. The key is
        // therefore never changed by this adapter. Example: an entity with id 8 rewrites the row
        // with ID 8 and leaves its ID at 8.
        statement.bindLong(16, value.getId());
        statement.bindLong(17, value.getId());
      }
    };
    this.__updateAdapterOfCollocationStat = new EntityDeletionOrUpdateAdapter<CollocationStat>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 23 columns of the stat whose stat_id matches. As with the cache update, a
        // constraint violation aborts with an error.
        return "UPDATE OR ABORT `CollocationStat` SET `stat_id` = ?,`user_id` = ?,`collocation_id` = ?,`book_id` = ?,`position` = ?,`phrase` = ?,`total_dict_times` = ?,`error_times` = ?,`success_times` = ?,`sum_cost_sec` = ?,`min_cost_sec` = ?,`max_cost_sec` = ?,`last_cost_sec` = ?,`streak_success` = ?,`streak_error` = ?,`first_dict_time` = ?,`last_dict_time` = ?,`last_is_correct` = ?,`memory_level` = ?,`next_review_time` = ?,`is_forget` = ?,`priority` = ?,`skip_status` = ? WHERE `stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CollocationStat value) {
        statement.bindLong(1, value.getStatId());
        statement.bindLong(2, value.getUserId());
        statement.bindLong(3, value.getCollocationId());
        statement.bindLong(4, value.getBookId());
        statement.bindLong(5, value.getPosition());
        if (value.getPhrase() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPhrase());
        }
        statement.bindLong(7, value.getTotalDictTimes());
        statement.bindLong(8, value.getErrorTimes());
        statement.bindLong(9, value.getSuccessTimes());
        statement.bindLong(10, value.getSumCostSec());
        if (value.getMinCostSec() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getMinCostSec());
        }
        if (value.getMaxCostSec() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getMaxCostSec());
        }
        if (value.getLastCostSec() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getLastCostSec());
        }
        statement.bindLong(14, value.getStreakSuccess());
        statement.bindLong(15, value.getStreakError());
        if (value.getFirstDictTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getFirstDictTime());
        }
        if (value.getLastDictTime() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getLastDictTime());
        }
        if (value.getLastIsCorrect() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getLastIsCorrect());
        }
        statement.bindLong(19, value.getMemoryLevel());
        if (value.getNextReviewTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getNextReviewTime());
        }
        statement.bindLong(21, value.getIsForget());
        statement.bindLong(22, value.getPriority());
        statement.bindLong(23, value.getSkipStatus());
        // Index 24 feeds WHERE stat_id = ?, so the stat must carry the stat_id it was stored
        // under. There is no nullif here, so a stat with id 0 only matches a row whose stat_id is
        // literally 0.
        statement.bindLong(24, value.getStatId());
      }
    };
    this.__preparedStmtOfCollocationCache_clearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every CollocationCache row goes, for all books. CollocationStat
        // is untouched.
        final String _query = "DELETE FROM CollocationCache";
        return _query;
      }
    };
    this.__preparedStmtOfCollocationCache_moveToEnd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new ID and the second is the old one.
        // collocationCache_moveToEnd binds them in that order, which is the reverse of its own
        // parameter order.
        final String _query = "UPDATE CollocationCache SET ID = ? WHERE ID = ?";
        return _query;
      }
    };
  }

  @Override
  public void collocationCache_insertAll(final List<CollocationCache> cacheList) {
    // The whole list is written in one transaction. setTransactionSuccessful is reached only if
    // d(cacheList) returns without throwing. endTransaction sits in finally, so it runs on both
    // paths. With the usual SQLite transaction rules, a failure part way through leaves none of
    // the list applied.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollocationCache.insert(cacheList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void collocationCache_delete(final CollocationCache item) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as the insert, for a single item.
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollocationCache.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void collocationCache_updateAllSync(final List<CollocationCache> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. Items whose ID matches no row change
      // nothing. A constraint error thrown by the OR ABORT update skips setTransactionSuccessful.
      __updateAdapterOfCollocationCache.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void collocationStat_insert(final CollocationStat stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting stat is dropped by the SQL rather than reported, and the method returns
      // nothing. Whether a row was added can only be checked afterwards, for example with
      // collocationStat_exists or collocationStat_getByUserAndItem.
      __insertionAdapterOfCollocationStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void collocationStat_update(final CollocationStat stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the stat_id-keyed update in its own transaction. A stat whose stat_id matches no row
      // changes nothing.
      __updateAdapterOfCollocationStat.handle(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void collocationCache_clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is obtained before the transaction begins and is handed back through c() after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCollocationCache_clearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // c() sits in finally, so it also runs when the delete throws.
      __preparedStmtOfCollocationCache_clearAll.release(_stmt);
    }
  }

  @Override
  public void collocationCache_moveToEnd(final int oldId, final int newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCollocationCache_moveToEnd.acquire();
    // Example: moveToEnd(3, 11) binds 11 at index 1 and 3 at index 2, turning the row with ID 3
    // into ID 11. Passing collocationCache_getMaxId() + 1 as newId (for a maximum of 10 that is
    // 11) puts the row after all others in the ID ASC order read by getAll and getFirst.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldId);
    // The bindings are made before the transaction opens; only the execute call runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCollocationCache_moveToEnd.release(_stmt);
    }
  }

  @Override
  public List<CollocationCache> collocationCache_getAll() {
    // Orders by ID ascending, the same order collocationCache_getFirst uses. On the same data,
    // getFirst returns the first element of this list.
    final String _sql = "SELECT * FROM CollocationCache ORDER BY ID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // The column order of SELECT * therefore does not matter.
      final int _cursorIndexOfCollocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collocationId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample");
      final int _cursorIndexOfCnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample");
      final int _cursorIndexOfEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2");
      final int _cursorIndexOfCnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample2");
      final int _cursorIndexOfBlankEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "blankEnExample");
      final int _cursorIndexOfBlankEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankEnExample2");
      final int _cursorIndexOfBlankAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankAnswer1");
      final int _cursorIndexOfBlankAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankAnswer2");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      // The list is presized from the row count. An empty table returns an empty list, never null.
      final List<CollocationCache> _result = new ArrayList<CollocationCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollocationCache _item;
        final long _tmpCollocationId;
        // collocationId is read as a long, while bookId, position, isReview and ID are read as
        // int. These widths match the way the adapters bind them.
        _tmpCollocationId = _cursor.getLong(_cursorIndexOfCollocationId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpPhrase;
        // Each text column is checked with isNull first, so a NULL column reaches the entity as
        // null.
        if (_cursor.isNull(_cursorIndexOfPhrase)) {
          _tmpPhrase = null;
        } else {
          _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpEnExample;
        if (_cursor.isNull(_cursorIndexOfEnExample)) {
          _tmpEnExample = null;
        } else {
          _tmpEnExample = _cursor.getString(_cursorIndexOfEnExample);
        }
        final String _tmpCnExample;
        if (_cursor.isNull(_cursorIndexOfCnExample)) {
          _tmpCnExample = null;
        } else {
          _tmpCnExample = _cursor.getString(_cursorIndexOfCnExample);
        }
        final String _tmpEnExample2;
        if (_cursor.isNull(_cursorIndexOfEnExample2)) {
          _tmpEnExample2 = null;
        } else {
          _tmpEnExample2 = _cursor.getString(_cursorIndexOfEnExample2);
        }
        final String _tmpCnExample2;
        if (_cursor.isNull(_cursorIndexOfCnExample2)) {
          _tmpCnExample2 = null;
        } else {
          _tmpCnExample2 = _cursor.getString(_cursorIndexOfCnExample2);
        }
        final String _tmpBlankEnExample;
        if (_cursor.isNull(_cursorIndexOfBlankEnExample)) {
          _tmpBlankEnExample = null;
        } else {
          _tmpBlankEnExample = _cursor.getString(_cursorIndexOfBlankEnExample);
        }
        final String _tmpBlankEnExample2;
        if (_cursor.isNull(_cursorIndexOfBlankEnExample2)) {
          _tmpBlankEnExample2 = null;
        } else {
          _tmpBlankEnExample2 = _cursor.getString(_cursorIndexOfBlankEnExample2);
        }
        final String _tmpBlankAnswer1;
        if (_cursor.isNull(_cursorIndexOfBlankAnswer1)) {
          _tmpBlankAnswer1 = null;
        } else {
          _tmpBlankAnswer1 = _cursor.getString(_cursorIndexOfBlankAnswer1);
        }
        final String _tmpBlankAnswer2;
        if (_cursor.isNull(_cursorIndexOfBlankAnswer2)) {
          _tmpBlankAnswer2 = null;
        } else {
          _tmpBlankAnswer2 = _cursor.getString(_cursorIndexOfBlankAnswer2);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Constructor arguments go in the order of the INSERT column list, ending with isReview
        // and ID.
        _item = new CollocationCache(_tmpCollocationId,_tmpBookId,_tmpPosition,_tmpPhrase,_tmpExplanation,_tmpEnExample,_tmpCnExample,_tmpEnExample2,_tmpCnExample2,_tmpBlankEnExample,_tmpBlankEnExample2,_tmpBlankAnswer1,_tmpBlankAnswer2,_tmpUpdateTime,_tmpIsReview,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and calling i() sit in finally, so both run even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int collocationCache_count() {
    final String _sql = "SELECT COUNT(*) FROM CollocationCache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields exactly one row. The 0 fallback only covers a
      // cursor that unexpectedly has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollocationCache collocationCache_getFirst() {
    // LIMIT 1 with ID ASC picks the row with the smallest ID. For IDs 3, 5 and 11 it returns the
    // row with ID 3. Reading this row and then moving it with moveToEnd past the maximum brings
    // the next row to the front.
    final String _sql = "SELECT * FROM CollocationCache ORDER BY ID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collocationId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample");
      final int _cursorIndexOfCnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample");
      final int _cursorIndexOfEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2");
      final int _cursorIndexOfCnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample2");
      final int _cursorIndexOfBlankEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "blankEnExample");
      final int _cursorIndexOfBlankEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankEnExample2");
      final int _cursorIndexOfBlankAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankAnswer1");
      final int _cursorIndexOfBlankAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankAnswer2");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final CollocationCache _result;
      // An empty table leaves moveToFirst false, and the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpCollocationId;
        _tmpCollocationId = _cursor.getLong(_cursorIndexOfCollocationId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpPhrase;
        if (_cursor.isNull(_cursorIndexOfPhrase)) {
          _tmpPhrase = null;
        } else {
          _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpEnExample;
        if (_cursor.isNull(_cursorIndexOfEnExample)) {
          _tmpEnExample = null;
        } else {
          _tmpEnExample = _cursor.getString(_cursorIndexOfEnExample);
        }
        final String _tmpCnExample;
        if (_cursor.isNull(_cursorIndexOfCnExample)) {
          _tmpCnExample = null;
        } else {
          _tmpCnExample = _cursor.getString(_cursorIndexOfCnExample);
        }
        final String _tmpEnExample2;
        if (_cursor.isNull(_cursorIndexOfEnExample2)) {
          _tmpEnExample2 = null;
        } else {
          _tmpEnExample2 = _cursor.getString(_cursorIndexOfEnExample2);
        }
        final String _tmpCnExample2;
        if (_cursor.isNull(_cursorIndexOfCnExample2)) {
          _tmpCnExample2 = null;
        } else {
          _tmpCnExample2 = _cursor.getString(_cursorIndexOfCnExample2);
        }
        final String _tmpBlankEnExample;
        if (_cursor.isNull(_cursorIndexOfBlankEnExample)) {
          _tmpBlankEnExample = null;
        } else {
          _tmpBlankEnExample = _cursor.getString(_cursorIndexOfBlankEnExample);
        }
        final String _tmpBlankEnExample2;
        if (_cursor.isNull(_cursorIndexOfBlankEnExample2)) {
          _tmpBlankEnExample2 = null;
        } else {
          _tmpBlankEnExample2 = _cursor.getString(_cursorIndexOfBlankEnExample2);
        }
        final String _tmpBlankAnswer1;
        if (_cursor.isNull(_cursorIndexOfBlankAnswer1)) {
          _tmpBlankAnswer1 = null;
        } else {
          _tmpBlankAnswer1 = _cursor.getString(_cursorIndexOfBlankAnswer1);
        }
        final String _tmpBlankAnswer2;
        if (_cursor.isNull(_cursorIndexOfBlankAnswer2)) {
          _tmpBlankAnswer2 = null;
        } else {
          _tmpBlankAnswer2 = _cursor.getString(_cursorIndexOfBlankAnswer2);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new CollocationCache(_tmpCollocationId,_tmpBookId,_tmpPosition,_tmpPhrase,_tmpExplanation,_tmpEnExample,_tmpCnExample,_tmpEnExample2,_tmpCnExample2,_tmpBlankEnExample,_tmpBlankEnExample2,_tmpBlankAnswer1,_tmpBlankAnswer2,_tmpUpdateTime,_tmpIsReview,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String collocationCache_maxUpdateTime() {
    // MAX over a text column compares strings. The result is the latest time only when every
    // updateTime uses one fixed-width format whose text order matches time order.
    final String _sql = "SELECT MAX(updateTime) FROM CollocationCache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // On an empty table, or one where every updateTime is NULL, MAX yields a single NULL and the
      // method returns null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollocationCache collocationCache_getByCollocationId(final long collocationId) {
    // LIMIT 1 has no ORDER BY here. If several rows share a collocationId, the query does not fix
    // which one comes back.
    final String _sql = "SELECT * FROM CollocationCache WHERE collocationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collocationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collocationId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample");
      final int _cursorIndexOfCnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample");
      final int _cursorIndexOfEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2");
      final int _cursorIndexOfCnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cnExample2");
      final int _cursorIndexOfBlankEnExample = CursorUtil.getColumnIndexOrThrow(_cursor, "blankEnExample");
      final int _cursorIndexOfBlankEnExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankEnExample2");
      final int _cursorIndexOfBlankAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankAnswer1");
      final int _cursorIndexOfBlankAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blankAnswer2");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final CollocationCache _result;
      // No matching row returns null rather than an empty entity.
      if (_cursor.moveToFirst()) {
        final long _tmpCollocationId;
        _tmpCollocationId = _cursor.getLong(_cursorIndexOfCollocationId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpPhrase;
        if (_cursor.isNull(_cursorIndexOfPhrase)) {
          _tmpPhrase = null;
        } else {
          _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpEnExample;
        if (_cursor.isNull(_cursorIndexOfEnExample)) {
          _tmpEnExample = null;
        } else {
          _tmpEnExample = _cursor.getString(_cursorIndexOfEnExample);
        }
        final String _tmpCnExample;
        if (_cursor.isNull(_cursorIndexOfCnExample)) {
          _tmpCnExample = null;
        } else {
          _tmpCnExample = _cursor.getString(_cursorIndexOfCnExample);
        }
        final String _tmpEnExample2;
        if (_cursor.isNull(_cursorIndexOfEnExample2)) {
          _tmpEnExample2 = null;
        } else {
          _tmpEnExample2 = _cursor.getString(_cursorIndexOfEnExample2);
        }
        final String _tmpCnExample2;
        if (_cursor.isNull(_cursorIndexOfCnExample2)) {
          _tmpCnExample2 = null;
        } else {
          _tmpCnExample2 = _cursor.getString(_cursorIndexOfCnExample2);
        }
        final String _tmpBlankEnExample;
        if (_cursor.isNull(_cursorIndexOfBlankEnExample)) {
          _tmpBlankEnExample = null;
        } else {
          _tmpBlankEnExample = _cursor.getString(_cursorIndexOfBlankEnExample);
        }
        final String _tmpBlankEnExample2;
        if (_cursor.isNull(_cursorIndexOfBlankEnExample2)) {
          _tmpBlankEnExample2 = null;
        } else {
          _tmpBlankEnExample2 = _cursor.getString(_cursorIndexOfBlankEnExample2);
        }
        final String _tmpBlankAnswer1;
        if (_cursor.isNull(_cursorIndexOfBlankAnswer1)) {
          _tmpBlankAnswer1 = null;
        } else {
          _tmpBlankAnswer1 = _cursor.getString(_cursorIndexOfBlankAnswer1);
        }
        final String _tmpBlankAnswer2;
        if (_cursor.isNull(_cursorIndexOfBlankAnswer2)) {
          _tmpBlankAnswer2 = null;
        } else {
          _tmpBlankAnswer2 = _cursor.getString(_cursorIndexOfBlankAnswer2);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new CollocationCache(_tmpCollocationId,_tmpBookId,_tmpPosition,_tmpPhrase,_tmpExplanation,_tmpEnExample,_tmpCnExample,_tmpEnExample2,_tmpCnExample2,_tmpBlankEnExample,_tmpBlankEnExample2,_tmpBlankAnswer1,_tmpBlankAnswer2,_tmpUpdateTime,_tmpIsReview,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int collocationCache_getMaxId() {
    // IFNULL turns the NULL that MAX gives for an empty table into 0. A caller computing max + 1
    // then gets 1 for an empty cache.
    final String _sql = "SELECT IFNULL(MAX(ID), 0) FROM CollocationCache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollocationStat collocationStat_getByUserAndItem(final int userId, final long collocationId,
      final int bookId) {
    // User, collocation and book must all match. LIMIT 1 without ORDER BY takes an unspecified row
    // if duplicates exist, and no match returns null.
    final String _sql = "SELECT * FROM CollocationStat WHERE user_id = ? AND collocation_id = ? AND book_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are bound in placeholder order: userId at 1, collocationId at 2, bookId at 3.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, collocationId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up all 23 stat columns by name before reading, as the cache reads do.
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCollocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collocation_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final CollocationStat _result;
      if (_cursor.moveToFirst()) {
        final int _tmpStatId;
        // stat_id and user_id come back as int and collocation_id as long. These are the same
        // widths the adapters bind.
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final long _tmpCollocationId;
        _tmpCollocationId = _cursor.getLong(_cursorIndexOfCollocationId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpPhrase;
        if (_cursor.isNull(_cursorIndexOfPhrase)) {
          _tmpPhrase = null;
        } else {
          _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
        }
        final int _tmpTotalDictTimes;
        _tmpTotalDictTimes = _cursor.getInt(_cursorIndexOfTotalDictTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        final int _tmpSuccessTimes;
        _tmpSuccessTimes = _cursor.getInt(_cursorIndexOfSuccessTimes);
        final int _tmpSumCostSec;
        _tmpSumCostSec = _cursor.getInt(_cursorIndexOfSumCostSec);
        final Integer _tmpMinCostSec;
        // The four nullable numeric columns are read into Integer. A NULL cost or last_is_correct
        // therefore stays distinct from 0.
        if (_cursor.isNull(_cursorIndexOfMinCostSec)) {
          _tmpMinCostSec = null;
        } else {
          _tmpMinCostSec = _cursor.getInt(_cursorIndexOfMinCostSec);
        }
        final Integer _tmpMaxCostSec;
        if (_cursor.isNull(_cursorIndexOfMaxCostSec)) {
          _tmpMaxCostSec = null;
        } else {
          _tmpMaxCostSec = _cursor.getInt(_cursorIndexOfMaxCostSec);
        }
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
        }
        final int _tmpStreakSuccess;
        _tmpStreakSuccess = _cursor.getInt(_cursorIndexOfStreakSuccess);
        final int _tmpStreakError;
        _tmpStreakError = _cursor.getInt(_cursorIndexOfStreakError);
        final String _tmpFirstDictTime;
        if (_cursor.isNull(_cursorIndexOfFirstDictTime)) {
          _tmpFirstDictTime = null;
        } else {
          _tmpFirstDictTime = _cursor.getString(_cursorIndexOfFirstDictTime);
        }
        final String _tmpLastDictTime;
        if (_cursor.isNull(_cursorIndexOfLastDictTime)) {
          _tmpLastDictTime = null;
        } else {
          _tmpLastDictTime = _cursor.getString(_cursorIndexOfLastDictTime);
        }
        final Integer _tmpLastIsCorrect;
        if (_cursor.isNull(_cursorIndexOfLastIsCorrect)) {
          _tmpLastIsCorrect = null;
        } else {
          _tmpLastIsCorrect = _cursor.getInt(_cursorIndexOfLastIsCorrect);
        }
        final int _tmpMemoryLevel;
        _tmpMemoryLevel = _cursor.getInt(_cursorIndexOfMemoryLevel);
        final String _tmpNextReviewTime;
        if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
          _tmpNextReviewTime = null;
        } else {
          _tmpNextReviewTime = _cursor.getString(_cursorIndexOfNextReviewTime);
        }
        final int _tmpIsForget;
        _tmpIsForget = _cursor.getInt(_cursorIndexOfIsForget);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpSkipStatus;
        _tmpSkipStatus = _cursor.getInt(_cursorIndexOfSkipStatus);
        // Constructor arguments follow the 23-column order of the stat INSERT.
        _result = new CollocationStat(_tmpStatId,_tmpUserId,_tmpCollocationId,_tmpBookId,_tmpPosition,_tmpPhrase,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpLastCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int collocationStat_getTotalSeconds(final int userId) {
    // Sums sum_cost_sec over every book for the user. IFNULL makes a user with no rows return 0
    // instead of NULL. Example: rows holding 30, 45 and 0 give 75.
    final String _sql = "SELECT IFNULL(SUM(sum_cost_sec), 0) FROM CollocationStat WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int collocationStat_countInBook(final int userId, final int bookId) {
    // Counts the user's stat rows in one book. Rows of other users and books are excluded.
    final String _sql = "SELECT COUNT(*) FROM CollocationStat WHERE user_id = ? AND book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void collocationStat_deleteByCollocationIds(final int userId,
      final List<Long> collocationIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on every call because its IN list depends on the list length. The binding
    // loop fills index 2 onward with one value per id, so the IN list must hold exactly _inputSize
    // placeholders.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM CollocationStat WHERE user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND collocation_id IN (");
    final int _inputSize = collocationIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement comes from compileStatement for this call alone. Nothing is handed back after
    // the transaction, unlike the clearAll and moveToEnd statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Example: userId 7 and ids [4, 9] bind 7 at index 1, 4 at index 2 and 9 at index 3. A null
    // element goes through the null branch, and because IN never matches NULL, that entry deletes
    // nothing.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    for (Long _item : collocationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only this user's stat rows are deleted. CollocationCache rows with the same ids stay.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean collocationStat_exists(final int userId, final long collocationId) {
    // Unlike getByUserAndItem, this ignores book_id, so a stat in any book counts. EXISTS yields 0
    // or 1, and the != 0 test below turns that into the boolean.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM CollocationStat WHERE user_id = ? AND collocation_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, collocationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public int collocationStat_getTodaySeconds(final int userId,
      final String todayDateString) {
    // The second argument is the LIKE pattern exactly as given; no '%' is appended here, unlike
    // collocationStat_getTodayNewCount. Without a wildcard in the argument, only values equal to
    // it (ignoring ASCII case) match. Each matching row adds its whole stored sum_cost_sec. A null
    // argument makes LIKE yield NULL for every row, so IFNULL returns 0.
    final String _sql = "SELECT IFNULL(SUM(sum_cost_sec), 0) FROM CollocationStat WHERE user_id = ? AND last_dict_time LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (todayDateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayDateString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public Integer collocationStat_getMaxPosition(final int userId, final int bookId) {
    // Returns null, not 0, when the user has no stat rows in the book, because MAX over no rows is
    // NULL.
    final String _sql = "SELECT MAX(position) FROM CollocationStat WHERE user_id = ? AND book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Smallest position in 1..20 not yet used by this user in the book, or null if all are taken.
  public Integer collocationStat_getFirstMissingPosition(final int userId, final int bookId) {
    // The UNION ALL list spells out the candidates 1 to 20. NOT IN removes the positions the user
    // already holds in the book, and MIN picks the lowest one left. Example: used positions 1, 2,
    // 4 and 25 give 3, and 25 has no effect. If the subquery returns any NULL position, every NOT
    // IN test is unknown and the result is null too.
    final String _sql = "SELECT MIN(s.pos) FROM (SELECT 1 AS pos UNION ALL SELECT 2 UNION ALL SELECT 3 UNION ALL SELECT 4 UNION ALL SELECT 5 UNION ALL SELECT 6 UNION ALL SELECT 7 UNION ALL SELECT 8 UNION ALL SELECT 9 UNION ALL SELECT 10 UNION ALL SELECT 11 UNION ALL SELECT 12 UNION ALL SELECT 13 UNION ALL SELECT 14 UNION ALL SELECT 15 UNION ALL SELECT 16 UNION ALL SELECT 17 UNION ALL SELECT 18 UNION ALL SELECT 19 UNION ALL SELECT 20) s WHERE s.pos NOT IN (SELECT position FROM CollocationStat WHERE user_id = ? AND book_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> collocationStat_getLearnedPositions(final int userId, final int bookId) {
    // position > 0 drops zero, negative and NULL positions, so no null ends up in the list. There
    // is no ORDER BY and no DISTINCT, so order is unspecified and repeated positions are kept.
    final String _sql = "SELECT position FROM CollocationStat WHERE user_id = ? AND book_id = ? AND position > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollocationStat> collocationStat_getAllByUser(final int userId) {
    // Returns the user's stats across all books. There is no ORDER BY, so row order is not fixed
    // by the query.
    final String _sql = "SELECT * FROM CollocationStat WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCollocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collocation_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final List<CollocationStat> _result = new ArrayList<CollocationStat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollocationStat _item;
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final long _tmpCollocationId;
        _tmpCollocationId = _cursor.getLong(_cursorIndexOfCollocationId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpPhrase;
        if (_cursor.isNull(_cursorIndexOfPhrase)) {
          _tmpPhrase = null;
        } else {
          _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
        }
        final int _tmpTotalDictTimes;
        _tmpTotalDictTimes = _cursor.getInt(_cursorIndexOfTotalDictTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        final int _tmpSuccessTimes;
        _tmpSuccessTimes = _cursor.getInt(_cursorIndexOfSuccessTimes);
        final int _tmpSumCostSec;
        _tmpSumCostSec = _cursor.getInt(_cursorIndexOfSumCostSec);
        final Integer _tmpMinCostSec;
        if (_cursor.isNull(_cursorIndexOfMinCostSec)) {
          _tmpMinCostSec = null;
        } else {
          _tmpMinCostSec = _cursor.getInt(_cursorIndexOfMinCostSec);
        }
        final Integer _tmpMaxCostSec;
        if (_cursor.isNull(_cursorIndexOfMaxCostSec)) {
          _tmpMaxCostSec = null;
        } else {
          _tmpMaxCostSec = _cursor.getInt(_cursorIndexOfMaxCostSec);
        }
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
        }
        final int _tmpStreakSuccess;
        _tmpStreakSuccess = _cursor.getInt(_cursorIndexOfStreakSuccess);
        final int _tmpStreakError;
        _tmpStreakError = _cursor.getInt(_cursorIndexOfStreakError);
        final String _tmpFirstDictTime;
        if (_cursor.isNull(_cursorIndexOfFirstDictTime)) {
          _tmpFirstDictTime = null;
        } else {
          _tmpFirstDictTime = _cursor.getString(_cursorIndexOfFirstDictTime);
        }
        final String _tmpLastDictTime;
        if (_cursor.isNull(_cursorIndexOfLastDictTime)) {
          _tmpLastDictTime = null;
        } else {
          _tmpLastDictTime = _cursor.getString(_cursorIndexOfLastDictTime);
        }
        final Integer _tmpLastIsCorrect;
        if (_cursor.isNull(_cursorIndexOfLastIsCorrect)) {
          _tmpLastIsCorrect = null;
        } else {
          _tmpLastIsCorrect = _cursor.getInt(_cursorIndexOfLastIsCorrect);
        }
        final int _tmpMemoryLevel;
        _tmpMemoryLevel = _cursor.getInt(_cursorIndexOfMemoryLevel);
        final String _tmpNextReviewTime;
        if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
          _tmpNextReviewTime = null;
        } else {
          _tmpNextReviewTime = _cursor.getString(_cursorIndexOfNextReviewTime);
        }
        final int _tmpIsForget;
        _tmpIsForget = _cursor.getInt(_cursorIndexOfIsForget);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpSkipStatus;
        _tmpSkipStatus = _cursor.getInt(_cursorIndexOfSkipStatus);
        _item = new CollocationStat(_tmpStatId,_tmpUserId,_tmpCollocationId,_tmpBookId,_tmpPosition,_tmpPhrase,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpLastCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LearnedCollocationRow> collocationStat_getAllLearned(final int userId) {
    // Selects only collocation_id, which is read from column 0. Every stat row of the user counts,
    // whatever its skip_status, and an id stored for several books appears once per row.
    final String _sql = "SELECT collocation_id AS collocationId FROM CollocationStat WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LearnedCollocationRow> _result = new ArrayList<LearnedCollocationRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnedCollocationRow _item;
        final long _tmpCollocationId;
        _tmpCollocationId = _cursor.getLong(0);
        _item = new LearnedCollocationRow(_tmpCollocationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DueCollocationRow> collocationStat_getDue(final int userId,
      final String timePoint) {
    // A stat is due when next_review_time is set, is at or before timePoint as text, and
    // skip_status is 0. Higher priority comes first, then the earliest review time. Example: due
    // rows with priority 2 and 1 put the priority-2 row first even if its time is later. A null
    // timePoint makes every <= test NULL, so the list is empty.
    final String _sql = "SELECT collocation_id AS collocationId FROM CollocationStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time <= ? AND skip_status = 0 ORDER BY priority DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (timePoint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timePoint);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DueCollocationRow> _result = new ArrayList<DueCollocationRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DueCollocationRow _item;
        final long _tmpCollocationId;
        // Only ids are kept, in the query's order, so the first element is the highest-priority
        // due item.
        _tmpCollocationId = _cursor.getLong(0);
        _item = new DueCollocationRow(_tmpCollocationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int collocationStat_getDueCountByTimePoint(final int userId,
      final String timePoint) {
    // Uses the same filter as collocationStat_getDue, without the ordering. On unchanged data, the
    // count equals the size of that list.
    final String _sql = "SELECT COUNT(*) FROM CollocationStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time <= ? AND skip_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (timePoint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timePoint);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String collocationStat_getNextReviewTime(final int userId,
      final String timePoint) {
    // The strict > makes this the complement of the due filter. It returns the soonest review time
    // still after timePoint, or null when nothing is scheduled later or timePoint is null.
    final String _sql = "SELECT MIN(next_review_time) FROM CollocationStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time > ? AND skip_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (timePoint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timePoint);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int collocationStat_getTodayNewCount(final int userId,
      final String todayPrefix) {
    // The || appends '%' to the bound prefix, so first_dict_time only has to start with
    // todayPrefix (ASCII case ignored by LIKE). Rows with skip_status 2 or 3 are excluded. Rows
    // with a NULL skip_status are excluded too, since both != tests are then NULL.
    final String _sql = "SELECT COUNT(*) FROM CollocationStat WHERE user_id = ? AND first_dict_time LIKE ? || '%' AND skip_status != 2 AND skip_status != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (todayPrefix == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayPrefix);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CollocationProgressRow>> collocationStat_getProgressLive(final int userId) {
    // Lists only rows with a non-empty last_dict_time and skip_status 2 or 3. The CASE puts status
    // 3 before status 2, and within each status the most recent last_dict_time comes first. Its
    // ELSE branch is never reached, because the WHERE already limits status to 2 and 3.
    final String _sql = "\n"
            + "        SELECT collocation_id AS collocationId,\n"
            + "               phrase AS phrase,\n"
            + "               memory_level AS memoryLevel,\n"
            + "               total_dict_times AS totalDictTimes,\n"
            + "               success_times AS successTimes,\n"
            + "               streak_success AS streakSuccess,\n"
            + "               next_review_time AS nextReviewTime,\n"
            + "               last_dict_time AS lastDictTime,\n"
            + "               skip_status AS skipStatus\n"
            + "        FROM CollocationStat\n"
            + "        WHERE user_id = ? AND last_dict_time IS NOT NULL AND last_dict_time != ''\n"
            + "              AND skip_status IN (2, 3)\n"
            + "        ORDER BY CASE skip_status WHEN 3 THEN 0 WHEN 2 THEN 1 ELSE 2 END, last_dict_time DESC\n"
            + "    ";
    // The statement and its userId binding are created once, outside the Callable. Every run of
    // call() therefore uses the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The table array names CollocationStat, the only table this query reads. A query that read
    // another table would need that name added here as well.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CollocationStat"}, false, new Callable<List<CollocationProgressRow>>() {
      @Override
      public List<CollocationProgressRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CollocationProgressRow> _result = new ArrayList<CollocationProgressRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollocationProgressRow _item;
            final long _tmpCollocationId;
            // Columns are read by position 0 to 8, matching the SELECT list order. Changing that
            // list means shifting these indexes too.
            _tmpCollocationId = _cursor.getLong(0);
            final String _tmpPhrase;
            if (_cursor.isNull(1)) {
              _tmpPhrase = null;
            } else {
              _tmpPhrase = _cursor.getString(1);
            }
            final int _tmpMemoryLevel;
            _tmpMemoryLevel = _cursor.getInt(2);
            final int _tmpTotalDictTimes;
            _tmpTotalDictTimes = _cursor.getInt(3);
            final int _tmpSuccessTimes;
            _tmpSuccessTimes = _cursor.getInt(4);
            final int _tmpStreakSuccess;
            _tmpStreakSuccess = _cursor.getInt(5);
            final String _tmpNextReviewTime;
            if (_cursor.isNull(6)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getString(6);
            }
            final String _tmpLastDictTime;
            if (_cursor.isNull(7)) {
              _tmpLastDictTime = null;
            } else {
              _tmpLastDictTime = _cursor.getString(7);
            }
            final int _tmpSkipStatus;
            _tmpSkipStatus = _cursor.getInt(8);
            _item = new CollocationProgressRow(_tmpCollocationId,_tmpPhrase,_tmpMemoryLevel,_tmpTotalDictTimes,_tmpSuccessTimes,_tmpStreakSuccess,_tmpNextReviewTime,_tmpLastDictTime,_tmpSkipStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per call. _statement is shared by later calls, so its i() is
          // left to finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable itself is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<StatCountRow>> collocationStat_getCountsLive(final int userId) {
    // Returns one row per distinct skip_status with its count. A status with no rows for the user
    // does not appear, so a missing status means a count of 0.
    final String _sql = "SELECT skip_status AS skipStatus, COUNT(*) AS cnt FROM CollocationStat WHERE user_id = ? GROUP BY skip_status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CollocationStat"}, false, new Callable<List<StatCountRow>>() {
      @Override
      public List<StatCountRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatCountRow> _result = new ArrayList<StatCountRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatCountRow _item;
            final int _tmpSkipStatus;
            // Column 0 is skipStatus and column 1 is cnt, in the SELECT order.
            _tmpSkipStatus = _cursor.getInt(0);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(1);
            _item = new StatCountRow(_tmpSkipStatus,_tmpCnt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DailyTrendRow>> collocationStat_getDailyTrendLive(final int userId) {
    // substr(last_dict_time, 1, 10) keeps the first ten characters as the day key. Rows group per
    // day only if every last_dict_time begins with a ten-character date. Each stat row counts
    // once, under its last dictation, and without ORDER BY the order of days is not fixed by the
    // query.
    final String _sql = "SELECT substr(last_dict_time, 1, 10) AS day, COUNT(*) AS cnt FROM CollocationStat WHERE user_id = ? AND last_dict_time IS NOT NULL AND last_dict_time != '' GROUP BY day";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CollocationStat"}, false, new Callable<List<DailyTrendRow>>() {
      @Override
      public List<DailyTrendRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DailyTrendRow> _result = new ArrayList<DailyTrendRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyTrendRow _item;
            final String _tmpDay;
            // The WHERE drops NULL and empty times, so day is not NULL here; the null test is a
            // fallback.
            if (_cursor.isNull(0)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(0);
            }
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(1);
            _item = new DailyTrendRow(_tmpDay,_tmpCnt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, since every column maps directly to a long, int, Integer or String and
  // no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // ---- members written by hand in the shape above, on the same tables ----

  @Override
  public int countDueReview(final int userId, final int bookId, final String now) {
    return DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM CollocationStat WHERE user_id = ? AND book_id = ?"
        + " AND skip_status = 0 AND next_review_time IS NOT NULL AND next_review_time <= ?", userId, bookId, now);
  }

  @Override
  public int countLearnedOn(final int userId, final int bookId, final String day) {
    return DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM CollocationStat WHERE user_id = ? AND book_id = ?"
        + " AND substr(first_dict_time, 1, 10) = ?", userId, bookId, day);
  }

  @Override
  public int countIndexRows(final int userId, final int bookId) {
    return DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM CollocationStat WHERE user_id = ? AND book_id = ?", userId, bookId);
  }

  @Override
  public String getNextReviewTime(final int userId, final int bookId, final String now) {
    return DaoQueries.firstString(__db, "SELECT MIN(next_review_time) FROM CollocationStat WHERE user_id = ?"
        + " AND book_id = ? AND skip_status = 0 AND next_review_time > ?", userId, bookId, now);
  }

  @Override
  public List<CollocationCache> getLearnQueue(final int userId, final int bookId, final int target, final String now) {
    __db.beginTransaction();
    try {
      DaoQueries.exec(__db, "UPDATE CollocationCache SET isReview = CASE WHEN EXISTS (SELECT 1 FROM CollocationStat s"
          + " WHERE s.user_id = ? AND s.collocation_id = CollocationCache.collocationId AND s.book_id = ?"
          + " AND s.skip_status = 0 AND s.next_review_time IS NOT NULL AND s.next_review_time <= ?) THEN 1 ELSE 0 END",
          userId, bookId, now);
      DaoQueries.exec(__db, "DELETE FROM CollocationCache WHERE isReview = 0 AND (bookId <> ? OR EXISTS (SELECT 1"
          + " FROM CollocationStat s WHERE s.user_id = ? AND s.collocation_id = CollocationCache.collocationId))",
          bookId, userId);
      DaoQueries.exec(__db, "DELETE FROM CollocationCache WHERE isReview = 0 AND ID NOT IN (SELECT ID FROM"
          + " CollocationCache WHERE isReview = 0 ORDER BY position, ID LIMIT ?)", target);
      final List<CollocationCache> queue = new ArrayList<CollocationCache>(collocationCache_getAll());
      Collections.sort(queue, (a, b) -> a.getIsReview() != b.getIsReview() ? b.getIsReview() - a.getIsReview()
          : Integer.compare(a.getPosition(), b.getPosition()));
      DaoQueries.exec(__db, "DELETE FROM CollocationCache");
      for (CollocationCache item : queue) {
        item.setId(0);
      }
      __insertionAdapterOfCollocationCache.insert(queue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return collocationCache_getAll();
  }
}
