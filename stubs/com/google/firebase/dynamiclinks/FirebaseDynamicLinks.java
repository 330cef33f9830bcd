// Stands in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links), a
// library not served here: only the members the app calls, doing the link service's work.
//
// A short link (DynamicLink.Builder.buildShortDynamicLink) is the builder's domain prefix and a
// new code; the pair of it and the long link is kept, so the short link stands for the long one.
// The system property "dynamiclinks.folder" names the folder that keeps the pairs (one file a
// code: the short link, then the long link), so that another run can resolve them; without it the
// pairs are kept in memory for the process.
//
// getDynamicLink: a short link in the intent's data answers its long link (one that is not such a
// short link can't be resolved: a network error). With no data: on a device, Play services keeps
// the link of an invite that was clicked before the app was installed and hands its deep link to
// the app's first getDynamicLink. Here the system property "dynamiclinks.pending" names that link
// (a short link kept as above answers its long link, any other link is the deep link itself);
// without it there is none, and the result is null, as when the app was not opened through a link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseDynamicLinks {
    public static final String PENDING_PROPERTY = "dynamiclinks.pending";
    public static final String FOLDER_PROPERTY = "dynamiclinks.folder";

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private final Map<String, String> memory = new HashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** A new short link under [domainUriPrefix] for [link], its pair kept. */
    synchronized Task<ShortDynamicLink> shorten(String domainUriPrefix, Uri link) {
        if (domainUriPrefix == null || link == null) {
            return Tasks.forException(new IllegalArgumentException("A domain prefix and a link are needed"));
        }
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        Uri shortLink = Uri.parse(domainUriPrefix).buildUpon().appendPath(code).build();
        String folder = System.getProperty(FOLDER_PROPERTY);
        try {
            if (folder == null) {
                memory.put(shortLink.toString(), link.toString());
            } else {
                Files.write(new File(folder, code).toPath(),
                        (shortLink + "\n" + link).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.<ShortDynamicLink>forResult(() -> shortLink);
    }

    /** The long link that [shortLink] stands for, or null. */
    private synchronized String resolve(String shortLink) {
        String folder = System.getProperty(FOLDER_PROPERTY);
        if (folder == null) {
            return memory.get(shortLink);
        }
        String code = Uri.parse(shortLink).getLastPathSegment();
        File pair = code == null ? null : new File(folder, code);
        try {
            List<String> lines = pair != null && pair.isFile() ? Files.readAllLines(pair.toPath()) : null;
            return lines != null && lines.size() == 2 && lines.get(0).equals(shortLink) ? lines.get(1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String link = resolve(intent.getData().toString());
            if (link == null) {
                return Tasks.forException(new FirebaseNetworkException("Firebase Dynamic Links can't resolve " + intent.getData()));
            }
            return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
        }
        String pending = System.getProperty(PENDING_PROPERTY);
        if (pending == null || pending.isEmpty()) {
            return Tasks.forResult(null);
        }
        String link = resolve(pending);
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link != null ? link : pending)));
    }
}
