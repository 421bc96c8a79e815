/*
 * Loads the region list that CityLocalRequestApi bundles with the app, parses it with fastjson
 * into UserSelectAddressResult and walks it level by level. Cities are keyed by the province id as
 * a string, and areas by the city id as a string. Every province must lead to a non-empty city
 * list, and every city to a non-empty area list.
 */
package com.elbevio.teacher.live.ui.mine.repository;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.elbevio.teacher.live.ui.mine.bean.City;
import com.elbevio.teacher.live.ui.mine.bean.Province;
import com.elbevio.teacher.live.ui.mine.bean.UserSelectAddressResult;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * School picker without a downloaded region file: the bundled list parses, and every province leads
 * to cities and every city to areas under the id keys the picker looks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CityLocalRequestApiTest {

    @Test
    public void bundledRegionListLeadsFromEveryProvinceToAreas() {
        String json = CityLocalRequestApi.getOriginalLocalJsonStringData(RuntimeEnvironment.getApplication());
        UserSelectAddressResult result = JSON.parseObject(json, UserSelectAddressResult.class);

        // A non-empty province list keeps the loop below from passing with nothing checked.
        assertFalse(result.getProvinceList().isEmpty());
        for (Province province : result.getProvinceList()) {
            // Lookups use String.valueOf of the numeric id, so a province with id 11 must be
            // stored under the key "11".
            List<City> cities = result.getCityList().get(String.valueOf(province.getId()));
            assertNotNull("cities of " + province.getName(), cities);
            assertFalse(cities.isEmpty());
            for (City city : cities) {
                // The failure message names the city, so a missing area list points straight at
                // the city that lacks it.
                assertNotNull("areas of " + city.getName(), result.getAreasList().get(String.valueOf(city.getId())));
                assertFalse(result.getAreasList().get(String.valueOf(city.getId())).isEmpty());
            }
        }
    }
}
