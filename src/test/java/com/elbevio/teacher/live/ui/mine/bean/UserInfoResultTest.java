package com.elbevio.teacher.live.ui.mine.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbevio.teacher.live.common.params.JsonParamsUtils;
import org.junit.Test;

/** Teaching-stage change in the Mine tab: teacher/edit gets only what was set. */
public class UserInfoResultTest {

    @Test
    public void partialProfileBodyLeavesOutUnsetIds() {
        UserInfoResult result = new UserInfoResult();
        result.setPartName("初中");
        result.setPartId(2);

        JSONObject body = JSON.parseObject(JsonParamsUtils.toJsonString(result));

        assertEquals(2, body.getIntValue("partId"));
        assertEquals("初中", body.getString("partName"));
        // an unset school/area/user type must not reach the server as 0
        assertFalse(body.containsKey("schoolId"));
        assertFalse(body.containsKey("areaId"));
        assertFalse(body.containsKey("userType"));
    }
}
