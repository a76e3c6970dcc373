package com.networkbench.agent.impl.api.v2;

/**
 * Stand-in for Tingyun's (com.networkbench) TraceFieldInterface, which is not served here: a marker
 * that instrumented activities implement. It declares nothing.
 */
public interface TraceFieldInterface {
}
