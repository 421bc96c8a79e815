/*
 * Maps language codes to Locales and applies a chosen locale to a Context's resources. Codes are
 * supported only if they are exact keys of mSupportLanguages; anything else falls back to the
 * system's first preferred locale. locale2Str renders a Locale as "language-COUNTRY", and that
 * string serves both as a map key and as input to the zh-cn/zh-hk switch in the apply methods.
 * setLanguage picks a path by API level: N and above update the configuration and return a new
 * configuration Context, while older levels update the resources in place and return the same
 * Context.
 */
package com.garrora.user.fusion.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.garrora.user.fusion.config.TalAccConstant;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TalAccLanguageUtils {

    /**
     * containsKey and get are exact and case-sensitive, so only these four constant keys count as
     * supported.
     */
    private static Map<String, Locale> mSupportLanguages = new HashMap<String, Locale>() {{
        put(TalAccConstant.LanguageConstants.CN, Locale.SIMPLIFIED_CHINESE);
        put(TalAccConstant.LanguageConstants.HK, new Locale("zh", "HK"));
        put(TalAccConstant.LanguageConstants.cn, Locale.SIMPLIFIED_CHINESE);
        put(TalAccConstant.LanguageConstants.hk, new Locale("zh", "HK"));
    }};


    /**
     * 给 url 追加 talaccsdklanguage 参数
     *
     * @param url 原始 url，为空时返回空串
     * @param language 语言
     * @return 追加语言参数后的 url
     */
    public static String appendUrlTalLanguage(String url, String language) {
        // A null or empty url yields an empty string rather than a bare parameter.
        if (TextUtils.isEmpty(url)) return "";
        // For a language key mapped to Locale.SIMPLIFIED_CHINESE, "page?a=1" becomes
        // "page?a=1&talaccsdklanguage=zh-CN" and "page" becomes "page?talaccsdklanguage=zh-CN".
        String urlLanguageString = "talaccsdklanguage=" + getSupportLanguageStr(language);
        if (url.contains("?")) {
            url += ("&" + urlLanguageString);
        } else {
            url += ("?" + urlLanguageString);
        }
        return url;

    }

    private static void applyLanguage(Context context, String language) {
        // There is no null check here, so callers must pass a non-null language.
        // setLanguage(Context, Locale) passes "default" for a null Locale, which reaches the
        // default branch.
        language = language.toLowerCase();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        switch (language) {
            // Lowercasing lets the "zh-CN" and "zh-HK" strings produced by locale2Str match these
            // cases.
            case "zh-cn":
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "zh-hk":
                configuration.locale = new Locale("zh", "HK");
                break;
            default:
                configuration.locale = getSystemPreferredLanguage();
                break;
        }
        // Mutates the shared Resources object in place, so the change is visible to everything
        // using these resources.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, String language) {
        // A null language is kept as null so that TextUtils.isEmpty routes it to the system-locale
        // branch.
        language = language == null ? null : language.toLowerCase();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        if (!TextUtils.isEmpty(language)) {
            switch (language) {
                case "zh-cn":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "zh-hk":
                    locale = new Locale("zh", "HK");
                    break;
                default:
                    locale = getSystemPreferredLanguage();
                    break;
            }
        } else {
            locale = getSystemPreferredLanguage();
        }

        configuration.setLocale(locale);
        //updateConfiguration
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The returned Context carries the new locale; callers need to use it rather than the
        // original Context.
        return context.createConfigurationContext(configuration);
    }

    public static String getDisplayCountry(String language) {
        return getDisplayCountry(getSupportLanguage(language));
    }

    /**
     * A null locale yields the fixed text 中国; otherwise the country name is given in the default
     * locale's language.
     */
    private static String getDisplayCountry(Locale locale) {
        return locale == null ? "中国" : locale.getDisplayCountry();
    }

    /**
     * Unsupported or null codes resolve to the system's preferred locale instead of null.
     */
    public static Locale getSupportLanguage(String language) {
        if (isSupportLanguage(language)) {
            return mSupportLanguages.get(language);
        }
        return getSystemPreferredLanguage();
    }

    /**
     * The Locale is first rendered by locale2Str, for example zh_HK as "zh-HK", and is supported
     * only if that exact string is a map key.
     */
    public static Locale getSupportLanguage(Locale language) {
        String language2String = locale2Str(language);
        if (isSupportLanguage(language2String)) {
            return mSupportLanguages.get(language2String);
        }
        return getSystemPreferredLanguage();
    }

    public static String getSupportLanguageStr(String language) {
        return locale2Str(getSupportLanguage(language));
    }

    /**
     * Takes the first entry of the system configuration's locale list; any exception falls back to
     * Locale.getDefault().
     */
    public static Locale getSystemPreferredLanguage() {
        Locale closestLocale;
        try {
            closestLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            closestLocale = Locale.getDefault();
        }
        return closestLocale;
    }


    public static boolean isSupportLanguage(String language) {
        return mSupportLanguages.containsKey(language);
    }

    public static boolean isSupportLanguage(Locale language) {
        return isSupportLanguage(locale2Str(language));
    }

    public static String locale2Str(Locale locale) {
        // Locale.SIMPLIFIED_CHINESE gives "zh-CN". A null Locale gives "default", which matches no
        // map key or switch case and so leads to the system locale.
        return locale == null ? "default" : (locale.getLanguage() + "-" + locale.getCountry());
    }

    public static Context setLanguage(Context context, String language) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return createConfigurationResources(context, language);
        } else {
            applyLanguage(context, language);
            return context;
        }
    }

    public static Context setLanguage(Context context, Locale language) {
        String locale2Str = locale2Str(language);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return createConfigurationResources(context, locale2Str);
        } else {
            applyLanguage(context, locale2Str);
            return context;
        }
    }


}
