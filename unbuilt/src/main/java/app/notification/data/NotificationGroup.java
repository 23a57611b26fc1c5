package app.notification.data;

import java.io.Serializable;

import pj.c_2;

public class NotificationGroup implements Serializable {

    @c_2("group")
    private String group;
    @c_2("typeID")
    private Long typeId;

    public String getGroup() {
        return group;
    }

    public Long getTypeId() {
        return typeId;
    }
}
