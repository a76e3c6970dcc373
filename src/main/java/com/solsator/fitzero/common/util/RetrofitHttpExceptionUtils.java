/*
 * Turns a failed HTTP call into text for the user. getErrorMessage reads an HttpException's error
 * body fully, decodes it as UTF-8 JSON and returns its "status" string. toastNetworkError shows
 * that string, or the default network-error string when none was found. isTimeOut classifies
 * timeout exceptions separately.
 */
package com.solsator.fitzero.common.util;

import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class RetrofitHttpExceptionUtils {

    public static final String CHARSET = "UTF-8";

    public static final String ERROR_MESSAGE_KEY = "status";

    public static void toastNetworkError(Throwable throwable){
        String errorMessage = getErrorMessage(throwable);
        if (!TextUtils.isEmpty(errorMessage)){
            ToastUtils.showToast(errorMessage);
        } else {
            ToastUtils.showToast(R.string.net_status_error_default);
        }
    }

    public static String getErrorMessage(Throwable throwable){
        // Any other throwable type, or null, yields null, which makes the toast fall back to the
        // default text.
        if (throwable != null && throwable instanceof HttpException){
            return getErrorMessage((HttpException) throwable);
        }
        return null;
    }

    public static String getErrorMessage(HttpException exception){
        String errorMessage = null;
        if (exception != null){
            // A missing response or error body, non-JSON text, or a missing status key all land in
            // the catch block. The stack trace is printed and null is returned.
            try {
                Response<?> rawResponse = exception.response();
                ResponseBody errorBody = rawResponse.errorBody();
                byte[] rawBytes = getBytesFromInputStream(errorBody.byteStream());
                if (rawBytes != null){
                    Charset charset = Charset.forName(CHARSET);
                    errorMessage = NBSJSONObjectInstrumentation.init(new String(rawBytes, charset)).getString(ERROR_MESSAGE_KEY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errorMessage;
    }

    /**
     * Copies the whole stream through an 8 KB buffer. It returns null for a null stream or when
     * memory runs out, and the caller treats null as no message.
     */
    public static byte[] getBytesFromInputStream(final InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }

        try {
            final byte[] buffer = new byte[8 * 1024];
            int bytesRead = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Checks only the throwable itself; a timeout wrapped as another exception's cause is not
     * detected.
     */
    public static boolean isTimeOut(Throwable throwable) {
        return throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException;
    }
}
