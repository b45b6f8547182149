/*
 * Immutable value object for one calendar, whose five fields Gson maps to and from the JSON keys
 * named in each annotation; toString joins four of them with hyphens.
 */
package j.e.a.c;

import com.google.gson.annotations.SerializedName;

public final class Calendar {

    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("accountName")
    private final String accountName;

    @SerializedName("ownerName")
    private final String ownerName;

    /**
     * Boxed Boolean, so a missing value can stay null; it is the one field left out of toString.
     */
    @SerializedName("isReadOnly")
    private final Boolean readOnly;

    public Calendar(String id, String name, String accountName, String ownerName, Boolean readOnly) {
        this.id = id;
        this.name = name;
        this.accountName = accountName;
        this.ownerName = ownerName;
        this.readOnly = readOnly;
    }

    @Override
    public String toString() {
        return id + "-" + name + "-" + accountName + "-" + ownerName;
    }
}
