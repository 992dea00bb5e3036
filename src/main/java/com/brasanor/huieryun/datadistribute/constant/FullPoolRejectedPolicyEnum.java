/*
 * Choices for what a full pool does with a task it cannot accept.
 */
package com.brasanor.huieryun.datadistribute.constant;

public enum FullPoolRejectedPolicyEnum {
    ABORT, DISCARD, DISCARD_OLDEST, CALLER_RUNS
}
