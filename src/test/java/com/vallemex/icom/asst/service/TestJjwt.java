/*
 * Builds VerifyClaims through their builder and checks two utilities with them. test1 turns the
 * claims into a JWT and parses it back, printing each field so it can be compared with the inputs,
 * and test2 prints what FuncUtils.checkObjFieldIsNullAndBlank reports for claims with and without
 * a room code.
 */
package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.model.message.VerifyClaims;
import com.vallemex.icom.asst.common.util.FuncUtils;
import com.vallemex.icom.asst.common.util.JjwtUtil;

import org.junit.Test;

/**
 *
 * JWT（ jsonwebtoken ）是一种无状态、无Cookies、分布式、 服务器端的存储的 会话模式，
 * 会话状态数据是以 JWT Token 传递到客户端进行存储的， 服务器端并不保存任何会话数据。
 *
 * 一个JWT分为头部(header)、载荷 (payload)和签名(signature) 。
 */
public class TestJjwt {

    @Test
    public void test1() {
        try {
            VerifyClaims verifyClaims =
                    VerifyClaims.builder()
                            .from("1541677765097558016")
                            .rid("7kwaBAqAGxLE9wk6VbkzfVpgQkfy2BxCzSMQ5J2HjHT")
                            .roomCode("1")
                            .build();
            // 生成JWT
            String jwt = JjwtUtil.createJWT(null, verifyClaims);
            System.out.println("JWT："+jwt);
            // The printed length shows how large the token gets with these three claims.
            System.out.println("JWT长度："+jwt.length());
            System.out.println("\njwt三个组成部分中间payload部分的解密：");
            // A parse or signature failure jumps to the catch and fails the test.
            VerifyClaims claims = JjwtUtil.getClaims(jwt);
            System.out.println("用户名："+claims.getFrom());
            System.out.println("房间号："+claims.getRid());
            System.out.println("房间码："+claims.getRoomCode());

        } catch (Exception e) {
            // Wrapping the checked exception keeps its cause in the test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void test2() {
        VerifyClaims verifyClaims =
                VerifyClaims.builder()
                        .from("1541677765097558016")
                        .rid("7kwaBAqAGxLE9wk6VbkzfVpgQkfy2BxCzSMQ5J2HjHT")
                        .roomCode("1")
                        .build();
        System.out.println(FuncUtils.checkObjFieldIsNullAndBlank(verifyClaims, null));

        // Unlike the first object, this one never sets roomCode, so the two printed results
        // contrast a fully filled object with a partly filled one.
        VerifyClaims verifyClaims2 =
                VerifyClaims.builder()
                        .from("1541677765097558016")
                        .rid("7kwaBAqAGxLE9wk6VbkzfVpgQkfy2BxCzSMQ5J2HjHT")
                        .build();
        System.out.println(FuncUtils.checkObjFieldIsNullAndBlank(verifyClaims2, null));
    }
}
