/*
 * Bundles unrelated callback implementations into one class, picking its behaviour from the
 * integer kind fixed at construction. Several overrides branch on kind, while the rest act the
 * same for every kind. Kind 8 reads media from a ByteBuffer, kind 15 turns one Firebase auth error
 * into success, kind 28 resolves to a ResolvedFragment and kind 0 accepts every value. The
 * companion object holds stateless helpers, chiefly deleteSpansInSelection, which finds a range
 * around a collapsed cursor, widens it over whole SpanMarker spans and deletes it inside a batch
 * edit. Its two private walkers step by code points without splitting surrogate pairs.
 */
package app.multi

import android.app.Application
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection

import androidx.fragment.app.J_2
import androidx.fragment.app.e0_2

import media.ByteBufferDataSource
import media.Dismissible
import media.EngineExtrasListener

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.internal.zzbp
import com.google.firebase.database.core.UserWriteRecord
import com.google.firebase.database.core.utilities.Predicate

import darkmode.DarkModeConfig
import darkmode.DarkModeDetector

import resolved.ResolvedFragment

import textspans.SpanMarker

import sessions.Session
import sessions.SessionCloser
import sessions.SessionListener
import sessions.SessionObserver

import nav.Resolvable
import app.nav.ResolvedValue
import app.nav.Resolver

import inputs.EditBatch

import java.io.IOException
import java.nio.ByteBuffer

import engines.Engine

import callbacks.Callback

import common.FrameContext

/**
 * kind is the only state; it is immutable and read on every branching call, so one instance always
 * behaves as one fixed variant, and the secondary constructor always yields kind 26.
 */
class MultiHandler(val kind: Int) :
    Predicate<Any?>, Callback, Dismissible,
    EngineExtrasListener,
    zzbp, Continuation<Any?, Any?>, SessionListener,
    SessionObserver, SessionCloser, Resolvable {

    // Constructors
    constructor(engine: Engine, extra: e0_2) : this(26)

    // Resolvable
    override fun resolve(resolver: Resolver): Any? =
        when (kind) {
            // Kind 28 casts the resolver's result to ResolvedFragment; every other kind casts it
            // to ResolvedValue.
            28 -> resolver.resolve(this) as ResolvedFragment
            else -> resolver.resolve(this) as ResolvedValue
        }

    // Predicate
    override fun evaluate(value: Any?): Boolean = when (kind) {
        // Kind 0 accepts every value, null included; other kinds require a UserWriteRecord and
        // pass it only when its isVisible is true.
        0 -> true
        else -> (value as UserWriteRecord).isVisible
    }

    // Continuation
    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            // Kind 15 turns a failed task whose FirebaseAuthException carries this error code into
            // a completed task with a null result, and hands any other task, successful or failed,
            // back unchanged; every other kind returns null.
            15 -> {
                if (!task.isSuccessful
                    && task.exception is FirebaseAuthException
                    && (task.exception as FirebaseAuthException).errorCode == "ERROR_INTERNAL_SUCCESS_SIGN_OUT"
                ) {
                    Tasks.forResult(null)
                } else {
                    task
                }
            }

            else -> null
        }

    // Dismissible
    override fun release() {}

    // Session callbacks
    override fun onSessionStart(session: Session) = Unit
    override fun onFragmentAttached(fragment: J_2) = Unit
    /**
     * Stopping is forwarded to the session itself, while session start and fragment attach do
     * nothing.
     */
    override fun onSessionStop(session: Session) {
        session.stop()
    }

    // Frames and media sources
    override fun onFrame(context: FrameContext, frameBitmap: Bitmap) = Unit
    /**
     * Kind 8 expects src to be a ByteBuffer and wraps it in ByteBufferDataSource; any other kind
     * expects a ParcelFileDescriptor and passes its raw file descriptor, so a src of the other
     * type fails the cast.
     */
    override fun setRetrieverSource(r: MediaMetadataRetriever, src: Any) {
        when (kind) {
            8 -> r.setDataSource(ByteBufferDataSource(src as ByteBuffer))
            else -> r.setDataSource((src as ParcelFileDescriptor).fileDescriptor)
        }
    }
    @Throws(IOException::class)
    override fun setExtractorSource(e: MediaExtractor, src: Any) {
        // Same kind split as setRetrieverSource, so retriever and extractor take one source type
        // for a given kind; an IOException from setDataSource reaches the caller.
        when (kind) {
            8 -> e.setDataSource(ByteBufferDataSource(src as ByteBuffer))
            else -> e.setDataSource((src as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Throws NameNotFoundException when no package with this name is installed; the result stays
     * nullable because PackageInfo.signatures may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    /**
     * Delegates straight to the reCAPTCHA SDK, whose Task completes with a client for the given
     * key.
     */
    override fun zza(application: Application, key: String): Task<RecaptchaTasksClient> =
        Recaptcha.getTasksClient(application, key)

    companion object {
        /** Builds a [DarkModeConfig] from the two given values and the default [DarkModeDetector]. */
        @JvmStatic
        fun createDarkModeConfig(cropRadius: Int, rotation: Int): DarkModeConfig {
            // The third argument is always 0 and the detector always the default, so only radius
            // and rotation vary between calls.
            val adaptiveLuminance = DarkModeDetector.DEFAULT
            return DarkModeConfig(cropRadius, rotation, 0, adaptiveLuminance)
        }

        /**
         * Deletes the text around the cursor, widened so that every [SpanMarker] in that range is
         * removed as a whole.
         *
         * @return `true` if a [SpanMarker] around this selection was deleted, or `false` if not.
         */
        @JvmStatic
        fun deleteSpansInSelection(
            recompositionHandler: EditBatch, editable: Editable?, beforeLength: Int, afterLength: Int,
            composingCharactersSupport: Boolean
        ): Boolean {
            // A null editable or a negative length leaves the text untouched and reports false.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd: Int = Selection.getSelectionEnd(editable)

            // Abort if the selection (insertion point in editable) is invalid or a range.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // With composing support the bounds move by code points so a surrogate pair is never
            // split; otherwise they move by chars, clamped to 0 and editable.length. Example
            // without it: cursor 5, beforeLength 2, afterLength 1 gives the range 3..6.
            if (composingCharactersSupport) {
                selectionStart = getNthPreviousSelectionStart(
                    editable,
                    selectionStart,
                    Math.max(beforeLength, 0)
                )
                selectionEnd =
                    getNthNextSelectionEnd(editable, selectionEnd, Math.max(afterLength, 0))
            } else {
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                selectionEnd = Math.min(selectionEnd + afterLength,
                    editable.length)
            }

            // Walking by code points gives -1 on an out-of-range start or an unpaired surrogate.
            if (selectionStart == -1 || selectionEnd == -1) {
                return false
            }

            // Look for any spans in the range around the selection.
            // We want to grab the whole of every span that touches this range (not only the part
            // that overlaps).
            val spans: Array<SpanMarker>? = editable.getSpans(selectionStart, selectionEnd,
                SpanMarker::class.java)
            // No marker touches the range, so the text is left unchanged and false is returned.
            if (spans == null || spans.isEmpty()) {
                return false
            }


            // Make sure we've enclosed all the spans to be deleted
            for (span in spans) {
                // Widening only ever grows the range. Example: range 3..6 and a span over 2..4
                // give 2..6, so the whole span is deleted rather than just its tail.
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                selectionStart = Math.min(spanStart, selectionStart)
                selectionEnd = Math.max(spanEnd, selectionEnd)
            }
            // Clamped again because span bounds come from the editable, and getSpanStart or
            // getSpanEnd give -1 for a span that is no longer attached.
            selectionStart = Math.max(selectionStart, 0)
            selectionEnd = Math.min(selectionEnd,
                editable.length)
            // begin and end bracket the single delete so it is reported as one batch; they must
            // stay paired.
            recompositionHandler.beginBatchEdit()
            // Delete all characters in-between.
            editable.delete(selectionStart, selectionEnd)
            recompositionHandler.endBatchEdit()
            // true tells the caller the span-aware deletion has already been done.
            return true
        }

        /** Moves back from [start] by [count] code points; -1 if that is not possible. */
        private fun getNthPreviousSelectionStart(editable: Editable, start: Int, count: Int): Int {
            val length = editable.length
            if (start < 0 || length < start || count < 0) {
                return -1
            }
            // Walks left one char at a time; a low surrogate waits for its high partner before
            // counting, so a pair counts as one code point.
            var position = start
            var remaining = count
            var waitingHighSurrogate = false
            while (true) {
                if (remaining == 0) {
                    return position
                }
                // Example: "a" followed by a pair at indexes 1 and 2, start 3, count 1: index 2 is
                // low and sets the wait, index 1 is high and counts, so 1 is returned.
                position--
                if (position < 0) {
                    // Running off the start returns 0 when fewer code points exist than asked, but
                    // -1 if it stopped halfway through a pair.
                    return if (waitingHighSurrogate) -1 else 0
                }
                val c = editable[position]
                if (waitingHighSurrogate) {
                    // A pending low surrogate must be preceded by a high one, otherwise the text
                    // is malformed.
                    if (!Character.isHighSurrogate(c)) {
                        return -1
                    }
                    remaining--
                    waitingHighSurrogate = false
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                } else if (Character.isHighSurrogate(c)) {
                    // A high surrogate met with no pending low one is unpaired.
                    return -1
                } else {
                    waitingHighSurrogate = true
                }
            }
        }

        /** Moves forward from [start] by [count] code points; -1 if that is not possible. */
        private fun getNthNextSelectionEnd(editable: Editable, start: Int, count: Int): Int {
            val length = editable.length
            if (start < 0 || length < start || count < 0) {
                return -1
            }
            // Mirror of getNthPreviousSelectionStart: a high surrogate is stepped over and waits
            // for its low partner, and only then is the code point counted.
            var position = start
            var remaining = count
            var waitingLowSurrogate = false
            while (true) {
                if (remaining == 0) {
                    return position
                }
                if (position >= length) {
                    // Reaching the end returns length when fewer code points exist than asked, but
                    // -1 if a pair was left open.
                    return if (waitingLowSurrogate) -1 else length
                }
                val c = editable[position]
                if (waitingLowSurrogate) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    remaining--
                    position++
                    waitingLowSurrogate = false
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                    position++
                } else if (Character.isLowSurrogate(c)) {
                    // A low surrogate with no preceding high one is unpaired.
                    return -1
                } else {
                    position++
                    waitingLowSurrogate = true
                }
            }
        }
    }
}
