/*
 * Gathers small static Android helpers: a build flag, the version name, a network check, and three
 * ways to hand a link or some text to another app.
 */
package ru.mivitro.ivlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class GlobalFunctionStatic {

    /**
     * True only in the RuStore build (RuStore billing, its pay buttons and share link); this is
     * the Google Play build.
     */
    public static boolean FOR_RU = false;

    public static boolean IsForRU() {
        return FOR_RU;
    }

    public static String GetVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string instead of an exception.
            return "";
        }
    }

    public static boolean IsNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network this is null, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void Link(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void SendMessage(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the system use its default chooser heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void SendMessageToEmail(Activity activity, String subject, String text) {
        // The mailto scheme limits the handlers to email apps. startActivity throws
        // ActivityNotFoundException when no such app exists, and it is not caught here.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text));
    }
}
