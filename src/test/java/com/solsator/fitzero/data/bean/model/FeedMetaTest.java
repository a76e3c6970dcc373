/*
 * Parses a feed meta JSON with Gson and also builds lesson links directly, checking the link text
 * both as it is read and as it is built.
 */
package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed's meta as the punch feed screens read it. */
@RunWith(RobolectricTestRunner.class)
public class FeedMetaTest {

    @Test
    public void punchTextKeepsOnlyTheLinkWordsAndMarksPrivateFeeds() {
        MetaModelWrapper meta = new Gson().fromJson(
                "{\"text\":\"done <a href='solsator://lesson_detail?id=3'>abs</a> today\",\"is_private\":1}",
                MetaModelWrapper.class);

        // The anchor tag is removed and its text, abs, is kept in place.
        assertEquals("done abs today", meta.getPlainText());
        assertTrue(meta.isPrivate());
        assertEquals("<a href='solsator://lesson_detail?id=3'>abs</a>",
                new com.solsator.fitzero.models.MetaModel.LessonEntity("abs", 3).createHtmlLink());
        // A lesson id of -1 gives the bare name with no link.
        assertEquals("abs", new com.solsator.fitzero.models.MetaModel.LessonEntity("abs", -1).createHtmlLink());
    }
}
