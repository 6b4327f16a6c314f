/*
 * Exercises Hutool's symmetric cipher and digest helpers on a small JSON payload built from a
 * two-entry map: des and des1 encrypt it and then decrypt it, one through Hutool directly and one
 * through the project's DESUtils, while md5 and sha1 hash it two ways each. Results are only
 * printed, so a run passes unless a call throws.
 */
package com.vallemex.icom.asst.service;

import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.digest.DigestAlgorithm;
import cn.hutool.crypto.digest.DigestUtil;
import cn.hutool.crypto.digest.Digester;
import cn.hutool.crypto.symmetric.DES;

import com.vallemex.icom.asst.common.util.DESUtils;
import com.vallemex.icom.asst.common.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SymmetricCryptoTest {

    @Test
    public void des() {
        Map<String, String> m = new HashMap<>();
        m.put("uid", "7kwaBAqAGxLE9wk6VbkzfVpgQkfy2BxCzSMQ5J2HjHT");
        m.put("rid", "1234567891234");
        String text = JsonUtils.pojoToJson(m);

        String key = "12345678";
        String iv = "12345678";

        // DES works on 8-byte blocks, so both the key and the CBC initialisation vector here are 8
        // ASCII bytes, and PKCS5 padding fills the JSON out to a whole block.
        DES des = new DES(Mode.CBC, Padding.PKCS5Padding, key.getBytes(), iv.getBytes());
        String s = des.encryptBase64(text);
        System.out.println(s);
        // decryptStr takes the Base64 text from encryptBase64 and should print the original JSON.
        String s1 = des.decryptStr(s);
        System.out.println(s1);
    }


    @Test
    public void des1() throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("uid", "7kwaBAqAGxLE9wk6VbkzfVpgQkfy2BxCzSMQ5J2HjHT");
        m.put("rid", "1234567891234");
        String text = JsonUtils.pojoToJson(m);
        String encryption = DESUtils.encryption(text, "123");
        System.out.println(encryption);
        String decryption = DESUtils.decryption(encryption, "123");
        System.out.println(decryption);
    }


    @Test
    public void md5() {
        String text = "HelloWorld";
        Digester md5 = new Digester(DigestAlgorithm.MD5);
        String digestHex = md5.digestHex(text);
        System.out.println(digestHex);

        // Both lines print the same hex digest, one from a Digester instance and one from the
        // static helper.
        String md5Hex = DigestUtil.md5Hex(text);
        System.out.println(md5Hex);
    }


    @Test
    public void sha1() {
        Map<String, String> m = new HashMap<>();
        m.put("uid", "7kwaBAqAGxLE9wk6VbkzfVpgQkfy2BxCzSMQ5J2HjHT");
        m.put("rid", "1234567891234");
        String text = JsonUtils.pojoToJson(m);

        Digester md5 = new Digester(DigestAlgorithm.SHA1);
        String digestHex = md5.digestHex(text);
        System.out.println(digestHex);

        String md5Hex = DigestUtil.sha1Hex(text);
        System.out.println(md5Hex);
    }
}
