package app.quran.qari;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Holds view references for the bottom player card of the reading screen (ll_vertical). Every
 * field is final and set once in the constructor, in the order the card's children are looked up.
 */
public final class BookmarkItemBinding {
    public final CardView cardRoot;
    public final AppCompatImageView playlistButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView playPauseButton;
    public final AppCompatImageView previousButton;
    public final AppCompatImageView hideButton;
    public final ContentLoadingProgressBar progressBar;
    /** The reciter's name. */
    public final TextView titleView;
    public final SeekBar seekBar;
    /** The surah's name. */
    public final TextView subtitleView;

    public BookmarkItemBinding(CardView cardRoot, AppCompatImageView playlistButton,
            AppCompatImageView nextButton, AppCompatImageView playPauseButton,
            AppCompatImageView previousButton, AppCompatImageView hideButton,
            ContentLoadingProgressBar progressBar, TextView titleView, SeekBar seekBar,
            TextView subtitleView) {
        this.cardRoot = cardRoot;
        this.playlistButton = playlistButton;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.hideButton = hideButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.seekBar = seekBar;
        this.subtitleView = subtitleView;
    }
}
