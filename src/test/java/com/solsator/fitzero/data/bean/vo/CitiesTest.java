/*
 * Loads the province and city lists from the app's city.plist through Cities.getInstance. It
 * checks their order and contents, and what a missing province returns.
 */
package com.solsator.fitzero.data.bean.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The profile's province and city lists, read from the city.plist the app ships. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    @Test
    public void provincesKeepTheFileOrderAndEachHasItsCities() {
        Cities cities = Cities.getInstance(RuntimeEnvironment.getApplication());

        List<String> provinces = cities.getProvinces();
        // The file holds 34 provinces, with Beijing first. Beijing's list holds districts such as
        // Haidian.
        assertEquals(34, provinces.size());
        assertEquals("北京市", provinces.get(0));
        assertTrue(cities.getCities("广东省").contains("深圳市"));
        assertTrue(cities.getCities("北京市").contains("海淀区"));
        // An unknown province gives null, not an empty list.
        assertNull(cities.getCities("Atlantis"));
    }
}
