/*
 * Makes the same AES call with the same key as CryptoUtil.encrypt, but null becomes the empty
 * string and failures are rethrown unchecked as IllegalStateException, so callers need no try
 * block.
 */
package com.talrivex.ui.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * 密码加密：以报文密钥做 AES/CBC 加密（见 CryptoUtil、AesUtil），结果为 Base64 文本
 */
public class EncryptUtils {

    public static String encrypt(String plain) {
        try {
            return AesUtil.encrypt(plain == null ? "" : plain, CryptoUtil.KEY);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
