package app.notification.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NotificationGroup implements Serializable {

    @SerializedName("group")
    private String group;
    @SerializedName("typeID")
    private Long typeId;

    public String getGroup() {
        return group;
    }

    public Long getTypeId() {
        return typeId;
    }

    /** The group and type under the names the notifications screen reads them by. */
    public String getServerId() {
        return group;
    }

    public Long getCategoryTypeId() {
        return typeId;
    }
}
