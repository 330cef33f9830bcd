package app.bookmark.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.event.UiEventCollector
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment

private suspend fun collectBookmarkFlowWhenStarted(fragment: CleanBookMarkFragment){
  fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
    // Events are collected only while STARTED, so events emitted while stopped are not handled
    // here.
    fragment.bookmarkViewModel.uiEvents.collect(UiEventCollector(fragment, 2))
  }
}
