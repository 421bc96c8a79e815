/*
 * Mutable holder that gathers the province, city, area and school the user picks on the school
 * page. The activity sets each field as its level is chosen. Once the save succeeds, it posts the
 * whole object on the "select_school" bus.
 */
package com.elbevio.teacher.live.ui.mine.event;

import com.elbevio.teacher.live.ui.mine.bean.Areas;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.Province;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;
import com.draletix.common.keepsource.IKeepSource;

/**
 * <p>
 *  选择学校结果事件
 * </p>
 */
public class SelectSchoolResultEvent implements IKeepSource {

    private Province province;

    private City city;

    /**
     * Stays null until an area row is picked. It is read when the save request is built.
     */
    private Areas areas;

    private UserSchool userSchool;

    public Areas getAreas() {
        return areas;
    }

    public City getCity() {
        return city;
    }

    public Province getProvince() {
        return province;
    }

    public UserSchool getUserSchool() {
        return userSchool;
    }

    public void setAreas(Areas areas) {
        this.areas = areas;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setUserSchool(UserSchool userSchool) {
        this.userSchool = userSchool;
    }
}
