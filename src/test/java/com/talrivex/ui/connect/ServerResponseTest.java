/*
 * Parses a reply into a code and a data string: returnCode in mobileHead becomes code, and data
 * holds either the body or the error message.
 */
package com.talrivex.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** How a server reply's head decides success or failure, and what the callback is handed. */
public class ServerResponseTest {

    @Test
    public void replyCodes() {
        ServerResponse ok = ServerResponse.parse("{\"mobileHead\":{\"returnCode\":\"0\"},\"mobileBody\":{\"id\":\"7\"}}");
        assertEquals("0", ok.code);
        // With code "0", data is the mobileBody rendered back to JSON text.
        assertEquals("{\"id\":\"7\"}", ok.data);

        ServerResponse failed = ServerResponse.parse(
                "{\"mobileHead\":{\"returnCode\":\"1\",\"returnMsg\":\"无权限\"},\"mobileBody\":{\"id\":\"7\"}}");
        assertEquals("1", failed.code);
        // With any other code, returnMsg replaces the body.
        assertEquals("无权限", failed.data);

        ServerResponse failedWithoutMessage = ServerResponse.parse("{\"mobileHead\":{\"returnCode\":\"1\"},\"mobileBody\":\"x\"}");
        // When the failure carries no returnMsg, data falls back to the body.
        assertEquals("x", failedWithoutMessage.data);

        ServerResponse headless = ServerResponse.parse("{\"mobileBody\":{}}");
        // Without a mobileHead there is no code at all.
        assertNull(headless.code);
    }
}
