package com.solsator.fitzero.component.bluetooth;

/**
 * The rules of a discovery that BluetoothManager hands its discoverer; the program makes none, so
 * it is a bare type.
 */
public class DiscoveryRuleConfig {
}
