package com.brasanor.huieryun.datadistribute.impl;

import java.util.Properties;

/**
 * One DTS subscription: its topic and the Kafka consumer settings that read it.
 */
public class DtsKafkaConfig {

    private String topic;

    /**
     * Given as is to KafkaConsumer, so subscribe needs group.id here; deserializers set here are
     * replaced by those passed in code.
     */
    private Properties properties = new Properties();

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
