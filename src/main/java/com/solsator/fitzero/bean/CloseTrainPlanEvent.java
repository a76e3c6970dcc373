/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.solsator.fitzero.bean;

public class CloseTrainPlanEvent {
}
