package com.bj.yixuan.api;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;

import java.util.HashMap;
import java.util.Map;

/** Shared by the Api tests: the backend stand-in in-process, yixuan.backend pointing at it. */
public abstract class BackendTest extends AppTest {
    static final int WHAT = 7;

    public interface Call {
        void send(BJHandler handler, int what);
    }

    /** Sends the call and returns the entity a screen's handler receives on the main looper. */
    public static BaseEntity receive(Call call) {
        final Message[] got = new Message[1];
        call.send(new BJHandler() {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        }, WHAT);
        waitFor("the reply", () -> got[0] != null);
        assertEquals(WHAT, got[0].what);
        return (BaseEntity) got[0].obj;
    }

    public static Map<String, String> params(Map<String, String> base, String... keysAndValues) {
        Map<String, String> map = new HashMap<>(base);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, String> params(String... keysAndValues) {
        return params(new HashMap<>(), keysAndValues);
    }

    /** Logs a seed user in with the SMS code the server sends; gives the mid and token the screens send. */
    static Map<String, String> login(String phone) {
        String sent = (String) receive((h, w) -> BJApi.sendValidateCode(params("phone", phone, "type", "login"), h, w)).getData();
        LoginBean user = (LoginBean) receive((h, w) -> BJApi.login(params("phone", phone, "code", sent.substring(sent.length() - 6)), h, w)).getData();
        return params("mid", String.valueOf(user.getId()), "token", user.getToken());
    }
}
