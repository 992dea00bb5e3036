/*
 * Mutable holder of thread pool settings, filled through setters; the test expects these values to
 * show up on the pool bean.
 */
package com.brasanor.huieryun.datadistribute;

import com.brasanor.huieryun.datadistribute.constant.FullPoolRejectedPolicyEnum;

/**
 * Pool settings; defaults are those of ThreadPoolTaskExecutor, with caller-runs when full.
 */
public class DatadistributeThreadPoolConfig {

    private int corePoolSize = 1;

    /**
     * Integer.MAX_VALUE here acts as no practical cap on thread count.
     */
    private int maxPoolSize = Integer.MAX_VALUE;

    /**
     * With a standard ThreadPoolExecutor, threads beyond corePoolSize start only once the queue is
     * full, so at this capacity the pool in effect stays at corePoolSize threads.
     */
    private int queueCapacity = Integer.MAX_VALUE;

    /**
     * Idle time after which threads above the core count end.
     */
    private int keepAliveSeconds = 60;

    /**
     * Decides what happens to a task once threads and queue are both exhausted; caller-runs makes
     * the submitting thread run the task itself.
     */
    private FullPoolRejectedPolicyEnum fullPoolRejectedPolicy = FullPoolRejectedPolicyEnum.CALLER_RUNS;

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public int getQueueCapacity() {
        return queueCapacity;
    }

    public void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }

    public int getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public void setKeepAliveSeconds(int keepAliveSeconds) {
        this.keepAliveSeconds = keepAliveSeconds;
    }

    public FullPoolRejectedPolicyEnum getFullPoolRejectedPolicy() {
        return fullPoolRejectedPolicy;
    }

    public void setFullPoolRejectedPolicy(FullPoolRejectedPolicyEnum fullPoolRejectedPolicy) {
        this.fullPoolRejectedPolicy = fullPoolRejectedPolicy;
    }
}
