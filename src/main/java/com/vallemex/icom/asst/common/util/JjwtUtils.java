/*
 * Issues and reads HS256-signed JWTs that carry the fields of VerifyClaims. createJWT turns the
 * claims bean into a map, adds id, issue time, issuer, a one-hour expiry and an audience, and
 * signs with the key from generalKey; parseJWT verifies a token with the same key and returns its
 * claims; getClaims rebuilds a VerifyClaims from them by field name. Tokens verify only where
 * SECRET holds the same bytes.
 */
package com.vallemex.icom.asst.common.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ReflectUtil;

import com.vallemex.icom.asst.common.constants.SrsConstant;
import com.vallemex.icom.asst.common.pojo.message.VerifyClaims;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class JjwtUtils {


    //accessToken过期时间
    public static final int EXPIRE_TIME = 60 * 60 * 1000;

    /**
     * The signing secret: the ICOM_JWT_SECRET environment variable, else random bytes drawn once
     * per run, so tokens issued by a run verify only in that run.
     */
    private static final byte[] SECRET = Optional.ofNullable(System.getenv("ICOM_JWT_SECRET"))
            .map(String::getBytes)
            .orElseGet(() -> MacProvider.generateKey(SignatureAlgorithm.HS256).getEncoded());

    /**
     * The key comes from SECRET, so every call returns an equal key and tokens signed by
     * createJWT verify in parseJWT.
     */
    public static SecretKey generalKey() {
        return new SecretKeySpec(SECRET, 0, SECRET.length, "AES");
    }


    /**
     * @param audience  client id
     */
    public static String createJWT(String audience, VerifyClaims verifyClaims) {

        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;

        Map<String, Object> claims = BeanUtil.beanToMap(verifyClaims);

        long nowTime = System.currentTimeMillis();
        Date issuedAt = new Date(nowTime);

        //lets set the JWT Claims
        SecretKey key = generalKey();
        // setClaims comes first because it replaces the whole claim map; called after setId or
        // setIssuer it would drop those claims.
        JwtBuilder builder = Jwts.builder().setClaims(claims)
                .setId(SrsConstant.JWT_ID)
                .setIssuedAt(issuedAt)
                .setIssuer(SrsConstant.ISSUER)
                .signWith(signatureAlgorithm, key);

        // For a token issued at time t ms the expiry is t + 3,600,000.
        long exp = nowTime + EXPIRE_TIME;
        builder.setExpiration(new Date(exp));
        // 未传audience时使用默认客户端
        if(audience != null && !"".equals(audience)){
            builder.setAudience(audience);
        } else {
            builder.setAudience(SrsConstant.AUDIENCE);
        }

        return builder.compact();
    }

    /**解密Jwt*/
    public static Claims parseJWT(String jwt) {
        SecretKey key = generalKey();
        // jjwt throws rather than returning when the signature does not match the key or the token
        // has expired.
        return Jwts.parser()
                .setSigningKey(key)
                .parseClaimsJws(jwt).getBody();
    }

    public static VerifyClaims getClaims(String jwt) {
        Claims claims = parseJWT(jwt);
        // Only claims whose names match a VerifyClaims field are kept; absent ones become null
        // entries, and standard claims such as the id are dropped unless a field shares their
        // name.
        Field[] fields = ReflectUtil.getFields(VerifyClaims.class);
        Map<String, String> map = new HashMap<>();
        List<Field> fieldList = Arrays.stream(fields).collect(Collectors.toList());
        fieldList.forEach(f -> {
            map.put(f.getName(), claims.get(f.getName(), String.class));
        });
        return BeanUtil.toBean(map, VerifyClaims.class);
    }


}
