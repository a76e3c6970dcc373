package server;

import android.text.TextUtils;

import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.TestWithGroupResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.PunchService;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.CommentAdd;
import com.solsator.fitzero.io.net.LikeAdd;
import com.solsator.fitzero.io.net.NotificationQuery;
import com.solsator.fitzero.io.net.StoryAdd;
import com.solsator.fitzero.io.net.StoryUserStory;
import com.solsator.fitzero.io.net.TestWithGroup;
import com.solsator.fitzero.io.net.UserModify;
import com.solsator.fitzero.io.net.UserPhoneLogin;
import com.solsator.fitzero.io.net.UserPhoneSignup;
import com.solsator.fitzero.io.net.UserRequestSms;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The API server of stubs/server, started in-process, answers the app's own requests: the Volley
 * request classes (their path, parameters, reply type and success work), sent as the app's
 * BaseGsonRequest sends them, and the Retrofit layer of data.network with its cookie interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class FitServerTest {

    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void startServer() throws IOException {
        System.setProperty(ApiServer.PROPERTY, FitServer.start(0));
    }

    @After
    public void stopServer() {
        FitServer.stop();
        System.clearProperty(ApiServer.PROPERTY);
    }

    /**
     * Sends one of the app's Volley request descriptions: under /api/home/, the parameters in the
     * query (GET) or the form (POST), the session cookie, then the reply parsed into the type the
     * request names and handed to its success work. An error reply throws with its status.
     */
    private static <T> T send(ApiRequestContent<T> content) throws IOException {
        HttpUrl.Builder url = HttpUrl.parse(ApiServer.getServer() + "/api/home/" + content.getRelativeUrl()).newBuilder();
        Request.Builder request = new Request.Builder();
        Map<String, String> params = content.getRequestParams().getParams();
        if (content.getRequestMethod() == com.android.volley.Request.Method.GET) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.post(form.build());
        }
        String cookie = UserSession.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            request.header("Cookie", cookie);
        }
        try (Response response = HTTP.newCall(request.url(url.build()).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + body);
            }
            if (response.header("Set-Cookie") != null && !UserSession.isLogin()) {
                UserSession.saveCookie(response.header("Set-Cookie"));
            }
            T result = GsonUtils.getGson().fromJson(body, content.getType());
            return content.onSuccessPreparing(result);
        }
    }

    @Test
    public void signUpLogInEditPostLikeCommentAndReadTheNotifications() throws Exception {
        String phone = "13912345678";
        send(new UserRequestSms(phone));
        // the code of the "SMS" the server sent
        String code = J.s(FitServer.store().table("sms").find("phone", phone), "code");
        UserResult created = send(new UserPhoneSignup(phone, code, "secret1"));
        assertEquals(created.uid, UserSession.getCurrentUser().uid);

        LoggedInUser.clearAllUserData();
        try {
            send(new UserPhoneLogin(phone, "wrong password"));
            fail("a wrong password must not log in");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("400"));
        }
        UserResult user = send(new UserPhoneLogin(phone, "secret1"));
        assertEquals(created.uid, user.uid);

        Map<String, String> profile = new HashMap<>();
        profile.put("username", "Newcomer");
        profile.put("signature", "Just started");
        assertEquals("Newcomer", send(new UserModify(profile)).username);

        send(new StoryAdd(ApiServer.getServer() + "/media/photo1.png", "First day", 0));
        List<StoryResult> posts = send(new StoryUserStory(user.id, 0));
        assertEquals("First day", posts.get(0).text);
        assertEquals(ApiServer.getServer() + "/media/photo1.png", posts.get(0).image);

        // the seed's first post is CoachLin's
        send(new LikeAdd(1, "like", RuntimeEnvironment.getApplication()));
        CommentAddResult comment = send(new CommentAdd(1, "Nice form", 0, null, 0, null));
        assertTrue(comment.comment_id > 0);

        LoggedInUser.clearAllUserData();
        send(new UserPhoneLogin("13800000001", "fitzero1"));
        ArrayList<NotificationResult> notices = send(new NotificationQuery(0, 0));
        assertEquals(2, notices.size());
        assertEquals("3", notices.get(0).type);
        assertEquals("Nice form", notices.get(0).text);
        assertEquals("Newcomer", notices.get(0).username);
        assertEquals("2", notices.get(1).type);
        TestWithGroupResult unread = send(new TestWithGroup(0, 0, 0, 0, 0, 0));
        assertEquals(1, unread.getResult().getLike());
        assertEquals(0, unread.getResult().getFans());

        // the Retrofit layer carries the same session: the punch needs a training of the day
        try {
            SolsaTorRetrofit.getInstance().get().create(PunchService.class).punch().toBlocking().single();
            fail("no punch without a training");
        } catch (RuntimeException e) {
            RequestException error = new RequestException(e);
            assertEquals(400, error.getCode());
            assertEquals("1002", error.getErrorResponse().getCode());
        }
    }
}
