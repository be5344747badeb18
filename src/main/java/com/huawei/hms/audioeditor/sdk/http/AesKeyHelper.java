/*
 * Derives an AES work key for a key type and keeps it in the "AesKeyPref" preferences. A source
 * string is hashed with SHA-256 and passed with fixedKeyCipher to AesCipher.expand to form a
 * key-encryption key. The source is the profile, or a random 16-byte seed stored per key type when
 * the profile is empty. That key decrypts a caller-supplied or stored encrypted work key, or it
 * wraps a newly generated 128-bit AES key, which is then stored. An empty result clears the stored
 * key and triggers one retry.
 */
package com.huawei.hms.audioeditor.sdk.http;

import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.ByteUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.array.ArrayUtils;
import com.huawei.hms.audioeditor.sdk.util.EncodingUtils;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

final class AesKeyHelper {

    /**
     * Maps a key type to the preference name of its random seed; only type 1 is registered, so any
     * other type looks up null.
     */
    private static final SparseArray<String> randomKeyNames = new SparseArray<>(1);

    /**
     * Maps a key type to the preference name under which the wrapped work key is stored; again
     * only type 1 has an entry.
     */
    private static final SparseArray<String> workKeyNames = new SparseArray<>(1);

    /**
     * Shared by all calls to limit deriveKey to one retry; it is set back to 0 before each return.
     */
    private static int retryCount = 0;

    static {
        randomKeyNames.put(1, "AES_RANDOM_COMMON");
        workKeyNames.put(1, "AES_EN_WORKKEY_COMMON");
    }

    /**
     * Derive and obtain AES key
     *
     * @param keyType type of key derived
     * @param profile derived key resource identifier
     * @param fixedKeyCipher fixed key cipher
     * @param workKeyCipher work key cipher
     * @return Key data
     */
    public static byte[] deriveKey(int keyType, String profile, int fixedKeyCipher,
                                   String workKeyCipher) {
        String keySource = profile;
        // Force generate unique keys in each installation environment through random.
        if (TextUtils.isEmpty(profile)) {
            // Keeping the seed in preferences makes an installation with no profile derive the
            // same key on every call, while other installations get their own seed.
            String randomStr = PreferenceHelper.getString("AesKeyPref", randomKeyNames.get(keyType), "");
            if (TextUtils.isEmpty(randomStr)) {
                randomStr = EncodingUtils.encode(RandomHelper.generateBytes(16), 0);
                PreferenceHelper.putString("AesKeyPref", randomKeyNames.get(keyType), randomStr);
            } else {
                byte[] decRandom = EncodingUtils.decode(randomStr, 0);
                randomStr = EncodingUtils.encode(decRandom, 0);
            }
            keySource = randomStr;
        }

        // Stays empty if SHA-256 cannot be obtained, and that empty array is still handed to
        // expand.
        byte[] encryptedKeyMaterial = new byte[0];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            encryptedKeyMaterial =
                    messageDigest.digest(ByteUtils.toBytes(keySource + (String) null));
        } catch (NoSuchAlgorithmException e) {
            SmartLog.e("KeyGen", "KeyGen", e);
        }
        byte[] derivedKey = AesCipher.expand(encryptedKeyMaterial, fixedKeyCipher);
        byte[] workKeyBytes;
        // A caller-supplied encrypted work key takes precedence over the stored one and is never
        // written back to preferences.
        if (!TextUtils.isEmpty(workKeyCipher)) {
            byte[] decodedYmWorkKey = EncodingUtils.decode(ByteUtils.toBytes(workKeyCipher), 0);
            workKeyBytes = AesCipher.decrypt(decodedYmWorkKey, derivedKey);
        } else {
            String derivedWorkKeyStr = PreferenceHelper.getString("AesKeyPref",
                    workKeyNames.get(keyType), "");
            // First use for this key type: a new key is generated, wrapped with derivedKey and
            // stored in encoded form, so later calls take the else branch and decrypt it.
            if (TextUtils.isEmpty(derivedWorkKeyStr)) {
                try {
                    // Initialize the work key using the AES encryption algorithm and return a KeyGenerator object
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(128);
                    SecretKey secretKey = keyGenerator.generateKey();
                    workKeyBytes = secretKey.getEncoded();

                } catch (NoSuchAlgorithmException e) {
                    SmartLog.e("KeyGen", "KeyGen", e);
                    // On failure the empty key is still wrapped and stored, and the empty check
                    // below then clears it.
                    workKeyBytes = new byte[0];
                }
                byte[] derEncKey = AesCipher.encrypt(workKeyBytes, derivedKey);
                PreferenceHelper.putString("AesKeyPref", workKeyNames.get(keyType), EncodingUtils.encode(derEncKey, 0));
            } else {
                byte[] decodedYmWorkKey = EncodingUtils.decode(ByteUtils.toBytes(derivedWorkKeyStr), 0);
                workKeyBytes = AesCipher.decrypt(decodedYmWorkKey, derivedKey);
            }
        }
        // An empty key from a failed decrypt or generation clears the stored entry and recurses
        // once. With no workKeyCipher, the nested call generates a fresh key. Because retryCount
        // is 1 inside that call, it does not retry again.
        if (ArrayUtils.isEmpty(workKeyBytes) && retryCount < 1) {
            PreferenceHelper.putString("AesKeyPref", workKeyNames.get(keyType), "");
            retryCount = retryCount + 1;
            workKeyBytes = deriveKey(keyType, profile, fixedKeyCipher, workKeyCipher);
        }
        retryCount = 0;
        return workKeyBytes;
    }
}
