/*
 * Keeps a locale chosen in the app in private shared preferences and applies it to the Resources
 * configuration. saveUserLocale writes a Locale's string form, and getUserLocale maps that string
 * back to one of the fixed constants. updateLocale applies a choice and saves it in one step.
 * updateEnterLocale and the configuration-change hook read the saved choice and apply it again,
 * because a system configuration change would otherwise bring back the system locale.
 * needUpdateLocale compares a candidate with getCurrentLocale so callers can skip an update that
 * changes nothing.
 */
package brasaria.android.uitls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

@SuppressLint("NewApi")
public class Brasaria_LocaleUtils {

    /**
     * Preference file and key used by every read and write here. Activity.MODE_PRIVATE and the
     * literal 0 in saveUserLocale are the same private mode, so all three methods open the same
     * file.
     */
    private static final String LOCALE_FILE = "LOCALE_FILE";
    private static final String LOCALE_KEY = "LOCALE_KEY";

    /**
     * The branches in getUserLocale compare against these constants' toString output. For example,
     * LOCALE_TH prints as "th_TH" because Locale upper-cases the country "Th".
     */
    public final static Locale LOCALE_CHINESE = new Locale("zh", "CN");
    public final static Locale LOCALE_PH = new Locale("en", "PH");
    public final static Locale LOCALE_IND = new Locale("in", "ID");
    public final static Locale LOCALE_TH = new Locale("th", "Th");
    public final static Locale LOCALE_SG = new Locale("en", "SG");
    public final static Locale LOCALE_English = new Locale("en", "XX");
    public final static Locale LOCALE_MY = new Locale("zh", "MY");
    public final static Locale LOCALE_RS = new Locale("ru", "RU");

    public static Locale getUserLocale(Context pContext) {

        SharedPreferences mSpUtil =
                pContext.getSharedPreferences(
                        LOCALE_FILE,
                        Activity.MODE_PRIVATE);
        String _LocaleString = mSpUtil.getString(LOCALE_KEY, "");
        Log.i("msg", "getUserLocale: " + _LocaleString);
        Locale mLocale = Locale.getDefault();
        // An empty string means nothing has been saved yet. A non-empty string that matches none
        // of the eight branches also keeps the device default, for example "fr_FR", or "null" if a
        // null Locale was saved.
        if (!TextUtils.isEmpty(_LocaleString)) {
            if (_LocaleString.equals("en_SG")) {
                mLocale = LOCALE_SG;
            } else if (_LocaleString.equals("zh_CN")) {
                mLocale = LOCALE_CHINESE;
            } else if (_LocaleString.equals("en_PH")) {
                mLocale = LOCALE_PH;
            } else if (_LocaleString.equals("th_TH")) {
                mLocale = LOCALE_TH;
            } else if (_LocaleString.equals("in_ID")) {
                mLocale = LOCALE_IND;
            } else if (_LocaleString.equals("en_XX")) {
                mLocale = LOCALE_English;
            } else if (_LocaleString.equals("zh_MY")) {
                mLocale = LOCALE_MY;
            } else if (_LocaleString.equals("ru_RU")) {
                mLocale = LOCALE_RS;
            }
        } else {
            mLocale = Locale.getDefault();
        }
        return mLocale;
    }

    public static String getUserLocaleString(Context pContext) {
        SharedPreferences mSpUtil =
                pContext.getSharedPreferences(
                        LOCALE_FILE,
                        Activity.MODE_PRIVATE);
        return mSpUtil.getString(LOCALE_KEY, "");
    }

    @SuppressLint("NewApi")
    public static Locale getCurrentLocale(Context pContext) {
        Locale _Locale;
        // From N on, the configuration holds a ranked list, and its first entry is the locale in
        // use. Older versions keep a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _Locale = pContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            _Locale = pContext.getResources().getConfiguration().locale;
        }
        return _Locale;
    }

    public static void saveUserLocale(Context pContext, Locale pUserLocale) {
        SharedPreferences _SpLocal = pContext.getSharedPreferences(LOCALE_FILE, 0);
        SharedPreferences.Editor _Edit = _SpLocal.edit();
        // The concatenation stores toString(), for example "zh_CN". apply() writes to disk later,
        // but reads from the in-memory preferences see the new value at once.
        _Edit.putString(LOCALE_KEY, pUserLocale + "");
        _Edit.apply();
    }

    public static void updateLocale(Context pContext, Locale pNewUserLocale) {
        Log.i("msg", "updateLocale: " + pNewUserLocale.toString());
        final Resources _Resources = pContext.getResources();
        // The object returned by getConfiguration is changed in place and then passed back to
        // updateConfiguration.
        final Configuration _Configuration = _Resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            _Configuration.setLocale(pNewUserLocale);
        } else {
            _Configuration.locale = pNewUserLocale;
        }

        final DisplayMetrics _DisplayMetrics = pContext.getResources().getDisplayMetrics();
        pContext.getResources().updateConfiguration(_Configuration, _DisplayMetrics);
        // The choice is saved after it is applied, so later calls to updateEnterLocale and the
        // configuration-change hook restore this locale.
        saveUserLocale(pContext, pNewUserLocale);
    }

    public static void updateEnterLocale(Context pContext) {
        // Unlike updateLocale, this saves nothing. The locale comes only from the preferences, so
        // it re-applies the last saved choice or the device default.
        Locale _UserLocale = getUserLocale(pContext);//获得用户更改后的语言
        Log.i("msg", "updateEnterLocale:" + _UserLocale.toString());
        final Resources _Resources = pContext.getResources();
        final Configuration _Configuration = _Resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            _Configuration.setLocale(_UserLocale);
        } else {
            _Configuration.locale = _UserLocale;
        }

        final DisplayMetrics _DisplayMetrics = pContext.getResources().getDisplayMetrics();
        pContext.getResources().updateConfiguration(_Configuration, _DisplayMetrics);
    }

    //配置变化时保持用户选择的语言
    public static void OurplamonConfigurationChangedLocale(Configuration newConfig, Context mContext) {
        Locale mLocale;
        mLocale = getUserLocale(mContext);
        // Also changes the JVM default, so code that formats with Locale.getDefault() follows the
        // saved choice too.
        Locale.setDefault(mLocale);
        // Works on a copy, so the caller's newConfig object is left unchanged.
        Configuration _Configuration = new Configuration(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            _Configuration.setLocale(mLocale);
        } else {
            _Configuration.locale = mLocale;
        }
        Resources mResources = mContext.getResources();
        mResources.updateConfiguration(_Configuration, mResources.getDisplayMetrics());
    }

    public static boolean needUpdateLocale(Context pContext, Locale pNewUserLocale) {
        // A null candidate yields false. Otherwise the result is true only when the candidate
        // differs from what getCurrentLocale reports, for example en_SG against a current zh_CN.
        return pNewUserLocale != null
                && !getCurrentLocale(pContext).equals(pNewUserLocale);
    }
}
