/*
 * Keeps a static, ordered list of Ref entries, one per activity instance, where the last entry is
 * the current screen. Activity lifecycle calls add and remove entries, and fragment calls fill or
 * clear the single fragment slot of their activity's entry. Entries are keyed by getClassName,
 * which is the class name plus "@" plus the hex hash code, so two instances of one class stay
 * separate. The name and description queries read the last and second-to-last entries. A fragment
 * is only recorded if its activity was added first.
 */
package com.solsator.fitzero.component.ref;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class RefUtil {

    private RefUtil() {
    }

    /**
     * Ordered oldest to newest, and shared by every caller in the process.
     */
    private static List<Ref> sRefs = new ArrayList<>();

    /**
     * If the activity is already tracked, its old entry is removed and a fresh one is appended at
     * the end. This makes it current again but drops any fragment that was recorded for it.
     */
    public static void addCurrentActivityToStack(Activity activity) {
        String comingActivityName = getClassName(activity);
        String comingActivityDesc = getDesc(activity);
        Ref ref = getRef(comingActivityName);
        if (ref != null) {
            sRefs.remove(ref);
        }
        sRefs.add(new Ref(comingActivityName, comingActivityDesc));
    }

    /**
     * Does nothing if the activity is not in the list. This includes the case where getClassName
     * returned "" (for example a ClassNameCallback with an empty name), because getRef returns
     * null for an empty name.
     */
    public static void removeActivityInStack(Activity activity) {
        if (sRefs.isEmpty()) {
            return;
        }
        String activityName = getClassName(activity);
        Ref ref = getRef(activityName);
        if (ref != null) {
            sRefs.remove(ref);
        }
    }

    /**
     * Overwrites the previous fragment of that activity, so each entry remembers only the latest
     * fragment. If getActivity() is null, the name is "" and nothing is recorded.
     */
    public static void addCurrentFragmentToStack(Fragment fragment) {
        String currentActivityName = getClassName(fragment.getActivity());
        String fragmentName = getClassName(fragment);
        String fragmentDesc = getDesc(fragment);
        Ref ref = getRef(currentActivityName);
        if (ref != null && !TextUtils.isEmpty(fragmentName)) {
            ref.setFragmentName(fragmentName);
            ref.setFragmentDesc(fragmentDesc);
        }
    }

    /**
     * Clears whichever fragment is stored for the activity. The passed fragment's name is only
     * checked for being non-empty, not compared with the stored one.
     */
    public static void removeFragmentInStack(Fragment fragment) {
        if (sRefs.isEmpty()) {
            return;
        }
        String activityName = getClassName(fragment.getActivity());
        String fragmentName = getClassName(fragment);
        Ref ref = getRef(activityName);
        if (ref != null && !TextUtils.isEmpty(fragmentName)) {
            ref.setFragmentName("");
            ref.setFragmentDesc("");
        }
    }

    public static void clearAllData() {
        sRefs.clear();
    }

    /**
     * Builds a short name for the last entry. For "com.a.MainActivity@1f2e" with fragment
     * "com.a.HomeFragment@3c" the result is "MainActivity - HomeFragment". With no entries it
     * returns a fixed message instead of a name.
     */
    public static String getCurrentName() {
        String result;
        if (sRefs.isEmpty()) {
            result = "activates stack is empty.";
        } else {
            Ref ref = sRefs.get(sRefs.size() - 1);
            result = getSimpleClassName(ref.getActivityName());
            // getSimpleClassName passes a null fragment name straight through, and
            // TextUtils.isEmpty treats that null as empty.
            String fragmentName = getSimpleClassName(ref.getFragmentName());
            if (!TextUtils.isEmpty(fragmentName)) {
                result += " - " + fragmentName;
            }
        }
        return result;
    }

    /**
     * Same format as getCurrentName, but for the second-to-last entry. It gives "" when fewer than
     * two entries exist.
     */
    public static String getPreviousName() {
        String result;
        if (sRefs.size() < 2) {
            result = "";
        } else {
            Ref ref = sRefs.get(sRefs.size() - 2);
            result = getSimpleClassName(ref.getActivityName());
            String fragmentName = ref.getFragmentName();
            if (!TextUtils.isEmpty(fragmentName)) {
                result += " - " + getSimpleClassName(fragmentName);
            }
        }
        return result;
    }

    /**
     * Joins the two descriptions of the last entry. If both are set the result is "activity -
     * fragment", if only one is set the result is that one, and if neither is set the result is
     * "".
     */
    public static String getCurrentDesc() {
        String result;
        if (sRefs.isEmpty()) {
            result = "activates stack is empty.";
        } else {
            Ref ref = sRefs.get(sRefs.size() - 1);
            String activityDesc = ref.getActivityDesc();
            String fragmentDesc = ref.getFragmentDesc();

            if (!TextUtils.isEmpty(activityDesc) && !TextUtils.isEmpty(fragmentDesc)) {
                result = activityDesc + " - " + fragmentDesc;
            } else if (!TextUtils.isEmpty(activityDesc) || !TextUtils.isEmpty(fragmentDesc)) {
                if (!TextUtils.isEmpty(activityDesc) && TextUtils.isEmpty(fragmentDesc)) {
                    result = activityDesc;
                } else {
                    // Reached only when the activity description is empty and the fragment
                    // description is not.
                    result = fragmentDesc;
                }
            } else {
                result = "";
            }
        }
        return result;
    }

    /**
     * Uses the same joining rules as getCurrentDesc, applied to the second-to-last entry, and
     * gives "" when fewer than two entries exist.
     */
    public static String getPreviousDesc() {
        String result;
        if (sRefs.size() < 2) {
            result = "";
        } else {
            Ref ref = sRefs.get(sRefs.size() - 2);
            String activityDesc = ref.getActivityDesc();
            String fragmentDesc = ref.getFragmentDesc();

            if (!TextUtils.isEmpty(activityDesc) && !TextUtils.isEmpty(fragmentDesc)) {
                result = activityDesc + " - " + fragmentDesc;
            } else if (!TextUtils.isEmpty(activityDesc) || !TextUtils.isEmpty(fragmentDesc)) {
                if (!TextUtils.isEmpty(activityDesc) && TextUtils.isEmpty(fragmentDesc)) {
                    result = activityDesc;
                } else {
                    result = fragmentDesc;
                }
            } else {
                result = "";
            }
        }
        return result;
    }

    public static String getAllData() {
        return sRefs.toString();
    }

    /**
     * A name supplied by ClassNameCallback takes priority over the runtime class name. Either way
     * the hex hash code is appended, for example "com.x.MainActivity@a3f1". An empty name gives
     * "", which getRef then ignores.
     */
    public static String getClassName(Object object) {
        String result;
        if (null == object) {
            result = "";
        } else {
            String resultName;
            if (object instanceof ClassNameCallback) {
                resultName = ((ClassNameCallback) object).getClassName();
            } else {
                resultName = object.getClass().getName();
            }
            if (TextUtils.isEmpty(resultName)) {
                result = "";
            } else {
                result = resultName + "@" + Integer.toHexString(object.hashCode());
            }
        }
        return result;
    }

    public static String getSimpleClassName(String className) {
        if (TextUtils.isEmpty(className)) {
            return className;
        }
        if (className.contains("@")) {
            String[] temp = className.split("@");
            className = temp[0];
        }
        int index = className.lastIndexOf(".");
        return className.substring(index + 1, className.length());
    }

    /**
     * HasMoreFragment is checked first, so an object that implements both interfaces gets its
     * HasMoreFragment description. Any other object gets "".
     */
    public static String getDesc(Object object) {
        String result = "";
        if (null == object) {
            return result;
        }
        if (object instanceof HasMoreFragment) {
            result = ((HasMoreFragment) object).getDesc();
        } else if (object instanceof ClassNameCallback) {
            result = ((ClassNameCallback) object).getDesc();
        }
        return result;
    }

    /**
     * Compares against getPreviousName output, which means simple names with an optional " -
     * Fragment" part.
     */
    public static boolean isPreviousNameIsEquals(String name) {
        String preName = getPreviousName();
        return TextUtils.equals(name, preName);
    }

    /**
     * A prefix test, so "MainActivity" matches "MainActivity - HomeFragment". With fewer than two
     * entries the previous name is "", which only an empty prefix matches.
     */
    public static boolean isPreviousNameIsStartWith(String name) {
        String preName = getPreviousName();
        return preName.startsWith(name);
    }

    /**
     * Matches by the simple class name prefix, so any fragment part of the previous entry is
     * ignored.
     */
    public static boolean isPreviousActivityIsClass(Class<? extends Activity> clz) {
        return isPreviousNameIsStartWith(clz.getSimpleName());
    }

    /**
     * Linear search for an exact match on the full name, hash suffix included. Returns the first
     * match.
     */
    private static Ref getRef(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        int size = sRefs.size();
        for (int i = 0; i < size; i++) {
            Ref ref = sRefs.get(i);
            if (ref.getActivityName().equals(activityName)) {
                return ref;
            }
        }
        return null;
    }

    /**
     * One activity entry in the list. Its fragment fields stay null until
     * addCurrentFragmentToStack sets them, and they become "" after removeFragmentInStack.
     */
    public static class Ref {
        private String mActivityName;
        private String mActivityDesc;
        private String mFragmentName;
        private String mFragmentDesc;

        public Ref(String activityName, String activityDesc) {
            mActivityName = activityName;
            mActivityDesc = activityDesc;
        }

        public String getActivityName() {
            return mActivityName;
        }

        public void setActivityName(String activityName) {
            mActivityName = activityName;
        }

        public String getActivityDesc() {
            return mActivityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            mActivityDesc = activityDesc;
        }

        public String getFragmentName() {
            return mFragmentName;
        }

        public void setFragmentName(String fragmentName) {
            mFragmentName = fragmentName;
        }

        public String getFragmentDesc() {
            return mFragmentDesc;
        }

        public void setFragmentDesc(String fragmentDesc) {
            mFragmentDesc = fragmentDesc;
        }

        @Override
        public String toString() {
            return "Ref{" +
                    "mActivityName='" + mActivityName + '\'' +
                    ", mActivityDesc='" + mActivityDesc + '\'' +
                    ", mFragmentName='" + mFragmentName + '\'' +
                    ", mFragmentDesc='" + mFragmentDesc + '\'' +
                    '}';
        }
    }

}
