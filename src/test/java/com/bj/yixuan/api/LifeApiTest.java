/*
 * Exercises LifeApi against the backend. Article tags arrive as a bare array of beans with nested
 * sub-tags, and articles arrive as a list. A like flips the detail's my_liked from 0 to 1, and a
 * repeat like is refused with item type -2 and the server's text. Sessions come from
 * BackendTest.login, and the empty-collection test logs in a different phone from the like test.
 */
package com.bj.yixuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.bean.life.ArticleTypeBean;
import com.bj.yixuan.entity.BaseEntity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class LifeApiTest extends BackendTest {

    @Test
    public void dataShapesBareArrayAndList() {
        // getArticleTags takes no params map, so its method reference fits Call directly.
        BaseEntity tags = receive(LifeApi::getArticleTags);
        assertEquals(100, tags.getItemType());
        ArticleTypeBean top = (ArticleTypeBean) ((List<?>) tags.getData()).get(0);
        assertEquals("健康养生", top.getTitle());
        assertEquals("饮食调养", top.getSub().get(0).getTitle());

        BaseEntity articles = receive((h, w) -> LifeApi.getArticleContent(params("mid", "-1", "page", "1"), h, w));
        assertEquals(100, articles.getItemType());
        assertFalse(((List<?>) articles.getData()).isEmpty());
    }

    @Test
    public void likeShowsAsMyLikedAndASecondLikeIsRefused() throws Exception {
        Map<String, String> session = login("13800000001");
        // The detail asks for article id 1 with the user's mid and no token, and my_liked is read
        // from that reply before and after the like.
        Map<String, String> detail = params("mid", session.get("mid"), "id", "1");
        assertEquals(0, article(detail).getMy_liked());

        assertEquals(100, receive((h, w) -> LifeApi.articleGood(params(session, "cid", "1"), h, w)).getItemType());
        assertEquals(1, article(detail).getMy_liked());

        BaseEntity again = receive((h, w) -> LifeApi.articleGood(params(session, "cid", "1"), h, w));
        assertEquals(-2, again.getItemType());
        assertEquals("您已经点过赞了", again.getData());
    }

    @Test
    public void emptyCollectionIsTypeZero() throws Exception {
        Map<String, String> session = login("13800000002");
        assertEquals(0, receive((h, w) -> LifeApi.getArticleCollection(params(session, "page", "1"), h, w)).getItemType());
    }

    /**
     * Checks that the getArticleContent reply is type 100 and returns the first bean of its list.
     */
    private static ArticleContentBean article(Map<String, String> detail) {
        BaseEntity reply = receive((h, w) -> LifeApi.getArticleContent(detail, h, w));
        assertEquals(100, reply.getItemType());
        return (ArticleContentBean) ((List<?>) reply.getData()).get(0);
    }
}
