/*
 * Checks how PageModel paging follows replies parsed by Gson. A fresh model sits on page 1 and
 * refuses a next page, update copies the reply's page data so increment can advance up to
 * page_total, and resetPage goes back to 1. A second case shows that a status other than 1 makes
 * isOk false while info still carries the message.
 */
package com.cyvidex.o2o.model;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PageModelTest {

    private static final Gson GSON = new Gson();

    @Test
    public void pagingFollowsTheReply() {
        BargainListActModel reply = GSON.fromJson(
                "{\"status\":1,\"info\":\"\",\"page\":{\"page\":1,\"page_total\":2,\"page_size\":10},\"result_list\":[]}",
                BargainListActModel.class);
        assertTrue(reply.isOk());

        PageModel page = new PageModel();
        assertEquals(1, page.getPage());
        assertFalse(page.increment()); // nothing known yet: no next page

        page.update(reply.getPage());
        assertEquals(10, page.getPage_size());
        assertTrue(page.increment());
        // No update came between the two increments, so the second one asks for page 2 again
        // instead of moving on to 3.
        assertTrue(page.increment()); // page 2's load failed: asked for again
        assertEquals(2, page.getPage());
        page.update(GSON.fromJson("{\"page\":2,\"page_total\":2,\"page_size\":10}", PageModel.class));
        assertFalse(page.increment()); // last page reached
        assertEquals(2, page.getPage());

        page.resetPage();
        assertEquals(1, page.getPage());
    }

    @Test
    public void otherStatusIsNotOk() {
        BaseActModel reply = GSON.fromJson("{\"status\":0,\"info\":\"请先登录\"}", BaseActModel.class);
        assertFalse(reply.isOk());
        assertEquals("请先登录", reply.getInfo());
    }
}
