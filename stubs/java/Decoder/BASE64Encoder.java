/*
 * Stand-in for the Base64 jar that CryptUtil imports (package Decoder), which no registry serves.
 * Only encode(byte[]) is called; it hands the work on to java.util.Base64's MIME encoder, with a
 * "\n" line break after each 76 characters, as that encoder gives on Android.
 */
package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.getMimeEncoder(76, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(bytes);
	}
}
