package ru.taltavia.faktura.multibank.util.permissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.model.PermissionType;
import ru.taltavia.faktura.multibank.util.BaseApplication;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.UtilsKt;

/**
 * Runs an action that needs a runtime permission: at once when it is granted, else after the user
 * grants it; a refusal shows the host's text.
 */
public final class PermissionUtils {
    private static final int REQUEST_CODE = 4242;
    private static final int SOFT_REQUEST_CODE = 4243;
    private static final String DATE_WHEN_SUGGEST_KEY = "permission_utils_date_when_suggest_";
    private static final String TIMES_WHEN_SUGGEST_KEY = "permission_utils_times_when_suggest_";
    /** An onboarding asking for a permission shows at most this many times ... */
    private static final int MAX_SUGGEST_TIMES = 3;
    /** ... and not again within a week of the last time. */
    private static final long MILLISECONDS_IN_WEEK = 7 * 24 * 60 * 60 * 1000L;

    /** A screen action that needs [getPermission]. */
    public interface Host {
        String getPermission();

        Fragment getFragment();

        int getDeniedText();

        void action();
    }

    /** A form control whose action needs a permission, run through its screen. */
    public interface HostControl {
        String getPermission();

        int getDeniedText();

        void action();
    }

    private PermissionUtils() {
    }

    public static boolean permissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    public static void safeCalledAction(Host host) {
        Fragment fragment = host.getFragment();
        if (permissionGranted(fragment.requireContext(), host.getPermission())) {
            host.action();
        } else {
            fragment.requestPermissions(new String[]{host.getPermission()}, REQUEST_CODE);
        }
    }

    /** Asks for [permission] when missing; nothing waits for the answer. */
    @SuppressWarnings("deprecation")
    public static void softCheckPermissionWithIgnoringResult(Fragment fragment, String permission) {
        if (!permissionGranted(fragment.requireContext(), permission)) {
            fragment.requestPermissions(new String[]{permission}, SOFT_REQUEST_CODE);
        }
    }

    /** The answer to [safeCalledAction]'s request: the action, or the host's refusal text. */
    public static void onRequestPermissionsResult(Host host, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            host.action();
        } else if (host.getFragment().getContext() != null) {
            Toast.makeText(host.getFragment().getContext(), UtilsKt.getStringFromRemote(host.getDeniedText()), Toast.LENGTH_LONG).show();
        }
    }

    /** The permission is missing and its onboarding may show again (few times so far, the last over a week ago). */
    public static boolean isNeedAskTakePermission(PermissionType type) {
        if (permissionGranted(BaseApplication.getAppContext(), type.getManifestPermission())) {
            return false;
        }
        SharedPreferences prefs = FakturaApp.getPrefs();
        return prefs.getInt(TIMES_WHEN_SUGGEST_KEY + type.name(), 0) < MAX_SUGGEST_TIMES
                && System.currentTimeMillis() - prefs.getLong(DATE_WHEN_SUGGEST_KEY + type.name(), 0) > MILLISECONDS_IN_WEEK;
    }

    /** True once a permission onboarding has been shown: later ones follow {@link #isNeedAskTakePermission}. */
    public static boolean isNeedShowSettings() {
        SharedPreferences prefs = FakturaApp.getPrefs();
        for (PermissionType type : PermissionType.values()) {
            if (prefs.getInt(TIMES_WHEN_SUGGEST_KEY + type.name(), 0) > 0) {
                return true;
            }
        }
        return false;
    }

    public static void saveDateWhenSuggestTakePermission(PermissionType type) {
        FakturaApp.getPrefs().edit().putLong(DATE_WHEN_SUGGEST_KEY + type.name(), System.currentTimeMillis()).apply();
    }

    public static void saveTimesWhenSuggestTakePermission(PermissionType type) {
        SharedPreferences prefs = FakturaApp.getPrefs();
        prefs.edit().putInt(TIMES_WHEN_SUGGEST_KEY + type.name(), prefs.getInt(TIMES_WHEN_SUGGEST_KEY + type.name(), 0) + 1).apply();
    }
}
