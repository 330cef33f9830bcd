/*
 * Collects the views of the Quran reading screen in one holder whose fields never change: unlike
 * the inflated bindings it does no lookups of its own, so whoever constructs it must pass every
 * view, and it checks none of them. Three later fields are second names for views already held, so
 * code written against either name reaches the same object.
 */
package app.quran.qari;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import free.alquran.holyquran.misc.MovableFloatingActionButton;

import app.ui.ViewHolderBinding;

/**
 * Holds view references for the Quran reading layout (pageviewing_activity2). Every field is final
 * and set once in the constructor, in the order the views are looked up.
 */
public final class ReadingBinding {
    /**
     * Root of the reading layout; the other views are passed in separately, so nothing here checks
     * that they sit under it.
     */
    public final ConstraintLayout root;
    public final ImageView addSpeedIV;
    public final ImageView arrowIV;
    public final LinearLayout autoScrollSpeedLL;
    public final ImageView backarrowIV;
    public final AppCompatImageView bookmarkButton;
    public final ImageView btnBack;
    public final ConstraintLayout clContainer;
    public final MovableFloatingActionButton fab;
    public final LinearLayout fabTag;
    /** The download panel: its root, the progress animation and the percent text. */
    public final ViewHolderBinding layoutDownloadingQuran;
    /** The no internet panel: its root and its two buttons. */
    public final ViewHolderBinding layoutInternet;
    public final LinearLayout layoutNamesTop;
    /**
     * A BookmarkItemBinding rather than a View, so its own views are reached through it;
     * bottomPlayer holds this same object.
     */
    public final BookmarkItemBinding llVertical;
    public final ConstraintLayout lowerFunctionsTab;
    public final ImageView minusSpeedIV;
    public final ImageView playPause;
    /**
     * recyclerView and recycler are one RecyclerView; an adapter or listener set through either
     * name applies to both.
     */
    public final RecyclerView recyclerView;
    public final View settingDotView;
    public final ImageView showWelviRa;
    public final LinearLayout speedControls;
    public final TextView tvSpeed;
    public final TextView txtJuzz;
    public final TextView txtPage;
    public final TextView txtSurahname;
    /** The same bottom player, page list and auto-scroll play button under the reading flows' names. */
    public final BookmarkItemBinding bottomPlayer;
    public final RecyclerView recycler;
    public final ImageView playButton;

    /**
     * Public and without null checks, so a null argument leaves that field null; the 25 parameters
     * are positional and several share a type, so callers must pass them in declaration order.
     */
    public ReadingBinding(ConstraintLayout root, ImageView addSpeedIV, ImageView arrowIV,
            LinearLayout autoScrollSpeedLL, ImageView backarrowIV, AppCompatImageView bookmarkButton,
            ImageView btnBack, ConstraintLayout clContainer, MovableFloatingActionButton fab,
            LinearLayout fabTag, ViewHolderBinding layoutDownloadingQuran,
            ViewHolderBinding layoutInternet, LinearLayout layoutNamesTop,
            BookmarkItemBinding llVertical, ConstraintLayout lowerFunctionsTab, ImageView minusSpeedIV,
            ImageView playPause, RecyclerView recyclerView, View settingDotView, ImageView showWelviRa,
            LinearLayout speedControls, TextView tvSpeed, TextView txtJuzz, TextView txtPage,
            TextView txtSurahname) {
        this.root = root;
        this.addSpeedIV = addSpeedIV;
        this.arrowIV = arrowIV;
        this.autoScrollSpeedLL = autoScrollSpeedLL;
        this.backarrowIV = backarrowIV;
        this.bookmarkButton = bookmarkButton;
        this.btnBack = btnBack;
        this.clContainer = clContainer;
        this.fab = fab;
        this.fabTag = fabTag;
        this.layoutDownloadingQuran = layoutDownloadingQuran;
        this.layoutInternet = layoutInternet;
        this.layoutNamesTop = layoutNamesTop;
        this.llVertical = llVertical;
        this.lowerFunctionsTab = lowerFunctionsTab;
        this.minusSpeedIV = minusSpeedIV;
        this.playPause = playPause;
        this.recyclerView = recyclerView;
        this.settingDotView = settingDotView;
        this.showWelviRa = showWelviRa;
        this.speedControls = speedControls;
        this.tvSpeed = tvSpeed;
        this.txtJuzz = txtJuzz;
        this.txtPage = txtPage;
        this.txtSurahname = txtSurahname;
        // These three take the parameters again instead of new arguments, so the alias fields can
        // never differ from llVertical, recyclerView and playPause.
        this.bottomPlayer = llVertical;
        this.recycler = recyclerView;
        this.playButton = playPause;
    }
}
