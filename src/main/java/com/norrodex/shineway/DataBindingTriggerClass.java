/*
 * Declares an empty public class that has no members or behavior.
 */
package com.norrodex.shineway;

public class DataBindingTriggerClass {
}
