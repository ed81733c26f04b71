/*
 * Stores and queries one learner's per-word practice record in the WordUserStat table, and joins
 * that table with CacheWord to pick the next due word or a word never seen. Writes use either the
 * insert, update and delete adapters built once in the constructor, or fixed statements that are
 * obtained from a holder, bound, run inside a transaction and passed back in a finally block.
 * One-shot reads bind their arguments, check that no suspending transaction is active, copy each
 * cursor row into WordUserStat or a small row type, and close both the cursor and the statement
 * before returning. LiveData reads bind once and leave all cursor work to a Callable handed to the
 * invalidation tracker for the WordUserStat table.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.abcgrammar.activity.wordprogress.WordProgressItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Keeps no mutable state: every field is final and set by the constructor, so one instance can
 * serve every caller of the same database. Filters on skip_status recur across the methods and
 * have to stay consistent with each other: the due counts, the due word lists and the normal live
 * list accept only 0; the new-word count leaves out 2 and 3; the missing-word and progress queries
 * take only 2 and 3; and WordUserStat_countMastered counts only 3.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordUserStatDao_Impl implements WordUserStatDao {
  // The one database every method here runs against; the adapters and statement holders are all
  // built with it, and every transaction is opened and closed on it.
  private final RoomDatabase __db;

  // Shared by WordUserStat_insertStats and insertAll_WordUserStat, so both paths use the same
  // INSERT OR IGNORE text and the same binding order.
  private final EntityInsertionAdapter<WordUserStat> __insertionAdapterOfWordUserStat;

  // Deletes by stat_id only; every other field of the object passed in is ignored, so an object
  // whose stat_id matches no row removes nothing.
  private final EntityDeletionOrUpdateAdapter<WordUserStat> __deletionAdapterOfWordUserStat;

  // Overwrites all 26 columns of the matched row, so a caller must pass an object whose untouched
  // fields still hold the stored values; a partly filled object would write its unset fields over
  // the stored ones.
  private final EntityDeletionOrUpdateAdapter<WordUserStat> __updateAdapterOfWordUserStat;

  // Each holder below keeps one fixed SQL text. A method obtains the statement from its holder,
  // binds it, runs it inside a transaction and passes it back to the same holder in its finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStats;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // Keyed on the full triple of user, word and learn group, the same triple that
  // WordUserStat_getByUserAndWord reads by and that WordUserStat_updateBookIds writes by.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserWordGroup;

  // Changes book_ids only; every other column of the matched rows keeps its value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookIds;

  // Keyed on user and word without learn_group, so one call rewrites the word text on every
  // learn-group row of that word for the user.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWordText;

  // Nothing runs against the database here. Each anonymous subclass only returns its fixed SQL
  // from b() and, for the three adapters, fills the placeholders from a WordUserStat in bind().
  // The SQL text and the binding order therefore stay fixed for the life of the instance.
  public WordUserStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordUserStat = new EntityInsertionAdapter<WordUserStat>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a stat id of 0 into NULL, so an object still carrying 0 goes in with
        // a NULL stat_id, while any nonzero id is stored as given. OR IGNORE means a row that
        // breaks a table constraint is skipped with no error raised, and the void insert methods
        // give the caller no sign that it happened.
        return "INSERT OR IGNORE INTO `WordUserStat` (`stat_id`,`user_id`,`word_id`,`learn_group`,`book_id`,`book_ids`,`position`,`word`,`total_dict_times`,`error_times`,`success_times`,`sum_cost_sec`,`min_cost_sec`,`max_cost_sec`,`streak_success`,`streak_error`,`first_dict_time`,`last_dict_time`,`last_is_correct`,`last_cost_sec`,`memory_level`,`next_review_time`,`is_forget`,`priority`,`skip_status`,`sentence_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordUserStat value) {
        stmt.bindLong(1, value.getStatId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getWordId());
        stmt.bindLong(4, value.getLearnGroup());
        stmt.bindLong(5, value.getBookId());
        // Nine fields can be null: book_ids, word, min and max cost, first and last dict time,
        // last_is_correct, last_cost_sec and next_review_time. Each has its own branch, so a null
        // value takes the separate null call and never reaches the call used for present values.
        if (value.getBookIds() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookIds());
        }
        stmt.bindLong(7, value.getPosition());
        if (value.getWord() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWord());
        }
        stmt.bindLong(9, value.getTotalDictTimes());
        stmt.bindLong(10, value.getErrorTimes());
        stmt.bindLong(11, value.getSuccessTimes());
        stmt.bindLong(12, value.getSumCostSec());
        // The cost bounds are Integer, so null and 0 stay two different stored states; the read
        // side maps a stored NULL back to a null Integer rather than to 0.
        if (value.getMinCostSec() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMinCostSec());
        }
        if (value.getMaxCostSec() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMaxCostSec());
        }
        stmt.bindLong(15, value.getStreakSuccess());
        stmt.bindLong(16, value.getStreakError());
        // first_dict_time and last_dict_time are strings. The queries below compare them and
        // prefix-match them as text, so whatever format callers write here decides whether those
        // comparisons follow time order.
        if (value.getFirstDictTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstDictTime());
        }
        if (value.getLastDictTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastDictTime());
        }
        // last_is_correct is an Integer rather than a boolean, so null stays distinct from any
        // stored number.
        if (value.getLastIsCorrect() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLastIsCorrect());
        }
        if (value.getLastCostSec() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastCostSec());
        }
        // The last six fields are bound with no null branch, unlike the nine nullable ones, so
        // their values always go straight to the value call.
        stmt.bindLong(21, value.getMemoryLevel());
        if (value.getNextReviewTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNextReviewTime());
        }
        stmt.bindLong(23, value.getIsForget());
        stmt.bindLong(24, value.getPriority());
        stmt.bindLong(25, value.getSkipStatus());
        stmt.bindLong(26, value.getSentenceStatus());
      }
    };
    this.__deletionAdapterOfWordUserStat = new EntityDeletionOrUpdateAdapter<WordUserStat>(__db) {
      @Override
      public String createQuery() {
        // Only stat_id is in the WHERE clause, so two objects with the same stat_id but different
        // contents delete the same row.
        return "DELETE FROM `WordUserStat` WHERE `stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordUserStat value) {
        stmt.bindLong(1, value.getStatId());
      }
    };
    // Binds the same 26 values in the same order as the insert adapter, then the key a second time
    // for the WHERE clause.
    this.__updateAdapterOfWordUserStat = new EntityDeletionOrUpdateAdapter<WordUserStat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values break a constraint, this one statement is stopped and its
        // own change undone. The exception then leaves WordUserStat_updateStats, whose finally
        // block still ends the transaction without the success mark.
        return "UPDATE OR ABORT `WordUserStat` SET `stat_id` = ?,`user_id` = ?,`word_id` = ?,`learn_group` = ?,`book_id` = ?,`book_ids` = ?,`position` = ?,`word` = ?,`total_dict_times` = ?,`error_times` = ?,`success_times` = ?,`sum_cost_sec` = ?,`min_cost_sec` = ?,`max_cost_sec` = ?,`streak_success` = ?,`streak_error` = ?,`first_dict_time` = ?,`last_dict_time` = ?,`last_is_correct` = ?,`last_cost_sec` = ?,`memory_level` = ?,`next_review_time` = ?,`is_forget` = ?,`priority` = ?,`skip_status` = ?,`sentence_status` = ? WHERE `stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordUserStat value) {
        // Index 1 sets stat_id to the object's own id and index 27 selects the row by that same
        // id, so this path never moves a row to a different stat_id. An id that matches no row
        // updates nothing and raises no error.
        stmt.bindLong(1, value.getStatId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getWordId());
        stmt.bindLong(4, value.getLearnGroup());
        stmt.bindLong(5, value.getBookId());
        if (value.getBookIds() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookIds());
        }
        stmt.bindLong(7, value.getPosition());
        if (value.getWord() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWord());
        }
        stmt.bindLong(9, value.getTotalDictTimes());
        stmt.bindLong(10, value.getErrorTimes());
        stmt.bindLong(11, value.getSuccessTimes());
        stmt.bindLong(12, value.getSumCostSec());
        if (value.getMinCostSec() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMinCostSec());
        }
        if (value.getMaxCostSec() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMaxCostSec());
        }
        stmt.bindLong(15, value.getStreakSuccess());
        stmt.bindLong(16, value.getStreakError());
        if (value.getFirstDictTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstDictTime());
        }
        if (value.getLastDictTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastDictTime());
        }
        if (value.getLastIsCorrect() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLastIsCorrect());
        }
        if (value.getLastCostSec() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastCostSec());
        }
        stmt.bindLong(21, value.getMemoryLevel());
        if (value.getNextReviewTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNextReviewTime());
        }
        stmt.bindLong(23, value.getIsForget());
        stmt.bindLong(24, value.getPriority());
        stmt.bindLong(25, value.getSkipStatus());
        stmt.bindLong(26, value.getSentenceStatus());
        // Must carry the id the row already has. If getStatId changes between loading the object
        // and updating it, the update targets a different row or none.
        stmt.bindLong(27, value.getStatId());
      }
    };
    // These holders are built with their SQL text only; each caller binds its own arguments after
    // obtaining the statement.
    this.__preparedStmtOfDeleteAllStats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this removes the rows of every user, not just one.
        return "DELETE FROM WordUserStat";
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the user id; the rows of all the user's words and learn groups go
        // together.
        return "DELETE FROM WordUserStat WHERE user_id = ?";
      }
    };
    this.__preparedStmtOfDeleteByUserWordGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three keys must match, so rows of the same word under another learn group survive.
        return "DELETE FROM WordUserStat WHERE user_id = ? AND word_id = ? AND learn_group = ?";
      }
    };
    this.__preparedStmtOfUpdateBookIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // book_ids is placeholder 1 because SET comes before WHERE in the text.
        // WordUserStat_updateBookIds binds in that order, so swapping the clauses would require
        // renumbering there.
        return "UPDATE WordUserStat SET book_ids = ? WHERE user_id = ? AND word_id = ? AND learn_group = ?";
      }
    };
    this.__preparedStmtOfUpdateWordText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No learn_group condition, unlike the book_ids update above, so the new text reaches
        // every learn group of the word.
        return "UPDATE WordUserStat SET word = ? WHERE user_id = ? AND word_id = ?";
      }
    };
  }

  // Inserts the whole varargs batch inside one transaction. If any row throws,
  // setTransactionSuccessful is skipped and endTransaction in finally closes the transaction
  // without the success mark, so none of the batch is kept. Rows quietly skipped by OR IGNORE do
  // not throw and do not stop the rest. The not-suspending check runs first, so misuse fails
  // before any transaction is opened.
  @Override
  public void WordUserStat_insertStats(final WordUserStat... stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordUserStat.insert(stats);
      // Reached only when every row was handled without an exception; this mark is what lets
      // endTransaction keep the changes.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on both the success path and the exception path;
      // otherwise a failed insert would leave the transaction open for the next call on this
      // thread.
      __db.endTransaction();
    }
  }

  // List form of WordUserStat_insertStats, with the same transaction rules. An empty list still
  // opens, marks and closes a transaction while inserting nothing; a null list is passed straight
  // to the adapter.
  public void insertAll_WordUserStat(final List<WordUserStat> stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordUserStat.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each object by its stat_id inside one transaction. Objects that match no row are
  // silent no-ops, and an exception part way through keeps none of the batch's deletes.
  @Override
  public void WordUserStat_deleteStats(final WordUserStat... stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWordUserStat.handleMultiple(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each object by its stat_id inside one transaction. An OR ABORT failure on any element
  // throws out of the adapter call, skips the success mark and so undoes the updates already made
  // for earlier elements of the same call.
  @Override
  public void WordUserStat_updateStats(final WordUserStat... stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWordUserStat.handleMultiple(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears every user's rows; WordUserStat_deleteByUserId clears only one user. The statement is
  // obtained before the transaction opens and passed back to its holder only after endTransaction,
  // so it is never handed back while the transaction is still open.
  @Override
  public void WordUserStat_deleteAllStats() {
    __db.assertNotSuspendingTransaction();
    // Obtained outside the try block: if this call throws, no transaction has been opened yet and
    // nothing needs closing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStats.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction even when execution threw, so the statement always goes back to
      // the holder it came from.
      __preparedStmtOfDeleteAllStats.release(_stmt);
    }
  }

  // Removes all rows of one user in a single statement. A user with no rows changes nothing and
  // raises no error. The argument is bound before beginTransaction, which touches no data, so the
  // transaction covers only the execution.
  @Override
  public void WordUserStat_deleteByUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  // Removes only the exact triple. Example: with rows (user 7, word 42, group 1) and (7, 42, 2), a
  // call with 7, 42, 1 removes the first row and keeps the second.
  @Override
  public void WordUserStat_deleteByUserWordGroup(final int userId, final int wordId,
      final int learnGroup) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserWordGroup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, wordId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, learnGroup);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserWordGroup.release(_stmt);
    }
  }

  // The SQL is built on every call because the IN list grows with wordIds, and a null wordIds
  // throws at size() before anything runs. Example: userId 7 with word ids [3, 5] binds 7 to
  // placeholder 1, 3 to placeholder 2 and 5 to placeholder 3. The statement is compiled fresh from
  // __db each time rather than taken from a holder, because its text depends on the length of the
  // list.
  @Override
  public void WordUserStat_deleteByWordIds(final int userId, final List<Integer> wordIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = new StringBuilder();
    _sb.append("DELETE FROM WordUserStat WHERE user_id = ");
    _sb.append("?");
    _sb.append(" AND word_id IN (");
    final int _inputSize = wordIds.size();
    // Whatever is written between the parentheses must hold exactly _inputSize placeholders,
    // because the loop below binds indices 2 through _inputSize + 1.
    androidx.room.util.StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null element takes its own call. In SQL, word_id IN (NULL) is never true, so that element
    // matches no row while the other elements still match.
    for (Integer _item : wordIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is inside the transaction. Building and binding happen before it, so a
    // failure in either happens before any transaction is opened.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets book_ids on the rows that match all three keys; a triple with no row is a silent no-op.
  @Override
  public void WordUserStat_updateBookIds(final int userId, final int wordId, final int learnGroup,
      final String bookIds) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookIds.acquire();
    int _argIndex = 1;
    // A null bookIds goes down the null branch for placeholder 1, the same pattern the adapters
    // use for nullable fields.
    if (bookIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookIds);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, wordId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, learnGroup);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookIds.release(_stmt);
    }
  }

  // Rewrites word on every row of this user and word, across all learn groups, because learn_group
  // is absent from the WHERE clause. Rows with a null or empty word and a skip_status of 2 or 3
  // are what getMissingWordIds returns, so writing a non-empty word here takes that word id off
  // that list.
  @Override
  public void updateWordText(final int userId, final int wordId, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWordText.acquire();
    int _argIndex = 1;
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, wordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWordText.release(_stmt);
    }
  }

  // Returns the stat row for one user, word and learn group, or null when there is none. LIMIT 1
  // caps the read at one row even if the triple is stored more than once, and with no ORDER BY it
  // is not fixed which copy comes back. The arguments are bound before the not-suspending check,
  // and the query runs on the calling thread.
  @Override
  public WordUserStat WordUserStat_getByUserAndWord(final int userId, final int wordId,
      final int learnGroup) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND word_id = ? AND learn_group = ? LIMIT 1";
    // The 3 passed here equals the number of ? placeholders in _sql; adding a condition to the
    // WHERE clause means raising it and binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, learnGroup);
    __db.assertNotSuspendingTransaction();
    // The read is synchronous. The finally block below closes the cursor even if a column lookup
    // or the constructor call throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is taken once, before any row is read, and reused. With SELECT * the
      // positions follow the table's current column order rather than fixed numbers.
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
      // Declared final and assigned on exactly one branch, so Java's definite-assignment rule
      // guarantees that every path sets it before the return.
      final WordUserStat _result;
      // moveToFirst returns false on an empty result, which is the path that gives the null
      // return.
      if (_cursor.moveToFirst()) {
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookIds;
        // Nullable text and Integer columns are checked with isNull first, so a stored NULL
        // becomes a Java null in the object rather than a read value.
        if (_cursor.isNull(_cursorIndexOfBookIds)) {
          _tmpBookIds = null;
        } else {
          _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
        // The arguments are positional and follow the table's column order. A change to the
        // parameter order of the WordUserStat constructor has to be mirrored here and in every
        // copy of this mapping below.
        _result = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement's final call, and both sit in finally so they
      // also run on the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL, bindings and mapping as WordUserStat_getByUserAndWord, so both return the same row
  // for the same arguments; a change to one needs the same change to the other to keep them alike.
  @Override
  public WordUserStat getByUserAndWord_WordUserStat(final int userId, final int wordId,
      final int learnGroup) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND word_id = ? AND learn_group = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, learnGroup);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
      final WordUserStat _result;
      if (_cursor.moveToFirst()) {
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookIds;
        if (_cursor.isNull(_cursorIndexOfBookIds)) {
          _tmpBookIds = null;
        } else {
          _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
        _result = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every learn-group row of one word for one user, in no fixed order. An unknown user or
  // word gives an empty list, never null.
  @Override
  public List<WordUserStat> getAllByUserAndWord(final int userId, final int wordId) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND word_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
      // getCount sizes the list to the row count up front, so adding rows never grows the backing
      // array.
      final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop reads every row exactly once.
      while (_cursor.moveToNext()) {
        final WordUserStat _item;
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookIds;
        if (_cursor.isNull(_cursorIndexOfBookIds)) {
          _tmpBookIds = null;
        } else {
          _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
        // Same positional constructor call as the single-row read, but run once per cursor row and
        // collected in cursor order.
        _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the smallest next_review_time strictly later than after, among the user's rows with
  // skip_status 0, compared as text. Example: with stored times T1 < T2 < T3 and after equal to
  // T1, the result is T2, because the strict > leaves out the row at exactly T1. A null after
  // makes next_review_time > NULL unknown for every row, so MIN sees no rows and the method
  // returns null.
  @Override
  public String getNextReviewTime(final int userId, final String after) {
    // MIN over no rows still yields one row holding NULL. That is why the isNull check below, not
    // moveToFirst, catches the case where nothing qualifies.
    final String _sql = "SELECT MIN(next_review_time) FROM WordUserStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time > ? AND skip_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (after == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, after);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 holds the MIN value; NULL here means that no row passed the filter.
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

  // Counts the user's rows with skip_status 0 whose next_review_time is at or before dueBefor.
  // Example: times T1 < T2 < T3 with dueBefor T2 give 2, since <= includes the row at exactly T2.
  // A null dueBefor makes every comparison unknown and the count 0, and rows with a null
  // next_review_time never count.
  @Override
  public int getDueCountByTimePoint(final int userId, final String dueBefor) {
    final String _sql = "SELECT COUNT(*) FROM WordUserStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time <= ? AND skip_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (dueBefor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueBefor);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always returns exactly one row, so moveToFirst succeeds; the 0
      // in the else branch only guards against an empty cursor.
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

  // Counts the user's rows whose first_dict_time begins with todayDate, leaving out skip_status 2
  // and 3. The SQL appends '%', so todayDate acts as a prefix: with todayDate "P", the values "P1"
  // and "P" match and "QP" does not. Any '%' or '_' inside todayDate is itself a wildcard, and
  // SQLite's LIKE ignores ASCII case by default. A null todayDate makes the pattern NULL and the
  // count 0.
  @Override
  public int getTodayNewWordCount(final int userId, final String todayDate) {
    // Rows with a NULL first_dict_time never match LIKE, so rows not yet stamped are not counted.
    final String _sql = "SELECT COUNT(*) FROM WordUserStat WHERE user_id = ? AND first_dict_time LIKE ? || '%' AND skip_status != 2 AND skip_status != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (todayDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayDate);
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

  // Counts the user's rows whose last_dict_time matches todayDate as a LIKE pattern used exactly
  // as given. Unlike getTodayNewWordCount, no '%' is appended here, so any wildcard has to be in
  // the argument already. No skip_status filter applies, and a null todayDate gives 0.
  @Override
  public int getTodayStudyWordCount(final int userId, final String todayDate) {
    final String _sql = "SELECT COUNT(*) FROM WordUserStat WHERE user_id = ? AND last_dict_time LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (todayDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayDate);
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

  // Sums sum_cost_sec over all of the user's rows. SUM over no rows is NULL, and IFNULL turns that
  // into 0. Example: rows holding 30 and 45 give 75; a user with no rows gives 0.
  @Override
  public int getTotalStudySeconds(final int userId) {
    final String _sql = "SELECT IFNULL(SUM(sum_cost_sec), 0) FROM WordUserStat WHERE user_id = ?";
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

  // Adds up sum_cost_sec for the user's rows whose last_dict_time matches the todayDate pattern,
  // with no '%' appended. Each matching row contributes its whole sum_cost_sec, not just the time
  // added on the matched day: a matching row holding 120 adds 120. A null todayDate or no match
  // gives 0 through IFNULL.
  public int getTodayStudySeconds(final int userId, final String todayDate) {
    final String _sql = "SELECT IFNULL(SUM(sum_cost_sec), 0) FROM WordUserStat WHERE user_id = ? AND last_dict_time LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (todayDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayDate);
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

  // Returns the position of each of the user's rows whose book_id equals bookId and whose position
  // is above 0; book_ids is not consulted. The order is not fixed, and a position appears once per
  // row, so rows of two learn groups with the same position repeat it.
  public List<Integer> getLearnedPositionsInBook(final int userId, final int bookId) {
    final String _sql = "SELECT position FROM WordUserStat WHERE user_id = ? AND book_id = ? AND position > 0";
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

  // Returns the word ids of the user's rows with skip_status 2 or 3 whose word text is NULL or
  // empty. There is one entry per row, so a word with several such learn-group rows appears
  // several times.
  @Override
  public List<Integer> getMissingWordIds(final int userId) {
    // The newlines and indentation inside this text are only whitespace to SQLite and do not
    // change the result.
    final String _sql = "\n"
            + "        SELECT s.word_id\n"
            + "        FROM WordUserStat s\n"
            + "        WHERE s.user_id = ?\n"
            + "          AND s.skip_status IN (2, 3)\n"
            + "          AND (s.word IS NULL OR s.word = '')\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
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

  // Returns the user's rows with memory_level of at least minLevel, highest level first and,
  // within a level, earliest next_review_time first. SQLite sorts NULL below every value, so rows
  // with no next_review_time lead their level. Example: levels 3, 5 and 5 with minLevel 4 give
  // only the two level-5 rows.
  public List<WordUserStat> getByMemoryLevel_WordUserStat(final int userId, final int minLevel) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND memory_level >= ? ORDER BY memory_level DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minLevel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
      final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordUserStat _item;
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookIds;
        if (_cursor.isNull(_cursorIndexOfBookIds)) {
          _tmpBookIds = null;
        } else {
          _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
        _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns which of the given word ids have at least one stat row for the user. DISTINCT
  // collapses several learn-group rows of one word into a single entry. Example: wordIds [3, 5,
  // 9], with rows for word 3 in two groups and for word 9 once, give 3 and 9 in no fixed order.
  // Only reads, so no transaction is opened.
  @Override
  public List<Integer> learnedWordIdsIn(final int userId, final List<Integer> wordIds) {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT DISTINCT word_id FROM WordUserStat WHERE user_id = ");
    _sb.append("?");
    _sb.append(" AND word_id IN (");
    final int _inputSize = wordIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // One placeholder for userId plus one per list element; this count must match the placeholders
    // in _sql.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Indices start at 2 because placeholder 1 holds userId. A null element matches nothing,
    // because IN never matches NULL.
    for (Integer _item : wordIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Shares the capacity hint and reading pattern of the other list reads; the result is never
      // null, only empty.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every row of the user regardless of skip_status, in no fixed order; an unknown user gives an
  // empty list.
  @Override
  public List<WordUserStat> getAllStatsByUser(final int userId) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
      final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordUserStat _item;
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookIds;
        if (_cursor.isNull(_cursorIndexOfBookIds)) {
          _tmpBookIds = null;
        } else {
          _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
        _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the (word, learn group) pair of every row of the user, of any skip_status, in no fixed
  // order.
  @Override
  public List<LearnedWordRow> getAllLearnedWordGroups(final int userId) {
    final String _sql = "SELECT word_id AS wordId, learn_group AS learnGroup FROM WordUserStat WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The fixed positions follow the select list order, word_id then learn_group. Reordering the
      // SELECT without changing these numbers would swap the two fields silently.
      final int _cursorIndexOfWordId = 0;
      final int _cursorIndexOfLearnGroup = 1;
      final List<LearnedWordRow> _result = new ArrayList<LearnedWordRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnedWordRow _item;
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        _item = new LearnedWordRow(_tmpWordId,_tmpLearnGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same pairs as getAllLearnedWordGroups plus book_id, read from fixed positions 0, 1 and 2
  // in select order.
  @Override
  public List<LearnedWordBookRow> getAllLearnedWordGroupsWithBook(final int userId) {
    final String _sql = "SELECT word_id AS wordId, learn_group AS learnGroup, book_id AS bookId FROM WordUserStat WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWordId = 0;
      final int _cursorIndexOfLearnGroup = 1;
      final int _cursorIndexOfBookId = 2;
      final List<LearnedWordBookRow> _result = new ArrayList<LearnedWordBookRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnedWordBookRow _item;
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item = new LearnedWordBookRow(_tmpWordId,_tmpLearnGroup,_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getAllLearnedWordGroups, but limited to rows whose single book_id equals bookId; book_ids
  // is not consulted.
  public List<LearnedWordRow> getLearnedWordGroupsInBook(final int userId, final int bookId) {
    final String _sql = "SELECT word_id AS wordId, learn_group AS learnGroup FROM WordUserStat WHERE user_id = ? AND book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWordId = 0;
      final int _cursorIndexOfLearnGroup = 1;
      final List<LearnedWordRow> _result = new ArrayList<LearnedWordRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearnedWordRow _item;
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        _item = new LearnedWordRow(_tmpWordId,_tmpLearnGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows, not distinct words: a word stored under two learn groups adds 2.
  @Override
  public int getCountByUser_WordUserStat(final int userId) {
    final String _sql = "SELECT COUNT(*) FROM WordUserStat WHERE user_id = ?";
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

  // Same SQL and bindings as getDueCountByTimePoint, so the two always agree for equal arguments.
  public int getDueCount_WordUserStat(final int userId, final String dueBefor) {
    final String _sql = "SELECT COUNT(*) FROM WordUserStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time <= ? AND skip_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (dueBefor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueBefor);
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

  // Lists the (word, learn group) pairs due at or before nowTime with skip_status 0, highest
  // priority first, then earliest next_review_time. Example: a priority-2 row due at T3 comes
  // before a priority-1 row due at T1. A null nowTime gives an empty list.
  @Override
  public List<DueWordRow> getDueWordGroups(final int userId, final String nowTime) {
    final String _sql = "SELECT word_id AS wordId, learn_group AS learnGroup FROM WordUserStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time <= ? AND skip_status = 0 ORDER BY priority DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (nowTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWordId = 0;
      final int _cursorIndexOfLearnGroup = 1;
      final List<DueWordRow> _result = new ArrayList<DueWordRow>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DueWordRow _item;
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        _item = new DueWordRow(_tmpWordId,_tmpLearnGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts only rows with skip_status 3; rows with skip_status 2 are not included.
  @Override
  public int WordUserStat_countMastered(final int userId) {
    final String _sql = "SELECT COUNT(*) FROM WordUserStat WHERE user_id = ? AND skip_status = 3";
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

  // Returns the rows last stamped strictly after since, oldest first. Rows with a NULL or empty
  // last_dict_time are dropped explicitly, and the strict > leaves out a row stamped exactly at
  // since. A null since gives an empty list.
  @Override
  public List<WordUserStat> getStatsSince(final int userId, final String since) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND last_dict_time IS NOT NULL AND last_dict_time != '' AND last_dict_time > ? ORDER BY last_dict_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (since == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, since);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
      final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
      final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
      final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
      final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
      final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
      final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
      final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
      final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
      final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
      final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
      final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
      final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
      final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
      final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
      final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordUserStat _item;
        final int _tmpStatId;
        _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpBookIds;
        if (_cursor.isNull(_cursorIndexOfBookIds)) {
          _tmpBookIds = null;
        } else {
          _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
        final Integer _tmpLastCostSec;
        if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
          _tmpLastCostSec = null;
        } else {
          _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
        _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the CacheWord of the user's earliest-due word with skip_status 0 and next_review_time
  // at or before today, or null if there is none. The join is on the word id alone, so learn_group
  // plays no part, and the CacheWord side has no user filter. A null today leaves no due rows and
  // so returns null.
  public CacheWord CacheWord_getDueWord(final int userId, final String today) {
    // c.* limits the result to CacheWord's columns, so the word and position values read below are
    // CacheWord's and not the WordUserStat columns of the same names.
    final String _sql = "\n"
            + "    SELECT c.* FROM CacheWord c\n"
            + "    INNER JOIN WordUserStat s ON c.wordId = s.word_id\n"
            + "    WHERE s.user_id = ? AND s.skip_status = 0\n"
            + "      AND s.next_review_time IS NOT NULL\n"
            + "      AND s.next_review_time <= ?\n"
            + "    ORDER BY s.next_review_time ASC\n"
            + "    LIMIT 1\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // CacheWord columns use camelCase names, unlike the snake_case WordUserStat columns, so
      // these lookups cannot be shared with the WordUserStat mappings.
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
      final int _cursorIndexOfEnExample1Parse = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample1Parse");
      final int _cursorIndexOfEnExample2Parse = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2Parse");
      final int _cursorIndexOfEnExample3Parse = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample3Parse");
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
      final int _cursorIndexOfPhoneticAlignUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticAlignUs");
      final int _cursorIndexOfPhoneticAlignUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticAlignUk");
      final int _cursorIndexOfWordTip = CursorUtil.getColumnIndexOrThrow(_cursor, "wordTip");
      final int _cursorIndexOfDerivatives = CursorUtil.getColumnIndexOrThrow(_cursor, "derivatives");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learnGroup");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      // Only the first row is mapped; LIMIT 1 means there is at most one.
      final CacheWord _result;
      if (_cursor.moveToFirst()) {
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final Integer _tmpWordId;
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
        final String _tmpEnExample1Parse;
        if (_cursor.isNull(_cursorIndexOfEnExample1Parse)) {
          _tmpEnExample1Parse = null;
        } else {
          _tmpEnExample1Parse = _cursor.getString(_cursorIndexOfEnExample1Parse);
        }
        final String _tmpEnExample2Parse;
        if (_cursor.isNull(_cursorIndexOfEnExample2Parse)) {
          _tmpEnExample2Parse = null;
        } else {
          _tmpEnExample2Parse = _cursor.getString(_cursorIndexOfEnExample2Parse);
        }
        final String _tmpEnExample3Parse;
        if (_cursor.isNull(_cursorIndexOfEnExample3Parse)) {
          _tmpEnExample3Parse = null;
        } else {
          _tmpEnExample3Parse = _cursor.getString(_cursorIndexOfEnExample3Parse);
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
        final String _tmpPhoneticAlignUs;
        if (_cursor.isNull(_cursorIndexOfPhoneticAlignUs)) {
          _tmpPhoneticAlignUs = null;
        } else {
          _tmpPhoneticAlignUs = _cursor.getString(_cursorIndexOfPhoneticAlignUs);
        }
        final String _tmpPhoneticAlignUk;
        if (_cursor.isNull(_cursorIndexOfPhoneticAlignUk)) {
          _tmpPhoneticAlignUk = null;
        } else {
          _tmpPhoneticAlignUk = _cursor.getString(_cursorIndexOfPhoneticAlignUk);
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
        // learnGroup, isReview and ID are read as plain ints with no isNull check, unlike the
        // other CacheWord fields.
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfId);
        // Forty positional arguments in CacheWord column order. The CacheWord_getNewWord mapping
        // below repeats this exact order and has to change with it.
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the CacheWord with the lowest ID that has no stat row for this user, or null when
  // every cached word has one. The user test sits in the ON clause, not in WHERE. Example: with a
  // stat row for user 7 and word 42, user 7 finds a match, so word 42 is excluded; for user 8 the
  // ON test fails, s.word_id stays NULL, and word 42 still counts as new. With the user test in
  // WHERE, the IS NULL condition would leave no rows.
  public CacheWord CacheWord_getNewWord(final int userId) {
    final String _sql = "\n"
            + "    SELECT c.* FROM CacheWord c\n"
            + "    LEFT JOIN WordUserStat s ON c.wordId = s.word_id AND s.user_id = ?\n"
            + "    WHERE s.word_id IS NULL\n"
            + "    ORDER BY c.ID ASC\n"
            + "    LIMIT 1\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfEnExample1Parse = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample1Parse");
      final int _cursorIndexOfEnExample2Parse = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample2Parse");
      final int _cursorIndexOfEnExample3Parse = CursorUtil.getColumnIndexOrThrow(_cursor, "enExample3Parse");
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
      final int _cursorIndexOfPhoneticAlignUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticAlignUs");
      final int _cursorIndexOfPhoneticAlignUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticAlignUk");
      final int _cursorIndexOfWordTip = CursorUtil.getColumnIndexOrThrow(_cursor, "wordTip");
      final int _cursorIndexOfDerivatives = CursorUtil.getColumnIndexOrThrow(_cursor, "derivatives");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfBookid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookid");
      final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learnGroup");
      final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final CacheWord _result;
      // Every nullable CacheWord field is read through isNull, field by field in the same order as
      // in CacheWord_getDueWord.
      if (_cursor.moveToFirst()) {
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final Integer _tmpWordId;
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
        final String _tmpEnExample1Parse;
        if (_cursor.isNull(_cursorIndexOfEnExample1Parse)) {
          _tmpEnExample1Parse = null;
        } else {
          _tmpEnExample1Parse = _cursor.getString(_cursorIndexOfEnExample1Parse);
        }
        final String _tmpEnExample2Parse;
        if (_cursor.isNull(_cursorIndexOfEnExample2Parse)) {
          _tmpEnExample2Parse = null;
        } else {
          _tmpEnExample2Parse = _cursor.getString(_cursorIndexOfEnExample2Parse);
        }
        final String _tmpEnExample3Parse;
        if (_cursor.isNull(_cursorIndexOfEnExample3Parse)) {
          _tmpEnExample3Parse = null;
        } else {
          _tmpEnExample3Parse = _cursor.getString(_cursorIndexOfEnExample3Parse);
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
        final String _tmpPhoneticAlignUs;
        if (_cursor.isNull(_cursorIndexOfPhoneticAlignUs)) {
          _tmpPhoneticAlignUs = null;
        } else {
          _tmpPhoneticAlignUs = _cursor.getString(_cursorIndexOfPhoneticAlignUs);
        }
        final String _tmpPhoneticAlignUk;
        if (_cursor.isNull(_cursorIndexOfPhoneticAlignUk)) {
          _tmpPhoneticAlignUk = null;
        } else {
          _tmpPhoneticAlignUk = _cursor.getString(_cursorIndexOfPhoneticAlignUk);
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
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfId);
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the user's stamped rows per day key, which is the first ten characters of
  // last_dict_time. Example: three rows whose last_dict_time shares its first ten characters, plus
  // one row with different ones, give two entries, with cnt 3 and cnt 1. There is no ORDER BY, so
  // the order of the groups is not fixed. userId is bound once here, so a different user needs a
  // new LiveData.
  @Override
  public LiveData<List<DailyTrendRow>> getDailyTrendLive(final int userId) {
    // NULL and empty last_dict_time rows are removed before grouping, so neither shows up as a day
    // with a NULL or empty key.
    final String _sql = "\n"
            + "        SELECT substr(last_dict_time, 1, 10) AS day, COUNT(*) AS cnt\n"
            + "        FROM WordUserStat\n"
            + "        WHERE user_id = ? AND last_dict_time IS NOT NULL AND last_dict_time != ''\n"
            + "        GROUP BY day\n"
            + "    ";
    // The statement is bound here, outside the Callable, so every later call() reads with this
    // same userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Only the WordUserStat table is listed, and it is the only table this query reads. All cursor
    // work sits inside call(), so this method itself reads nothing.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<DailyTrendRow>>() {
      @Override
      public List<DailyTrendRow> call() throws Exception {
        // Each call() reuses the single _statement bound above; call() closes only its own cursor
        // and leaves the statement for finalize().
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = 0;
          final int _cursorIndexOfCnt = 1;
          final List<DailyTrendRow> _result = new ArrayList<DailyTrendRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyTrendRow _item;
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(_cursorIndexOfCnt);
            _item = new DailyTrendRow(_tmpDay,_tmpCnt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement's final call sits in finalize() rather than in call(), because call() may
      // run again on the same statement; it happens only once the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One entry per skip_status value found among the user's rows, with its row count; a status with
  // no rows is absent rather than reported as 0. Example: rows with statuses 0, 0 and 3 give (0,
  // 2) and (3, 1). The groups come back in no fixed order.
  @Override
  public LiveData<List<StatCountRow>> getStatCountsLive(final int userId) {
    final String _sql = "\n"
            + "        SELECT skip_status AS skipStatus, COUNT(*) AS cnt\n"
            + "        FROM WordUserStat\n"
            + "        WHERE user_id = ?\n"
            + "        GROUP BY skip_status\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<StatCountRow>>() {
      @Override
      public List<StatCountRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The fixed positions follow the select order, skip_status then COUNT(*).
          final int _cursorIndexOfSkipStatus = 0;
          final int _cursorIndexOfCnt = 1;
          final List<StatCountRow> _result = new ArrayList<StatCountRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatCountRow _item;
            final int _tmpSkipStatus;
            _tmpSkipStatus = _cursor.getInt(_cursorIndexOfSkipStatus);
            final int _tmpCnt;
            _tmpCnt = _cursor.getInt(_cursorIndexOfCnt);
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

  // Progress list of the user's rows with skip_status 3 or 2: status 3 first, then 2, and within
  // each status the newest last_dict_time first. meaning is always the empty string and phoneticUs
  // is always null, because the SQL supplies them as constants. Example: rows (status 2, T2), (3,
  // T1) and (3, T3) come back as (3, T3), (3, T1), (2, T2).
  @Override
  public LiveData<List<WordProgressItem>> getWordProgressLive(final int userId) {
    // Rows with a NULL last_dict_time sort last within their status, because SQLite ranks NULL
    // below every value and this order is descending.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            s.word_id AS wordId,\n"
            + "            s.word AS word,\n"
            + "            '' AS meaning,\n"
            + "            NULL AS phoneticUs,\n"
            + "            s.memory_level AS memoryLevel,\n"
            + "            s.total_dict_times AS totalDictTimes,\n"
            + "            s.success_times AS successTimes,\n"
            + "            s.streak_success AS streakSuccess,\n"
            + "            s.next_review_time AS nextReviewTime,\n"
            + "            s.last_dict_time AS lastDictTime,\n"
            + "            s.skip_status AS skipStatus,\n"
            + "            s.sentence_status AS sentenceStatus\n"
            + "        FROM WordUserStat s\n"
            + "        WHERE s.user_id = ? AND s.skip_status IN (2, 3)\n"
            + "        ORDER BY\n"
            + "            CASE s.skip_status\n"
            + "                WHEN 3 THEN 0\n"
            + "                WHEN 2 THEN 1\n"
            + "                ELSE 2\n"
            + "            END,\n"
            + "            s.last_dict_time DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<WordProgressItem>>() {
      @Override
      public List<WordProgressItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Twelve fixed positions in select-list order; adding or moving a column in the SELECT
          // means renumbering every later position.
          final int _cursorIndexOfWordId = 0;
          final int _cursorIndexOfWord = 1;
          final int _cursorIndexOfMeaning = 2;
          final int _cursorIndexOfPhoneticUs = 3;
          final int _cursorIndexOfMemoryLevel = 4;
          final int _cursorIndexOfTotalDictTimes = 5;
          final int _cursorIndexOfSuccessTimes = 6;
          final int _cursorIndexOfStreakSuccess = 7;
          final int _cursorIndexOfNextReviewTime = 8;
          final int _cursorIndexOfLastDictTime = 9;
          final int _cursorIndexOfSkipStatus = 10;
          final int _cursorIndexOfSentenceStatus = 11;
          final List<WordProgressItem> _result = new ArrayList<WordProgressItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordProgressItem _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            final String _tmpMeaning;
            if (_cursor.isNull(_cursorIndexOfMeaning)) {
              _tmpMeaning = null;
            } else {
              _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
            }
            final String _tmpPhoneticUs;
            if (_cursor.isNull(_cursorIndexOfPhoneticUs)) {
              _tmpPhoneticUs = null;
            } else {
              _tmpPhoneticUs = _cursor.getString(_cursorIndexOfPhoneticUs);
            }
            final int _tmpMemoryLevel;
            _tmpMemoryLevel = _cursor.getInt(_cursorIndexOfMemoryLevel);
            final int _tmpTotalDictTimes;
            _tmpTotalDictTimes = _cursor.getInt(_cursorIndexOfTotalDictTimes);
            final int _tmpSuccessTimes;
            _tmpSuccessTimes = _cursor.getInt(_cursorIndexOfSuccessTimes);
            final int _tmpStreakSuccess;
            _tmpStreakSuccess = _cursor.getInt(_cursorIndexOfStreakSuccess);
            final String _tmpNextReviewTime;
            if (_cursor.isNull(_cursorIndexOfNextReviewTime)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getString(_cursorIndexOfNextReviewTime);
            }
            final String _tmpLastDictTime;
            if (_cursor.isNull(_cursorIndexOfLastDictTime)) {
              _tmpLastDictTime = null;
            } else {
              _tmpLastDictTime = _cursor.getString(_cursorIndexOfLastDictTime);
            }
            final int _tmpSkipStatus;
            _tmpSkipStatus = _cursor.getInt(_cursorIndexOfSkipStatus);
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
            _item = new WordProgressItem(_tmpWordId,_tmpWord,_tmpMeaning,_tmpPhoneticUs,_tmpMemoryLevel,_tmpTotalDictTimes,_tmpSuccessTimes,_tmpStreakSuccess,_tmpNextReviewTime,_tmpLastDictTime,_tmpSkipStatus,_tmpSentenceStatus);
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

  // Live list of the user's rows with skip_status 0, highest priority first and then earliest
  // next_review_time. Rows with no next_review_time lead within their priority, because NULL sorts
  // first in ascending order.
  @Override
  public LiveData<List<WordUserStat>> getNormal_WordUserStatLive(final int userId) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND skip_status = 0 ORDER BY priority DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<WordUserStat>>() {
      @Override
      public List<WordUserStat> call() throws Exception {
        // Same column lookup and row mapping as the one-shot WordUserStat reads above, but done
        // again on every call(), because each call opens a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
          final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
          final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
          final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
          final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
          final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
          final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
          final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
          final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
          final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
          final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
          final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
          final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
          final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
          final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
          final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordUserStat _item;
            final int _tmpStatId;
            _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookIds;
            if (_cursor.isNull(_cursorIndexOfBookIds)) {
              _tmpBookIds = null;
            } else {
              _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
            final Integer _tmpLastCostSec;
            if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
              _tmpLastCostSec = null;
            } else {
              _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
            _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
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
  public LiveData<List<WordUserStat>> getForget_WordUserStatLive(final int userId) {
    // Filters on is_forget = 1 only, so rows of any skip_status, including 2 and 3, appear; the
    // order matches the normal live list.
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND is_forget = 1 ORDER BY priority DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<WordUserStat>>() {
      @Override
      public List<WordUserStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
          final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
          final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
          final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
          final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
          final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
          final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
          final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
          final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
          final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
          final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
          final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
          final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
          final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
          final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
          final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordUserStat _item;
            final int _tmpStatId;
            _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookIds;
            if (_cursor.isNull(_cursorIndexOfBookIds)) {
              _tmpBookIds = null;
            } else {
              _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
            final Integer _tmpLastCostSec;
            if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
              _tmpLastCostSec = null;
            } else {
              _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
            _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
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

  // Rows with skip_status 2, in no fixed order, because this query has no ORDER BY, unlike the
  // other live lists.
  public LiveData<List<WordUserStat>> getGiveUp_WordUserStatLive(final int userId) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND skip_status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<WordUserStat>>() {
      @Override
      public List<WordUserStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
          final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
          final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
          final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
          final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
          final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
          final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
          final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
          final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
          final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
          final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
          final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
          final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
          final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
          final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
          final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordUserStat _item;
            final int _tmpStatId;
            _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookIds;
            if (_cursor.isNull(_cursorIndexOfBookIds)) {
              _tmpBookIds = null;
            } else {
              _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
            final Integer _tmpLastCostSec;
            if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
              _tmpLastCostSec = null;
            } else {
              _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
            _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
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

  // Every row of the user, of any skip_status, ordered by priority and then next_review_time as in
  // the normal live list.
  @Override
  public LiveData<List<WordUserStat>> getByUser_WordUserStatLive(final int userId) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? ORDER BY priority DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<WordUserStat>>() {
      @Override
      public List<WordUserStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
          final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
          final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
          final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
          final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
          final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
          final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
          final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
          final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
          final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
          final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
          final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
          final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
          final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
          final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
          final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordUserStat _item;
            final int _tmpStatId;
            _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookIds;
            if (_cursor.isNull(_cursorIndexOfBookIds)) {
              _tmpBookIds = null;
            } else {
              _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
            final Integer _tmpLastCostSec;
            if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
              _tmpLastCostSec = null;
            } else {
              _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
            _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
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

  // Live list of the user's rows due at or before nowTime, highest priority first. Unlike
  // getDueWordGroups and the due counts, no skip_status filter applies, so rows with status 2 or 3
  // are included. nowTime is bound once here, so every later call() keeps comparing against that
  // same moment; moving the cutoff needs a new LiveData.
  @Override
  public LiveData<List<WordUserStat>> getDueReview_WordUserStatLive(final int userId,
      final String nowTime) {
    final String _sql = "SELECT * FROM WordUserStat WHERE user_id = ? AND next_review_time IS NOT NULL AND next_review_time <= ? ORDER BY priority DESC, next_review_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null nowTime makes every comparison unknown, so each call() returns an empty list.
    if (nowTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowTime);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"WordUserStat"}, false, new Callable<List<WordUserStat>>() {
      @Override
      public List<WordUserStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLearnGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "learn_group");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookIds = CursorUtil.getColumnIndexOrThrow(_cursor, "book_ids");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTotalDictTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dict_times");
          final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_times");
          final int _cursorIndexOfSuccessTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "success_times");
          final int _cursorIndexOfSumCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_cost_sec");
          final int _cursorIndexOfMinCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cost_sec");
          final int _cursorIndexOfMaxCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "max_cost_sec");
          final int _cursorIndexOfStreakSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_success");
          final int _cursorIndexOfStreakError = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_error");
          final int _cursorIndexOfFirstDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_dict_time");
          final int _cursorIndexOfLastDictTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_dict_time");
          final int _cursorIndexOfLastIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "last_is_correct");
          final int _cursorIndexOfLastCostSec = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cost_sec");
          final int _cursorIndexOfMemoryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_level");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_time");
          final int _cursorIndexOfIsForget = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forget");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSkipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_status");
          final int _cursorIndexOfSentenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_status");
          final List<WordUserStat> _result = new ArrayList<WordUserStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordUserStat _item;
            final int _tmpStatId;
            _tmpStatId = _cursor.getInt(_cursorIndexOfStatId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookIds;
            if (_cursor.isNull(_cursorIndexOfBookIds)) {
              _tmpBookIds = null;
            } else {
              _tmpBookIds = _cursor.getString(_cursorIndexOfBookIds);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
            final Integer _tmpLastCostSec;
            if (_cursor.isNull(_cursorIndexOfLastCostSec)) {
              _tmpLastCostSec = null;
            } else {
              _tmpLastCostSec = _cursor.getInt(_cursorIndexOfLastCostSec);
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
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(_cursorIndexOfSentenceStatus);
            _item = new WordUserStat(_tmpStatId,_tmpUserId,_tmpWordId,_tmpLearnGroup,_tmpBookId,_tmpBookIds,_tmpPosition,_tmpWord,_tmpTotalDictTimes,_tmpErrorTimes,_tmpSuccessTimes,_tmpSumCostSec,_tmpMinCostSec,_tmpMaxCostSec,_tmpStreakSuccess,_tmpStreakError,_tmpFirstDictTime,_tmpLastDictTime,_tmpLastIsCorrect,_tmpLastCostSec,_tmpMemoryLevel,_tmpNextReviewTime,_tmpIsForget,_tmpPriority,_tmpSkipStatus,_tmpSentenceStatus);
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

  // Returns an empty list, because every column here is read and bound directly as int, Integer or
  // String with no conversion step.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
