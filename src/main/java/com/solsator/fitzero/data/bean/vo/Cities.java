/*
 * Loads province and city lists from the city.plist asset into memory once, then answers lookups
 * by province. The constructor reads the asset through a small XML property-list parser. That
 * parser builds nested ArrayList, HashMap and plain values, using a stack whose top is the
 * container being filled. The root array is expected to hold dictionaries, each with a state
 * string and a cities array. Provinces keep the order of the file, and cities are looked up by
 * exact province name.
 */
package com.solsator.fitzero.data.bean.vo;

import android.content.Context;
import android.util.Xml;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;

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
 * 省份与城市数据，读取自 assets 中的 city.plist
 */
public class Cities {

    private static Cities sInstance;

    private List<String> mProvinces;
    private Map<String, List<String>> mCities;

    private Cities(Context context) {
        initData(context);
    }

    /**
     * Only the first call's context is used to load the data; contexts passed on later calls are
     * ignored.
     */
    public static Cities getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Cities.class) {
                sInstance = new Cities(context);
            }
        }
        return sInstance;
    }

    /**
     * A missing asset is rethrown as RuntimeException. Parse errors are reported inside
     * PListParser and not rethrown. If they stop parsing before any container is built, mRoot is
     * null and the loop below throws NullPointerException.
     */
    private void initData(Context context) {
        InputStream inputStream;
        try {
            inputStream = context.getResources().getAssets().open("city.plist");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        mProvinces = new ArrayList<>();
        mCities = new HashMap<>();

        PListParser pListParser;
        // The parser reads the whole stream inside its constructor, so the stream can be closed as
        // soon as construction returns.
        try {
            pListParser = new PListParser(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        // Expects the root to be an array of dictionaries. Each dictionary has a state string and
        // a cities array; a root of any other shape fails the cast.
        ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) pListParser.mRoot;
        for (HashMap<String, Object> item : data) {
            String province = (String) item.get("state");
            ArrayList<String> cities = (ArrayList<String>) item.get("cities");

            mProvinces.add(province);
            // A repeated province name is added to the list twice, but in the map the later cities
            // list replaces the earlier one.
            mCities.put(province, cities);
        }
    }

    public List<String> getProvinces() {
        return mProvinces;
    }

    /**
     * Returns null for a province name that is not in the file.
     */
    public List<String> getCities(String province) {
        return mCities.get(province);
    }

    private static class PListParser {

        private Object mRoot;
        private Stack<Object> mStack;
        private Boolean mIsValidPList;

        PListParser(InputStream inputStream) {
            mIsValidPList = false;
            mRoot = null;
            mStack = null;
            parse(inputStream);
        }

        /**
         * Errors are sent to CrashPlatform and swallowed. The caller then gets whatever mRoot held
         * when parsing stopped.
         */
        void parse(InputStream inputStream) {
            try {
                XmlPullParser xmlParser = Xml.newPullParser();
                parseInternal(xmlParser, inputStream);
            } catch (XmlPullParserException | IOException | PListInvalidException e) {
                CrashPlatform.postCatchedException(e);
            }
        }

        /**
         * key holds the text of the most recent key tag and is used by the next value added to a
         * dictionary. Containers are added to their parent first and then pushed, so values that
         * follow go into them. A closing dict or array tag pops the stack, which returns to the
         * parent.
         */
        private void parseInternal(XmlPullParser xmlParser, InputStream inputStream) throws XmlPullParserException, IOException, PListInvalidException {
            String key = null;
            boolean done = false;
            int eventType;
            xmlParser.setInput(inputStream, null);
            mStack = new Stack<>();
            while ((eventType = xmlParser.next()) != XmlPullParser.END_DOCUMENT && !done) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = xmlParser.getName();
                    // The plist tag must come before any other element. Any other start tag that
                    // appears first raises PListInvalidException.
                    if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                        mIsValidPList = true;
                        continue;
                    } else if (!mIsValidPList) {
                        throw new PListInvalidException("File not valid PList.");
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_DICT)) {
                        // The new dictionary goes into the current parent, under the pending key
                        // if that parent is a dictionary.
                        HashMap<String, Object> tmpDict = new HashMap<>();
                        pushObjectToTopContainer(key, tmpDict);
                  /* Make our new dictionary the top container */
                        mStack.push(tmpDict);
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                        ArrayList<Object> tmpArr = new ArrayList<>();
                        pushObjectToTopContainer(key, tmpArr);
                /* Make our new array the top container */
                        mStack.push(tmpArr);
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_KEY)) {
                        // key is never cleared after use. Inside arrays it is simply ignored.
                        key = xmlParser.nextText();
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_INTEGER)) {
                        // Non-numeric text throws NumberFormatException, and parse does not catch
                        // it.
                        pushObjectToTopContainer(key, Integer.valueOf(xmlParser.nextText()));
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_STRING)) {
                        pushObjectToTopContainer(key, xmlParser.nextText());
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_FALSE)) {
                        pushObjectToTopContainer(key, false);
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_TRUE)) {
                        pushObjectToTopContainer(key, true);
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_DATA)) {
                        // Stores the element's raw text as bytes in the default charset; the text
                        // is not Base64-decoded.
                        byte[] data = xmlParser.nextText().getBytes();
                        pushObjectToTopContainer(key, data);
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_DATE)) {
                        Date dt = new Date(Date.parse(xmlParser.nextText()));
                        pushObjectToTopContainer(key, dt);
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_REAL)) {
                        Float val = Float.parseFloat(xmlParser.nextText().trim());
                        pushObjectToTopContainer(key, val);
                    }
                    // Set only once, to the container on top after the first handled tag, which is
                    // normally the outermost array or dictionary.
                    if (mRoot == null) {
                        mRoot = mStack.peek();
                    }
                }
                // The empty-stack check keeps an extra closing tag from throwing
                // EmptyStackException.
                if (eventType == XmlPullParser.END_TAG) {
                    String name = xmlParser.getName();
                    if (name.equalsIgnoreCase(PListConstants.TAG_DICT) || name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                        if (!mStack.empty()) {
                            mStack.pop();
                        }
                    } else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                        done = true;
                    }
                }
            }
        }

        /**
         * Compares the exact classes ArrayList and HashMap, so subclasses are not matched. A value
         * that arrives while no container is open is dropped.
         */
        private void pushObjectToTopContainer(String key, Object object) {
            if (!mStack.empty() && mStack.peek() != null) {
                final Object topContainer = mStack.peek();
                if (topContainer.getClass() == ArrayList.class) {
                    ArrayList<Object> arr = (ArrayList<Object>) topContainer;
                    arr.add(object);
                } else if (topContainer.getClass() == HashMap.class) {
                    HashMap<String, Object> dict = (HashMap<String, Object>) topContainer;
                    dict.put(key, object);
                }
            }
        }
    }

    /**
     * The parser compares these tag names case-insensitively.
     */
    interface PListConstants {
        String TAG_PLIST = "plist";
        String TAG_DICT = "dict";
        String TAG_PLIST_ARRAY = "array";
        String TAG_KEY = "key";
        String TAG_INTEGER = "integer";
        String TAG_STRING = "string";
        String TAG_BOOL_FALSE = "false";
        String TAG_BOOL_TRUE = "true";
        String TAG_DATA = "data";
        String TAG_DATE = "date";
        String TAG_REAL = "real";
    }

    /**
     * Raised when the document does not open with a plist tag.
     */
    public static class PListInvalidException extends Exception {
        public PListInvalidException(String err) {
            super(err);
        }
    }
}
