package com.solsator.fitzero.data.bean.model;

import java.util.HashMap;

/**
 * The unread notice counts the server returns, keyed by notice type (NotifyMessageEnum's type).
 */
public class UnreadMessageCountModel extends HashMap<String, Integer> {
}
