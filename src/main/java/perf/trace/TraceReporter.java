/*
 * Tracks a download trace's progress: updateTotals sums the traceCount of every span into
 * totalCount and copies it onto the trace, completeIfDone marks and reports the trace once that
 * sum equals its expected total and drops it from the cache, and flushThrottled sends interim
 * progress through the transport. lastFlushTime and the flushing flag are shared by all callers of
 * flushThrottled.
 */
package perf.trace;

import app.nav.MultiTypeDispatcher;

import app.media.data.MultiRoleHelper;

import tracing.Trace;
import tracing.TraceSpan;

import cache.TraceCache;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TraceReporter {
    public final ArrayList children;
    public volatile AtomicBoolean flushing = new AtomicBoolean(false);
    public long lastFlushTime = System.currentTimeMillis();
    public long totalCount;
    public final ExecutorService executor;
    public final MultiRoleHelper transport;
    public final Trace trace;
    public final MultiTypeDispatcher scheduler;
    public final TraceCache registry;

    public TraceReporter(ExecutorService executor, MultiRoleHelper transport, Trace trace, MultiTypeDispatcher scheduler, TraceCache registry) {
        this.executor = executor;
        this.transport = transport;
        this.trace = trace;
        this.scheduler = scheduler;
        this.registry = registry;
        this.children = new ArrayList<>();
    }

    // Recomputes the trace's total from the counts of its spans.
    public final void updateTotals() {
        // Resetting first keeps repeated calls from piling up: spans counting 3 and 4 give 7 each
        // time, not 7 then 14.
        this.totalCount = 0L;
        Trace trace = this.trace;
        ArrayList spans = trace.children;
        int size = spans.size();
        int i = 0;
        while (i < size) {
            Object o = spans.get(i);
            i++;
            TraceSpan span = (TraceSpan) o;
            this.totalCount += span.traceCount;
        }
        trace.totalCount = this.totalCount;
    }

    public final void completeIfDone() {
        updateTotals();
        Trace trace = this.trace;
        // Exact equality: with an expected total of 10, a sum of 10 completes the trace while 9
        // does not.
        if (trace.totalCount == trace.expectedTotal) {
            trace.downloadState = 5;
            this.transport.sendDownloadProgress(trace);
            TraceCache traceCache = this.registry;
            // Without a cache only the state change and report happen.
            if (traceCache != null) {
                ((ConcurrentHashMap) traceCache.byName).remove(trace.name);
                ((ArrayList) traceCache.traces).remove(trace);
                traceCache.trim();
            }
        }
    }

    // Sends progress at most once per second; concurrent callers skip instead of waiting.
    public final void flushThrottled() {
        if (!this.flushing.get()) {
            synchronized (this) {
                if (!this.flushing.get()) {
                    this.flushing.set(true);
                    long now = System.currentTimeMillis();
                    // lastFlushTime starts at construction, so nothing is sent until more than
                    // 1000 ms have passed; a call at exactly 1000 ms is skipped.
                    if (now - this.lastFlushTime > 1000L) {
                        updateTotals();
                        this.transport.sendDownloadProgress(this.trace);
                        this.lastFlushTime = now;
                    }
                    this.flushing.set(false);
                }
            }
        }
    }
}
