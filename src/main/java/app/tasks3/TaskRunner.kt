/*
 * Packs many unrelated small jobs into one Runnable: run() switches on taskId and casts target to
 * the type that branch needs, so a target of the wrong type fails with ClassCastException. Each
 * taskId from 0 to 17 picks its own branch, and every other value falls to the TextInputLayout
 * branch. Branches 0 and 12 post the same instance again after a delay, so one TaskRunner keeps
 * ticking until its stop condition holds. Branch 4 opens a transaction, calls
 * queryInvalidatedTableIds inside it, and notifies listeners only after the close lock is
 * released.
 */
package app.tasks3

import ads.AdConfigManager
import android.database.sqlite.SQLiteException
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.J_2
import androidx.room.p_2
import androidx.room.r_2
import androidx.work.Worker
import com.bumptech.glide.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.tubesock.WebSocket
import com.google.firebase.database.tubesock.WebSocketException
import com.google.firebase.database.tubesock.f_2
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.kaopiz.kprogresshud.g_2
import dbhelper.DependencyContainer
import menu.PopupListView
import query.Engine
import widget.StateHolder
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Runs one of several small tasks on [target], selected by [taskId].
 */
class TaskRunner(val target: Any, val taskId: Int) : Runnable {

     /**
      * Reads every row of room_table_modification_log with invalidated = 1 and collects column 0
      * as table ids; branch 4 calls it inside a non-exclusive transaction, so the read and the
      * statement in h commit or roll back together.
      */
     fun queryInvalidatedTableIds(): Set<Int> {
         val tracker = target as r_2
         val invalidatedTableIds = buildSet {
             tracker.a.query(
                 Engine("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 9)
             ).use { cursor ->
                 while (cursor.moveToNext()) {
                     // Column 0 is taken as the id; repeated ids collapse into one entry because
                     // the result is a set.
                     add(cursor.getInt(0))
                 }
             }
         }
         // When no row is flagged, the statement in h is skipped and nothing is written.
         if (invalidatedTableIds.isNotEmpty()) {
             checkNotNull(tracker.h)
             val statement = tracker.h
             requireNotNull(statement)
             statement.execute()
         }
         return invalidatedTableIds
     }

     override fun run() {
         when (taskId) {
             0 -> {
                 val controller = target as SleepTimerController

                 val handler=controller.handler
                 val repository=controller.musicSessionRepository

                 // A cleared (null) or paused model ends the chain here without posting again, so
                 // a tick that runs after start(-1) or pause() does nothing.
                 val m = controller.timerModel ?: return
                 if (m.isPaused) return
                 // Each tick subtracts a fixed second, so the countdown follows the number of
                 // ticks run, not wall-clock time, and any delay on the handler stretches it.
                 m.millisLeft -= 1000

                 // At zero or below, the timer is cleared, the repository gets null, timerState is
                 // set to 0 and playback stops; returning here means nothing is posted again.
                 if (m.millisLeft <= 0) {
                     handler.removeCallbacks(controller.tickTask)
                     controller.running = false
                     controller.timerModel = null
                     repository.setTimerModel(null)
                     controller.timerModel = null
                     repository.setTimerModel(null)
                     controller.playbackController?.let {
                         it.timerState.value = 0
                         it.stopPlayback()
                     }
                     return
                 }

                 // Example: millisLeft 125000 gives 2 minutes, and 125000 % 60000 = 5000 gives 5
                 // seconds.
                 val minutes = TimeUnit.MILLISECONDS.toMinutes(m.millisLeft).toInt()
                 val seconds = TimeUnit.MILLISECONDS.toSeconds(m.millisLeft % 60000).toInt()
                 m.remainingMinutes = minutes
                 m.remainingSeconds = seconds

                 repository.setTimerModel(m)
                 // Posts this runnable again so the next tick comes one second later.
                 handler.postDelayed(this, 1000)
             }

             1 -> {
                 val adConfigManager = target as AdConfigManager
                 adConfigManager.isLoading = false
                 adConfigManager.reload()
             }

             2 -> {
                 val stateHolder = target as StateHolder
                 stateHolder.setState(0)
             }

             // Under the lock on a, takes the pending value from f and puts J_2.k back in its
             // place; k(newValue) then runs outside the lock.
             3 -> {
                 val that = target as J_2<Any?>
                 val newValue: Any?
                 synchronized(that.a) {
                     newValue = that.f
                     that.f = J_2.k
                 }
                 that.k(newValue)
             }

             4 -> {
                 val tracker = target as r_2
                 // The close lock is held for the whole check-and-read; each early return below
                 // still passes through finally, so the lock is always released.
                 val closeLock = tracker.a.`getCloseLock$room_runtime_release`()
                 closeLock.lock()
                 val invalidatedTables: Set<Int> = try {
                     if (!tracker.c()) {
                         return
                     }

                     // compareAndSet checks and resets the flag in one atomic step, so when two
                     // runs race, only one of them goes on to read the table.
                     if (!tracker.f.compareAndSet(true, false)) {
                         return
                     }

                     if (tracker.a.inTransaction()) {
                         return
                     }

                     val writableDb = (tracker.a.openHelper as DependencyContainer).writableDatabase
                     writableDb.beginTransactionNonExclusive()
                     try {
                         // Reanalyze the Invalidation Set
                         val tables = queryInvalidatedTableIds()
                         // The commit is marked only after the query succeeds; if it throws,
                         // endTransaction runs without the mark and the transaction rolls back.
                         writableDb.setTransactionSuccessful()
                         tables
                     } finally {
                         writableDb.endTransaction()
                     }
                 } catch (ex: IllegalStateException) {
                     // IllegalStateException and SQLiteException are logged and become an empty
                     // set, so no listener is notified for that run.
                     Log.e(
                         "ROOM",
                         "Cannot run invalidation tracker. Is the db closed?",
                         ex
                     )
                     emptySet()
                 } catch (ex: SQLiteException) {
                     Log.e(
                         "ROOM",
                         "Cannot run invalidation tracker. Is the db closed?",
                         ex
                     )
                     emptySet()
                 } finally {
                     closeLock.unlock()
                 }

                 // Now, dispatch notifications
                 if (invalidatedTables.isNotEmpty()) {
                     // Each map entry's value is cast to p_2 and gets the same set through a();
                     // all of these calls run while the lock on k is held.
                     synchronized(tracker.k) {
                         val iterator = tracker.k.iterator()
                         while (iterator.hasNext()) {
                             ((iterator.next() as Map.Entry<*, *>).value as p_2).a(invalidatedTables)
                         }
                     }
                 }
             }

             5 -> {

                 val that = target as Worker
                 try {
                     // doWork runs on the current thread; its result goes to e.h, and any
                     // Throwable, errors included, goes to e.i instead.
                     val result = that.doWork()
                     that.e.h(result)
                 } catch (t: Throwable) {
                     that.e.i(t)
                 }
             }

             6 -> {
                 (target as n_2).apply { c.g(this) }
             }

             // Sets the flag to true on whichever thread runs this task.
             7 ->
                 (target as CrashlyticsBackgroundWorker).isExecutorThread.set(true)

             8 -> {
                 val that = target as FirebaseDatabase
                 that.repo.purgeOutstandingWrites()
             }

             9 -> {
                 val that = target as WebSocket
                 that.runReader();
             }

             10 -> {


                 val that = target as f_2
                 try {
                     // take() blocks while the queue is empty, so the loop waits for buffers until
                     // c is set or the thread is interrupted; an interrupt ends it quietly through
                     // the catch below.
                     while (!that.c && !Thread.interrupted()) {
                         val message = that.a.take() as ByteBuffer
                         that.f.write(message)
                     }
                     var i = 0
                     // After the loop stops, buffers still queued are written too, so they are not
                     // dropped.
                     while (that.a.size > 0) {
                         val message = that.a.take() as ByteBuffer
                         that.f.write(message)
                         i++
                     }
                 } catch (e: IOException) {
                     // Write failures are wrapped in WebSocketException and passed to
                     // e.handleReceiverError.
                     val wse = WebSocketException("IO Exception", e)
                     that.e.handleReceiverError(wse)
                 } catch (e: InterruptedException) {
                 }
             }

             11 -> {
                 val that = target as ConfigRealtimeHttpClient
                 that.beginRealtimeHttpStream()
             }

             12 -> {
                 val that = target as g_2
                 // Advances the angle by 30 and wraps it into 0 to 360, for example 345 + 30 =
                 // 375, which becomes 15; while c is true the task posts itself again after b
                 // milliseconds.
                 that.a += 30f
                 that.a = if (that.a < 360.0f) that.a else that.a - 360.0f
                 that.invalidate()
                 if (that.c) that.postDelayed(this, that.b.toLong())
             }

             13 -> {
                 val that = target as Exception
                 // Throws the target exception, wrapped in RuntimeException, on whatever thread
                 // runs this task.
                 throw RuntimeException(that)
             }

             14 -> {
                 val e = IOException("TIMEOUT")
                 val that = target as TaskCompletionSource<*>
                 // trySetException returns false when the task has already completed, so "No
                 // response" is logged only when this timeout actually ends the task.
                 if (that.trySetException(e)) {
                     Log.w("Rpc", "No response")
                 }
             }

             15 -> {
                 (target as PopupListView).apply {
                     // pendingRunnable is cleared before drawableStateChanged runs.
                     pendingRunnable = null
                     drawableStateChanged()
                 }
             }

             16 -> {
                 val that = target as SearchAutoComplete

                 // The keyboard is requested only while f is true, and f is reset right after, so
                 // one request is made each time f gets set.
                 if (that.f) {
                     (that.context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                         that,
                         0
                     )
                     that.f = false
                 }
             }

             17 -> {
                 val that = target as Toolbar
                 that.a?.also {
                     it.I?.showMenu()
                 }
             }

             else ->
                 (target as TextInputLayout).c.i.apply {
                     // Every taskId not matched above, negative ones included, ends here and
                     // treats target as a TextInputLayout.
                     performClick()
                     jumpDrawablesToCurrentState()
                 }
         }
     }

}
