package ru.taltavia.faktura.multibank.util.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.util.UtilsKt;

/**
 * Runs an action that needs a runtime permission: at once when it is granted, else after the user
 * grants it; a refusal shows the host's text.
 */
public final class PermissionUtils {
    private static final int REQUEST_CODE = 4242;
    private static final int SOFT_REQUEST_CODE = 4243;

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
}
