/*
 * Checks MineApi replies of several shapes: a scalar count, an object of per-kind counts, an
 * uploaded image's URL and a bare bank list. It then checks two session rules. When a newer login
 * is made for the same phone, the older token is answered with -2 and the app's account_offline
 * string. Liking a material adds the user's mid to that material's liker list. Each session comes
 * from BackendTest.login.
 */
package com.bj.yixuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.NoticeTypesBean;
import com.bj.yixuan.entity.BaseEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

public class MineApiTest extends BackendTest {

    @Test
    public void dataShapesScalarObjectAndBareArray() throws Exception {
        Map<String, String> session = login("13800000001");
        BaseEntity count = receive((h, w) -> MineApi.getNotificationCount(session, h, w));
        assertEquals(100, count.getItemType());
        NoticeTypesBean types = (NoticeTypesBean) receive((h, w) -> MineApi.getNoticeTypes(session, h, w)).getData();
        // The total must equal the sum of the three per-kind counts, so 2, 1 and 3 would have to
        // show as 6. assertEquals compares the Integer data with the boxed int sum.
        assertTrue((Integer) count.getData() > 0);
        assertEquals(count.getData(), types.getType_1() + types.getType_2() + types.getType_3());

        // A data URI labelled image/png carries a few encoded bytes, and the reply must be a URL
        // under backend.url().
        String image = "data:image/png;base64," + Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5}, Base64.DEFAULT);
        BaseEntity upload = receive((h, w) -> MineApi.uploadImage(params(session, "base64", image), h, w));
        assertEquals(100, upload.getItemType());
        assertTrue(((String) upload.getData()).startsWith(backend.url() + "/"));

        // getBankTags takes a full URL instead of a params map, and the bare array it returns
        // parses into a list.
        BaseEntity banks = receive((h, w) -> MineApi.getBankTags("https://api.app.example/data/api.data/getBank", h, w));
        assertEquals(100, banks.getItemType());
        assertFalse(((List<?>) banks.getData()).isEmpty());
    }

    @Test
    public void tokenOfASupersededLoginIsRefusedAsOffline() throws Exception {
        Map<String, String> first = login("13800000001");
        // This second session is discarded; its only role is to supersede the token in first.
        login("13800000001");
        // The token in first is now refused, and the reply text must match the app's
        // account_offline string resource.
        BaseEntity reply = receive((h, w) -> MineApi.getNotificationCount(first, h, w));
        assertEquals(-2, reply.getItemType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_offline), reply.getData());
    }

    @Test
    public void materialLikersAreTypeZeroUntilALikeAddsTheUser() throws Exception {
        Map<String, String> session = login("13800000002");
        Map<String, String> material = params(session, "cid", "3");
        assertEquals(0, receive((h, w) -> MineApi.getMaterialOfGood(material, h, w)).getItemType());

        assertEquals(100, receive((h, w) -> MineApi.materialGood(material, h, w)).getItemType());

        BaseEntity likers = receive((h, w) -> MineApi.getMaterialOfGood(material, h, w));
        assertEquals(100, likers.getItemType());
        // The likers data is a list of member ids, so it equals List.of only when it holds exactly
        // the logged-in user's mid as an Integer.
        assertEquals(List.of(Integer.valueOf(session.get("mid"))), likers.getData());
    }
}
