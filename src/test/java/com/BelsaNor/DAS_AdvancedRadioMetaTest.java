/*
 * Runs DAS_AdvancedRadioMeta against a RadioBackend started for each test, without Robolectric. It
 * covers a normal stream, an answer without metadata and a refused connection.
 */
package com.BelsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;

import stubs.RadioBackend;

public class DAS_AdvancedRadioMetaTest {
    private RadioBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new RadioBackend("Morning Show");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void titleWithoutSeparatorIsAllTitleAndNoArtist() throws Exception {
        DAS_AdvancedRadioMeta meta = new DAS_AdvancedRadioMeta(new URL(backend.streamUrl()));
        assertEquals("Morning Show", meta.getMetadata().get("StreamTitle"));
        assertEquals("Morning Show", meta.getTitle());
        assertEquals("", meta.getArtist());
        // The backend's metadata block names its own root as StreamUrl.
        assertEquals("http://127.0.0.1:" + backend.port() + "/", meta.getStreamUrl());
    }

    @Test
    public void answerWithoutIcyMetaintGivesNoMetadata() throws Exception {
        DAS_AdvancedRadioMeta meta = new DAS_AdvancedRadioMeta(
                new URL("http://127.0.0.1:" + backend.port() + "/api/app/?command=getAppData"));
        assertTrue(meta.getMetadata().isEmpty());
        assertEquals("", meta.getTitle());
        assertEquals("", meta.getArtist());
    }

    @Test(expected = IOException.class)
    public void unreachableStreamThrowsIOException() throws Exception {
        int closedPort;
        // Binding port 0 and then closing it leaves a free port with no listener. The connection
        // is refused, and getMetadata throws ConnectException, which is an IOException.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        new DAS_AdvancedRadioMeta(new URL("http://127.0.0.1:" + closedPort + "/stream")).getMetadata();
    }
}
