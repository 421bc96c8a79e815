/*
 * Groups the four parts of a recorded-video reply, namely player settings, student, teacher and
 * plan, in one BaseBean subclass. Each part has a getter and a setter, and none of them checks for
 * null.
 */
package com.elbevio.teacher.live.ui.detail.record.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.draletix.common.keepsource.IKeepSource;

public class RecordVideoResult extends BaseBean implements IKeepSource {

    /**
     * Every part starts as null, so callers must check a part before reading its fields.
     */
    private RecordPlayerInfo playInfo;
    private RecordStudentInfo stuInfo;
    private RecordTeacherInfo teacherInfo;
    private RecordPlanInfo planInfo;

    public RecordPlanInfo getPlanInfo() {
        return planInfo;
    }

    public RecordPlayerInfo getPlayInfo() {
        return playInfo;
    }

    public RecordStudentInfo getStuInfo() {
        return stuInfo;
    }

    public RecordTeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setPlanInfo(RecordPlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public void setPlayInfo(RecordPlayerInfo playInfo) {
        this.playInfo = playInfo;
    }

    public void setStuInfo(RecordStudentInfo stuInfo) {
        this.stuInfo = stuInfo;
    }

    public void setTeacherInfo(RecordTeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Each part is printed through its own toString, giving nested brace blocks; a part that was
     * never set prints as null, for example planInfo:null.
     */
    @Override
    public String toString() {
        return "{" +
                "planInfo:" + planInfo +
                ", playInfo:" + playInfo +
                ", stuInfo:" + stuInfo +
                ", teacherInfo:" + teacherInfo +
                '}';
    }
}
