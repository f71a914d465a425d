package ca.com.melvono.celero.tizenWatchModule.spiceModule;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class for encryption of cache data.
 */
public class SecurityUtils {

    /**
     * Algorithm name
     */
    private static final String AES = "AES";

    /**
     * Provider name.
     */
    private static final String Crypto = "Crypto";

    /**
     * Secure Random Number Generator Instance.
     */
    private static final String SHA1PRNG = "SHA1PRNG";

    /**
     * Minimum SDK version from which the Crypto provider is requested.
     */
    private static final int SECURE_ALGORITHM_VERSION = 17;

    /**
     * The 128-bit raw key for the seed, the same for encrypt and decrypt. From API24, where the
     * Crypto provider is gone, it is derived from the seed; before that a seeded SHA1PRNG draws it.
     */
    private static byte[] rawKey(String seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes()), 16);
        }

        // Get a Key Generator
        KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);

        // Gets a secure Random Number Generator Instance
        SecureRandom secureRandom;

        // SecureRandom for SDK_INT from API17
        if (Build.VERSION.SDK_INT >= SECURE_ALGORITHM_VERSION) {

            // SHA1PRNG algorithm from the Crypto provider
            secureRandom = SecureRandom.getInstance(SHA1PRNG, Crypto);

        } else {

            // Otherwise, use SHA1PRNG algorithm.
            secureRandom = SecureRandom.getInstance(SHA1PRNG);

        }

        // Set secureRandom seed and initilize the key generator
        secureRandom.setSeed(seed.getBytes());
        // Seeding before the generator draws any bytes makes the key depend on the seed alone.
        // seed.getBytes() uses the platform default charset, so the same seed string has to
        // encode to the same bytes on both sides.
        keyGenerator.init(128, secureRandom);

        // Generate an ecnoded secret key
        SecretKey secretKey = keyGenerator.generateKey();
        // A 128-bit key gives a 16-byte raw key.
        return secretKey.getEncoded();
    }

    /**
     * Decrypts a stream of encrypted data.
     *
     * @param encrypted The encrypted byte array data
     * @param seed      The seed to use/generate the key for the decryption method.
     * @return The content of the encrypted data.
     */
    public static byte[] decrypt(byte[] encrypted, String seed)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // Retrieve an instance of secretKeySpec
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey(seed), AES);

        // Get a cipher instance and initialize it to decrypt the data
        Cipher cipher = Cipher.getInstance(AES);
        // No mode or padding is named, so the provider's default AES transformation applies. It
        // has to be the same one encrypt resolves to.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

        // Return the decoded cipher
        return cipher.doFinal(encrypted);

    }

    /**
     * Encrypts the provide String using a provided seed.
     *
     * @param input The String to encrypt.
     * @param seed  The seed to use/generate the key for the encryption method.
     * @return A byte array containing the encrypted data.
     */
    public static byte[] encrypt(String input, String seed)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // Call and return the byte array encrypt method.
        return encrypt(input.getBytes(), seed);

    }

    /**
     * Encrypts the provide data using a provided seed.
     *
     * @param input The data to encrypt.
     * @param seed  The seed to use/generate the key for the encryption method.
     * @return A byte array containing the encrypted data.
     */
    public static byte[] encrypt(byte[] input, String seed)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // Retrieve an instance of secretKeySpec
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey(seed), AES);

        // Get a cipher instance and initialize it to encrypt the data
        Cipher cipher = Cipher.getInstance(AES);
        // Same unqualified "AES" transformation as decrypt; keep the two in step.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

        // Return the encoded cipher
        return cipher.doFinal(input);

    }

    /**
     * Generator of a seed of 32 characters to use in this encryption.
     *
     * @return A generated seed.
     */
    public static String generateSeedForCache() {

        // Seed to generate
        StringBuilder seed = new StringBuilder();

        // Random number
        SecureRandom r = new SecureRandom();

        // Append 32 random characters
        for (int i = 0; i < (32); i++) {
            // Java's % keeps the sign of nextInt(), so values run from -255 to 255. A negative one
            // such as -3 casts to char 0xFFFD, so seed characters are not limited to 0..255.
            seed.append((char) (r.nextInt() % 256));
        }

        // Return the seed String
        return seed.toString();

    }

}
