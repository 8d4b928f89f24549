/*
 * Maps short font names to asset paths and caches the Typeface built for each, so a font file is
 * loaded from assets at most once per name between init calls. init must run before obtainFont,
 * since both maps are created there. obtainFontName reads a font name from XML attributes, and
 * callers can then pass that name to obtainFont.
 */
package com.welvara.hlog.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.util.Log;

import java.util.HashMap;

public class FontUtils {

    public static final String TAG = FontUtils.class.getName();
    private static HashMap<String, String> hmFonts;
    private static HashMap<String, Typeface> hmFontNameToTypeFace;

    /**
     * Calling this again replaces both maps and drops every cached Typeface.
     */
    public static void init(Context context) {
        hmFonts = new HashMap<>();
        hmFonts.put("font_awesome", "fonts/fontawesome_webfont.ttf");

        hmFonts.put("mh_bold", "fonts/mh_bold.ttf");
        hmFonts.put("mh_eco", "fonts/mh_light.ttf");
        hmFonts.put("mh_light", "fonts/mh_regular.ttf");
        hmFonts.put("mh_medium", "fonts/mh_medium.ttf");

        hmFontNameToTypeFace = new HashMap<>();
    }

    /**
     * Returns null for any name not registered in init.
     */
    private static String getFontFullName(String fontName) {
        if (hmFonts.containsKey(fontName)) {
            return hmFonts.get(fontName);
        } else {
            return null;
        }
    }

    /**
     * Returns the string at index in the given styleable set, or null when the attribute is
     * absent; the TypedArray is recycled before returning because it is pooled.
     */
    public static String obtainFontName(Context context, AttributeSet attrs, @StyleableRes int[] stylableResourceIds, int index) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, stylableResourceIds);
        String fontName = attributes.getString(index);
        attributes.recycle();
        return fontName;
    }

    public static Typeface obtainFont(Context context, String fontName) {
        // A hit returns the stored Typeface. A miss builds one from the mapped asset path and
        // stores it under the short name, so a second call with "mh_bold" is a hit.
        if (hmFontNameToTypeFace.containsKey(fontName)) {
            Log.d(TAG, "font already exists " + fontName);
            return hmFontNameToTypeFace.get(fontName);
        } else {
            Log.d(TAG, "creating font for " + fontName);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), getFontFullName(fontName));
            hmFontNameToTypeFace.put(fontName, typeface);
            return typeface;
        }
    }
}
