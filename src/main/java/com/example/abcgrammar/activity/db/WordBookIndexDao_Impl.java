/*
 * Room-shaped implementation of WordBookIndexDao over the WordBookIndex table that WordDatabase_Impl
 * creates (user_id, book_id, word_id, learn_group, position, origin; unique on user, book, word and
 * group). Inserts ignore conflicts, so indexing the same rows again keeps the first ones. Reads
 * copy the cursor into ints or LearnedWordRow and close it; writes run in their own transaction.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is a hand-written class in the shape of Room's generated code. The suppressions cover the
 * unchecked casts and deprecated Room APIs that this shape uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordBookIndexDao_Impl implements WordBookIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordBookIndex> __insertionAdapterOfWordBookIndex;

  public WordBookIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid to a row that has no
    // id yet. With OR IGNORE, a row that collides with an existing one is skipped without an
    // error.
    this.__insertionAdapterOfWordBookIndex = new EntityInsertionAdapter<WordBookIndex>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `WordBookIndex` (`id`,`user_id`,`book_id`,`word_id`,`learn_group`,`position`,`origin`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordBookIndex value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getBookId());
        stmt.bindLong(4, value.getWordId());
        stmt.bindLong(5, value.getLearnGroup());
        stmt.bindLong(6, value.getPosition());
        stmt.bindLong(7, value.getOrigin());
      }
    };
  }

  @Override
  public void insertIgnore(final WordBookIndex row) {
    // The insert runs in its own transaction, after the same suspending-transaction check that
    // DaoQueries performs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordBookIndex.insert(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnore(final List<WordBookIndex> rows) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If an exception escapes,
    // setTransactionSuccessful is never reached and none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordBookIndex.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Integer> getBooksByUserWordGroup(final int userId, final int wordId, final int learnGroup) {
    // DISTINCT returns each book once, even when several matching rows exist.
    return queryInts("SELECT DISTINCT book_id FROM WordBookIndex WHERE user_id = ? AND word_id = ? AND learn_group = ?", userId, wordId, learnGroup);
  }

  @Override
  public List<Integer> getWordIdsInBook(final int userId, final int bookId) {
    return queryInts("SELECT DISTINCT word_id FROM WordBookIndex WHERE user_id = ? AND book_id = ?", userId, bookId);
  }

  @Override
  public List<LearnedWordRow> getWordGroupsInBook(final int userId, final int bookId) {
    // The condition learn_group > 0 drops rows whose group is 0 or negative. DISTINCT collapses
    // duplicate (word, group) pairs.
    final RoomSQLiteQuery _statement = DaoQueries.query("SELECT DISTINCT word_id, learn_group FROM WordBookIndex WHERE user_id = ? AND book_id = ? AND learn_group > 0", userId, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count so it does not have to grow while the rows
      // are copied.
      final List<LearnedWordRow> _result = new ArrayList<LearnedWordRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LearnedWordRow(_cursor.getInt(0), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getPositionsInBook(final int userId, final int bookId) {
    return queryInts("SELECT DISTINCT position FROM WordBookIndex WHERE user_id = ? AND book_id = ?", userId, bookId);
  }

  @Override
  public int countByBook(final int userId, final int bookId) {
    // COUNT always yields one non-null row, so unboxing the Integer is fine. A word indexed under
    // two groups counts once; for example, word 5 in groups 1 and 2 adds 1.
    return DaoQueries.firstInt(__db, "SELECT COUNT(DISTINCT word_id) FROM WordBookIndex WHERE user_id = ? AND book_id = ?", userId, bookId);
  }

  @Override
  public Integer getMaxPositionInBook(final int userId, final int bookId) {
    // With no matching rows, MAX returns a single NULL, so firstInt gives null and the caller
    // receives null.
    return DaoQueries.firstInt(__db, "SELECT MAX(position) FROM WordBookIndex WHERE user_id = ? AND book_id = ?", userId, bookId);
  }

  @Override
  public void deleteByUserBookWordGroup(final int userId, final int bookId, final int wordId, final int learnGroup) {
    // exec returns the number of deleted rows, which is discarded here.
    DaoQueries.exec(__db, "DELETE FROM WordBookIndex WHERE user_id = ? AND book_id = ? AND word_id = ? AND learn_group = ?",
        userId, bookId, wordId, learnGroup);
  }

  @Override
  public void markOriginReal(final int userId, final int bookId, final int wordId, final int learnGroup) {
    // This sets origin to 1 on every row that matches the user, book, word and group.
    DaoQueries.exec(__db, "UPDATE WordBookIndex SET origin = 1 WHERE user_id = ? AND book_id = ? AND word_id = ? AND learn_group = ?",
        userId, bookId, wordId, learnGroup);
  }

  // A NULL column value becomes a null entry in the list rather than 0.
  private List<Integer> queryInts(final String sql, final Object... args) {
    final RoomSQLiteQuery _statement = DaoQueries.query(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a plain int, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
