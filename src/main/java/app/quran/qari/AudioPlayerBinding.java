/*
 * Holds typed references to the views of the fragment_audioplayer layout so callers avoid repeated
 * lookups. inflate builds the view tree and passes its root to bind. bind finds each required
 * child by id in a fixed order and hands them all to the private constructor, which only stores
 * them. The first id not found ends the search, and bind throws a NullPointerException naming that
 * id's resource, so an instance exists only when all thirty-seven children were found.
 */
package app.quran.qari;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.lottie.LottieAnimationView;
import free.alquran.holyquran.R;
import free.alquran.holyquran.view.CustomViews.RectangularProgress2;

/** Views of fragment_audioplayer, the audio player screen. */
public final class AudioPlayerBinding {
    /**
     * The view bind was given, cast to CoordinatorLayout; getRoot returns it, and it is the only
     * field not found by id.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Looked up by R.id.coordinatorLayout; findViewById also matches the view it is called on, so
     * this is the same object as rootView whenever the root carries that id.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final AppCompatImageView ivCollapse;

    @NonNull
    public final AppCompatImageView ivRead;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView txtNameEng;

    @NonNull
    public final TextView verseText;

    @NonNull
    public final LinearLayout subHeadBottom;

    @NonNull
    public final ImageView qariImage;

    @NonNull
    public final TextView qariName;

    @NonNull
    public final TextView subHeadBottomText;

    @NonNull
    public final SeekBar seekbarS;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView surahText;

    @NonNull
    public final AppCompatImageView prev;

    @NonNull
    public final AppCompatImageView playBottom;

    @NonNull
    public final AppCompatImageView next;

    @NonNull
    public final ProgressBar progressBottom;

    @NonNull
    public final LottieAnimationView playAnimation;

    @NonNull
    public final AppCompatImageView btnRepeat;

    @NonNull
    public final AppCompatImageView btnVolume;

    @NonNull
    public final AppCompatImageView ivFav;

    @NonNull
    public final AppCompatImageView ivPlaylist;

    @NonNull
    public final AppCompatImageView btnTimer;

    @NonNull
    public final TextView txtTimer;

    @NonNull
    public final TextView btnPlaybackSpeed;

    /**
     * A ConstraintLayout Group is a helper found by id like any view; changing its visibility
     * applies to every view it references.
     */
    @NonNull
    public final Group groupVolume;

    @NonNull
    public final SeekBar seekbarVol;

    @NonNull
    public final TextView reciterText;

    @NonNull
    public final AppCompatTextView btnDownload;

    @NonNull
    public final TextView textViewDownloading;

    /**
     * Of the app's own RectangularProgress2 class; bind accepts the view under this id only if it
     * is that class or a subclass.
     */
    @NonNull
    public final RectangularProgress2 rectangularProgress;

    @NonNull
    public final ImageView imageViewDownloaded;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final LottieAnimationView downloadAnimation;

    /**
     * Declared as plain View, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View viewDownloadBlocker;

    private AudioPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout adFrame, @NonNull AppCompatImageView ivCollapse, @NonNull AppCompatImageView ivRead, @NonNull ImageView iconThree, @NonNull ImageView iconTwo, @NonNull TextView txtNameEng, @NonNull TextView verseText, @NonNull LinearLayout subHeadBottom, @NonNull ImageView qariImage, @NonNull TextView qariName, @NonNull TextView subHeadBottomText, @NonNull SeekBar seekbarS, @NonNull TextView tvCurrentTime, @NonNull TextView surahText, @NonNull AppCompatImageView prev, @NonNull AppCompatImageView playBottom, @NonNull AppCompatImageView next, @NonNull ProgressBar progressBottom, @NonNull LottieAnimationView playAnimation, @NonNull AppCompatImageView btnRepeat, @NonNull AppCompatImageView btnVolume, @NonNull AppCompatImageView ivFav, @NonNull AppCompatImageView ivPlaylist, @NonNull AppCompatImageView btnTimer, @NonNull TextView txtTimer, @NonNull TextView btnPlaybackSpeed, @NonNull Group groupVolume, @NonNull SeekBar seekbarVol, @NonNull TextView reciterText, @NonNull AppCompatTextView btnDownload, @NonNull TextView textViewDownloading, @NonNull RectangularProgress2 rectangularProgress, @NonNull ImageView imageViewDownloaded, @NonNull ImageView downloadIcon, @NonNull LottieAnimationView downloadAnimation, @NonNull View viewDownloadBlocker) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.adFrame = adFrame;
        this.ivCollapse = ivCollapse;
        this.ivRead = ivRead;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.txtNameEng = txtNameEng;
        this.verseText = verseText;
        this.subHeadBottom = subHeadBottom;
        this.qariImage = qariImage;
        this.qariName = qariName;
        this.subHeadBottomText = subHeadBottomText;
        this.seekbarS = seekbarS;
        this.tvCurrentTime = tvCurrentTime;
        this.surahText = surahText;
        this.prev = prev;
        this.playBottom = playBottom;
        this.next = next;
        this.progressBottom = progressBottom;
        this.playAnimation = playAnimation;
        this.btnRepeat = btnRepeat;
        this.btnVolume = btnVolume;
        this.ivFav = ivFav;
        this.ivPlaylist = ivPlaylist;
        this.btnTimer = btnTimer;
        this.txtTimer = txtTimer;
        this.btnPlaybackSpeed = btnPlaybackSpeed;
        this.groupVolume = groupVolume;
        this.seekbarVol = seekbarVol;
        this.reciterText = reciterText;
        this.btnDownload = btnDownload;
        this.textViewDownloading = textViewDownloading;
        this.rectangularProgress = rectangularProgress;
        this.imageViewDownloaded = imageViewDownloaded;
        this.downloadIcon = downloadIcon;
        this.downloadAnimation = downloadAnimation;
        this.viewDownloadBlocker = viewDownloadBlocker;
    }

    /**
     * Returns the view that was passed to bind, not the coordinatorLayout child.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left unattached and its layout_* attributes are not
     * resolved against any container.
     */
    @NonNull
    public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly in
     * addView.
     */
    @NonNull
    public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater would otherwise return
        // the parent instead of the layout root, and bind needs the root. parent is still passed
        // so the root gets layout params generated for that parent.
        View root = inflater.inflate(R.layout.fragment_audioplayer, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation has the same effect as letting the inflater
            // attach, while keeping root in hand.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view is reported only after root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Checks the children in the same order as the constructor parameters. A layout lacking
     * several ids reports only the first one checked: if adFrame and prev are both absent, the
     * message names adFrame.
     */
    @NonNull
    public static AudioPlayerBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Passing every check reaches the return inside this block. Any break skips that return
        // and lands on the throw below, with id still holding the id that failed.
        missingId: {
            id = R.id.coordinatorLayout;
            // findViewById is generic, so the assignment casts the result to the declared type. A
            // view of another class under this id throws ClassCastException here, not the
            // missing-view error.
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.adFrame;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.ivCollapse;
            AppCompatImageView ivCollapse = rootView.findViewById(id);
            if (ivCollapse == null) {
                break missingId;
            }

            id = R.id.ivRead;
            AppCompatImageView ivRead = rootView.findViewById(id);
            if (ivRead == null) {
                break missingId;
            }

            id = R.id.iconThree;
            ImageView iconThree = rootView.findViewById(id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            ImageView iconTwo = rootView.findViewById(id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.txtNameEng;
            TextView txtNameEng = rootView.findViewById(id);
            if (txtNameEng == null) {
                break missingId;
            }

            id = R.id.verseText;
            TextView verseText = rootView.findViewById(id);
            if (verseText == null) {
                break missingId;
            }

            id = R.id.subHeadBottom;
            LinearLayout subHeadBottom = rootView.findViewById(id);
            if (subHeadBottom == null) {
                break missingId;
            }

            id = R.id.qariImage;
            ImageView qariImage = rootView.findViewById(id);
            if (qariImage == null) {
                break missingId;
            }

            id = R.id.qariName;
            TextView qariName = rootView.findViewById(id);
            if (qariName == null) {
                break missingId;
            }

            id = R.id.subHeadBottomText;
            TextView subHeadBottomText = rootView.findViewById(id);
            if (subHeadBottomText == null) {
                break missingId;
            }

            id = R.id.seekbarS;
            SeekBar seekbarS = rootView.findViewById(id);
            if (seekbarS == null) {
                break missingId;
            }

            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = rootView.findViewById(id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.surahText;
            TextView surahText = rootView.findViewById(id);
            if (surahText == null) {
                break missingId;
            }

            id = R.id.prev;
            AppCompatImageView prev = rootView.findViewById(id);
            if (prev == null) {
                break missingId;
            }

            id = R.id.playBottom;
            AppCompatImageView playBottom = rootView.findViewById(id);
            if (playBottom == null) {
                break missingId;
            }

            id = R.id.next;
            AppCompatImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.progressBottom;
            ProgressBar progressBottom = rootView.findViewById(id);
            if (progressBottom == null) {
                break missingId;
            }

            id = R.id.playAnimation;
            // Lottie views are only looked up here; no animation is loaded or started by bind.
            LottieAnimationView playAnimation = rootView.findViewById(id);
            if (playAnimation == null) {
                break missingId;
            }

            id = R.id.btnRepeat;
            AppCompatImageView btnRepeat = rootView.findViewById(id);
            if (btnRepeat == null) {
                break missingId;
            }

            id = R.id.btnVolume;
            AppCompatImageView btnVolume = rootView.findViewById(id);
            if (btnVolume == null) {
                break missingId;
            }

            id = R.id.ivFav;
            AppCompatImageView ivFav = rootView.findViewById(id);
            if (ivFav == null) {
                break missingId;
            }

            id = R.id.ivPlaylist;
            AppCompatImageView ivPlaylist = rootView.findViewById(id);
            if (ivPlaylist == null) {
                break missingId;
            }

            id = R.id.btnTimer;
            AppCompatImageView btnTimer = rootView.findViewById(id);
            if (btnTimer == null) {
                break missingId;
            }

            id = R.id.txtTimer;
            TextView txtTimer = rootView.findViewById(id);
            if (txtTimer == null) {
                break missingId;
            }

            id = R.id.btnPlaybackSpeed;
            TextView btnPlaybackSpeed = rootView.findViewById(id);
            if (btnPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.groupVolume;
            // The Group is checked in sequence like the others, so a layout without it fails even
            // if every later view exists.
            Group groupVolume = rootView.findViewById(id);
            if (groupVolume == null) {
                break missingId;
            }

            id = R.id.seekbarVol;
            SeekBar seekbarVol = rootView.findViewById(id);
            if (seekbarVol == null) {
                break missingId;
            }

            id = R.id.reciterText;
            TextView reciterText = rootView.findViewById(id);
            if (reciterText == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            AppCompatTextView btnDownload = rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.textViewDownloading;
            TextView textViewDownloading = rootView.findViewById(id);
            if (textViewDownloading == null) {
                break missingId;
            }

            id = R.id.rectangularProgress;
            RectangularProgress2 rectangularProgress = rootView.findViewById(id);
            if (rectangularProgress == null) {
                break missingId;
            }

            id = R.id.imageViewDownloaded;
            ImageView imageViewDownloaded = rootView.findViewById(id);
            if (imageViewDownloaded == null) {
                break missingId;
            }

            id = R.id.downloadIcon;
            ImageView downloadIcon = rootView.findViewById(id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = R.id.downloadAnimation;
            LottieAnimationView downloadAnimation = rootView.findViewById(id);
            if (downloadAnimation == null) {
                break missingId;
            }

            id = R.id.viewDownloadBlocker;
            // Last lookup; reaching the line after this check means all thirty-seven children were
            // found.
            View viewDownloadBlocker = rootView.findViewById(id);
            if (viewDownloadBlocker == null) {
                break missingId;
            }
            // rootView itself is cast, not searched, so bind throws ClassCastException when the
            // layout root is not a CoordinatorLayout, even if every child was found.
            return new AudioPlayerBinding((CoordinatorLayout) rootView, coordinatorLayout, adFrame, ivCollapse, ivRead, iconThree, iconTwo, txtNameEng, verseText, subHeadBottom, qariImage, qariName, subHeadBottomText, seekbarS, tvCurrentTime, surahText, prev, playBottom, next, progressBottom, playAnimation, btnRepeat, btnVolume, ivFav, ivPlaylist, btnTimer, txtTimer, btnPlaybackSpeed, groupVolume, seekbarVol, reciterText, btnDownload, textViewDownloading, rectangularProgress, imageViewDownloaded, downloadIcon, downloadAnimation, viewDownloadBlocker);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows which id the layout lacks rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so code that catches the failure must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
