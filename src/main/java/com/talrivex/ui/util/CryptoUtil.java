/*
 * Encrypts and decrypts service messages through AesUtil with the shared KEY, which EncryptUtils
 * also reads. Null input is refused up front, and library failures are rethrown as SysException
 * with the original as cause, so callers handle one checked type.
 */
package com.talrivex.ui.util;

import com.talrivex.ui.exception.SysException;

import java.security.GeneralSecurityException;
import java.io.UnsupportedEncodingException;

/**
 * 服务调用报文的加解密（AES/CBC，见 AesUtil），密钥须与服务端一致
 */
public class CryptoUtil {

    /** 报文密钥（16 字节） */
    static final String KEY = "RMS0MOS0MOBILE16";

    public static String encrypt(String plain) throws SysException {
        if (plain == null) {
            throw new SysException("\u52a0\u5bc6\u5185\u5bb9\u4e3a\u7a7a");
        }
        try {
            return AesUtil.encrypt(plain, KEY);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new SysException(e.getMessage(), e);
        }
    }

    public static String decrypt(String encrypted) throws SysException {
        if (encrypted == null) {
            throw new SysException("\u89e3\u5bc6\u5185\u5bb9\u4e3a\u7a7a");
        }
        try {
            // Decryption also catches IllegalArgumentException, so malformed input text ends up as
            // SysException too.
            return AesUtil.decrypt(encrypted, KEY);
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            throw new SysException(e.getMessage(), e);
        }
    }
}
