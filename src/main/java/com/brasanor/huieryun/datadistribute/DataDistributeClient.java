/*
 * Contract for a data distribution client, whose single start method begins consuming.
 */
package com.brasanor.huieryun.datadistribute;

public interface DataDistributeClient {

    void start();
}
