/*
 * Holds a language's name, code and status as a mutable serializable record; the constructors and
 * setters store each value as given, and every field starts as an empty string.
 */
package free.alquran.holyquran.qurandynamicmodule.language;

import androidx.annotation.Keep;

import h.r.b.j_2;

import java.io.Serializable;

/**
 * Keep tells Android shrinking tools not to remove or rename this class.
 */
@Keep
public final class Language implements Serializable {
    private String code = "";
    private String name = "";
    /**
     * Stays empty when the two-argument constructor is used, until setStatus is called.
     */
    private String status = "";

    public Language(String name, String code) {
        j_2.e(name, "name");
        j_2.e(code, "code");
        this.name = name;
        this.code = code;
    }

    public Language(String name, String code, String status) {
        j_2.e(name, "name");
        j_2.e(code, "code");
        j_2.e(status, "status");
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

    public final void setCode(String code) {
        j_2.e(code, "<set-?>");
        this.code = code;
    }

    public final void setName(String name) {
        j_2.e(name, "<set-?>");
        this.name = name;
    }

    public final void setStatus(String status) {
        j_2.e(status, "<set-?>");
        this.status = status;
    }
}
