package com.solsator.fitzero.rebirth.model.event;

/**
 * Description:  用于closeFragment.
 *
 */

public class CloseFragmentEvent {
}
