/*
 * Starts one non-daemon thread per subscription config. Each thread opens its own KafkaConsumer
 * with String keys and byte-array values, subscribes to that config's topic and polls it in an
 * endless one-second loop. Every record goes to the shared handler, either inline on the polling
 * thread when no pool was given or as a task on the pool. Calling start twice opens a second
 * consumer per topic.
 */
package com.brasanor.huieryun.datadistribute.impl;

import com.brasanor.huieryun.datadistribute.DataDistributeClient;

import java.time.Duration;
import java.util.List;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Polls each DTS subscription on its own thread; records go to the handler, through the pool if any.
 */
public class DtsKafkaDataDistributeClient implements DataDistributeClient {

    private final List<DtsKafkaConfig> configs;

    /**
     * May be null; handling then runs on the polling thread.
     */
    private final ThreadPoolTaskExecutor threadPool;

    private final DtsKafkaEventHandler handler;

    public DtsKafkaDataDistributeClient(AliyunSdkConfig sdkConfig, List<DtsKafkaConfig> configs,
            ThreadPoolTaskExecutor threadPool, DtsKafkaEventHandler handler) {
        this.configs = configs;
        this.threadPool = threadPool;
        this.handler = handler;
    }

    @Override
    public void start() {
        // A null list starts nothing, and so does an empty one.
        if (configs == null) {
            return;
        }
        for (DtsKafkaConfig config : configs) {
            // Each lambda captures its own config; the thread name is "dtsKafka-" plus the topic,
            // so topic dts gives dtsKafka-dts.
            Thread thread = new Thread(() -> poll(config), "dtsKafka-" + config.getTopic());
            // Non-daemon, so these threads keep the JVM running after the main thread ends.
            thread.setDaemon(false);
            thread.start();
        }
    }

    private void poll(DtsKafkaConfig config) {
        // KafkaConsumer is not thread-safe, so each thread owns one; try-with-resources closes it
        // only when an exception leaves the loop.
        try (KafkaConsumer<String, byte[]> consumer = new KafkaConsumer<>(config.getProperties(),
                new StringDeserializer(), new ByteArrayDeserializer())) {
            consumer.subscribe(List.of(config.getTopic()));
            while (true) {
                for (ConsumerRecord<String, byte[]> record : consumer.poll(Duration.ofSeconds(1))) {
                    if (threadPool == null) {
                        handler.handle(record);
                    } else {
                        // Records may then be handled concurrently and out of order; when the pool
                        // rejects a task its policy decides, and caller-runs would run the handler
                        // here, pausing polling.
                        threadPool.execute(() -> handler.handle(record));
                    }
                }
            }
        }
    }
}
