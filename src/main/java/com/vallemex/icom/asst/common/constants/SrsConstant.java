/*
 * SRS stream and token constants; JWT_ID is a random UUID chosen once per JVM run.
 */
package com.vallemex.icom.asst.common.constants;

import java.util.UUID;

/**
 * @Description: SRS常量
 *
 */
public interface SrsConstant {
    String APP_NAME = "/live";
    String JWT_ID = UUID.randomUUID().toString();
    String JWT_SECRET = "<jwt-secret>";
    String ISSUER = "icom";
    String AUDIENCE = "icom_client";
}
