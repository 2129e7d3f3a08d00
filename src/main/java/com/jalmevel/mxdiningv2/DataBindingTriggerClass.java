/*
 * Empty class with no fields, methods or other members.
 */
package com.jalmevel.mxdiningv2;

public class DataBindingTriggerClass {
}
