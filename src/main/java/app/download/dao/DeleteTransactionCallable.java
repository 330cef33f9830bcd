/*
 * Runs one of two prepared delete statements of a QariDaoImpl inside a database transaction, with
 * one int value bound as the only parameter. The kind picks the statement: 0 uses deleteStatement,
 * and every other value uses secondDeleteStatement. The statement is taken from its shared holder,
 * executed, and handed back whether or not the delete succeeds. call returns Kotlin's Unit rather
 * than a row count.
 */
package app.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import free.alquran.holyquran.room.RoomDb_Impl;

import app.quran.qari.QariDaoImpl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteTransactionCallable implements Callable<Object> {

    /**
     * Picks the statement in call: 0 selects deleteStatement, and any other value, negatives
     * included, selects secondDeleteStatement.
     */
    public final int kind;
    public final QariDaoImpl dao;
    public final int arg;

    public DeleteTransactionCallable(QariDaoImpl dao, int arg, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                QariDaoImpl qi = this.dao;
                SharedSQLiteStatement statementHolder = (DaoQueryStatement) qi.deleteStatement;
                RoomDatabase roomDb = (RoomDb_Impl) qi.database;
                SupportSQLiteStatement statement = statementHolder.acquire();
                statement.bindLong(1, (long) this.arg);
                try {
                    roomDb.beginTransaction();
                    try {
                        // If executeUpdateDelete throws, setTransactionSuccessful is never
                        // reached, so endTransaction in the finally rolls the delete back instead
                        // of committing it.
                        statement.executeUpdateDelete();
                        roomDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb.endTransaction();
                    }
                } finally {
                    // Hands the statement back to its holder even when the transaction fails, so
                    // later acquire calls can reuse it.
                    statementHolder.release(statement);
                }
            }
            default: {
                QariDaoImpl qi2 = this.dao;
                SharedSQLiteStatement statementHolder2 = (DaoQueryStatement) qi2.secondDeleteStatement;
                RoomDatabase roomDb2 = (RoomDb_Impl) qi2.database;
                SupportSQLiteStatement statement2 = statementHolder2.acquire();
                statement2.bindLong(1, (long) this.arg);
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
        }
    }
}
