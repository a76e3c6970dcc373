/*
 * Holds one percent-encoded link prefix ending in an encoded equals sign, awaiting a user uid.
 */
package com.solsator.fitzero.common.constant;

public interface ShareConstants {
    String SHARE_CALENDAR_QRCODE_URL = "https://share.example/AAmq?params=solsator%3A%2F%2Fuser_detail" +
            "%3Fuser_uid%3D";
}
