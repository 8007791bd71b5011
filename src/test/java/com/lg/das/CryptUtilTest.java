/*
 * Checks CryptUtil against the JDK's own SHA-512, SHA-256 and Base64 output for one password, and
 * its hex formatting of bytes.
 */
package com.lg.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

public class CryptUtilTest {

	private static final String PASSWORD = "pass-word 1234!";

	private static byte[] digest(String algorithm) throws Exception {
		return MessageDigest.getInstance(algorithm).digest(PASSWORD.getBytes());
	}

	@Test
	public void hashesPasswords() throws Exception {
		byte[] sha512 = digest("SHA-512");
		StringBuilder hex = new StringBuilder();
		for (byte b : sha512) {
			hex.append(String.format("%02x", b));
		}
		String base64 = Base64.getEncoder().encodeToString(sha512);

		assertEquals(hex.toString(), CryptUtil.cryptSHA512(PASSWORD));
		// SHA-512 gives 64 bytes, which Base64 writes as 22 groups of 4 characters: 88.
		assertEquals(88, CryptUtil.base64_sha512(PASSWORD).length());
		assertEquals(base64, CryptUtil.base64_sha512(PASSWORD));
		assertEquals(base64, CryptUtil.EncrytSha512Password(PASSWORD));
		assertEquals(Base64.getEncoder().encodeToString(digest("SHA-256")), new CryptUtil().EncrytSha256Password(PASSWORD));
	}

	@Test
	public void hexOfNegativeBytesAndNull() {
		// Each byte becomes two lowercase hex digits of its unsigned value: -1 is "ff", -128 is
		// "80"; null input throws.
		assertEquals("ff80007f0a", CryptUtil.toHexString(new byte[] { -1, -128, 0, 127, 10 }));
		assertThrows(NullPointerException.class, () -> CryptUtil.toHexString((byte[]) null));
	}
}
