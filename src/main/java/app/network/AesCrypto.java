/*
 * Decrypts text of the form salt]iv]ciphertext, each part Base64 without line wraps. It derives a
 * 256-bit AES key from the password and salt with PBKDF2WithHmacSHA1 at 1000 iterations, then
 * decrypts with AES-CBC and PKCS5 padding into UTF-8 text.
 */
package app.network;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	static {
		new SecureRandom();
	}

	public static String decrypt(String password, final String cipherParams) {
		// split drops trailing empty strings, so "s]i]c" gives three parts while "s]i]" gives two
		// and is rejected.
		String[] parts = cipherParams.split("]");
		if (parts.length != 3)
			throw new IllegalArgumentException("Invalid encypted text format");
		byte[] salt = base64Decode(parts[0]);
		byte[] iv = base64Decode(parts[1]);
		byte[] encryptedText = base64Decode(parts[2]);
		SecretKeySpec sks = null;
		try {
			PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
			SecretKeyFactory keyFact = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// Uses the derived 32 bytes directly as the AES key.
			sks = new SecretKeySpec((keyFact.generateSecret(pbeKeySpec).getEncoded()), "AES");
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
		try {
			Cipher ciph = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ciph.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(iv));
			// A wrong password or corrupted ciphertext usually fails padding in doFinal and is
			// rethrown as RuntimeException.
			return new String(ciph.doFinal(encryptedText), "UTF-8");
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static byte[] base64Decode(final String data) {
		// NO_WRAP expects no line breaks; input that is not valid Base64 makes decode throw
		// IllegalArgumentException.
		return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
	}
}
