/*
 * Maps the CacheWord table, and its joins with WordUserStat, to and from Java objects. Writes go
 * through four entity adapters and four reusable statements, all built once in the constructor.
 * Reads turn query cursors into CacheWord, WordProgressItem, Integer, String or boolean results.
 * Every write runs inside a transaction that is marked successful only after the SQL has run, so
 * an exception lets endTransaction roll the work back. Row order depends on the ID column:
 * getFirst, getAll and getNewWord read in ascending order, the live list and the single-word
 * lookups read in descending order, and moveToEnd rewrites a row's ID past the current maximum to
 * push it to the back. The LiveData methods keep their bound query and run it again whenever a
 * watched table changes, while the synchronous methods call i() on their query right after closing
 * the cursor.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.abcgrammar.activity.wordprogress.WordProgressItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

/**
 * Implements CacheWordDao against one RoomDatabase. SQL text and parameter bindings are fixed in
 * the constructor, and each public method either wraps a write in a transaction or maps a query
 * cursor into objects. Single-row reads return null when nothing matches, and list reads return an
 * empty list, never null.
 */
public final class WordDao_Impl implements CacheWordDao {
  /**
   * Database handle shared by every adapter, shared statement and query below. All transactions
   * are opened and closed on it, so each write method commits or rolls back as a unit.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL uses OR ABORT. CacheWord_insertWords goes through it, so inserting a
   * row whose key already exists raises an error instead of overwriting the stored row.
   */
  private final EntityInsertionAdapter<CacheWord> __insertionAdapterOfCacheWord;

  /**
   * Second insert adapter with the same columns and bindings but OR REPLACE. insertAll_CacheWord
   * goes through it, so an incoming row with an existing key replaces the stored one instead of
   * failing.
   */
  private final EntityInsertionAdapter<CacheWord> __insertionAdapterOfCacheWord_1;

  /**
   * Delete adapter that matches rows by the ID column alone. CacheWord_deleteWords uses it, so
   * getId() is the only field of each passed object that matters.
   */
  private final EntityDeletionOrUpdateAdapter<CacheWord> __deletionAdapterOfCacheWord;

  /**
   * Update adapter that rewrites all forty columns of the row whose ID equals the entity's
   * getId(). CacheWord_updateWords uses it.
   */
  private final EntityDeletionOrUpdateAdapter<CacheWord> __updateAdapterOfCacheWord;

  /**
   * Reusable DELETE FROM CacheWord statement. CacheWord_deleteAllWords and clearAll_CacheWords
   * both take it from this one field, so each must hand it back through release before the other
   * can use it.
   */
  private final SharedSQLiteStatement __preparedStmtOfCacheWord_deleteAllWords;

  /**
   * Reusable statement that overwrites only the two phoneticAlign columns of one row, chosen by
   * ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfCacheWord_updateAlignSync;

  /**
   * Reusable statement that overwrites the three enExample parse columns on every row with a given
   * wordId.
   */
  private final SharedSQLiteStatement __preparedStmtOfCacheWord_updateParseSync;

  /**
   * Reusable statement that gives one row a new ID one past the current maximum, which moves it to
   * the end of every ID-ordered read.
   */
  private final SharedSQLiteStatement __preparedStmtOfCacheWord_moveToEnd;

  /**
   * Builds every adapter and shared statement from the same database handle. Only SQL text and
   * bind rules are defined here. Each bind body must match the placeholder order of its own SQL.
   */
  public WordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert-or-abort adapter. Its forty bound values follow the column list in b() one for one,
    // ending with the ID.
    this.__insertionAdapterOfCacheWord = new EntityInsertionAdapter<CacheWord>(__db) {
      // b() supplies the SQL for this adapter. Its forty placeholders must equal the number of
      // values that bind writes.
      @Override
      public String createQuery() {
        // The last placeholder is wrapped in nullif(?, 0), so an entity whose getId() is 0 is
        // inserted with a NULL ID, while any other value, such as 17, is stored as 17. Every other
        // column is inserted exactly as bound. With OR ABORT, a constraint clash makes the
        // statement fail.
        return "INSERT OR ABORT INTO `CacheWord` (`word`,`wordId`,`meaning`,`pos`,`phoneticUs`,`phoneticUk`,`audioUrl`,`frequency`,`bnc`,`frq`,`thirdSingular`,`presentParticiple`,`pastTense`,`pastParticiple`,`position`,`enExample1`,`enExample2`,`enExample3`,`enExample1Parse`,`enExample2Parse`,`enExample3Parse`,`tip1`,`tip2`,`tip3`,`cnExample1`,`cnExample2`,`cnExample3`,`createTime`,`updateTime`,`meaningTip`,`phoneticTip`,`phoneticAlignUs`,`phoneticAlignUk`,`wordTip`,`derivatives`,`level`,`bookid`,`learnGroup`,`isReview`,`ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Copies one CacheWord into the statement. Index 1 is word, 2 is wordId, and so on up to 40
      // for ID, matching the column order in b(). Moving a column in the SQL without renumbering
      // here would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, CacheWord value) {
        // A nullable text field is bound as SQL NULL when its getter returns null, so bindString
        // is never handed a null. Every String column below repeats this check.
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        // A nullable Integer field such as wordId goes through bindLong only when it is non-null.
        // Testing first avoids unboxing a null Integer, which would throw, and stores NULL
        // instead.
        if (value.getWordId() == null) {
          stmt.bindNull(2);
        } else {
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
          stmt.bindString(6, value.getPhoneticUk());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioUrl());
        }
        // frequency, bnc and frq are numeric columns bound the same way as wordId: NULL when the
        // getter returns null.
        if (value.getFrequency() == null) {
          stmt.bindNull(8);
        } else {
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
        // position is bound at index 15 as a nullable number. This is the CacheWord column,
        // separate from the WordUserStat position read by wordUserStat_getMaxPosition.
        if (value.getPosition() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPosition());
        }
        if (value.getEnExample1() == null) {
          stmt.bindNull(16);
        } else {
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
        if (value.getEnExample1Parse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEnExample1Parse());
        }
        if (value.getEnExample2Parse() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEnExample2Parse());
        }
        if (value.getEnExample3Parse() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEnExample3Parse());
        }
        if (value.getTip1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTip1());
        }
        if (value.getTip2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTip2());
        }
        if (value.getTip3() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTip3());
        }
        if (value.getCnExample1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCnExample1());
        }
        if (value.getCnExample2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCnExample2());
        }
        if (value.getCnExample3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCnExample3());
        }
        // createTime and updateTime are stored as text, not numbers. CacheWord_maxUpdateTimeSync
        // later takes MAX over updateTime, and that MAX compares these strings character by
        // character.
        if (value.getCreateTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdateTime());
        }
        if (value.getMeaningTip() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMeaningTip());
        }
        if (value.getPhoneticTip() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPhoneticTip());
        }
        if (value.getPhoneticAlignUs() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPhoneticAlignUs());
        }
        if (value.getPhoneticAlignUk() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPhoneticAlignUk());
        }
        if (value.getWordTip() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWordTip());
        }
        if (value.getDerivatives() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDerivatives());
        }
        // level and bookid close the nullable block. bookid is the column getByBookId_CacheWords
        // filters on, and a NULL bookid never equals any bookId argument.
        if (value.getLevel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getLevel());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getBookid());
        }
        // learnGroup and isReview are bound with no null check, so their getters must always yield
        // a value. learnGroup is the value the WordUserStat joins compare against learn_group.
        stmt.bindLong(38, value.getLearnGroup());
        stmt.bindLong(39, value.getIsReview());
        // The ID goes to placeholder 40, the one wrapped in nullif, so an entity with ID 0 asks
        // for a NULL key instead of storing 0.
        stmt.bindLong(40, value.getId());
      }
    };
    // Insert-or-replace adapter with the same column list and bindings as the abort adapter. Only
    // the conflict clause differs.
    this.__insertionAdapterOfCacheWord_1 = new EntityInsertionAdapter<CacheWord>(__db) {
      // b() supplies the replace variant of the insert SQL.
      @Override
      public String createQuery() {
        // OR REPLACE removes any existing row that would clash with the new one on a key or unique
        // constraint, then inserts. Inserting an entity with ID 12 when row 12 exists therefore
        // swaps in the new values instead of failing. The nullif on the last placeholder still
        // turns ID 0 into NULL.
        return "INSERT OR REPLACE INTO `CacheWord` (`word`,`wordId`,`meaning`,`pos`,`phoneticUs`,`phoneticUk`,`audioUrl`,`frequency`,`bnc`,`frq`,`thirdSingular`,`presentParticiple`,`pastTense`,`pastParticiple`,`position`,`enExample1`,`enExample2`,`enExample3`,`enExample1Parse`,`enExample2Parse`,`enExample3Parse`,`tip1`,`tip2`,`tip3`,`cnExample1`,`cnExample2`,`cnExample3`,`createTime`,`updateTime`,`meaningTip`,`phoneticTip`,`phoneticAlignUs`,`phoneticAlignUk`,`wordTip`,`derivatives`,`level`,`bookid`,`learnGroup`,`isReview`,`ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Same forty-slot binding as the abort adapter. The two bind bodies are separate, so a
      // column change must be made in both and in the update adapter too.
      @Override
      public void bind(SupportSQLiteStatement stmt, CacheWord value) {
        // As in the abort adapter, a null text field maps to SQL NULL.
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        // wordId binds as a number or as NULL. It is the value the WordUserStat joins compare with
        // word_id.
        if (value.getWordId() == null) {
          stmt.bindNull(2);
        } else {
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
          stmt.bindLong(15, value.getPosition());
        }
        if (value.getEnExample1() == null) {
          stmt.bindNull(16);
        } else {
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
        if (value.getEnExample1Parse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEnExample1Parse());
        }
        if (value.getEnExample2Parse() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEnExample2Parse());
        }
        if (value.getEnExample3Parse() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEnExample3Parse());
        }
        if (value.getTip1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTip1());
        }
        if (value.getTip2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTip2());
        }
        if (value.getTip3() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTip3());
        }
        if (value.getCnExample1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCnExample1());
        }
        if (value.getCnExample2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCnExample2());
        }
        if (value.getCnExample3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCnExample3());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdateTime());
        }
        if (value.getMeaningTip() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMeaningTip());
        }
        if (value.getPhoneticTip() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPhoneticTip());
        }
        if (value.getPhoneticAlignUs() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPhoneticAlignUs());
        }
        if (value.getPhoneticAlignUk() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPhoneticAlignUk());
        }
        if (value.getWordTip() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWordTip());
        }
        if (value.getDerivatives() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDerivatives());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getLevel());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getBookid());
        }
        // learnGroup and isReview are written without null checks, as in the abort adapter.
        stmt.bindLong(38, value.getLearnGroup());
        stmt.bindLong(39, value.getIsReview());
        // The ID at slot 40 passes through nullif, so 0 becomes NULL here as well.
        stmt.bindLong(40, value.getId());
      }
    };
    // Delete adapter whose only input is the entity's ID.
    this.__deletionAdapterOfCacheWord = new EntityDeletionOrUpdateAdapter<CacheWord>(__db) {
      // b() supplies the DELETE text for this adapter.
      @Override
      public String createQuery() {
        // Only the ID is matched. Two objects with equal words but different IDs delete different
        // rows, and an object whose ID has no row deletes nothing and raises no error.
        return "DELETE FROM `CacheWord` WHERE `ID` = ?";
      }

      // Binds the single placeholder from getId(). No other field of the object is read.
      @Override
      public void bind(SupportSQLiteStatement stmt, CacheWord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter that writes every column back from the entity, keyed by its ID.
    this.__updateAdapterOfCacheWord = new EntityDeletionOrUpdateAdapter<CacheWord>(__db) {
      // b() supplies the full-row UPDATE text.
      @Override
      public String createQuery() {
        // Forty SET placeholders plus one in WHERE make forty-one values. ID is both set and
        // matched, and OR ABORT makes any constraint clash fail the statement. An ID with no row
        // updates nothing.
        return "UPDATE OR ABORT `CacheWord` SET `word` = ?,`wordId` = ?,`meaning` = ?,`pos` = ?,`phoneticUs` = ?,`phoneticUk` = ?,`audioUrl` = ?,`frequency` = ?,`bnc` = ?,`frq` = ?,`thirdSingular` = ?,`presentParticiple` = ?,`pastTense` = ?,`pastParticiple` = ?,`position` = ?,`enExample1` = ?,`enExample2` = ?,`enExample3` = ?,`enExample1Parse` = ?,`enExample2Parse` = ?,`enExample3Parse` = ?,`tip1` = ?,`tip2` = ?,`tip3` = ?,`cnExample1` = ?,`cnExample2` = ?,`cnExample3` = ?,`createTime` = ?,`updateTime` = ?,`meaningTip` = ?,`phoneticTip` = ?,`phoneticAlignUs` = ?,`phoneticAlignUk` = ?,`wordTip` = ?,`derivatives` = ?,`level` = ?,`bookid` = ?,`learnGroup` = ?,`isReview` = ?,`ID` = ? WHERE `ID` = ?";
      }

      // Binds slots 1 to 40 exactly as the insert adapters do, then binds the ID again at 41 for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, CacheWord value) {
        // Text and nullable numeric fields follow the same null handling as the inserts, so an
        // update clears a column when the entity holds null for it.
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        if (value.getWordId() == null) {
          stmt.bindNull(2);
        } else {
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
          stmt.bindLong(15, value.getPosition());
        }
        if (value.getEnExample1() == null) {
          stmt.bindNull(16);
        } else {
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
        if (value.getEnExample1Parse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEnExample1Parse());
        }
        if (value.getEnExample2Parse() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEnExample2Parse());
        }
        if (value.getEnExample3Parse() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEnExample3Parse());
        }
        if (value.getTip1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTip1());
        }
        if (value.getTip2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTip2());
        }
        if (value.getTip3() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTip3());
        }
        if (value.getCnExample1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCnExample1());
        }
        if (value.getCnExample2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCnExample2());
        }
        if (value.getCnExample3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCnExample3());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdateTime());
        }
        if (value.getMeaningTip() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMeaningTip());
        }
        if (value.getPhoneticTip() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPhoneticTip());
        }
        if (value.getPhoneticAlignUs() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPhoneticAlignUs());
        }
        if (value.getPhoneticAlignUk() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPhoneticAlignUk());
        }
        if (value.getWordTip() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWordTip());
        }
        if (value.getDerivatives() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDerivatives());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getLevel());
        }
        if (value.getBookid() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getBookid());
        }
        // learnGroup and isReview are written unconditionally, like the inserts.
        stmt.bindLong(38, value.getLearnGroup());
        stmt.bindLong(39, value.getIsReview());
        // Slot 40 sets ID and slot 41 selects the row by ID, and both come from getId(). For an
        // entity with ID 12 the statement becomes SET ... ID = 12 WHERE ID = 12, so this adapter
        // never changes the key. Unlike the inserts there is no nullif, so ID 0 targets a row
        // whose ID is 0.
        stmt.bindLong(40, value.getId());
        stmt.bindLong(41, value.getId());
      }
    };
    // Shared statement with no parameters that empties the table. Callers borrow it and return it.
    this.__preparedStmtOfCacheWord_deleteAllWords = new SharedSQLiteStatement(__db) {
      // b() supplies the delete-all text.
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every CacheWord row goes. This statement leaves
        // WordUserStat rows alone.
        final String _query = "DELETE FROM CacheWord";
        return _query;
      }
    };
    // Shared statement used by CacheWord_updateAlignSync.
    this.__preparedStmtOfCacheWord_updateAlignSync = new SharedSQLiteStatement(__db) {
      // b() supplies the align update text.
      @Override
      public String createQuery() {
        // Parameters come in the order alignUs, alignUk, ID, which the caller binds as 1, 2 and 3.
        // The row is picked by ID, not by wordId.
        final String _query = "UPDATE CacheWord SET phoneticAlignUs = ?, phoneticAlignUk = ? WHERE ID = ?";
        return _query;
      }
    };
    // Shared statement used by CacheWord_updateParseSync.
    this.__preparedStmtOfCacheWord_updateParseSync = new SharedSQLiteStatement(__db) {
      // b() supplies the parse update text.
      @Override
      public String createQuery() {
        // Rows are matched by wordId, so if two rows share wordId 42, both receive the same three
        // parse strings. A wordId with no rows changes nothing.
        final String _query = "UPDATE CacheWord SET enExample1Parse = ?, enExample2Parse = ?, enExample3Parse = ? WHERE wordId = ?";
        return _query;
      }
    };
    // Shared statement used by CacheWord_moveToEnd.
    this.__preparedStmtOfCacheWord_moveToEnd = new SharedSQLiteStatement(__db) {
      // b() supplies the move-to-end text.
      @Override
      public String createQuery() {
        // The subquery reads the current maximum before the row changes. With IDs 3, 5 and 9,
        // moving 5 gives it ID 10, and moving 9 also gives it 10. If the table holds only row 4,
        // that row becomes 5. An ID that matches no row leaves the table unchanged.
        final String _query = "UPDATE CacheWord SET ID = (SELECT MAX(ID) FROM CacheWord) + 1 WHERE ID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes. Every column maps directly to String, Integer or int, so nothing
   * beyond the built-in bindings is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes all CacheWord rows in one transaction using the shared statement. clearAll_CacheWords
   * performs the same steps.
   */
  @Override
  public void CacheWord_deleteAllWords() {
    // This check runs before the statement is borrowed, so if it fails the shared statement is
    // never taken.
    __db.assertNotSuspendingTransaction();
    // The statement taken from a() belongs to this call until release below. Because it is
    // obtained outside the try, release is only reached once it has actually been obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCacheWord_deleteAllWords.acquire();
    // The transaction opens after the statement is ready, so everything from here to
    // endTransaction commits as one unit.
    __db.beginTransaction();
    try {
      // If C() throws, setTransactionSuccessful is skipped and endTransaction rolls back, leaving
      // every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. release follows, so the next
      // caller of either delete-all method can take the statement again.
      __db.endTransaction();
      __preparedStmtOfCacheWord_deleteAllWords.release(_stmt);
    }
  }

  /**
   * Deletes each given word by ID in a single transaction. An empty argument list opens and
   * commits a transaction that removes nothing.
   */
  @Override
  public void CacheWord_deleteWords(final CacheWord... words) {
    // The same entry check as the other synchronous methods, made before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the ID-only DELETE once per element. All runs share the transaction,
      // so an exception partway through leaves none of the deletions applied.
      __deletionAdapterOfCacheWord.handleMultiple(words);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletions succeeded, closing the transaction with either a commit
      // or a rollback.
      __db.endTransaction();
    }
  }

  /**
   * Observes the CacheWord with the given wordId and the highest ID. The LiveData holds null while
   * no row has that wordId.
   */
  @Override
  public LiveData<CacheWord> CacheWord_findWordsWithPattern(int wordId) {
    // Sorting by ID descending puts the newest row first, and only the first row is read below.
    // Rows with IDs 4 and 9 for wordId 42 therefore yield the row with ID 9.
    final String _sql = "SELECT * FROM CacheWord WHERE wordId = ? ORDER BY ID DESC";
    // The query is built and bound once here, and every later re-run reuses this same bound
    // statement, so the watched wordId cannot change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    // The LiveData re-runs call() when CacheWord is invalidated, and false means the query is not
    // wrapped in a transaction. Changes to other tables do not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CacheWord"}, false, new Callable<CacheWord>() {
      // Runs on each refresh and returns a fresh CacheWord, or null when the cursor is empty.
      @Override
      public CacheWord call() throws Exception {
        // The cursor is closed in the finally block on every path, including when mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each _cursorIndexOf value is taken once, before any row is read, and reused for the
          // row below. SELECT * returns every CacheWord column, including all forty read here.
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
          // moveToFirst returns false for an empty result, which leads to the null branch at the
          // end.
          if(_cursor.moveToFirst()) {
            final String _tmpWord;
            // Each nullable String column is read only when it is not NULL, so a NULL in the table
            // stays null in the object.
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            final Integer _tmpWordId;
            // Integer columns use the same test. Without it, a NULL wordId would come back from
            // getInt as a number instead of null.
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
            // learnGroup, isReview and ID are read straight into ints with no NULL test, matching
            // the unconditional binds on the write side.
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpIsReview;
            _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Arguments go by position into CacheWord's constructor in column order. Many
            // neighbouring arguments share a type, so swapping two Strings here would still
            // compile and silently mix up fields.
            _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
          } else {
            // When no row matches, the LiveData delivers null instead of an empty object.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays usable for the next refresh.
          _cursor.close();
        }
      }

      // The bound statement lives as long as this callable. i() is called on it only here, at
      // finalization, and not after each refresh, because call() may run many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every CacheWord row as a new list, lowest ID first. An empty table gives an empty
   * list.
   */
  @Override
  public List<CacheWord> CacheWord_getAll() {
    // Ascending ID is the same order CacheWord_getFirst and CacheWord_getNewWord pick from, so the
    // head of this list is what getFirst returns.
    final String _sql = "SELECT * FROM CacheWord ORDER BY ID ASC";
    // There are zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked on the calling thread before the query, as in every synchronous read here. The query
    // then runs on that same thread.
    __db.assertNotSuspendingTransaction();
    // The cursor and the statement are both handled in the finally block, so a mapping failure
    // still closes the cursor.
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
      // getCount presizes the list to the exact row count, so adding rows never grows it.
      final List<CacheWord> _result = new ArrayList<CacheWord>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // for an empty cursor.
      while(_cursor.moveToNext()) {
        final CacheWord _item;
        final String _tmpWord;
        // NULL handling per column matches the LiveData readers: a NULL becomes a null field.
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
        // The primitive columns are read without a NULL test here too.
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // A new CacheWord is built for each row. Changing one of these objects does not touch the
        // table until it is passed to an update or insert method.
        _item = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
        _result.add(_item);
      }
      // Returned in cursor order, which is ascending ID.
      return _result;
    } finally {
      // The cursor is closed before i() is called on the statement, on both the success and the
      // failure path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the words for which the given user has no WordUserStat row in the word's own learnGroup,
   * in ascending ID order.
   */
  @Override
  public List<CacheWord> CacheWord_getAllNewWords(int userId) {
    // The user and group tests sit in the LEFT JOIN's ON clause, not in WHERE, so a stat row for
    // another user or another group does not hide the word. Example: word 42 is in group 1, and
    // the only stat row for it is for user 7 in group 2. For user 7 the join finds nothing,
    // s.word_id stays NULL, and word 42 is listed. A CacheWord with a NULL wordId never matches,
    // so it always appears.
    final String _sql = "\n"
            + "    SELECT c.* FROM CacheWord c\n"
            + "    LEFT JOIN WordUserStat s ON c.wordId = s.word_id AND s.user_id = ? AND c.learnGroup = s.learn_group\n"
            + "    WHERE s.word_id IS NULL\n"
            + "    ORDER BY c.ID ASC\n"
            + "";
    // One argument, the user id, bound to the single placeholder inside the ON clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The cursor covers only c.* columns, so the index lookups below find the same forty names as
    // the plain table queries.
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
      final List<CacheWord> _result = new ArrayList<CacheWord>(_cursor.getCount());
      // Only CacheWord columns are selected. The stat side filters rows but contributes no values
      // to the objects.
      while(_cursor.moveToNext()) {
        final CacheWord _item;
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
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Built the same way as in CacheWord_getAll. The list follows the query's c.ID ordering.
        _item = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then i() is called on the statement, whatever happened above.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Collects the wordId of every CacheWord row that has one.
   */
  @Override
  public List<Integer> CacheWord_getAllWordIds() {
    // The WHERE clause drops NULL wordIds and there is no DISTINCT, so two rows sharing wordId 42
    // contribute 42 twice. There is no ORDER BY, so the order is whatever SQLite returns.
    final String _sql = "SELECT wordId FROM CacheWord WHERE wordId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count. An empty table, or one with only NULL wordIds, gives an empty
      // list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only column. Because of the WHERE clause, rows from this query never
        // take this NULL branch, so the list holds no nulls.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        // Each value is boxed into an Integer as it is added.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes all CacheWord rows, highest ID first, and refreshes whenever the table changes.
   */
  @Override
  public LiveData<List<CacheWord>> CacheWord_getAllWordsLive() {
    // Descending order is the reverse of CacheWord_getAll, so the first element here is the row
    // CacheWord_getLast returns.
    final String _sql = "SELECT * FROM CacheWord ORDER BY ID DESC";
    // No arguments. The statement is created once and reused by every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only CacheWord is watched, so WordUserStat changes do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CacheWord"}, false, new Callable<List<CacheWord>>() {
      @Override
      public List<CacheWord> call() throws Exception {
        // Each refresh opens its own cursor and closes it before returning.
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
          // A refresh on an empty table produces an empty list, not null.
          final List<CacheWord> _result = new ArrayList<CacheWord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheWord _item;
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
            // The primitive columns are read without NULL checks, as in the other mappers.
            final int _tmpLearnGroup;
            _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
            final int _tmpIsReview;
            _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Every refresh builds new objects, so observers receive a new list each time instead
            // of changed old objects.
            _item = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // i() is called on the statement only when this callable is finalized, because the statement
      // must survive across refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous lookup of one CacheWord by wordId. Returns the row with the highest ID, or null.
   */
  @Override
  public CacheWord CacheWord_getByWordIdSync(int wordId) {
    // LIMIT 1 after ID DESC means rows 4 and 9 sharing wordId 42 yield row 9. That is the same row
    // CacheWord_findWordsWithPattern emits for that wordId.
    final String _sql = "SELECT * FROM CacheWord WHERE wordId = ? ORDER BY ID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // wordId is bound as a long. A wordId absent from the table gives an empty cursor.
    _statement.bindLong(_argIndex, wordId);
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
      // An empty cursor sends control to the null result.
      if(_cursor.moveToFirst()) {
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
        // learnGroup, isReview and ID are read as plain ints.
        final int _tmpLearnGroup;
        _tmpLearnGroup = _cursor.getInt(_cursorIndexOfLearnGroup);
        final int _tmpIsReview;
        _tmpIsReview = _cursor.getInt(_cursorIndexOfIsReview);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // A single object is built from the one row that LIMIT allows.
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
      } else {
        // null means no CacheWord row has this wordId, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then i() is called on the statement, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the single most overdue word for a user: a CacheWord whose WordUserStat row, for the
   * same wordId and learnGroup, has skip_status 0 and a next_review_time at or before nowTime.
   */
  @Override
  public CacheWord CacheWord_getDueWord(int userId, String nowTime) {
    // next_review_time and nowTime are compared as stored values, which for text means character
    // order. Ordering ascending picks the earliest due time. Example: with due times '08:00' and
    // '09:30', nowTime '09:00' matches only the first, and nowTime '10:00' still returns the
    // '08:00' word first.
    final String _sql = "\n"
            + "    SELECT c.* FROM CacheWord c\n"
            + "    INNER JOIN WordUserStat s ON c.wordId = s.word_id AND c.learnGroup = s.learn_group\n"
            + "    WHERE s.user_id = ? AND s.skip_status = 0\n"
            + "      AND s.next_review_time IS NOT NULL\n"
            + "      AND s.next_review_time <= ?\n"
            + "    ORDER BY s.next_review_time ASC\n"
            + "    LIMIT 1\n"
            + "";
    // Two placeholders: the user id first, then nowTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null nowTime is bound as NULL. next_review_time <= NULL is never true, so the query then
    // matches nothing and the method returns null.
    if (nowTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nowTime);
    }
    // Checked before the query runs on the calling thread.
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
      // An empty cursor means nothing is due, which leads to the null branch.
      if(_cursor.moveToFirst()) {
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
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Only CacheWord columns are mapped. The stat row that made the word due is not part of
        // the result.
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
      } else {
        // null when no word is due, which includes the case where every stat row for the user has
        // a NULL next_review_time or a non-zero skip_status.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then i() is called on the statement, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the CacheWord with the lowest ID, or null for an empty table.
   */
  @Override
  public CacheWord CacheWord_getFirst() {
    // Once CacheWord_moveToEnd gives a row a new maximum ID, that row stops being first. With IDs
    // 3, 5 and 9, moving 3 makes 5 the result here.
    final String _sql = "SELECT * FROM CacheWord ORDER BY ID ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // moveToFirst returns false only when the table is empty.
      if(_cursor.moveToFirst()) {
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
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Built from the single lowest-ID row.
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
      } else {
        // An empty table gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the CacheWord with the highest ID, or null for an empty table. After
   * CacheWord_moveToEnd, the moved row is the one returned.
   */
  public CacheWord CacheWord_getLast() {
    // ORDER BY ID DESC LIMIT 1 picks the maximum ID. With IDs 3, 5 and 9, the row with ID 9 comes
    // back.
    final String _sql = "SELECT * FROM CacheWord ORDER BY ID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // An empty table leads to the null result.
      if(_cursor.moveToFirst()) {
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
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Built from the single highest-ID row.
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then i() is called on the statement, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest stored wordId, or null when the table is empty or every wordId is NULL.
   */
  @Override
  public Integer CacheWord_getMaxWordId() {
    // MAX ignores NULLs and yields a single row even on an empty table, holding NULL in that case.
    // wordIds 3, 42 and NULL give 42.
    final String _sql = "SELECT MAX(wordId) FROM CacheWord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An aggregate without GROUP BY always returns one row, so moveToFirst succeeds and the NULL
      // test below decides the result.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // Covers a cursor that has no rows.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first word, by ascending ID, for which the user has no stat row in the word's
   * learnGroup. This is the head of CacheWord_getAllNewWords for the same user.
   */
  @Override
  public CacheWord CacheWord_getNewWord(int userId) {
    // The same LEFT JOIN as the list version, plus LIMIT 1. Because ordering is by c.ID, calling
    // CacheWord_moveToEnd on the returned word makes the next call return a different new word, if
    // another exists.
    final String _sql = "\n"
            + "    SELECT c.* FROM CacheWord c\n"
            + "    LEFT JOIN WordUserStat s ON c.wordId = s.word_id AND s.user_id = ? AND c.learnGroup = s.learn_group\n"
            + "    WHERE s.word_id IS NULL\n"
            + "    ORDER BY c.ID ASC\n"
            + "    LIMIT 1\n"
            + "";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id fills the only placeholder, inside the ON clause.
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
      // No row means the user has a stat row for every word in its group, or the table is empty.
      if(_cursor.moveToFirst()) {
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
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Built from the one lowest-ID unmatched row.
        _result = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
      } else {
        // null signals that no new word remains for this user.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the given words through the OR ABORT adapter in one transaction.
   */
  @Override
  public void CacheWord_insertWords(final CacheWord... words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // f() receives the whole array inside the transaction. If one insert aborts on a key clash,
      // the exception skips setTransactionSuccessful, so rows inserted earlier in the same call
      // are rolled back too.
      __insertionAdapterOfCacheWord.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction on every path.
      __db.endTransaction();
    }
  }

  /**
   * Returns the greatest updateTime string in the table, or null when there are no rows or every
   * value is NULL.
   */
  @Override
  public String CacheWord_maxUpdateTimeSync() {
    // MAX on text compares characters, not dates or numbers, so '9' ranks above '10'.
    final String _sql = "SELECT MAX(updateTime) FROM CacheWord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The aggregate row holds NULL for an empty table, which maps to null here.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // Covers a cursor with no rows.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives the row with this ID a new ID one above the current maximum, so ID-ordered reads return
   * it last.
   */
  @Override
  public void CacheWord_moveToEnd(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCacheWord_moveToEnd.acquire();
    int _argIndex = 1;
    // The only parameter is the row's current ID. The new value is computed inside the SQL.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so reading MAX(ID) and writing the new ID happen as one unit.
      // If it throws, nothing changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is returned for the next move.
      __preparedStmtOfCacheWord_moveToEnd.release(_stmt);
    }
  }

  /**
   * Overwrites the phoneticAlignUs and phoneticAlignUk columns of the row with this ID. Every
   * other column stays as stored.
   */
  @Override
  public void CacheWord_updateAlignSync(int id, String alignUs, String alignUk) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCacheWord_updateAlignSync.acquire();
    int _argIndex = 1;
    // A null alignUs is stored as NULL, which clears the column instead of keeping the old value.
    if (alignUs == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alignUs);
    }
    _argIndex = 2;
    // alignUk follows the same rule: null clears the column.
    if (alignUk == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alignUk);
    }
    _argIndex = 3;
    // The third slot is the row's ID, not its wordId. Passing a wordId here would update whichever
    // row holds that number as its ID.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An ID that does not exist updates nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCacheWord_updateAlignSync.release(_stmt);
    }
  }

  /**
   * Stores the three example parse strings on every row that has this wordId.
   */
  @Override
  public void CacheWord_updateParseSync(int wordId, String parse1, String parse2, String parse3) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCacheWord_updateParseSync.acquire();
    int _argIndex = 1;
    // Each parse argument may be null, which writes NULL into that column.
    if (parse1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parse1);
    }
    _argIndex = 2;
    if (parse2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parse2);
    }
    _argIndex = 3;
    if (parse3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parse3);
    }
    _argIndex = 4;
    // wordId goes last, matching the WHERE placeholder. It is matched against all rows, unlike the
    // ID used by CacheWord_updateAlignSync.
    _stmt.bindLong(_argIndex, wordId);
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so all rows sharing the wordId change together or not at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCacheWord_updateParseSync.release(_stmt);
    }
  }

  /**
   * Writes each given word back in full, matched by ID, in one transaction.
   */
  @Override
  public void CacheWord_updateWords(final CacheWord... words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the full-row UPDATE once per element. An element whose ID has no row
      // changes nothing, and an abort on any element rolls back the whole batch.
      __updateAdapterOfCacheWord.handleMultiple(words);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction with a commit or a rollback.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every CacheWord row exactly as CacheWord_deleteAllWords does, using the same shared
   * statement.
   */
  @Override
  public void clearAll_CacheWords() {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the same field as in CacheWord_deleteAllWords. release below returns it so
    // either method can use it next.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCacheWord_deleteAllWords.acquire();
    __db.beginTransaction();
    try {
      // A failure here leaves the transaction unmarked and the rows in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement after the transaction ends.
      __preparedStmtOfCacheWord_deleteAllWords.release(_stmt);
    }
  }

  /**
   * Builds one progress entry for each word the user has a stat row for in the same learnGroup,
   * skipping entries whose skip_status is 2.
   */
  public List<WordProgressItem> getAllWordProgress(int userId) {
    // Rows sort first by a rank taken from skip_status, then by next_review_time ascending, where
    // SQLite places NULL before any value. The rank is 1 for status 1, 2 for status 3, and 0 for
    // any other status. Example: (status 1, '10:00'), (status 0, NULL), (status 3, '09:00'),
    // (status 0, '08:00') come out as status 0 NULL, status 0 '08:00', status 1, status 3.
    final String _sql = "\n"
            + "    SELECT \n"
            + "        c.wordId AS wordId,\n"
            + "        c.word AS word,\n"
            + "        c.meaning AS meaning,\n"
            + "        c.phoneticUs AS phoneticUs,\n"
            + "        s.memory_level AS memoryLevel,\n"
            + "        s.total_dict_times AS totalDictTimes,\n"
            + "        s.success_times AS successTimes,\n"
            + "        s.streak_success AS streakSuccess,\n"
            + "        s.next_review_time AS nextReviewTime,\n"
            + "        s.last_dict_time AS lastDictTime,\n"
            + "        s.skip_status AS skipStatus,\n"
            + "        s.sentence_status AS sentenceStatus\n"
            + "    FROM CacheWord c\n"
            + "    INNER JOIN WordUserStat s \n"
            + "        ON c.wordId = s.word_id \n"
            + "        AND s.user_id = ?\n"
            + "        AND c.learnGroup = s.learn_group\n"
            + "    WHERE s.skip_status != 2\n"
            + "    ORDER BY \n"
            + "        CASE s.skip_status\n"
            + "            WHEN 3 THEN 2\n"
            + "            WHEN 1 THEN 1\n"
            + "            ELSE 0\n"
            + "        END,\n"
            + "        s.next_review_time ASC\n"
            + "";
    // The user id is the only parameter, and it sits in the join condition.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Empty when the user has no qualifying stat rows.
      final List<WordProgressItem> _result = new ArrayList<WordProgressItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordProgressItem _item;
        final int _tmpWordId;
        // Columns are read by position, 0 to 11 in SELECT order, not by name, so reordering the
        // SELECT list means renumbering here. wordId needs no NULL test because the inner join
        // keeps only rows where c.wordId equals a stat word_id.
        _tmpWordId = _cursor.getInt(0);
        final String _tmpWord;
        if (_cursor.isNull(1)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(1);
        }
        final String _tmpMeaning;
        if (_cursor.isNull(2)) {
          _tmpMeaning = null;
        } else {
          _tmpMeaning = _cursor.getString(2);
        }
        final String _tmpPhoneticUs;
        if (_cursor.isNull(3)) {
          _tmpPhoneticUs = null;
        } else {
          _tmpPhoneticUs = _cursor.getString(3);
        }
        final int _tmpMemoryLevel;
        // memory_level, total_dict_times, success_times and streak_success are read as plain ints
        // with no NULL test.
        _tmpMemoryLevel = _cursor.getInt(4);
        final int _tmpTotalDictTimes;
        _tmpTotalDictTimes = _cursor.getInt(5);
        final int _tmpSuccessTimes;
        _tmpSuccessTimes = _cursor.getInt(6);
        final int _tmpStreakSuccess;
        _tmpStreakSuccess = _cursor.getInt(7);
        final String _tmpNextReviewTime;
        // next_review_time and last_dict_time are text and may be NULL, in which case they stay
        // null strings.
        if (_cursor.isNull(8)) {
          _tmpNextReviewTime = null;
        } else {
          _tmpNextReviewTime = _cursor.getString(8);
        }
        final String _tmpLastDictTime;
        if (_cursor.isNull(9)) {
          _tmpLastDictTime = null;
        } else {
          _tmpLastDictTime = _cursor.getString(9);
        }
        final int _tmpSkipStatus;
        // skip_status here is never 2, because the WHERE clause removed those rows.
        _tmpSkipStatus = _cursor.getInt(10);
        final int _tmpSentenceStatus;
        _tmpSentenceStatus = _cursor.getInt(11);
        // Constructor arguments follow the SELECT order, twelve values in all.
        _item = new WordProgressItem(_tmpWordId,_tmpWord,_tmpMeaning,_tmpPhoneticUs,_tmpMemoryLevel,_tmpTotalDictTimes,_tmpSuccessTimes,_tmpStreakSuccess,_tmpNextReviewTime,_tmpLastDictTime,_tmpSkipStatus,_tmpSentenceStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getAllWordProgress, with the same query, ranking and column positions. It
   * refreshes when either joined table changes.
   */
  public LiveData<List<WordProgressItem>> getAllWordProgressLive(int userId) {
    // Identical SQL to getAllWordProgress. Both copies must be edited together to keep the live
    // and one-shot results consistent.
    final String _sql = "\n"
            + "    SELECT \n"
            + "        c.wordId AS wordId,\n"
            + "        c.word AS word,\n"
            + "        c.meaning AS meaning,\n"
            + "        c.phoneticUs AS phoneticUs,\n"
            + "        s.memory_level AS memoryLevel,\n"
            + "        s.total_dict_times AS totalDictTimes,\n"
            + "        s.success_times AS successTimes,\n"
            + "        s.streak_success AS streakSuccess,\n"
            + "        s.next_review_time AS nextReviewTime,\n"
            + "        s.last_dict_time AS lastDictTime,\n"
            + "        s.skip_status AS skipStatus,\n"
            + "        s.sentence_status AS sentenceStatus\n"
            + "    FROM CacheWord c\n"
            + "    INNER JOIN WordUserStat s \n"
            + "        ON c.wordId = s.word_id \n"
            + "        AND s.user_id = ?\n"
            + "        AND c.learnGroup = s.learn_group\n"
            + "    WHERE s.skip_status != 2\n"
            + "    ORDER BY \n"
            + "        CASE s.skip_status\n"
            + "            WHEN 3 THEN 2\n"
            + "            WHEN 1 THEN 1\n"
            + "            ELSE 0\n"
            + "        END,\n"
            + "        s.next_review_time ASC\n"
            + "";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, and every refresh reuses this user id.
    _statement.bindLong(_argIndex, userId);
    // Both CacheWord and WordUserStat are watched, so recording a new stat for the user refreshes
    // this list. The CacheWord-only live queries do not refresh on that change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CacheWord","WordUserStat"}, false, new Callable<List<WordProgressItem>>() {
      @Override
      public List<WordProgressItem> call() throws Exception {
        // Each refresh opens a new cursor, which is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty result emits an empty list.
          final List<WordProgressItem> _result = new ArrayList<WordProgressItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WordProgressItem _item;
            final int _tmpWordId;
            // Reads are by position, as in the one-shot version. wordId cannot be NULL here
            // because of the inner join.
            _tmpWordId = _cursor.getInt(0);
            final String _tmpWord;
            if (_cursor.isNull(1)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(1);
            }
            final String _tmpMeaning;
            if (_cursor.isNull(2)) {
              _tmpMeaning = null;
            } else {
              _tmpMeaning = _cursor.getString(2);
            }
            final String _tmpPhoneticUs;
            if (_cursor.isNull(3)) {
              _tmpPhoneticUs = null;
            } else {
              _tmpPhoneticUs = _cursor.getString(3);
            }
            final int _tmpMemoryLevel;
            _tmpMemoryLevel = _cursor.getInt(4);
            final int _tmpTotalDictTimes;
            _tmpTotalDictTimes = _cursor.getInt(5);
            final int _tmpSuccessTimes;
            _tmpSuccessTimes = _cursor.getInt(6);
            final int _tmpStreakSuccess;
            _tmpStreakSuccess = _cursor.getInt(7);
            final String _tmpNextReviewTime;
            if (_cursor.isNull(8)) {
              _tmpNextReviewTime = null;
            } else {
              _tmpNextReviewTime = _cursor.getString(8);
            }
            final String _tmpLastDictTime;
            if (_cursor.isNull(9)) {
              _tmpLastDictTime = null;
            } else {
              _tmpLastDictTime = _cursor.getString(9);
            }
            final int _tmpSkipStatus;
            _tmpSkipStatus = _cursor.getInt(10);
            final int _tmpSentenceStatus;
            _tmpSentenceStatus = _cursor.getInt(11);
            // A new item is built for each row on every refresh.
            _item = new WordProgressItem(_tmpWordId,_tmpWord,_tmpMeaning,_tmpPhoneticUs,_tmpMemoryLevel,_tmpTotalDictTimes,_tmpSuccessTimes,_tmpStreakSuccess,_tmpNextReviewTime,_tmpLastDictTime,_tmpSkipStatus,_tmpSentenceStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // i() is called on the bound statement only when this callable is finalized, since refreshes
      // keep reusing it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns all CacheWord rows whose bookid equals the argument.
   */
  @Override
  public List<CacheWord> getByBookId_CacheWords(int bookId) {
    // There is no ORDER BY, so callers cannot count on ID order. Rows with a NULL bookid never
    // match.
    final String _sql = "SELECT * FROM CacheWord WHERE bookid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bookId is bound as a long into the only placeholder.
    _statement.bindLong(_argIndex, bookId);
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
      // Empty list when no row belongs to this book.
      final List<CacheWord> _result = new ArrayList<CacheWord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheWord _item;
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
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Built the same way as the other full-row readers.
        _item = new CacheWord(_tmpWord,_tmpWordId,_tmpMeaning,_tmpPos,_tmpPhoneticUs,_tmpPhoneticUk,_tmpAudioUrl,_tmpFrequency,_tmpBnc,_tmpFrq,_tmpThirdSingular,_tmpPresentParticiple,_tmpPastTense,_tmpPastParticiple,_tmpPosition,_tmpEnExample1,_tmpEnExample2,_tmpEnExample3,_tmpEnExample1Parse,_tmpEnExample2Parse,_tmpEnExample3Parse,_tmpTip1,_tmpTip2,_tmpTip3,_tmpCnExample1,_tmpCnExample2,_tmpCnExample3,_tmpCreateTime,_tmpUpdateTime,_tmpMeaningTip,_tmpPhoneticTip,_tmpPhoneticAlignUs,_tmpPhoneticAlignUk,_tmpWordTip,_tmpDerivatives,_tmpLevel,_tmpBookid,_tmpLearnGroup,_tmpIsReview,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // i() is called on the statement after the cursor is closed, on every path.
      _statement.release();
    }
  }

  /**
   * Inserts a list of words through the OR REPLACE adapter in one transaction, overwriting any
   * stored row with a clashing key.
   */
  @Override
  public void insertAll_CacheWord(List<CacheWord> cacheWords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // d() receives the list inside the transaction. With REPLACE, a key clash replaces the old
      // row instead of failing, and an element with ID 0 still becomes NULL through nullif.
      __insertionAdapterOfCacheWord_1.insert(cacheWords);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction on every path.
      __db.endTransaction();
    }
  }

  /**
   * Reports whether the user has a WordUserStat row for this word in this learnGroup.
   */
  @Override
  public boolean wordUserStat_exists(int userId, int wordId, int learnGroup) {
    // EXISTS yields one row holding 1 or 0. The three parameters are bound in the order user,
    // word, group.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM WordUserStat WHERE user_id = ? AND word_id = ? AND learn_group = ?)";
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
      final boolean _result;
      // The EXISTS query always yields a row, so the false branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value counts as true, so 1 maps to true and 0 to false.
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

  /**
   * Returns the largest position among the user's WordUserStat rows for this book, or null when
   * there are none.
   */
  public Integer wordUserStat_getMaxPosition(int userId, int bookId) {
    // MAX over no rows gives a single NULL, positions 3 and 8 give 8, and NULL positions are
    // ignored.
    final String _sql = "SELECT MAX(position) FROM WordUserStat WHERE user_id = ? AND book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // NULL becomes a null Integer, so callers must handle null before unboxing.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // Covers an empty cursor.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // ---- members written by hand in the shape above, on the same tables ----

  private static final String STAT_IN_BOOK = "(s.book_id = ? OR EXISTS (SELECT 1 FROM WordBookIndex i WHERE i.user_id = s.user_id AND i.book_id = ? AND i.word_id = s.word_id AND i.learn_group = s.learn_group))";

  @Override
  public int countDueReview(final int userId, final int bookId, final String now, final boolean excludeTested) {
    return DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM WordUserStat s WHERE s.user_id = ? AND s.skip_status = 0"
        + " AND s.next_review_time IS NOT NULL AND s.next_review_time <= ? AND " + STAT_IN_BOOK
        + " AND (? = 0 OR NOT EXISTS (SELECT 1 FROM test_exclude_record t WHERE t.userId = s.user_id"
        + " AND t.bookId = ? AND t.wordId = s.word_id AND t.wordType = 1 AND t.passed = 1))",
        userId, now, bookId, bookId, excludeTested ? 1 : 0, bookId);
  }

  @Override
  public int countLearnedOn(final int userId, final int bookId, final String day) {
    return DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM WordUserStat s WHERE s.user_id = ?"
        + " AND substr(s.first_dict_time, 1, 10) = ? AND " + STAT_IN_BOOK, userId, day, bookId, bookId);
  }

  @Override
  public int countIndexRows(final int userId, final int bookId) {
    return DaoQueries.firstInt(__db, "SELECT COUNT(*) FROM WordBookIndex WHERE user_id = ? AND book_id = ?", userId, bookId);
  }

  @Override
  public String getNextReviewTime(final int userId, final int bookId, final String now) {
    return DaoQueries.firstString(__db, "SELECT MIN(s.next_review_time) FROM WordUserStat s WHERE s.user_id = ?"
        + " AND s.skip_status = 0 AND s.next_review_time > ? AND " + STAT_IN_BOOK, userId, now, bookId, bookId);
  }

  @Override
  public List<CacheWord> getLearnQueue(final int userId, final int bookId, final int target, final String now) {
    __db.beginTransaction();
    try {
      // due reviews of this book are flagged, every other row is a candidate new word
      DaoQueries.exec(__db, "UPDATE CacheWord SET isReview = CASE WHEN EXISTS (SELECT 1 FROM WordUserStat s"
          + " WHERE s.user_id = ? AND s.word_id = CacheWord.wordId AND s.learn_group = CacheWord.learnGroup"
          + " AND s.skip_status = 0 AND s.next_review_time IS NOT NULL AND s.next_review_time <= ? AND "
          + STAT_IN_BOOK + ") THEN 1 ELSE 0 END", userId, now, bookId, bookId);
      // a new word must belong to this book and have no learning record yet
      DaoQueries.exec(__db, "DELETE FROM CacheWord WHERE isReview = 0 AND (bookid IS NULL OR bookid <> ?"
          + " OR EXISTS (SELECT 1 FROM WordUserStat s WHERE s.user_id = ? AND s.word_id = CacheWord.wordId"
          + " AND s.learn_group = CacheWord.learnGroup))", bookId, userId);
      DaoQueries.exec(__db, "DELETE FROM CacheWord WHERE isReview = 0 AND ID NOT IN (SELECT ID FROM CacheWord"
          + " WHERE isReview = 0 ORDER BY position, ID LIMIT ?)", target);
      // rewritten so that the row order (by ID) is the queue order: reviews first, then by position
      final List<CacheWord> queue = new ArrayList<CacheWord>(CacheWord_getAll());
      Collections.sort(queue, (a, b) -> a.getIsReview() != b.getIsReview() ? b.getIsReview() - a.getIsReview()
          : Integer.compare(a.getPosition() == null ? 0 : a.getPosition(), b.getPosition() == null ? 0 : b.getPosition()));
      DaoQueries.exec(__db, "DELETE FROM CacheWord");
      for (CacheWord word : queue) {
        word.setId(0);
      }
      __insertionAdapterOfCacheWord.insert(queue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return CacheWord_getAll();
  }
}
