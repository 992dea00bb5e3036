/*
 * Supported providers; DTS_KAFKA is the only constant.
 */
package com.brasanor.huieryun.datadistribute.constant;

public enum DataDistributeProviderEnum {
    DTS_KAFKA
}
