package com.solsator.ease.model;

import java.io.Serializable;

/**
 * Base of the items that the ease list screens show, one row each; like FeedModel, an item can
 * travel between screens as a Serializable extra.
 */
public class ListItem implements Serializable {
}
