/*
 * Spring calls setApplicationContext once this component is created, and the context is stored in
 * a static field. getBean then looks beans up by type from that field. It must not be called
 * before Spring has created this component, because the field is still null until then.
 */
package com.vallemex.icom.asst.common.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 供非 spring 管理的对象获取 bean
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
