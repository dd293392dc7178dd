/*
 * Declares an empty public class with no fields or methods.
 */
package com.alterix.biju;

public class DataBindingTriggerClass
{
}
