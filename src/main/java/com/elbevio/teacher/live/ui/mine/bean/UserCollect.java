/*
 * Describes one collected item: an int type code, the collected object's int id, its name, a
 * course type name, a cover image string and a creation time kept as text. The class only stores
 * and returns these values; it does no parsing or validation. toString prints all six fields for
 * logging.
 */
package com.elbevio.teacher.live.ui.mine.bean;

import com.elbevio.teacher.live.common.bean.BaseSchema;
import com.draletix.common.keepsource.IKeepSource;

public class UserCollect extends BaseSchema implements IKeepSource {

    private int type;
    private int objectId;
    private String name;
    private String courseTypeName;
    private String coverImg;
    /**
     * Stored as a String, so any time format arrives and leaves exactly as given; nothing here
     * parses it.
     */
    private String ctime;

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCtime() {
        return ctime;
    }

    public String getName() {
        return name;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getType() {
        return type;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a missing name prints as name='null'
        // while the int fields print as bare numbers, e.g. type=0.
        return "UserCollect{" +
                "type=" + type +
                ", objectId=" + objectId +
                ", name='" + name + '\'' +
                ", courseTypeName='" + courseTypeName + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", ctime='" + ctime + '\'' +
                '}';
    }
}
