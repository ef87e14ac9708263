/*
 * Turns a request map into the encrypted, Base64 string the server expects. The key is decoded
 * from its X.509 form on every call.
 */
package com.ralrevel.aabus.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * Encodes the request map sent as the query parameter "k": JSON, RSA with the server's public key
 * in 117-byte blocks (1024-bit key, PKCS1 padding), then Base64 without line wraps.
 */
public class RsaCodeUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDuW1986ynBh6ywHInCxummPmRYg3tNIRCtEkkOh/2oFiPJLF7/emBf/Myrg0cAH76spaio4UcSeeAdQVtXLckGMKx9DLEaWB09JxJE9vNdQAcvSxlLpvnFhytReymDE4YrTasFK4f08xdAVnwSHP4gNYxhTG86mIK5VQ0J3HE3rQIDAQAB";
    /**
     * A 1024-bit key has a 128-byte block, and PKCS1 padding takes 11 of those bytes, leaving at
     * most 117 bytes of plaintext per block.
     */
    private static final int BLOCK = 117;

    public static String getRequestMap(HashMap<String, Object> map) {
        try {
            // The JSON is encoded as UTF-8, so each Chinese character takes 3 bytes of the block
            // budget.
            byte[] data = new Gson().toJson(map).getBytes("UTF-8");
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PublicKey key = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Example: 300 bytes of JSON split into chunks of 117, 117 and 66 bytes. These make
            // three 128-byte cipher blocks, 384 bytes in all, which become 512 Base64 characters.
            for (int i = 0; i < data.length; i += BLOCK) {
                out.write(cipher.doFinal(data, i, Math.min(BLOCK, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any key, cipher or encoding failure reaches the caller as an unchecked exception
            // instead of a null result.
            throw new IllegalStateException(e);
        }
    }
}
