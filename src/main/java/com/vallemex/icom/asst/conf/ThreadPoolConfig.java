/*
 * Sets up Spring @Async execution. getAsyncExecutor supplies the default executor for @Async
 * methods with no qualifier, and the logAsync bean serves methods that name it. Both go through
 * initExecutor, which builds a ThreadPoolTaskExecutor from a bound pool-properties object and a
 * rejection handler, then initializes it. Both use caller-runs rejection, so overload slows the
 * submitting thread instead of dropping work. Exceptions thrown from void async methods reach the
 * handler at the end, which logs them.
 */
package com.vallemex.icom.asst.conf;

import com.vallemex.icom.asst.conf.properties.AbstractExecutorPool;
import com.vallemex.icom.asst.conf.properties.LocalExecutorPool;
import com.vallemex.icom.asst.conf.properties.LogExecutorPool;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 调度多线程配置，异步接口均由此方法返回
 */
@Aspect
@Configuration
@EnableAsync(proxyTargetClass = true)
public class ThreadPoolConfig implements AsyncConfigurer {
    private static final Logger log = LoggerFactory.getLogger(ThreadPoolConfig.class);

    private final LocalExecutorPool localConfig;
    private final LogExecutorPool logConfig;

    @Autowired
    public ThreadPoolConfig(LocalExecutorPool localConfig, LogExecutorPool logConfig) {
        this.localConfig = localConfig;
        this.logConfig = logConfig;
    }

    @Override
    public Executor getAsyncExecutor() {
        // Each call builds and starts a new pool; the local pool properties decide the size, queue
        // and thread names of default @Async threads.
        return initExecutor(localConfig, localConfig.getThreadNamePrefix(), callerRunsPolicy());
    }


    @Bean("logAsync")
    public Executor logAsync() {
        // Used by methods annotated @Async("logAsync"), keeping their tasks in their own threads
        // and queue, apart from the default pool.
        return initExecutor(logConfig, logConfig.getThreadNamePrefix(), callerRunsPolicy());
    }

    /**
     * 执行初始化过程
     * @param abstractExecutorPool 线程池的基础参数
     * @param threadName 线程的名称
     * @param rejectedExecutionHandler 拒绝策略，请调用本类中相关的rejectHandler方法获取
     */
    private Executor initExecutor(AbstractExecutorPool abstractExecutorPool, String threadName,
            RejectedExecutionHandler rejectedExecutionHandler) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(abstractExecutorPool.getCorePoolSize());
        executor.setMaxPoolSize(abstractExecutorPool.getMaxPoolSize());
        executor.setKeepAliveSeconds(abstractExecutorPool.getKeepAliveSeconds());
        // Worked example with core 4, queue 100 and max 8: the first 4 tasks get threads and the
        // next 100 wait in the queue. After that up to 4 more threads start, and any further task
        // goes to the rejection handler.
        executor.setQueueCapacity(abstractExecutorPool.getQueueCapacity());
        executor.setThreadNamePrefix(threadName);
        // rejection-policy：当pool已经达到max size的时候，如何处理新任务
        // CALLER_RUNS：不在新线程中执行任务，而是由调用者所在的线程来执行
        executor.setRejectedExecutionHandler(rejectedExecutionHandler);
        // initialize() builds the underlying ThreadPoolExecutor from the values set above, so
        // every setter has to run before it; the queue capacity is read only here.
        executor.initialize();
        return executor;
    }

    /**
     * 不在新线程中执行任务，而是由调用者所在的线程来执行
     *
     * @return RejectedExecutionHandler
     */
    private RejectedExecutionHandler callerRunsPolicy() {
        // Returns a new handler on each call; a rejected task then runs synchronously on the
        // submitting thread, which throttles whoever submits work.
        return new ThreadPoolExecutor.CallerRunsPolicy();
    }

    /**
     * 直接丢弃任务，并抛出RejectedExecutionException异常
     *
     * @return RejectedExecutionHandler
     */
    private RejectedExecutionHandler abortPolicy() {
        return new ThreadPoolExecutor.AbortPolicy();
    }


    /**
     * 该任务被丢弃，并且什么都不做。
     *
     * @return RejectedExecutionHandler
     */
    private RejectedExecutionHandler discardPolicy() {
        return new ThreadPoolExecutor.DiscardPolicy();
    }

    /**
     * 当新任务被添加到pool的时候，如果队列满了，则最旧的一个任务将被抛弃，并重新尝试执行（如果失败，重复此过程）——► pool中最旧的一个任务将被抛弃，然后重新尝试执行任务。
     *
     * @return RejectedExecutionHandler
     */
    private RejectedExecutionHandler discardOldestPolicy() {
        return new ThreadPoolExecutor.DiscardOldestPolicy();
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // Spring calls this only for uncaught exceptions from async methods returning void;
        // failures in methods returning a Future travel through the Future instead.
        return (ex, method, params) -> {
            // The first entry names the failing method and the second gives the exception message;
            // each one logs the stack trace.
            log.error("===========异常方法:" + method.getName() + "===========", ex);
            log.error("===========" + ex.getMessage() + "===========", ex);
        };
    }
}
