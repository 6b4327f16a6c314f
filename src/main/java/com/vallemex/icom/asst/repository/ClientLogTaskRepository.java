package com.vallemex.icom.asst.repository;

import com.vallemex.icom.asst.common.entity.ClientLogTask;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

/**
 * @description 终端日志拉取任务
 */
@Repository
public interface ClientLogTaskRepository extends MongoRepository<ClientLogTask,String> {

}
