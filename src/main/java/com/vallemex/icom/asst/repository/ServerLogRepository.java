/*
 * Spring Data MongoDB repository for ServerLog documents keyed by String ids; LogService saves
 * server logs through it.
 */
package com.vallemex.icom.asst.repository;

import com.vallemex.icom.asst.common.entity.ServerLog;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServerLogRepository extends MongoRepository<ServerLog,String> {

}
