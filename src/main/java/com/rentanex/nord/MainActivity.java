/*
 * Adds no members, so all of this activity's behavior is inherited from Capacitor's
 * BridgeActivity.
 */
package com.rentanex.nord;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
