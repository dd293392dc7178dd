package com.alterix.biju;

public final class BuildConfig
{
}
