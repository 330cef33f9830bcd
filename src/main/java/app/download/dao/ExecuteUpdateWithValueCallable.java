/*
 * Runs a two-argument shared update or delete inside a transaction and returns Unit. The id is
 * bound to position 1 and the string to position 2, so the SQL behind each statement must take the
 * integer first. caseIndex 0 uses the repository's lazyValue statement, and any other index uses
 * its surahRepository statement.
 */
package app.download.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bookmark.data.BookmarkDaoImpl;
import app.session2.DbSessionFactory;

import free.alquran.holyquran.room.RoomDb_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExecuteUpdateWithValueCallable implements Callable {
    public final int caseIndex;
    public final BookmarkDaoImpl repository;
    public final int id;
    public final String value;

    public ExecuteUpdateWithValueCallable(BookmarkDaoImpl repository, int id, String value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                BookmarkDaoImpl downloadDaoImpl = this.repository;
                SharedSQLiteStatement flowDao = (DbSessionFactory)downloadDaoImpl.lazyValue;
                RoomDb_Impl roomDb = (RoomDb_Impl)downloadDaoImpl.db;
                // Acquired and bound outside the try. The outer finally hands the statement back
                // once the transaction has ended, whether or not the update succeeded.
                SupportSQLiteStatement boundStatement = flowDao.acquire();
                boundStatement.bindLong(1, this.id);
                boundStatement.bindString(2, this.value);
                try {
                    roomDb.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        // Reached only when the update returns normally; otherwise endTransaction
                        // rolls the change back.
                        roomDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb.endTransaction();
                    }
                } finally {
                    flowDao.release((SupportSQLiteStatement) boundStatement);
                }

            // Every other index repeats case 0 against the surahRepository statement.
            default:
                BookmarkDaoImpl downloadDaoImpl2 = this.repository;
                SharedSQLiteStatement updateDao = (DbSessionFactory)downloadDaoImpl2.surahRepository;
                RoomDb_Impl roomDbImplValue = (RoomDb_Impl)downloadDaoImpl2.db;
                SupportSQLiteStatement valueStatement = updateDao.acquire();
                valueStatement.bindLong(1, this.id);
                valueStatement.bindString(2, this.value);
                try {
                    roomDbImplValue.beginTransaction();
                    try {
                        valueStatement.executeUpdateDelete();
                        roomDbImplValue.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDbImplValue.endTransaction();
                    }
                } finally {
                    updateDao.release((SupportSQLiteStatement) valueStatement);
                }
        }
    }
}
