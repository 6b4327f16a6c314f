/*
 * Shared constants for the live stream path and the JWT id, issuer and audience.
 */
package com.vallemex.icom.asst.common.constant;

import java.util.UUID;

public interface SrsConstant {

    /**
     * 应用名
     */
    String APP_NAME = "/live";

    /**
     * Generated once when the interface is initialised, so it differs on each JVM start.
     */
    String JWT_ID = UUID.randomUUID().toString();

    String JWT_SECRET = "YOUR_JWT_SECRET";

    String ISSUER = "icom";

    String AUDIENCE = "icom_client";

}
