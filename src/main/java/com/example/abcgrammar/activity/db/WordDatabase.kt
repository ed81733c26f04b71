/*
 * Declares the app's Room database, its DAO accessors, and the ordered chain of schema migrations
 * that carries an on-disk file from version 3 up to version 29. getInstance builds the database
 * once from the application context, registers every migration, and caches the result in INSTANCE,
 * so all callers share one database object. When Room opens a file whose stored version is older,
 * it runs the migrations in ascending order, each step's end version being the next step's start.
 * It then checks the resulting tables against the entities listed in the annotation. Several steps
 * depend on earlier ones: WordDict exists only from 7 to 9, and the book index built at 20 relies
 * on the uniqueness set up at 13.
 */
package com.example.abcgrammar.activity.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version here must equal the end version of the last migration, 28->29. After migrating, Room
 * compares each table against this entity list, so a column whose type or nullability differs from
 * its entity makes opening fail.
 */
@Database(
    entities = [CacheWord::class, WordUserStat::class, SentenceRecord::class, CollocationCache::class, CollocationStat::class, WordBookIndex::class, TestExcludeRecord::class, TestWordCache::class, TestCollocationCache::class],
    version = 29
)
/**
 * Room generates the concrete subclass and its DAO implementations; instances come from Room's
 * builder, and here only through getInstance.
 */
abstract class WordDatabase : RoomDatabase() {
    /**
     * Each abstract DAO getter is implemented by Room's generated code and returns a DAO bound
     * to this database object, so DAOs taken from one instance share its connections. The
     * properties read the same getters, for callers that use the property form.
     */
    abstract fun getWordDao(): CacheWordDao
    @get:JvmName("wordDaoProperty") val wordDao: CacheWordDao get() = getWordDao()
    abstract fun getWordUserStatDao(): WordUserStatDao
    @get:JvmName("wordUserStatDaoProperty") val wordUserStatDao: WordUserStatDao get() = getWordUserStatDao()
    abstract fun getSentenceRecordDao(): SentenceDao
    @get:JvmName("sentenceRecordDaoProperty") val sentenceRecordDao: SentenceDao get() = getSentenceRecordDao()

    abstract fun getCollocationDao(): CollocationDao
    @get:JvmName("collocationDaoProperty") val collocationDao: CollocationDao get() = getCollocationDao()

    abstract fun getWordBookIndexDao(): WordBookIndexDao
    @get:JvmName("wordBookIndexDaoProperty") val wordBookIndexDao: WordBookIndexDao get() = getWordBookIndexDao()

    /** v22 新增：免测记录独立表 */
    abstract fun getTestExcludeDao(): TestExcludeDao
    @get:JvmName("testExcludeDaoProperty") val testExcludeDao: TestExcludeDao get() = getTestExcludeDao()
    abstract val testExcludeWordCacheDao: TestWordCacheDao
    abstract fun getTestExcludeCollocationCacheDao(): TestCollocationCacheDao
    @get:JvmName("testExcludeCollocationCacheDaoProperty") val testExcludeCollocationCacheDao: TestCollocationCacheDao get() = getTestExcludeCollocationCacheDao()

    // 测词排除（单词）页：本次测验的待测队列（test_exclude_word_cache，开测时清空）与已测记录（单词，wordType 1）
    fun clearCaches() = testExcludeWordCacheDao.clearAll()
    fun nextWord(): TestWordCache? = testExcludeWordCacheDao.getFirst()
    fun popWord(id: Int?) {
        if (id != null) DaoQueries.exec(this, "DELETE FROM test_exclude_word_cache WHERE id = ?", id)
    }
    fun remainingCount(): Int = testExcludeWordCacheDao.count()
    fun allCachedIds(): List<Int> = testExcludeWordCacheDao.getAll().map { it.id }
    fun insertCache(list: List<TestWordCache>) = testExcludeWordCacheDao.insertAll(list)
    fun testedWordIds(): List<Int> = query("SELECT wordId FROM test_exclude_record WHERE wordType = 1", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
    }
    fun testedCount(): Int = DaoQueries.firstInt(this, "SELECT COUNT(*) FROM test_exclude_record WHERE wordType = 1") ?: 0
    fun maxPosition(): Int = DaoQueries.firstInt(this, "SELECT IFNULL(MAX(position), 0) FROM test_exclude_record WHERE wordType = 1") ?: 0
    fun writeTestRecord(userId: Int, bookId: Int, wordId: Int, word: TestWordCache, result: Int) =
        testExcludeDao.upsert(TestExcludeRecord(userId = userId, bookId = bookId, wordId = wordId, wordType = 1, word = word.word,
            passed = result, position = word.position, testedAt = ReviewTimes.getNowString()))

    // 伴生对象（用于单例）
    companion object {
        /**
         * Holds the single built database; it is null until the first getInstance call and is then
         * returned unchanged on every later call for the life of the process.
         */
        @Volatile
        private var INSTANCE: WordDatabase? = null

        /**
         * 3->4 迁移：为 CacheWord 表添加 bnc 与 frq 两个可空 INTEGER 列。
         * 不改变现有数据。
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Both columns are added without NOT NULL or DEFAULT, so every existing CacheWord row
            // reads NULL for bnc and frq until it is rewritten.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE CacheWord ADD COLUMN bnc INTEGER")
                database.execSQL("ALTER TABLE CacheWord ADD COLUMN frq INTEGER")
            }
        }

        /**
         * 4->5 迁移：为 CacheWord 表添加 thirdSingular / presentParticiple / pastTense / pastParticiple 字段。
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a DEFAULT when adding a NOT NULL column to a table that may hold
                // rows, so existing rows get the empty string for all four verb forms.
                database.execSQL("ALTER TABLE CacheWord ADD COLUMN thirdSingular TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE CacheWord ADD COLUMN presentParticiple TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE CacheWord ADD COLUMN pastTense TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE CacheWord ADD COLUMN pastParticiple TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * 5->6 迁移：为 WordUserStat 添加 sentence_status 字段。
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // Existing stat rows start with sentence_status 0; the DEFAULT is required here
            // because the column is NOT NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE WordUserStat ADD COLUMN sentence_status INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * 6->7 迁移：新建 WordDict（单词元数据独立表），并从 CacheWord 中把按 wordId 去重后的词条快照写入。
         *
         * - PK 用 wordId；wordId 为空的词条只留在 CacheWord，避免主键冲突
         * - 保留 `CacheWord` 原表
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps the CREATE from failing when a WordDict table is already
                // present; in that case the existing table and its rows are kept, and the INSERT
                // below adds to it.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS WordDict (
                        wordId INTEGER NOT NULL PRIMARY KEY,
                        word TEXT NOT NULL DEFAULT '',
                        meaning TEXT NOT NULL DEFAULT '',
                        phoneticUs TEXT NOT NULL DEFAULT '',
                        phoneticUk TEXT NOT NULL DEFAULT '',
                        pos TEXT NOT NULL DEFAULT '',
                        bookid INTEGER
                    )
                """.trimIndent())
                // INSERT OR IGNORE collapses duplicates instead of aborting: when several
                // CacheWord rows share a wordId, whichever is inserted first wins. For example,
                // two rows with wordId 42 yield one WordDict row carrying that row's meaning and
                // bookid. A row that would break another constraint, such as NOT NULL, is also
                // skipped.
                database.execSQL("""
                    INSERT OR IGNORE INTO WordDict(wordId, word, meaning, phoneticUs, phoneticUk, pos, bookid)
                    SELECT wordId, word, meaning, phoneticUs, phoneticUk, pos, bookid
                    FROM CacheWord WHERE wordId IS NOT NULL
                """.trimIndent())
            }
        }

        /**
         * 7->8 迁移：给 WordUserStat 补 word 冗余列，并按 word_id 从 WordDict 回填（查不到时为 ''）。
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            // This step must run while WordDict still exists, because the backfill reads from it
            // and 9->10 drops it.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE WordUserStat ADD COLUMN word TEXT NOT NULL DEFAULT ''")
                // The correlated subquery yields NULL when no WordDict row matches word_id, and
                // COALESCE turns that into ''. For example, a stat row with word_id 7 and no
                // WordDict entry 7 gets word = '', which keeps the NOT NULL column valid.
                database.execSQL(
                    "UPDATE WordUserStat SET word = COALESCE((SELECT d.word FROM WordDict d " +
                        "WHERE d.wordId = WordUserStat.word_id), '')"
                )
            }
        }

        /**
         * 8->9 迁移：first_dict_time 为空时用 last_dict_time 回填。
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            // Only empty first times are touched, and rows whose last_dict_time is also NULL stay
            // NULL, since the value is just copied. A row with first_dict_time '' and
            // last_dict_time T ends with first_dict_time T.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "UPDATE WordUserStat SET first_dict_time = last_dict_time " +
                        "WHERE first_dict_time IS NULL OR first_dict_time = ''"
                )
            }
        }

        /**
         * 9->10 迁移：WordUserStat 添加 book_id；同时删除 WordDict 表。
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            // Every pre-existing stat row gets book_id 0, and 19->20 later skips rows with book_id
            // 0 when building WordBookIndex.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE WordUserStat ADD COLUMN book_id INTEGER NOT NULL DEFAULT 0")
                // Dropping WordDict discards its rows for good, and no later step reads it. IF
                // EXISTS avoids a failure on files where it was never created.
                database.execSQL("DROP TABLE IF EXISTS WordDict")
            }
        }

        /**
         * 10->11 迁移：WordUserStat 加 position 列（词序）。
         * 不改变已有数据，现有词 position 默认 0。
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            // Position 0 also marks rows that 19->20 leaves out of WordBookIndex, because that
            // step copies only positions greater than 0.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE WordUserStat ADD COLUMN position INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * 11->12 迁移：CacheWord 加 isReview 列。
         * 老 DB 全部默认 isReview=false。
         */
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            // SQLite has no boolean type, so isReview is stored as an integer, and existing rows
            // get 0.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CacheWord ADD COLUMN isReview INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * 12->13 迁移：
         *   (1) CacheWord.learnGroup：词所属组，默认 1。
         *   (2) WordUserStat.learn_group：默认 1。
         *   (3) 唯一索引升级为 UNIQUE(user_id, word_id, learn_group)。
         * SQLite 不支持 ALTER TABLE DROP CONSTRAINT / 增 UNIQUE，故 (3) 必须重建表。
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            // The statements depend on their order: the WordUserStat ADD COLUMN must come before
            // the copy, because the SELECT below reads learn_group from the old table.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 防御：清掉可能残留的 _new 表
                database.execSQL("DROP TABLE IF EXISTS WordUserStat_new")
                // (1) CacheWord.learnGroup（不重建，直接加列 + DEFAULT）
                database.execSQL(
                    "ALTER TABLE CacheWord ADD COLUMN learnGroup INTEGER NOT NULL DEFAULT 1"
                )
                // (2) WordUserStat.learn_group，旧 stat 行取 DEFAULT=1
                database.execSQL(
                    "ALTER TABLE WordUserStat ADD COLUMN learn_group INTEGER NOT NULL DEFAULT 1"
                )
                // (3.1) 创建新表
                database.execSQL("""
                    CREATE TABLE WordUserStat_new (
                        stat_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        user_id INTEGER NOT NULL,
                        word_id INTEGER NOT NULL,
                        learn_group INTEGER NOT NULL,
                        book_id INTEGER NOT NULL,
                        position INTEGER NOT NULL,
                        word TEXT NOT NULL,
                        total_dict_times INTEGER NOT NULL,
                        error_times INTEGER NOT NULL,
                        success_times INTEGER NOT NULL,
                        sum_cost_sec INTEGER NOT NULL,
                        min_cost_sec INTEGER,
                        max_cost_sec INTEGER,
                        streak_success INTEGER NOT NULL,
                        streak_error INTEGER NOT NULL,
                        next_review_time TEXT,
                        last_dict_time TEXT,
                        first_dict_time TEXT,
                        last_is_correct INTEGER,
                        last_cost_sec INTEGER,
                        priority INTEGER NOT NULL,
                        memory_level INTEGER NOT NULL,
                        skip_status INTEGER NOT NULL,
                        is_forget INTEGER NOT NULL,
                        sentence_status INTEGER NOT NULL
                    )
                """.trimIndent())
                // (3.2) 数据搬移
                database.execSQL("""
                    INSERT INTO WordUserStat_new (
                        stat_id, user_id, word_id, learn_group, book_id, position, word,
                        total_dict_times, error_times, success_times, sum_cost_sec,
                        min_cost_sec, max_cost_sec, streak_success, streak_error,
                        next_review_time, last_dict_time, first_dict_time,
                        last_is_correct, last_cost_sec,
                        priority, memory_level, skip_status, is_forget, sentence_status
                    )
                    SELECT
                        stat_id, user_id, word_id, learn_group, book_id, position, word,
                        total_dict_times, error_times, success_times, sum_cost_sec,
                        min_cost_sec, max_cost_sec, streak_success, streak_error,
                        next_review_time, last_dict_time, first_dict_time,
                        last_is_correct, last_cost_sec,
                        priority, memory_level, skip_status, is_forget, sentence_status
                    FROM WordUserStat
                """.trimIndent())
                // (3.3) 切表
                database.execSQL("DROP TABLE WordUserStat")
                // Dropping the old table also drops any index on it, which is why the unique index
                // is created after the rename. Index creation succeeds only if no two copied rows
                // share user_id and word_id, because every old row carries learn_group 1. Copying
                // stat_id keeps every row's id unchanged.
                database.execSQL("ALTER TABLE WordUserStat_new RENAME TO WordUserStat")
                // (3.4) 唯一索引升级到 (user_id, word_id, learn_group)
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_WordUserStat_user_id_word_id_learn_group` " +
                        "ON `WordUserStat` (`user_id`, `word_id`, `learn_group`)"
                )
            }
        }

        /**
         * 13->14 迁移：CacheWord 加 phoneticTip 列（音标辨析）。
         * NOT NULL DEFAULT ''；老库切换时旧词自动填空串。
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            // Existing words get '' for phoneticTip, and the next two steps repeat the same ADD
            // COLUMN with NOT NULL DEFAULT ''.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CacheWord ADD COLUMN phoneticTip TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * 14->15 迁移：CacheWord 加 wordTip 列（单词辨析），与 phoneticTip 同模式。
         */
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CacheWord ADD COLUMN wordTip TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * 15->16 迁移：CacheWord 加 derivatives 列（相关衍生），与 phoneticTip / wordTip 同模式。
         */
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            // After this step CacheWord has all three tip-style text columns, each empty for rows
            // that predate them.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CacheWord ADD COLUMN derivatives TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * 16->17 迁移：新增搭配 Collocation 相关表。
         * 例句分两组：cnExample/enExample（第1组），cnExample2/enExample2（第2组）。
         *
         * 双表设计：
         *   - CollocationCache：搭配数据缓存
         *   - CollocationStat：用户学习状态，唯一索引 = (user_id, collocation_id, book_id)，
         *     允许同 collocation_id 在多 book 各留一份 stat 行
         */
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            // Both tables are created empty and nothing is copied from the word tables, so
            // collocation rows appear only once the app writes them.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nothing here makes collocationId or (collocationId, bookId) unique; only the ID
                // column is a key.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS CollocationCache (
                        ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        collocationId INTEGER NOT NULL,
                        bookId INTEGER NOT NULL,
                        position INTEGER NOT NULL,
                        phrase TEXT NOT NULL,
                        explanation TEXT NOT NULL,
                        enExample TEXT NOT NULL,
                        cnExample TEXT NOT NULL,
                        enExample2 TEXT NOT NULL,
                        cnExample2 TEXT NOT NULL,
                        updateTime TEXT NOT NULL,
                        isReview INTEGER NOT NULL
                    )
                """.trimIndent())
                // Unlike the rebuilt WordUserStat, this table is created without the cost columns;
                // 17->18 adds them.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS CollocationStat (
                        stat_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        user_id INTEGER NOT NULL,
                        collocation_id INTEGER NOT NULL,
                        book_id INTEGER NOT NULL,
                        position INTEGER NOT NULL,
                        phrase TEXT NOT NULL,
                        total_dict_times INTEGER NOT NULL,
                        error_times INTEGER NOT NULL,
                        success_times INTEGER NOT NULL,
                        streak_success INTEGER NOT NULL,
                        streak_error INTEGER NOT NULL,
                        first_dict_time TEXT,
                        last_dict_time TEXT,
                        last_is_correct INTEGER,
                        memory_level INTEGER NOT NULL,
                        next_review_time TEXT,
                        is_forget INTEGER NOT NULL,
                        priority INTEGER NOT NULL,
                        skip_status INTEGER NOT NULL
                    )
                """.trimIndent())
                // Because book_id is part of the unique key, one user learning collocation 5 in
                // books 1 and 2 gets two separate stat rows, while a second row for the same user,
                // collocation 5 and book 1 conflicts with the index.
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_CollocationStat_user_id_collocation_id_book_id` " +
                    "ON `CollocationStat` (`user_id`, `collocation_id`, `book_id`)"
                )
            }
        }

        /**
         * 17->18 迁移：CollocationStat 补用时字段。
         * 与 WordUserStat.sum_cost_sec / min_cost_sec / max_cost_sec / last_cost_sec 同模式。
         *
         * 字段：
         *   - sum_cost_sec INTEGER NOT NULL DEFAULT 0  累计用时秒
         *   - min_cost_sec INTEGER                     单题最小用时
         *   - max_cost_sec INTEGER                     单题最大用时
         *   - last_cost_sec INTEGER                    最近一题用时
         */
        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows start with a total of 0, while the min, max and last columns added
                // below are nullable and read NULL.
                database.execSQL("ALTER TABLE CollocationStat ADD COLUMN sum_cost_sec INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE CollocationStat ADD COLUMN min_cost_sec INTEGER")
                database.execSQL("ALTER TABLE CollocationStat ADD COLUMN max_cost_sec INTEGER")
                database.execSQL("ALTER TABLE CollocationStat ADD COLUMN last_cost_sec INTEGER")
            }
        }

        /**
         * 18->19 迁移：CollocationCache 加 blankEnExample / blankEnExample2 / blankAnswer1 / blankAnswer2。
         *   - 第1组（cnExample/enExample）对应 blankEnExample + blankAnswer1
         *   - 第2组（cnExample2/enExample2）对应 blankEnExample2 + blankAnswer2
         * DEFAULT ''；老库切换时旧数据自动填空串。
         */
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            // All four columns are NOT NULL with DEFAULT '', so cached collocations that predate
            // this step have empty blank examples and answers.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE CollocationCache ADD COLUMN blankEnExample TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE CollocationCache ADD COLUMN blankEnExample2 TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE CollocationCache ADD COLUMN blankAnswer1 TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE CollocationCache ADD COLUMN blankAnswer2 TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * 19->20 迁移：重建 WordBookIndex 表，并从 WordUserStat 中 book_id、position 均大于 0 的行写入（origin=1）。
         */
        private val MIGRATION_19_20 = object : Migration(19, 20) {
            // Dropping first discards any existing WordBookIndex contents, so after this step the
            // table holds exactly the rows derived from WordUserStat.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `WordBookIndex`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `WordBookIndex` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `learn_group` INTEGER NOT NULL, `position` INTEGER NOT NULL, `origin` INTEGER NOT NULL )")
                // Only stat rows with both book_id and position above 0 are copied, which excludes
                // rows still holding the 0 defaults from 9->10 and 10->11. For example, user 1,
                // book 3, word 9, group 1, position 12 becomes an index row with origin 1, while
                // the same word with book_id 0 is skipped.
                database.execSQL("INSERT OR IGNORE INTO `WordBookIndex` (`user_id`, `book_id`, `word_id`, `learn_group`, `position`, `origin`) SELECT `user_id`, `book_id`, `word_id`, `learn_group`, `position`, 1 FROM `WordUserStat` WHERE `book_id` > 0 AND `position` > 0")
                // The index is built after the copy and cannot meet duplicates, because
                // WordUserStat is already unique on user_id, word_id and learn_group, and each
                // such row has a single book_id.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WordBookIndex_user_id_book_id_word_id_learn_group` ON `WordBookIndex` (`user_id`, `book_id`, `word_id`, `learn_group`)")
                // Writes 20 into SQLite's user_version header, matching this step's end version;
                // the later steps do the same with their own numbers.
                database.execSQL("PRAGMA user_version = 20")
            }
        }

        /**
         * 20->21 迁移：WordUserStat 加 book_ids 列。
         */
        private val MIGRATION_20_21 = object : Migration(20, 21) {
            // book_ids is nullable TEXT, so every existing stat row reads NULL until it is
            // written; the integer book_id column is left as it was.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `WordUserStat` ADD COLUMN `book_ids` TEXT")
                database.execSQL("PRAGMA user_version = 21")
            }
        }

        /**
         * 21->22 迁移：重建免测记录表 test_exclude_record。
         */
        private val MIGRATION_21_22 = object : Migration(21, 22) {
            // Dropping the table first means any existing exclude records are lost, and the step
            // always ends with an empty table of exactly this shape.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `test_exclude_record`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `test_exclude_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `wordType` INTEGER NOT NULL, `passed` INTEGER NOT NULL, `testedAt` TEXT NOT NULL )")
                // The unique index allows one record per user, book, word id and wordType; a
                // second insert with the same four values conflicts.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_test_exclude_record_userId_bookId_wordId_wordType` ON `test_exclude_record` (`userId`, `bookId`, `wordId`, `wordType`)")
                database.execSQL("PRAGMA user_version = 22")
            }
        }

        /**
         * 22->23 迁移：重建免测单词缓存表与免测搭配缓存表。
         */
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            // Both cache tables are dropped and recreated, so they start empty after this step
            // whatever they held before.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `test_exclude_word_cache`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `test_exclude_word_cache` (`word` TEXT NOT NULL, `wordId` INTEGER, `meaning` TEXT NOT NULL, `pos` TEXT NOT NULL, `phoneticUs` TEXT NOT NULL, `phoneticUk` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `frequency` INTEGER, `bnc` INTEGER, `frq` INTEGER, `thirdSingular` TEXT NOT NULL, `presentParticiple` TEXT NOT NULL, `pastTense` TEXT NOT NULL, `pastParticiple` TEXT NOT NULL, `position` INTEGER, `enExample1` TEXT NOT NULL, `enExample2` TEXT NOT NULL, `enExample3` TEXT NOT NULL, `tip1` TEXT NOT NULL, `tip2` TEXT NOT NULL, `tip3` TEXT NOT NULL, `cnExample1` TEXT NOT NULL, `cnExample2` TEXT NOT NULL, `cnExample3` TEXT NOT NULL, `createTime` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `meaningTip` TEXT NOT NULL, `phoneticTip` TEXT NOT NULL, `wordTip` TEXT NOT NULL, `derivatives` TEXT NOT NULL, `level` INTEGER, `bookid` INTEGER, `learnGroup` INTEGER NOT NULL, `isReview` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )")
                database.execSQL("DROP TABLE IF EXISTS `test_exclude_collocation_cache`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `test_exclude_collocation_cache` (`collocationId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `phrase` TEXT NOT NULL, `explanation` TEXT NOT NULL, `enExample` TEXT NOT NULL, `cnExample` TEXT NOT NULL, `enExample2` TEXT NOT NULL, `cnExample2` TEXT NOT NULL, `blankEnExample` TEXT NOT NULL, `blankEnExample2` TEXT NOT NULL, `blankAnswer1` TEXT NOT NULL, `blankAnswer2` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `isReview` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )")
                database.execSQL("PRAGMA user_version = 23")
            }
        }

        /**
         * 23->24 迁移：test_exclude_record 加 position 列。
         */
        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new position column is nullable, so records written before this step read
                // NULL.
                database.execSQL("ALTER TABLE `test_exclude_record` ADD COLUMN `position` INTEGER")
                database.execSQL("PRAGMA user_version = 24")
            }
        }

        /**
         * 24->25 迁移：test_exclude_record 加 word 列。
         */
        private val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The word column is nullable like position, so older exclude records read NULL.
                database.execSQL("ALTER TABLE `test_exclude_record` ADD COLUMN `word` TEXT")
                database.execSQL("PRAGMA user_version = 25")
            }
        }

        /**
         * 25->26 迁移：CacheWord 加 phoneticAlignUs / phoneticAlignUk 列。
         */
        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both align columns are nullable with no default, so existing words read NULL.
                database.execSQL("ALTER TABLE `CacheWord` ADD COLUMN `phoneticAlignUs` TEXT")
                database.execSQL("ALTER TABLE `CacheWord` ADD COLUMN `phoneticAlignUk` TEXT")
                database.execSQL("PRAGMA user_version = 26")
            }
        }

        /**
         * 26->27 迁移：清空 CacheWord 的 phoneticAlignUs / phoneticAlignUk。
         */
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The UPDATE has no WHERE clause, so every CacheWord row ends with both align
                // columns NULL, whatever was stored at version 26.
                database.execSQL("UPDATE `CacheWord` SET `phoneticAlignUs` = NULL, `phoneticAlignUk` = NULL")
                database.execSQL("PRAGMA user_version = 27")
            }
        }

        /**
         * 27->28 迁移：CacheWord 加 enExample1Parse / enExample2Parse / enExample3Parse 列。
         */
        private val MIGRATION_27_28 = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The three parse columns are nullable, so rows that predate them read NULL.
                database.execSQL("ALTER TABLE `CacheWord` ADD COLUMN `enExample1Parse` TEXT")
                database.execSQL("ALTER TABLE `CacheWord` ADD COLUMN `enExample2Parse` TEXT")
                database.execSQL("ALTER TABLE `CacheWord` ADD COLUMN `enExample3Parse` TEXT")
                database.execSQL("PRAGMA user_version = 28")
            }
        }

        /**
         * 28->29 迁移：新增 SentenceRecord 表及其索引。
         */
        private val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table is new and nothing is copied into it. IF NOT EXISTS here and on both
                // indexes keeps the step from failing if those objects are already present.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SentenceRecord` (`user_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `learn_group` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `word` TEXT NOT NULL, `cn_example` TEXT NOT NULL, `en_example` TEXT NOT NULL, `example_index` INTEGER NOT NULL, `user_text` TEXT NOT NULL, `judge_by` TEXT NOT NULL, `cost_sec` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // SQLite can use this index for lookups by user_id, or by user_id and word_id,
                // with rows ordered by created_at within them; the next index serves book_id the
                // same way.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SentenceRecord_user_id_word_id_created_at` ON `SentenceRecord` (`user_id`, `word_id`, `created_at`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SentenceRecord_book_id_created_at` ON `SentenceRecord` (`book_id`, `created_at`)")
                database.execSQL("PRAGMA user_version = 29")
            }
        }

        /**
         * Returns the shared database, building it only on the first call; later calls ignore the
         * context argument and return the cached object.
         */
        fun getDatabase(context: Context): WordDatabase = getInstance(context)

        fun getInstance(context: Context): WordDatabase {
            // applicationContext is used so the cached database holds the app-level context rather
            // than the caller's, which may be a short-lived Activity.
            if (INSTANCE == null) synchronized(this) { if (INSTANCE == null) {
                // Room.databaseBuilder 是 Room 提供的构建器，用于初始化数据库实例
                // 参数依次为：上下文、数据类类引用、数据库文件名
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    WordDatabase::class.java,
                    "word_database" // 数据库文件名（对应设备内部存储中的数据库文件）
                )

                // Room picks migrations by their start and end versions and chains them. Because
                // this list covers every step from 3 to 29 without gaps, a file at any version
                // from 3 to 28 is upgraded by running the consecutive steps in ascending order.
                builder.addMigrations(
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                    MIGRATION_15_16,
                    MIGRATION_16_17,
                    MIGRATION_17_18,
                    MIGRATION_18_19,
                    MIGRATION_19_20,
                    MIGRATION_20_21,
                    MIGRATION_21_22,
                    MIGRATION_22_23,
                    MIGRATION_23_24,
                    MIGRATION_24_25,
                    MIGRATION_25_26,
                    MIGRATION_26_27,
                    MIGRATION_27_28,
                    MIGRATION_28_29
                )

                builder.allowMainThreadQueries()

                // build() does not open the file; the migrations run when the database is first
                // opened through one of its DAOs or its open helper.
                INSTANCE = builder.build()
            } }
            // The !! reads the value assigned from build() above, either on this call or on an
            // earlier one.
            return INSTANCE!!
        }
    }
}

