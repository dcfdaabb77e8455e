/*
 * Adds two colours, colorL and colorDeferred, that DPTheme does not declare.
 */
package com.mg175.mg.mogu.view.sign;

public class DPCNTheme extends DPBaseTheme {
    public int colorL() {
        return 0xEE888888;
    }

    public int colorDeferred() {
        return 0x50B48172;
    }
}
