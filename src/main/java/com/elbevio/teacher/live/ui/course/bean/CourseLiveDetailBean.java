/*
 * Wraps a single PlanInfo as a reply body that extends BaseBean. toString prints it as
 * {planInfo:...} using PlanInfo's own toString.
 */
package com.elbevio.teacher.live.ui.course.bean;

import com.elbevio.teacher.live.base.bean.BaseBean;
import com.draletix.common.keepsource.IKeepSource;

public class CourseLiveDetailBean extends BaseBean implements IKeepSource {
    private PlanInfo planInfo;

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    @Override
    public String toString() {
        // A null planInfo prints as the word null.
        return "{" +
                "planInfo:" + planInfo +
                '}';
    }
}
