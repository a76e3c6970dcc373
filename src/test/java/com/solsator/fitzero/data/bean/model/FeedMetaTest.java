package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed's meta as the running and punch feed screens read it. */
@RunWith(RobolectricTestRunner.class)
public class FeedMetaTest {

    @Test
    public void runningFeedMetaGivesTheRunSummary() {
        MetaModelWrapper meta = new Gson().fromJson("{\"feed_uid\":\"f1\",\"created_at\":1500000000,"
                + "\"distance\":5.2,\"duration\":\"1800\",\"pace\":346,\"hide_map\":1,\"map_type\":\"gaode\","
                + "\"trace\":\"t.json\",\"calorie\":320,\"attr\":{\"image_ratio\":2}}", MetaModelWrapper.class);

        RunningResultData run = new RunningResultData(meta);

        assertEquals(5.2f, run.getDistanceKilometre(), 0.001f);
        assertEquals(1800, run.getDurationSecond());
        assertEquals(346, run.getPaceSecond());
        assertEquals("t.json", run.getTraceUrl());
        assertEquals(1500000000L, run.getCreatedAt());
        assertEquals(2, meta.getRatio());
        assertEquals("f1", meta.getFeedId());
    }

    @Test
    public void punchTextKeepsOnlyTheLinkWordsAndMarksPrivateFeeds() {
        MetaModelWrapper meta = new Gson().fromJson(
                "{\"text\":\"done <a href='solsator://lesson_detail?id=3'>abs</a> today\",\"is_private\":1}",
                MetaModelWrapper.class);

        assertEquals("done abs today", meta.getPlainText());
        assertTrue(meta.isPrivate());
        assertEquals("<a href='solsator://lesson_detail?id=3'>abs</a>",
                new com.solsator.fitzero.models.MetaModel.LessonEntity("abs", 3).createHtmlLink());
        assertEquals("abs", new com.solsator.fitzero.models.MetaModel.LessonEntity("abs", -1).createHtmlLink());
    }
}
