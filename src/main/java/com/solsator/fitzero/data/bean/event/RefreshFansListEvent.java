/*
 * Has no state, so a receiver can act only on the event's type.
 */
package com.solsator.fitzero.data.bean.event;

public class RefreshFansListEvent {
}
