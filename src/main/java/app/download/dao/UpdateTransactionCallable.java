/*
 * Runs one of three prepared two-parameter update statements inside a database transaction. The
 * kind decides both how dao is cast and which statement is used: 0 takes LazyViewModel.injected, 1
 * takes LazyViewModel.updateStatement, and any other value takes QariDaoImpl.updateStatement.
 * firstArg is bound as parameter 1 and secondArg, widened to long, as parameter 2. The statement
 * is handed back after the transaction ends, and call returns Kotlin's Unit.
 */
package app.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import free.alquran.holyquran.room.RoomDb_Impl;

import history.LazyViewModel;
import app.quran.qari.QariDaoImpl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateTransactionCallable implements Callable<Object> {

    public final int kind;
    /**
     * Typed as Object because its class depends on kind. Passing the wrong class for the kind
     * makes call throw ClassCastException before any statement is acquired.
     */
    public final Object dao;
    public final long firstArg;
    public final int secondArg;

    /**
     * Parameters arrive in the order dao, secondArg, kind, firstArg, not in field order. For
     * example, new UpdateTransactionCallable(vm, 5, 1, 42L) binds 42 to parameter 1 and 5 to
     * parameter 2 of updateStatement.
     */
    public UpdateTransactionCallable(Object dao, int secondArg, int kind, long firstArg) {
        this.kind = kind;
        this.dao = dao;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                LazyViewModel viewModel = (LazyViewModel) this.dao;
                SharedSQLiteStatement statementHolder = (DaoQueryStatement) viewModel.injected;
                RoomDatabase roomDb = (RoomDb_Impl) viewModel.database;
                SupportSQLiteStatement statement = statementHolder.acquire();
                statement.bindLong(1, this.firstArg);
                statement.bindLong(2, (long) this.secondArg);
                try {
                    // If the update throws, setTransactionSuccessful is never reached, so
                    // endTransaction rolls back and the rows stay unchanged.
                    roomDb.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb.endTransaction();
                    }
                } finally {
                    // Runs after endTransaction, so the statement goes back to its holder whether
                    // the transaction committed or rolled back.
                    statementHolder.release(statement);
                }
            }
            case 1: {
                LazyViewModel viewModel2 = (LazyViewModel) this.dao;
                SharedSQLiteStatement statementHolder2 = (DaoQueryStatement) viewModel2.updateStatement;
                RoomDatabase roomDb2 = (RoomDb_Impl) viewModel2.database;
                SupportSQLiteStatement statement2 = statementHolder2.acquire();
                statement2.bindLong(1, this.firstArg);
                statement2.bindLong(2, (long) this.secondArg);
                try {
                    roomDb2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDb2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb2.endTransaction();
                    }
                } finally {
                    statementHolder2.release(statement2);
                }
            }
            // Reached for every kind other than 0 and 1, negatives included; only this branch
            // casts dao to QariDaoImpl.
            default: {
                QariDaoImpl qi = (QariDaoImpl) this.dao;
                SharedSQLiteStatement statementHolder3 = (DaoQueryStatement) qi.updateStatement;
                RoomDatabase roomDb3 = (RoomDb_Impl) qi.database;
                SupportSQLiteStatement statement3 = statementHolder3.acquire();
                statement3.bindLong(1, this.firstArg);
                statement3.bindLong(2, (long) this.secondArg);
                try {
                    roomDb3.beginTransaction();
                    try {
                        statement3.executeUpdateDelete();
                        roomDb3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb3.endTransaction();
                    }
                } finally {
                    statementHolder3.release(statement3);
                }
            }
        }
    }
}
