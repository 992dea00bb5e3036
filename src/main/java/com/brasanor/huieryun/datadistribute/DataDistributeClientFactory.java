/*
 * Holds the chosen data distribution provider, fixed at construction and read back through
 * getProvider; it builds no client itself.
 */
package com.brasanor.huieryun.datadistribute;

import com.brasanor.huieryun.datadistribute.constant.DataDistributeProviderEnum;

public class DataDistributeClientFactory {

    private final DataDistributeProviderEnum provider;

    public DataDistributeClientFactory(DataDistributeProviderEnum provider) {
        this.provider = provider;
    }

    public DataDistributeProviderEnum getProvider() {
        return provider;
    }
}
