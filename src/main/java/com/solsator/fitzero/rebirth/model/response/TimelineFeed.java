/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.solsator.fitzero.rebirth.model.response;

public class TimelineFeed {
}
