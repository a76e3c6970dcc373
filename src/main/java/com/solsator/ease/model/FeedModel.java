package com.solsator.ease.model;

/**
 * The base of every item that the ease module's feed lists and holders show (users, feeds, lessons,
 * queries of a profile page...).
 */
public class FeedModel {
}
