/*
 * Stores and reads StepsPerHourModel rows in a RoomDatabase table named StepsPerHourModel. The
 * constructor builds four statement adapters once: insert-or-replace, insert-or-abort, delete by
 * mId, and update by mId. Each write method runs its adapter inside a transaction. Read methods
 * bind dateTime arguments into a SELECT and rebuild each row through the model's four-argument
 * constructor in the order mId, dateTime, stepsCount, stepsTime. The two LiveData reads give the
 * same row mapping to the invalidation tracker, so the query runs again whenever the table
 * changes.
 */
package pedometer.stepcounter.calorie.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pedometer.stepcounter.calorie.database.models.StepsPerHourModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsPerHourDAO_Impl implements StepsPerHourDAO {
  // Database handle shared by every adapter and query; all writes and reads go through it.
  private final RoomDatabase __db;

  // Used by insertOrUpdateStepsPerHour; if the new row breaks a constraint, SQLite deletes the
  // conflicting row and inserts the new one instead of failing.
  private final EntityInsertionAdapter<StepsPerHourModel> __insertionAdapterOfStepsPerHourModel;

  // Used by insertStepsPerHour; if the new row breaks a constraint, the statement fails and throws
  // instead of replacing anything.
  private final EntityInsertionAdapter<StepsPerHourModel> __insertionAdapterOfStepsPerHourModel_1;

  // Matches rows on mId alone, so the other fields of the passed model play no part in what gets
  // deleted.
  private final EntityDeletionOrUpdateAdapter<StepsPerHourModel> __deletionAdapterOfStepsPerHourModel;

  // Writes all four columns of the row whose mId equals the model's mId.
  private final EntityDeletionOrUpdateAdapter<StepsPerHourModel> __updateAdapterOfStepsPerHourModel;

  public StepsPerHourDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepsPerHourModel = new EntityInsertionAdapter<StepsPerHourModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `StepsPerHourModel` (`mId`,`dateTime`,`stepsCount`,`stepsTime`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepsPerHourModel value) {
        // getMId returns a boxed value, so a null is bound as SQL NULL; binding it with bindLong
        // would unbox it and throw NullPointerException.
        if (value.getMId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMId());
        }
        // Positions 1 to 4 follow the column list in createQuery; a column added or moved there
        // must be rebound at the matching position here.
        stmt.bindLong(2, value.getDateTime());
        stmt.bindLong(3, value.getStepsCount());
        stmt.bindLong(4, value.getStepsTime());
      }
    };
    this.__insertionAdapterOfStepsPerHourModel_1 = new EntityInsertionAdapter<StepsPerHourModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `StepsPerHourModel` (`mId`,`dateTime`,`stepsCount`,`stepsTime`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepsPerHourModel value) {
        if (value.getMId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMId());
        }
        stmt.bindLong(2, value.getDateTime());
        stmt.bindLong(3, value.getStepsCount());
        stmt.bindLong(4, value.getStepsTime());
      }
    };
    this.__deletionAdapterOfStepsPerHourModel = new EntityDeletionOrUpdateAdapter<StepsPerHourModel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `StepsPerHourModel` WHERE `mId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepsPerHourModel value) {
        // A null mId is bound as NULL, and in SQL `mId = NULL` is never true, so the delete
        // removes no row.
        if (value.getMId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMId());
        }
      }
    };
    this.__updateAdapterOfStepsPerHourModel = new EntityDeletionOrUpdateAdapter<StepsPerHourModel>(__db) {
      @Override
      protected String createQuery() {
        // mId appears twice: placeholder 1 sets the column and placeholder 5 selects the row, so
        // both must receive the same value.
        return "UPDATE OR ABORT `StepsPerHourModel` SET `mId` = ?,`dateTime` = ?,`stepsCount` = ?,`stepsTime` = ? WHERE `mId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepsPerHourModel value) {
        if (value.getMId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMId());
        }
        stmt.bindLong(2, value.getDateTime());
        stmt.bindLong(3, value.getStepsCount());
        stmt.bindLong(4, value.getStepsTime());
        // When mId is null, the WHERE clause becomes `mId = NULL`, which matches nothing, so the
        // update silently changes zero rows.
        if (value.getMId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMId());
        }
      }
    };
  }

  @Override
  public long insertOrUpdateStepsPerHour(final StepsPerHourModel stepsPerHourModel) {
    // Refuses to run inside a suspending transaction, because this blocking call manages its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row ID of the inserted row; with REPLACE this is the ID of
      // the newly written row, not the deleted one.
      final long _result = __insertionAdapterOfStepsPerHourModel.insertAndReturnId(stepsPerHourModel);
      // endTransaction in the finally block commits only if this line ran first; if the adapter
      // throws, the line is skipped and the insert rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertStepsPerHour(final StepsPerHourModel stepsPerHourModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict here throws before setTransactionSuccessful, so the transaction
      // rolls back and the exception reaches the caller.
      final long _result = __insertionAdapterOfStepsPerHourModel_1.insertAndReturnId(stepsPerHourModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeStepsPerHour(final StepsPerHourModel stepsPerHourModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but this method discards it; a model whose mId
      // matches no row is simply ignored.
      __deletionAdapterOfStepsPerHourModel.handle(stepsPerHourModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStepsPerHour(final StepsPerHourModel stepsPerHourModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so callers cannot tell whether any row
      // was found for this mId.
      __updateAdapterOfStepsPerHourModel.handle(stepsPerHourModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StepsPerHourModel> getAll() {
    final String _sql = "SELECT * FROM StepsPerHourModel";
    // The query is taken from a pool with zero arguments and must be released in the finally block
    // to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, so SELECT * column order does
      // not matter; a missing column throws immediately.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsCount");
      final int _cursorIndexOfStepsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTime");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<StepsPerHourModel> _result = new ArrayList<StepsPerHourModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StepsPerHourModel _item;
        final Long _tmpMId;
        // Checked first because getLong on a NULL column returns 0, which would wrongly look like
        // a real id.
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpStepsCount;
        _tmpStepsCount = _cursor.getInt(_cursorIndexOfStepsCount);
        final long _tmpStepsTime;
        _tmpStepsTime = _cursor.getLong(_cursorIndexOfStepsTime);
        _item = new StepsPerHourModel(_tmpMId,_tmpDateTime,_tmpStepsCount,_tmpStepsTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StepsPerHourModel>> getAllLiveData() {
    final String _sql = "SELECT * FROM StepsPerHourModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `false` means the query is not wrapped in a transaction; the Callable runs each time an
    // observer is active and the StepsPerHourModel table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StepsPerHourModel"}, false, new Callable<List<StepsPerHourModel>>() {
      @Override
      public List<StepsPerHourModel> call() throws Exception {
        // The statement is not released after each run, because the same bound query is reused on
        // every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsCount");
          final int _cursorIndexOfStepsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTime");
          final List<StepsPerHourModel> _result = new ArrayList<StepsPerHourModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepsPerHourModel _item;
            final Long _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            }
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpStepsCount;
            _tmpStepsCount = _cursor.getInt(_cursorIndexOfStepsCount);
            final long _tmpStepsTime;
            _tmpStepsTime = _cursor.getLong(_cursorIndexOfStepsTime);
            _item = new StepsPerHourModel(_tmpMId,_tmpDateTime,_tmpStepsCount,_tmpStepsTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this Callable is garbage collected, since the
      // LiveData may rerun the query many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public StepsPerHourModel getStepsPerHour(final long dateTime) {
    // Without ORDER BY, if several rows share this dateTime, the query does not define which one
    // LIMIT 1 returns.
    final String _sql = "SELECT * FROM StepsPerHourModel WHERE dateTime = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite argument indices start at 1, not 0.
    _statement.bindLong(_argIndex, dateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsCount");
      final int _cursorIndexOfStepsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTime");
      final StepsPerHourModel _result;
      // An empty result leaves the cursor unable to move to the first row, so the method returns
      // null rather than throwing.
      if (_cursor.moveToFirst()) {
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpStepsCount;
        _tmpStepsCount = _cursor.getInt(_cursorIndexOfStepsCount);
        final long _tmpStepsTime;
        _tmpStepsTime = _cursor.getLong(_cursorIndexOfStepsTime);
        _result = new StepsPerHourModel(_tmpMId,_tmpDateTime,_tmpStepsCount,_tmpStepsTime);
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
  public List<StepsPerHourModel> getStepsPerHour(final long fromDateTime, final long toDateTime) {
    // BETWEEN includes both ends: a call with 1000 and 2000 returns rows whose dateTime is 1000,
    // 2000 or anything in between. If fromDateTime is greater than toDateTime, the list is empty.
    // Row order is not specified.
    final String _sql = "SELECT * FROM StepsPerHourModel WHERE dateTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDateTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsCount");
      final int _cursorIndexOfStepsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTime");
      final List<StepsPerHourModel> _result = new ArrayList<StepsPerHourModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StepsPerHourModel _item;
        final Long _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final int _tmpStepsCount;
        _tmpStepsCount = _cursor.getInt(_cursorIndexOfStepsCount);
        final long _tmpStepsTime;
        _tmpStepsTime = _cursor.getLong(_cursorIndexOfStepsTime);
        _item = new StepsPerHourModel(_tmpMId,_tmpDateTime,_tmpStepsCount,_tmpStepsTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StepsPerHourModel>> getStepsPerHourLiveData(final long fromDateTime,
      final long toDateTime) {
    final String _sql = "SELECT * FROM StepsPerHourModel WHERE dateTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds are bound once, when the LiveData is created, so every rerun triggered by a
    // table change uses the same range; a different range needs a new call.
    _statement.bindLong(_argIndex, fromDateTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDateTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"StepsPerHourModel"}, false, new Callable<List<StepsPerHourModel>>() {
      @Override
      public List<StepsPerHourModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsCount");
          final int _cursorIndexOfStepsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsTime");
          final List<StepsPerHourModel> _result = new ArrayList<StepsPerHourModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepsPerHourModel _item;
            final Long _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getLong(_cursorIndexOfMId);
            }
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpStepsCount;
            _tmpStepsCount = _cursor.getInt(_cursorIndexOfStepsCount);
            final long _tmpStepsTime;
            _tmpStepsTime = _cursor.getLong(_cursorIndexOfStepsTime);
            _item = new StepsPerHourModel(_tmpMId,_tmpDateTime,_tmpStepsCount,_tmpStepsTime);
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

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are involved, since every column is read and bound directly as a long or
    // int.
    return Collections.emptyList();
  }
}
