/*
 * Service interface that declares no methods or constants.
 */
package com.vallemex.icom.asst.service;

public interface IContractService {
}
