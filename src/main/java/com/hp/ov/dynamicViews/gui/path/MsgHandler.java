/*
 * Looks up localized message text by number: getResourceBundle loads the package's resource bundle
 * for a locale, or returns null for English or when loading fails, and getString reads the number
 * as a key, such as 21 as "21", falling back to the caller's default text when the bundle is null
 * or the key cannot be read.
 */
package com.hp.ov.dynamicViews.gui.path;

import java.util.Locale;
import java.util.ResourceBundle;

final public class MsgHandler {

    ////////////////////////////////////////////////////////////
    //
    //  MsgHandler.getString - get a localized string of a given number
    //
    static public String getString(final ResourceBundle bundle, final int msgNum, final String defaultString) {
        if (bundle == null) {
            return defaultString;
        }
        try {
            return bundle.getString(msgNum + "");
        } catch (Exception e) {
        }
        return defaultString;
    }

    ////////////////////////////////////////////////////////////
    //
    //  getResourceBundle - gets the locale-specific resources
    //
    public static ResourceBundle getResourceBundle(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        if (locale.getLanguage().equals("en")) {
            // english uses the built-in default strings
            return null;
        }

        try {
            return ResourceBundle.getBundle("com.hp.ov.dynamicViews.gui.path.dynamicViewsGuiPathRes", locale);
        } catch (Exception e) {
        }

        return null;
    }
}
