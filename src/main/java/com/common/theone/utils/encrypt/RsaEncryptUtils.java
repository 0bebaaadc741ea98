package com.common.theone.utils.encrypt;

import android.util.Base64;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.MetaConstants;
import com.common.theone.utils.cache.ACacheUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with the platform public key (meta-data THEOTHE_PLATFROM_PUBLICKEY, X.509
 * Base64). Text longer than one block is encrypted block by block and the blocks are joined
 * before the Base64 step. Returns "" when the key is missing or encryption fails.
 */
public class RsaEncryptUtils {

    public static String rsaEncryptByPublicKey(String content) {
        try {
            String key = ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.APP_PUBLIC_KEY, MetaConstants.THEOTHE_PLATFROM_PUBLICKEY);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            int block = publicKey.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
