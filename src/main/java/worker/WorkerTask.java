/*
 * Abstract Runnable that wraps one subclass step in handling chosen by kind. Kind 0 runs
 * performTask inside an attached Scope, and kind 1 runs performWrite when the sink exists, sending
 * failures to its handler. Kind 2 runs performLocked under a lock, while kind 3 or any other kind
 * runs performFinish and records the outcome on an Engine. The no-arg constructor picks kind 3
 * with a fresh Engine. cancelWorkById is a separate static helper that cancels a work id and the
 * works depending on it.
 */
package worker;

import android.os.Handler;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.session2.CalcDialog;
import app.session2.DbSessionFactory;
import app.session2.Engine;
import persistence.WorkSpecDao;

import rpc.Scope;

import app.database.SqlStatement;

import status.BackoffConfig;
import status.ErrorResult;
import status.Logger2;
import status.ResultCode;

import transport.WriteSink;

import app.util5.ConnectionManager;
import work.ExecutionListener;
import app.util5.WorkManagerImpl;
import work.WorkProcessor;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.Lock;

// kind selects how payload is used around the abstract step that run() performs.
public abstract class WorkerTask implements Runnable {
	public final int kind;
	public final Object payload;

	public WorkerTask(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
	}

	// Cancels the work and, breadth-first, every work that depends on it.
	public static void cancelWorkById(WorkManagerImpl workManagerImpl, String workId) {
		WorkDatabase workDatabase = workManagerImpl.workDatabase;
		WorkSpecDao workSpecDao = workDatabase.workSpecDao();
		CalcDialog dependencyDao = workDatabase.dependencyDao();
		// Queue of ids to visit; the dependents of each id are appended after it, which gives
		// breadth-first order. A dependent reachable by several paths is visited more than once.
		LinkedList linkedList = new LinkedList();
		linkedList.add(workId);
		while (!linkedList.isEmpty()) {
			String currentId = (String) linkedList.remove();
			BackoffConfig state = workSpecDao.getState(currentId);
			// Works already SUCCEEDED or FAILED keep their state, and every other id gets the
			// cancel update. Dependents are queued in both cases.
			if (state != BackoffConfig.SUCCEEDED && state != BackoffConfig.FAILED) {
				WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) workSpecDao.database;
				workDatabase_Impl.assertNotSuspendingTransaction();
				DbSessionFactory cancelStatement = (DbSessionFactory) workSpecDao.cancelStatement;
				SqlStatement statement = cancelStatement.acquire();
				if (currentId == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, currentId);
				}
				// The update runs in its own transaction. endTransaction and release sit in
				// finally, so the statement is released even if the update throws.
				workDatabase_Impl.beginTransaction();
				try {
					statement.executeUpdateDelete();
					workDatabase_Impl.setTransactionSuccessful();
				} finally {
					workDatabase_Impl.endTransaction();
					cancelStatement.release(statement);
				}
			}
			linkedList.addAll(dependencyDao.getDependents(currentId));
		}
		WorkProcessor workProcessor = workManagerImpl.processor;
		ConnectionManager connectionManager;
		// Under the processor lock the id is marked cancelled and its worker is cleaned up; the
		// interrupt happens after the lock is dropped.
		synchronized (workProcessor.lock) {
			Logger2.get().debug(WorkProcessor.TAG, "Processor cancelling " + workId);
			workProcessor.cancelledIds.add(workId);
			connectionManager = workProcessor.cleanUpWorker(workId);
		}
		WorkProcessor.interrupt(workId, connectionManager, 1);
		// Each registered listener is told of the cancel, after the database and processor steps.
		Iterator it = workManagerImpl.listeners.iterator();
		while (it.hasNext()) {
			((ExecutionListener) it.next()).cancel(workId);
		}
	}

	public abstract void performTask();

	public abstract void performWrite();

	public abstract void performLocked();

	public abstract void performFinish();

	public WorkerTask() {
		this.kind = 3;
		this.payload = new Engine(14);
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0  -> {
				Scope scope = (Scope) payload;
				// attach returns the prior scope, which is restored in finally even when
				// performTask throws.
				Scope previous = scope.attach();
				try {
					performTask();
				} finally {
					scope.detach(previous);
				}
			}
			case 1  -> {
				WriteSink writeSink = (WriteSink) payload;
				try {
					// A missing sink is raised as an IOException inside the try, so it reaches the
					// same exception handler as failures of performWrite.
					if (writeSink.sink == null) {
						throw new IOException("Unable to perform write due to unavailable sink.");
					}
					performWrite();
				} catch (Exception e) {
					writeSink.exceptionHandler.onException(e);
				}
			}
			case 2  -> {
				com.google.android.gms.common.api.internal.N_2 apiClient = (com.google.android.gms.common.api.internal.N_2) payload;
				Lock lock = apiClient.b;
				lock.lock();
				try {
					// An interrupted thread skips performLocked, and Thread.interrupted also
					// clears the flag. A RuntimeException is posted to the handler with message
					// code 2 instead of propagating, and the lock is always released.
					if (!Thread.interrupted()) {
						performLocked();
					}
				} catch (RuntimeException e) {
					Handler handler = apiClient.a.e;
					handler.sendMessage(handler.obtainMessage(2, e));
				} finally {
					lock.unlock();
				}
			}
			default  -> {
				Engine engine = (Engine) payload;
				try {
					performFinish();
					engine.setState(ResultCode.SUCCESS);
				} catch (Throwable e) {
					engine.setState(new ErrorResult(e));
				}
			}
		}
	}
}
