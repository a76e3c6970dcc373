/*
 * Reads an input stream to its end into memory, either as text or as bytes. It copies through a
 * 1024-byte buffer and closes the stream whether reading succeeds or fails.
 */
package com.solsator.fitzero.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流处理工具
 */
public class StreamUtils {
    /**
     * Bytes requested per read call; larger streams simply take more reads.
     */
    private static final int BYTE_SIZE = 1024;

    /**
     * Reads until end of stream and decodes with the platform default charset. Returns null on
     * IOException; an empty stream gives "". The input stream is closed in either case.
     */
    public static String readStreamToString(InputStream inputStream) {
        String bodyString = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] data = new byte[BYTE_SIZE];
            int count = -1;
            // read returns -1 only at end of stream, and each pass copies only the count bytes it
            // received.
            while ((count = inputStream.read(data)) != -1)
                outputStream.write(data, 0, count);

            bodyString = outputStream.toString();
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
            // A failing close after a failed read is ignored, so null is still returned.
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return bodyString;
    }

    /**
     * Reads to end of stream and returns the bytes. Returns null on IOException and an empty array
     * for an empty stream, and closes the input stream in both cases.
     */
    public static byte[] readStreamToByteArray(InputStream inputStream) {
        byte[] data = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] readData = new byte[BYTE_SIZE];
            int count = -1;
            while ((count = inputStream.read(readData)) != -1)
                outputStream.write(readData, 0, count);

            data = outputStream.toByteArray();
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return data;
    }
}
