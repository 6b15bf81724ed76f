/*
 * Calls HomeApi's request methods against the backend and checks the BaseEntity each reply
 * becomes. A data reply is item type 100, whether its data is a list, a bare array or HTML text.
 * An empty history is type 0, and a like sent without a login is -2 with the server's message. The
 * history test logs a user in through BackendTest.login and opens a recommend between two
 * identical history requests.
 */
package com.bj.yixuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bj.yixuan.bean.home.IndustryTagBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.entity.BaseEntity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class HomeApiTest extends BackendTest {

    @Test
    public void dataShapesListBareArrayAndText() {
        // mid -1 with an empty token asks as a guest, and every bean in the list must be a media
        // type 1 recommend.
        BaseEntity recommends = receive((h, w) -> HomeApi.getRecommendList(params("mid", "-1", "token", "", "page", "1"), h, w));
        assertEquals(100, recommends.getItemType());
        List<?> list = (List<?>) recommends.getData();
        assertFalse(list.isEmpty());
        for (Object bean : list) {
            assertEquals(1, ((RecommendBean) bean).getMedia_type());
        }

        // The tag reply is a bare array, yet it still parses into IndustryTagBean items, and the
        // first one's title is checked.
        BaseEntity tags = receive((h, w) -> HomeApi.getIndustryTag(params(), h, w));
        assertEquals(100, tags.getItemType());
        assertEquals("保健行业", ((IndustryTagBean) ((List<?>) tags.getData()).get(0)).getTitle());

        BaseEntity joinUs = receive((h, w) -> HomeApi.getJoinUs(params(), h, w));
        assertEquals(100, joinUs.getItemType());
        // The join-us reply is text, checked only for the presence of markup.
        assertTrue(((String) joinUs.getData()).contains("<"));
    }

    @Test
    public void historyIsTypeZeroUntilARecommendIsOpened() throws Exception {
        Map<String, String> session = login("13800000001");
        // The same map is reused for both history requests, so the only difference between them is
        // the recommend opened in between.
        Map<String, String> history = params(session, "page", "1");
        assertEquals(0, receive((h, w) -> HomeApi.getRecommendHistoryList(history, h, w)).getItemType());

        // Asking for recommend id 2 with the session records it as opened, so the second history
        // request holds exactly one recommend, id 2.
        assertEquals(100, receive((h, w) -> HomeApi.getRecommendList(params(session, "id", "2"), h, w)).getItemType());

        BaseEntity seen = receive((h, w) -> HomeApi.getRecommendHistoryList(history, h, w));
        assertEquals(100, seen.getItemType());
        List<?> list = (List<?>) seen.getData();
        assertEquals(1, list.size());
        assertEquals(2, ((RecommendBean) list.get(0)).getId());
    }

    @Test
    public void likeWithoutLoginIsRefusedWithTheServersInfo() {
        BaseEntity reply = receive((h, w) -> HomeApi.recommendGood(params("mid", "-1", "token", "", "id", "1"), h, w));
        assertEquals(-2, reply.getItemType());
        assertEquals("请先登录", reply.getData());
    }
}
