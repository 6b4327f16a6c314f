/*
 * Carries a uid and an rid as two private fields.
 */
package com.vallemex.icom.asst.common.model.room;

public class InitUrlReqParam {

    private String uid;
    private String rid;

}
