package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/**
 * Stand-in for Tingyun's (com.networkbench) UI event tracer, which is not served here. The tracing
 * service can't be had, so the enter/exit and page events it is told of are not recorded.
 */
public class NBSEventTraceEngine {

    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View view, Object source) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object source) {
    }

    public static void onItemClickExit() {
    }

    public static void onItemSelectedEnter(View view, int position, Object source) {
    }

    public static void onItemSelectedExit() {
    }

    public static void onPageSelectedEnter(int position, Object source) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onPostCreateEvent(String name) {
    }

    public static void onPostResumeEvent(String name) {
    }
}
