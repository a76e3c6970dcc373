/*
 * Drives several static helpers with fixed inputs and compares the exact strings they return or
 * show, with the Chinese wording and trailing spaces included. Server errors are built as Retrofit
 * exceptions and read back from the latest Robolectric toast. Feed times use calendars built field
 * by field, so every reference moment is exact. The form checks turn each thrown
 * StringVerifyException into its message.
 */
package com.solsator.fitzero.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.DistanceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * What the user reads: the server's own words when a request fails, the feed's elapsed times,
 * the phone and password rules of the sign-in forms, and how far away a nearby user is.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFacingTextRulesTest {

    /**
     * Response.error only accepts a code of 400 or more. Every case uses 422 with a JSON media
     * type, and only the body changes between them.
     */
    private static HttpException errorReply(String body) {
        return new HttpException(Response.error(422,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /**
     * The main looper is idled after the call so any toast queued on it has appeared before the
     * latest toast's text is read; without it, the read could find no toast.
     */
    private static String toastAfter(HttpException error) {
        RetrofitHttpExceptionUtils.toastNetworkError(error);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFailedRequestShowsTheServersStatusElseTheDefaultText() {
        // A JSON body with a status field has that text shown word for word. A body that is not
        // JSON falls back to the app's default network error string.
        assertEquals("手机号码已注册", toastAfter(errorReply("{\"status\":\"手机号码已注册\"}")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_status_error_default),
                toastAfter(errorReply("<html>bad gateway</html>")));
    }

    /**
     * Divides by 1000 because the feed time helper takes Unix seconds while Calendar gives
     * milliseconds. Both sides use the default time zone, so the zone cannot shift the gap between
     * them.
     */
    private static long seconds(int year, int month, int day, int hour, int minute) {
        return at(year, month, day, hour, minute).getTimeInMillis() / 1000;
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's seconds and milliseconds. Without it, set() would leave
        // them in place and the gaps below would not be whole minutes. Months are zero-based,
        // hence the Calendar constants.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }

    @Test
    public void feedTimesReadAsElapsedTime() {
        Calendar noon = at(2024, Calendar.JUNE, 9, 12, 0);
        // Two minutes before noon reads as just now, and 600 seconds before reads as 10 minutes.
        // Three hours before reads as 3 hours. Two days back shows month/day and time, with a
        // trailing space that the expected text keeps.
        assertEquals("刚刚", TimeUtils.getFeedTime(seconds(2024, Calendar.JUNE, 9, 11, 58), noon));
        assertEquals("10 分钟前", TimeUtils.getFeedTime(seconds(2024, Calendar.JUNE, 9, 11, 50), noon));
        assertEquals("3 小时前", TimeUtils.getFeedTime(seconds(2024, Calendar.JUNE, 9, 9, 0), noon));
        assertEquals("06/07 08:05 ", TimeUtils.getFeedTime(seconds(2024, Calendar.JUNE, 7, 8, 5), noon));
        // Three minutes before, but in the year before: the full date.
        assertEquals("2023/12/31 23:58 ", TimeUtils.getFeedTime(seconds(2023, Calendar.DECEMBER, 31, 23, 58),
                at(2024, Calendar.JANUARY, 1, 0, 1)));
    }

    /**
     * Returns null when the rule passes and the exception's message otherwise, so each case below
     * fits in one assertEquals.
     */
    private static String phoneError(String phone) {
        try {
            StringUtils.verifyPhoneNumberRule(phone);
            return null;
        } catch (StringVerifyException e) {
            return e.getMessage();
        }
    }

    private static String passwordError(String password) {
        try {
            StringUtils.verifyPasswordRule(password);
            return null;
        } catch (StringVerifyException e) {
            return e.getMessage();
        }
    }

    @Test
    public void signInFormsAcceptElevenDigitPhonesAndLetterOrDigitPasswords() {
        assertEquals(null, phoneError("13812345678"));
        // The empty string gets its own message rather than the format one. Ten digits and a
        // leading 2 both fail the format check, while eleven digits starting with 1 pass.
        assertEquals("手机号码不能为空!", phoneError(""));
        assertEquals("手机号码格式不正确!", phoneError("1381234567"));
        assertEquals("手机号码格式不正确!", phoneError("23812345678"));

        assertEquals(null, passwordError("abc123"));
        // Five characters fail on length. abc_123 has a valid length of seven and fails only
        // because of the underscore.
        assertEquals("密码不能少于6位!", passwordError("abc12"));
        assertEquals("密码必须为6-16位数字或字母!", passwordError("abc_123"));
        try {
            StringUtils.verifyMessageCode("");
            // Reached only if the empty code is accepted, which turns a missing exception into a
            // test failure.
            fail("an empty code passes");
        } catch (StringVerifyException expected) {
            assertEquals("验证码不能为空!", expected.getMessage());
        }
    }

    @Test
    public void nearbyUsersDistanceIsShownInSteps() {
        // A distance under 100 m reads as a bound. 456.9 shows as 456m, so metres are cut, not
        // rounded. Exactly 1000 reads as 1 km, while 1500 and 4000 fall into the 2 km and 5 km
        // steps. 6000 gives an empty string.
        assertEquals("< 100m", DistanceUtils.getAroundUserDistance(50f));
        assertEquals("456m", DistanceUtils.getAroundUserDistance(456.9f));
        assertEquals("1 公里", DistanceUtils.getAroundUserDistance(1000f));
        assertEquals("2 公里内", DistanceUtils.getAroundUserDistance(1500f));
        assertEquals("5 公里内", DistanceUtils.getAroundUserDistance(4000f));
        assertEquals("", DistanceUtils.getAroundUserDistance(6000f));
    }
}
