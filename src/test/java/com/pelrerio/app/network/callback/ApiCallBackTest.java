/*
 * Checks how ApiCallBack turns a reply into onSuccess or onFail. Each call queues one mock
 * response, posts an empty form to ACTIVE_CODE and records which callback ran. A respCode of "0"
 * succeeds. Any other code fails with the reply's message and the code as a number. The code
 * becomes -1 when it is missing or not numeric, or when the body is empty. HTTP errors and dropped
 * connections fail with the fixed network message and code 49999.
 */
package com.pelrerio.app.network.callback;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.result.ApiResult;

import org.junit.Test;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ApiCallBackTest extends AppTest {

    /** Records the one outcome of a call. */
    static class Outcome extends ApiCallBack<ApiResult> {
        ApiResult result;
        /**
         * Sentinel values: they stay "none" and Long.MIN_VALUE unless onFail runs, so the success
         * case can prove that onFail was never called.
         */
        String message = "none";
        long code = Long.MIN_VALUE;

        @Override
        public void onSuccess(ApiResult r) {
            result = r;
        }

        @Override
        public void onFail(String m, long c) {
            message = m;
            code = c;
        }
    }

    private Outcome call(MockResponse response) throws Exception {
        server.enqueue(response);
        Outcome o = new Outcome();
        ApiClient.getInstance().post(Url.ACTIVE_CODE, new HashMap<String, String>(), o);
        // The callback runs asynchronously, so the outcome is read only after settle().
        settle();
        return o;
    }

    @Test
    public void respCodeZeroIsSuccessAnyOtherCodeFails() throws Exception {
        Outcome ok = call(new MockResponse().setBody(OK));
        assertEquals("ok", ok.result.respMessage);
        assertEquals(Long.MIN_VALUE, ok.code);

        Outcome busy = call(new MockResponse().setBody("{\"respCode\":\"7\",\"respMessage\":\"busy\"}"));
        assertNull(busy.result);
        assertEquals("busy", busy.message);
        assertEquals(7, busy.code);

        // "0x" starts with 0 but is not all digits, so it fails with -1 rather than counting as
        // success.
        Outcome notDigits = call(new MockResponse().setBody("{\"respCode\":\"0x\",\"respMessage\":\"odd\"}"));
        assertNull(notDigits.result);
        assertEquals("odd", notDigits.message);
        assertEquals(-1, notDigits.code);

        Outcome noCode = call(new MockResponse().setBody("{\"respMessage\":\"m\"}"));
        assertNull(noCode.result);
        assertEquals(-1, noCode.code);

        Outcome empty = call(new MockResponse().setBody(""));
        assertNull(empty.result);
        assertNull(empty.message);
        assertEquals(-1, empty.code);
    }

    @Test
    public void httpErrorAndBrokenConnectionAreNetworkFailures() throws Exception {
        // the broken connection first: a connection given back to the pool would be retried
        Outcome broken = call(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals("网络异常", broken.message);
        assertEquals(49999, broken.code);

        // A 500 whose body would otherwise succeed still fails as a network error, so the HTTP
        // status wins over respCode.
        Outcome http = call(new MockResponse().setResponseCode(500).setBody("{\"respCode\":\"0\"}"));
        assertNull(http.result);
        assertEquals("网络异常", http.message);
        assertEquals(49999, http.code);
    }
}
