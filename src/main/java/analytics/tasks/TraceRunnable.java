/*
 * Runs one of two startup actions, with kind choosing the action. Kind 0 calls zzir.zzc. Kind 1
 * loads emoji data inside a trace section named for the emoji initializer. Any other kind throws.
 */
package analytics.tasks;

import android.os.Trace;

import com.google.android.gms.internal.measurement.zzir;

import emoji.EmojiLoader;

public final class TraceRunnable implements Runnable {

    public final int kind;
    
    public TraceRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                zzir.zzc();
                break;
            case 1:
                try {

                        Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading is skipped when no EmojiLoader instance exists, but the section is
                    // still ended.
                    if (EmojiLoader.instance != null) {
                        EmojiLoader.get().load();
                    }
                    
                } catch (Throwable th) {
                        // The section is ended before the throwable is rethrown, so beginSection
                        // is matched on both the normal and the failing path.
                        Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                
                break;
            default:
                throw null;
        }
    }
}
