/*
 * Checks that RequestChain sends each outcome to exactly one handler. A valid token reaches
 * doSuccess. A stale token reaches doFailure with code 0 and the server's message. An HTTP 404 or
 * a refused connection reaches doError with its error code. my() records what ran into a list and
 * drives proceed inside runBlocking. clientAt builds a separate ApiClient for another base URL by
 * swapping the backend system property for the moment the client is created.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norrodex.common.api.ApiClient;
import com.norrodex.common.bean.MyUserInfo;
import com.norrodex.common.http.HttpError;
import com.norrodex.common.http.RequestChain;
import com.norrodex.shineway.api.FlyInterface;
import com.norrodex.shineway.stubs.backend.BackendStub;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The common module's request chain: each outcome reaches its own handler. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  /** Asks `my` with this token through the client; answers which handlers ran and with what. */
  private static List<String> my(ApiClient client, String token) throws InterruptedException {
    // Each handler appends one entry, so a one-element list proves that only one handler ran.
    List<String> got = new ArrayList<>();
    RequestChain<MyUserInfo> chain = client.<FlyInterface, MyUserInfo>requestSafely(FlyInterface.class,
        (api, it, cont) -> api.getUserInfo(token, cont));
    chain.doSuccess(user -> {
      got.add("success " + user.getMobile());
      return Unit.INSTANCE;
    }).doFailure((code, msg) -> {
      got.add("failure " + code + " " + msg);
      return Unit.INSTANCE;
    }).doError((e, error) -> {
      got.add("error " + error.getCode());
      return Unit.INSTANCE;
    });
    // runBlocking lets Java call the suspending proceed and wait for it, so the list is complete
    // when it is returned.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> chain.proceed(cont));
    return got;
  }

  /** A client of its own for this base URL (ApiClient reads it when its first request is made). */
  private static ApiClient clientAt(String baseUrl) {
    String saved = System.getProperty(BackendStub.PROPERTY);
    System.setProperty(BackendStub.PROPERTY, baseUrl);
    try {
      ApiClient client = new ApiClient();
      // The interface is created while the property still holds baseUrl, so this client is bound
      // to it before the finally block restores the old value.
      client.create(FlyInterface.class);
      return client;
    } finally {
      System.setProperty(BackendStub.PROPERTY, saved);
    }
  }

  @Test
  public void successRefusalAndFailedRequestReachTheirOwnHandlers() throws Exception {
    String token = TestSupport.loginAs("13900000071", 1);
    assertEquals(List.of("success 13900000071"), my(ApiClient.getInstance(), token));
    assertEquals(List.of("failure 0 Login expired, please log in again"), my(ApiClient.getInstance(), "stale"));

    // a server answering 404, and no server at all
    ApiClient notFound = clientAt(TestSupport.backend().baseUrl() + "missing/");
    // Appending "missing/" to the backend's base URL gives a path it answers with 404, which must
    // surface as an error and not a failure.
    assertEquals(List.of("error 404"), my(notFound, token));
    int closedPort;
    // Binding port 0 and then closing the socket leaves a free port that nothing listens on, so
    // the connection is refused and doError gets HttpError.NETWORK.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    ApiClient unreachable = clientAt("http://127.0.0.1:" + closedPort + "/api/Index/");
    assertEquals(List.of("error " + HttpError.NETWORK), my(unreachable, token));
  }
}
