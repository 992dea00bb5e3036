/*
 * Listening for ApplicationReadyEvent means it runs after the context is refreshed and runners
 * have finished, so clients begin polling only then.
 */
package com.brasanor.huieryun.datadistribute.listener;

import com.brasanor.huieryun.datadistribute.DataDistributeClient;

import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;

/**
 * Starts every DataDistributeClient bean once the application is ready.
 */
public class DataDistributeClientStarter implements ApplicationListener<ApplicationReadyEvent> {

    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        // start is called on each client bean once per event, in the map's order; with no client
        // beans nothing happens.
        event.getApplicationContext().getBeansOfType(DataDistributeClient.class).values()
                .forEach(DataDistributeClient::start);
    }
}
