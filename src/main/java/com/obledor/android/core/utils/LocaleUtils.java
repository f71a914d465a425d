/*
 * Keeps the app's language and regional formatting in step across three places: the persisted
 * ConfigData fields, the LanguageRegionDefinition held in SessionInformation, and Android
 * Configuration and Locale objects. applyLocaleDefinitionsContext and getCurrentLocale resolve the
 * active definition in the same order: the session definition, then values persisted in
 * ConfigData, then the session default. Each writes back what it picked, so later calls find it in
 * the session. setLocale with a definition persists a new choice, which the next base-context
 * attachment reads. getSystemLocale reads an activity's resource configuration without touching
 * these stores.
 */
package com.obledor.android.core.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Tag for LogUtils.e in both setLocale overloads.
     */
    private static String logTag = LocaleUtils.class.getSimpleName();

    public static Configuration applyLocaleDefinitionsContext() {
        /**
         * Get Session Language Region Definition and apply
         * */
        LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();
        LanguageRegionDefinition defaultLanguageRegionDefinition = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition();

        // With no session definition, an empty ConfigData is seeded from the session default.
        // Otherwise a definition is rebuilt from the stored fields. Either result is stored in the
        // session below, so later calls take the else branch. The default's getters are called
        // without a null check, so it must be set when ConfigData is empty.
        if (languageRegionDefinition == null) {
            String language = ConfigData.getLanguage();
            String country = ConfigData.getCountry();
            // Both fields must be empty to fall back to the default. If only one of language or
            // country is stored, the definition is still rebuilt from ConfigData.
            if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
                /**
                 * Put the values of language region definition to ConfigData
                 * */
                ConfigData.setLanguage(defaultLanguageRegionDefinition.getLanguage());
                ConfigData.setCountry(defaultLanguageRegionDefinition.getCountry());
                ConfigData.setVariant(defaultLanguageRegionDefinition.getVariant());
                ConfigData.setDateFormat(defaultLanguageRegionDefinition.getDateFormat());
                ConfigData.setUseDefaultCurrency(defaultLanguageRegionDefinition.isUseDefaultCurrency());
                ConfigData.setCurrencyDecimalSeparator(defaultLanguageRegionDefinition.getCurrencyDecimalSeparator());
                ConfigData.setCurrencyDecimalPlaces(defaultLanguageRegionDefinition.getCurrencyDecimalPlaces());
                ConfigData.setCurrencyThousandSeparator(defaultLanguageRegionDefinition.getCurrencyThousandSeparator());
                ConfigData.setCurrencySymbol(defaultLanguageRegionDefinition.getCurrencySymbol());
                ConfigData.setCurrencySymbolPosition(defaultLanguageRegionDefinition.getCurrencySymbolPosition());
                ConfigData.setNegativeSignPosition(defaultLanguageRegionDefinition.getNegativeSignPosition());
            } else {

                defaultLanguageRegionDefinition = new LanguageRegionDefinition("", ConfigData.getLanguage(),
                        ConfigData.getCountry(),
                        ConfigData.getVariant(),
                        ConfigData.getDateFormat(),
                        ConfigData.getUseDefaultCurrency(),
                        ConfigData.getCurrencyDecimalSeparator(),
                        ConfigData.getCurrencyDecimalPlaces(),
                        ConfigData.getCurrencyThousandSeparator(),
                        ConfigData.getCurrencySymbol(),
                        ConfigData.getCurrencySymbolPosition(),
                        ConfigData.getNegativeSignPosition());

            }
            SessionInformation.getSingleton().setLanguageRegionDefinition(defaultLanguageRegionDefinition);
        } else {
            defaultLanguageRegionDefinition = languageRegionDefinition;
        }
        // Only the locale is set on a fresh Configuration, so createConfigurationContext in
        // KeyStoreAuthenticationActivity.attachBaseContext overrides the locale and keeps the
        // other base settings.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.setLocale(defaultLanguageRegionDefinition.getLocale());
        return config;
    }

    /**
     * Resolves the active definition like applyLocaleDefinitionsContext, but returns the
     * definition itself and checks the session default before using it.
     */
    public static LanguageRegionDefinition getCurrentLocale() {
        LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();
        LanguageRegionDefinition defaultLanguageRegionDefinition = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition();
        LanguageRegionDefinition currentLanguageRegionDefinition = languageRegionDefinition;
        if (currentLanguageRegionDefinition == null) {
            String language = ConfigData.getLanguage();
            String country = ConfigData.getCountry();
            if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
                // The default is used only when it exists and has a non-empty language. Otherwise
                // nothing is stored and null is returned, so callers must handle null.
                if (defaultLanguageRegionDefinition != null && defaultLanguageRegionDefinition.getLanguage() != null && !defaultLanguageRegionDefinition.getLanguage().isEmpty()) {
                    /**
                     * Put the values of language region definition to ConfigData
                     * */
                    ConfigData.setLanguage(defaultLanguageRegionDefinition.getLanguage());
                    ConfigData.setCountry(defaultLanguageRegionDefinition.getCountry());
                    ConfigData.setVariant(defaultLanguageRegionDefinition.getVariant());

                    ConfigData.setDateFormat(defaultLanguageRegionDefinition.getDateFormat());
                    ConfigData.setUseDefaultCurrency(defaultLanguageRegionDefinition.isUseDefaultCurrency());
                    ConfigData.setCurrencyDecimalSeparator(defaultLanguageRegionDefinition.getCurrencyDecimalSeparator());
                    ConfigData.setCurrencyDecimalPlaces(defaultLanguageRegionDefinition.getCurrencyDecimalPlaces());
                    ConfigData.setCurrencyThousandSeparator(defaultLanguageRegionDefinition.getCurrencyThousandSeparator());

                    ConfigData.setCurrencySymbol(defaultLanguageRegionDefinition.getCurrencySymbol());
                    ConfigData.setCurrencySymbolPosition(defaultLanguageRegionDefinition.getCurrencySymbolPosition());
                    ConfigData.setNegativeSignPosition(defaultLanguageRegionDefinition.getNegativeSignPosition());

                    currentLanguageRegionDefinition = defaultLanguageRegionDefinition;
                    SessionInformation.getSingleton().setLanguageRegionDefinition(currentLanguageRegionDefinition);
                }
            } else {
                // Stored ConfigData values win over the session default whenever language or
                // country is non-empty. The rebuilt definition is cached in the session.
                currentLanguageRegionDefinition = new LanguageRegionDefinition("", ConfigData.getLanguage(),
                        ConfigData.getCountry(),
                        ConfigData.getVariant(),
                        ConfigData.getDateFormat(),
                        ConfigData.getUseDefaultCurrency(),
                        ConfigData.getCurrencyDecimalSeparator(),
                        ConfigData.getCurrencyDecimalPlaces(),
                        ConfigData.getCurrencyThousandSeparator(),
                        ConfigData.getCurrencySymbol(),
                        ConfigData.getCurrencySymbolPosition(),
                        ConfigData.getNegativeSignPosition());
                SessionInformation.getSingleton().setLanguageRegionDefinition(currentLanguageRegionDefinition);
            }
        }
        return currentLanguageRegionDefinition;
    }

    /**
     * Reads the first locale of the activity's current resource configuration. API 24 and above
     * expose a locale list, while older versions have a single locale field. A null activity
     * returns null.
     */
    public static Locale getSystemLocale(Activity activity) {
        if (activity == null) {
            return null;
        }

        final int sdkVersion = Build.VERSION.SDK_INT;
        final Configuration config = activity.getResources().getConfiguration();
        if (sdkVersion >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    /**
     * Persists every field of the chosen definition to ConfigData and makes it the session
     * definition, so applyLocaleDefinitionsContext returns its locale for contexts attached
     * afterwards. It also sets the JVM default Locale, which Locale.getDefault callers see at
     * once.
     */
    public static void setLocale(Activity activity, LanguageRegionDefinition languageRegionDefinition) {
        try {
            /**
             * Put the values of language region definition to ConfigData
             * */
            ConfigData.setLanguage(languageRegionDefinition.getLanguage());
            ConfigData.setCountry(languageRegionDefinition.getCountry());
            ConfigData.setVariant(languageRegionDefinition.getVariant());
            ConfigData.setDateFormat(languageRegionDefinition.getDateFormat());
            ConfigData.setUseDefaultCurrency(languageRegionDefinition.isUseDefaultCurrency());
            ConfigData.setCurrencyDecimalSeparator(languageRegionDefinition.getCurrencyDecimalSeparator());
            ConfigData.setCurrencyDecimalPlaces(languageRegionDefinition.getCurrencyDecimalPlaces());
            ConfigData.setCurrencyThousandSeparator(languageRegionDefinition.getCurrencyThousandSeparator());
            ConfigData.setCurrencySymbol(languageRegionDefinition.getCurrencySymbol());
            ConfigData.setCurrencySymbolPosition(languageRegionDefinition.getCurrencySymbolPosition());
            ConfigData.setNegativeSignPosition(languageRegionDefinition.getNegativeSignPosition());
            SessionInformation.getSingleton().setLanguageRegionDefinition(languageRegionDefinition);

            Locale locale;
            Configuration config = new Configuration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale.setDefault(languageRegionDefinition.getLocale());
                config.setLocale(languageRegionDefinition.getLocale());

            } else {
                locale = languageRegionDefinition.getLocale();
                Locale.setDefault(locale);
                config.locale = locale;
            }
            if (activity != null) {
                activity.getApplicationContext().createConfigurationContext(config);
            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed, so the caller gets no signal of failure. With
            // a null definition nothing is written, since the first getter already throws.
            LogUtils.e(logTag, ex.getMessage());
        }
    }

    /**
     * Changes the JVM default locale and the given activity's resources, but writes neither
     * ConfigData nor the session. applyLocaleDefinitionsContext therefore keeps resolving from
     * those stores for contexts attached later.
     */
    public static void setLocale(Activity activity, Locale locale) {

        try {
            Locale.setDefault(locale);
            Configuration config = new Configuration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale);

            } else {
                config.locale = locale;
            }
            if (activity != null) {
                // updateConfiguration changes the activity's existing Resources, so strings looked
                // up from them after this call use the new locale.
                activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
            }
        } catch (Exception ex) {
            LogUtils.e(logTag, ex.getMessage());
        }

    }
}
