/*
 * Three selection modes, SINGLE, MULTIPLE and NONE, with no data attached.
 */
package com.mg175.mg.mogu.view.sign;

public enum DPMode {
    SINGLE,
    MULTIPLE,
    NONE
}
