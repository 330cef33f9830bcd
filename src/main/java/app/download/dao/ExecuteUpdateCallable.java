/*
 * Runs a single-argument shared update or delete for one id inside a transaction and returns Unit.
 * caseIndex 0 uses the repository's downloadRepository statement, and any other index uses its
 * flow statement. Both are cast to the shared statement type before use.
 */
package app.download.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bookmark.data.BookmarkDaoImpl;
import app.session2.DbSessionFactory;

import free.alquran.holyquran.room.RoomDb_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExecuteUpdateCallable implements Callable {
    public final int caseIndex;
    public final BookmarkDaoImpl repository;
    public final int id;

    public ExecuteUpdateCallable(BookmarkDaoImpl repository, int id, int caseIndex) {
        this.caseIndex = caseIndex;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                BookmarkDaoImpl downloadDaoImpl = this.repository;
                SharedSQLiteStatement sharedStatement = (DbSessionFactory)downloadDaoImpl.downloadRepository;
                RoomDb_Impl roomDb_Impl = (RoomDb_Impl)downloadDaoImpl.db;
                // Acquired and bound before the try, so the outer finally always has a statement
                // to hand back.
                SupportSQLiteStatement boundStatement = sharedStatement.acquire();
                boundStatement.bindLong(1, this.id);
                // The outer finally returns the statement to its shared holder even when the
                // transaction or the update throws.
                try {
                    roomDb_Impl.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        // Marked successful only after the update returns. If the update throws,
                        // endTransaction runs without this mark and the change is rolled back.
                        roomDb_Impl.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb_Impl.endTransaction();
                    }
                } finally {
                    sharedStatement.release((SupportSQLiteStatement) boundStatement);
                }

            // Every index other than 0, including negatives, lands here and runs the same steps on
            // the flow statement.
            default:
                BookmarkDaoImpl downloadDaoImpl2 = this.repository;
                SharedSQLiteStatement flowStatement = (DbSessionFactory)downloadDaoImpl2.flow;
                RoomDb_Impl roomDb = (RoomDb_Impl)downloadDaoImpl2.db;
                SupportSQLiteStatement flowBoundStatement = flowStatement.acquire();
                flowBoundStatement.bindLong(1, this.id);
                try {
                    roomDb.beginTransaction();
                    try {
                        flowBoundStatement.executeUpdateDelete();
                        roomDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb.endTransaction();
                    }
                } finally {
                    flowStatement.release((SupportSQLiteStatement) flowBoundStatement);
                }
        }
    }
}
