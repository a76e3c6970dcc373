/*
 * Empty marker class whose type alone identifies the event; no fields.
 */
package com.solsator.fitzero.rebirth.model.event;

public class EnrolledTurorialEvent {

}
