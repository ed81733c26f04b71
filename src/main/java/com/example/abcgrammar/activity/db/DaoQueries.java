/*
 * Small helpers for the hand-written DAO members: run one SQL text with its values bound as
 * parameters (Integer/Long as integers, strings as text, null as NULL) and read the first column
 * of the first row, or execute a write in its own transaction (so Room's invalidation tracker sees
 * it). Each call checks, like Room's generated code, that it is not inside a suspending transaction.
 */
package com.example.abcgrammar.activity.db;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DaoQueries {
  private DaoQueries() {
  }

  static RoomSQLiteQuery query(String sql, Object... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    bind(statement, args);
    return statement;
  }

  private static void bind(SupportSQLiteProgram program, Object... args) {
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        program.bindNull(i + 1);
      } else if (arg instanceof Number) {
        program.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        program.bindString(i + 1, arg.toString());
      }
    }
  }

  static Integer firstInt(RoomDatabase db, String sql, Object... args) {
    final String value = firstString(db, sql, args);
    return value == null ? null : Integer.valueOf(value);
  }

  static String firstString(RoomDatabase db, String sql, Object... args) {
    final RoomSQLiteQuery statement = query(sql, args);
    db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(db, statement, false, null);
    try {
      return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  static int exec(RoomDatabase db, String sql, Object... args) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = db.compileStatement(sql);
    bind(statement, args);
    db.beginTransaction();
    try {
      final int changed = statement.executeUpdateDelete();
      db.setTransactionSuccessful();
      return changed;
    } finally {
      try {
        statement.close();
      } catch (IOException ignored) {
        // closing a compiled statement does no I/O
      }
      db.endTransaction();
    }
  }
}
