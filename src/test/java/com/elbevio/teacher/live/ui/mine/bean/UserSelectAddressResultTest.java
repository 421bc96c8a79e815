package com.elbevio.teacher.live.ui.mine.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import org.junit.Test;

/** School picker: the stored region list reads back (fastjson) with ids and names. */
public class UserSelectAddressResultTest {

    @Test
    public void regionListReadsBackIdsAndNames() {
        String json = "{\"version\":1,\"provinceList\":[{\"id\":330000,\"name\":\"浙江省\"}],"
                + "\"cityList\":{\"330000\":[{\"id\":330100,\"name\":\"杭州市\"}]},"
                + "\"areasList\":{\"330100\":[{\"id\":330106,\"name\":\"西湖区\"}]}}";

        UserSelectAddressResult result = JSON.parseObject(json, UserSelectAddressResult.class);

        assertEquals(330000, result.getProvinceList().get(0).getId());
        assertEquals("浙江省", result.getProvinceList().get(0).getName());
        assertEquals("杭州市", result.getCityList().get("330000").get(0).getName());
        assertEquals(330106, result.getAreasList().get("330100").get(0).getId());
    }
}
