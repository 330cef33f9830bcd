/*
 * Binds status, progress and downloadId to positions 1, 2 and 3 of the owner's
 * updateSurahStatusStatement and runs it once inside a transaction, returning Unit. The
 * statement's SQL must take its placeholders in that order.
 */
package app.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateSurahStatusCallable implements Callable {
    public final DownloadDaoImpl owner;
    public final int status;
    public final int progress;
    public final int downloadId;

    public UpdateSurahStatusCallable(DownloadDaoImpl owner, int status, int progress, int downloadId) {
        this.owner = owner;
        this.status = status;
        this.progress = progress;
        this.downloadId = downloadId;
    }

    @Override
    public final Object call() {
        DownloadDaoImpl downloadDaoImpl = this.owner;
        SharedSQLiteStatement sharedStatement = downloadDaoImpl.updateSurahStatusStatement;
        RoomDatabase roomDb = downloadDaoImpl.database;
        SupportSQLiteStatement boundStatement = sharedStatement.acquire();
        boundStatement.bindLong(1, this.status);
        boundStatement.bindLong(2, this.progress);
        boundStatement.bindLong(3, this.downloadId);
        try {
            roomDb.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Reached only if the update returns; otherwise endTransaction rolls the change
                // back.
                roomDb.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDb.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement is returned even after a
            // failure.
            sharedStatement.release(boundStatement);
        }
    }
}
