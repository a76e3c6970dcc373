/*
 * Loads the province and city lists from the city.plist asset once and serves them through a
 * process-wide instance. The first getInstance call builds that instance, whose constructor parses
 * the whole asset with the nested PListParser before returning. PListParser walks XML pull events
 * and keeps a stack of open dict and array containers, adding each value to whichever container is
 * on top. initData then expects the parsed root to be an array of dicts with a state string and a
 * cities array, and indexes them by state.
 */
package com.solsator.fitzero.data.bean.model;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *  城市、省份数据
 *
 */

public class Cities {

    /**
     * Created on the first getInstance call and kept for the rest of the process; later calls
     * ignore the context they pass.
     */
    private static Cities sInstance = null;
    private List<String> mProvinces;
    private Map<String, List<String>> mCities;

    private Cities(Context context) {
        initData(context);
    }

    public static Cities getInstance(Context context) {
        if(sInstance == null) {
            synchronized (Cities.class) {
                sInstance = new Cities(context);
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    private void initData(Context context) {

        InputStream is;
        // A missing or unreadable asset is rethrown unchecked, so getInstance fails instead of
        // returning an empty instance.
        try {
            is = context.getResources().getAssets().open("city.plist");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        PListParser parser;
        // The parser consumes the entire stream inside its constructor, so the stream can be
        // closed in finally right after; a close failure is only printed.
        try {
            parser = new PListParser(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mProvinces = new ArrayList<>();
        mCities = new HashMap<>();
        // Provinces keep the order of the plist array; a repeated state appears twice in
        // mProvinces while its map entry holds the later cities list.
        for (HashMap<String, Object> item: (ArrayList<HashMap<String, Object>>) parser.mRoot) {
            String state = (String) item.get("state");
            ArrayList<String> cities = (ArrayList<String>) item.get("cities");
            mProvinces.add(state);
            mCities.put(state, cities);
        }
    }

    public List<String> getProvinces() {
        return mProvinces;
    }

    public List<String> getCities(String state) {
        // Returns null for a state not present in the plist, as HashMap.get does.
        return mCities.get(state);
    }

    interface PListConstants
    {
        public static final String TAG_PLIST = "plist";
        public static final String TAG_DICT = "dict";
        public static final String TAG_KEY = "key";
        public static final String TAG_INTEGER = "integer";
        public static final String TAG_REAL = "real";
        public static final String TAG_STRING = "string";
        public static final String TAG_BOOL_TRUE = "true";
        public static final String TAG_BOOL_FALSE = "false";
        public static final String TAG_DATA = "data";
        public static final String TAG_DATE = "date";
        public static final String TAG_PLIST_ARRAY = "array";
    }

    private static class PListParser {
        /**
         * The outermost dict or array, captured from the stack right after the first tag inside
         * plist.
         */
        private Object mRoot = null;
        /**
         * Set once the plist root tag is seen; any other start tag before that aborts parsing with
         * PListInvalidException.
         */
        private Boolean mIsValidPList = false;
        /**
         * Containers still open, innermost on top; values always go into the top one.
         */
        private Stack<Object> mStack = null;

        PListParser(InputStream inputStream) {
            parse(inputStream);
        }

        void parse(InputStream inputStream) {
            // Parse failures are printed and swallowed, leaving mRoot with whatever was built
            // before the error.
            try {
                parseInternal(Xml.newPullParser(), inputStream);
            } catch (XmlPullParserException | IOException | PListInvalidException e) {
                e.printStackTrace();
            }
        }

        private void parseInternal(XmlPullParser xmlPullParser, InputStream inputStream)
                throws XmlPullParserException, IOException,
                PListInvalidException {

            xmlPullParser.setInput(inputStream, null);
            mStack = new Stack<>();
            Boolean done = false;
            String currentKey = null;

            // next() advances before done is checked, so the loop stops at the end of the document
            // or right after the closing plist tag.
            while ((xmlPullParser.next() != XmlPullParser.END_DOCUMENT) && !done) {
                int eventType = xmlPullParser.getEventType();
                String name = null;

                if (eventType == XmlPullParser.START_TAG) {
                    name = xmlPullParser.getName();

                    if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                        mIsValidPList = true;
                        // 根标签本身不是容器，不记录为根对象
                        continue;
                    } else if (mIsValidPList) {
                        // A new container is first added to its parent under the pending key, then
                        // pushed so later values nest inside it.
                        if (name.equalsIgnoreCase(PListConstants.TAG_DICT)) {
                            Map<String, Object> result = new HashMap<String, Object>();
                            pushObjectToTopContainer(currentKey, result);
                            mStack.push(result);
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                            List<Object> result = new ArrayList<Object>();
                            pushObjectToTopContainer(currentKey, result);
                            mStack.push(result);
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_KEY)) {
                            // The key text is held until the next value or container uses it; it
                            // is not cleared afterwards, and array parents ignore it.
                            currentKey = xmlPullParser.nextText();
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_INTEGER)) {
                            pushObjectToTopContainer(currentKey,
                                    Integer.valueOf(xmlPullParser.nextText()));
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_STRING)) {
                            pushObjectToTopContainer(currentKey, xmlPullParser.nextText());
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_FALSE)) {
                            pushObjectToTopContainer(currentKey, false);
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_TRUE)) {
                            pushObjectToTopContainer(currentKey, true);
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_DATA)) {
                            pushObjectToTopContainer(currentKey,
                                    xmlPullParser.nextText().getBytes());
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_DATE)) {
                            pushObjectToTopContainer(currentKey,
                                    new Date(Date.parse(xmlPullParser.nextText())));
                        } else if (name.equalsIgnoreCase(PListConstants.TAG_REAL)) {
                            pushObjectToTopContainer(currentKey,
                                    Float.parseFloat(xmlPullParser.nextText().trim()));
                        }
                    } else {
                        throw new PListInvalidException("File not valid PList.");
                    }
                    // Only the first container reaches here with mRoot still null, so nested
                    // containers never replace the root.
                    if (mRoot == null) {
                        mRoot = mStack.peek();
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    name = xmlPullParser.getName();

                    if (name.equalsIgnoreCase(PListConstants.TAG_DICT)
                            || name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                        // Guarded so an unmatched closing dict or array tag does not pop an empty
                        // stack.
                        if (!mStack.empty()) {
                            mStack.pop();
                        }
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                        done = true;
                    }
                }
            }
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private void pushObjectToTopContainer(String key, Object value) {
            // With no open container, as when the outermost dict or array is created, the value is
            // dropped here; that root is kept only through the stack and mRoot.
            if (mStack.empty() || mStack.peek() == null) {
                return;
            }

            Object top = mStack.peek();

            // Exact class checks match the ArrayList and HashMap this parser creates; a value
            // whose top container has any other type is ignored.
            if (top.getClass() == ArrayList.class) {
                ((List) top).add(value);
            } else if (top.getClass() == HashMap.class) {
                ((Map) top).put(key, value);
            }
        }
    }

    @SuppressWarnings("serial")
    public static class PListInvalidException extends Exception {
        public PListInvalidException(String errorMessage) {
            super(errorMessage);
        }
    }
}
