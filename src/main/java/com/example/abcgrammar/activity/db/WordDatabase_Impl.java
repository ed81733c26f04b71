/*
 * Builds, checks and clears the SQLite schema for per-user word and collocation statistics,
 * word-book positions, cached word and collocation content, test-exclusion records and sentence
 * records through Room, and hands out one lazily created DAO per table group. createOpenHelper
 * wires a RoomOpenHelper delegate at schema version 29 into the configured open-helper factory. A
 * new file goes through createAllTables and then onCreate. An older file goes through
 * onPreMigrate, the registered migrations, onValidateSchema and onPostMigrate. Every open then
 * ends in onOpen, which starts the InvalidationTracker made by createInvalidationTracker. The nine
 * table names must stay identical across the CREATE statements, dropAllTables, onValidateSchema,
 * the tracker list and clearAllTables.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.RoomDatabase;

/**
 * Concrete database behind WordDatabase that answers its abstract DAO getters. Every DAO is
 * constructed with this object, so all queries share one open helper, one transaction state and
 * one invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordDatabase_Impl extends WordDatabase {
  // Cached DAO instances start null and are set at most once, under the lock on this database, by
  // their getters below. volatile lets a thread that reads a field without the lock see a fully
  // constructed DAO. This field backs getWordUserStatDao and holds a WordUserStatDao_Impl.
  private volatile WordUserStatDao _wordUserStatDao;

  // Backs getWordBookIndexDao and holds a WordBookIndexDao_Impl once the getter has run.
  private volatile WordBookIndexDao _wordBookIndexDao;

  // Backs getWordDao, which stores a WordDao_Impl here even though the field type is CacheWordDao;
  // the converter map below registers that same implementation under the CacheWordDao key.
  private volatile CacheWordDao _cacheWordDao;

  // Backs getCollocationDao and holds a CollocationDao_Impl.
  private volatile CollocationDao _collocationDao;

  // Backs getTestExcludeDao and holds a TestExcludeDao_Impl.
  private volatile TestExcludeDao _testExcludeDao;

  // Backs getTestExcludeWordCacheDao, which stores a TestExcludeWordCacheDao_Impl typed as
  // TestWordCacheDao.
  private volatile TestWordCacheDao _testWordCacheDao;

  // Backs getTestExcludeCollocationCacheDao, which stores a TestExcludeCollocationCacheDao_Impl
  // typed as TestCollocationCacheDao.
  private volatile TestCollocationCacheDao _testCollocationCacheDao;

  // Backs getSentenceRecordDao, which stores a SentenceRecordDao_Impl typed as SentenceDao.
  private volatile SentenceDao _sentenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 29 passed to the delegate is the schema version Room compares with the file's stored
    // version to choose create, migrate or plain open. The two hash strings after the delegate are
    // the identity values checked against room_master_table. The first must equal the value that
    // createAllTables inserts, or a file created here would fail the identity check on its next
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(29) {
      // Runs for a file with no schema yet, and again right after dropAllTables when Room rebuilds
      // the file destructively. IF NOT EXISTS keeps a repeated call from failing on tables already
      // present. Each CREATE here must agree with the TableInfo built for the same table in
      // onValidateSchema, column for column, including type, NOT NULL and primary-key position,
      // and index for index.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Per-user statistics for a word: counts, second-based cost figures, streaks,
        // memory_level, next_review_time and status flags. Only book_ids, min/max/last cost,
        // first/last dict time, last_is_correct and next_review_time may be NULL; every other
        // column needs a value on insert because none has a default. With AUTOINCREMENT on
        // stat_id, SQLite never reuses an id from a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WordUserStat` (`stat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `learn_group` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `book_ids` TEXT, `position` INTEGER NOT NULL, `word` TEXT NOT NULL, `total_dict_times` INTEGER NOT NULL, `error_times` INTEGER NOT NULL, `success_times` INTEGER NOT NULL, `sum_cost_sec` INTEGER NOT NULL, `min_cost_sec` INTEGER, `max_cost_sec` INTEGER, `streak_success` INTEGER NOT NULL, `streak_error` INTEGER NOT NULL, `first_dict_time` TEXT, `last_dict_time` TEXT, `last_is_correct` INTEGER, `last_cost_sec` INTEGER, `memory_level` INTEGER NOT NULL, `next_review_time` TEXT, `is_forget` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `skip_status` INTEGER NOT NULL, `sentence_status` INTEGER NOT NULL)");
        // Allows one WordUserStat row per (user_id, word_id, learn_group). For example, a second
        // row for user 1, word 5, group 2 clashes with the first, while user 1, word 5, group 3 is
        // a separate row. What a clash does, whether abort, ignore or replace, depends on the
        // conflict strategy of the DAO method that writes.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WordUserStat_user_id_word_id_learn_group` ON `WordUserStat` (`user_id`, `word_id`, `learn_group`)");
        // Maps a word to a position inside a user's book and learn group. origin is stored as a
        // plain required integer, with no constraint on its range.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WordBookIndex` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `learn_group` INTEGER NOT NULL, `position` INTEGER NOT NULL, `origin` INTEGER NOT NULL)");
        // One row per (user_id, book_id, word_id, learn_group), so the same word may appear in
        // several books or groups for one user but only once within each pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WordBookIndex_user_id_book_id_word_id_learn_group` ON `WordBookIndex` (`user_id`, `book_id`, `word_id`, `learn_group`)");
        // Cached content for a word, 40 columns. ID is the AUTOINCREMENT key even though it is
        // declared last. wordId, frequency, bnc, frq, position, the three example parses, the two
        // phonetic alignments, level and bookid are nullable. The table has no unique index, so
        // nothing at the schema level stops the same word from being cached twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheWord` (`word` TEXT NOT NULL, `wordId` INTEGER, `meaning` TEXT NOT NULL, `pos` TEXT NOT NULL, `phoneticUs` TEXT NOT NULL, `phoneticUk` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `frequency` INTEGER, `bnc` INTEGER, `frq` INTEGER, `thirdSingular` TEXT NOT NULL, `presentParticiple` TEXT NOT NULL, `pastTense` TEXT NOT NULL, `pastParticiple` TEXT NOT NULL, `position` INTEGER, `enExample1` TEXT NOT NULL, `enExample2` TEXT NOT NULL, `enExample3` TEXT NOT NULL, `enExample1Parse` TEXT, `enExample2Parse` TEXT, `enExample3Parse` TEXT, `tip1` TEXT NOT NULL, `tip2` TEXT NOT NULL, `tip3` TEXT NOT NULL, `cnExample1` TEXT NOT NULL, `cnExample2` TEXT NOT NULL, `cnExample3` TEXT NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `meaningTip` TEXT NOT NULL, `phoneticTip` TEXT NOT NULL, `phoneticAlignUs` TEXT, `phoneticAlignUk` TEXT, `wordTip` TEXT NOT NULL, `derivatives` TEXT NOT NULL, `level` INTEGER, `bookid` INTEGER, `learnGroup` INTEGER NOT NULL, `isReview` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Cached content for a collocation, with blank-example and answer fields. Every column
        // except the ID key is NOT NULL, and there is no index, so collocationId is not unique
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CollocationCache` (`collocationId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `phrase` TEXT NOT NULL, `explanation` TEXT NOT NULL, `enExample` TEXT NOT NULL, `cnExample` TEXT NOT NULL, `enExample2` TEXT NOT NULL, `cnExample2` TEXT NOT NULL, `blankEnExample` TEXT NOT NULL, `blankEnExample2` TEXT NOT NULL, `blankAnswer1` TEXT NOT NULL, `blankAnswer2` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `isReview` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Per-user statistics for a collocation, laid out like WordUserStat. phrase replaces word,
        // and it has no learn_group, book_ids or sentence_status columns. The same columns are
        // nullable as in WordUserStat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CollocationStat` (`stat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `collocation_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `phrase` TEXT NOT NULL, `total_dict_times` INTEGER NOT NULL, `error_times` INTEGER NOT NULL, `success_times` INTEGER NOT NULL, `sum_cost_sec` INTEGER NOT NULL, `min_cost_sec` INTEGER, `max_cost_sec` INTEGER, `last_cost_sec` INTEGER, `streak_success` INTEGER NOT NULL, `streak_error` INTEGER NOT NULL, `first_dict_time` TEXT, `last_dict_time` TEXT, `last_is_correct` INTEGER, `memory_level` INTEGER NOT NULL, `next_review_time` TEXT, `is_forget` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `skip_status` INTEGER NOT NULL)");
        // One row per (user_id, collocation_id, book_id). For example, the same collocation
        // reached through two books gives two separate statistic rows for one user.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CollocationStat_user_id_collocation_id_book_id` ON `CollocationStat` (`user_id`, `collocation_id`, `book_id`)");
        // Records of tested items per user and book. word and position are nullable, and testedAt
        // is required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_exclude_record` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `wordType` INTEGER NOT NULL, `word` TEXT, `passed` INTEGER NOT NULL, `position` INTEGER, `testedAt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // wordType is part of the unique key, so a wordId of 7 with wordType 0 and a wordId of 7
        // with wordType 1 are separate rows for the same user and book.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_test_exclude_record_userId_bookId_wordId_wordType` ON `test_exclude_record` (`userId`, `bookId`, `wordId`, `wordType`)");
        // Same layout as CacheWord minus enExample1Parse through enExample3Parse and
        // phoneticAlignUs/Uk, which gives 35 columns instead of 40. A column added to one of the
        // two tables must be added to the other separately, in both the CREATE statement and its
        // validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_exclude_word_cache` (`word` TEXT NOT NULL, `wordId` INTEGER, `meaning` TEXT NOT NULL, `pos` TEXT NOT NULL, `phoneticUs` TEXT NOT NULL, `phoneticUk` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `frequency` INTEGER, `bnc` INTEGER, `frq` INTEGER, `thirdSingular` TEXT NOT NULL, `presentParticiple` TEXT NOT NULL, `pastTense` TEXT NOT NULL, `pastParticiple` TEXT NOT NULL, `position` INTEGER, `enExample1` TEXT NOT NULL, `enExample2` TEXT NOT NULL, `enExample3` TEXT NOT NULL, `tip1` TEXT NOT NULL, `tip2` TEXT NOT NULL, `tip3` TEXT NOT NULL, `cnExample1` TEXT NOT NULL, `cnExample2` TEXT NOT NULL, `cnExample3` TEXT NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `meaningTip` TEXT NOT NULL, `phoneticTip` TEXT NOT NULL, `wordTip` TEXT NOT NULL, `derivatives` TEXT NOT NULL, `level` INTEGER, `bookid` INTEGER, `learnGroup` INTEGER NOT NULL, `isReview` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Column layout identical to CollocationCache, kept in a separate table so clearing or
        // replacing one cache leaves the other untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_exclude_collocation_cache` (`collocationId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `phrase` TEXT NOT NULL, `explanation` TEXT NOT NULL, `enExample` TEXT NOT NULL, `cnExample` TEXT NOT NULL, `enExample2` TEXT NOT NULL, `cnExample2` TEXT NOT NULL, `blankEnExample` TEXT NOT NULL, `blankEnExample2` TEXT NOT NULL, `blankAnswer1` TEXT NOT NULL, `blankAnswer2` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `isReview` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Sentence attempts per word. There is no unique constraint, so every insert adds a row
        // and repeated attempts on the same word and example_index are all kept.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SentenceRecord` (`user_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `learn_group` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `word` TEXT NOT NULL, `cn_example` TEXT NOT NULL, `en_example` TEXT NOT NULL, `example_index` INTEGER NOT NULL, `user_text` TEXT NOT NULL, `judge_by` TEXT NOT NULL, `cost_sec` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Non-unique composite index. SQLite can use it for filters on user_id, or on user_id plus
        // word_id, ordered by created_at, but not for a lookup on word_id alone, because the index
        // starts with user_id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SentenceRecord_user_id_word_id_created_at` ON `SentenceRecord` (`user_id`, `word_id`, `created_at`)");
        // Serves queries that filter by book_id and order or range on created_at.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SentenceRecord_book_id_created_at` ON `SentenceRecord` (`book_id`, `created_at`)");
        // Room's bookkeeping table. It is created here but never dropped by dropAllTables, so it
        // survives a destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity in the single row with id 42. INSERT OR REPLACE overwrites
        // that row, so a rebuild refreshes the value instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '886d7e9168a7317b3f9c0239f46d225d')");
      }

      // Used when Room rebuilds the file without a migration path: it drops the nine entity
      // tables, after which createAllTables recreates them empty. IF EXISTS lets it run on a file
      // where some tables were never created. room_master_table is left in place and is rewritten
      // by createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WordUserStat`");
        _db.execSQL("DROP TABLE IF EXISTS `WordBookIndex`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheWord`");
        _db.execSQL("DROP TABLE IF EXISTS `CollocationCache`");
        _db.execSQL("DROP TABLE IF EXISTS `CollocationStat`");
        _db.execSQL("DROP TABLE IF EXISTS `test_exclude_record`");
        _db.execSQL("DROP TABLE IF EXISTS `test_exclude_word_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `test_exclude_collocation_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `SentenceRecord`");
        // mCallbacks holds the callbacks given to the database builder. The check skips
        // notification when none were supplied.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear about the destructive rebuild after the drops and before the tables
            // are recreated, so any data they read at this point is already gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once per new file, after createAllTables has built the schema. It only forwards to
      // the builder callbacks, which is where seed data would be inserted.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigning mDatabase first lets RoomDatabase methods reach this connection. The
        // invalidation tracker is then set up before any user callback, so tracking is in place
        // before any callback touches the data.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps on an upgrade, while the old schema is still in place.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop leftover FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<String>();
        // Reads every trigger name in the schema, not only those of the tables declared here.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        // The names are copied into a list, and the cursor is closed in finally even if reading a
        // row throws.
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        // The drops run only after the cursor is closed, so no schema change happens while the
        // sqlite_master read is still open. Matching is by name prefix alone: any trigger starting
        // with room_fts_content_sync_ is dropped, and every other trigger survives the migration.
        // Each name is appended to the SQL exactly as read from sqlite_master.
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      // Nothing runs after migration and validation have both finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the file's actual schema after migrations (or a non-empty prepackaged create)
      // against the one these entities expect. For each table it builds the expected TableInfo,
      // reads the real one with TableInfo.read, and compares them with equals. It returns on the
      // first mismatch, so the message names only the first failing table, its entity class, the
      // expected layout and the found layout. A false result stops Room from opening the file.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 26 matches the column count and only sizes the map. The TableInfo.Column
        // arguments are the name, the SQL type, notNull, the primary-key position (1 for the sole
        // key column, 0 otherwise), the default value (null here) and the origin. For example,
        // stat_id uses true and 1 to match INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, while
        // min_cost_sec uses false and 0 to match its nullable declaration.
        final HashMap<String, TableInfo.Column> _columnsWordUserStat = new HashMap<String, TableInfo.Column>(26);
        _columnsWordUserStat.put("stat_id", new TableInfo.Column("stat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("learn_group", new TableInfo.Column("learn_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("book_ids", new TableInfo.Column("book_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("total_dict_times", new TableInfo.Column("total_dict_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("error_times", new TableInfo.Column("error_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("success_times", new TableInfo.Column("success_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("sum_cost_sec", new TableInfo.Column("sum_cost_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("min_cost_sec", new TableInfo.Column("min_cost_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("max_cost_sec", new TableInfo.Column("max_cost_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("streak_success", new TableInfo.Column("streak_success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("streak_error", new TableInfo.Column("streak_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("first_dict_time", new TableInfo.Column("first_dict_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("last_dict_time", new TableInfo.Column("last_dict_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("last_is_correct", new TableInfo.Column("last_is_correct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("last_cost_sec", new TableInfo.Column("last_cost_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("memory_level", new TableInfo.Column("memory_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("next_review_time", new TableInfo.Column("next_review_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("is_forget", new TableInfo.Column("is_forget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("skip_status", new TableInfo.Column("skip_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordUserStat.put("sentence_status", new TableInfo.Column("sentence_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. A FOREIGN KEY clause added to the CREATE statement without
        // a matching entry here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordUserStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordUserStat = new HashSet<TableInfo.Index>(1);
        // The name, the unique flag true, the column order and the ASC orders must all match the
        // CREATE UNIQUE INDEX statement. Renaming the index on one side only breaks validation.
        _indicesWordUserStat.add(new TableInfo.Index("index_WordUserStat_user_id_word_id_learn_group", true, Arrays.asList("user_id", "word_id", "learn_group"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoWordUserStat = new TableInfo("WordUserStat", _columnsWordUserStat, _foreignKeysWordUserStat, _indicesWordUserStat);
        // Reads the table's columns, keys and indices from the open file. equals then compares
        // name, columns, foreign keys and indices as a whole.
        final TableInfo _existingWordUserStat = TableInfo.read(_db, "WordUserStat");
        if (!_infoWordUserStat.equals(_existingWordUserStat)) {
          // The message pairs the table name with the entity class name, then prints the expected
          // and found layouts so the differing column or index can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "WordUserStat(com.example.abcgrammar.activity.db.WordUserStat).\n"
                  + " Expected:\n" + _infoWordUserStat + "\n"
                  + " Found:\n" + _existingWordUserStat);
        }
        // Seven columns, with id as the single primary-key column.
        final HashMap<String, TableInfo.Column> _columnsWordBookIndex = new HashMap<String, TableInfo.Column>(7);
        _columnsWordBookIndex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookIndex.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookIndex.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookIndex.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookIndex.put("learn_group", new TableInfo.Column("learn_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookIndex.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookIndex.put("origin", new TableInfo.Column("origin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordBookIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordBookIndex = new HashSet<TableInfo.Index>(1);
        // Unique over four columns in the same order as in the CREATE statement; reordering the
        // list here alone would count as a mismatch.
        _indicesWordBookIndex.add(new TableInfo.Index("index_WordBookIndex_user_id_book_id_word_id_learn_group", true, Arrays.asList("user_id", "book_id", "word_id", "learn_group"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoWordBookIndex = new TableInfo("WordBookIndex", _columnsWordBookIndex, _foreignKeysWordBookIndex, _indicesWordBookIndex);
        final TableInfo _existingWordBookIndex = TableInfo.read(_db, "WordBookIndex");
        if (!_infoWordBookIndex.equals(_existingWordBookIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "WordBookIndex(com.example.abcgrammar.activity.db.WordBookIndex).\n"
                  + " Expected:\n" + _infoWordBookIndex + "\n"
                  + " Found:\n" + _existingWordBookIndex);
        }
        // Forty columns, matching the CacheWord CREATE statement including the three parse columns
        // and two alignment columns.
        final HashMap<String, TableInfo.Column> _columnsCacheWord = new HashMap<String, TableInfo.Column>(40);
        _columnsCacheWord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("wordId", new TableInfo.Column("wordId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("meaning", new TableInfo.Column("meaning", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("pos", new TableInfo.Column("pos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("bnc", new TableInfo.Column("bnc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("frq", new TableInfo.Column("frq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("thirdSingular", new TableInfo.Column("thirdSingular", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("presentParticiple", new TableInfo.Column("presentParticiple", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("pastTense", new TableInfo.Column("pastTense", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("pastParticiple", new TableInfo.Column("pastParticiple", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("enExample1", new TableInfo.Column("enExample1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("enExample2", new TableInfo.Column("enExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("enExample3", new TableInfo.Column("enExample3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("enExample1Parse", new TableInfo.Column("enExample1Parse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("enExample2Parse", new TableInfo.Column("enExample2Parse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("enExample3Parse", new TableInfo.Column("enExample3Parse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("tip1", new TableInfo.Column("tip1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("tip2", new TableInfo.Column("tip2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("tip3", new TableInfo.Column("tip3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("cnExample1", new TableInfo.Column("cnExample1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("cnExample2", new TableInfo.Column("cnExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("cnExample3", new TableInfo.Column("cnExample3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("meaningTip", new TableInfo.Column("meaningTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("phoneticTip", new TableInfo.Column("phoneticTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("phoneticAlignUs", new TableInfo.Column("phoneticAlignUs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("phoneticAlignUk", new TableInfo.Column("phoneticAlignUk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("wordTip", new TableInfo.Column("wordTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("derivatives", new TableInfo.Column("derivatives", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("bookid", new TableInfo.Column("bookid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("learnGroup", new TableInfo.Column("learnGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheWord.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key position 1 refers to the column's place within the primary key, not in the
        // table, which is why the last-declared column can still carry it.
        _columnsCacheWord.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheWord = new HashSet<TableInfo.ForeignKey>(0);
        // CacheWord declares no index, so the expected set is empty; any index created on the file
        // by other code would make validation fail.
        final HashSet<TableInfo.Index> _indicesCacheWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheWord = new TableInfo("CacheWord", _columnsCacheWord, _foreignKeysCacheWord, _indicesCacheWord);
        final TableInfo _existingCacheWord = TableInfo.read(_db, "CacheWord");
        if (!_infoCacheWord.equals(_existingCacheWord)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheWord(com.example.abcgrammar.activity.db.CacheWord).\n"
                  + " Expected:\n" + _infoCacheWord + "\n"
                  + " Found:\n" + _existingCacheWord);
        }
        // Sixteen columns; only ID is the key, and every other column is required.
        final HashMap<String, TableInfo.Column> _columnsCollocationCache = new HashMap<String, TableInfo.Column>(16);
        _columnsCollocationCache.put("collocationId", new TableInfo.Column("collocationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("phrase", new TableInfo.Column("phrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("explanation", new TableInfo.Column("explanation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("enExample", new TableInfo.Column("enExample", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("cnExample", new TableInfo.Column("cnExample", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("enExample2", new TableInfo.Column("enExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("cnExample2", new TableInfo.Column("cnExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("blankEnExample", new TableInfo.Column("blankEnExample", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("blankEnExample2", new TableInfo.Column("blankEnExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("blankAnswer1", new TableInfo.Column("blankAnswer1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("blankAnswer2", new TableInfo.Column("blankAnswer2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationCache.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollocationCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollocationCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollocationCache = new TableInfo("CollocationCache", _columnsCollocationCache, _foreignKeysCollocationCache, _indicesCollocationCache);
        final TableInfo _existingCollocationCache = TableInfo.read(_db, "CollocationCache");
        if (!_infoCollocationCache.equals(_existingCollocationCache)) {
          return new RoomOpenHelper.ValidationResult(false, "CollocationCache(com.example.abcgrammar.activity.db.CollocationCache).\n"
                  + " Expected:\n" + _infoCollocationCache + "\n"
                  + " Found:\n" + _existingCollocationCache);
        }
        // Twenty-three columns. The nullable set (min, max and last cost, first/last dict time,
        // last_is_correct, next_review_time) mirrors the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCollocationStat = new HashMap<String, TableInfo.Column>(23);
        _columnsCollocationStat.put("stat_id", new TableInfo.Column("stat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("collocation_id", new TableInfo.Column("collocation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("phrase", new TableInfo.Column("phrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("total_dict_times", new TableInfo.Column("total_dict_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("error_times", new TableInfo.Column("error_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("success_times", new TableInfo.Column("success_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("sum_cost_sec", new TableInfo.Column("sum_cost_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("min_cost_sec", new TableInfo.Column("min_cost_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("max_cost_sec", new TableInfo.Column("max_cost_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("last_cost_sec", new TableInfo.Column("last_cost_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("streak_success", new TableInfo.Column("streak_success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("streak_error", new TableInfo.Column("streak_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("first_dict_time", new TableInfo.Column("first_dict_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("last_dict_time", new TableInfo.Column("last_dict_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("last_is_correct", new TableInfo.Column("last_is_correct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("memory_level", new TableInfo.Column("memory_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("next_review_time", new TableInfo.Column("next_review_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("is_forget", new TableInfo.Column("is_forget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollocationStat.put("skip_status", new TableInfo.Column("skip_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollocationStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollocationStat = new HashSet<TableInfo.Index>(1);
        // Unique over user_id, collocation_id and book_id, matching the index named in the CREATE
        // statement.
        _indicesCollocationStat.add(new TableInfo.Index("index_CollocationStat_user_id_collocation_id_book_id", true, Arrays.asList("user_id", "collocation_id", "book_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoCollocationStat = new TableInfo("CollocationStat", _columnsCollocationStat, _foreignKeysCollocationStat, _indicesCollocationStat);
        final TableInfo _existingCollocationStat = TableInfo.read(_db, "CollocationStat");
        if (!_infoCollocationStat.equals(_existingCollocationStat)) {
          return new RoomOpenHelper.ValidationResult(false, "CollocationStat(com.example.abcgrammar.activity.db.CollocationStat).\n"
                  + " Expected:\n" + _infoCollocationStat + "\n"
                  + " Found:\n" + _existingCollocationStat);
        }
        // Nine columns. word and position are the only nullable ones, and id is the key.
        final HashMap<String, TableInfo.Column> _columnsTestExcludeRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsTestExcludeRecord.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("wordId", new TableInfo.Column("wordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("wordType", new TableInfo.Column("wordType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("passed", new TableInfo.Column("passed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("testedAt", new TableInfo.Column("testedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestExcludeRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestExcludeRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestExcludeRecord = new HashSet<TableInfo.Index>(1);
        // Four-column unique index that includes wordType, kept in the same order as in the CREATE
        // statement.
        _indicesTestExcludeRecord.add(new TableInfo.Index("index_test_exclude_record_userId_bookId_wordId_wordType", true, Arrays.asList("userId", "bookId", "wordId", "wordType"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoTestExcludeRecord = new TableInfo("test_exclude_record", _columnsTestExcludeRecord, _foreignKeysTestExcludeRecord, _indicesTestExcludeRecord);
        final TableInfo _existingTestExcludeRecord = TableInfo.read(_db, "test_exclude_record");
        if (!_infoTestExcludeRecord.equals(_existingTestExcludeRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "test_exclude_record(com.example.abcgrammar.activity.db.TestExcludeRecord).\n"
                  + " Expected:\n" + _infoTestExcludeRecord + "\n"
                  + " Found:\n" + _existingTestExcludeRecord);
        }
        // Thirty-five columns. This map deliberately lacks the parse and alignment entries that
        // CacheWord's map has, so copying that map over would fail validation against this table.
        final HashMap<String, TableInfo.Column> _columnsTestWordCache = new HashMap<String, TableInfo.Column>(35);
        _columnsTestWordCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("wordId", new TableInfo.Column("wordId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("meaning", new TableInfo.Column("meaning", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("pos", new TableInfo.Column("pos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("bnc", new TableInfo.Column("bnc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("frq", new TableInfo.Column("frq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("thirdSingular", new TableInfo.Column("thirdSingular", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("presentParticiple", new TableInfo.Column("presentParticiple", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("pastTense", new TableInfo.Column("pastTense", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("pastParticiple", new TableInfo.Column("pastParticiple", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("enExample1", new TableInfo.Column("enExample1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("enExample2", new TableInfo.Column("enExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("enExample3", new TableInfo.Column("enExample3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("tip1", new TableInfo.Column("tip1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("tip2", new TableInfo.Column("tip2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("tip3", new TableInfo.Column("tip3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("cnExample1", new TableInfo.Column("cnExample1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("cnExample2", new TableInfo.Column("cnExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("cnExample3", new TableInfo.Column("cnExample3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("meaningTip", new TableInfo.Column("meaningTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("phoneticTip", new TableInfo.Column("phoneticTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("wordTip", new TableInfo.Column("wordTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("derivatives", new TableInfo.Column("derivatives", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("bookid", new TableInfo.Column("bookid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("learnGroup", new TableInfo.Column("learnGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestWordCache.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestWordCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestWordCache = new HashSet<TableInfo.Index>(0);
        // The table name checked here is test_exclude_word_cache, while the error message names
        // the TestWordCache entity; both must follow the CREATE statement.
        final TableInfo _infoTestWordCache = new TableInfo("test_exclude_word_cache", _columnsTestWordCache, _foreignKeysTestWordCache, _indicesTestWordCache);
        final TableInfo _existingTestWordCache = TableInfo.read(_db, "test_exclude_word_cache");
        if (!_infoTestWordCache.equals(_existingTestWordCache)) {
          return new RoomOpenHelper.ValidationResult(false, "test_exclude_word_cache(com.example.abcgrammar.activity.db.TestWordCache).\n"
                  + " Expected:\n" + _infoTestWordCache + "\n"
                  + " Found:\n" + _existingTestWordCache);
        }
        // Same sixteen expected columns as CollocationCache, checked against the
        // test_exclude_collocation_cache table.
        final HashMap<String, TableInfo.Column> _columnsTestCollocationCache = new HashMap<String, TableInfo.Column>(16);
        _columnsTestCollocationCache.put("collocationId", new TableInfo.Column("collocationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("phrase", new TableInfo.Column("phrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("explanation", new TableInfo.Column("explanation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("enExample", new TableInfo.Column("enExample", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("cnExample", new TableInfo.Column("cnExample", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("enExample2", new TableInfo.Column("enExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("cnExample2", new TableInfo.Column("cnExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("blankEnExample", new TableInfo.Column("blankEnExample", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("blankEnExample2", new TableInfo.Column("blankEnExample2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("blankAnswer1", new TableInfo.Column("blankAnswer1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("blankAnswer2", new TableInfo.Column("blankAnswer2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestCollocationCache.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestCollocationCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestCollocationCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestCollocationCache = new TableInfo("test_exclude_collocation_cache", _columnsTestCollocationCache, _foreignKeysTestCollocationCache, _indicesTestCollocationCache);
        final TableInfo _existingTestCollocationCache = TableInfo.read(_db, "test_exclude_collocation_cache");
        if (!_infoTestCollocationCache.equals(_existingTestCollocationCache)) {
          return new RoomOpenHelper.ValidationResult(false, "test_exclude_collocation_cache(com.example.abcgrammar.activity.db.TestCollocationCache).\n"
                  + " Expected:\n" + _infoTestCollocationCache + "\n"
                  + " Found:\n" + _existingTestCollocationCache);
        }
        // Fifteen columns, all NOT NULL, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsSentenceRecord = new HashMap<String, TableInfo.Column>(15);
        _columnsSentenceRecord.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("learn_group", new TableInfo.Column("learn_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("cn_example", new TableInfo.Column("cn_example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("en_example", new TableInfo.Column("en_example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("example_index", new TableInfo.Column("example_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("user_text", new TableInfo.Column("user_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("judge_by", new TableInfo.Column("judge_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("cost_sec", new TableInfo.Column("cost_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentenceRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentenceRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentenceRecord = new HashSet<TableInfo.Index>(2);
        // The unique flag is false for both indices, matching the plain CREATE INDEX statements;
        // marking either one unique on one side only would fail validation.
        _indicesSentenceRecord.add(new TableInfo.Index("index_SentenceRecord_user_id_word_id_created_at", false, Arrays.asList("user_id", "word_id", "created_at"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesSentenceRecord.add(new TableInfo.Index("index_SentenceRecord_book_id_created_at", false, Arrays.asList("book_id", "created_at"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSentenceRecord = new TableInfo("SentenceRecord", _columnsSentenceRecord, _foreignKeysSentenceRecord, _indicesSentenceRecord);
        final TableInfo _existingSentenceRecord = TableInfo.read(_db, "SentenceRecord");
        if (!_infoSentenceRecord.equals(_existingSentenceRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "SentenceRecord(com.example.abcgrammar.activity.db.SentenceRecord).\n"
                  + " Expected:\n" + _infoSentenceRecord + "\n"
                  + " Found:\n" + _existingSentenceRecord);
        }
        // Reached only when all nine tables matched, so the open can continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "886d7e9168a7317b3f9c0239f46d225d", "e7621c13998d147a1be37ad460717ab9");
    // The file name comes from the builder configuration; a null name gives an in-memory database
    // under SupportSQLiteOpenHelper. The callback attached here is the RoomOpenHelper above, so
    // every create, upgrade and open passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whatever the builder was configured with. The helper it returns is the one
    // RoomDatabase later exposes through getOpenHelper, which clearAllTables uses.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is an FTS table or a view, so nothing needs
    // redirecting.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observed queries are refreshed only for writes to the tables named here. A new table left
    // out of this list would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WordUserStat","WordBookIndex","CacheWord","CollocationCache","CollocationStat","test_exclude_record","test_exclude_word_cache","test_exclude_collocation_cache","SentenceRecord");
  }

  // Empties every entity table inside one transaction, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction through the database rather than _db lets Room's own transaction
      // handling wrap the deletes, so either all nine tables are cleared or none are.
      super.beginTransaction();
      // DELETE removes rows but keeps the AUTOINCREMENT counters in sqlite_sequence. For example,
      // if the highest stat_id used was 120, the next row inserted after clearing gets 121.
      _db.execSQL("DELETE FROM `WordUserStat`");
      _db.execSQL("DELETE FROM `WordBookIndex`");
      _db.execSQL("DELETE FROM `CacheWord`");
      _db.execSQL("DELETE FROM `CollocationCache`");
      _db.execSQL("DELETE FROM `CollocationStat`");
      _db.execSQL("DELETE FROM `test_exclude_record`");
      _db.execSQL("DELETE FROM `test_exclude_word_cache`");
      _db.execSQL("DELETE FROM `test_exclude_collocation_cache`");
      _db.execSQL("DELETE FROM `SentenceRecord`");
      // Without this call, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed whether the deletes succeeded or threw.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When an outer transaction is still open on
      // this connection, the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No auto-migrations are declared, so upgrades rely only on the migrations registered with the
  // builder, or on a destructive rebuild.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list regardless of the specs passed in.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room uses this to
  // check that the builder supplied those converters before a DAO is used.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CacheWordDao is paired with WordDao_Impl, the same class that getWordDao instantiates, so
    // the two entries must change together.
    _typeConvertersMap.put(CacheWordDao.class, WordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordUserStatDao.class, WordUserStatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordBookIndexDao.class, WordBookIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollocationDao.class, CollocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TestExcludeDao.class, TestExcludeDao_Impl.getRequiredConverters());
    // The key is TestWordCacheDao, while the converters come from TestExcludeWordCacheDao_Impl,
    // matching getTestExcludeWordCacheDao.
    _typeConvertersMap.put(TestWordCacheDao.class, TestExcludeWordCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TestCollocationCacheDao.class, TestExcludeCollocationCacheDao_Impl.getRequiredConverters());
    // SentenceDao takes its converters from SentenceRecordDao_Impl, the class getSentenceRecordDao
    // builds.
    _typeConvertersMap.put(SentenceDao.class, SentenceRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: a lock-free read for the common case, then a locked re-check, so
  // at most one WordUserStatDao_Impl exists per database instance.
  @Override
  public WordUserStatDao getWordUserStatDao() {
    // Fast path. The volatile read returns an already built DAO without taking the lock.
    if (_wordUserStatDao != null) {
      return _wordUserStatDao;
    } else {
      // All the getters lock on this same database object, so concurrent first calls to different
      // getters wait for each other briefly.
      synchronized(this) {
        // The re-check under the lock stops a second thread that also saw null from building
        // another instance.
        if(_wordUserStatDao == null) {
          _wordUserStatDao = new WordUserStatDao_Impl(this);
        }
        return _wordUserStatDao;
      }
    }
  }

  // Same lazy pattern, building one WordBookIndexDao_Impl per database instance.
  @Override
  public WordBookIndexDao getWordBookIndexDao() {
    if (_wordBookIndexDao != null) {
      return _wordBookIndexDao;
    } else {
      synchronized(this) {
        if(_wordBookIndexDao == null) {
          _wordBookIndexDao = new WordBookIndexDao_Impl(this);
        }
        return _wordBookIndexDao;
      }
    }
  }

  // Same lazy pattern. The getter name and interface say CacheWordDao, but the instance built is
  // WordDao_Impl.
  @Override
  public CacheWordDao getWordDao() {
    if (_cacheWordDao != null) {
      return _cacheWordDao;
    } else {
      synchronized(this) {
        if(_cacheWordDao == null) {
          _cacheWordDao = new WordDao_Impl(this);
        }
        return _cacheWordDao;
      }
    }
  }

  // Same lazy pattern, building one CollocationDao_Impl.
  @Override
  public CollocationDao getCollocationDao() {
    if (_collocationDao != null) {
      return _collocationDao;
    } else {
      synchronized(this) {
        if(_collocationDao == null) {
          _collocationDao = new CollocationDao_Impl(this);
        }
        return _collocationDao;
      }
    }
  }

  // Same lazy pattern, building one TestExcludeDao_Impl.
  @Override
  public TestExcludeDao getTestExcludeDao() {
    if (_testExcludeDao != null) {
      return _testExcludeDao;
    } else {
      synchronized(this) {
        if(_testExcludeDao == null) {
          _testExcludeDao = new TestExcludeDao_Impl(this);
        }
        return _testExcludeDao;
      }
    }
  }

  // Same lazy pattern. It returns the TestWordCacheDao interface, backed by
  // TestExcludeWordCacheDao_Impl.
  @Override
  public TestWordCacheDao getTestExcludeWordCacheDao() {
    if (_testWordCacheDao != null) {
      return _testWordCacheDao;
    } else {
      synchronized(this) {
        if(_testWordCacheDao == null) {
          _testWordCacheDao = new TestExcludeWordCacheDao_Impl(this);
        }
        return _testWordCacheDao;
      }
    }
  }

  // Same lazy pattern. It returns TestCollocationCacheDao, backed by
  // TestExcludeCollocationCacheDao_Impl.
  @Override
  public TestCollocationCacheDao getTestExcludeCollocationCacheDao() {
    if (_testCollocationCacheDao != null) {
      return _testCollocationCacheDao;
    } else {
      synchronized(this) {
        if(_testCollocationCacheDao == null) {
          _testCollocationCacheDao = new TestExcludeCollocationCacheDao_Impl(this);
        }
        return _testCollocationCacheDao;
      }
    }
  }

  // Same lazy pattern. It returns SentenceDao, backed by SentenceRecordDao_Impl.
  @Override
  public SentenceDao getSentenceRecordDao() {
    if (_sentenceDao != null) {
      return _sentenceDao;
    } else {
      synchronized(this) {
        if(_sentenceDao == null) {
          _sentenceDao = new SentenceRecordDao_Impl(this);
        }
        return _sentenceDao;
      }
    }
  }
}
