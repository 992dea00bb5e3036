package com.brasanor.huieryun.datadistribute.impl;

import java.nio.charset.StandardCharsets;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default handler: logs each record; an application replaces it with a bean of a subclass.
 */
public class DtsKafkaEventHandler {

    private static final Logger logger = LoggerFactory.getLogger(DtsKafkaEventHandler.class);

    /**
     * May run on a pool thread or the polling thread; a record with a null value throws
     * NullPointerException.
     */
    public void handle(ConsumerRecord<String, byte[]> record) {
        logger.info("{}-{}@{}: {}", record.topic(), record.partition(), record.offset(),
                new String(record.value(), StandardCharsets.UTF_8));
    }
}
