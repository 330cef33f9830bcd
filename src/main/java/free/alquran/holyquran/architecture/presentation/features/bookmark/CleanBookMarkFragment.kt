/*
 * Shows the saved bookmarks screen. onCreateView inflates the layout, checks that each required
 * child view exists and keeps them in a ViewBindingHolder, which is set only between onCreateView
 * and onDestroyView. onViewCreated then applies window insets and picks the back-press
 * interstitial placement from the remote config ads variant. It also wires the three buttons, adds
 * drag-and-drop to the list and gives the list a BookmarkAdapter. Last, it launches three
 * coroutines in the view's lifecycle scope for effects, the bookmark list and the selection.
 * onDestroyView frees the bookmark native ad unless the activity is only changing configuration.
 */
package free.alquran.holyquran.architecture.presentation.features.bookmark

import adplacement.AdPlacement

import app.settings.PromoBannerViewModel

import app.policy.ConfigHolder

import app.azan.EventLogger

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import bindings.BookmarkBinding

import app.bookmark.ui.HiltInjectedFragment
import app.bookmark.ui.BookmarkButtonClickListener
import app.bookmark.ui.BookmarkDragCallback
import app.bookmark.ui.BookmarkItemActionHandler
import app.calendar3.BookmarkAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import bookmarkui.BookmarkDiff
import app.billing3.PremiumViewModel2
import bookmarkui.BookmarkFragmentCallback
import bookmarkui.BookmarkListCollector
import bookmarkui.BookmarkScreenTask
import bookmarks.BookmarksViewModel
import bookmarkui.EffectCollector
import bookmarkui.SelectionCollector

import com.google.android.material.floatingactionbutton.FloatingActionButton

import fragmenthooks.FragmentHooks

import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

import insets.InsetsListener

import kotlin.jvm.internal.Ref

import launchers.CoroutineLauncher

import listeners.BookmarkListener

import app.repository.RemoteConfigRepository

import remoteconfigdata.RemoteConfigRepoImpl

import app.ads.AdManager


import viewlookup.ViewLookup
import admodels.AdViewModel
import ads.InterstitialAdsManager
import analytics.AnalyticsLogger
import bindings.ViewBindingHolder
import bookmarkui.BaseBookmarkFragment
import bookmarkui.BookmarkViewModel
import services.NativeAdsManager
import shared.SharedViewModel

class CleanBookMarkFragment : BaseBookmarkFragment(0) {






    var bookmarkDialog: Dialog? = null

    /** The bookmark list's adapter; the list's chain hands the rows to its differ. */
    var discountDialog: BookmarkAdapter? = null


    /**
     * Not assigned in this class; reading either manager before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAdsManager: InterstitialAdsManager
    lateinit var nativeAdsManager: NativeAdsManager

    var bookmarkListener: BookmarkListener? = null

    lateinit var remoteConfigRepo: RemoteConfigRepository
    /**
     * Reset to false on each resume; while it is true, onDestroyView leaves the native ad in
     * place.
     */
    var nativeAdHidden = false


    /**
     * This one is scoped to the fragment, while hostViewModel and adViewModel are shared with the
     * host activity through activityViewModels.
     */
    val bookmarkViewModel: BookmarkViewModel by viewModels()


    val hostViewModel: SharedViewModel by activityViewModels()


    val adViewModel: AdViewModel by activityViewModels()

    /** The bookmarks' view model, as the list's and events' coroutines name it. */
    fun viewModel() = bookmarkViewModel

    /** The promo banner's view model (adViewModel), which the bookmark list tells whether it is empty. */
    val xButtonTimer = lazy { adViewModel }

    /** The host's view model (hostViewModel), whose premiumState the billing icon's coroutine reads. */
    val billingViewModel = lazy { hostViewModel }

    /**
     * Chosen again on every onViewCreated from the remote config ads variant; the default matches
     * variant 0.
     */
    var backPressAdPlacement = AdPlacement.RECITATION_BACKPRESS_INTER

    var binding: ViewBindingHolder? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_book_mark, container, false)
        // Each lookup stores its ID in viewId before the check, so the exception below names the
        // first view that is missing.
        var viewId = R.id.bk_22
        // The bk_22 layout and the tv_title_app2 text are only checked for presence and are not
        // kept in the binding.
        if (ViewLookup.findChildViewById<ConstraintLayout>(view, viewId) != null) {
            viewId = R.id.floatingActionButton
            val btnAddBookMark = ViewLookup.findChildViewById<FloatingActionButton>(view, viewId)
            if (btnAddBookMark != null) {
                viewId = R.id.infotext
                val infotext = ViewLookup.findChildViewById<TextView>(view, viewId)
                if (infotext != null) {
                    viewId = R.id.iv_billing_bookmark
                    val btnBillingBookmark = ViewLookup.findChildViewById<ImageView>(view, viewId)
                    if (btnBillingBookmark != null) {
                        viewId = R.id.recyclerView_bookmark
                        val rvBookMark = ViewLookup.findChildViewById<RecyclerView>(view, viewId)
                        if (rvBookMark != null) {
                            viewId = R.id.toolbar_bookmark
                            val ivtoolbar = ViewLookup.findChildViewById<ImageView>(view, viewId)
                            if (ivtoolbar != null) {
                                viewId = R.id.tv_title_app2
                                if (ViewLookup.findChildViewById<TextView>(view, viewId) != null) {
                                    // Reached only when all seven lookups succeed; the inflated
                                    // root is itself the ConstraintLayout.
                                    val root = view as ConstraintLayout
                                    binding = ViewBindingHolder(
                                        root,
                                        btnAddBookMark,
                                        infotext,
                                        btnBillingBookmark,
                                        rvBookMark,
                                        ivtoolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the ID that failed, for example recyclerView_bookmark when the list
        // is absent.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            // On a configuration change the native ad is left alone; otherwise it is destroyed
            // only while it is showing and not hidden.
            if (!it.isChangingConfigurations) {
                if (nativeAdsManager.isAdShowing(AdPlacement.BOOKMARK_NATIVE) && !nativeAdHidden) {
                    nativeAdsManager.destroy(AdPlacement.BOOKMARK_NATIVE)
                }
            }

        }
        // Clearing the binding after super.onDestroyView means any later binding!! throws until a
        // new view is created.
        binding = null
    }
    override fun onResume() {
        super.onResume()
        nativeAdHidden  = false
        // Locks the screen to portrait each time the fragment resumes.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Asks the host view model for a fresh premium state on each resume.
        hostViewModel.requestPremiumRefresh()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bk_22 was already checked in onCreateView, so the !! holds here.
        val layout = view.findViewById<ConstraintLayout>(R.id.bk_22)!!
        val insetsListener = InsetsListener(10)
        ViewCompat.setOnApplyWindowInsetsListener(layout, insetsListener)
        // Variant 0 keeps the recitation back-press placement; any other value, negatives
        // included, selects the bookmark placement.
        val scrollToPosition = (remoteConfigRepo as RemoteConfigRepoImpl).getAdsVariant()
        if (scrollToPosition == 0){
            backPressAdPlacement = AdPlacement.RECITATION_BACKPRESS_INTER
        }else{
            backPressAdPlacement = AdPlacement.BOOKMARK_BP_INTERSTITIAL
        }
        AnalyticsLogger.logEvent("bookmark_screen_std","bookmark_screen_std")
        // The host activity must be a BaseActivity; any other host throws ClassCastException here.
        activity?.let { (it as BaseActivity).notifyScreenShown() }


        // This task runs in the fragment's lifecycleScope, not the view's, so it keeps running
        // after the view is destroyed until the fragment itself is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, BookmarkScreenTask(this, null), 3)

        // binding is set by onCreateView, which runs before onViewCreated.
        binding!!.let {
            it.ivToolbar.setOnClickListener(
                BookmarkButtonClickListener(this, 0)
            )
            it.ivBillingBookmark.setOnClickListener(
                BookmarkButtonClickListener(this, 1)
            )
            it.btnAddBookMark.setOnClickListener(
                BookmarkButtonClickListener(this, 2)
            )
        }

        FragmentHooks.register(
            this,
            BookmarkFragmentCallback(this, 1)
        )
        FragmentHooks.register(
            this,
            BookmarkFragmentCallback(
                this,
                0
            )
        )

        // Both positions start at -1.
        val startPosition = Ref.IntRef()
        startPosition.element = -1
        val endPosition = Ref.IntRef()
        endPosition.element = -1
        // The drag callback gets these same Ref objects, so the positions it writes land here.
        val itemTouchHelper = ItemTouchHelper(BookmarkDragCallback(startPosition, endPosition, this))
        itemTouchHelper.attachToRecyclerView(binding!!.rvBookMark)
        // A row's tap opens the bookmark, its play button plays the surah, its delete button removes it.
        discountDialog = BookmarkAdapter(BookmarkDiff).also {
            it.onItemClick = BookmarkItemActionHandler(this, 0)
            it.onPlayClick = BookmarkItemActionHandler(this, 1)
            it.onDeleteClick = BookmarkItemActionHandler(this, 2)
            // The list gets a vertical LinearLayoutManager built on the fragment's context before
            // the adapter is set.
            binding!!.rvBookMark.layoutManager = LinearLayoutManager(requireContext())
            binding!!.rvBookMark.adapter = it
        }

        // These three collectors run in the view's lifecycle scope, so they are cancelled when the
        // view is destroyed and launched again with the next view.
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, EffectCollector(this, null), 3)
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, BookmarkListCollector(this, null), 3)
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, SelectionCollector(this, null), 3)

    }

}
