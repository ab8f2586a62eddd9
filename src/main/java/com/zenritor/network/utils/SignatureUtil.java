/*
 * Hashes each signing certificate of the installed package with EncryptUtil.MD5 and compares the
 * hex text with a fixed value, ignoring case.
 */
package com.zenritor.network.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenritor.network.komectinnet.utils.EncryptUtil;

/**
 * Checks that the installed package is signed with the release certificate.
 */
public class SignatureUtil {

    /**
     * MD5 of the release signing certificate, kept out of the source like the app's other keys.
     */
    private static final String RELEASE_SIGNATURE_MD5 = "YOUR_RELEASE_SIGNATURE_MD5";

    /**
     * True only when one of the package's signing certificates is the release one.
     */
    public static boolean checkSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // With no certificate list the check fails.
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                // toCharsString gives the certificate as hex text, so the hash is taken of that
                // text, not of the raw certificate bytes.
                if (RELEASE_SIGNATURE_MD5.equalsIgnoreCase(EncryptUtil.MD5(signature.toCharsString()))) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot find itself, the error is printed and the package counts as
            // unsigned.
            e.printStackTrace();
        }
        return false;
    }
}
