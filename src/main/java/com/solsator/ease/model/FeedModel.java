package com.solsator.ease.model;

import java.io.Serializable;

/**
 * Base of the items that the feed lists show. Items travel between screens in Bundles as
 * Serializable extras (getSerializable("categoryResult") and the like), so every FeedModel is one.
 */
public class FeedModel implements Serializable {
}
