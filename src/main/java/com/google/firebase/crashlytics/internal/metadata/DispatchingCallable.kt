/*
 * Runs one of several unrelated operations on a target object, chosen by the integer kind and
 * returned as a Callable result. The target is cast to the type that kind expects, so a mismatched
 * pair fails with ClassCastException. Kind 1 takes a snapshot of pending keys while holding locks,
 * clears the pending mark, and then writes the snapshot after the locks are released. Kind 5
 * returns the stored alarm id and stores the next one.
 */
package com.google.firebase.crashlytics.internal.metadata

import androidx.work.impl.WorkDatabase

import com.google.firebase.firestore.remote.GrpcCallProvider
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable

import support.StreamReader
import support.SuspendRunner
import support.SuspendTask

import workcore.PreferenceEntry
import workutil.AlarmIdGenerator

/**
 * Any kind outside 0 to 7 falls through to the final branch, which treats the target as a
 * SuspendTask.
 */
class DispatchingCallable(val target: Any, val kind: Int): Callable<Any?> {
    @Throws(FirebaseInstallationsException::class, IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                return UserMetadata.b(target as UserMetadata)
            }
            1 -> {
                target as n_2
                target.b.set(null)
                // Locking on the target makes the mark check, the copy and the mark reset one step
                // against any other code that also synchronizes on the target.
                val metadata = synchronized(target) {
                    if (!target.a.isMarked) {
                        null
                    } else {
                        val reference = target.a.reference as d_2
                        val keys = synchronized(reference) {
                            // The map is copied under the reference's own lock, so later changes
                            // to reference.a do not show up in the snapshot being written.
                            Collections.unmodifiableMap(HashMap(reference.a))
                        }
                        // This clears the mark but keeps the same reference, so a repeat call with
                        // no new change gets null and writes nothing.
                        target.a.set(target.a.reference as d_2, false)
                        keys
                    }
                }
                if (metadata != null) {
                    // The write runs after the target lock is released.
                    target.d.metaDataStore.g(target.d.sessionIdentifier, metadata, target.c)
                }
                return null
            }
            2 -> {
                return GrpcCallProvider.g(target as GrpcCallProvider)
            }
            3 -> {
                return (target as RemoteConfigComponent).getDefault()
            }
            4 -> {
                return (target as ConfigStorageClient).read()
            }
            5 -> {
                target as AlarmIdGenerator
                val workDatabase = target.workDatabase as WorkDatabase
                val next_id = workDatabase.d().g("next_alarm_manager_id")
                // If no value is stored yet, counting starts from 0.
                val next_id_int = next_id?.toInt() ?: 0
                // Wraps around to 0 after Int.MAX_VALUE
                val nextVal = if (next_id_int == Int.MAX_VALUE) 0 else (next_id_int + 1)
                workDatabase.d().k(PreferenceEntry("next_alarm_manager_id", nextVal.toLong()))
                // The id is returned before it is advanced. For example, a stored 5 returns 5 and
                // stores 6, and a stored Int.MAX_VALUE returns Int.MAX_VALUE and stores 0.
                return next_id_int
            }
            6 -> {
                return FirebaseInstallations.a(target as FirebaseInstallations)
            }
            7 -> {
                val inputStream = target as ByteArrayInputStream
                val context = null
                return StreamReader.read(inputStream, context)
            }
            else -> {
                target as SuspendTask
                // The branch returns a SuspendRunner built around the task instead of a computed
                // value.
                return SuspendRunner(target)
            }
        }
    }

}
