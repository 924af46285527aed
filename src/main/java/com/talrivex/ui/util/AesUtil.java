/*
 * Converts text to and from Base64 strings with AES in CBC mode and PKCS5 padding. The string
 * methods turn the key and plaintext into UTF-8 bytes and handle the Base64 step, and both
 * directions meet in crypt. Ciphertext made by encrypt can be read back by decrypt only with the
 * same key string, because crypt uses the same IV on every call.
 */
package com.talrivex.ui.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
	/**
	 * Decrypts Base64 encoded AES/CBC data with the given key.
	 */
	public static String decrypt(String encrypted, String key)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// Base64.DEFAULT accepts input with line breaks, so text made by encrypt with NO_WRAP also
		// decodes here.
		byte[] enc = Base64.decode(encrypted, Base64.DEFAULT);
		// The UTF-8 key must come to 16, 24 or 32 bytes for AES; any other length makes cipher
		// init throw InvalidKeyException.
		byte[] rawKey = key.getBytes("UTF-8");

		byte[] result = decrypt(enc, rawKey);
		return new String(result, "UTF-8");
	}

	/**
	 * Encrypts UTF-8 text with AES/CBC and the given key, Base64 encoded without line breaks.
	 */
	public static String encrypt(String plain, String key)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] result = crypt(plain.getBytes("UTF-8"), key.getBytes("UTF-8"),
				Cipher.ENCRYPT_MODE);
		// NO_WRAP keeps the Base64 output on one line with no newline characters.
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public static byte[] decrypt(byte[] enc, byte[] raw)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return crypt(enc, raw, Cipher.DECRYPT_MODE);
	}

	private static byte[] crypt(byte[] encrypted, byte[] raw, int mode)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// The IV is 16 ASCII characters, one AES block, and it is the same on every call, so
		// encrypting the same text with the same key always gives the same output.
		byte[] iv = "AA1IEW2DG67VMU8C".getBytes("UTF-8");
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, skeySpec,ivSpec);
		// In decrypt mode, a wrong key or damaged data usually fails here with
		// BadPaddingException.
		byte[] encrypted_bytes = cipher.doFinal(encrypted);
		return encrypted_bytes;

	}
}
