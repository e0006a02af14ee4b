/*
 * Checks the app's login Retrofit API against a local agency server started before each test and
 * stopped after it. loginApi builds the client with the count, cache and tags interceptors in the
 * app's order and folds a tag map into the base URL. A network interceptor then records each
 * outgoing request and the count interceptor's value at that moment, so the tests can see what the
 * interceptors did to the request before it went out.
 */
package com.ralneno.immofacile_tablet.request;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.exception.ApiException;
import com.ralneno.immofacile_tablet.request.api.LoginAPI;
import com.ralneno.immofacile_tablet.request.converter.JacksonFactory;
import com.ralneno.immofacile_tablet.request.interceptor.CacheInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CountInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsUtil;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.util.Error;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The login API of the app against the agency server stand-in, through the interceptors and
 * converters RetrofitAPI puts together (RetrofitAPI itself compiles once the app's screens do).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginApiTest {

    private AgencyServer server;
    private String base;
    /**
     * Filled together by the network interceptor, so entry i of sent and entry i of running belong
     * to the same outgoing request; JUnit makes a new instance per test, so both lists start
     * empty.
     */
    private final List<Request> sent = new ArrayList<>();
    private final List<Integer> running = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String root = app.getString(R.string.api_base_url);
        server = Host.startServer();
        base = root + "/catalog/" + app.getString(R.string.api_path_evol) + "/includes/classes/iphone";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login API on the base URL with these tags, through the app's interceptors in its order. */
    private LoginAPI loginApi(Map<String, String> tags) {
        // Application interceptors run in the order added, so the count interceptor wraps the
        // cache and tags ones; the network interceptor runs after all three and sees the URL and
        // headers they produced.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(CountInterceptor.getInstance())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new TagsInterceptor())
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    running.add(CountInterceptor.getInstance().currentProcess());
                    return chain.proceed(chain.request());
                })
                .build();
        // Retrofit requires a base URL ending in "/", so the slash is appended after the tags are
        // encoded into the URL.
        return new Retrofit.Builder()
                .baseUrl(TagsUtil.convert(base, tags) + "/")
                .client(client)
                .addConverterFactory(new JacksonFactory(new ObjectMapper()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LoginAPI.class);
    }

    @Test
    public void loginIsGrantedOrRefusedAsTheLoginScreenReadsIt() throws Exception {
        LoginAPI api = loginApi(new HashMap<>());

        LoginInfo granted = api.login("process", "claire.martin@immo-parc.test", "Parc-2024").blockingGet().body();
        assertEquals(LoginInfo.SUCCESS, granted.getStatus());
        assertNotNull(granted.getToken().getToken());

        // The password differs only in the case of its first letter, and the server refuses it
        // with 401.
        Response<LoginInfo> refused = api.login("process", "claire.martin@immo-parc.test", "parc-2024").blockingGet();
        assertEquals(401, refused.code());
        // For a non-2xx answer Retrofit leaves body() null, so the failure status is parsed from
        // the raw error body.
        LoginInfo failed = new ObjectMapper().readValue(refused.errorBody().byteStream(), LoginInfo.class);
        assertEquals(LoginInfo.FAIL, failed.getStatus());

        // This account belongs to two sites, so the answer asks for a site choice and carries the
        // info code and both site ids.
        LoginInfo sites = api.login("process", "hugo.roux@immo-parc.test", "Rive-2024").blockingGet().body();
        assertEquals(LoginInfo.NEED_SITE_CLIENT, sites.getStatus());
        assertEquals("N201", sites.getInfoNego());
        assertEquals(Arrays.asList("PARC", "RIVE"), sites.getIds());
    }

    @Test
    public void callWithoutSessionIsAnsweredUnauthorizedAndShownAsApiError() {
        // No login was made through this new client, so the server answers 401; the call still
        // completes with a Response rather than an error.
        Response<Void> response = loginApi(new HashMap<>()).checkAuth().blockingGet();

        assertEquals(401, response.code());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.error_api, 401), Error.getShortMessage(app, new ApiException(response)));
    }

    @Test
    public void tagsReachTheInterceptorsAndLeaveBeforeTheCall() {
        Map<String, String> tags = new HashMap<>();
        tags.put(CacheInterceptor.TAG, "60");
        tags.put(CountInterceptor.TAG, "true");
        // Tags encoded into the base URL read back unchanged even with the endpoint path appended,
        // which is how the interceptors find them.
        assertEquals(tags, TagsUtil.getTags(TagsUtil.convert(base, tags) + "/api/login"));

        // Read before the call: during the call the count is one higher, and afterwards it is back
        // to this value, so the count interceptor adds one while a request runs and removes it
        // when the request is done.
        int counted = CountInterceptor.getInstance().currentProcess();
        loginApi(tags).login("process", "claire.martin@immo-parc.test", "Parc-2024").blockingGet();

        Request request = sent.get(0);
        // The tags interceptor strips the tag parts, so the URL that goes out is the plain base
        // plus the endpoint, and the cache tag of 60 reaches the server as max-age=60.
        assertEquals(base + "/api/login", request.url().toString());
        assertEquals("max-age=60", request.header("Cache-Control"));
        assertTrue(TagsUtil.getTags(request.url().toString()).isEmpty());
        assertEquals(counted + 1, (int) running.get(0));
        assertEquals(counted, CountInterceptor.getInstance().currentProcess());
    }
}
