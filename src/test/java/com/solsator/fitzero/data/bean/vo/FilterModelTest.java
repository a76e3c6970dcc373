/*
 * Parses a filter reply with Gson into FilterModel and checks the Filter it starts with. It starts
 * unlimited, with each type on its first entry, and stops being unlimited once a level entry is
 * chosen.
 */
package com.solsator.fitzero.data.bean.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lesson list's filter: each type starts at its "no limit" entry, and a chosen level 0 is a real limit. */
@RunWith(RobolectricTestRunner.class)
public class FilterModelTest {

    @Test
    public void filterStartsUnlimitedAndAChosenEntryLimitsIt() {
        FilterModel model = new Gson().fromJson("{"
                + "\"muscles\":[{\"id\":\"0\",\"text\":\"不限部位\"},{\"id\":\"5\",\"text\":\"腹部\"}],"
                + "\"levels\":[{\"id\":\"-1\",\"text\":\"不限难度\"},{\"id\":\"0\",\"text\":\"入门\"}],"
                + "\"equipments\":[{\"id\":\"\",\"text\":\"不限器械\"}]}", FilterModel.class);

        FilterModel.Filter filter = model.getFilter();
        assertTrue(filter.isFilterNoLimit());
        FilterModel.FilterItem anyMuscle = filter.getCondition(FilterModel.FilterType.MUSCLE);
        assertEquals("不限部位", anyMuscle.getText());
        // The muscle list's first entry has JSON id "0", yet as the no-limit entry its id is
        // expected as null. In the level list, "0" is the second entry's id and is kept.
        assertNull(anyMuscle.getId());
        // setEnable(false) is expected to leave the no-limit entry enabled.
        anyMuscle.setEnable(false);
        assertTrue(anyMuscle.isEnable());

        FilterModel.FilterItem beginner = model.getFilterItems(FilterModel.FilterType.LEVEL).get(1);
        // Choosing the level entry with id "0" makes the filter limited, so zero counts as a real
        // level and not as a missing one.
        filter.setCondition(beginner);
        assertFalse(filter.isFilterNoLimit());
        assertEquals("0", filter.getCondition(FilterModel.FilterType.LEVEL).getId());
    }
}
