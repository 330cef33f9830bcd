/*
 * Turns a fixed numeric choice into one of four sort events and hands it to the bookmark
 * fragment's view model each time it is invoked. The fragment and index are set once at
 * construction, so each instance stands for one menu option. Returning Unit lets it stand in for a
 * Kotlin no-argument lambda.
 */
package app.bookmark.ui;

import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookmarkActionCallback implements Function0 {
    public final int index;
    public final CleanBookMarkFragment fragment;

    public BookmarkActionCallback(CleanBookMarkFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    public final Object invoke() {
        // Indexes 0, 1 and 2 pick the first three events; every other value, 3 or negative ones
        // included, falls to optionFourth, so index 7 sends optionFourth.
        switch (index) {
            case 0: {
                CleanBookMarkFragment fragment = this.fragment;
                fragment.getViewModel().onEvent(BookmarkSortEvent.optionFirst);
                return Unit.INSTANCE;
            }
            case 1: {
                CleanBookMarkFragment fragment = this.fragment;
                fragment.getViewModel().onEvent(BookmarkSortEvent.optionSecond);
                return Unit.INSTANCE;
            }
            case 2: {
                CleanBookMarkFragment fragment = this.fragment;
                fragment.getViewModel().onEvent(BookmarkSortEvent.optionThird);
                return Unit.INSTANCE;
            }
            default: {
                CleanBookMarkFragment fragment = this.fragment;
                fragment.getViewModel().onEvent(BookmarkSortEvent.optionFourth);
                return Unit.INSTANCE;
            }
        }
    }
}
