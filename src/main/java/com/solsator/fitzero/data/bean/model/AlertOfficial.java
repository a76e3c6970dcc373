package com.solsator.fitzero.data.bean.model;

/**
 * The official notice under the name that the older notice screens and API use; the same item as
 * OfficialMessage.
 */
public class AlertOfficial extends OfficialMessage {
}
