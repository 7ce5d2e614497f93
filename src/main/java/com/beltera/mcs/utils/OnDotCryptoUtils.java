/*
 * Decrypts, encrypts and hashes app data, mostly by delegating to the key store and data
 * identifier that MCSApplicationInitializer supplies. Key decryption asks the key store twice,
 * with its boolean flag true and then false. Only when both calls give an empty result does it
 * fall back to a local cipher whose key is the package name bytes plus a fixed suffix, fitted to
 * 32 bytes, with a zero IV. Passcodes are checked by comparing Base64 HMAC text keyed with the
 * device UUID. Failures are logged at debug level and become empty strings or null rather than
 * exceptions.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.keystore.SecureKeyStore;
import com.beltera.mcs.logger.MCSLogger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OnDotCryptoUtils {

	/**
	 * Shared by every catch block below, which logs at debug level only.
	 */
	private final static MCSLogger logger;

	static {
		logger = new MCSLogger();
	}

	/**
	 * Base64 text is decoded with NO_WRAP before decryption; malformed input makes Base64.decode
	 * throw, and the caller's catch handles that.
	 */
	private static String decryptString(String encryptedString, SecretKey secretKey, Context context) {
		byte[] encryptedBytes = decodeBase64(encryptedString);
		return decryptBytes(encryptedBytes, secretKey, null, context);
	}

	// Method to retrieve keys
	public static String decryptData(String dataFromDB, String encryptionKey, Context context) {
		// Stays empty, and is returned as is, when there is no key store or encryptionKey is
		// empty.
		String key = "";
		try {
			if ((MCSApplicationInitializer.getInstance().getSecureKeyStore(context) != null)
					&& !TextUtils.isEmpty(encryptionKey)) {
				SecureKeyStore secureKeyStore = MCSApplicationInitializer.getInstance().getSecureKeyStore(context);

				if (Integer.parseInt("") != 0) {
					key = null;
				} else {
					key = secureKeyStore.decryptData(dataFromDB, encryptionKey, true);
				}

				// The second key store attempt, with the flag false, runs only when the first
				// attempt gave null or an empty string.
				if (TextUtils.isEmpty(key)) {
					key = MCSApplicationInitializer
							.getInstance()
							.getSecureKeyStore(context)
							.decryptData(dataFromDB, encryptionKey, false);
				}

				// The local fallback decrypts encryptionKey itself, not dataFromDB, using key
				// material derived from the package name.
				if (TextUtils.isEmpty(key)) {
					byte[] pass = buildKeyMaterial(context, false);

					SecretKey sKey;
					if (Integer.parseInt("") != 0) {
						sKey = null;
					} else {
						sKey = createSecretKey(pass, context);
					}

					// If createSecretKey returned null, Cipher.init fails inside decryptBytes,
					// which logs the failure and returns an empty string.
					key = decryptString(encryptionKey, sKey, context);
				}
			}
		}
		catch (Exception e) {
			// Any exception, including one from the key store, is logged with the context and
			// message, and the method returns key as it stood at that point.
			int keyIndex;
			int step;
			int check = 1;

			if (Integer.parseInt("") != 0) {
				step = 7;
				keyIndex = 1;
			} else {
				keyIndex = -20;
				step = 13;
			}

			if (step != 0) {
				check = StringDecoder.substring();
			}

			logger.debug(StringDecoder.substring(keyIndex,
					check * 2 % check == 0 ? "" : StringDecoder.replace("", 5)),
					(Integer.parseInt("") == 0 ? new StringBuilder() : null).append(context)
				.append(e.getMessage())
				.toString());
		}
		return key;
	}

	private static String decryptBytes(byte[] encBytes, SecretKey secKey, byte[] iv, Context context) {
		try {
			// A fixed 16-byte zero IV means decryption needs only the ciphertext and the key.
			byte[] ivBytes = new byte[16]; // all-zero IV

			Resources resources = context.getResources();

			String algorithm;
			if (Integer.parseInt("") != 0) {
				algorithm = null;
			} else {
				// The cipher transformation name comes from a string resource, so it is set
				// outside this class.
				algorithm = resources.getString(R.string.cipher_algorithm);
			}

			Cipher cipher = Cipher.getInstance(algorithm);

			if (Integer.parseInt("") == 0) {
				cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(ivBytes));
			}

			byte[] enc = cipher.doFinal(encBytes);

			// The plaintext bytes are read as UTF-8.
			return new String(enc, StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			// Bad padding, a wrong key or an unknown algorithm all end here and give an empty
			// string, which decryptData treats as no result.
			int step = 6;
			int check = 1;
			int keyIndex;

			if (Integer.parseInt("") != 0) {
				step = 11;
				keyIndex = 1;
			} else {
				keyIndex = 21;
			}

			if (step != 0) {
				check = StringDecoder.substring();
			}

			logger.debug(StringDecoder.substring(keyIndex,
					check * 5 % check == 0 ? "" : StringDecoder.replace("", 64)), e.getMessage());
			return "";
		}
	}

	/**
	 * The package name's UTF-8 bytes come first, then the suffix bytes; a 3-byte name and an
	 * n-byte suffix give 3 + n bytes.
	 */
	private static byte[] buildKeyMaterial(Context context, boolean isSharedPref) {
		Context appContext = context.getApplicationContext();

		byte[] pkgName;

		if (Integer.parseInt("") != 0) {
			pkgName = null;
		} else {
			pkgName = encodeUtf8(appContext.getPackageName().toCharArray());
		}

		// fixed suffix appended to the package name bytes
		byte[] fixStr = "KEY_SUFFIX_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);

		int exportSize = pkgName.length + fixStr.length;

		byte[] fixed = new byte[exportSize];

		int c = 0;

		// Indices below pkgName.length copy the name, and the rest take suffix bytes at c -
		// pkgName.length; with a 3-byte name, index 3 takes suffix byte 0.
		while (c < exportSize) {
			if (c < pkgName.length) {
				fixed[c] = pkgName[c];
			} else {
				fixed[c] = fixStr[c - pkgName.length];
			}

			c++;
		}

		return fixed;
	}

	// Method to decrypt data
	public static String decryptData(String dataFromDB, Context ctx, boolean isSharedPref) {
		// Returns an empty string when the data identifier is null, the input is empty, or decrypt
		// throws; isSharedPref appears only in the log message.
		try {
			if ((MCSApplicationInitializer.getInstance().getDataIdentifier(ctx) != null)
					&& !TextUtils.isEmpty(dataFromDB)) {
				return MCSApplicationInitializer.getInstance().getDataIdentifier(ctx).decrypt(dataFromDB);
			}
		}
		catch (Exception e) {
			int iMc1;
			int iMc0;
			int factor;

			if (Integer.parseInt("") != 0) {
				iMc1 = 1;
				iMc0 = 1;
				factor = 1;
			} else {
				iMc1 = StringDecoder.replace();
				iMc0 = iMc1;
				factor = 4;
			}

			String tag;

			if (iMc1 * factor % iMc0 != 0) {
				tag = StringDecoder.substring(49, "");
			} else {
				tag = "";
			}

			if (Integer.parseInt("") == 0) {
				tag = StringDecoder.replace(tag, 3);
			}

			StringBuilder bu = new StringBuilder();

			int iMc = 1;
			int factor2 = 4;
			int iMc2;

			if (Integer.parseInt("") != 0) {
				factor2 = 1;
				iMc2 = 1;
			} else {
				iMc = StringDecoder.replace();
				iMc2 = iMc;
			}

			String sRe;

			if (iMc * factor2 % iMc2 == 0) {
				sRe = "";
			} else {
				sRe = StringDecoder.substring(51, "");
			}

			if (Integer.parseInt("") == 0) {
				sRe = StringDecoder.replace(sRe, -54);
			}

			bu.append(sRe);
			bu.append(isSharedPref);

			logger.debug(tag, bu.append(e.getMessage()).toString());
		}

		return "";
	}

	/**
	 * The encoder's backing array can be longer than the encoded content, so only the bytes from
	 * position to limit are copied out.
	 */
	private static byte[] encodeUtf8(final char[] chars) {
		CharBuffer cb = CharBuffer.wrap(chars);

		ByteBuffer bb;

		if (Integer.parseInt("") != 0) {
			bb = null;
		} else {
			bb = StandardCharsets.UTF_8.encode(cb);
		}

		byte[] encoded = bb.array();

		int idx1;
		int idx2;

		if (Integer.parseInt("") != 0) {
			idx1 = 1;
			idx2 = 1;
		} else {
			idx1 = bb.position();
			idx2 = bb.limit();
		}

		final byte[] selected = Arrays.copyOfRange(encoded, idx1, idx2);

		// The intermediate buffer is zeroed after the copy so the key material is not left in it;
		// the returned array is a separate copy.
		Arrays.fill(bb.array(), (byte) 0);
		return selected;
	}

	/**
	 * The key is always 32 bytes: shorter material is padded with zeros and longer material is
	 * cut, so 25 bytes gain 7 zeros and 40 bytes keep only the first 32.
	 */
	private static SecretKey createSecretKey(byte[] passKey, Context ctx) {
		try {
			byte[] skey = new byte[32];

			if (Integer.parseInt("") != 0) {
				skey = null;
			} else {
				Arrays.fill(skey, (byte) 0);
			}

			System.arraycopy(passKey, 0, skey, 0, passKey.length < skey.length ? passKey.length : skey.length);

			// The key algorithm name also comes from a string resource.
			String algo = ctx.getResources().getString(R.string.algorithm);

			return new SecretKeySpec(skey, algo);
		}
		catch (Exception e) {
			// On failure null is returned, and the later Cipher.init in decryptBytes then fails.
			int check = 1;
			int step;
			int keyIndex;

			if (Integer.parseInt("") != 0) {
				step = 9;
				keyIndex = 1;
			} else {
				keyIndex = 17;
				step = 14;
			}

			if (step != 0) {
				check = StringDecoder.substring();
			}

			logger.debug(StringDecoder.substring(keyIndex,
					check * 2 % check != 0 ? StringDecoder.substring(52, "") : ""), e.getMessage());
			return null;
		}
	}

	private static byte[] decodeBase64(String encodedString) {
		return Base64.decode(encodedString, Base64.NO_WRAP);
	}

	// Method to encrypt data
	public static String encryptData(String dataToEncrypt, Context context) {
		// Encryption is left entirely to the key store; an empty input, a missing store or a
		// thrown exception all give an empty string.
		try {
			if (((MCSApplicationInitializer.getInstance().getSecureKeyStore(context) != null) &&
					!TextUtils.isEmpty(dataToEncrypt))) {
				return MCSApplicationInitializer
						.getInstance()
						.getSecureKeyStore(context)
						.encryptData(dataToEncrypt);
			}
		}
		catch (Exception e) {
			int iMc1;
			int iMc0;
			int factor;

			if (Integer.parseInt("") != 0) {
				iMc1 = 1;
				iMc0 = 1;
				factor = 1;
			} else {
				iMc1 = StringDecoder.replace();
				iMc0 = iMc1;
				factor = 4;
			}

			String sRe;

			if (iMc1 * factor % iMc0 != 0) {
				sRe = StringDecoder.substring(114, "");
			} else {
				sRe = "";
			}

			if (Integer.parseInt("") == 0) {
				sRe = StringDecoder.replace(sRe, 125);
			}

			StringBuilder bulk = new StringBuilder();

			int check = 1;

			if (Integer.parseInt("") == 0) {
				bulk.append(context);
				check = StringDecoder.replace();
			}

			String suffix;

			if (check * 5 % check != 0) {
				suffix = StringDecoder.substring(53, "");
			} else {
				suffix = "";
			}

			logger.debug(sRe, bulk.append(Integer.parseInt("") == 0 ? StringDecoder.replace(suffix, 4) : suffix)
					.append(e.getMessage()).toString());
		}

		return "";
	}

	// Method for validating a passcode against its stored HMAC
	public static boolean validatePasscode(Context context, String storedEncryptedPasscode, String passcodeToVerify) {
		// The candidate is hashed the same way as the stored value and compared ignoring case. An
		// empty candidate hashes to an empty string, which matches only an empty stored value.
		return encryptHmacSha1(passcodeToVerify, true, context).equalsIgnoreCase(storedEncryptedPasscode);
	}

	// HMAC keyed with the device UUID
	public static String encryptHmacSha1(String valueToEncrypt, boolean isString, Context context) {
		try {
			String value = "";

			// Empty input returns an empty string before the device UUID is read.
			if (TextUtils.isEmpty(valueToEncrypt)) {
				return value;
			}

			// The HMAC key is the device UUID text, so the same passcode gives different hashes on
			// devices with different UUIDs.
			DeviceUuidFactory deviceUuidFac = new DeviceUuidFactory(context);

			String uuid;

			if (Integer.parseInt(value) != 0) {
				uuid = null;
			} else {
				uuid = deviceUuidFac.getDeviceUuid().toString();
			}

			// device UUID bytes serve as the key
			byte[] keyBytes = uuid.getBytes(StandardCharsets.UTF_8);

			Resources resources;

			if (Integer.parseInt(value) != 0) {
				resources = null;
				keyBytes = null;
			} else {
				resources = context.getResources();
			}

			// The same algorithm name is used both for the key spec and for Mac.getInstance.
			String encrAlgo = resources.getString(R.string.encr_algorithm);

			// convert bytes to key instance with creation of a secret key
			SecretKeySpec encryptionKey;

			if (Integer.parseInt(value) != 0) {
				encryptionKey = null;
			} else {
				encryptionKey = new SecretKeySpec(keyBytes, encrAlgo);
			}

			// Mac object instantiation
			Mac mac = Mac.getInstance(encrAlgo);

			if (Integer.parseInt(value) != 0) {
				mac = null;
			} else {
				mac.init(encryptionKey);
			}

			byte[] macString = mac.doFinal(valueToEncrypt.getBytes(StandardCharsets.UTF_8));

			// Base64.DEFAULT adds line breaks, including a trailing newline, and trim removes the
			// ends so stored and computed values compare equal.
			String hash = Base64.encodeToString(macString, Base64.DEFAULT);

			return hash.trim();
		}
		catch (Exception e) {
			// Failures are logged with the isString flag and the message, and the method then
			// returns an empty string.
			int keyIndex = 5;
			int step = 10;
			int check = 1;

			if (Integer.parseInt("") != 0) {
				keyIndex = 1;
			} else {
				step = 12;
			}

			if (step != 0) {
				check = StringDecoder.substring();
			}

			logger.debug(StringDecoder.substring(keyIndex,
					check * 2 % check != 0 ? StringDecoder.substring(36, "") : ""),
					(Integer.parseInt("") == 0 ? new StringBuilder() : null).append(isString).append(e.getMessage())
					.toString());
		}

		return "";
	}
}
