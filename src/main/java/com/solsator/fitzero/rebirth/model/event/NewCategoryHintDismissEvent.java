/*
 * Event type with no fields; receivers react to its arrival, not its contents.
 */
package com.solsator.fitzero.rebirth.model.event;

public class NewCategoryHintDismissEvent {
}
