// Stand-in for the live-class SDK (com.baijiayun, not served): a homework file of a live room.
package com.baijiayun.livecore.models.file.homework;

public class LPHomeworkModel {

    private final String homeworkId;
    private final String name;
    private final String fext;

    public LPHomeworkModel(String homeworkId, String name, String fext) {
        this.homeworkId = homeworkId;
        this.name = name;
        this.fext = fext;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    /** The file name, extension included. */
    public String getName() {
        return name;
    }

    /** The extension, with its dot (".pdf"). */
    public String getFext() {
        return fext;
    }
}
