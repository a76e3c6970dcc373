/*
 * Reads an XML property list from a stream into nested HashMaps and ArrayLists in one pull-parse
 * pass run by the constructor. A stack holds the open dict and array containers, and each value
 * tag is added to the container on top, under the latest key text when that is a map. root keeps
 * the outermost container and isValidPList tells whether a plist tag was seen. Any exception,
 * including an invalid file, goes to ExceptionUtils and leaves whatever was built so far.
 */
package com.solsator.fitzero.common.util;

import android.util.Xml;

import com.solsator.fitzero.util.ExceptionUtils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

/**
 * PList 解析工具
 */
public class PListParser {
    /**
     * Set by the plist tag; any other start tag seen before it throws PListInvalidException.
     */
    public Boolean isValidPList = false;

    Stack<Object> stack = null;
    /**
     * Not reset by parse, so calling parse again keeps the first root.
     */
    public Object root = null;

    public PListParser(InputStream stream) {
        parse(stream);
    }
    public void parse(InputStream stream) {
        // Last key text, never cleared, so each dict value takes the key before it; arrays ignore
        // it.
        String key = null;

        XmlPullParser xpp = Xml.newPullParser();
        try {
            xpp.setInput(stream, null);
            int eventType = xpp.getEventType();
            stack = new Stack<>();
            boolean isParsingComplete = false;
            // Reading ends at the closing plist tag, so content after it is skipped.
            while (eventType != XmlPullParser.END_DOCUMENT && !isParsingComplete) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xpp.getName();
                        if (tagName.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                            isValidPList = true;
                        } else {
                            if (isValidPList == false) {
                                throw new PListInvalidException("File not valid PList.");
                            }
                            if (tagName.equalsIgnoreCase(PListConstants.TAG_DICT)) {
                                HashMap<String, Object> hashMap = new HashMap<>();

                                // Added to its parent under the current key before being pushed,
                                // so later values go inside it until its end tag.
                                pushObjectToTopContainer(key, hashMap);

                                stack.push(hashMap);
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                                ArrayList<Object> arrayList = new ArrayList<>();


                                pushObjectToTopContainer(key, arrayList);

                                stack.push(arrayList);
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_KEY)) {
                                key = xpp.nextText();
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_INTEGER)) {
                                // Integer.valueOf throws on padded or out-of-int-range text, which
                                // ends the parse.
                                pushObjectToTopContainer(key, Integer.valueOf(xpp.nextText()));
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_STRING)) {
                                pushObjectToTopContainer(key, xpp.nextText());
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_BOOL_FALSE)) {
                                pushObjectToTopContainer(key, false);
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_BOOL_TRUE)) {
                                pushObjectToTopContainer(key, true);
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_DATA)) {
                                // Stores the raw bytes of the element text in the platform default
                                // charset.
                                pushObjectToTopContainer(key, xpp.nextText().getBytes());
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_DATE)) {
                                // ISO 8601 text is read first. Other text that Date.parse cannot
                                // read throws IllegalArgumentException, which ends the parse.
                                pushObjectToTopContainer(key, parseDate(xpp.nextText()));
                            } else if (tagName.equalsIgnoreCase(PListConstants.TAG_REAL)) {
                                // Trimmed and kept as Float, so e.g. 0.1 holds only float
                                // precision.
                                pushObjectToTopContainer(key, Float.parseFloat(xpp.nextText().trim()));
                            }

                            // Set at the first element inside plist, so it is the outer container
                            // when the content opens with dict or array.
                            if (root == null) {
                                root = stack.peek();
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = xpp.getName();
                        // The empty check keeps an unmatched end tag from throwing.
                        if (endTagName.equalsIgnoreCase(PListConstants.TAG_DICT) || endTagName.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                            if (!stack.empty()) {
                                stack.pop();
                            }
                        } else if (endTagName.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                            isParsingComplete = true;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
    }

    /**
     * Appends to a list or puts under key in a map, where a repeated key replaces the old value;
     * with no open container the value is dropped.
     */
    private void pushObjectToTopContainer(String key, Object obj) {
        if (!stack.empty()) {
            Object top = stack.peek();
            if (top != null) {
                if (top.getClass() == ArrayList.class) {
                    ((ArrayList<Object>) top).add(obj);
                } else if (top.getClass() == HashMap.class) {
                    ((HashMap<String, Object>) top).put(key, obj);
                }
            }
        }
    }

    private static Date parseDate(String text) {
        // The trailing Z is matched literally and the zone is fixed to UTC, so the time is read as
        // UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return new Date(Date.parse(text));
        }
    }

    /**
     * Inner class, so it needs a parser instance, which parse has.
     */
    public class PListInvalidException extends Exception {
        private static final long serialVersionUID = 1L;

        public PListInvalidException(String string) {
            super(string);
        }
    }

    /**
     * Matched with equalsIgnoreCase, so tag case does not matter.
     */
    public class PListConstants {
        public static final String TAG_PLIST = "plist";
        public static final String TAG_KEY = "key";
        public static final String TAG_STRING = "string";
        public static final String TAG_INTEGER = "integer";
        public static final String TAG_DATE = "date";
        public static final String TAG_DATA = "data";
        public static final String TAG_REAL = "real";
        public static final String TAG_BOOL_FALSE = "false";
        public static final String TAG_BOOL_TRUE = "true";
        public static final String TAG_DICT = "dict";
        public static final String TAG_PLIST_ARRAY = "array";
    }
}
