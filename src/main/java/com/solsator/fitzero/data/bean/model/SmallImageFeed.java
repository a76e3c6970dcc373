/*
 * Declares no members of its own, so it behaves exactly like SelectedFeed and differs only by its
 * class.
 */
package com.solsator.fitzero.data.bean.model;

public class SmallImageFeed extends SelectedFeed {
}
