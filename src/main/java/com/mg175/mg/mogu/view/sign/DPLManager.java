/*
 * Lazy singleton that picks CN when the default locale language is "zh" and EN otherwise, then
 * caches the result.
 */
package com.mg175.mg.mogu.view.sign;

import java.util.Locale;

public abstract class DPLManager {
    private static DPLManager sLanguage;

    public static DPLManager getInstance() {
        if (sLanguage == null) {
            // The locale is read only on the first call, so later locale changes are not
            // reflected.
            String lan = Locale.getDefault().getLanguage().toLowerCase();
            if (lan.equals("zh")) {
                sLanguage = new CN();
            } else {
                sLanguage = new EN();
            }
        }

        return sLanguage;
    }

    public abstract String[] titleWeek();

    public abstract String[] titleMonth();

    public abstract String titleBC();

    public abstract String titleEnsure();
}
