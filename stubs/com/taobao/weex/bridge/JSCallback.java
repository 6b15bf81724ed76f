// Stand-in for Weex's com.taobao.weex.bridge.JSCallback: the page's callback; invoke answers once,
// invokeAndKeepAlive answers and leaves the callback open for more.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
