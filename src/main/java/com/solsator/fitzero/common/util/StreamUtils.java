package com.solsator.fitzero.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * IO 流读取
 */
public class StreamUtils {

    private static final int BYTE_SIZE = 1024;

    /**
     * 读取流
     * @param in 输入流
     */
    public static String readStreamToString(InputStream in) {
        // Reads to the end of the stream and decodes with the platform default charset. It returns
        // null on IOException, and the input is closed whether or not reading succeeds.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BYTE_SIZE];
            for (int n = 0; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            String result = out.toString();
            in.close();
            out.close();
            return result;
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
