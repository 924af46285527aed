/*
 * Reports whether the installed package's signing certificates are all within their validity dates
 * now. It reads the signatures through the package manager, parses each as an X.509 certificate
 * and checks its dates against the current time. Any failure along the way gives false instead of
 * an exception: no app instance, a missing package, an empty signature list, or a parse or date
 * error.
 */
package com.talrivex.ui.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.talrivex.ui.cache.MosApp;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 应用签名校验：安装包必须带签名，且每个签名都是当前有效期内的 X.509 证书
 */
public class AppSignature {

    public static boolean isSignatureValid() {
        MosApp app = MosApp.getInstance();
        if (app == null) {
            return false;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // A missing or empty signature list counts as invalid, so a true result always means
            // at least one certificate passed.
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature signature : signatures) {
                X509Certificate cert = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(signature.toByteArray()));
                // checkValidity throws for an expired or not-yet-valid certificate, so the first
                // such one ends the loop with false.
                cert.checkValidity();
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (CertificateException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
