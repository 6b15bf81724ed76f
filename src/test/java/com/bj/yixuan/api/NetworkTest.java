/*
 * Points yixuan.backend at a port with no listener. One call from each of four Api classes must
 * turn the refused connection into item type -1 with the same network-error text.
 */
package com.bj.yixuan.api;

import static org.junit.Assert.assertEquals;

import com.bj.yixuan.entity.BaseEntity;

import org.junit.Test;

import java.net.ServerSocket;

/** The network layer's error path, as each Api class reports it. */
public class NetworkTest extends BackendTest {

    @Test
    public void refusedConnectionGivesTypeMinusOneInEveryApiClass() throws Exception {
        int closed;
        // Port 0 lets the operating system pick a free port, and closing the socket right away
        // leaves that port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("yixuan.backend", "http://127.0.0.1:" + closed);
        BaseEntity[] replies = {
                receive(BJApi::getTheme),
                receive((h, w) -> HomeApi.getJoinUs(params(), h, w)),
                receive(LifeApi::getArticleTags),
                receive(MineApi::getTags)};
        for (BaseEntity reply : replies) {
            assertEquals(-1, reply.getItemType());
            assertEquals("网络错误，请检查您的网络后重试!", reply.getData());
        }
    }
}
