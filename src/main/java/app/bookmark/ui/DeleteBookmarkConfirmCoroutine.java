/*
 * A coroutine body that handles a delete click on a bookmark. It reads a stored preference and
 * then either deletes the clicked item straight away or sends an effect asking for a confirmation
 * dialog. invoke builds a fresh copy through create and runs its body at once, and the body never
 * suspends.
 */
package app.bookmark.ui;

import app.util3.ActivityUtils;
import continuation.Continuation2;
import coroutines.CoroutineLauncher;
import coroutine.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lambda.SuspendLambda;
import app.prayer.model.BookmarkListItem;
import result.ResultChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteBookmarkConfirmCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkViewModel viewModel;
    /**
     * invokeSuspend casts this to DeleteBookmarkClick in both branches, so any other event type
     * fails with ClassCastException.
     */
    public final ActivityUtils event;

    public DeleteBookmarkConfirmCoroutine(BookmarkViewModel viewModel, ActivityUtils event, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.event = event;
    }

    /**
     * The incoming scope is not kept.
     */
    public final Continuation2 create(Object value, Continuation2 completion) {
        Continuation2 continuation2 = new DeleteBookmarkConfirmCoroutine(this.viewModel, this.event, completion);
        return continuation2;
    }

    public final Object invoke(Object obj, Object obj2) {
        Continuation2 continuation = (Continuation2) obj2;
        return ((DeleteBookmarkConfirmCoroutine) create((CoroutineScope) obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        boolean skipConfirm;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        BookmarkViewModel vm = this.viewModel;

        // The flag is read again on every run, so a change to it takes effect on the next click.
        // With nothing stored it defaults to false, and the dialog is shown.
        skipConfirm = vm.prefRepo.storage.prefsHelper.preferences.getBoolean("dontShowBmrkDel", false);
        if (skipConfirm) {
            // The bookmark is deleted at once, without asking.
            BookmarkListItem item = ((DeleteBookmarkClick) this.event).item;
            this.viewModel.deleteBookmark(item, false);
        } else {
            // The clicked item travels inside the effect, so the dialog can delete that same item
            // later.
            vm.sendEffect(new ShowDeleteBookmarkDialog(((DeleteBookmarkClick) this.event).item));
        }
        return Unit.INSTANCE;
    }
}
