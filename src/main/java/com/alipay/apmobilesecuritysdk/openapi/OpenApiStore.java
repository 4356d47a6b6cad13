/*
 * Stores per-API string values encrypted in a private SharedPreferences file, each under a fixed
 * prefix joined with the API name. Reads and writes both use the secret key from CryptoUtil, so a
 * value saved here can be read back. Clearing removes every entry in the file. All methods are
 * synchronized on the class, so a read, write or clear never runs in parallel with another.
 */
package com.alipay.apmobilesecuritysdk.openapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.security.mobile.module.common.CommonUtils;
import com.alipay.security.mobile.module.common.crypto.CryptoUtil;
import com.alipay.security.mobile.module.storage.PreferenceStore;

public final class OpenApiStore {

    private static final String SP_FILE = "openapi_file_pri";

    private static final String OPENAPI_KEY = "openApi";

    public static synchronized void init() {
    }

    // Values are kept encrypted in the preferences file under OPENAPI_KEY + apiName.
    public static synchronized String getOpenApiValue(Context context, String apiName) {
        String value = PreferenceStore.getString(context, SP_FILE, OPENAPI_KEY + apiName, "");
        // A missing or blank entry returns "" before any decryption is tried.
        if (CommonUtils.isBlank(value)) {
            return "";
        }
        String result = CryptoUtil.decrypt(CryptoUtil.getSecretKey(), value);
        // A blank decryption result is also reported as "".
        if (CommonUtils.isBlank(result)) {
            return "";
        }
        return result;
    }

    public static synchronized void clear(Context context) {
        SharedPreferences ss = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ss.edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    public static synchronized void saveOpenApiValue(Context context, String apiName, String value) {
        // Any exception, including from encryption, is swallowed, so a failed save leaves the
        // earlier value in place.
        try {
            SharedPreferences ss = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ss.edit();
            if (editor != null) {
                // An apiName of "pay" is stored under the key "openApipay".
                editor.putString(OPENAPI_KEY + apiName, CryptoUtil.encrypt(CryptoUtil.getSecretKey(), value));
                editor.commit();
            }
        } catch (Throwable e) {
        }
    }
}
