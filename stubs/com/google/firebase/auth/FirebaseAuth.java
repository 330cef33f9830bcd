// Stands in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication), a library not
// served here: only the members the app calls. An anonymous sign-in succeeds: its account (a uid
// made at the install's first sign-in) is kept for the install, as the client keeps it in the
// app's data, and currentUser is that account from then on (null before it).
// The system property "auth.file" names the file that keeps the install's account, so a new
// install is another file (or none yet); without it the account is kept in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class FirebaseAuth {
    public static final String FILE_PROPERTY = "auth.file";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private String memoryUid;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        String path = System.getProperty(FILE_PROPERTY);
        try {
            String uid = path == null ? memoryUid
                    : new File(path).exists() ? new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8) : null;
            return uid == null ? null : new FirebaseUser(uid);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The install's account, made at its first sign-in; a later sign-in answers the same one. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (getCurrentUser() == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            String path = System.getProperty(FILE_PROPERTY);
            try {
                if (path == null) {
                    memoryUid = uid;
                } else {
                    Files.write(new File(path).toPath(), uid.getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}
