/*
 * Issues and reads HS256-signed tokens whose payload is a VerifyClaims bean. createJWT flattens
 * the bean into claims and adds id, issue time, issuer, a one-hour expiry and an audience;
 * parseJWT checks the signature with the same generalKey key; getClaims rebuilds a VerifyClaims
 * from the parsed payload.
 */
package com.vallemex.icom.asst.common.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ReflectUtil;

import com.vallemex.icom.asst.common.constant.SrsConstant;
import com.vallemex.icom.asst.common.model.message.VerifyClaims;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.SecretKey;

public class JjwtUtil {

    // 过期时间
    public static final int EXPIRE_TIME = 3600 * 1000;

    public static SecretKey generalKey() {
        // Signing and parsing both take JjwtUtils' key, the secret of this run.
        return JjwtUtils.generalKey();
    }

    // Token 签名过程
    public static String createJWT(String audience, VerifyClaims verifyClaims) {
        // 签名算法  HS256
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
        // 载荷数据
        Map<String, Object> claims = BeanUtil.beanToMap(verifyClaims);
        long nowTime = System.currentTimeMillis();
        Date issuedAt = new Date(nowTime);

        // 获取签名密钥
        SecretKey secretKey = generalKey();

        // setClaims replaces the whole claims map, so id, issue time and issuer are set after it;
        // set before it they would be lost.
        JwtBuilder jwtBuilder =
                Jwts.builder().setClaims(claims)  // 载荷
                        .setId(SrsConstant.JWT_ID)  // 唯一 token
                        .setIssuedAt(issuedAt) // iat: jwt的签发时间
                        .setIssuer(SrsConstant.ISSUER) // issuer: jwt 签发人
                        .signWith(signatureAlgorithm, secretKey); // 设置签名

        // 设置过期
        long exp = nowTime + EXPIRE_TIME;
        // Expiry is issue time plus 3,600,000 ms, so a token made at 12:00:00 no longer parses
        // from 13:00:00 on.
        jwtBuilder.setExpiration(new Date(exp));

        // A null or empty audience falls back to the default constant, so every token carries an
        // audience.
        if (audience != null && !"".equals(audience)) {
            jwtBuilder.setAudience(audience);
        } else {
            jwtBuilder.setAudience(SrsConstant.AUDIENCE);
        }
        return jwtBuilder.compact();
    }

    // Token 解密验证过程
    public static Claims parseJWT(String jwtToken) {
        // 获取签名密钥
        SecretKey secretKey = generalKey();
        // parseClaimsJws throws when the signature does not match the key or the expiry has
        // passed.
        return Jwts.parser().setSigningKey(secretKey)
                .parseClaimsJws(jwtToken)
                .getBody();
    }

    public static VerifyClaims getClaims(String jwtToken) {
        Claims claims = parseJWT(jwtToken);
        // Each VerifyClaims field name is looked up as a claim read as a String; a claim absent
        // from the token gives null.
        Field[] fields = ReflectUtil.getFields(VerifyClaims.class);
        // 按照对应字段拿取值
        Map<String, String> map = new HashMap<>();
        List<Field> fieldList = Arrays.stream(fields).collect(Collectors.toList());
        for (Field field : fieldList) {
            map.put(field.getName(), claims.get(field.getName(), String.class));
        }
        return BeanUtil.toBean(map, VerifyClaims.class);
    }

}
