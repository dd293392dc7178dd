package com.alterix.biju;

/**
 * Empty holder class for binding variable ids.
 */
public class BR
{
}
