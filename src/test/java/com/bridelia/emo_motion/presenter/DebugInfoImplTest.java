/*
 * Tests DebugInfoImpl against a MockWebServer on a fixed port that the system property points
 * Retrofit at. One class-wide listener puts each success's Result or each failure's message on a
 * shared queue. ask() waits up to ten seconds for the next entry and gets null on timeout.
 */
package com.bridelia.emo_motion.presenter;

import static org.junit.Assert.assertEquals;

import com.bridelia.emo_motion.response.Result;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DebugInfoImplTest {

    private static final BlockingQueue<Object> outcomes = new LinkedBlockingQueue<>();
    private static int port;
    private final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void pointAtMockServer() throws Exception {
        // Opening port 0 picks a free port, which is closed again so each test's MockWebServer can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Must run before RetrofitManager is first used, since it reads the base URL only once.
        System.setProperty("emo_motion.base_url", "http://localhost:" + port + "/");
        DebugInfoImpl.getInstance().setOnCallListener(new DebugInfoImpl.CallListener() {
            @Override
            public void success(Result result) {
                outcomes.add(result);
            }

            @Override
            public void fail(Exception exception) {
                outcomes.add(exception.getMessage());
            }
        });
    }

    @Before
    public void start() throws Exception {
        server.start(port);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Object ask(String deviceId) throws InterruptedException {
        DebugInfoImpl.getInstance().getDebugInfo(deviceId);
        return outcomes.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void allowedDeviceGetsSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        assertEquals(200, ((Result) ask("ROBOT-1")).getCode());
        assertEquals("/app/debug/ROBOT-1", server.takeRequest().getPath());
    }

    @Test
    public void otherAnswersAndNoServerFail() throws Exception {
        String refused = "You do not have the qualifications to debug";
        server.enqueue(new MockResponse().setBody("{\"code\":403}"));
        assertEquals(refused, ask("ROBOT-2"));
        // An HTTP 500 fails even though its body carries code 200.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
        assertEquals(refused, ask("ROBOT-1"));
        // With no server listening, the connection failure is reported with the same refusal
        // message.
        server.shutdown();
        assertEquals(refused, ask("ROBOT-1"));
    }
}
