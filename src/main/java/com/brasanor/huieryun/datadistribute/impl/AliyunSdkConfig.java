/*
 * Empty settings type with no fields; the client constructor accepts one.
 */
package com.brasanor.huieryun.datadistribute.impl;

public class AliyunSdkConfig {
}
