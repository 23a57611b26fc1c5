/*
 * Serializable set of three integer ids that Gson fills from the typeID, subtypeID and categoryID
 * keys; toString prints them under those keys.
 */
package app.notification.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TypeCategory implements Serializable {
    /**
     * Primitive ints, so a key missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("typeID")
    private int typeId;
    @SerializedName("subtypeID")
    private int subtypeId;
    @SerializedName("categoryID")
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubtypeId() {
        return subtypeId;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public String toString() {
        return "TypeNotificationCategory{" +
                "typeID=" + typeId +
                ", subtypeID=" + subtypeId +
                ", categoryID=" + categoryId +
                '}';
    }
}
