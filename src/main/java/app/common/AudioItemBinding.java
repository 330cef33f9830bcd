/*
 * Holds typed references to the nine child views of the audio_item_without_bookmark row and its
 * FrameLayout root, so row code needs no repeated findViewById calls. inflate builds the row from
 * the layout and hands the root to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when all nine are found. The first id that cannot be found ends the
 * lookup, and its resource name goes into a NullPointerException. A layout missing any listed view
 * therefore fails when it is bound, not later when a field is used.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of audio_item_without_bookmark, one surah row of the surah list. */
public final class AudioItemBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView paraName;

    @NonNull
    public final TextView paraNumber;

    @NonNull
    public final ProgressBar progressbarDownload;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final TextView ivStream;

    @NonNull
    public final LinearLayout llProgressDownload;

    @NonNull
    public final ImageView imgDownloadStatus;

    @NonNull
    public final ImageView surahArabic;

    @NonNull
    public final View vAudio;

    private AudioItemBinding(@NonNull FrameLayout rootView, @NonNull TextView paraName, @NonNull TextView paraNumber, @NonNull ProgressBar progressbarDownload, @NonNull ImageView ivPlaying, @NonNull TextView ivStream, @NonNull LinearLayout llProgressDownload, @NonNull ImageView imgDownloadStatus, @NonNull ImageView surahArabic, @NonNull View vAudio) {
        this.rootView = rootView;
        this.paraName = paraName;
        this.paraNumber = paraNumber;
        this.progressbarDownload = progressbarDownload;
        this.ivPlaying = ivPlaying;
        this.ivStream = ivStream;
        this.llProgressDownload = llProgressDownload;
        this.imgDownloadStatus = imgDownloadStatus;
        this.surahArabic = surahArabic;
        this.vAudio = vAudio;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached (attachToRoot false), so parent only supplies
        // layout params. Attaching, when asked, is a separate addView, and the binding is built
        // from the inflated root either way.
        View root = inflater.inflate(R.layout.audio_item_without_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each lookup first records its id in id, then breaks out of this labelled block on a
        // miss. Leaving the block without returning therefore means a view was missing, and id
        // still holds the one that failed.
        missingId: {
            id = R.id.para_name;
            TextView paraName = rootView.findViewById(id);
            if (paraName == null) {
                break missingId;
            }
            id = R.id.para_number;
            TextView paraNumber = rootView.findViewById(id);
            if (paraNumber == null) {
                break missingId;
            }
            id = R.id.progressbar_download;
            ProgressBar progressbarDownload = rootView.findViewById(id);
            if (progressbarDownload == null) {
                break missingId;
            }
            id = R.id.iv_playing;
            ImageView ivPlaying = rootView.findViewById(id);
            if (ivPlaying == null) {
                break missingId;
            }
            id = R.id.iv_stream;
            TextView ivStream = rootView.findViewById(id);
            if (ivStream == null) {
                break missingId;
            }
            id = R.id.ll_progress_download;
            LinearLayout llProgressDownload = rootView.findViewById(id);
            if (llProgressDownload == null) {
                break missingId;
            }
            id = R.id.img_download_status;
            ImageView imgDownloadStatus = rootView.findViewById(id);
            if (imgDownloadStatus == null) {
                break missingId;
            }
            id = R.id.surah_arabic;
            ImageView surahArabic = rootView.findViewById(id);
            if (surahArabic == null) {
                break missingId;
            }
            id = R.id.v_audio;
            View vAudio = rootView.findViewById(id);
            if (vAudio == null) {
                break missingId;
            }
            // This is reached only after all nine lookups succeed. The root passed in must itself
            // be a FrameLayout, or the cast throws ClassCastException.
            return new AudioItemBinding((FrameLayout) rootView, paraName, paraNumber, progressbarDownload, ivPlaying, ivStream, llProgressDownload, imgDownloadStatus, surahArabic, vAudio);
        }
        // For example, if para_number is absent, id holds R.id.para_number here, and the message
        // ends with its full resource name in the package:id/para_number form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
