/*
 * A two-constant enum, Ready and Start, with no fields or methods.
 */
package com.elbelor.sdk;

public enum CompanionLoading {
    Ready, Start
}
