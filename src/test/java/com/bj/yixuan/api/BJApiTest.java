/*
 * Runs BJApi requests against the backend from BackendTest. Each call goes through receive, which
 * yields the BaseEntity delivered, and the checks read its item type (100 on success) and data.
 * The tests chain calls: an SMS code sent and then used to register, and a login session then
 * passed to authenticated calls.
 */
package com.bj.yixuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bj.yixuan.bean.BannerBean;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.bean.ThemeBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.RegisterEntity;
import com.bj.yixuan.entity.SendValidateCodeEntity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class BJApiTest extends BackendTest {

    @Test
    public void registerTakesTheSentSmsCodeAndTheNewAccountLogsIn() throws Exception {
        String phone = "13900000009";
        BaseEntity sent = receive((h, w) -> BJApi.sendValidateCode(params("phone", phone, "secure", "cuci", "type", "register"), h, w));
        assertTrue(sent instanceof SendValidateCodeEntity);
        assertEquals(100, sent.getItemType());
        // The sent code is the last six characters of the reply text.
        String code = ((String) sent.getData()).substring(((String) sent.getData()).length() - 6);
        Map<String, String> form = params("phone", phone, "type", "3", "username", "张三", "region_province", "北京市",
                "region_city", "北京市", "region_area", "朝阳区", "store_latlng", "", "store_address", "", "store_username", "");

        // Picks a code certain to differ from the real one: 111111 if the real code happens to be
        // 000000, else 000000.
        BaseEntity wrong = receive((h, w) -> BJApi.register(params(form, "code", code.equals("000000") ? "111111" : "000000"), h, w));
        assertTrue(wrong instanceof RegisterEntity);
        assertEquals(-2, wrong.getItemType());
        assertEquals("验证码错误", wrong.getData());

        BaseEntity ok = receive((h, w) -> BJApi.register(params(form, "code", code), h, w));
        assertEquals(100, ok.getItemType());
        assertEquals("注册成功", ok.getData());

        // login returns session parameters that authenticated calls take as their form.
        Map<String, String> session = login(phone);
        BaseEntity user = receive((h, w) -> BJApi.getUserInfo(session, h, w));
        assertEquals(100, user.getItemType());
        assertEquals("张三", ((LoginBean) user.getData()).getUsername());
    }

    @Test
    public void dataShapesListObjectAndScalar() {
        // Covers the three data shapes: a list of beans, a single bean and a plain string. Banner
        // image paths come back as absolute URLs on the backend.
        BaseEntity banners = receive((h, w) -> BJApi.getFirstBanner(params("keys", "slider"), h, w));
        assertEquals(100, banners.getItemType());
        List<?> list = (List<?>) banners.getData();
        assertFalse(list.isEmpty());
        assertTrue(((BannerBean) list.get(0)).getImg().startsWith(backend.url()));

        BaseEntity theme = receive(BJApi::getTheme);
        assertEquals(100, theme.getItemType());
        assertEquals("#C8161D", ((ThemeBean) theme.getData()).getColor());

        BaseEntity download = receive((h, w) -> BJApi.getVersionUri("https://download.example/data/api.data/getDownload", h, w));
        assertEquals(100, download.getItemType());
        assertTrue(((String) download.getData()).startsWith("http"));
    }

    @Test
    public void courseLikersAreTypeZeroUntilALikeAddsTheUser() throws Exception {
        Map<String, String> course = params("cid", "1");
        // Before any like, the likers call answers with item type 0 rather than 100.
        assertEquals(0, receive((h, w) -> BJApi.getCourseGoodId(course, h, w)).getItemType());

        Map<String, String> session = login("13800000001");
        assertEquals(100, receive((h, w) -> BJApi.courseGood(params(session, "cid", "1"), h, w)).getItemType());

        BaseEntity likers = receive((h, w) -> BJApi.getCourseGoodId(course, h, w));
        assertEquals(100, likers.getItemType());
        // After the like, the list holds just this user's mid as an Integer.
        assertEquals(List.of(Integer.valueOf(session.get("mid"))), likers.getData());
    }
}
