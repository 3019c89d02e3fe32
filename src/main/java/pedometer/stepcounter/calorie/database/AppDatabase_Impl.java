/*
 * Backs a Room database that holds one table, StepsPerHourModel, with an autoincrement key and
 * three NOT NULL integer columns. createOpenHelper builds the SQLite open helper, whose delegate
 * creates, drops, validates and opens that table and, on open, stores the database on the base
 * class and starts the invalidation tracker on it. clearAllTables empties the table, then
 * checkpoints and compacts the file. getStepsPerHourDAO builds one StepsPerHourDAO_Impl per
 * database instance on first use and returns that same object to every later caller.
 */
package pedometer.stepcounter.calorie.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pedometer.stepcounter.calorie.database.daos.StepsPerHourDAO;
import pedometer.stepcounter.calorie.database.daos.StepsPerHourDAO_Impl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getStepsPerHourDAO sees a DAO that another thread has
     * fully built and published.
     */
    private volatile StepsPerHourDAO _stepsPerHourDAO;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 6, as AppDatabase declares. A change to the table or its columns needs a
        // higher version and a migration, or the schema check below fails when the database is opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(6) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StepsPerHourModel` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT, `dateTime` INTEGER NOT NULL, `stepsCount` INTEGER NOT NULL, `stepsTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored in row 42 is the same string passed to RoomOpenHelper
                // below, which compares the two on later opens to check that the file matches this
                // schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86aea37edd2b334c22a7f3a559d32bbb')");
            }

            // Runs on a destructive migration; registered callbacks hear of it only after the
            // table is gone.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `StepsPerHourModel`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker started before any
                // registered callback's onOpen runs.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsStepsPerHourModel = new HashMap(4);
                // Arguments are name, type, notNull, primary key position, default and origin: mId
                // may be null and is key column 1, while the other three are NOT NULL and outside
                // the key, matching the CREATE TABLE above.
                _columnsStepsPerHourModel.put("mId", new TableInfo.Column("mId", "INTEGER", false, 1, null, 1));
                _columnsStepsPerHourModel.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                _columnsStepsPerHourModel.put("stepsCount", new TableInfo.Column("stepsCount", "INTEGER", true, 0, null, 1));
                _columnsStepsPerHourModel.put("stepsTime", new TableInfo.Column("stepsTime", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysStepsPerHourModel = new HashSet(0);
                HashSet<TableInfo.Index> _indicesStepsPerHourModel = new HashSet(0);
                TableInfo _infoStepsPerHourModel = new TableInfo("StepsPerHourModel", _columnsStepsPerHourModel, _foreignKeysStepsPerHourModel, _indicesStepsPerHourModel);
                TableInfo _existingStepsPerHourModel = TableInfo.read(_db, "StepsPerHourModel");
                // Compares this expected description with the table read from the live file; any
                // difference in columns, types, nullability or key returns a failed result whose
                // message shows both, and Room then refuses to open the database.
                if (_infoStepsPerHourModel.equals(_existingStepsPerHourModel)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "StepsPerHourModel(pedometer.stepcounter.calorie.database.models.StepsPerHourModel).\n Expected:\n" + _infoStepsPerHourModel + "\n" + " Found:\n" + _existingStepsPerHourModel);
            }
        }, "86aea37edd2b334c22a7f3a559d32bbb", "0dba9035e15f6ebc37fa8f4754b733e0")).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Only StepsPerHourModel is tracked, with no shadow tables or views, so observers are told
        // of writes to this one table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "StepsPerHourModel");
    }

    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `StepsPerHourModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions back into the
            // main file. VACUUM cannot run inside a transaction, so it is skipped when the caller
            // still holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Room checks that each converter class listed for the DAO was supplied to the builder.
        _typeConvertersMap.put(StepsPerHourDAO.class, StepsPerHourDAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migrations exist, so both this set and the list below are empty.
     */
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList();
    }

    public StepsPerHourDAO getStepsPerHourDAO() {
        StepsPerHourDAO dao;
        // Fast path without the lock; the second null check inside the lock stops two racing
        // threads from each building a DAO.
        if (this._stepsPerHourDAO != null) {
            return this._stepsPerHourDAO;
        }
        synchronized (this) {
            if (this._stepsPerHourDAO == null) {
                this._stepsPerHourDAO = new StepsPerHourDAO_Impl(this);
            }
            dao = this._stepsPerHourDAO;
        }
        return dao;
    }
}
