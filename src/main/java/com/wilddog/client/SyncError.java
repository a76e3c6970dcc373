package com.wilddog.client;

/**
 * Why a listening ended (ChildEventListener.onCancelled); the in-memory tree never ends one.
 */
public class SyncError {
}
