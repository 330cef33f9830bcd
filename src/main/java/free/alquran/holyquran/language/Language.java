/*
 * Serializable holder for a language's name, code and status, where status defaults to an empty
 * string when the two-argument constructor is used. Every constructor argument and setter value is
 * checked with Intrinsics.checkNotNullParameter, so a null throws instead of being stored.
 */
package free.alquran.holyquran.language;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Language implements Serializable {
    private String code;
    private String name;
    /**
     * Only the three-argument constructor or setStatus replaces this empty default.
     */
    private String status = "";

    public Language(String name, String code) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        this.name = name;
        this.code = code;
    }

    public Language(String name, String code, String status) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(status, "status");
        this.name = name;
        this.code = code;
        this.status = status;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * The "<set-?>" label is the parameter name reported if the null check fails.
     */
    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
