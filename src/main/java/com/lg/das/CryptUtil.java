/*
 * Hashing and formatting helpers: the SHA methods digest the string's bytes in the platform
 * default charset, then render the digest either as lowercase hex or as Base64 text from
 * Decoder.BASE64Encoder. The SHA-512 Base64 variants drop the encoder's line break so the result
 * is a single 88-character line.
 */
package com.lg.das;

import Decoder.BASE64Encoder;

import java.security.MessageDigest;

public class CryptUtil {

	public static String cryptSHA512(String str) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-512");
		md.update(str.getBytes());

		byte[] crypt = md.digest();
		return byteArrayToHexString(crypt);
	}

	public static String toHexString(byte bt) {
		// Masking with 0xFF maps a negative byte into 0 to 255, and a single digit is zero-padded,
		// so -1 gives "ff" and 10 gives "0a".
		String str = Integer.toHexString(bt & 0xFF);
		str = str.toLowerCase();
		if (str.length() > 1) {
			return str;
		} else {
			return "0" + str;
		}
	}

	public static String toHexString(byte[] bytes) {

		if (bytes == null) {
			throw new NullPointerException("Null Parameter");
		}
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {
			sb.append(toHexString(bytes[i]));
		}
		return sb.toString();
	}

	public static String byteArrayToHexString(byte bt[]) {

		int len = bt.length;

		StringBuffer data = new StringBuffer();

		for (int i = 0; i < len; i++) {

			// The byte is sign-extended to int before shifting, so the 0x0F mask keeps only the
			// high nibble; byte 0xAB appends "a" here and "b" on the next step, two digits per
			// byte as in toHexString.
			data.append(Integer.toHexString((bt[i] >>> 4) & 0x0F));

			data.append(Integer.toHexString(bt[i] & 0x0F));

		}

		return data.toString();
	}

	public static String base64_sha512(String password) throws Exception {

	    String Base64PW_SHA512 = null;
	    String sha512_front = null;
	    String sha512_back = null;
	    String Base64PW_SHA512_result = null;
	    MessageDigest ms = MessageDigest.getInstance("SHA-512");
	    ms.update(password.getBytes());
	    byte SHA512[] = ms.digest();

	    BASE64Encoder encoder = new BASE64Encoder();

	    Base64PW_SHA512 = encoder.encode(SHA512);

	    // A 64-byte digest encodes to 88 characters plus the break, so removing index 76 leaves 76
	    // + 12 = 88 characters.
	    sha512_front = Base64PW_SHA512.substring(0, 76);
	    sha512_back = Base64PW_SHA512.substring(77, Base64PW_SHA512.length());

	    Base64PW_SHA512_result = sha512_front + sha512_back;

	    return Base64PW_SHA512_result;
	}
	
	public String EncrytSha256Password(String password) throws Exception {

		String encrytpassword = "";

		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(password.getBytes());
		byte SHA256[] = md.digest();

		BASE64Encoder encoder = new BASE64Encoder();

		// A 32-byte digest gives 44 characters, under the 76-character line length, so no break
		// needs removing.
		encrytpassword = encoder.encode(SHA256);

		return encrytpassword;
	}

	public static String EncrytSha512Password(String password) throws Exception {

		String encrytpassword = "";
		String sha512_front = "";
		String sha512_back = "";
		String Base64PW_SHA512_result = "";

		MessageDigest md = MessageDigest.getInstance("SHA-512");
		md.update(password.getBytes());
		byte SHA512[] = md.digest();

		BASE64Encoder encoder = new BASE64Encoder();

		encrytpassword = encoder.encode(SHA512);
		sha512_front = encrytpassword.substring(0, 76);
		// Skips the line break at index 76 and keeps the last 12 characters, as base64_sha512 does.
		sha512_back = encrytpassword.substring(77, 89);

		Base64PW_SHA512_result = sha512_front + sha512_back;

		return Base64PW_SHA512_result;

	}

}
