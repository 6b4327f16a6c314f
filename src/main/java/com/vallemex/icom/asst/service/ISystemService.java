package com.vallemex.icom.asst.service;

import com.vallemex.icom.asst.common.vo.SystemConfig;
import com.vallemex.icom.asst.common.vo.VersionVo;

/**
 * Looks up versions by client platform and shared configuration by key.
 */
public interface ISystemService {

    /**
     * 获取版本信息
     * @param type 1:android  2:ios  3:windows
     * @return VersionVo
     */
    VersionVo getVersion(int type);

    /**
     * 获取系统配置参数
     * @param key 公共配置key
     * @return SystemConfig
     */
    SystemConfig getSysTemConfig(String key);
}
