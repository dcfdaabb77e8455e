package com.mg175.mg.mogu.view;

/**
 * Only held as a field type by NewDeatialActivity, which never uses it.
 */
public class MiExToast {
}
